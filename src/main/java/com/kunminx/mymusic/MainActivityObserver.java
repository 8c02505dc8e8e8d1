/*
 * Routes LiveData changes by an integer id fixed at construction. Ids 0 to 2 treat the target as
 * Q_MainActivity and either handle back navigation or copy the Boolean into the drawer-open or
 * drawer-allowed fields. Any other id treats the target as MainFragment and requests a drawer
 * toggle. A target of the wrong type for its id fails with ClassCastException.
 */
package com.kunminx.mymusic;

import androidx.lifecycle.Observer;

import com.kunminx.mymusic.q_ui.q_page.MainFragment;

final class MainActivityObserver implements Observer {
    private final Object target;
    private final int observerId;

    public MainActivityObserver(Object target, int observerId) {
        this.observerId = observerId;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
            switch (observerId){
                case 0:
                    //o is aBoolean
                    ((Q_MainActivity)target).handleBackPressed();
                    break;
                case 1:
                    ((Q_MainActivity)target).mMainActivityViewModel.openDrawer.setValue((Boolean) o);
                    break;
                case 2:
                    ((Q_MainActivity)target).mMainActivityViewModel.allowDrawerOpen.setValue((Boolean) o);
                    break;
                default:
                    ((MainFragment)target).mSharedViewModel.openOrCloseDrawer.setValue(true);
                    break;
            }
    }
}
