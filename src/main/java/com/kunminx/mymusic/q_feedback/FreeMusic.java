/*
 * Holds settings as public mutable fields with defaults; VersionJMD is kept as text, and
 * getVersionJMD parses it on each read.
 */
package com.kunminx.mymusic.q_feedback;

import android.text.TextUtils;

import java.util.ArrayList;

public class FreeMusic {
    public boolean showAD = true;
    public boolean showUpdate = false;
    public boolean forcedUpdate = false;
    public String promotionID = "";
    public int popupProbability = 1;
    public String promotionHtml = "Faster download speed, faster listening speed...";
    public boolean tubeDownload = true;
    public String VersionJMD = "9999999";
    public String TubeEngine = "2";
    public int strategyAD = 1;
    public final ArrayList songNames = new ArrayList<>();
    public final ArrayList singerNames = new ArrayList<>();

    public final int getVersionJMD() {
        // Null or empty text is reset to the default and written back, so it parses to 9999999.
        if (TextUtils.isEmpty(VersionJMD)) VersionJMD = "9999999";
        // Text that is not a valid int, such as "12a", throws NumberFormatException here.
        return Integer.parseInt(VersionJMD);
    }
}
