/*
 * Keeps the main drawer in step with two LiveData values of the view model: allowDrawerOpen sets
 * the lock mode and openDrawer opens or closes the start drawer. setVm marks bit 0x4, LiveData
 * changes arrive through onFieldChange and mark 0x1 or 0x2, invalidateAll sets 0x8, and
 * executeBindings reads and clears the bits under the lock. Each LiveData is re-registered in slot
 * 0 or 1 every time it is re-read, so a new model is watched after the next rebind.
 */
package com.kunminx.mymusic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.kunminx.mymusic.q_bridge.q_state.Q_MainActivityViewModel;
import com.music.downloader.free.dddpui.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.sliding_layout, 1);
        sViewsWithIds = viewsWithIds;
    }

    public long mDirtyFlags;

    public ActivityMainBindingImpl(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, DrawerLayout dl) {
        super(bindingComponent, root, localFieldCount, dl);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is included in both masks 0xd and 0xe, so a full invalidation refreshes
                // both drawer settings.
                mDirtyFlags = 0x8L;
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
        // Only variable id 2, the view model, is accepted.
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
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots used in updateLiveDataRegistration: 0 for openDrawer, 1
        // for allowDrawerOpen.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOpenDrawer(fieldId);
            case 1 :
                return onChangeVmAllowDrawerOpen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVmOpenDrawer(int fieldId) {
        // Only fieldId 0 marks the bit and returns true; other ids leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAllowDrawerOpen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmAllowDrawerOpen, int fieldId) {
        // Marks bit 0x2 so the next executeBindings updates only the lock mode.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        boolean vmOpenDrawerGetValue = false;
        boolean vmAllowDrawerOpenGetValue = false;
        com.kunminx.mymusic.q_bridge.q_state.Q_MainActivityViewModel vm = mVm;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmOpenDrawer = null;
        java.lang.Boolean vmAllowDrawerOpenValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmAllowDrawerOpen = null;
        java.lang.Boolean vmOpenDrawerValue = null;

        // 0xf covers all four bits; with no bit set nothing is read or registered.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is openDrawer, vm and full invalidation (0x1|0x4|0x8). Example: after setVm the
            // flags are 0x4, and 0x4 & 0xd and 0x4 & 0xe are both nonzero, so both values are
            // re-read.
            if ((dirtyFlags & 0xdL) != 0) {

                if (vm != null) {
                    // read vm.openDrawer
                    vmOpenDrawer = vm.openDrawer;
                }
                updateLiveDataRegistration(0, vmOpenDrawer);

                if (vmOpenDrawer != null) {
                    // read vm.openDrawer.getValue()
                    vmOpenDrawerValue = vmOpenDrawer.getValue();
                }

                // safeUnbox turns a null value into false, so a missing model or unset value reads
                // as false.
                vmOpenDrawerGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmOpenDrawerValue);
            }
            // 0xe is allowDrawerOpen, vm and full invalidation; a change of allowDrawerOpen alone
            // (0x2) skips the openDrawer read, since 0x2 & 0xd is zero.
            if ((dirtyFlags & 0xeL) != 0) {

                if (vm != null) {
                    // read vm.allowDrawerOpen
                    vmAllowDrawerOpen = vm.allowDrawerOpen;
                }
                updateLiveDataRegistration(1, vmAllowDrawerOpen);

                if (vmAllowDrawerOpen != null) {
                    // read vm.allowDrawerOpen.getValue()
                    vmAllowDrawerOpenValue = vmAllowDrawerOpen.getValue();
                }

                vmAllowDrawerOpenGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmAllowDrawerOpenValue);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // True unlocks the drawer; false, including a null value, locks it closed.
            dl.setDrawerLockMode(vmAllowDrawerOpenGetValue ? androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED : androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            if(vmOpenDrawerGetValue && !dl.isDrawerOpen(androidx.core.view.GravityCompat.START)){
                dl.openDrawer(androidx.core.view.GravityCompat.START);
            }
            else{
                dl.closeDrawer(androidx.core.view.GravityCompat.START);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.openDrawer
        flag 1 (0x2L): vm.allowDrawerOpen
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
