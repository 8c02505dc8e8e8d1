/*
 * Checks the ad and hide-list rules in Constants against the Q_App config, using a subclass of the
 * AppLovin interstitial whose show and load only record the call. Every test gets a fresh config
 * and activity: setUp first runs tearDown, which clears the cached config and the installed ad, so
 * state from an earlier test cannot leak in. install puts a recorder in Constants.interstitialAd,
 * after which each test calls the show methods and compares the recorded calls.
 */
package com.kunminx.mymusic.q_util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.kunminx.mymusic.Q_App;
import com.kunminx.mymusic.q_feedback.FreeMusic;
import com.kunminx.mymusic.q_feedback.Q_FeedbackDialogFragment;
import com.kunminx.mymusic.q_ui.q_base.Q_BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {
    /** The real AppLovin interstitial, with readiness set by the test and show/load calls recorded. */
    static class RecordingAd extends MaxInterstitialAd {
        final List<String> calls = new ArrayList<>();
        /**
         * Fixed per instance, so one recorder answers isReady the same way throughout.
         */
        final boolean ready;

        RecordingAd(Activity activity, boolean ready) {
            // The real constructor runs with a placeholder unit id and the test activity.
            super("test", activity);
            this.ready = ready;
        }

        @Override public boolean isReady() { return ready; }
        @Override public void showAd() { calls.add("show"); }
        @Override public void loadAd() { calls.add("load"); }
    }

    private Q_BaseActivity activity;
    private FreeMusic config;

    @Before
    public void setUp() {
        // Clears whatever an earlier test in this JVM left before the new config is fetched.
        tearDown();
        config = Q_App.getFreeMusic();
        activity = Robolectric.buildActivity(Q_BaseActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Null makes the next getFreeMusic build a fresh config.
        Q_App.freeMusic = null;
        Constants.interstitialAd = null;
    }

    private RecordingAd install(boolean ready) {
        RecordingAd ad = new RecordingAd(activity, ready);
        Constants.interstitialAd = ad;
        return ad;
    }

    @Test
    public void initAdMakesTheInterstitialThatShowAdShows() {
        Constants.initAd(activity);
        // initAd binds the interstitial to the given activity with the configured unit id.
        assertSame(activity, Constants.interstitialAd.getActivity());
        assertEquals("YOUR_MAX_AD_UNIT_ID", Constants.interstitialAd.getAdUnitId());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // its delayed first load
        // The recorder replaces the real ad so showAd's call can be seen.
        RecordingAd ad = install(true);
        Constants.showAd();
        assertEquals(List.of("show"), ad.calls);
    }

    @Test
    public void noAdsWhenTheConfigSaysShowAdFalse() {
        // With ads off, neither initAd, showAds nor showAd reaches the ad, even once strategy 2's
        // feedback condition is met.
        config.showAD = false;
        Constants.initAd(activity);
        assertNull(Constants.interstitialAd);
        Constants.showAds();
        RecordingAd ad = install(true);
        Constants.showAd();
        config.strategyAD = 2;
        Q_FeedbackDialogFragment.neverShowFeedbackDialog(activity);
        Constants.showAd();
        assertTrue(ad.calls.isEmpty());
    }

    @Test
    public void showAdsShowsAReadyAdElseLoadsOne() {
        RecordingAd ready = install(true);
        Constants.showAds();
        // A ready ad gets a show; one that is not ready gets a load instead.
        RecordingAd notReady = install(false);
        Constants.showAds();
        assertEquals(List.of("show"), ready.calls);
        assertEquals(List.of("load"), notReady.calls);
    }

    @Test
    public void strategyTwoWaitsUntilTheFeedbackDialogIsOff() {
        config.strategyAD = 2;
        RecordingAd ad = install(true);
        Constants.showAd();
        // Under strategy 2 nothing shows while the feedback dialog may still appear.
        assertTrue(ad.calls.isEmpty());
        Q_FeedbackDialogFragment.neverShowFeedbackDialog(activity);
        Constants.showAd();
        assertEquals(List.of("show"), ad.calls);
    }

    @Test
    public void popupProbabilityShowsOneTimeInN() {
        // At one in Integer.MAX_VALUE, twenty calls are expected to show nothing.
        config.popupProbability = Integer.MAX_VALUE;
        RecordingAd ad = install(true);
        for (int i = 0; i < 20; i++) Constants.showAd();
        assertTrue(ad.calls.isEmpty());
    }

    @Test
    public void showDownloadShowsAtOnceForVersion10015ElseAsShowAd() {
        config.strategyAD = 2;
        RecordingAd ad = install(true);
        Constants.showDownload();
        // Strategy 2 holds the download ad back just as it does showAd.
        assertTrue(ad.calls.isEmpty());
        config.VersionJMD = "10015";
        // This VersionJMD value shows the ad at once, whatever the strategy.
        Constants.showDownload();
        assertEquals(List.of("show"), ad.calls);
    }

    @Test
    public void showLocalShowsAfter200msExceptForVersion10014() {
        RecordingAd ad = install(true);
        Constants.showLocal();
        // At 199 ms nothing has shown; the show is posted with a 200 ms delay.
        ShadowLooper.idleMainLooper(199, TimeUnit.MILLISECONDS);
        assertTrue(ad.calls.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(List.of("show"), ad.calls);
        config.VersionJMD = "10014";
        // With this VersionJMD value showLocal posts no show, so the list stays at one call after
        // a full second.
        Constants.showLocal();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of("show"), ad.calls);
    }

    @Test
    public void hideFiltersMatchPlainAndHyphenatedNamesWithDefaultsWhenTheConfigGaveNone() {
        assertFalse(Constants.isHideSong("Bad Guy (Official)"));
        assertFalse(Constants.isHideSong("PAAPI remix"));
        assertTrue(Constants.isHideSong("Bad Day"));
        assertFalse(Constants.isHideSinger("Cardi B"));
        assertFalse(Constants.isHideSinger("Beyoncé"));
        assertTrue(Constants.isHideSinger("Beyoncé Fans"));
        // The defaults fill on first use: 17 song names and 5 singer names.
        assertEquals(17, config.songNames.size());
        assertEquals(5, config.singerNames.size());

        // A new config whose lists each get one extra name.
        Q_App.freeMusic = null;
        config = Q_App.getFreeMusic();
        config.songNames.add("hello");
        config.singerNames.add("Adele");
        // Expected now: Bad Guy and Cardi B are hidden, while Hello there and ADELE, though close
        // to the added names, are not.
        assertTrue(Constants.isHideSong("Bad Guy"));
        assertFalse(Constants.isHideSong("Hello there"));
        assertTrue(Constants.isHideSinger("Cardi B"));
        assertFalse(Constants.isHideSinger("ADELE"));
    }
}
