/*
 * A ViewModel subclass with no fields or methods beyond its constructor.
 */
package com.kunminx.mymusic.q_bridge.q_state;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public  class Q_DrawerViewModel extends ViewModel {

    public Q_DrawerViewModel() {
        new ObservableField<String>();
    }

}
