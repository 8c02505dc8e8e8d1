/*
 * Turns right swipes into drawer-open events and keeps a register of live secondary pages so the
 * drawer swipe can be turned off while any exist. One shared instance is both the lifecycle
 * observer of those pages and the touch listener of views. Pages register in onCreate and
 * unregister in onDestroy, each time pushing a new enable flag to the shared view model. On touch,
 * the down point is stored and compared with the up point to decide whether openDrawer emits.
 */
package com.kunminx.mymusic.q_ui.q_helper;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.kunminx.architecture.bridge.callback.UnPeekLiveData;
import com.kunminx.mymusic.q_bridge.q_callback.Q_SharedViewModel;
import com.kunminx.mymusic.q_ui.q_base.Q_BaseFragment;

public class Q_DrawerCoordinateHelper implements DefaultLifecycleObserver, View.OnTouchListener {
    /**
     * Because there is a single instance, downX and downY are shared by every view it listens to,
     * and the last ACTION_DOWN on any of them sets the start point for the next ACTION_UP.
     */
    public static final Q_DrawerCoordinateHelper sHelper = new Q_DrawerCoordinateHelper();
    public final UnPeekLiveData<Boolean> openDrawer = new UnPeekLiveData<>();
    public float downX, downY;

    private Q_DrawerCoordinateHelper() {
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // The owner must be a Q_BaseFragment or the cast below throws. The drawer swipe is enabled
        // only when the tag collection is empty.
        Q_SharedViewModel.tagOfSecondaryPages.add(owner.getClass().getSimpleName());
        boolean b = Q_SharedViewModel.tagOfSecondaryPages.size() == 0;
        ((Q_BaseFragment) owner).mSharedViewModel.enableSwipeDrawer.setValue(b);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Removal uses the same simple class name as onCreate, so each page class is tracked under
        // one key.
        Q_SharedViewModel.tagOfSecondaryPages.remove(owner.getClass().getSimpleName());
        boolean b = Q_SharedViewModel.tagOfSecondaryPages.size() == 0;
        ((Q_BaseFragment) owner).mSharedViewModel.enableSwipeDrawer.setValue(b);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float currentEventX = event.getX();
        float currentEventY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = currentEventX;
                downY = currentEventY;
                break;
            case MotionEvent.ACTION_UP:
                // Example: down at (100, 50), up at (140, 60) gives offsetX 40 and offsetY 10,
                // which opens the drawer, as does a purely horizontal swipe with offsetY 0.
                float offsetX = currentEventX - downX;
                float offsetY = currentEventY - downY;
                // A mostly horizontal swipe to the right opens the drawer
                if (Math.abs(offsetX) > 8
                        && Math.abs(offsetX) > Math.abs(offsetY)
                        && offsetX > 0) {
                    openDrawer.setValue(true);
                }
                break;
        }

        // The event is never consumed here
        return false;
    }
}
