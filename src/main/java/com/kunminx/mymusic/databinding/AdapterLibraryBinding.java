/*
 * Holds the icon, title and summary views of one library list item; the constructor stores them
 * and passes zero observed fields.
 */
package com.kunminx.mymusic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AdapterLibraryBinding extends ViewDataBinding {

    public final ImageView tvIcon;
    public final TextView tvSummary;
    public final TextView tvTitle;

    public AdapterLibraryBinding(Object _bindingComponent, android.view.View _root, ImageView tvIcon, TextView tvSummary, TextView tvTitle) {
        super(_bindingComponent, _root, 0);
        this.tvIcon = tvIcon;
        this.tvSummary = tvSummary;
        this.tvTitle = tvTitle;
    }
}
