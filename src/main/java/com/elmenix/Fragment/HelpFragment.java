/*
 * Builds a two-level help list of groups with numbered children and shows it in an
 * ExpandableListView through HelpAdapter. loadData fills two collections through addProduct:
 * subjects maps each group name to its GroupItem for lookup, and depthList holds the same
 * GroupItem objects in first-seen order for the adapter. initview must call loadData before it
 * creates the adapter, because the adapter is given depthList. The host must be a MainActivity,
 * whose header views onViewCreated sets.
 */
package com.elmenix.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.elmenix.Model.ExpandableListItem.ChildItem;
import com.elmenix.Model.ExpandableListItem.GroupItem;
import com.elmenix.R;
import com.elmenix.activity.MainActivity;
import com.elmenix.adapter.HelpAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class HelpFragment extends Fragment {
    private ExpandableListView expandableListView;
    private HelpAdapter helpAdapter;
    private MainActivity context;
    /**
     * Both collections live as long as the fragment instance, not the view; loadData refills them
     * each time the view is built.
     */
    private LinkedHashMap<String, GroupItem> subjects = new LinkedHashMap<String, GroupItem>();
    /**
     * The order of this list is the order in which groups are displayed.
     */
    private ArrayList<GroupItem> depthList = new ArrayList<GroupItem>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_help,container,false);
        initview(view);
        return view;
    }

    private void initview(View view) {
        loadData();
        expandableListView = view.findViewById(R.id.simpleExpandableListview);
        helpAdapter = new HelpAdapter(context, depthList,expandableListView);
        expandableListView.setAdapter(helpAdapter);
    }

    /**
     * Walks group indexes 0 to getGroupCount()-1; collapseAll below does the same to collapse each
     * group.
     */
    private void expandAll() {
        int count = helpAdapter.getGroupCount();
        for (int i = 0; i < count; i++){
            expandableListView.expandGroup(i);
        }
    }
    private void collapseAll() {
        int count = helpAdapter.getGroupCount();
        for (int i = 0; i < count; i++){
            expandableListView.collapseGroup(i);
        }
    }
    /**
     * Empties both collections first, so a rebuilt view shows each child once.
     */
    private void loadData() {
        subjects.clear();
        depthList.clear();
        // These five calls give two groups: Android with ListView 1, ExpandableListView 2 and
        // GridView 3, and Java with PolyMorphism 1 and Collections 2.
        addProduct("Android","ListView");
        addProduct("Android","ExpandableListView");
        addProduct("Android","GridView");
        addProduct("Java","PolyMorphism");
        addProduct("Java","Collections");
    }

    /**
     * Finds the group for department, creating it and registering it in both collections the first
     * time the name is seen. It then appends a child whose sequence is its 1-based position in
     * that group and returns the group's index in depthList. For example,
     * addProduct("Java","Collections") finds Java holding one child, gives the new child sequence
     * "2", and returns 1.
     */
    private int addProduct(String department, String product){

        int groupPosition = 0;

        GroupItem headerInfo = subjects.get(department);
        if(headerInfo == null){
            headerInfo = new GroupItem();
            headerInfo.setName(department);
            subjects.put(department, headerInfo);
            depthList.add(headerInfo);
        }

        // A newly created GroupItem must return a non-null list here, or the add below throws.
        ArrayList<ChildItem> productList = headerInfo.getList();
        int listSize = productList.size();
        listSize++;

        ChildItem detailInfo = new ChildItem();
        detailInfo.setSequence(String.valueOf(listSize));
        detailInfo.setName(product);
        productList.add(detailInfo);
        // Writing the list back through setList makes the group hold the grown list even if
        // getList handed out a copy.
        headerInfo.setList(productList);
        groupPosition = depthList.indexOf(headerInfo);
        return groupPosition;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The help screen shows the title text from the help string resource and hides the back
        // arrow and logo.
        context.SetText(context.getResources().getString(R.string.help));
        context.ivback.setVisibility(View.GONE);
        context.tvname.setVisibility(View.VISIBLE);
        context.ivlogo.setVisibility(View.GONE);
        context.SetHelpColor();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            context = (MainActivity) activity;
        } else {
            throw new ClassCastException();
        }
    }
}
