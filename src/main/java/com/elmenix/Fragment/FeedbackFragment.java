/*
 * Shows a fixed list of six feedback phrases in a vertical RecyclerView and sets up the activity
 * header for the feedback screen. initview builds the array and SetFeedbackList hands it to
 * FeedbackAdapter. onAttach requires a MainActivity host, whose title, icons and colours
 * onViewCreated adjusts.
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

import com.elmenix.Model.FeedbackItem;
import com.elmenix.R;
import com.elmenix.activity.MainActivity;
import com.elmenix.adapter.FeedbackAdapter;

public class FeedbackFragment extends Fragment {
    /**
     * Assigned in onAttach, before onCreateView, so the layout manager and adapter receive a
     * non-null activity.
     */
    private MainActivity context;
    private RecyclerView rvfeedback;
    private FeedbackAdapter feedbackAdapter;
    private FeedbackItem[] feedbackItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_feedback,container,false);
        initview(view);
        return view;
    }

    private void initview(View view) {
        rvfeedback=view.findViewById(R.id.rvfeedback);
        // The phrases are hard-coded, and a new array is built each time the view is created.
        feedbackItems=new FeedbackItem[] {
                new FeedbackItem("Happy with this app"),
                new FeedbackItem("App is user friendly"),
                new FeedbackItem("App is fast"),
                new FeedbackItem("App is not user friendly"),
                new FeedbackItem("App is slow"),
                new FeedbackItem("App crash frequently")
        };
        SetFeedbackList();
    }

    private void SetFeedbackList() {
        rvfeedback.setLayoutManager(new LinearLayoutManager(context));
        // Tells RecyclerView that adapter content changes never change its own size, so it can
        // skip re-measuring itself on updates.
        rvfeedback.setHasFixedSize(true);
        feedbackAdapter=new FeedbackAdapter(context,feedbackItems);
        rvfeedback.setAdapter(feedbackAdapter);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The feedback screen shows the title text from the feedback string resource and hides the
        // back arrow and logo.
        context.SetText(context.getResources().getString(R.string.feedback));
        context.ivback.setVisibility(View.GONE);
        context.tvname.setVisibility(View.VISIBLE);
        context.ivlogo.setVisibility(View.GONE);
        context.SetFeedbackColor();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof MainActivity){
            context=(MainActivity)activity;
        }else{
            throw new ClassCastException();
        }
    }
}
