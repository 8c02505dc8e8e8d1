/*
 * goToGooglePlay tries the market: link first and, when no app handles it, reuses the same intent
 * with the https store page. updateDialogFragment reads the remote config from Q_App once, when
 * the dialog is built, and sends its button through goToGooglePlay.
 */
package com.kunminx.mymusic.q_feedback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.kunminx.mymusic.Q_App;

/**
 * Opens store pages: the Play Store app when there is one, else the store's web page.
 */
public class Q_GooglePlayerHelper {

    public static void goToGooglePlay(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets a non-activity context, such as the application, start the store.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            // A second ActivityNotFoundException, when nothing opens web links either, is not
            // caught here.
            context.startActivity(intent);
        }
    }

    /**
     * The update dialog of the remote config: its promotion text, and an update button that opens
     * the store page of promotionID (the own package when it is empty). A forced update cannot be
     * cancelled.
     */
    public static class updateDialogFragment extends DialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            FreeMusic freeMusic = Q_App.getFreeMusic();
            // With forcedUpdate set, back presses and outside taps do not dismiss the dialog. The
            // update button still closes it, as AlertDialog buttons do.
            setCancelable(!freeMusic.forcedUpdate);
            return new AlertDialog.Builder(getActivity())
                    .setTitle("Update")
                    .setMessage(Html.fromHtml(freeMusic.promotionHtml))
                    .setPositiveButton("Update", (dialog, which) -> {
                        String id = freeMusic.promotionID;
                        goToGooglePlay(getActivity(), TextUtils.isEmpty(id) ? getActivity().getPackageName() : id);
                    })
                    .create();
        }
    }
}
