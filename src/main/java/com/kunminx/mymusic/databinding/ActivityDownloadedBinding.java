/*
 * Declares the views of the downloaded-items screen and the click proxy that the concrete binding
 * wires to them. Subclasses pass the views in through the constructor, which stores them in final
 * fields, and implement setClick to store the proxy and schedule a rebind.
 */
package com.kunminx.mymusic.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.mymusic.q_util.Q_DownloadedActivity;

import net.steamcrafted.materialiconlib.MaterialIconView;

public abstract class ActivityDownloadedBinding extends ViewDataBinding {

    public final MaterialIconView btnBack;

    public final ImageButton copy;

    /**
     * Passes zero as the observed-field count, so no field of this binding is watched for changes.
     */
    public ActivityDownloadedBinding(Object _bindingComponent, android.view.View _root, MaterialIconView btnBack, ImageButton copy, FrameLayout downloadPage, ImageView nodownload, RecyclerView rvLocal) {
        super(_bindingComponent, _root, 0);
        this.btnBack = btnBack;
        this.copy = copy;
        this.downloadPage = downloadPage;
        this.nodownload = nodownload;
        this.rvLocal = rvLocal;
    }

    public Q_DownloadedActivity.ClickProxy mClick;

    public abstract void setClick(@Nullable Q_DownloadedActivity.ClickProxy click);

    public final FrameLayout downloadPage;
    public final ImageView nodownload;
    public final RecyclerView rvLocal;
}
