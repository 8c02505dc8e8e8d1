/*
 * Builds the side drawer: a header that turns on a hidden flag after eight quick taps, and a list
 * of library entries shown through DrawerLibraryAdapter. The entries are built in onViewCreated in
 * a fixed order, and DrawerLibraryClickListener maps a click to an action by the row's position in
 * that order. The fragment also attaches the request view model's use case to its own lifecycle.
 */
package com.kunminx.mymusic.q_ui.q_page;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.kunminx.architecture.ui.adapter.SimpleBaseBindingAdapter;
import com.kunminx.mymusic.databinding.FragmentDrawerBinding;
import com.kunminx.mymusic.q_bridge.q_request.Q_InfoRequestViewModel;
import com.kunminx.mymusic.q_bridge.q_state.Q_DrawerViewModel;
import com.kunminx.mymusic.q_data.q_bean.Q_LibraryInfo;
import com.kunminx.mymusic.q_data.q_usecase.Q_TestUseCase;
import com.kunminx.mymusic.q_ui.q_base.Q_BaseFragment;
import com.kunminx.mymusic.q_util.Constants;
import com.kunminx.mymusic.q_util.Q_ToastUtils;
import com.music.downloader.free.dddpui.R;

import java.util.ArrayList;
import java.util.List;

public class DrawerFragment extends Q_BaseFragment {

    public FragmentDrawerBinding mBinding;
    public Q_InfoRequestViewModel mInfoRequestViewModel;

    public SimpleBaseBindingAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request view model is scoped to this fragment, so its use case survives view
        // recreation.
        mInfoRequestViewModel = ViewModelProviders.of(this).get(Q_InfoRequestViewModel.class);
        Q_DrawerViewModel viewModel = ViewModelProviders.of(this).get(Q_DrawerViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_drawer, container, false);
        mBinding = FragmentDrawerBinding.bind(rootView);
        // Tapping the header `tapCount` times within `time` ms turns on the hidden flag
        mBinding.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hits is a sliding window of the last `tapCount` tap times. Shifting left drops the
                // oldest, and the newest goes in the last slot.
                System.arraycopy(hits, 1, hits, 0, hits.length - 1);
                hits[hits.length - 1] = SystemClock.uptimeMillis();
                // hits[0] is the time of the eighth-latest tap. For example, with taps every 100
                // ms, the eighth tap lands 700 ms after the first, which is within 1000, so the
                // flag is set.
                if (hits[0] >= SystemClock.uptimeMillis() - time) {
                    // A fresh zero-filled array means eight new taps are needed before the flag
                    // can fire again.
                    hits = new long[tapCount];
                    Constants.isShowYT = true;
                    Q_ToastUtils.show("show");
                }
            }
        });
        return rootView;
    }

    public final int time = 1000;// 规定的时间
    public final int tapCount = 8;// 几连击
    /**
     * Holds tapCount slots, so changing tapCount also changes the window length used above.
     */
    public long[] hits = new long[tapCount];

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The use case is created only once per view model, so a recreated view reuses the same
        // instance.
        if (mInfoRequestViewModel.mTestUseCase == null) {
            mInfoRequestViewModel.mTestUseCase = new Q_TestUseCase();
        }
        // This observes the fragment's lifecycle, not the view's, so the use case is not tied to
        // view recreation.
        getLifecycle().addObserver(mInfoRequestViewModel.mTestUseCase);

        mAdapter = new DrawerLibraryAdapter(this, getContext());
        List<Q_LibraryInfo> libraryInfos = new ArrayList<>();
        Q_LibraryInfo info1 = new Q_LibraryInfo("Download", R.drawable.q_download_ico);
        Q_LibraryInfo info2 = new Q_LibraryInfo("Playlist", R.drawable.p_nav_playlist);
        Q_LibraryInfo info3 = new Q_LibraryInfo("Share", R.drawable.p_share_icon);
        Q_LibraryInfo info4 = new Q_LibraryInfo("Version Pro", R.drawable.p_nav_vip);

        libraryInfos.add(info1);
        libraryInfos.add(info2);
        libraryInfos.add(info3);
        // The Pro entry is left out when isShowJmd is true, giving three rows instead of four. Row
        // positions 0 to 3 must match the cases in DrawerLibraryClickListener.
        if (!Constants.isShowJmd(getContext())) {
            libraryInfos.add(info4);
        }
        // The list is replaced as a whole, and notifyDataSetChanged then rebinds every row.
        mAdapter.mList = libraryInfos;
        mBinding.rv.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

    }

    public abstract class ClickProxy {
    }
}
