package com.kunminx.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.kunminx.mymusic.dao.Preferences;
import com.kunminx.mymusic.q_bridge.q_callback.Q_SharedViewModel;
import com.kunminx.mymusic.q_feedback.FreeMusic;
import com.kunminx.mymusic.q_feedback.Q_GooglePlayerHelper;
import com.kunminx.mymusic.q_util.Constants;
import com.music.downloader.free.dddpui.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J2: the main screen's start-up and its back order. */
@RunWith(RobolectricTestRunner.class)
public class Q_MainActivityTest {
    final List<ActivityController<Q_MainActivity>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        Preferences.sInstance = null;
        Q_App.freeMusic = null;
        Constants.mActivity = null;
        Q_SharedViewModel.tagOfSecondaryPages.clear();
    }

    @After
    public void tearDown() {
        for (ActivityController<Q_MainActivity> c : controllers) c.pause().stop().destroy();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the frames of the drawer and panel animations (they move in computeScroll, called while drawing). */
    public static void frames(Activity a) {
        View decor = a.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            decor.draw(canvas);
        }
    }

    Q_MainActivity launch() {
        controllers.add(Robolectric.buildActivity(Q_MainActivity.class).setup());
        idle();
        return controllers.get(controllers.size() - 1).get();
    }

    @Test
    public void setsUpChannelUpdateDialogAdsAndPermissions() {
        FreeMusic f = Q_App.getFreeMusic();
        f.showUpdate = true;
        f.forcedUpdate = true;
        f.showAD = false;
        f.strategyAD = 3;
        f.promotionID = "com.example.pro";
        Q_MainActivity a = launch();
        assertNotNull(a.getSystemService(NotificationManager.class).getNotificationChannel("download"));
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(1950, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS)));

        DialogFragment update = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("updateAppDialogFromGoogle");
        assertTrue(update instanceof Q_GooglePlayerHelper.updateDialogFragment);
        assertFalse(update.isCancelable());
        ((AlertDialog) update.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(a).getNextStartedActivity();
        while (store.getData() == null) store = shadowOf(a).getNextStartedActivity(); // after the permission request
        assertEquals("market://details?id=com.example.pro", store.getDataString());

        assertNull(Constants.mActivity); // strategy 3: no ads on the first launch
        Q_MainActivity second = launch();
        assertSame(second, Constants.mActivity);
    }

    @Test
    public void backCollapsesPanelLeavesSearchClosesDrawerThenFinishes() {
        Q_MainActivity a = launch();
        DrawerLayout dl = a.mBinding.dl;
        SlidingUpPanelLayout panel = a.findViewById(R.id.sliding_layout);
        panel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        frames(a);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.getPanelState());
        a.onBackPressed();
        frames(a);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
        assertFalse(a.isFinishing());

        NavController nav = Navigation.findNavController(a, R.id.main_fragment_host);
        nav.navigate(R.id.action_mainFragment_to_searchFragment);
        idle();
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, dl.getDrawerLockMode(GravityCompat.START));
        a.onBackPressed();
        idle();
        assertEquals(R.id.mainFragment, nav.getCurrentDestination().getId());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, dl.getDrawerLockMode(GravityCompat.START));

        a.mSharedViewModel.openOrCloseDrawer.setValue(true);
        frames(a);
        assertTrue(dl.isDrawerOpen(GravityCompat.START));
        a.onBackPressed();
        frames(a);
        assertFalse(dl.isDrawerOpen(GravityCompat.START));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        idle();
        assertTrue(a.isFinishing());
    }
}
