/*
 * openDrawer starts empty, so nothing is sent to the drawer at start. allowDrawerOpen starts true,
 * which keeps the swipe on.
 */
package com.kunminx.mymusic.q_bridge.q_state;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the main screen's drawer, bound by activity_main: openDrawer opens or closes it,
 * allowDrawerOpen unlocks the swipe (on until a secondary page turns it off).
 */
public class Q_MainActivityViewModel extends ViewModel {
    public final MutableLiveData<Boolean> openDrawer = new MutableLiveData<>();
    public final MutableLiveData<Boolean> allowDrawerOpen = new MutableLiveData<>(true);
}
