/*
 * Follows what tapping a search row and its download icon do, under Robolectric against a
 * SiteServer that serves the YouTube search itself and hands every other request to the test's
 * answer function. search opens the page through SearchFragmentTest.openSearch and waits for the
 * YouTube and KG lists, both filled from that YouTube search, before anything is tapped.
 * playsFromRow then follows a tap through URL resolution to the shared Q_PlayerManager, checking
 * the song, its index and the queued list. A second MockWebServer, files, serves the bytes the
 * download test fetches.
 */
package com.kunminx.mymusic.q_ui.q_page;

import static com.kunminx.mymusic.GetYoutubeVideoTaskTest.PLAYER;
import static com.kunminx.mymusic.GetYoutubeVideoTaskTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.mymusic.Q_App;
import com.kunminx.mymusic.Q_MainActivityTest;
import com.kunminx.mymusic.SiteServer;
import com.kunminx.mymusic.q_player.Q_PlayerManager;
import com.kunminx.player.bean.base.BaseMusicItem;
import com.kunminx.player.helper.MediaPlayerHelper;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.music.downloader.free.dddpui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A search row plays its source's list from that row; its download icon downloads the song. */
@RunWith(RobolectricTestRunner.class)
public class SearchPlayDownloadTest {
    /**
     * One KW row; its DC_TARGETID 7 shows up as rid=MUSIC_7 when its play URL is resolved.
     */
    private static final String KW = "{\"abslist\":[{'NAME':'K1','ARTIST':'A','ALBUMID':'1','DC_TARGETID':'7'}]}";
    private SiteServer site;
    /**
     * Serves download files apart from the site, started only by the download test.
     */
    private final MockWebServer files = new MockWebServer();

    @Before
    public void defaults() {
        Q_MainActivityTest.reset();
    }

    @After
    public void stop() throws Exception {
        // Every test calls search, so site is set by the time this runs.
        site.stop();
        files.shutdown();
    }

    /** YouTube (and KG) find Song A and Song B; other requests get answer's body, or 404 for null. */
    private SearchFragment search(Function<RecordedRequest, String> answer) throws Exception {
        // Titles come as runs rather than simpleText; %1$d gives video ids v0 and v1 and %2$s the
        // letter, so the rows are Song A and Song B.
        String row = "{\"videoRenderer\":{\"videoId\":\"v%1$d\",\"title\":{\"runs\":[{\"text\":\"Song %2$s\"}]},"
                + "\"ownerText\":{\"runs\":[{\"text\":\"Artist\"}]},\"thumbnail\":{\"thumbnails\":[{\"url\":\"https://i/%1$d.jpg\"}]}}}";
        site = SiteServer.start(request -> {
            // YouTube searches always get both rows; every other path goes to answer.
            String body = request.getPath().startsWith("/youtubei/v1/search")
                    ? "{\"contents\":[" + String.format(row, 0, "A") + "," + String.format(row, 1, "B") + "]}" : answer.apply(request);
            return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
        });
        SearchFragment f = SearchFragmentTest.openSearch();
        f.searchView.setQuery("hello", true);
        // The KG list is filled from the same YouTube search, so both lists hold two rows.
        until(() -> f.mBinding.rvYoutube.getChildCount() == 2 && f.mBinding.rvKg.getChildCount() == 2);
        return f;
    }

    private static boolean isPath(RecordedRequest request, String host, String path) {
        // The site serves several hosts, so the Host header tells apart requests sharing a path,
        // such as the two player endpoints.
        return host.equals(request.getHeader("Host")) && request.getPath().startsWith(path);
    }

    /** Taps the row and waits until the player plays url, the row's song in its list. */
    private static void playsFromRow(RecyclerView list, int row, String url, String title) throws Exception {
        // Registers a 60-second media for the URL so the shadow media player can prepare and play
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        list.getChildAt(row).performClick();
        // Resolution and preparation run after the tap returns, so this waits for the album, the
        // current song's URL and the playing state together.
        until(() -> Q_PlayerManager.sManager.mController.mPlayingInfoManager.mMusicAlbum != null
                && url.equals(Q_PlayerManager.sManager.getCurrentPlayingMusic().getUrl())
                && MediaPlayerHelper.getInstance(RuntimeEnvironment.getApplication()).getMediaPlayer().isPlaying());
        BaseMusicItem playing = Q_PlayerManager.sManager.getCurrentPlayingMusic();
        assertEquals(title, playing.getTitle());
        // The row index becomes the album index and the album holds the whole list, so playback
        // starts at the tapped row within its source's list.
        assertEquals(row, Q_PlayerManager.sManager.mController.mPlayingInfoManager.mAlbumIndex);
        assertEquals(list.getAdapter().getItemCount(), Q_PlayerManager.sManager.mController.mPlayingInfoManager.mMusicAlbum.getMusics().size());
    }

