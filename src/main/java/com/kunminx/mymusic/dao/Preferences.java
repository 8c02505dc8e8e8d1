/*
 * getIns builds the instance lazily on the first call and opens the "Preferences" file in private
 * mode; later calls ignore their context. One shared editor serves every caller.
 */
package com.kunminx.mymusic.dao;

import android.content.Context;

/**
 * The app's settings store (launch counter, first-launch flag). One instance per process, built on
 * the application context.
 */
public class Preferences extends AbstractPreference {

    public static Preferences sInstance;

    public static Preferences getIns(Context context) {
        if (sInstance == null) {
            sInstance = new Preferences();
            sInstance.mSettings = context.getApplicationContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
            sInstance.mEditor = sInstance.mSettings.edit();
        }
        return sInstance;
    }
}
