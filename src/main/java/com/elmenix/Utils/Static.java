/*
 * Holds app-wide constants and helpers that format the current date and time: string identifiers
 * for rupee note denominations, a permission request code, a tracker-name key and timeout values.
 * Each helper builds a new SimpleDateFormat per call, using the device's default locale.
 */
package com.elmenix.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Static {

    public static final String FIFTY_RUPEES = "fifty";
    public static final String HUNDRED_RUPEES = "hundred";
    public static final String TWENTY_RUPEES = "twenty";
    public static final String FIVEHUNDRED_RUPEES = "fivehundred";
    public static final String TEN_RUPEES = "ten";
    public static final String TWOHUNDRED_RUPEES = "twohundred";
    public static final String TWOTHAUSAND_RUPEES = "twothausands";
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 2222;

    // Default Tracker name
    public static final String EXTRA_TRACKER_NAME = "EXTRA_TRACKER_NAME";
    public static final int SPLASH_TIME_OUT = 3000;
    public static final int TOAST_TIME_OUT = 1000;


    /**
     * Returns the day of the month as two digits, for example "05".
     */
    public static String getDate() {
        return new SimpleDateFormat("dd", Locale.getDefault())
                .format(new Date());
    }

    /**
     * Returns the abbreviated month name in the default locale, for example "Jan" in English.
     */
    public static String getMonth() {
        return new SimpleDateFormat("MMM", Locale.getDefault())
                .format(new Date());
    }

    /**
     * Uses a 12-hour clock with an AM/PM marker; hh runs from 01 to 12, for example "03:07 PM".
     */
    public static String getTime() {
        return new SimpleDateFormat("hh:mm a", Locale.getDefault())
                .format(new Date());
    }


}
