/*
 * Holds the views of one playable list row: a round cover image, a download button, the row's
 * constraint layout, and artist and title text. The constructor stores them in final fields and
 * passes zero observed fields to the base class.
 */
package com.kunminx.mymusic.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AdapterPlayItemBinding extends ViewDataBinding {

    public final CircleImageView ivCover;
    public final ImageButton ivDownload;
    public final ConstraintLayout rootView;
    public final TextView tvArtist;
    public final TextView tvTitle;

    public AdapterPlayItemBinding(Object _bindingComponent, android.view.View _root, CircleImageView ivCover, ImageButton ivDownload, ConstraintLayout rootView, TextView tvArtist, TextView tvTitle) {
        super(_bindingComponent, _root, 0);
        this.ivCover = ivCover;
        this.ivDownload = ivDownload;
        this.rootView = rootView;
        this.tvArtist = tvArtist;
        this.tvTitle = tvTitle;
    }
}
