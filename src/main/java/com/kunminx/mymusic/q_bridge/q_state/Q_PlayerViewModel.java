/*
 * PlayerFragment copies the player controller's live data into these fields. Being observable,
 * each set reaches the bound views without a LiveData owner. Until the first update the numbers
 * are 0, isPlaying is false and the other fields are null.
 */
package com.kunminx.mymusic.q_bridge.q_state;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;

/**
 * State of the player panel, bound by fragment_player: the cover and its placeholder, the seek
 * bar's range and position (ms), and whether music plays.
 */
public class Q_PlayerViewModel extends ViewModel {
    public final ObservableField<String> coverImg = new ObservableField<>();
    public final ObservableField<Drawable> placeHolder = new ObservableField<>();
    public final ObservableInt maxSeekDuration = new ObservableInt();
    public final ObservableInt currentSeekPosition = new ObservableInt();
    public final ObservableBoolean isPlaying = new ObservableBoolean();
}
