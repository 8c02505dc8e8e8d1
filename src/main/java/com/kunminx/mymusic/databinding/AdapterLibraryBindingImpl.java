/*
 * Concrete library-item binding with no variables or observed fields: it only tracks a single
 * dirty bit. The constructor hands the views straight to the base class without calling
 * mapBindings, so the three id-to-slot entries in sViewsWithIds are not read here. executeBindings
 * clears the flags and updates no view.
 */
package com.kunminx.mymusic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.music.downloader.free.dddpui.R;

public class AdapterLibraryBindingImpl extends AdapterLibraryBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_icon, 1);
        viewsWithIds.put(R.id.tv_title, 2);
        viewsWithIds.put(R.id.tv_summary, 3);
        sViewsWithIds = viewsWithIds;
    }

    public long mDirtyFlags;

    public AdapterLibraryBindingImpl(@Nullable Object bindingComponent, @NonNull View root, ImageView tvIcon, TextView tvSummary, TextView tvTitle) {
        super(bindingComponent, root, tvIcon, tvSummary, tvTitle);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 only marks a pending rebind; hasPendingBindings stays true until
                // executeBindings resets it.
                mDirtyFlags = 0x1L;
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
        // Reports every variable id as set while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so every change report returns false.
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
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
