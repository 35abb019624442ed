/*
 * Adapts an ArrayList of SelectItem to one-line rows; each bind sets the name and a listener tied
 * to that row's item. The click stores the profile, starts MainActivity and finishes the current
 * screen, in that order.
 */
package com.elmenix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmenix.Model.SelectItem;
import com.elmenix.Utils.PreferenceManager;
import com.elmenix.activity.MainActivity;

import java.util.ArrayList;

/**
 * First-run profile list. Tapping a profile stores it, opens MainActivity and closes the
 * selection screen, which must be the context.
 */
public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder> {
    private Context context;
    private ArrayList<SelectItem> selectItemArrayList;

    public SelectAdapter(Context context, ArrayList<SelectItem> selectItemArrayList) {
        this.context = context;
        this.selectItemArrayList = selectItemArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the listener captures the item bound at this position.
        final SelectItem selectItem = selectItemArrayList.get(position);
        holder.tvname.setText(selectItem.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DetectFragment reads the profile back with getTitle.
                PreferenceManager.setTitle(context, selectItem.getName(), PreferenceManager.USER_TITLE);
                // The profile is saved before MainActivity starts, so the screens it opens already
                // find it stored. finish follows, so Back from the main screen does not return to
                // this list. The cast throws ClassCastException if the context is not an Activity.
                context.startActivity(new Intent(context, MainActivity.class));
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return selectItemArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvname;

        public ViewHolder(View itemView) {
            super(itemView);
            // text1 is the TextView inside the platform's simple_list_item_1.
            tvname = itemView.findViewById(android.R.id.text1);
        }
    }
}
