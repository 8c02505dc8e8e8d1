/*
 * Tests the main page in Q_MainActivity's nav host. Chart rows from an HTML page become coloured
 * labels in a flow layout, a label or the search views lead to the search destination, and swipes
 * or the menu icons toggle the drawer. setUp resets shared state, starts the activity, and takes
 * MainFragment as the primary navigation fragment of main_fragment_host's child manager. The chart
 * test first hands the page's own HTTP callback a built response. It then serves the same HTML
 * from a SiteServer for the page's second fetch.
 */
package com.kunminx.mymusic.q_ui.q_page;

import static com.kunminx.mymusic.GetYoutubeVideoTaskTest.until;
import static com.kunminx.mymusic.Q_MainActivityTest.frames;
import static com.kunminx.mymusic.Q_MainActivityTest.idle;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.drawable.*;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.kunminx.mymusic.Q_MainActivity;
import com.kunminx.mymusic.Q_MainActivityTest;
import com.kunminx.mymusic.SiteServer;
import com.music.downloader.free.dddpui.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.*;

import okhttp3.*;
import okhttp3.mockwebserver.MockResponse;

/** Chart labels, search from the main page, drawer from its menu icons and a right swipe. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    ActivityController<Q_MainActivity> controller;
    Q_MainActivity activity;
    MainFragment page;
    DrawerLayout dl;

    @Before
    public void setUp() {
        Q_MainActivityTest.reset();
        controller = Q_MainActivityTest.start();
        activity = controller.get();
        dl = activity.mBinding.dl;
        page = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_host)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** The chart page's rows as MainFragment reads them: the 4th li of a row holds the title's h3. */
    static String chart(List<String> titles) {
        // Titles are padded with spaces inside the h3, so the page must trim them to get labels
        // such as "Song 4".
        StringBuilder html = new StringBuilder("<div class=\"chart-results-list\">");
        for (String t : titles) {
            html.append("<div class=\"o-chart-results-list-row-container\"><ul class=\"o-chart-results-list-row\">")
                    .append("<li>1</li><li>-</li><li>-</li><li><ul><li><h3> ").append(t).append(" </h3></li></ul></li></ul></div>");
        }
        return html.append("</div>").toString();
    }

    /** The chart with its first row in another layout. */
    static String page(List<String> titles) {
        // Removing those three items from the first row leaves only its number li, so that row has
        // no fourth li and no title. The pattern only matches a row titled "Song 0".
        return chart(titles).replaceFirst("<li>-</li><li>-</li><li><ul><li><h3> Song 0 </h3></li></ul></li>", "");
    }

    @Test
    public void chartRowsBecomeColouredLabelsThatSearch() throws Exception {
        List<String> titles = new ArrayList<>();
        // Row 0 is malformed and row 2 is a title the page filters out, so the labels run Song 1,
        // Song 3, Song 4 and so on. Of the first 26 rows, 24 remain.
        for (int i = 0; i < 30; i++) titles.add(i == 2 ? "Holy Shit" : "Song " + i);
        Request request = new Request.Builder().url("https://www.billboard.com/charts/hot-100").build();
        Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("text/html"), page(titles))).build();
        // the page's own request callback, given the page the test serves
        java.lang.reflect.Constructor<?> c = Class.forName(MainFragment.class.getName() + "$1").getDeclaredConstructor(MainFragment.class);
        c.setAccessible(true);
        ((Callback) c.newInstance(page)).onResponse(null, response);
        idle();

        assertEquals(24, page.mBinding.flowLayout.getChildCount()); // the first 26 rows, the filtered and the malformed one left out
        assertEquals("Song 4", ((TextView) page.mBinding.flowLayout.getChildAt(2)).getText().toString());
        String[] colors = activity.getResources().getStringArray(R.array.colors);
        // Each label's background is a StateListDrawable whose current drawable is a
        // GradientDrawable. Its colour only has to be one of R.array.colors, whichever one the
        // page chose.
        GradientDrawable shape = (GradientDrawable) ((StateListDrawable) page.mBinding.flowLayout.getChildAt(0).getBackground()).getCurrent();
        boolean known = false;
        for (int i = 0; i < colors.length; i++) known |= Color.parseColor(colors[i]) == shape.getColor().getDefaultColor();
        assertTrue(known);

        page.mBinding.flowLayout.getChildAt(2).performClick();
        idle();
        NavController nav = NavHostFragment.findNavController(page);
        assertEquals(R.id.searchFragment, nav.getCurrentDestination().getId());
        assertEquals("Song 4", nav.getCurrentBackStackEntry().getArguments().getString("SEARCHKEY"));

        // back from search, the page fetches the chart again, and its labels replace the earlier ones
        SiteServer site = SiteServer.start(r -> new MockResponse().setBody(page(titles)));
        try {
            nav.navigateUp();
            idle();
            until(() -> page.mBinding.flowLayout.getChildCount() > 0);
            idle();
            // 24 again, not 48, shows the new labels replace the old ones rather than adding to
            // them.
            assertEquals(24, page.mBinding.flowLayout.getChildCount());
        } finally {
            site.stop();
        }
    }

    @Test
    public void searchIconAndTitleOpenSearch() {
        NavController nav = NavHostFragment.findNavController(page);
        for (int i = 0; i < 3; i++) {
            // Each of the three views opens search, and navigateUp returns so the next click
            // starts from the main page.
            View[] views = {page.mBinding.ivSearch, page.mBinding.tvApp, page.mBinding.ivIcon};
            views[i].performClick();
            idle();
            assertEquals(R.id.searchFragment, nav.getCurrentDestination().getId());
            nav.navigateUp();
            idle();
        }
        // the page's view, made again, passes a swipe on once
        List<Boolean> toggles = new ArrayList<>();
        page.mSharedViewModel.openOrCloseDrawer.observeForever(toggles::add);
        int before = toggles.size();
        // A 60 px rightward swipe on the recreated view must post exactly one value to
        // openOrCloseDrawer.
        swipe(page.getView(), 100, 200, 160, 200);
        assertEquals(before + 1, toggles.size());
    }

    static void swipe(View v, float x0, float y0, float x1, float y1) {
        // Down at time 0 and up at 50 ms, with no move events in between, so only the two end
        // points describe the gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void menuIconsAndARightSwipeOpenAndCloseTheDrawer() {
        View root = page.getView();
        swipe(root, 100, 200, 160, 200); // straight across
        frames(activity);
        assertTrue(dl.isDrawerOpen(GravityCompat.START));
        // ivMenu closes the open drawer, and iMenu later opens it from closed.
        page.mBinding.ivMenu.performClick();
        frames(activity);
        assertFalse(dl.isDrawerOpen(GravityCompat.START));

        swipe(root, 140, 200, 100, 210); // to the left
        swipe(root, 100, 200, 105, 204); // too short
        frames(activity);
        assertFalse(dl.isDrawerOpen(GravityCompat.START));

        page.mBinding.iMenu.performClick();
        frames(activity);
        assertTrue(dl.isDrawerOpen(GravityCompat.START));
    }
}
