package com.kunminx.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.kiulian.downloader.model.videos.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** The audio lookup behind TubeEngine "2": player API first, then the watch page, else an error. */
@RunWith(RobolectricTestRunner.class)
public class GetYoutubeVideoTaskTest {

    static final String PLAYER = "{\"videoDetails\":{\"lengthSeconds\":\"200\"},\"streamingData\":{"
            + "\"formats\":[{\"mimeType\":\"video/mp4\",\"url\":\"https://www.youtube.com/v\"}],"
            + "\"adaptiveFormats\":[{\"mimeType\":\"audio/mp4\",\"url\":\"https://www.youtube.com/a1\"},"
            + "{\"mimeType\":\"audio/webm\",\"url\":\"https://www.youtube.com/a2\"}]},\"responseContext\":{}}";

    final StringBuilder got = new StringBuilder();

    String lookUp(int apiCode, int pageCode) throws Exception {
        got.setLength(0);
        try (Sites sites = new Sites(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/youtubei/v1/player")) {
                    return new MockResponse().setResponseCode(apiCode).setBody(PLAYER);
                }
                return new MockResponse().setResponseCode(pageCode).setBody("<script>var ytInitialPlayerResponse = "
                        + PLAYER.replace("a1", "page") + ";var x = {};</script>\"jsUrl\":\"/s/player/base.js\"");
            }
        })) {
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
            Sites.until(() -> got.length() > 0);
            RecordedRequest api = sites.https.takeRequest();
            assertEquals("youtubei.googleapis.com", api.getHeader("Host"));
            assertEquals("application/json", api.getHeader("Content-Type"));
            assertTrue(api.getBody().readUtf8().contains("\"videoId\": \"vid1\""));
            if (apiCode != 200) {
                RecordedRequest page = sites.https.takeRequest();
                assertEquals("www.youtube.com", page.getHeader("Host"));
                assertEquals("/watch?v=vid1", page.getPath());
            }
        }
        return got.toString();
    }

    @Test
    public void findsAudioThroughApiElsePageElseFails() throws Exception {
        assertEquals("https://www.youtube.com/a1 2", lookUp(200, 404));
        assertEquals("https://www.youtube.com/page 2", lookUp(500, 200));
        assertEquals("error", lookUp(500, 404));
    }
}
