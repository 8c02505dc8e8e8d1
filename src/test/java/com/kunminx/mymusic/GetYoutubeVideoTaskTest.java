/*
 * Checks that GetYoutubeVideoTask, when the player API answers 500, reads the player response
 * embedded in the watch page and reports its audio formats. SiteServer answers both hosts locally
 * and records each request in order. until drives the main looper, where the listener's result
 * arrives.
 */
package com.kunminx.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.kiulian.downloader.model.videos.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;

/** The audio lookup behind TubeEngine "2": the watch page when the player API fails (SearchPlayDownloadTest plays through the API and fails). */
@RunWith(RobolectricTestRunner.class)
public class GetYoutubeVideoTaskTest {

    /**
     * One muxed video format and two audio adaptive formats, so two audio formats are expected
     * back.
     */
    public static final String PLAYER = "{\"videoDetails\":{\"lengthSeconds\":\"200\"},\"streamingData\":{"
            + "\"formats\":[{\"mimeType\":\"video/mp4\",\"url\":\"https://www.youtube.com/v\"}],"
            + "\"adaptiveFormats\":[{\"mimeType\":\"audio/mp4\",\"url\":\"https://www.youtube.com/a1\"},"
            + "{\"mimeType\":\"audio/webm\",\"url\":\"https://www.youtube.com/a2\"}]},\"responseContext\":{}}";

    /** Runs the main looper, its clock too, until done holds (background work posts its results there), at most 10 s. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // Each round both advances the paused looper clock and sleeps, since the background thread
        // needs real time to finish before its post can run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void fallsBackToTheWatchPageWhenTheApiFails() throws Exception {
        StringBuilder got = new StringBuilder();
        // The player API path fails with status 500 though its body is valid; any other path gets
        // a watch page whose embedded response has a1 replaced by page.
        SiteServer site = SiteServer.start(request -> request.getPath().startsWith("/youtubei/v1/player")
                ? new MockResponse().setResponseCode(500).setBody(PLAYER)
                : new MockResponse().setBody("<script>var ytInitialPlayerResponse = "
                + PLAYER.replace("a1", "page") + ";var x = {};</script>\"jsUrl\":\"/s/player/base.js\""));
        try {
            new GetYoutubeVideoTask("vid1", new GetYoutubeListener() {
                @Override
                public void onGet(VideoInfo videoInfo) {
                    got.append(videoInfo.audioFormats().get(0).url()).append(' ').append(videoInfo.audioFormats().size());
                }

                @Override
                public void onError() {
                    got.append("error");
                }
            }).executeInParallel();
            until(() -> got.length() > 0);
            // page proves the audio came from the watch page, the only copy with a1 replaced; 2
            // counts both audio formats.
            assertEquals("https://www.youtube.com/page 2", got.toString());
            assertEquals(Arrays.asList("youtubei.googleapis.com/youtubei/v1/player?key=YOUR_API_KEY", "www.youtube.com/watch?v=vid1"), site.seen);
            // takeRequest returns requests in arrival order, so this is the API call, whose JSON
            // body must name the video and the client.
            String api = site.server.takeRequest().getBody().readUtf8();
            assertTrue(api, api.contains("\"videoId\": \"vid1\"") && api.contains("ANDROID_TESTSUITE"));
        } finally {
            site.stop();
        }
    }
}
