/*
 * Shows the fixed Download Complete message through Q_ToastUtils when run.
 */
package com.kunminx.mymusic.q_util;

class Q_ToastUtilsRunnable implements Runnable {

    private final String text = "Download Complete";

    @Override
    public void run() {
        Q_ToastUtils.show(text);
    }
}
