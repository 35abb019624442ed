/*
 * Describes one saved note as stored in a SQLite table named notes_history. The static constants
 * give the table and column names, plus the CREATE TABLE statement built from them. Instances
 * carry the values of one row through getters and setters, with date, month and time all kept as
 * text.
 */
package com.elmenix.Model;

public class HistoryItem
{
    public static final String TABLE_NAME = "notes_history";

    /**
     * Column names differ from field names in places: description is stored under descriptions,
     * and CurrentTime under time.
     */
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_DESCRIPTIONS = "descriptions";
    public static final String COLUMN_CURRENT_DATE = "date";
    public static final String COLUMN_CURRENT_MONTH = "month";
    public static final String COLUMN_TIME_STAMP = "time";

    /**
     * Mirrors the AUTOINCREMENT primary key, whose value SQLite assigns on insert when none is
     * given.
     */
    private int id;
    private String title;
    private String description;
    private String CurrentDate;
    private String Currentmonth;
    private String CurrentTime;

    // Create table SQL query
    public static final String CREATE_TABLE =
            "CREATE TABLE "+ TABLE_NAME + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_TITLE +
                    " TEXT," + COLUMN_DESCRIPTIONS + " TEXT," + COLUMN_CURRENT_DATE+ " TEXT,"+ COLUMN_CURRENT_MONTH+ " TEXT,"
                    + COLUMN_TIME_STAMP + " TEXT"


                    + ")";
/**
 * Leaves id at 0 and every string null until the setters fill them.
 */
public  HistoryItem(){}
    /**
     * Parameters follow the table's column order: id, title, description, date, month, time.
     */
    public HistoryItem(int id, String title, String description,String CurrentDate,String Currentmonth , String CurrentTime) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.CurrentDate = CurrentDate;
        this.Currentmonth = Currentmonth;
        this.CurrentTime = CurrentTime;

    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getCurrentDate()
    {
        return CurrentDate;
    }

    public void setCurrentDate(String currentDate)
    {
        CurrentDate = currentDate;
    }

    public String getCurrentmonth()
    {
        return Currentmonth;
    }

    public void setCurrentmonth(String currentmonth)
    {
        Currentmonth = currentmonth;
    }

    public String getCurrentTime()
    {
        return CurrentTime;
    }

    public void setCurrentTime(String currentTime)
    {
        CurrentTime = currentTime;
    }
}
