package com.kunminx.mymusic.q_ui.q_page;

import static com.kunminx.mymusic.GetYoutubeVideoTaskTest.PLAYER;
import static com.kunminx.mymusic.GetYoutubeVideoTaskTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.mymusic.Q_App;
import com.kunminx.mymusic.Q_MainActivity;
import com.kunminx.mymusic.SiteServer;
import com.kunminx.mymusic.q_util.Constants;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.music.downloader.free.dddpui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** J6 and J7: a search row plays its list from that row; its download icon downloads the song. */
@RunWith(RobolectricTestRunner.class)
public class SearchPlayDownloadTest {
    private SiteServer site;
    private final MockWebServer files = new MockWebServer();

    @Before
    public void defaults() {
        Q_App.freeMusic = null;
        Constants.isShowYT = false;
    }

    @After
    public void stop() throws Exception {
        site.stop();
        files.shutdown();
    }

    /** YouTube finds Song A and Song B; other sites answer 404 unless answer has a body for them. */
    private SearchFragment search(Function<RecordedRequest, String> answer) throws Exception {
        String row = "{\"videoRenderer\":{\"videoId\":\"v%1$d\",\"title\":{\"runs\":[{\"text\":\"Song %2$s\"}]},"
                + "\"ownerText\":{\"runs\":[{\"text\":\"Artist\"}]},\"thumbnail\":{\"thumbnails\":[{\"url\":\"https://i/%1$d.jpg\"}]}}}";
        site = SiteServer.start(request -> {
            String body = request.getPath().startsWith("/youtubei/v1/search")
                    ? "{\"contents\":[" + String.format(row, 0, "A") + "," + String.format(row, 1, "B") + "]}" : answer.apply(request);
            return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
        });
        Q_MainActivity activity = Robolectric.buildActivity(Q_MainActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_host);
        ((MainFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).mBinding.ivSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment f = (SearchFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        f.searchView.setQuery("hello", true);
        until(() -> f.mBinding.rvYoutube.getChildCount() == 2);
        return f;
    }

    private static View row(RecyclerView list, int i) {
        return list.getChildAt(i);
    }

    @Test
    public void downloadIconDownloadsIntoTheDownloadedFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // FileDownloader's service runs in its own process on a device; here it is bound in this one.
        FileDownloadService.SeparateProcessService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));
        files.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("song bytes");
            }
        });
        files.start();
        String audio = files.url("/b.mp3").toString();
        SearchFragment f = search(request -> request.getPath().startsWith("/youtubei/v1/player")
                ? PLAYER.replace("https://www.youtube.com/a1", audio) : null);

        row(f.mBinding.rvYoutube, 1).findViewById(R.id.iv_download).performClick();
        File song = new File(Environment.getExternalStorageDirectory(), "Music/AFreeMusic/ADownloadMusic1/Song B.mp3");
        until(() -> "Download Complete".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("song bytes", new String(Files.readAllBytes(song.toPath())));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("download", notification.getChannelId());
        assertEquals("Download Complete", notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
