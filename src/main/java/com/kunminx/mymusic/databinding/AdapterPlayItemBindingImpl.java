/*
 * Concrete play-row binding that keeps only a dirty bit and binds no data to the views it
 * receives. sViewsWithIds assigns slots 1 to 5 to the cover, title, artist, play-status and
 * download ids; the play-status view has no field in the base class. The constructor passes the
 * views on without mapping, so row content is not set by this class.
 */
package com.kunminx.mymusic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.music.downloader.free.dddpui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdapterPlayItemBindingImpl extends AdapterPlayItemBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_cover, 1);
        viewsWithIds.put(R.id.tv_title, 2);
        viewsWithIds.put(R.id.tv_artist, 3);
        viewsWithIds.put(R.id.iv_play_status, 4);
        viewsWithIds.put(R.id.iv_download, 5);
        sViewsWithIds = viewsWithIds;
    }

    public long mDirtyFlags;

    public AdapterPlayItemBindingImpl(@Nullable Object bindingComponent, @NonNull View root, CircleImageView ivCover, ImageButton ivDownload, ConstraintLayout rootView, TextView tvArtist, TextView tvTitle) {
        super(bindingComponent, root, ivCover, ivDownload, rootView, tvArtist, tvTitle);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll sets bit 0x1 and asks for a rebind; executeBindings later clears
                // it without touching any view.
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
        // Any variable id is reported as set and then dropped.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change is handled.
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
