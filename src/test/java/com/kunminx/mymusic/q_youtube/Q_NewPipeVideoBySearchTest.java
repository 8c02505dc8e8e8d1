package com.kunminx.mymusic.q_youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kunminx.mymusic.SiteServer;
import com.kunminx.mymusic.q_util.Q_Music;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/** YouTube search pages: the first asks for the query, the next ones for the token the page before gave. */
@RunWith(RobolectricTestRunner.class)
public class Q_NewPipeVideoBySearchTest {

    private static String video(String id, String title, String owner) {
        return "{\"videoRenderer\":{\"videoId\":\"" + id + "\",\"title\":" + title + ",\"ownerText\":{\"runs\":[{\"text\":\""
                + owner + "\"}]},\"thumbnail\":{\"thumbnails\":[{\"url\":\"https://i/s.jpg\"},{\"url\":\"https://i/" + id + ".jpg\"}]}}}";
    }

    private static List<String> shown(List<Q_Music> page) {
        List<String> shown = new ArrayList<>();
        for (Q_Music m : page) shown.add(m.getId() + "|" + m.getTitle() + "|" + m.getArtist() + "|" + m.getImageUrl());
        return shown;
    }

    @Test
    public void pagesFollowTheContinuationTokenUntilTheResultsEnd() throws Exception {
        List<String> bodies = new ArrayList<>();
        SiteServer site = SiteServer.start(request -> {
            String body = request.getBody().readUtf8();
            bodies.add(body);
            return new MockResponse().setBody(body.contains("\"query\":\"hello\"")
                    ? "{\"contents\":{\"sectionListRenderer\":{\"contents\":[{\"itemSectionRenderer\":{\"contents\":["
                    + video("v1", "{\"runs\":[{\"text\":\"Hel\"},{\"text\":\"lo\"}]}", "Chan 1") + ","
                    + video("v2", "{\"simpleText\":\"Two\"}", "Chan 2") + "]}},{\"continuationItemRenderer\":"
                    + "{\"continuationEndpoint\":{\"continuationCommand\":{\"token\":\"tok\"}}}}]}}}"
                    : "{\"onResponseReceivedCommands\":[{\"appendContinuationItemsAction\":{\"continuationItems\":["
                    + video("v3", "{\"simpleText\":\"Three\"}", "Chan 3") + "]}}]}");
        });
        try {
            Q_NewPipeVideoBySearch search = new Q_NewPipeVideoBySearch();
            search.setRequest("hello");
            assertEquals(List.of("v1|Hello|Chan 1|https://i/v1.jpg", "v2|Two|Chan 2|https://i/v2.jpg"), shown(search.getNextVideos()));
            assertEquals(List.of("v3|Three|Chan 3|https://i/v3.jpg"), shown(search.getNextVideos()));
            assertEquals(List.of(), search.getNextVideos());
            assertEquals(List.of("www.youtube.com/youtubei/v1/search?prettyPrint=false",
                    "www.youtube.com/youtubei/v1/search?prettyPrint=false"), site.seen);
            assertTrue(bodies.get(1), bodies.get(1).contains("\"continuation\":\"tok\"") && !bodies.get(1).contains("query"));
        } finally {
            site.stop();
        }
    }
}
