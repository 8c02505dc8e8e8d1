/*
 * Shows text through one shared Toast, reusing it with setText after the first call; sContext must
 * be set before the first show.
 */
package com.kunminx.mymusic.q_util;

import android.content.Context;
import android.widget.Toast;

public abstract class Q_ToastUtils {

    public static Toast sToast;

    public static Context sContext;

    public static void show(String text) {
        if (sToast == null) {
            sToast = Toast.makeText(sContext, text, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(text);
        }
        sToast.show();
    }
}
