/*
 * Base fragment that keeps its host activity and the shared view model, and fetches that model
 * again shortly after each transition animation is created.
 */
package com.kunminx.mymusic.q_ui.q_base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.kunminx.mymusic.Q_App;
import com.kunminx.mymusic.q_bridge.q_callback.Q_SharedViewModel;

public class Q_BaseFragment extends Fragment {
    /**
     * Static, so one Handler serves every instance; built without a Looper, it binds to the thread
     * that first loads the class.
     */
    public static final Handler sHandler = new Handler();
    public Q_SharedViewModel mSharedViewModel;
    public AppCompatActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = ((AppCompatActivity) context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs mActivity from onAttach, which the lifecycle runs first.
        mSharedViewModel = Q_App.getAppViewModelProvider(mActivity).get(Q_SharedViewModel.class);
    }
    // 转场动画开始后延迟重新获取共享 ViewModel
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The refetch runs 280 ms later whether or not an animation exists; super's result is
        // returned unchanged.
        sHandler.postDelayed(() -> mSharedViewModel = Q_App.getAppViewModelProvider(mActivity).get(Q_SharedViewModel.class),  280);
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

}
