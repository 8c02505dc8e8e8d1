package com.kunminx.mymusic.q_feedback;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.music.downloader.free.dddpui.R;

public class FeedbackActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        try {
            FragmentManager fm = getSupportFragmentManager();
            //显示一次反馈Fragment
            Q_FeedbackDialogFragment dialog = new Q_FeedbackDialogFragment();
            // Showing through the fragment manager ties the dialog to this activity; an exception
            // here is caught, leaving only the layout on screen. A recreated activity gets its
            // dialog back from the fragment manager.
            if (savedInstanceState == null) {
                dialog.show(fm, "B_FeedbackDialogFragment");
            }
        } catch (Exception e) {
        }
    }
}
