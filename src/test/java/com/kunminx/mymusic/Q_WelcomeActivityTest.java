/*
 * Runs Q_WelcomeActivity against a MockWebServer serving the remote config, checking how each
 * field lands in Q_App.freeMusic, how launches are counted in preferences, and that the main
 * screen starts exactly once whether the config answers, fails or hangs. Each launch enqueues one
 * response, and nextStart polls the shadow for the next started activity.
 */
package com.kunminx.mymusic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.kunminx.mymusic.dao.Preferences;
import com.kunminx.mymusic.q_feedback.FreeMusic;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import encrypt.pck.JiaMiEncrypted;
import okhttp3.mockwebserver.*;

/** Launch counter, remote config into Q_App.freeMusic, main screen opened once. */
@RunWith(RobolectricTestRunner.class)
public class Q_WelcomeActivityTest {
    /**
     * Keys every accepted config carries; tests append optional keys and the closing brace.
     */
    static final String REQUIRED = "{\"isJMD\":false,\"forcedUpdate\":true,\"popupProbability\":3,\"promotionHtml\":\"x\","
            + "\"promotionID\":\"com.example.pro\",\"showAD\":false,\"showUpdate\":true,\"tubeDownload\":false,\"VersionJMD\":\"10001\"";
    final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        Preferences.sInstance = null;
        Q_App.freeMusic = null;
        // Aiming the config URL at this server before each launch keeps every request local and
        // queueable.
        JiaMiEncrypted.configBaseUrl = server.url("/config").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        Q_App.freeMusic = null;
    }

    static Intent nextStart(Q_WelcomeActivity a, long ms) throws InterruptedException {
        Intent next = shadowOf(a).getNextStartedActivity();
        // Polls in 20 ms real-time steps, because the config request completes on another thread;
        // null means nothing started within ms.
        for (long t = 0; next == null && t < ms; t += 20) {
            Thread.sleep(20);
            next = shadowOf(a).getNextStartedActivity();
        }
        return next;
    }

    Q_WelcomeActivity launchToMain(String config) throws InterruptedException {
        // A null config enqueues a 500, so the welcome screen must open the main screen on failure
        // too.
        server.enqueue(config == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(config));
        Q_WelcomeActivity a = Robolectric.buildActivity(Q_WelcomeActivity.class).setup().get();
        assertEquals(Q_MainActivity.class.getName(), nextStart(a, 5000).getComponent().getClassName());
        assertTrue(a.isFinishing());
        return a;
    }

    @Test
    public void fetchesConfigAndOpensMainOnce() throws Exception {
        Q_WelcomeActivity a = launchToMain(REQUIRED + ",\"TubeEngine\":3,\"strategyAD\":3,"
                + "\"singer\":[{\"name\":\"a-b\"}],\"song\":[{\"name\":\"x\"},{\"name\":\"y\"}]}");
        assertEquals("/config", server.takeRequest().getPath());
        FreeMusic f = Q_App.freeMusic;
        assertTrue(f.forcedUpdate && f.showUpdate && !f.showAD && !f.tubeDownload);
        assertEquals(3, f.popupProbability);
        assertEquals("com.example.pro", f.promotionID);
        assertEquals("10001", f.VersionJMD);
        // TubeEngine arrives as a JSON number but is kept as a string.
        assertEquals("3", f.TubeEngine);
        assertEquals(3, f.strategyAD);
        assertEquals(Arrays.asList("a-b"), f.singerNames);
        assertEquals(Arrays.asList("x", "y"), f.songNames);
        a.tickCount = 7; // the timer was cancelled: no 8th tick opens the main screen again
        assertNull(nextStart(a, 1500));
    }

    @Test
    public void countsLaunchesAndTurnsFeedbackOffFromTheSecond() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        launchToMain(null);
        // key_index counts launches, starting from 1.
        assertEquals(1, Preferences.getIns(app).mSettings.getInt("key_index", 0));
        // The first launch leaves the feedback flag unset; from the second launch it is written as
        // false.
        assertFalse(app.getSharedPreferences("customSetting", Context.MODE_PRIVATE).contains("isShowFeedbackDialog"));
        launchToMain(null);
        assertEquals(2, Preferences.getIns(app).mSettings.getInt("key_index", 0));
        assertFalse(app.getSharedPreferences("customSetting", Context.MODE_PRIVATE).getBoolean("isShowFeedbackDialog", true));
    }

    @Test
    public void requiredKeysKeepThePreviousConfigOptionalKeysFallBack() throws Exception {
        FreeMusic previous = new FreeMusic();
        Q_App.freeMusic = previous;
        launchToMain(REQUIRED + "}"); // no TubeEngine
        // A config missing TubeEngine is rejected whole: the very same object stays.
        assertSame(previous, Q_App.freeMusic);

        launchToMain(REQUIRED + ",\"TubeEngine\":1,\"singer\":[{\"name\":\"s\"}]}"); // no strategyAD, no song
        // A missing strategyAD falls back to 1, and a missing song list empties both name lists,
        // the singer list that was sent included.
        assertEquals(1, Q_App.freeMusic.strategyAD);
        assertEquals("1", Q_App.freeMusic.TubeEngine);
        assertTrue(Q_App.freeMusic.singerNames.isEmpty() && Q_App.freeMusic.songNames.isEmpty());

        // a song without a name ends the lists there, keeping what came before
        launchToMain(REQUIRED + ",\"TubeEngine\":1,\"singer\":[{\"name\":\"s\"}],\"song\":[{\"name\":\"x\"},{},{\"name\":\"z\"}]}");
        assertEquals(Arrays.asList("s"), Q_App.freeMusic.singerNames);
        assertEquals(Arrays.asList("x"), Q_App.freeMusic.songNames);
    }

    @Test
    public void eighthTickOpensMainWhenTheConfigHangsAndALaterFailureDoesNot() throws Exception {
        // NO_RESPONSE keeps the request open, so only the tick timer can move on.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        Q_WelcomeActivity a = Robolectric.buildActivity(Q_WelcomeActivity.class).setup().get();
        assertNull(nextStart(a, 500));
        // From 6, two more ticks reach the eighth, which must open the main screen while the
        // config still hangs.
        a.tickCount = 6;
        assertNotNull(nextStart(a, 3000));
        server.shutdown(); // the hanging call now fails
        // Once the main screen has opened, the failing config call must not start it a second
        // time.
        assertNull(nextStart(a, 1000));
    }
}
