/*
 * Shows a rating dialog that cannot be cancelled; its label follows the stars, and OK writes a
 * preference flag. onCreateDialog inflates a custom layout into an AlertDialog, links the rating
 * bar to the label and links both buttons to dismiss. With fewer than four stars, OK also fills a
 * Q_FeedbackInfo with the device id, brand, model and fixed text before the flag is stored.
 */
package com.kunminx.mymusic.q_feedback;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.music.downloader.free.dddpui.R;

public class Q_FeedbackDialogFragment extends DialogFragment {



    public RatingBar ratingBar;

    /**
     * Writes false under isShowFeedbackDialog in the private customSetting preferences; apply()
     * saves asynchronously, so the call does not block the UI thread.
     */
    public static void neverShowFeedbackDialog(Context context) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences("customSetting", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isShowFeedbackDialog", false);
        editor.apply();
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.FeedbackDialogTheme);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.q_m_f_c_dialog_feedback,
                null);
        TextView likeText = view.findViewById(R.id.likeOrdislike);
        ratingBar = view.findViewById(R.id.b_rating_bar);
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // Thresholds run from low to high: 2 or less gives Disliked it, and above 4 gives Love
            // it. For example, 2.5 gives It's OK because it passes 2 but not 3.
            if (ratingBar.getRating() <= 2)
                likeText.setText("Disliked it");
            else if (ratingBar.getRating() <= 3)
                likeText.setText("It's OK");
            else if (ratingBar.getRating() <= 4)
                likeText.setText("Like it");
            else
                likeText.setText("Love it");
        });
        builder.setView(view);
        AlertDialog dialog = builder.create();
        Button ok = view.findViewById(R.id.ok);
        Button cancel = view.findViewById(R.id.cancel);
        ok.setOnClickListener(v -> {
            // Only ratings below four, for example 3.5, build a feedback record; every OK press,
            // whatever the rating, then reaches neverShowFeedbackDialog.
            if (ratingBar.getRating() < 4)
                if (!TextUtils.isEmpty("Thank you".trim())) {
                    Q_FeedbackInfo feedbackInfo = new Q_FeedbackInfo();
                    feedbackInfo.setApplicationId(
                            Settings.Secure.getString(getContext().getContentResolver(),
                                    Settings.Secure.ANDROID_ID));
                    feedbackInfo.setDeviceType(
                            Build.BRAND + "-" + Build.MODEL + ";" + "Googlecode: " + Build.VERSION.CODENAME);
                    feedbackInfo.setFeedbackText("published ad content：" + "Thank you".trim());
                }
            neverShowFeedbackDialog(getActivity());
            dialog.dismiss();
        });
        // Cancel only dismisses and leaves the preference untouched.
        cancel.setOnClickListener(v -> dialog.dismiss());
        // This blocks Back from dismissing, and the next line blocks taps outside, so only the two
        // buttons close the dialog.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


}
