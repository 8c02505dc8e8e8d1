/*
 * Drives the search page under Robolectric against a local SiteServer whose handler answers each
 * source's request with bodies built here, and records every request as its path plus body in
 * asked. Each test starts a site with serve or serveAll, opens the page with openSearch and
 * submits a query through the fragment's searchView. It then polls with until over the lists,
 * loading bars and empty views until the background searches finish. The after-test step first
 * waits in settle until requests stop arriving, and only then stops the site, so late searches
 * neither fail against a stopped site nor reach the next test's one.
 */
package com.kunminx.mymusic.q_ui.q_page;

import static com.kunminx.mymusic.GetYoutubeVideoTaskTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.mymusic.Q_App;
import com.kunminx.mymusic.Q_MainActivity;
import com.kunminx.mymusic.Q_MainActivityTest;
import com.kunminx.mymusic.SiteServer;
import com.kunminx.mymusic.databinding.FragmentSearchBinding;
import com.kunminx.mymusic.q_util.Constants;
import com.kunminx.mymusic.q_util.Q_DownloadedActivity;
import com.music.downloader.free.dddpui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Function;
import java.util.stream.Stream;

import okhttp3.mockwebserver.MockResponse;

/** Search on every source, from the search page that MainFragment's search icon opens. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    /**
     * Started by serve, which a test may call more than once; it stays null when a test never
     * serves, which the after-test step allows for.
     */
    private SiteServer site;
    /** "path\nbody" of every request the site got. */
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void defaults() throws Exception {
        Q_MainActivityTest.reset();
        SiteServer.certificates(); // before the first search's client, which a later site must not fail
    }

    @After
    public void stop() throws Exception {
        settle();
        if (site != null) site.stop();
    }

    /** Lets the searches the test started settle, so that none reaches the next test's site. */
    private void settle() throws InterruptedException {
        // Counts requests, sleeps 300 ms, runs the main looper, and repeats until one round adds
        // no request: seen starts at -1 so the first check always enters, and a search still
        // paging keeps the loop going.
        for (int seen = -1; seen != asked.size(); Thread.sleep(300), idle()) seen = asked.size();
    }

    // Bodies as each site gives them; rows are (title, artist) pairs.
    private static String vk(String... rows) {
        // Each row's play link ends in its pair index i, so the rows at indices 0 and 2 link to
        // 0.mp3 and 2.mp3.
        StringBuilder s = new StringBuilder("<ul class=\"playlist\">");
        for (int i = 0; i < rows.length; i += 2)
            s.append("<li><div class=\"playlist-btn\"><a class=\"playlist-play\" data-url=\"https://rilds.com/").append(i)
                    .append(".mp3\"></a></div><div class=\"playlist-name\"><span class=\"playlist-name-title\"><a><em>")
                    .append(rows[i]).append("</em></a></span><span class=\"playlist-name-artist\"><a>").append(rows[i + 1]).append("</a></span></div></li>");
        return s.append("</ul>").toString();
    }

    private static String json(String key, String row, String... rows) {
        List<String> list = new ArrayList<>();
        // Fills the format with title, artist and the pair index i, so the pair starting at 2 gets
        // i = 2; the result lacks its closing brace, which each caller adds in its own way.
        for (int i = 0; i < rows.length; i += 2) list.add(String.format(row, rows[i], rows[i + 1], i));
        return "{\"" + key + "\":[" + String.join(",", list) + "]";
    }

    private static String kw(String... rows) {
        // The row uses single quotes, which the KW tab is expected to accept; DC_TARGETID carries
        // the pair index.
        return json("abslist", "{'NAME':'%s','ARTIST':'%s','ALBUMID':'1','DC_TARGETID':'%d'}", rows) + "}";
    }

    private static String juc(String... rows) {
        // Wrapped in parentheses and ending in a semicolon, so the Juc tab has to strip this
        // wrapper before the JSON inside parses.
        return "(" + json("response", "{\"title\":\"%s\",\"artist\":\"%s\",\"url\":\"https://juc/%d.mp3\"}", rows) + "});";
    }

    /** A YouTube search page whose continuation token is next; the last page has none. */
    private static String yt(String next, String... rows) {
        // substring(1) drops the opening brace of json's output so its contents key can follow the
        // optional token inside one object; %3$d reuses the index for both the video id and the
        // thumbnail, e.g. v0 and 0.jpg for the first row.
        return "{" + (next == null ? "" : "\"continuationCommand\":{\"token\":\"" + next + "\"},") + json("contents", "{\"videoRenderer\":{\"videoId\":\"v%3$d\",\"title\":{\"simpleText\":\"%s\"},"
                + "\"ownerText\":{\"simpleText\":\"%s\"},\"thumbnail\":{\"thumbnails\":[{\"url\":\"https://i/%3$d.jpg\"}]}}}", rows).substring(1) + "}";
    }

    /** Serves what answer gives for "path\nbody" of a request; null is "not found". */
    private void serve(Function<String, String> answer) throws Exception {
        site = SiteServer.start(request -> {
            // A request with no body yields the path plus a trailing newline, which later checks
            // trim or match around.
            String pathAndBody = request.getPath() + "\n" + request.getBody().readUtf8();
            // Recorded before answering, so a count taken inside answer already includes this
            // request: the first Juc request for a key counts as 1 and gets pages[0].
            asked.add(pathAndBody);
            String body = answer.apply(pathAndBody);
            return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
        });
    }

    /**
     * For each search, each tab's site gives page1, its next page (KW by pn, Juc by count, YouTube by token) page2,
     * and then empty pages; YouTube's page2 is its last.
     */
    private void serveAll(String[] page1, String... page2) throws Exception {
        // Index 2 is the empty page that every later page request falls back to.
        String[][] pages = {page1, page2, {}};
        // KW takes its page from the pn parameter, e.g. pn=2 gives page2 and pn=5 gives min(4, 2),
        // the empty page; Juc takes it from how many requests with this path and key came so far;
        // YouTube answers a continuation with its last page and any other request with page1 and
        // token 2; VK always gets page1.
        serve(req -> req.startsWith("/song/") ? vk(page1)
                : req.startsWith("/r.s") ? kw(pages[Math.min(Integer.parseInt(req.replaceAll("(?s).*&pn=(\\d+)&.*", "$1")) - 1, 2)])
                : req.startsWith("/api/search.php") ? juc(pages[(int) Math.min(asked(req.substring(0, req.indexOf('&')), "") - 1, 2)])
                : req.startsWith("/youtubei/v1/search") ? (req.contains("\"continuation\"") ? yt(null, page2) : yt("2", page1)) : null);
    }

    /** The search page, opened by MainFragment's search icon. */
    static SearchFragment openSearch() {
        // The default hide lists fill on first use, unlocked: filled here, the search threads don't race to fill them.
        Constants.isHideSong("");
        Constants.isHideSinger("");
        // Built through setup, after which the nav host's primary fragment is MainFragment, whose
        // search icon is clicked next.
        Q_MainActivity activity = Robolectric.buildActivity(Q_MainActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_host);
        ((MainFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).mBinding.ivSearch.performClick();
        // Runs the navigation the click posted, so the host's primary fragment is then the search
        // page.
        idle();
        return (SearchFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void idle() {
        // Runs only tasks due within 100 ms of main-looper time, so callers repeat it or poll when
        // background work posts later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Reads only attached child views, so it counts rows laid out on screen rather than the
     * adapter's items; callers check both where they can differ.
     */
    private static List<String> titles(RecyclerView list, int textId) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            titles.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        return titles;
    }

    private static List<String> titles(RecyclerView list) {
        return titles(list, R.id.tv_title);
    }

    private static void assertShown(int visibility, View... views) {
        for (View view : views) assertEquals(visibility, view.getVisibility());
    }

    /**
     * Counts over the whole test, across earlier searches, so a later search sees totals that
     * include the first one's requests.
     */
    private long asked(String start, String part) {
        return asked.stream().filter(request -> request.startsWith(start) && request.contains(part)).count();
    }

    /** Every tab asked for the key's next page and has its answer. */
    private boolean pagedAndLoaded(FragmentSearchBinding b, String key, int youtubePages) {
        // KW must have asked page 2 exactly once and Juc at least twice for this key, while the
        // count of token-2 YouTube continuations is cumulative: 2 after the first search and 4
        // after the second.
        return asked("/r.s?all=" + key, "&pn=2&") == 1 && asked("/api/search.php\nq=" + key + "&", "") >= 2
                && asked("/youtubei/v1/search", "\"continuation\":\"2\"") == youtubePages && loaded(b);
    }

    /** No tab is loading. */
    private static boolean loaded(FragmentSearchBinding b) {
        // Any of the five bars still visible means its tab has not finished.
        return Stream.of(b.pbKgLoading, b.pbKwLoading, b.pbSearchLoading, b.pbJucLoading, b.pbYoutubeLoading).allMatch(bar -> bar.getVisibility() == View.GONE);
    }

    @Test
    public void searchFillsEveryTabFromItsSiteAndPagesOnScroll() throws Exception {
        // VK gets only the first pair, while the four paged tabs get Song A on page 1 and Song B
        // on page 2.
        serveAll(new String[]{"Song A", "Artist A"}, "Song B", "Artist B");
        SearchFragment f = openSearch();
        FragmentSearchBinding b = f.mBinding;
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < b.tabLayout.getTabCount(); i++) tabs.add(b.tabLayout.getTabAt(i).getText().toString());
        // With the default config all five tabs exist, YouTube last and its pager fifth in the
        // view pager.
        assertEquals(List.of("KG", "KW", "VK", "Juc", "YouTube"), tabs);
        assertEquals(b.pagerYoutube, b.viewPager.getChildAt(4));

        // VK is left out because its site gives a single page.
        List<RecyclerView> paged = List.of(b.rvKg, b.rvKw, b.rvJuc, b.rvYoutube);
        // a later search lists each row once too, and pages on from its page 2
        for (String key : List.of("hello", "world")) {
            f.searchView.setQuery(key, true);
            // The YouTube continuation count does not reset between searches, hence 4 for the
            // second key.
            int youtubePages = key.equals("hello") ? 2 : 4;
            // Adapter count and laid-out rows must both be 2, so a repeated row or one not yet
            // bound keeps the wait going.
            until(() -> titles(b.rvVk).size() == 1 && paged.stream().allMatch(list -> list.getAdapter().getItemCount() == 2
                    && titles(list).size() == 2) && pagedAndLoaded(b, key, youtubePages));
            assertEquals(List.of("Song A"), titles(b.rvVk));
            for (RecyclerView list : paged) assertEquals(List.of("Song A", "Song B"), titles(list));
            // The VK request's path carries the query.
            assertTrue(site.seen.contains("rilds.com/song/215526588-" + key + "/"));
            // KW's first page is asked exactly once per key, with pn=1 and 20 rows.
            assertEquals(1, asked("/r.s?all=" + key + "&ft=music&itemset=web_2013&client=kt&pn=1&rn=20&rformat=json", ""));
            // The first YouTube page carries the query in its request body and is expected twice
            // per search.
            assertEquals(2, asked("/youtubei/v1/search", "\"query\":\"" + key + "\""));
        }
        assertEquals("Artist A", ((TextView) b.rvVk.getChildAt(0).findViewById(R.id.tv_artist)).getText().toString());
        assertShown(View.GONE, b.noMusicVk, b.noMusicKg, b.noMusicYt);
        // trim drops the newline left by the empty body, so the first recorded KW request can be
        // matched against the host and path the site saw.
        assertTrue(site.seen.contains("search.kuwo.cn" + asked.stream().filter(r -> r.startsWith("/r.s")).findFirst().get().trim()));
        // Every Juc request sends page=0, so on this site its pages advance only by request count.
        assertEquals(asked("/api/search.php", ""), asked("/api/search.php", "&page=0&"));
        assertTrue(site.seen.contains("www.youtube.com/youtubei/v1/search?prettyPrint=false"));
        // Waits out any last paging before the continuations are counted.
        settle();
        assertEquals(4, asked("/youtubei/v1/search", "\"continuation\"")); // no page after a page without a token
    }

    @Test
    public void emptyViewOnFailureAndOnNoResult() throws Exception {
        // No site is served yet, so every tab's request fails.
        SearchFragment f = openSearch();
        FragmentSearchBinding b = f.mBinding;
        f.searchView.setQuery("hello", true);
        until(() -> b.noMusicVk.getVisibility() == View.VISIBLE && b.noMusicKw.getVisibility() == View.VISIBLE
                && b.noMusicJuc.getVisibility() == View.VISIBLE && b.noMusicYt.getVisibility() == View.VISIBLE
                && b.noMusicKg.getVisibility() == View.VISIBLE);
        // A failed search still clears every loading bar.
        assertShown(View.GONE, b.pbKgLoading, b.pbKwLoading, b.pbSearchLoading, b.pbJucLoading, b.pbYoutubeLoading);

        serveAll(new String[0]);
        f.searchView.setQuery("nothing", true);
        // Submitting hides the empty views at once, before any answer arrives.
        assertShown(View.GONE, b.noMusicKw, b.noMusicJuc, b.noMusicYt, b.noMusicKg);
        // The seen.size() check keeps the wait from accepting empty views before the new site has
        // answered, since until then they may still be the failed search's.
        until(() -> site.seen.size() >= 4 && b.noMusicKw.getVisibility() == View.VISIBLE && b.noMusicJuc.getVisibility() == View.VISIBLE
                && b.noMusicYt.getVisibility() == View.VISIBLE && b.noMusicKg.getVisibility() == View.VISIBLE);

        // Lets the empty search's paging stop before the site is switched.
        settle();
        site.stop();
        // error pages, and a KW batch whose second entry lacks its keys
        serve(req -> req.startsWith("/r.s") ? kw("Song A", "Artist A").replace("]", ",{'NAME':'B'}]") : null);
        f.searchView.setQuery("error", true);
        until(() -> b.noMusicKw.getVisibility() == View.VISIBLE && b.noMusicJuc.getVisibility() == View.VISIBLE && loaded(b));
        // One malformed entry empties the whole KW batch rather than keeping Song A.
        assertEquals(0, b.rvKw.getAdapter().getItemCount());
    }

    @Test
    public void aNewSearchDropsTheLateAnswersOfTheEarlierOne() throws Exception {
        // each site answers "oldkey" a second late, once "newkey" has been asked for
        serve(req -> {
            // Every request for the old key sleeps a second on the server thread before it is
            // answered.
            String title = req.contains("oldkey") ? "Old" : "New";
            if (title.equals("Old")) LockSupport.parkNanos(1_000_000_000L);
            String[] row = {title, "A"};
            // KW gives the row only on page 1 and Juc only on its first request for a path and
            // key, so each list ends at one row.
            return req.startsWith("/song/") ? vk(row) : req.startsWith("/r.s") ? kw(req.contains("&pn=1&") ? row : new String[0])
                    : req.startsWith("/api/search.php") ? juc(asked(req.substring(0, req.indexOf('&')), "") == 1 ? row : new String[0])
                    : req.startsWith("/youtubei/v1/search") ? yt(null, row) : null;
        });
        SearchFragment f = openSearch();
        FragmentSearchBinding b = f.mBinding;
        // Both queries are submitted back to back, so the old search's answers arrive after the
        // new one's.
        f.searchView.setQuery("oldkey", true);
        f.searchView.setQuery("newkey", true);
        RecyclerView[] lists = {b.rvKg, b.rvKw, b.rvVk, b.rvJuc, b.rvYoutube};
        until(() -> Arrays.stream(lists).allMatch(list -> titles(list).size() == 1) && loaded(b));
        // Longer than the one-second delay, so the old answers have all arrived before the check.
        Thread.sleep(1500);
        settle();
        for (RecyclerView list : lists) assertEquals(List.of("New"), titles(list));
    }

    @Test
    public void hideFiltersDropRowsAndHiddenSearches() throws Exception {
        // Song B is by a hidden singer and Bad Guy is a hidden title, so only Song A should remain
        // in every tab.
        serveAll(new String[]{"Song A", "Artist A", "Song B", "Cardi B", "Bad Guy", "Artist C"});
        SearchFragment f = openSearch();
        FragmentSearchBinding b = f.mBinding;
        f.searchView.setQuery("hello", true);
        RecyclerView[] lists = {b.rvKg, b.rvKw, b.rvVk, b.rvJuc, b.rvYoutube};
        until(() -> Arrays.stream(lists).allMatch(list -> titles(list).size() == 1) && loaded(b));
        for (RecyclerView list : lists) assertEquals(List.of("Song A"), titles(list));

        // A query matching a hidden title is not searched: a toast shows instead and each tab
        // shows its empty view.
        f.searchView.setQuery("bad guy", true);
        until(() -> "Here you get other artist/singer songs.".equals(ShadowToast.getTextOfLatestToast()) && b.noMusicVk.getVisibility() == View.VISIBLE && b.noMusicKw.getVisibility() == View.VISIBLE
                && b.noMusicJuc.getVisibility() == View.VISIBLE && b.noMusicYt.getVisibility() == View.VISIBLE
                && b.noMusicKg.getVisibility() == View.VISIBLE);
        // No rows remain from the earlier hello search either.
        for (RecyclerView list : lists) assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void jmdModeSearchesJamendoFiltersAndLoadsTheNextPage() throws Exception {
        // This VersionJMD value switches the page to the single Jamendo list in place of the tabs.
        Q_App.getFreeMusic().VersionJMD = "30";
        SearchFragment f = openSearch();
        assertShown(View.VISIBLE, f.mBinding.pagerJmd);
        assertShown(View.GONE, f.mBinding.viewPager, f.mBinding.tabLayout);
        f.searchView.setQuery("hello", true);
        // No site is served yet, so this first search ends in the empty view.
        until(() -> f.mBinding.noMusicJmd.getVisibility() == View.VISIBLE);

        String next = "https://api.jamendo.com/v3.0/tracks/?page=";
        // %1$s fills the id, the title's number and the audio file name alike.
        String row = "{\"id\":\"%1$s\",\"name\":\"Song %1$s\",\"artist_name\":\"A\",\"album_id\":\"1\",\"album_name\":\"B\",\"album_image\":\"https://i/1.jpg\",\"audio\":\"https://a/%1$s.mp3\"}";
        String page = "{\"headers\":{\"next\":\"" + next + "%s\"},\"results\":[%s]}";
        // Rows 3 and 4 are renamed to a hidden title and a hidden singer, so only Song 1 survives
        // page 1.
        String first = String.format(row, 1) + "," + String.format(row, 3).replace("Song 3", "Bad Guy") + ","
                + String.format(row, 4).replace("\"A\"", "\"Cardi B\""); // a hidden title, a hidden singer
        // The broken check must come first, since that path also starts with the client_id query;
        // the next link's page=2 path gets Song 2 and a link to page 3, and every other request an
        // empty page.
        serve(path -> path.contains("&namesearch=broken") ? "{\"results\":[]}" : path.startsWith("/v3.0/tracks/?client_id=") ? String.format(page, 2, first)
                : path.contains("page=2\n") ? String.format(page, 3, String.format(row, 2)) : String.format(page, 3, ""));
        f.searchView.setQuery("broken", true); // a reply without headers: the empty view, and no other query
        until(() -> f.mBinding.noMusicJmd.getVisibility() == View.VISIBLE && f.mBinding.pbJmdLoading.getVisibility() == View.GONE);
        settle();
        // Only the one request: a reply without headers leaves no next page to follow.
        assertEquals(1, asked("/v3.0/tracks/", ""));
        f.searchView.setQuery("hello", true);
        // Waiting until page 3 is asked means page 2 was fetched and appended.
        until(() -> titles(f.mBinding.rvJmd).size() == 2 && site.seen.contains("api.jamendo.com/v3.0/tracks/?page=3"));
        assertEquals(List.of("Song 1", "Song 2"), titles(f.mBinding.rvJmd));
        assertTrue(site.seen.stream().anyMatch(s -> s.startsWith("api.jamendo.com/v3.0/tracks/?client_id=") && s.endsWith("&namesearch=hello")));
        assertEquals(View.GONE, f.mBinding.noMusicJmd.getVisibility());
    }

    @Test
    public void youtubeTabDroppedWithoutTubeDownloadOrReadySim() {
        // Without tube download the YouTube tab and its pager are dropped, leaving four tabs.
        Q_App.getFreeMusic().tubeDownload = false;
        FragmentSearchBinding b = openSearch().mBinding;
        assertEquals(4, b.tabLayout.getTabCount());
        assertNull(b.pagerYoutube.getParent());

        Q_App.getFreeMusic().tubeDownload = true;
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // With tube download back on, an absent SIM drops the tab as well.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        b = openSearch().mBinding;
        assertEquals(4, b.tabLayout.getTabCount());
        // Juc is then the last tab.
        assertEquals("Juc", b.tabLayout.getTabAt(3).getText().toString());
    }

    @Test
    public void typingSuggestsAndATappedSuggestionSearchesOnce() throws Exception {
        // The suggestion reply is a JSON array of the typed text followed by its suggestions.
        serve(path -> path.startsWith("/complete/search") ? "[\"hel\",[\"hello\",\"help\"]]" : null);
        SearchFragment f = openSearch();
        // false sets the text without submitting, which only asks for suggestions.
        f.searchView.setQuery("hel", false);
        until(() -> titles(f.rvSearchHistory, R.id.tv_item_search_history).equals(List.of("hello", "help")));
        assertShown(View.VISIBLE, f.rvSearchHistory);
        assertTrue(site.seen.contains("suggestqueries.google.com/complete/search?client=firefox&ds=yt&q=hel"));

        // Taps the second suggestion, help.
        f.rvSearchHistory.getChildAt(1).performClick();
        until(() -> site.seen.contains("rilds.com/song/215526588-help/"));
        assertEquals("help", f.searchKey);
        assertEquals("help", f.searchView.getQuery().toString());
        assertShown(View.GONE, f.rvSearchHistory);
        // Runs tasks the tap posted later, so a second search would show up in the VK count below.
        idle();
        assertEquals(1, site.seen.stream().filter(s -> s.startsWith("rilds.com/song/")).count());
    }

    @Test
    public void backArrowLeavesAndDownloadIconOpensDownloaded() {
        SearchFragment f = openSearch();
        // The downloaded-songs activity is started through an intent the shadow application
        // records.
        f.mBinding.icDownload.performClick();
        assertEquals(Q_DownloadedActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        NavController nav = NavHostFragment.findNavController(f);
        // The back arrow pops the search page and returns to MainFragment.
        f.mBinding.btnBack.performClick();
        idle();
        assertEquals(R.id.mainFragment, nav.getCurrentDestination().getId());
    }
}
