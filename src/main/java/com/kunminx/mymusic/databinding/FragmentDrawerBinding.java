/*
 * Declares the drawer fragment's binding, holding a header image and a recycler view list, with a
 * static bind that attaches an existing view to the fragment_drawer layout.
 */
package com.kunminx.mymusic.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.music.downloader.free.dddpui.R;

public abstract class FragmentDrawerBinding extends ViewDataBinding {

    public static final int clinitFlag;
    static {
        clinitFlag = 0;
    }

    public final ImageView header;
    public final RecyclerView rv;

    public FragmentDrawerBinding(Object _bindingComponent, android.view.View _root, ImageView header, RecyclerView rv) {
        super(_bindingComponent, _root, 0);
        this.header = header;
        this.rv = rv;
    }

    public static FragmentDrawerBinding bind(View view) {
        // Uses the default binding component; the cast relies on the layout producing this binding
        // type.
        return (FragmentDrawerBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_drawer);
    }
}
