/*
 * Shows a non-cancelable loading dialog over the update layout and dismisses it after two seconds
 * through a Handler on the main thread's looper, or earlier if the activity is destroyed first.
 */
package com.kunminx.mymusic;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.music.downloader.free.dddpui.R;

public class UpdateActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading ad...");
        if (Q_App.getFreeMusic().forcedUpdate) {
            boolean showUpdate = Q_App.getFreeMusic().showUpdate;
        }
        try {
            // Because the dialog is not cancelable, back and outside taps cannot close it; only
            // the delayed dismiss or onDestroy does.
            progressDialog.setCancelable(false);
            progressDialog.show();
            // close the loading dialog after two seconds
            new Handler().postDelayed(() -> progressDialog.dismiss(), 2000L);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // closed with the activity, so the window does not outlive it
        progressDialog.dismiss();
        super.onDestroy();
    }
}
