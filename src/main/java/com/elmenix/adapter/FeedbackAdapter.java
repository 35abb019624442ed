/*
 * Feeds a fixed array of options to a RecyclerView as plain one-line rows built from the platform
 * list-item layout. onCreateViewHolder only inflates, and onBindViewHolder sets the text and a
 * click listener tied to that position's item. The row count is the array length, so the array
 * must not be null.
 */
package com.elmenix.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmenix.Model.FeedbackItem;
import com.elmenix.activity.MainActivity;

/**
 * One row per feedback option. Tapping one sends its text by SMS to the help number that the
 * call and SMS icons use.
 */
public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.ViewHolder> {
    private MainActivity context;
    private FeedbackItem[] feedbackItems;

    public FeedbackAdapter(MainActivity context, FeedbackItem[] feedbackItems) {
        this.context = context;
        this.feedbackItems = feedbackItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the listener can capture it; rebinding a recycled row swaps in a listener for
        // the new item.
        final FeedbackItem feedbackItem = feedbackItems[position];
        holder.tvname.setText(feedbackItem.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.SendSms("5550100123", feedbackItem.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return feedbackItems.length;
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
