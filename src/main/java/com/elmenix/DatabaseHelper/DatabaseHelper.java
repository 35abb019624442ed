/*
 * Stores scan-history rows in a single SQLite table named notes_history and reads them back as
 * HistoryItem lists. SQLiteOpenHelper calls onCreate the first time the database file is opened
 * and onUpgrade when DATABASE_VERSION is higher than the stored version. onUpgrade drops and
 * rebuilds the table, so every saved row is lost. insertNote writes one row. getAllNotes and
 * getnotes both read every row; they differ in whether id is filled in and whether the database is
 * closed afterwards. Column names are repeated as string literals in each method, so renaming a
 * column means changing every one of them.
 */
package com.elmenix.DatabaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.elmenix.Model.HistoryItem;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    // Database Version
    public static final int DATABASE_VERSION = 1;

    // Database Name
    public static final String DATABASE_NAME = "notes_db";


    public DatabaseHelper(Context context) {
        // Passing null as the cursor factory makes queries return the default Cursor type.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // id is AUTOINCREMENT, so ids of deleted rows are never handed out again. The other five
        // columns are TEXT with no constraints, so they accept NULL and duplicates.
        String CREATE_TABLE_NOTES = "CREATE TABLE notes_history("
                + "id"+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "title" + " TEXT," + "descriptions" + " TEXT,"
                + "date" + " TEXT," + "month" + " TEXT,"
                + "time" + " TEXT" + ")";
        db.execSQL(CREATE_TABLE_NOTES);
    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        // on upgrade drop older tables
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "notes_history");
        // create new tables
        onCreate(sqLiteDatabase);

    }

    /**
     * Each argument is stored in the column of the same role; description goes into the column
     * "descriptions". The row id returned by insert, which is -1 on failure, is ignored, so a
     * failed insert passes silently.
     */
    public void insertNote(String title, String description,String date,String month,String time) {
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("title", title);
        values.put("descriptions", description);
        values.put("date", date);
        values.put("month", month);
        values.put("time", time);

        // insert row
        db.insert("notes_history", null, values);

    }
    /**
     * Returns every row in table order with id filled in, and logs each title.
     */
    public List<HistoryItem> getAllNotes() {
        List<HistoryItem> items_history = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        // The query has no ORDER BY, so rows come back in whatever order SQLite scans them.
        Cursor cur = db.rawQuery("select * from notes_history ;",null);
        while (cur.moveToNext()) {
            HistoryItem item = new HistoryItem();
            // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent.
            // getnotes uses getColumnIndex, which returns -1 instead.
            int id = cur.getInt(cur.getColumnIndexOrThrow("id"));
            String date = cur.getString(cur.getColumnIndexOrThrow("date"));
            String month = cur.getString(cur.getColumnIndexOrThrow("month"));
            String time = cur.getString(cur.getColumnIndexOrThrow("time"));
            String title = cur.getString(cur.getColumnIndexOrThrow("title"));
            String description = cur.getString(cur.getColumnIndexOrThrow("descriptions"));
            item.setId(id);
            item.setCurrentDate(date);
            item.setCurrentmonth(month);
            item.setCurrentTime(time);
            item.setTitle(title);
            item.setDescription(description);
            items_history.add(item);
        }
        // Only the cursor is closed here; the database stays open, so the next call on this helper
        // reuses the same connection.
        cur.close();
        // Logs each title only after all rows have been read, prefixed with "=".
        for (HistoryItem data : items_history) {
            Log.i("Hellomo","="+data.getTitle());
        }
        return items_history;
    }

    /**
     * Reads the same rows as getAllNotes but never sets id, and closes the cursor and the
     * database before returning. An empty table gives an empty list, because moveToFirst returns
     * false.
     */
    public List<HistoryItem> getnotes() {
        List<HistoryItem> noteList = new ArrayList<>();
        // Select All Query
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from notes_history ;",null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                HistoryItem note = new HistoryItem();
                // getColumnIndex returns -1 for an unknown column, and getString(-1) then throws.
                // The column names here must therefore match onCreate exactly.
                note.setCurrentDate(cursor.getString(cursor.getColumnIndex("date")));
                note.setCurrentmonth(cursor.getString(cursor.getColumnIndex("month")));
                note.setCurrentTime(cursor.getString(cursor.getColumnIndex("time")));
                note.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                note.setDescription(cursor.getString(cursor.getColumnIndex("descriptions")));


                noteList.add(note);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closing the database here forces the next getReadableDatabase or getWritableDatabase
        // call on this helper to reopen it.
        db.close();

        return noteList;
    }
}
