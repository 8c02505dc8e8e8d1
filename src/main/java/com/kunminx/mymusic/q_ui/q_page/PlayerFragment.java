/*
 * The view model is created in onCreate and scoped to the fragment, so it outlives the view;
 * onCreateView binds it and a ClickProxy to the inflated layout. onViewCreated copies the shared
 * controller's live data into the view model. It also answers two shared events about the
 * activity's sliding panel, all tied to the view's lifecycle so the observers end with the view.
 */
package com.kunminx.mymusic.q_ui.q_page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.kunminx.mymusic.databinding.FragmentPlayerBinding;
import com.kunminx.mymusic.q_bridge.q_callback.Q_SharedViewModel;
import com.kunminx.mymusic.q_bridge.q_state.Q_PlayerViewModel;
import com.kunminx.mymusic.q_player.Q_PlayerManager;
import com.kunminx.mymusic.q_ui.q_base.Q_BaseFragment;
import com.kunminx.player.PlayerController;
import com.music.downloader.free.dddpui.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * The player panel in the main screen's sliding layout: cover, play/pause, previous, next and the
 * seek bar, kept in step with what Q_PlayerManager plays.
 */
public class PlayerFragment extends Q_BaseFragment {
    public FragmentPlayerBinding mBinding;
    public Q_PlayerViewModel mPlayerViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPlayerViewModel = ViewModelProviders.of(this).get(Q_PlayerViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_player, container, false);
        // bind goes through DataBinderMapperImpl, so mBinding is a FragmentPlayerBindingLandImpl.
        mBinding = FragmentPlayerBinding.bind(rootView);
        mBinding.setClick(new ClickProxy());
        mBinding.setVm(mPlayerViewModel);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The placeholder is set before the observers below, so it is in place when the first
        // cover arrives.
        mPlayerViewModel.placeHolder.set(ContextCompat.getDrawable(mActivity, R.drawable.q_player_cover));

        // The controller belongs to the manager singleton, so the panel follows whatever any
        // screen started playing.
        PlayerController controller = Q_PlayerManager.sManager.mController;
        controller.changeMusicLiveData.observe(getViewLifecycleOwner(), music -> mPlayerViewModel.coverImg.set(music.getCoverImg()));
        // pauseLiveData reports whether playback is paused, hence the negation: paused true gives
        // isPlaying false.
        controller.pauseLiveData.observe(getViewLifecycleOwner(), paused -> mPlayerViewModel.isPlaying.set(!paused));
        // Duration becomes the seek bar's maximum and position its progress, both in the same
        // unit.
        controller.durationLiveData.observe(getViewLifecycleOwner(), duration -> mPlayerViewModel.maxSeekDuration.set(duration));
        controller.positionLiveData.observe(getViewLifecycleOwner(), position -> mPlayerViewModel.currentSeekPosition.set(position));

        mSharedViewModel.timeToAddSlideListener.observe(getViewLifecycleOwner(), aBoolean -> {
            // The sliding layout is in the activity's view, so it is looked up there, and only
            // once the activity signals it.
            SlidingUpPanelLayout sliding = mActivity.findViewById(R.id.sliding_layout);
            // While the panel is open it counts as a secondary page: the drawer swipe is off.
            sliding.addPanelSlideListener(new SlidingUpPanelLayout.SimplePanelSlideListener() {
                @Override
                public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                    // Example: collapsed with no secondary page gives true, expanded gives false,
                    // and collapsed while one secondary page is open gives false.
                    mSharedViewModel.enableSwipeDrawer.setValue(newState == SlidingUpPanelLayout.PanelState.COLLAPSED
                            && Q_SharedViewModel.tagOfSecondaryPages.size() == 0);
                }
            });
        });

        // Back first closes the open panel; only a closed one lets the activity go on with back.
        mSharedViewModel.closeSlidePanelIfExpanded.observe(getViewLifecycleOwner(), aBoolean -> {
            SlidingUpPanelLayout sliding = mActivity.findViewById(R.id.sliding_layout);
            if (sliding.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                sliding.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else {
                // The panel state is not changed on this path; the event goes back to the activity
                // through the shared model.
                mSharedViewModel.activityCanBeClosedDirectly.setValue(true);
            }
        });
    }

    /**
     * The binding's buttons act on Q_PlayerManager themselves; the seek bar moves the track to
     * where it is let go.
     */
    public class ClickProxy implements SeekBar.OnSeekBarChangeListener {

        /**
         * Progress is not sent while dragging; the track changes only on release.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Q_PlayerManager manager = Q_PlayerManager.sManager;
            // getProgress lies in the seek bar's range, which is maxSeekDuration, so it is the
            // target position. The manager's mContext must have been set by init.
            manager.mController.setSeek(manager.mContext, seekBar.getProgress());
        }
    }
}
