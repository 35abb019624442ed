/*
 * Checks the storage helpers against a Robolectric application. Notes written by DatabaseHelper
 * come back in full through both read methods. PreferenceManager keeps status and profile under
 * separate keys. Static's date, month and time strings keep their formats.
 */
package com.elmenix;

import android.app.Application;

import com.elmenix.DatabaseHelper.DatabaseHelper;
import com.elmenix.Model.HistoryItem;
import com.elmenix.Utils.PreferenceManager;
import com.elmenix.Utils.Static;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storedNotesComeBackColumnByColumnInInsertOrder() {
        DatabaseHelper helper = new DatabaseHelper(app);
        // A fresh test database starts empty, so the two inserts below are the only rows.
        assertTrue(helper.getnotes().isEmpty());
        helper.insertNote("10 Rs Currency Note ", "Scan Successful", "01", "Dec", "09:00 AM");
        helper.insertNote("20 Rs Currency Note ", "Scan Successful", "02", "Jan", "10:30 PM");
        List<HistoryItem> all = helper.getAllNotes();
        List<HistoryItem> notes = helper.getnotes();
        // Ids count up from 1 in insert order, so the second insert has id 2.
        assertEquals(2, all.get(1).getId());
        // Both read methods must return the same five columns in insert order; index 1 is the
        // second insert.
        for (List<HistoryItem> items : List.of(all, notes)) {
            HistoryItem second = items.get(1);
            assertEquals("20 Rs Currency Note ", second.getTitle());
            assertEquals("Scan Successful", second.getDescription());
            assertEquals("02", second.getCurrentDate());
            assertEquals("Jan", second.getCurrentmonth());
            assertEquals("10:30 PM", second.getCurrentTime());
        }
    }

    @Test
    public void preferencesKeepStatusAndProfileApart() {
        // A status that was never stored reads back as an empty string.
        assertEquals("", PreferenceManager.getprefUser_Activity_status(app));
        PreferenceManager.setPref(app, "First_Time", PreferenceManager.USER_ACTICVITY_STAUTS);
        PreferenceManager.setTitle(app, "None", PreferenceManager.USER_TITLE);
        assertEquals("First_Time", PreferenceManager.getprefUser_Activity_status(app));
        assertEquals("None", PreferenceManager.getTitle(app));
        // Removing the profile clears only its key; the status written earlier survives.
        PreferenceManager.RemoveTitle(app);
        assertEquals("", PreferenceManager.getTitle(app));
        assertEquals("First_Time", PreferenceManager.getprefUser_Activity_status(app));
    }

    @Test
    public void dateMonthAndTimeUseTheirFormats() {
        assertTrue(Static.getDate().matches("\\d\\d"));
        assertTrue(Static.getMonth().matches("[A-Z][a-z]{2}"));
        // Hours run 01 to 12 with a leading zero, followed by an upper-case AM or PM, as in 09:00
        // AM.
        assertTrue(Static.getTime().matches("(0[1-9]|1[0-2]):[0-5]\\d (AM|PM)"));
    }
}
