/*
 * Shows the list of three choices that the splash screen opens while the stored status differs
 * from "First_Time". initview first stores that status through PreferenceManager, hides the back
 * icon and builds SelectItem rows from string resources, then SetAdapter binds them to the
 * RecyclerView through SelectAdapter.
 */
package com.elmenix.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.elmenix.Model.SelectItem;
import com.elmenix.R;
import com.elmenix.Utils.PreferenceManager;
import com.elmenix.adapter.SelectAdapter;

import java.util.ArrayList;

public class SelectionActivity extends AppCompatActivity
{
    private RecyclerView rvselect;
    private ImageView ivback;
    private SelectAdapter selectAdapter;
    private SelectItem selectItem;
    private ArrayList<SelectItem> selectItemArrayList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);
        initview();

    }

    private void initview() {

        // Written as soon as the screen opens, before the user picks anything. The splash screen
        // compares the status it reads with this same string to choose MainActivity over this
        // screen.
        PreferenceManager.setPref(this,"First_Time", PreferenceManager.USER_ACTICVITY_STAUTS);
        rvselect=findViewById(R.id.rvselect);
        ivback=findViewById(R.id.ivback);
        // Hidden because the splash clears the task before opening this screen, so there is no
        // earlier screen to return to.
        ivback.setVisibility(View.GONE);

        selectItemArrayList.add(new SelectItem(getResources().getString(R.string.visually_impaired)));
        selectItemArrayList.add(new SelectItem(getResources().getString(R.string.visuallyandhearing)));
        selectItemArrayList.add(new SelectItem(getResources().getString(R.string.none)));

        SetAdapter(selectItemArrayList);
    }

    private void SetAdapter(ArrayList<SelectItem>arrayList)
    {
        // create layout for recycler view
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvselect.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so it
        // can skip a full relayout when items change.
        rvselect.setHasFixedSize(true);
        selectAdapter=new SelectAdapter(SelectionActivity.this,arrayList);
        rvselect.setAdapter(selectAdapter);
    }
}
