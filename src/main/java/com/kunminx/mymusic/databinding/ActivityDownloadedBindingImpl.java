/*
 * Binds the downloaded-items layout: it maps the inflated views into the base fields, attaches two
 * click listeners, and routes their clicks to the current click proxy. Each bit in mDirtyFlags
 * records what must be rebound; setClick sets bit 0x1, invalidateAll sets 0x2, and executeBindings
 * takes and clears the bits under the lock. Only bit 0x2 attaches the listeners, because each
 * click reads mClick at the moment it happens, so a new proxy needs no reattaching.
 */
package com.kunminx.mymusic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.mymusic.generated.callback.OnClickListener;
import com.kunminx.mymusic.q_util.Q_DownloadedActivity;
import com.music.downloader.free.dddpui.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class ActivityDownloadedBindingImpl extends ActivityDownloadedBinding implements com.kunminx.mymusic.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout ids mapped to binding slots; slots 4 and 5 (bar and title) are filled but not kept in
     * any field.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nodownload, 3);
        sViewsWithIds.put(R.id.bar, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.rv_local, 6);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public ActivityDownloadedBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills an array of 7 slots: slot 0 is the root frame, 1 and 2 the back and
        // copy buttons, 3 the no-download image and 6 the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityDownloadedBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialIconView) bindings[1]
            , (ImageButton) bindings[2]
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[6]
            );
        this.btnBack.setTag(null);
        this.copy.setTag(null);
        this.downloadPage.setTag(null);
        setRootTag(root);

        // Source ids 1 and 2 are the ids _internalCallbackOnClick switches on: 1 for back, 2 for
        // copy.
        mCallback1 = new com.kunminx.mymusic.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.kunminx.mymusic.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the click proxy, is accepted; any other id returns false without
        // change.
        if (1 == variableId) {
            setClick((Q_DownloadedActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable Q_DownloadedActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll; a setClick alone (bit 0x1) attaches nothing.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnBack.setOnClickListener(mCallback1);
            this.copy.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // A click with no proxy set does nothing, since both cases check their copy of mClick for
        // null first.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                Q_DownloadedActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // Back closes the activity held by the proxy.
                    click.activity.finish();
                }
                break;
            }
            case 2: {
                // click
                Q_DownloadedActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // The copy button delegates to the proxy's copy method.
                    click.copy();
                }
                break;
            }
        }
    }
    public  final com.kunminx.mymusic.generated.callback.OnClickListener mCallback1;
    public  final com.kunminx.mymusic.generated.callback.OnClickListener mCallback2;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
