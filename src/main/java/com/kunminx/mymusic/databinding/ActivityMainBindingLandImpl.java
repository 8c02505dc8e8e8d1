/*
 * Landscape variant of the main activity binding that stores the view model but binds nothing from
 * it. setVm only assigns the field without touching mDirtyFlags or requesting a rebind,
 * onFieldChange ignores every field, and executeBindings merely clears the flags, so the drawer's
 * lock mode and open state are not changed by this binding.
 */
package com.kunminx.mymusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.kunminx.mymusic.q_bridge.q_state.Q_MainActivityViewModel;

public class ActivityMainBindingLandImpl extends ActivityMainBinding {

    public long mDirtyFlags;

    public ActivityMainBindingLandImpl(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, DrawerLayout dl) {
        super(bindingComponent, root, localFieldCount, dl);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag this class sets; it just makes hasPendingBindings
                // report true until the next executeBindings.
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
        if (2 == variableId) {
            setVm((Q_MainActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable Q_MainActivityViewModel Vm) {
        this.mVm = Vm;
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
    }
}
