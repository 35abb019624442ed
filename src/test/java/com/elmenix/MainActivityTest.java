/*
 * Exercises MainActivity's tabs and the screens they open through Robolectric, running the main
 * looper after each tap so queued fragment work finishes before the assertions. open taps a tab
 * and returns the shown fragment's view. rebuilt detaches and reattaches the same fragment to
 * check that creating the view a second time does not duplicate list contents. Other tests cover
 * the help-number call and SMS intents, the exit dialog, history rows from DatabaseHelper, the
 * help blocks, feedback sent by SMS and the settings profile.
 */
package com.elmenix;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmenix.DatabaseHelper.DatabaseHelper;
import com.elmenix.Fragment.BarcodeFragment;
import com.elmenix.Fragment.FeedbackFragment;
import com.elmenix.Fragment.HelpFragment;
import com.elmenix.Fragment.HistoryFragment;
import com.elmenix.Fragment.NewHelpFragment;
import com.elmenix.Fragment.SettingsFragment;
import com.elmenix.Model.ExpandableListItem.ChildItem;
import com.elmenix.Utils.PreferenceManager;
import com.elmenix.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void setUp() {
        // setup runs the activity through create, start and resume; idle then lets the initial
        // camera tab attach.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View open(int tab) {
        main.findViewById(tab).performClick();
        idle();
        // Returns the new fragment's view, read from the container after idle so the transaction
        // has run.
        return shown().getView();
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Rebuilds the shown screen's view on the same fragment, as a return through the back stack does. */
    private View rebuilt() {
        Fragment fragment = shown();
        // commitNow applies each step at once. detach destroys the view and attach creates it
        // again on the same instance, whose fields survive.
        main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void eachTabShowsItsScreenAndWhitensOnlyItsOwnIconAndLabel() {
        // For each tab, only its own label has white text and only its own icon carries a white
        // SRC_ATOP filter; every other tab must lose both.
        int white = main.getResources().getColor(R.color.colorwhite);
        int[] tabs = {R.id.llhistory, R.id.llhelp, R.id.llbarcode, R.id.llfeedback, R.id.llsettings};
        Class<?>[] screens = {HistoryFragment.class, NewHelpFragment.class, BarcodeFragment.class, FeedbackFragment.class, SettingsFragment.class};
        ImageView[] icons = {main.ivhistory, main.ivhelp, main.ivbarcode, main.ivfeedbck, main.ivsettings};
        TextView[] labels = {main.tvhistory, main.tvhelp, main.tvbarcode, main.tvfeedback, main.tvsettings};
        // The camera tab is the first screen, and the loop opens it again after other tabs.
        assertTrue(shown() instanceof BarcodeFragment);
        for (int i = 0; i < tabs.length; i++) {
            open(tabs[i]);
            assertEquals(screens[i], shown().getClass());
            for (int j = 0; j < tabs.length; j++) {
                assertEquals(i == j, labels[j].getCurrentTextColor() == white);
                assertEquals(i == j, icons[j].getColorFilter().equals(new PorterDuffColorFilter(white, PorterDuff.Mode.SRC_ATOP)));
            }
        }
    }

    @Test
    public void callAndSmsIconsOpenDialerAndMessagingForHelpNumber() {
        main.ivcall.performClick();
        // Each icon starts an activity rather than acting itself: DIAL with a tel: URI, and SENDTO
        // with an smsto: URI and the text in sms_body.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100123", dial.getDataString());
        main.ivsms.performClick();
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:5550100123", sms.getDataString());
        assertEquals("Need help with Currency Denomination Identifier App.", sms.getStringExtra("sms_body"));
    }

    @Test
    public void backAsksToExitAndYesOpensHomeScreen() {
        // onKeyDown returns true, so Back is consumed and only the dialog appears.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do You Want To Exit this app", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // No only dismisses the dialog: nothing is started and the activity keeps running.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Yes starts the launcher home intent, MAIN with the HOME category.
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void historyListsScansNewestFirstOrShowsItsMessage() {
        View view = open(R.id.llhistory);
        // With no rows, the message shows and the list is hidden.
        assertEquals(View.VISIBLE, view.findViewById(R.id.tvnodata).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.rvhistory).getVisibility());

        new DatabaseHelper(main).insertNote("10 Rs Currency Note ", "Scan Successful", "01", "Dec", "09:00 AM");
        new DatabaseHelper(main).insertNote("50 Rs Currency Note ", "Scan Successful", "02", "Dec", "10:00 AM");
        // The tab is opened again after the inserts, and the rows then appear.
        view = open(R.id.llhistory);
        assertEquals(View.GONE, view.findViewById(R.id.tvnodata).getVisibility());
        RecyclerView list = view.findViewById(R.id.rvhistory);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 is the later insert, so the list is newest first; its date cell joins 02 and Dec
        // as "02 Dec".
        View first = list.getChildAt(0);
        assertEquals("50 Rs Currency Note ", ((TextView) first.findViewById(R.id.tvtitle)).getText().toString());
        assertEquals("Scan Successful", ((TextView) first.findViewById(R.id.tvdescription)).getText().toString());
        assertEquals("02 Dec", ((TextView) first.findViewById(R.id.tvdate)).getText().toString());
        assertEquals("10:00 AM", ((TextView) first.findViewById(R.id.tvtime)).getText().toString());
    }

    @Test
    public void helpHeadersOpenAndCloseTheirBlocks() {
        View view = open(R.id.llhelp);
        // Each triple holds a header, its plus/minus icon and its block; every block starts
        // hidden.
        int[][] sections = {{R.id.tvcurrencynote, R.id.ivcurrency, R.id.llcurrency}, {R.id.lloptions, R.id.ivoptions, R.id.llsettings_options},
                {R.id.llwork, R.id.ivwork, R.id.llwork_options}, {R.id.lloldnotes, R.id.ivoldnotes, R.id.lloldnotes_options},
                {R.id.llfoldednotes, R.id.ivfoldednotes, R.id.llfoldednotes_options}, {R.id.llincrease, R.id.ivincrease, R.id.llincreasevolume},
                {R.id.lldecrease, R.id.ivdecrease, R.id.lldecreasevolume}};
        for (int[] section : sections) {
            ImageView icon = view.findViewById(section[1]);
            assertEquals(View.GONE, view.findViewById(section[2]).getVisibility());
            // A tap on the header shows the block with the minus icon, and a second tap hides it
            // with the plus icon, so each header toggles.
            view.findViewById(section[0]).performClick();
            assertEquals(View.VISIBLE, view.findViewById(section[2]).getVisibility());
            assertEquals(R.drawable.minusicon, shadowOf(icon.getDrawable()).getCreatedFromResId());
            view.findViewById(section[0]).performClick();
            assertEquals(View.GONE, view.findViewById(section[2]).getVisibility());
            assertEquals(R.drawable.plusicon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void feedbackOptionIsSentBySms() {
        RecyclerView list = open(R.id.llfeedback).findViewById(R.id.rvfeedback);
        // Six fixed options; row 2 carries "App is fast".
        assertEquals(6, list.getAdapter().getItemCount());
        list.getChildAt(2).performClick();
        // SmsManager's shadow records the last text sent, so destination and body can be read
        // back; a toast confirms the send.
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("5550100123", sent.getDestinationAddress());
        assertEquals("App is fast", sent.getText());
        assertEquals("SMS Send Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsProfileTappedIsStoredAndMarked() {
        // With the none profile stored, row 2 is checked, which places none at index 2 of the
        // list.
        PreferenceManager.setTitle(main, main.getString(R.string.none), PreferenceManager.USER_TITLE);
        RecyclerView list = open(R.id.llsettings).findViewById(R.id.rvselect);
        assertTrue(((CheckedTextView) list.getChildAt(2)).isChecked());
        list.getChildAt(0).performClick();
        // idle lets the rows rebound by notifyDataSetChanged lay out before their checks are read.
        idle();
        assertEquals(main.getString(R.string.visually_impaired), PreferenceManager.getTitle(main));
        assertTrue(((CheckedTextView) list.getChildAt(0)).isChecked());
        assertFalse(((CheckedTextView) list.getChildAt(2)).isChecked());
        // There are still three profiles after the view is rebuilt on the same fragment, so
        // building the view again does not append them twice.
        assertEquals(3, ((RecyclerView) rebuilt().findViewById(R.id.rvselect)).getAdapter().getItemCount());
    }

    @Test
    public void helpListGroupsNumberedEntries() {
        // HelpFragment is set directly, since the help tab opens NewHelpFragment.
        main.SetFragment(new HelpFragment());
        idle();
        ExpandableListAdapter adapter = ((ExpandableListView) shown().getView().findViewById(R.id.simpleExpandableListview)).getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        assertEquals(3, adapter.getChildrenCount(0));
        assertEquals(2, adapter.getChildrenCount(1));
        ChildItem third = (ChildItem) adapter.getChild(0, 2);
        assertEquals("3", third.getSequence());
        assertEquals("GridView", third.getName());
        // A null convertView and parent make the adapter inflate a fresh row: sequence 2 and name
        // Collections read "2. Collections".
        TextView row = (TextView) adapter.getChildView(1, 1, true, null, null);
        assertEquals("2. Collections", row.getText().toString());
        assertEquals("Java", ((TextView) adapter.getGroupView(1, false, null, null)).getText().toString());
        // After the rebuild both groups keep 3 and 2 entries, so entries are not appended again.
        adapter = ((ExpandableListView) rebuilt().findViewById(R.id.simpleExpandableListview)).getExpandableListAdapter();
        assertEquals(3, adapter.getChildrenCount(0));
        assertEquals(2, adapter.getChildrenCount(1));
    }
}
