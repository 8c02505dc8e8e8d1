/*
 * Drives Q_MainActivity under Robolectric. One test checks the notification channel, the
 * permission request, the forced-update dialog and the launch-count ad rule from the config; the
 * other walks back presses through panel, search page, drawer and finish. Static state is cleared
 * before and after each test, and every activity from launch is torn down afterwards; idle is
 * shared with AppStartTest.
 */
package com.kunminx.mymusic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.DialogInterface;
import android.graphics.*;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.kunminx.mymusic.dao.Preferences;
import com.kunminx.mymusic.q_bridge.q_callback.Q_SharedViewModel;
import com.kunminx.mymusic.q_feedback.*;
import com.kunminx.mymusic.q_util.*;
import com.music.downloader.free.dddpui.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.*;

/** The main screen's start-up and its back order. */
@RunWith(RobolectricTestRunner.class)
public class Q_MainActivityTest {
    /**
     * Every activity from launch, so tearDown can pause, stop and destroy each in turn.
     */
    final List<ActivityController<Q_MainActivity>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        reset();
    }

    /** Statics that outlive a test in Robolectric's sandbox. */
    public static void reset() {
        // Nulling these makes the next access build them again instead of carrying one test's
        // settings into the next.
        Preferences.sInstance = null;
        Q_App.freeMusic = null;
        Constants.mActivity = null;
        Constants.isShowYT = false;
        Q_SharedViewModel.tagOfSecondaryPages.clear();
        Q_ToastUtils.sToast = null;
    }

    /** Starts the main screen as the welcome screen does; the caller destroys it. */
    public static ActivityController<Q_MainActivity> start() {
        // setup runs create, start, post-create, resume and visible, so the activity is laid out
        // and interactive.
        ActivityController<Q_MainActivity> c = Robolectric.buildActivity(Q_MainActivity.class).setup();
        idle();
        while (shadowOf(c.get()).getNextStartedActivity() != null) ; // the permission request
        return c;
    }

    @After
    public void tearDown() {
        for (ActivityController<Q_MainActivity> c : controllers) c.pause().stop().destroy();
        reset();
    }

    public static void idle() {
        // Advances the paused main looper by one second, running every task due in that time,
        // delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the frames of the drawer and panel animations (they move in computeScroll, called while drawing). */
    public static void frames(Activity a) {
        View decor = a.getWindow().getDecorView();
        // One bitmap serves all draws; 60 frames of 20 ms cover 1.2 s of animation.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            decor.draw(canvas);
        }
    }

    Q_MainActivity launch() {
        controllers.add(start());
        return controllers.get(controllers.size() - 1).get();
    }

    @Test
    public void setsUpChannelUpdateDialogAdsAndPermissions() {
        FreeMusic f = Q_App.getFreeMusic();
        // Set before launch so start-up sees forced update on, ads off and ad strategy 3.
        f.showUpdate = f.forcedUpdate = true;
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
        // A forced update cannot be dismissed by back or an outside tap.
        assertFalse(update.isCancelable());
        ((AlertDialog) update.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button opens the store page for promotionID through a market URI.
        assertEquals("market://details?id=com.example.pro", shadowOf(a).getNextStartedActivity().getDataString());

        assertNull(Constants.mActivity); // strategy 3: no ads on the first launch
        Q_MainActivity second = launch();
        // The second launch in the same process is the one that sets Constants.mActivity, so the
        // launch count lasts across activities.
        assertSame(second, Constants.mActivity);
    }

    @Test
    public void backCollapsesPanelLeavesSearchClosesDrawerThenFinishes() {
        Q_MainActivity a = launch();
        DrawerLayout dl = a.mBinding.dl;
        SlidingUpPanelLayout panel = a.findViewById(R.id.sliding_layout);
        // The panel animates to each state; frames lets it settle before the state is read.
        panel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        frames(a);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.getPanelState());
        // The first back only collapses the expanded panel and leaves the activity running.
        a.onBackPressed();
        frames(a);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
        assertFalse(a.isFinishing());

        NavController nav = Navigation.findNavController(a, R.id.main_fragment_host);
        nav.navigate(R.id.action_mainFragment_to_searchFragment);
        idle();
        // While the search page shows, the start drawer stays locked closed; going back unlocks
        // it.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, dl.getDrawerLockMode(GravityCompat.START));
        a.onBackPressed();
        idle();
        assertEquals(R.id.mainFragment, nav.getCurrentDestination().getId());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, dl.getDrawerLockMode(GravityCompat.START));

        // Opens the drawer through the shared view model's LiveData rather than the DrawerLayout
        // itself.
        a.mSharedViewModel.openOrCloseDrawer.setValue(true);
        frames(a);
        assertTrue(dl.isDrawerOpen(GravityCompat.START));
        a.onBackPressed();
        frames(a);
        assertFalse(dl.isDrawerOpen(GravityCompat.START));
        assertFalse(a.isFinishing());
        // With the panel collapsed, the main page shown and the drawer closed, back finishes the
        // activity.
        a.onBackPressed();
        idle();
        assertTrue(a.isFinishing());
    }
}
