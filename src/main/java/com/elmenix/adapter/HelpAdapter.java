/*
 * Serves a list of GroupItem to an ExpandableListView. Counts and lookups index straight into the
 * group list and each group's child list. The two row builders reuse a passed view or inflate a
 * platform layout, then write into its text1. A position out of range makes ArrayList.get throw.
 */
package com.elmenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elmenix.Model.ExpandableListItem.ChildItem;
import com.elmenix.Model.ExpandableListItem.GroupItem;

import java.util.ArrayList;

/**
 * Help groups and their numbered entries. A group row shows its name, a child row its sequence
 * and name. The list view is taken as HelpFragment hands it on; the adapter needs nothing of it.
 */
public class HelpAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<GroupItem> groupItems;

    public HelpAdapter(Context context, ArrayList<GroupItem> groupItems, ExpandableListView expandableListView) {
        this.context = context;
        this.groupItems = groupItems;
    }

    @Override
    public int getGroupCount() {
        return groupItems.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the size on each call, so entries appended to a group show once the list view
        // refreshes.
        return groupItems.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupItems.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupItems.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves; a child id is its position within its own group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A null convertView means there is nothing to recycle, so a row is inflated; otherwise
        // only its text is rewritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(groupItems.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // The row text joins sequence and name with a dot and a space: sequence 2 and name
        // Collections give "2. Collections".
        ChildItem childItem = groupItems.get(groupPosition).getList().get(childPosition);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(childItem.getSequence() + ". " + childItem.getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows take clicks.
        return true;
    }
}
