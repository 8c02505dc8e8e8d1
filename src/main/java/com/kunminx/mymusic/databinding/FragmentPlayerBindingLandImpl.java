/*
 * Binds the landscape player screen's views to a player view model and a click proxy, pushing
 * observable values into the album art, the play/pause button and the seek bar. Setters,
 * observable-change callbacks and invalidateAll set bits in mDirtyFlags under the instance lock
 * and then request a rebind. executeBindings takes the flags, resets them to zero, and applies
 * only the view updates whose bits are set. The previous, play/pause and next buttons share one
 * callback method, told apart by an integer id, and act on the shared Q_PlayerManager.sManager. In
 * that click path the click proxy is only checked for null.
 */
package com.kunminx.mymusic.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.bumptech.glide.Glide;
import com.kunminx.mymusic.generated.callback.OnClickListener;
import com.kunminx.mymusic.q_bridge.q_state.Q_PlayerViewModel;
import com.kunminx.mymusic.q_player.Q_PlayerManager;
import com.kunminx.mymusic.q_ui.q_base.Q_AdapterBinding;
import com.kunminx.mymusic.q_ui.q_page.PlayerFragment;
import com.kunminx.mymusic.q_ui.q_view.ForegroundImageView;
import com.kunminx.mymusic.q_ui.q_view.LyricView;
import com.kunminx.mymusic.q_ui.q_view.PlayPauseView;
import com.kunminx.player.PlayerController;
import com.kunminx.player.helper.MediaPlayerHelper;
import com.music.downloader.free.dddpui.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class FragmentPlayerBindingLandImpl extends FragmentPlayerBinding implements OnClickListener.Listener {
    /**
     * Maps views that have an id but no binding tag to their slot in the array that mapBindings
     * fills: the lyric view goes to slot 6 and the icon container to slot 7.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Each listener forwards to _internalCallbackOnClick with its id: 1 for previous (mCallback3),
     * 2 for play/pause (mCallback4) and 3 for next (mCallback5).
     */
    public final OnClickListener mCallback4;
    public final OnClickListener mCallback5;
    public final OnClickListener mCallback3;
    /**
     * Pending-update bits: 0x1 cover image, 0x2 max seek duration, 0x4 placeholder, 0x8
     * is-playing, 0x10 seek position, 0x20 view model, 0x40 click proxy, 0x80 full rebind. Every
     * read and write happens inside synchronized(this).
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lyric_view, 6);
        sViewsWithIds.put(R.id.icon_container, 7);
    }

    public FragmentPlayerBindingLandImpl(View view, DataBindingComponent dataBindingComponent) {
        // mapBindings collects 8 views: tagged views by their tag index, and the two views in
        // sViewsWithIds by their id.
        this(dataBindingComponent, (View) view, (Object[]) ViewDataBinding.mapBindings(dataBindingComponent, view, 8, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) FragmentPlayerBindingLandImpl.sViewsWithIds));
    }

    private FragmentPlayerBindingLandImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArray) {
        // The 5 is the number of observables this binding can register, local ids 0 to 4 in
        // executeBindings. Views this layout does not provide are passed as null.
        super(dataBindingComponent, view, 5, (ForegroundImageView) objArray[1], null, null, null, null, (View) objArray[7], (LyricView) objArray[6], null, (MaterialIconView) objArray[4], (PlayPauseView) objArray[3], null, (MaterialIconView) objArray[2], (SeekBar) objArray[5], null, null, null, (CoordinatorLayout) objArray[0]);
        // The value -1 sets every bit, but invalidateAll below replaces it with 0x80.
        mDirtyFlags = -1;
        // Clears the tags that mapBindings used to locate these views.
        albumArt.setTag(null);
        next.setTag(null);
        playPause.setTag(null);
        previous.setTag(null);
        seekBottom.setTag(null);
        topContainer.setTag(null);

        setRootTag(view);

        mCallback4 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 3);
        mCallback3 = new OnClickListener(this, 1);

        // Schedules the first full bind, so every view receives its initial values.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int viewId) {
        switch (viewId) {
            case 1:
                if (mClick != null) {
                    Q_PlayerManager manager = Q_PlayerManager.sManager;
                    if (manager.mController.mPlayingInfoManager.mMusicAlbum != null) {
                        manager.playPrevious();
                    }
                }
                break;
            case 2:
                if (mClick != null) {
                    Q_PlayerManager manager = Q_PlayerManager.sManager;
                    PlayerController controller = manager.mController;
                    if (controller.mPlayingInfoManager.mMusicAlbum != null) {
                        Context context = manager.mContext;
                        // Toggle between pause and play depending on the current player state
                        if (MediaPlayerHelper.getInstance(context).getMediaPlayer().isPlaying()) {
                            controller.pauseAudio(context);
                        } else {
                            controller.playAudio(context);
                        }
                    }
                }
                break;
            case 3:
                if (mClick != null) {
                    Q_PlayerManager manager = Q_PlayerManager.sManager;
                    if (manager.mController.mPlayingInfoManager.mMusicAlbum != null) {
                        manager.getCurrentPlayingMusic();
                        manager.mController.playNext(manager.mContext);
                    }
                }
                break;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags under the lock means an update that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Q_PlayerViewModel vm = mVm;
        PlayerFragment.ClickProxy click = mClick;

        // These defaults apply when the view model or one of its observables is null: seek 0, max
        // 0, not playing, and no image or placeholder.
        int mSeekFromVm = 0;

        String mCoverImgFromVm = null;

        android.graphics.drawable.Drawable vmPlaceHolderGet = null;

        int mMaxSeekDurationFromVm = 0;

        boolean mIsPlayingFromVmGet = false;

        // The mask 0xbf covers every bit except the click proxy (0x40), so this block runs for any
        // change that needs values from the view model.
        if ((dirtyFlags & 0xbfL) != 0L) {
            ObservableField<String> vmCoverImg = null;
            ObservableField<android.graphics.drawable.Drawable> vmPlaceHolder = null;
            ObservableInt vmMaxSeekDuration = null;
            ObservableBoolean vmIsPlaying = null;
            ObservableInt vmCurrentSeekPosition = null;

            // The mask 0xa5 is full rebind, view model, placeholder or cover. The cover and
            // placeholder are read together because a single Glide call uses both.
            if ((dirtyFlags & 0xa5L) != 0L) {
                if (vm != null) {
                    vmCoverImg = vm.coverImg;
                    vmPlaceHolder = vm.placeHolder;
                }

                // Subscribes to each observable under its local id, so that later changes arrive
                // in onFieldChange with that id.
                updateRegistration(0, vmCoverImg);
                updateRegistration(2, vmPlaceHolder);

                if (vmCoverImg != null) {
                    mCoverImgFromVm = vmCoverImg.get();
                }

                if (vmPlaceHolder != null) {
                    vmPlaceHolderGet = vmPlaceHolder.get();
                }
            }

            // The mask 0xa2 is full rebind, view model or max seek duration (0x2).
            if ((dirtyFlags & 0xa2L) != 0L) {
                if (vm != null) {
                    vmMaxSeekDuration = vm.maxSeekDuration;
                }

                updateRegistration(1, vmMaxSeekDuration);

                if (vmMaxSeekDuration != null) {
                    mMaxSeekDurationFromVm = vmMaxSeekDuration.get();
                }
            }

            // The mask 0xa8 is full rebind, view model or is-playing (0x8).
            if ((dirtyFlags & 0xa8L) != 0L) {
                if (vm != null) {
                    vmIsPlaying = vm.isPlaying;
                }

                updateRegistration(3, vmIsPlaying);

                if (vmIsPlaying != null) {
                    mIsPlayingFromVmGet = vmIsPlaying.get();
                }
            }

            // The mask 0xb0 is full rebind, view model or seek position (0x10).
            if ((dirtyFlags & 0xb0L) != 0L) {
                if (vm != null) {
                    vmCurrentSeekPosition = vm.currentSeekPosition;
                }

                updateRegistration(4, vmCurrentSeekPosition);

                if (vmCurrentSeekPosition != null) {
                    mSeekFromVm = vmCurrentSeekPosition.get();
                }
            }
        }

        if ((dirtyFlags & 0xa5L) != 0L) {
            // Shows the placeholder drawable in albumArt until the cover image loads.
            Glide.with(albumArt.getContext()).load(mCoverImgFromVm).placeholder(vmPlaceHolderGet).into(albumArt);
        }

        // The button listeners are attached only on a full rebind, because they are final and
        // never change after construction.
        if ((dirtyFlags & 0x80L) != 0L) {
            next.setOnClickListener(mCallback5);
            playPause.setOnClickListener(mCallback4);
            previous.setOnClickListener(mCallback3);
        }

        if ((dirtyFlags & 0xa8L) != 0L) {
            Q_AdapterBinding.isPlaying(playPause, mIsPlayingFromVmGet);
        }

        if ((dirtyFlags & 0xa2L) != 0L) {
            seekBottom.setMax(mMaxSeekDurationFromVm);
        }

        // setMax runs earlier in the same pass, so a new position is not clamped against the old
        // maximum. For example, max 0→300 and progress 120 changing together end at 120, not 0.
        if ((dirtyFlags & 0xb0L) != 0L) {
            SeekBarBindingAdapter.setProgress(seekBottom, mSeekFromVm);
        }

        // The mask 0xc0 is click proxy or full rebind. The proxy doubles as the seek bar listener,
        // and a null proxy is passed through as it is.
        if ((dirtyFlags & 0xc0L) != 0L) {
            seekBottom.setOnSeekBarChangeListener(click);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x80 alone is enough: every mask in
            // executeBindings includes it.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Despite the parameter name, this receives the changed field id from onFieldChange. Only id 0
     * marks the cover dirty and returns true.
     */
    public final boolean onChangeVmCoverImg(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Sets the is-playing bit (0x8) only when the field id is 0.
     */
    public final boolean onChangeVmIsPlaying(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Sets the max-duration bit (0x2) only when the field id is 0.
     */
    public final boolean onChangeVmMaxSeekDuration(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Sets the placeholder bit (0x4) only when the field id is 0.
     */
    public final boolean onChangeVmPlaceHolder(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 cover, 1 max duration, 2
        // placeholder, 3 is-playing, 4 seek position. A true result means a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeVmCoverImg(fieldId);
            case 1:
                return onChangeVmMaxSeekDuration(fieldId);
            case 2:
                return onChangeVmPlaceHolder(fieldId);
            case 3:
                return onChangeVmIsPlaying(fieldId);
            case 4:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void setClick(PlayerFragment.ClickProxy click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        // The value 1 is the click variable's id, the same one setVariable maps to setClick.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void setVm(Q_PlayerViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((Q_PlayerViewModel) value);
        } else if (1 == variableId) {
            setClick((PlayerFragment.ClickProxy) value);
        } else variableSet = false;
        return variableSet;
    }
}
