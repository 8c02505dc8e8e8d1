/*
 * Concrete drawer-fragment binding that accepts a view model and a click proxy but binds neither
 * to the views. setVariable casts variable id 2 to the drawer view model and id 1 to the click
 * proxy, so a value of the wrong type throws ClassCastException, and returns false for any other
 * id. invalidateAll sets bit 0x4, which executeBindings clears without updating the header or
 * list.
 */
package com.kunminx.mymusic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.mymusic.q_bridge.q_state.Q_DrawerViewModel;
import com.kunminx.mymusic.q_ui.q_page.DrawerFragment;
import com.music.downloader.free.dddpui.R;

public class FragmentDrawerBindingImpl extends FragmentDrawerBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Header and list ids take slots 1 and 2; the constructor receives those views directly.
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.header, 1);
        viewsWithIds.put(R.id.rv, 2);
        sViewsWithIds = viewsWithIds;
    }

    public long mDirtyFlags;

    public FragmentDrawerBindingImpl(@Nullable Object bindingComponent, @NonNull View root, ImageView header, RecyclerView rv) {
        super(bindingComponent, root, header, rv);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting a variable never touches mDirtyFlags, so only this call makes
                // hasPendingBindings true.
                mDirtyFlags = 0x4L;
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
        // Variables are type-checked but not kept by this binding.
        if (2 == variableId) {
            Q_DrawerViewModel vm = (Q_DrawerViewModel) variable;
        }
        else if (1 == variableId) {
            DrawerFragment.ClickProxy click = (DrawerFragment.ClickProxy) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes are never handled.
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
}
