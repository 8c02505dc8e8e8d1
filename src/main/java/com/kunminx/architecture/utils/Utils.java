/*
 * init stores the application in a static field; getApp returns null until init has run.
 */
package com.kunminx.architecture.utils;

import android.app.Application;

/**
 * Holds the application, set once at start, for code that has no Context of its own.
 */
public final class Utils {
    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }
}
