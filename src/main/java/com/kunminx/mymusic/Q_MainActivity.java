/*
 * Hosts the main navigation and drawer screen and wires it to the shared view model. Back presses
 * make a round trip: onBackPressed only posts closeSlidePanelIfExpanded, and handleBackPressed
 * runs later when activityCanBeClosedDirectly changes, through MainActivityObserver id 0. onCreate
 * also registers the download notification channel, decides whether to start ads and asks for
 * media or storage permissions. onPause and onResume forward to the analytics and ad SDKs.
 */
package com.kunminx.mymusic;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.ironsource.mediationsdk.IronSource;
import com.kunminx.mymusic.dao.AbstractPreference;
import com.kunminx.mymusic.dao.Preferences;
import com.kunminx.mymusic.databinding.ActivityMainBinding;
import com.kunminx.mymusic.q_bridge.q_state.Q_MainActivityViewModel;
import com.kunminx.mymusic.q_feedback.Q_GooglePlayerHelper;
import com.kunminx.mymusic.q_ui.q_base.Q_BaseActivity;
import com.kunminx.mymusic.q_util.Constants;
import com.kunminx.mymusic.q_util.Q_ToastUtils;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.music.downloader.free.dddpui.R;
import com.umeng.analytics.MobclickAgent;

public class Q_MainActivity extends Q_BaseActivity {

    public ActivityMainBinding mBinding;
    public Q_MainActivityViewModel mMainActivityViewModel;
    /**
     * Guards onWindowFocusChanged so that timeToAddSlideListener is posted only on the first focus
     * change of this instance.
     */
    public boolean isListened = false;

    void handleBackPressed() {
        NavController navController = Navigation.findNavController(this, R.id.main_fragment_host);

        if ((navController.getCurrentDestination()!= null &&
                navController.getCurrentDestination().getId() != R.id.mainFragment)) {
            navController.navigateUp();
        }else {
            if (mBinding.dl != null && mBinding.dl.isDrawerOpen(GravityCompat.START)) {
                mBinding.dl.closeDrawer(GravityCompat.START);
            } else {
                // super.onBackPressed skips this class's override, so it does not post
                // closeSlidePanelIfExpanded again and the press does not loop back.
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onBackPressed() {
        mSharedViewModel.closeSlidePanelIfExpanded.setValue(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainActivityViewModel = ViewModelProviders.of(this).get(Q_MainActivityViewModel.class);
        // Static holders: the application context is kept for toasts and downloads, while
        // Constants keeps this activity itself.
        Q_ToastUtils.sContext = getApplicationContext();
        Constants.activity = this;
        FileDownloadHelper.holdContext(getApplicationContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationApi.createDownloadChannel();
            NotificationApi.setChannelDescription(channel);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mBinding.setLifecycleOwner(this);
        mBinding.setVm(mMainActivityViewModel);
        // showUpdate comes from the config parsed in Q_WelcomeActivity, and the isFinishing check
        // stops the dialog from being shown on an activity that is already closing.
        if (Q_App.getFreeMusic().showUpdate &&!isFinishing()) {
            new Q_GooglePlayerHelper.updateDialogFragment().show(getSupportFragmentManager(), "updateAppDialogFromGoogle");
        }


        mSharedViewModel.activityCanBeClosedDirectly.observe(this, new MainActivityObserver(this,0));
        mSharedViewModel.openOrCloseDrawer.observe(this, new MainActivityObserver(this,1));
        mSharedViewModel.enableSwipeDrawer.observe(this, new MainActivityObserver(this,2));

        // With strategyAD 3, ads start only from the second launch. The first run reads
        // key_is_first as its default true and skips initAd, then stores false, so the next
        // onCreate sees false and calls initAd.
        if (Q_App.getFreeMusic().strategyAD != 3) {
            Constants.initAd(this);
        }else {
            // on the first launch the ads are not initialised
            if (!Preferences.getIns(this).mSettings.getBoolean("key_is_first", true)){
                Constants.initAd(this);
            }
            AbstractPreference ins = Preferences.getIns(this);
            ins.mEditor.putBoolean("key_is_first", false);
            ins.mEditor.apply();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals 0 only
                // when both are granted. For example, granted plus denied gives -1, and both
                // permissions are requested again.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) + ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    ApiCompat.requestMainPermissions(this, new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS});
                }
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ApiCompat.requestMainPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                }

            }

        }

    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        IronSource.onResume(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!isListened) {
            mSharedViewModel.timeToAddSlideListener.setValue(true);
            isListened = true;
        }

    }

}
