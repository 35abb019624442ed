/*
 * Adapts a List of HistoryItem to RecyclerView rows inflated from row_history. The ViewHolder
 * finds its four TextViews once per inflated row, and each bind only copies the item's fields into
 * them. The count is read from the list on each call.
 */
package com.elmenix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmenix.Model.HistoryItem;
import com.elmenix.R;

import java.util.List;

/**
 * One row per stored scan, in the order of the list it is given.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    private Context context;
    private List<HistoryItem> historyItemList;

    public HistoryAdapter(Context context, List<HistoryItem> historyItemList) {
        this.context = context;
        this.historyItemList = historyItemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row shows whatever sits at this position; any sorting is left to whoever builds the
        // list.
        HistoryItem historyItem = historyItemList.get(position);
        holder.tvtitle.setText(historyItem.getTitle());
        holder.tvdescription.setText(historyItem.getDescription());
        // Date and month are joined with one space, so 02 and Dec show as "02 Dec".
        holder.tvdate.setText(historyItem.getCurrentDate() + " " + historyItem.getCurrentmonth());
        holder.tvtime.setText(historyItem.getCurrentTime());
    }

    @Override
    public int getItemCount() {
        return historyItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvtitle, tvdescription, tvdate, tvtime;

        public ViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in row_history, or findViewById returns null and the setText
            // calls in onBindViewHolder fail.
            tvtitle = itemView.findViewById(R.id.tvtitle);
            tvdescription = itemView.findViewById(R.id.tvdescription);
            tvdate = itemView.findViewById(R.id.tvdate);
            tvtime = itemView.findViewById(R.id.tvtime);
        }
    }
}
