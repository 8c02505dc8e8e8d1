/*
 * The constructor takes one slot per view in the player layout but keeps only six as fields;
 * iconContainer, lyricView and the absent slots are taken and dropped. mVm and mClick are the
 * fields for the values given to setVm and setClick, which the concrete binding implements. bind
 * goes through ViewDataBinding.bind with the default component and this layout id, so it reaches
 * DataBinderMapperImpl.
 */
package com.kunminx.mymusic.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.kunminx.mymusic.q_bridge.q_state.Q_PlayerViewModel;
import com.kunminx.mymusic.q_ui.q_page.PlayerFragment;
import com.kunminx.mymusic.q_ui.q_view.ForegroundImageView;
import com.kunminx.mymusic.q_ui.q_view.LyricView;
import com.kunminx.mymusic.q_ui.q_view.PlayPauseView;
import com.music.downloader.free.dddpui.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * Binding of fragment_player: the views come in the alphabetical order of their names. The
 * layout in this project has only the named ones; the nulls of FragmentPlayerBindingLandImpl fill
 * the places of views it lacks.
 */
public abstract class FragmentPlayerBinding extends ViewDataBinding {
    public final ForegroundImageView albumArt;
    public final MaterialIconView next;
    public final PlayPauseView playPause;
    public final MaterialIconView previous;
    public final SeekBar seekBottom;
    public final CoordinatorLayout topContainer;
    public Q_PlayerViewModel mVm;
    public PlayerFragment.ClickProxy mClick;

    public FragmentPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, ForegroundImageView albumArt,
                                 View absent1, View absent2, View absent3, View absent4, View iconContainer, LyricView lyricView,
                                 View absent5, MaterialIconView next, PlayPauseView playPause, View absent6, MaterialIconView previous,
                                 SeekBar seekBottom, View absent7, View absent8, View absent9, CoordinatorLayout topContainer) {
        // _localFieldCount is the number of observable values the binding can watch, passed up
        // unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.albumArt = albumArt;
        this.next = next;
        this.playPause = playPause;
        this.previous = previous;
        this.seekBottom = seekBottom;
        this.topContainer = topContainer;
    }

    public abstract void setVm(@Nullable Q_PlayerViewModel vm);

    public abstract void setClick(@Nullable PlayerFragment.ClickProxy click);

    public static FragmentPlayerBinding bind(View view) {
        // The view must be the root of an inflated fragment_player. The cast holds because the
        // mapper makes only the Land subclass for this layout.
        return (FragmentPlayerBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_player);
    }
}
