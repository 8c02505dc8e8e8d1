/*
 * Performs the drawer action for a tapped row, chosen only by the row's adapter position. Position
 * 0 opens downloads, 1 opens playlists, 2 sends a plain-text share intent, and 3 opens the store
 * page through Q_GooglePlayerHelper. Positions come from the list order built in DrawerFragment.
 */
package com.kunminx.mymusic.q_ui.q_page;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.mymusic.Q_App;
import com.kunminx.mymusic.q_feedback.Q_GooglePlayerHelper;
import com.kunminx.mymusic.q_playlist.Q_PlaylistActivity;
import com.kunminx.mymusic.q_util.Constants;
import com.kunminx.mymusic.q_util.Q_DownloadedActivity;

public final class DrawerLibraryClickListener implements View.OnClickListener {
    final DrawerLibraryAdapter adapter;
    final RecyclerView.ViewHolder holder;

    public DrawerLibraryClickListener(DrawerLibraryAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition returns NO_POSITION (-1) while the row is detached or being updated.
        // No case matches that, so the click does nothing.
        int i = holder.getAdapterPosition();
        DrawerFragment fragment = adapter.fragment;
        switch (i) {

            case 0:
                Intent mIntent = new Intent(fragment.getContext(), Q_DownloadedActivity.class);
                fragment.getContext().startActivity(mIntent);
                Constants.showLocal();
                break;
            case 1:
                Intent intent = new Intent(fragment.getContext(), Q_PlaylistActivity.class);
                fragment.getContext().startActivity(intent);
                break;
            case 2:
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT, "Share App");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.music.downloader.free.dddpui");
                share.setType("text/plain");
                // The share intent is started directly, without a chooser.
                fragment.getContext().startActivity(share);
                break;
            case 3:
                String url = Q_App.getFreeMusic().promotionID;
                // TextUtils.isEmpty covers both null and "", so either falls back to the app's own
                // package id.
                if (TextUtils.isEmpty(url)) {
                    url = "com.music.downloader.free.dddpui";
                }
                Q_GooglePlayerHelper.goToGooglePlay(fragment.getContext(), url);
                break;
        }
    }
}
