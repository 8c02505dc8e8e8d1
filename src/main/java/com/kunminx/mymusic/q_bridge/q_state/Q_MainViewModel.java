/*
 * A ViewModel subclass with no fields or methods beyond its constructor, so it exposes no state.
 */
package com.kunminx.mymusic.q_bridge.q_state;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public class Q_MainViewModel extends ViewModel {

    public Q_MainViewModel() {
        new ObservableBoolean();
        new ObservableField<String>();
    }

}
