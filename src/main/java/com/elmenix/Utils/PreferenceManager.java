/*
 * Reads and writes string values in one private SharedPreferences file named by SHAREDPREFERENCE.
 * Every method reopens the file from the given Context and keeps the handle and editor in shared
 * static fields. Writes use commit, which saves the change synchronously before returning.
 */
package com.elmenix.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    public static PreferenceManager preferenceManager;
    private static SharedPreferences mSharedPreferences;
    private static SharedPreferences.Editor mEditor;
    public static String USER_ACTICVITY_STAUTS = "userstauts";
    public static String SHAREDPREFERENCE = "MY_SHAREDPREFERENCE";
    public static String USER_TITLE = "USER_TITLE";

    /**
     * Stores status under any key the caller gives, not a fixed one. String.valueOf turns a null
     * status into the text "null".
     */
    public static void setPref(Context context, String status, String key) {
        mSharedPreferences = context.getSharedPreferences(SHAREDPREFERENCE,
                Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        mEditor.putString(key, String.valueOf(status));
        mEditor.commit();
    }

    /**
     * Returns the empty string when USER_ACTICVITY_STAUTS has never been set.
     */
    public static String getprefUser_Activity_status(Context context) {
        mSharedPreferences = context.getSharedPreferences(SHAREDPREFERENCE,
                Context.MODE_PRIVATE);
        return mSharedPreferences.getString(USER_ACTICVITY_STAUTS, "");
    }

    /**
     * Works the same way as setPref. getTitle only sees the value when key is USER_TITLE.
     */
    public static void setTitle(Context context, String status, String key) {
        mSharedPreferences = context.getSharedPreferences(SHAREDPREFERENCE,
                Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        mEditor.putString(key, String.valueOf(status));
        mEditor.commit();
    }

    public static String getTitle(Context context) {
        mSharedPreferences = context.getSharedPreferences(SHAREDPREFERENCE,
                Context.MODE_PRIVATE);
        return mSharedPreferences.getString(USER_TITLE, "");
    }

    /**
     * After removal, getTitle returns the empty string again.
     */
    public static void RemoveTitle(Context context) {
        mSharedPreferences = context.getSharedPreferences(SHAREDPREFERENCE,
                Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        mEditor.remove(USER_TITLE);
        mEditor.commit();
    }

}
