/*
 * Base activity that rescales the horizontal density used for text, draws content under a
 * transparent status bar, obtains the shared view model and reports pause and resume to the
 * analytics agent. Every resources lookup recomputes xdpi and also writes it into the
 * application's display metrics.
 */
package com.kunminx.mymusic.q_ui.q_base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.kunminx.architecture.utils.AdaptScreenUtils;
import com.kunminx.architecture.utils.Utils;
import com.kunminx.mymusic.Q_App;
import com.kunminx.mymusic.q_bridge.q_callback.Q_SharedViewModel;
import com.umeng.analytics.MobclickAgent;

public class Q_BaseActivity extends AppCompatActivity {
    public Q_SharedViewModel mSharedViewModel;
    @Override
    public Resources getResources() {

        // Orientation is read from the application's resources, not from this activity's
        // configuration.
        int orientation = Utils.getApp().getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            Resources res= super.getResources();

            // Portrait scales by width against 360: a 1080 px wide screen gives xdpi = 1080 × 72 /
            // 360 = 216.
            DisplayMetrics metrics= AdaptScreenUtils.getDisplayMetrics(res);

            // 默认像素密度
            float pt = 72;

            // 适配目标像素密度
            float val = 360;

            // 按照适配和默认像素密度比值调节字体大小
            metrics.xdpi = metrics.widthPixels * pt / val;

            // 更新全局application像素密度
            Utils.getApp().getResources().getDisplayMetrics().xdpi = metrics.xdpi;

            return res;
        } else {
            // 横屏
            Resources res= super.getResources();

            // Landscape scales by height against 640: a 1080 px height gives 1080 × 72 / 640 =
            // 121.5.
            DisplayMetrics metrics= AdaptScreenUtils.getDisplayMetrics(res);

            // 默认像素密度
            float pt = 72;

            // 适配目标像素密度
            float val = 640;

            // 按照适配和默认像素密度比值调节字体大小
            metrics.xdpi = metrics.heightPixels * pt / val;

            // 更新全局application像素密度
            Utils.getApp().getResources().getDisplayMetrics().xdpi = metrics.xdpi;

            return res;
        }


    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int version = Build.VERSION.SDK_INT;
        Window w = getWindow();
        // Lets the window paint the system bar backgrounds, which setStatusBarColor needs in order
        // to take effect.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); if (version >= Build.VERSION_CODES.M) {
            // Because & binds tighter than |, this keeps only the light-status-bar bit of the
            // current flags and adds layout-stable and layout-fullscreen, so content extends under
            // the status bar.
            w.getDecorView().setSystemUiVisibility(w.getDecorView().getSystemUiVisibility() &View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } // finally change the color
        // A fully transparent colour lets content draw under the status bar.
        w.setStatusBarColor(Color.TRANSPARENT);

        ViewGroup contentView=findViewById(Window.ID_ANDROID_CONTENT);
        // Reuses a tagged placeholder already in the content frame, so running setup again adds no
        // second one.
        View statusBarView = contentView.findViewWithTag("TAG_STATUS_BAR");
        if(statusBarView!=null){
            if (statusBarView.getVisibility() == View.GONE) {
                statusBarView.setVisibility(View.VISIBLE);
            }
            statusBarView.setBackgroundColor(Color.TRANSPARENT);
        }else {
            statusBarView = new View(this);
            Resources system = Resources.getSystem();
            // Height comes from the platform status_bar_height dimension, so the placeholder
            // matches the real bar.
            int statusBarHeight = system.getDimensionPixelSize(system.getIdentifier("status_bar_height", "dimen", "android"));
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setLayoutParams(layoutParams);
            statusBarView.setBackgroundColor(Color.TRANSPARENT);
            statusBarView.setTag("TAG_STATUS_BAR");
            contentView.addView(statusBarView);
        }

            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = window.getDecorView();
                // Runs after the flags above, so on API 23 and up the light-status-bar bit kept
                // there is cleared here.
                if (decorView != null) {
                    //清除浅色状态栏标志 状态栏图标为浅色
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }




        // Obtained through Q_App's provider with this activity; Q_BaseFragment reads it the same
        // way.
        mSharedViewModel = Q_App.getAppViewModelProvider(this).get(Q_SharedViewModel.class);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded to the analytics agent in step with the lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
