/*
 * Every event is an UnPeekLiveData, so a page that starts observing later does not replay an old
 * request such as closing the drawer. The Boolean values mostly just mark that the event came.
 */
package com.kunminx.mymusic.q_bridge.q_callback;

import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.bridge.callback.UnPeekLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide events between the main activity and its pages (obtained through Q_App's store).
 * tagOfSecondaryPages names the secondary pages open now; the drawer swipe is on only while it is empty.
 */
public class Q_SharedViewModel extends ViewModel {
    /**
     * Static, so one list is shared by every instance and lives for the whole process.
     */
    public static final List<String> tagOfSecondaryPages = new ArrayList<>();

    public final UnPeekLiveData<Boolean> timeToAddSlideListener = new UnPeekLiveData<>();
    public final UnPeekLiveData<Boolean> closeSlidePanelIfExpanded = new UnPeekLiveData<>();
    public final UnPeekLiveData<Boolean> activityCanBeClosedDirectly = new UnPeekLiveData<>();
    public final UnPeekLiveData<Boolean> openOrCloseDrawer = new UnPeekLiveData<>();
    public final UnPeekLiveData<Boolean> enableSwipeDrawer = new UnPeekLiveData<>();
}