    private static void toasts(View view, String text) throws Exception {
        // Cleared first, so a matching toast from an earlier step cannot end the wait.
        ShadowToast.reset();
        view.performClick();
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rowTapResolvesTheYoutubeAudioAndPlaysFromTheRow() throws Exception {
        SearchFragment f = search(request -> request.getPath().startsWith("/youtubei/v1/player")
                ? PLAYER.replace("/a1", "/yt1") : null);
        playsFromRow(f.mBinding.rvYoutube, 1, "https://www.youtube.com/yt1", "Song B");
        // The second tap on the same row finds its URL already resolved.
        playsFromRow(f.mBinding.rvYoutube, 1, "https://www.youtube.com/yt1", "Song B"); // resolved: plays with no loading dialog
        assertFalse(f.dialog.isShowing());
    }

    @Test
    public void aKwRowEmptiedWhileItsUrlResolvesDoesNotPlay() throws Exception {
        CompletableFuture<String> url = new CompletableFuture<>();
        SearchFragment f = search(request -> request.getPath().startsWith("/r.s?all=hello&ft=music&itemset=web_2013&client=kt&pn=1&") ? KW
                : request.getPath().startsWith("/anti.s") ? url.join() : null);
        until(() -> f.mBinding.rvKw.getChildCount() == 1);
        f.mBinding.rvKw.getChildAt(0).performClick();
        // A new search replaces the KW list while the tapped row's URL is still pending.
        f.searchView.setQuery("world", true);
        ShadowToast.reset();
        // Released only now, so the answer arrives for a row that is gone.
        url.complete("https://kw/k1.mp3");
        until(() -> "Play failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void kgKwAndTheOtherTubeEngineResolveBeforePlaying() throws Exception {
        // One video format and two audio formats; the 128000-bitrate webm is expected over the
        // 64000 one, and the video format is skipped.
        String streams = "{\"streamingData\":{\"adaptiveFormats\":[{\"mimeType\":\"video/mp4\",\"bitrate\":900000,\"url\":\"https://v\"},"
                + "{\"mimeType\":\"audio/mp4\",\"bitrate\":64000,\"url\":\"https://www.youtube.com/low\"},"
                + "{\"mimeType\":\"audio/webm\",\"bitrate\":128000,\"url\":\"https://www.youtube.com/high\"}]}}";
        // KG resolves through the player on one host, the other tube engine through the player on
        // the YouTube host, and KW through its anti.s lookup for rid MUSIC_7.
        SearchFragment f = search(request -> isPath(request, "youtubei.googleapis.com", "/youtubei/v1/player") ? PLAYER.replace("/a1", "/kg")
                : isPath(request, "www.youtube.com", "/youtubei/v1/player") ? streams
                : request.getPath().startsWith("/r.s?all=hello&ft=music&itemset=web_2013&client=kt&pn=1&") ? KW
                : isPath(request, "antiserver.kuwo.cn", "/anti.s?response=url&type=convert_url&br=128kmp3&format=mp3&rid=MUSIC_7") ? "https://kw/k1.mp3" : null);
        playsFromRow(f.mBinding.rvKg, 0, "https://www.youtube.com/kg", "Song A");
        until(() -> f.mBinding.rvKw.getChildCount() == 1);
        playsFromRow(f.mBinding.rvKw, 0, "https://kw/k1.mp3", "K1");
        // TubeEngine 1 sends the next YouTube lookup to the streams reply.
        Q_App.getFreeMusic().TubeEngine = "1";
        playsFromRow(f.mBinding.rvYoutube, 1, "https://www.youtube.com/high", "Song B");
    }

    @Test
    public void failedLookupsAskToTryAgainAndRowsWithoutUrlDoNotExist() throws Exception {
        AtomicInteger jucPages = new AtomicInteger();
        // Only the first Juc request gets a row, and its url is empty; every other path, both
        // player endpoints included, gets 404.
        SearchFragment f = search(request -> request.getPath().startsWith("/api/search.php") && jucPages.getAndIncrement() == 0
                ? "({\"response\":[{\"title\":\"J1\",\"artist\":\"A\",\"url\":\"\"}]});" : null);
        // The player lookup fails in the default engine and, after the switch, in engine 1 too,
        // and each asks to try again.
        toasts(f.mBinding.rvYoutube.getChildAt(0), "Please try again");
        Q_App.getFreeMusic().TubeEngine = "1";
        toasts(f.mBinding.rvYoutube.getChildAt(1), "Please try again");
        until(() -> f.mBinding.rvJuc.getChildCount() == 1);
        // A Juc row without a URL reports the song missing instead of playing.
        toasts(f.mBinding.rvJuc.getChildAt(0), "Song does not exist");
    }

    @Test
    public void downloadIconDownloadsIntoTheDownloadedFolderAndFailuresSaySo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // FileDownloader's service runs in its own process on a device; here it is bound in this one.
        FileDownloadService.SeparateProcessService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // Routes the app's bind of that service to the instance set up here.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));
        files.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only b.mp3 exists, so the gone.mp3 that KW resolves to gets 404.
                return request.getPath().equals("/b.mp3") ? new MockResponse().setBody("song bytes") : new MockResponse().setResponseCode(404);
            }
        });
        files.start();
        // The YouTube player reply points at the file server's b.mp3, and KW's anti.s lookup at
        // the missing gone.mp3.
        SearchFragment f = search(request -> request.getPath().startsWith("/youtubei/v1/player")
                ? PLAYER.replace("https://www.youtube.com/a1", files.url("/b.mp3").toString())
                : request.getPath().startsWith("/r.s?all=hello&ft=music&itemset=web_2013&client=kt&pn=1&") ? KW : request.getPath().startsWith("/anti.s") ? files.url("/gone.mp3").toString() : null);

        toasts(f.mBinding.rvYoutube.getChildAt(1).findViewById(R.id.iv_download), "Download Complete");
        // Saved under the downloaded folder with the row's title as the file name.
        File song = new File(Environment.getExternalStorageDirectory(), "Music/AFreeMusic/ADownloadMusic1/Song B.mp3");
        assertEquals("song bytes", new String(Files.readAllBytes(song.toPath())));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The finished download also posts a notification on the download channel.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("download", notification.getChannelId());
        assertEquals("Download Complete", notification.extras.getString(Notification.EXTRA_TEXT));

        until(() -> f.mBinding.rvKw.getChildCount() == 1);
        // The 404 for gone.mp3 makes the KW download fail with its own toast.
        toasts(f.mBinding.rvKw.getChildAt(0).findViewById(R.id.iv_download), "Download failed");
    }
}
