/*
 * Static wrapper over the default SharedPreferences. init stores the context, and every accessor
 * first calls ensurePrefs, which lazily builds the prefs and one shared editor. Writes commit
 * synchronously and return commit's success flag.
 */
package com.zenriren.android.keekformessenger.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Prefs {
    private static Context context;
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    public static void init(Context context) {
        Prefs.context = context;
        ensurePrefs();
    }

    /**
     * Reads the stored context, so init has to run before any accessor; otherwise prefs are built
     * from a null context.
     */
    public static void ensurePrefs() {
        if (prefs == null || editor == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            editor = prefs.edit();
        }
    }

    public static boolean containsKey(String key) {
        ensurePrefs();
        return prefs.contains(key);
    }

    public static boolean putString(String key, String value) {
        ensurePrefs();
        return editor.putString(key, value).commit();
    }

    public static boolean putBoolean(String key, boolean value) {
        ensurePrefs();
        return editor.putBoolean(key, value).commit();
    }

    public static String getString(String key, String dflt) {
        ensurePrefs();
        return prefs.getString(key, dflt);
    }

    /**
     * A missing key yields the empty string here, and false from getBoolean.
     */
    public static String getString(String key) {
        ensurePrefs();
        return prefs.getString(key, "");
    }

    public static boolean getBoolean(String key) {
        ensurePrefs();
        return prefs.getBoolean(key, false);
    }
}
