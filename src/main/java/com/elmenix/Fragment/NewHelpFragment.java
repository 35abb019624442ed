/*
 * Builds a help screen of seven collapsible sections, each made of a clickable header, an icon and
 * a detail panel. onCreateView inflates the layout. initview then looks up every view, resets the
 * seven state flags and registers this fragment as the click listener of the seven headers, so
 * onClick alone drives all expanding and collapsing. Each flag is true while its section is
 * collapsed, and a click flips the flag together with the panel's visibility and the icon.
 * onAttach keeps the host MainActivity, which onViewCreated then uses to set the activity's title
 * views for this screen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elmenix.R;
import com.elmenix.activity.MainActivity;

public class NewHelpFragment extends Fragment implements View.OnClickListener
{
    /**
     * Headers and the panels they open come in pairs: tvcurrencynote with llcurrency, lloptions
     * with llsettings_options, llwork with llwork_options, lloldnotes with lloldnotes_options,
     * llfoldednotes with llfoldednotesoptions, llincrease with llincreasevolume and lldecrease
     * with lldecreasevolume.
     */
    private LinearLayout tvcurrencynote, llcurrency,
            lloptions, llsettings_options, llwork_options,
            llwork, lloldnotes, llfoldednotes, llincrease, lldecrease, llincreasevolume, lldecreasevolume, llfoldednotesoptions, lloldnotes_options;
    /**
     * One icon per section, switched between plus and minus to show whether the panel below it is
     * open.
     */
    private ImageView ivcurrency, ivoptions, ivwork, ivfoldednotes, ivoldnotes, ivincreasevolume, ivdecreasevolume;
    /**
     * True means the next click on the matching header opens its panel; false means the next click
     * closes it.
     */
    private boolean currencyNote = true;
    private boolean settingsoptions = true;
    private boolean workoptions = true;
    private boolean oldnotes = true;
    private boolean foldednotes = true;
    private boolean increasevolume = true;
    private boolean decreasevolume = true;
/**
 * Set in onAttach. The fragment lifecycle runs onAttach before onCreateView and onViewCreated, so
 * the reference is present when those methods use it.
 */
