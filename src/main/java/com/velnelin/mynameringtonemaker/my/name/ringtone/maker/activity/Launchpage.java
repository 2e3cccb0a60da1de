package com.velnelin.mynameringtonemaker.my.name.ringtone.maker.activity;

import android.content.SharedPreferences;

/**
 * The app's preferences, set up by FrontPage; Languages and Ringtonemaker keep the language code
 * here under "language".
 */
public class Launchpage {
    /**
     * These are null until FrontPage.onCreate runs, and reading them earlier throws
     * NullPointerException.
     */
    public static SharedPreferences settings1;
    public static SharedPreferences.Editor editor;
}
