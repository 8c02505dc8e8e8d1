/*
 * Application subclass that owns one ViewModelStore for the whole app, so activities that use
 * getAppViewModelProvider share view models that outlive them. It also lazily creates a single
 * FreeMusic instance. On creation it creates the store, keeps the application context, gives
 * WebView a per-process data directory on Android P and later, starts AppLovin with "max"
 * mediation, and then initializes Utils and the player manager.
 */
package com.kunminx.mymusic;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.kunminx.architecture.utils.Utils;
import com.kunminx.mymusic.q_feedback.FreeMusic;
import com.kunminx.mymusic.q_player.Q_PlayerManager;

public class Q_App extends Application implements ViewModelStoreOwner {

    public ViewModelProvider.AndroidViewModelFactory mFactory;
    public ViewModelStore mAppViewModelStore;
    /**
     * volatile so the double-checked locking in getFreeMusic publishes a fully built instance to
     * other threads.
     */
    public static volatile FreeMusic freeMusic;
    public static Context mContext;

    /**
     * The activity's application context must be a Q_App, or the cast fails; the provider uses the
     * app's store, not the activity's.
     */
    public static ViewModelProvider getAppViewModelProvider(Activity activity) {
        Q_App app = ((Q_App) activity.getApplicationContext());
        return new ViewModelProvider(app, app.getAppFactory(activity));
    }

    public static FreeMusic getFreeMusic() {
        if (freeMusic == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (FreeMusic.class) {
                if (freeMusic == null) {
                    freeMusic = new FreeMusic();
                }
            }
        }
        return freeMusic;
    }


    @NonNull
    @Override
    public final ViewModelStore getViewModelStore() {
        // Returns null if read before onCreate has run.
        return mAppViewModelStore;
    }

    private ViewModelProvider.Factory getAppFactory(Activity activity) {
        Application application = checkApplication(activity);
        // The factory is built once from the first activity's application and reused on every
        // later call.
        if (mFactory == null) {
            mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        }
        return mFactory;
    }


    private Application checkApplication(Activity activity) {
        Application application = activity.getApplication();
        // getApplication returns null until the activity is attached, which is the case this check
        // reports.
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }


    @Override
    public final void onCreate() {
        super.onCreate();
        mAppViewModelStore = new ViewModelStore();
        mContext = getApplicationContext();
        // Each process that uses WebView gets its own data directory suffix, taken from the name
        // of the running process whose pid matches this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = null;
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == Process.myPid()) {
                    processName = process.processName;
                    break;
                }
            }
            // If no running process matched, the suffix passed is null.
            WebView.setDataDirectorySuffix(processName);
        }
        // The mediation provider is set on the SDK instance before initialization starts.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // Nothing to do once the SDK is ready
            }
        });
        Utils.init(this);
        // The player manager gets the application context, not the Application itself.
        Q_PlayerManager.getInstance().init(getApplicationContext());

    }
}