private MainActivity context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_new_help, container, false);
        initview(view);
        return view;
    }

    /**
     * findViewById returns null for an id that is missing from the inflated layout. Every id here
     * must therefore exist in fragment_new_help, or the listener setup below or a later click in
     * onClick throws a NullPointerException.
     */
    private void initview(View view)
    {
        tvcurrencynote = view.findViewById(R.id.tvcurrencynote);
        llcurrency = view.findViewById(R.id.llcurrency);
        llwork = view.findViewById(R.id.llwork);
        lloldnotes = view.findViewById(R.id.lloldnotes);
        llfoldednotes = view.findViewById(R.id.llfoldednotes);
        llincrease = view.findViewById(R.id.llincrease);
        lldecrease = view.findViewById(R.id.lldecrease);
        lloptions = view.findViewById(R.id.lloptions);
        llsettings_options = view.findViewById(R.id.llsettings_options);
        llwork_options = view.findViewById(R.id.llwork_options);
        lloldnotes_options = view.findViewById(R.id.lloldnotes_options);
        llfoldednotesoptions = view.findViewById(R.id.llfoldednotes_options);
        llincreasevolume = view.findViewById(R.id.llincreasevolume);
        lldecreasevolume = view.findViewById(R.id.lldecreasevolume);
        ivcurrency = view.findViewById(R.id.ivcurrency);
        ivoptions = view.findViewById(R.id.ivoptions);
        ivwork = view.findViewById(R.id.ivwork);
        ivoldnotes = view.findViewById(R.id.ivoldnotes);
        ivfoldednotes = view.findViewById(R.id.ivfoldednotes);
        ivincreasevolume = view.findViewById(R.id.ivincrease);
        ivdecreasevolume = view.findViewById(R.id.ivdecrease);
        // A rebuilt view starts collapsed, so the flags start over with it.
        currencyNote = settingsoptions = workoptions = oldnotes = foldednotes = increasevolume = decreasevolume = true;
        // Only these seven headers get listeners; panels and icons are not clickable, so onClick
        // only ever receives a header.
        tvcurrencynote.setOnClickListener(this);
        lloptions.setOnClickListener(this);
        llwork.setOnClickListener(this);
        lloldnotes.setOnClickListener(this);
        llfoldednotes.setOnClickListener(this);
        llincrease.setOnClickListener(this);
        lldecrease.setOnClickListener(this);

    }

    /**
     * Matches the clicked header's id to its section and toggles that section. With currencyNote
     * true, a first tap sets the minus icon, shows llcurrency and sets the flag false; a second
     * tap restores the plus icon, hides llcurrency and sets the flag back to true. An id outside
     * the seven cases matches no branch and changes nothing.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tvcurrencynote:
                if (currencyNote)
                {
                    ivcurrency.setImageResource(R.drawable.minusicon);
                    llcurrency.setVisibility(View.VISIBLE);
                    currencyNote = false;
                }
                else
                {
                    ivcurrency.setImageResource(R.drawable.plusicon);
                    // GONE rather than INVISIBLE, so a closed panel takes no space and the
                    // sections below it move up.
                    llcurrency.setVisibility(View.GONE);
                    currencyNote = true;
                }
                break;
            case R.id.lloptions:
                if (settingsoptions)
                {
                    ivoptions.setImageResource(R.drawable.minusicon);
                    llsettings_options.setVisibility(View.VISIBLE);
                    settingsoptions = false;
                }
                else
                {
                    ivoptions.setImageResource(R.drawable.plusicon);
                    llsettings_options.setVisibility(View.GONE);
                    settingsoptions = true;

                }
                break;
            case R.id.llwork:
                if (workoptions)
                {
                    ivwork.setImageResource(R.drawable.minusicon);
                    llwork_options.setVisibility(View.VISIBLE);
                    workoptions = false;

                }
                else
                {
                    ivwork.setImageResource(R.drawable.plusicon);
                    llwork_options.setVisibility(View.GONE);
                    workoptions = true;
                }
                break;
            case R.id.lloldnotes:
                if (oldnotes)
                {
                    ivoldnotes.setImageResource(R.drawable.minusicon);
                    lloldnotes_options.setVisibility(View.VISIBLE);
                    oldnotes = false;
                }
                else
                {
                    ivoldnotes.setImageResource(R.drawable.plusicon);
                    lloldnotes_options.setVisibility(View.GONE);
                    oldnotes = true;

                }
                break;
            case R.id.llfoldednotes:
                if (foldednotes)
                {
                    ivfoldednotes.setImageResource(R.drawable.minusicon);
                    llfoldednotesoptions.setVisibility(View.VISIBLE);
                    foldednotes = false;
                }
                else
                {
                    ivfoldednotes.setImageResource(R.drawable.plusicon);

                    llfoldednotesoptions.setVisibility(View.GONE);
                    foldednotes = true;

                }
                break;
            case R.id.llincrease:
                if (increasevolume)
                {
                    ivincreasevolume.setImageResource(R.drawable.minusicon);
                    llincreasevolume.setVisibility(View.VISIBLE);
                    increasevolume = false;

                }
                else
                {
                    ivincreasevolume.setImageResource(R.drawable.plusicon);
                    llincreasevolume.setVisibility(View.GONE);
                    increasevolume = true;
                }
                break;
            case R.id.lldecrease:
                if (decreasevolume)
                {
                    ivdecreasevolume.setImageResource(R.drawable.minusicon);
                    lldecreasevolume.setVisibility(View.VISIBLE);
                    decreasevolume = false;
                }
                else
                {
                    ivdecreasevolume.setImageResource(R.drawable.plusicon);
                    lldecreasevolume.setVisibility(View.GONE);
                    decreasevolume = true;
                }
                break;
        }
    }

    /**
     * Runs after onCreateView each time a view is built, and adjusts views owned by the activity.
     * The title becomes the help string, ivback and ivlogo are hidden, tvname is shown, and the
     * activity's SetHelpColor is called last.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        context.SetText(context.getResources().getString(R.string.help));
        context.ivback.setVisibility(View.GONE);
        context.tvname.setVisibility(View.VISIBLE);
        context.ivlogo.setVisibility(View.GONE);
        context.SetHelpColor();
    }

    /**
     * Throws ClassCastException for any host that is not MainActivity, because onViewCreated calls
     * members that only MainActivity has on the stored reference.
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
