/*
 * Lists saved scan history, newest first. initview loads every row through
 * DatabaseHelper.getnotes, which closes the database after reading. It reveals the list when at
 * least one row exists, then SetHistoryData reverses the rows in place and binds them to
 * HistoryAdapter. The host must be a MainActivity, whose header views onViewCreated sets.
 */
package com.elmenix.Fragment;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmenix.DatabaseHelper.DatabaseHelper;
import com.elmenix.Model.HistoryItem;
import com.elmenix.R;
import com.elmenix.activity.MainActivity;
import com.elmenix.adapter.HistoryAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryFragment extends Fragment {
    private MainActivity context;
    private RecyclerView rvhistory;
    private HistoryAdapter historyAdapter;
    private TextView tvnodata;
    /**
     * Replaced in initview by the list getnotes returns, so this initial empty list is never
     * shown.
     */
    private List<HistoryItem> historyItemArrayList=new ArrayList<>();
    private List<HistoryItem> historyItemArrayListreverse=new ArrayList<>();
    private DatabaseHelper databaseHelper;
    private SQLiteDatabase sqLiteDatabase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_history,container,false);
        initview(view);
        return view;
    }

    private void initview(View view) {
        rvhistory=view.findViewById(R.id.rvhistory);
        tvnodata=view.findViewById(R.id.tvnodata);
        databaseHelper=new DatabaseHelper(context);
        // getnotes leaves each item's id unset.
        historyItemArrayList=databaseHelper.getnotes();
        // Only the non-empty case changes visibility. With no rows, the layout's own initial
        // visibility of rvhistory and tvnodata decides what appears.
        if(!(historyItemArrayList.size()==0)){
            rvhistory.setVisibility(View.VISIBLE);
            tvnodata.setVisibility(View.GONE);
        }
        SetHistoryData();
    }

    private void SetHistoryData() {
        // Reverses the list in place, so the last row read comes first; for example, [10, 50, 100]
        // becomes [100, 50, 10].
        Collections.reverse(historyItemArrayList);
        rvhistory.setLayoutManager(new LinearLayoutManager(context));
        historyAdapter=new HistoryAdapter(context,historyItemArrayList);
        rvhistory.setAdapter(historyAdapter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is a literal string here, whereas the other screens take theirs from string
        // resources.
        context.SetText("Scan History");
        context.ivback.setVisibility(View.GONE);
        context.tvname.setVisibility(View.VISIBLE);
        context.ivlogo.setVisibility(View.GONE);
        context.SetHistoryColor();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throwing here, before any view is built, ensures that a cast-failure surfaces at attach
        // time instead of as a null context later.
        if(activity instanceof MainActivity){
            context=(MainActivity)activity;
        }else{
            throw new ClassCastException();
        }
    }
}
