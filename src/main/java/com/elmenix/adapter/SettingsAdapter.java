/*
 * Adapts the profile list to single-choice rows. Each bind reads the stored title and checks the
 * row whose name equals it, so the check follows what is stored, not where the user tapped. A
 * click writes the title and rebinds every row.
 */
package com.elmenix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.elmenix.Model.SelectItem;
import com.elmenix.Utils.PreferenceManager;

import java.util.ArrayList;

/**
 * Profile list of the settings tab. The stored profile is checked; tapping a row stores its
 * name and moves the check.
 */
public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.ViewHolder> {
    private Context context;
    private ArrayList<SelectItem> selectItemArrayList;

    public SettingsAdapter(Context context, ArrayList<SelectItem> selectItemArrayList) {
        this.context = context;
        this.selectItemArrayList = selectItemArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SelectItem selectItem = selectItemArrayList.get(position);
        holder.tvname.setText(selectItem.getName());
        // With the none profile stored and the profiles in the tests' order, row 2 starts checked.
        // At most one row matches unless two profiles share a name.
        holder.tvname.setChecked(selectItem.getName().equals(PreferenceManager.getTitle(context)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceManager.setTitle(context, selectItem.getName(), PreferenceManager.USER_TITLE);
                // Rebinding every row is what clears the old check: tapping row 0 checks it and
                // unchecks row 2.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return selectItemArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CheckedTextView tvname;

        public ViewHolder(View itemView) {
            super(itemView);
            // In simple_list_item_single_choice, text1 is a CheckedTextView, so this assignment
            // needs no cast.
            tvname = itemView.findViewById(android.R.id.text1);
        }
    }
}
