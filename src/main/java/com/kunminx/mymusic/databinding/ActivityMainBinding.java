/*
 * Declares the main activity's binding: a drawer layout view and a main view model that subclasses
 * store through setVm.
 */
package com.kunminx.mymusic.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.kunminx.mymusic.q_bridge.q_state.Q_MainActivityViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {

    public Q_MainActivityViewModel mVm;
    public final DrawerLayout dl;

    /**
     * localFieldCount is passed through so each subclass chooses how many observables it watches.
     */
    public ActivityMainBinding(Object bindingComponent, android.view.View root, int localFieldCount, DrawerLayout dl) {
        super(bindingComponent, root, localFieldCount);

        this.dl = dl;
    }

    public abstract void setVm(@Nullable Q_MainActivityViewModel vm);
}
