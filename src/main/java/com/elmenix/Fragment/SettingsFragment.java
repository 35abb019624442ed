/*
 * Shows a settings screen as a vertical RecyclerView list of three options. onAttach stores the
 * host MainActivity and onCreateView inflates the layout. initview fills the option list, and
 * SetAdapter binds that list through a SettingsAdapter built with the stored activity.
 * onViewCreated then retitles the activity's views for this screen.
 */
package com.elmenix.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmenix.Model.SelectItem;
import com.elmenix.R;
import com.elmenix.activity.MainActivity;
import com.elmenix.adapter.SettingsAdapter;

import java.util.ArrayList;

public class SettingsFragment extends Fragment
{
    private RecyclerView rvselect;
    /**
     * Held by the fragment, so it outlives a destroyed view; clearing it in initview keeps a
     * recreated view at three items instead of six.
     */
    private ArrayList<SelectItem> selectItemArrayList = new ArrayList<>();
    private SettingsAdapter settingsAdapter;
    private MainActivity context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        initview(view);
        return view;
    }

    /**
     * Items are appended in display order, after those of an earlier view are cleared: visually
     * impaired, visually and hearing impaired, then none.
     */
    private void initview(View view)
    {
        rvselect = view.findViewById(R.id.rvselect);
        selectItemArrayList.clear();
        selectItemArrayList.add(new SelectItem(getResources().getString(R.string.visually_impaired)));
        selectItemArrayList.add(new SelectItem(getResources().getString(R.string.visuallyandhearing)));
        selectItemArrayList.add(new SelectItem(getResources().getString(R.string.none)));
        SetAdapter(selectItemArrayList);

    }

    /**
     * Runs once per built view and creates a fresh adapter each time. The adapter receives the
     * activity stored in onAttach and the same list object. setHasFixedSize(true) tells
     * RecyclerView that changes to the adapter's content do not change the RecyclerView's own
     * size.
     */
    private void SetAdapter(ArrayList<SelectItem> selectItemArrayList)
    {
        rvselect.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvselect.setHasFixedSize(true);
        settingsAdapter = new SettingsAdapter(context, selectItemArrayList);
        rvselect.setAdapter(settingsAdapter);
    }

    /**
     * Like the help screen, it sets the title to the settings string, hides ivback and ivlogo, and
     * shows tvname, then calls the activity's SetSettingsColor.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        context.SetText(context.getResources().getString(R.string.settings));
        context.ivback.setVisibility(View.GONE);
        context.tvname.setVisibility(View.VISIBLE);
        context.ivlogo.setVisibility(View.GONE);
        context.SetSettingsColor();
    }

    /**
     * Throws ClassCastException for any host other than MainActivity; the reference stored here
     * must be set before SetAdapter passes it to the adapter and onViewCreated uses it.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        if (!(activity instanceof MainActivity))
        {
            throw new ClassCastException();
        }
        context = (MainActivity) activity;
    }
}
