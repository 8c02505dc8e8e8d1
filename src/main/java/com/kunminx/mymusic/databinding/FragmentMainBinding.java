/*
 * Declares the main fragment's binding: a flow layout, two image buttons, two material icons for
 * menu and search, an app-name text view, and the click proxy field. Subclasses implement setClick
 * to store the proxy; the base passes zero observed fields, so nothing here watches data. The
 * static bind attaches an already-inflated view using the default component and the fragment_main
 * layout.
 */
package com.kunminx.mymusic.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.kunminx.mymusic.q_ui.q_page.MainFragment;
import com.kunminx.mymusic.q_ui.q_view.Q_FlowLayout;
import com.music.downloader.free.dddpui.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public abstract class FragmentMainBinding extends ViewDataBinding {

    public static final int clinitFlag;
    static {
        clinitFlag = 0;
    }

    public final Q_FlowLayout flowLayout;
    public final ImageButton iMenu;
    public final ImageButton ivIcon;
    public final MaterialIconView ivMenu;
    public final MaterialIconView ivSearch;
    public final TextView tvApp;

    public FragmentMainBinding(Object _bindingComponent, android.view.View _root, Q_FlowLayout flowLayout, ImageButton iMenu, ImageButton ivIcon, MaterialIconView ivMenu, MaterialIconView ivSearch, TextView tvApp) {
        super(_bindingComponent, _root, 0);
        this.flowLayout = flowLayout;
        this.iMenu = iMenu;
        this.ivIcon = ivIcon;
        this.ivMenu = ivMenu;
        this.ivSearch = ivSearch;
        this.tvApp = tvApp;
    }

    public MainFragment.ClickProxy mClick;

    public abstract void setClick(@Nullable MainFragment.ClickProxy click);

    public static FragmentMainBinding bind(View view) {
        // The result is cast, so a binding of a different class raises ClassCastException.
        return (FragmentMainBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_main);
    }
}
