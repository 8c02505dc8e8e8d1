/*
 * Base type holding a shared preferences store and its editor, both public.
 */
package com.kunminx.mymusic.dao;

import android.content.SharedPreferences;

public abstract class AbstractPreference {

    public SharedPreferences mSettings;
    public SharedPreferences.Editor mEditor;
}
