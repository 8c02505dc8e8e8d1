/*
 * Runs a music search against several sources and shows each source's hits in its own list, while
 * typed text fills a separate suggestion list. The layout picks one of two modes: a single jmd
 * list, or a tabbed pager of Kg, video, Kw and Juc lists. startSearch follows the same choice when
 * it clears lists and starts requests. Every source is fetched off the UI thread, through OkHttp
 * callbacks or Q_AsyncTaskParallel tasks, and its rows go into the final lists that the adapters
 * hold by reference. searchId ties each task to the search that started it, and currentMusic must
 * be set before download() or the permission result can start a Downloader.
 */
package com.kunminx.mymusic.q_ui.q_page;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kunminx.architecture.ui.adapter.SimpleBaseBindingAdapter;
import com.kunminx.mymusic.Q_App;
import com.kunminx.mymusic.databinding.FragmentSearchBinding;
import com.kunminx.mymusic.q_bridge.q_request.Q_MusicRequestViewModel;
import com.kunminx.mymusic.q_bridge.q_state.Q_SearchViewModel;
import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_ui.IOnItemClickListener;
import com.kunminx.mymusic.q_ui.SearchHistoryAdapter;
import com.kunminx.mymusic.q_ui.q_base.Q_BaseFragment;
import com.kunminx.mymusic.q_ui.q_helper.Q_DrawerCoordinateHelper;
import com.kunminx.mymusic.q_util.Constants;
import com.kunminx.mymusic.q_util.Q_Music;
import com.kunminx.mymusic.q_util.Q_MusicDownloader;
import com.kunminx.mymusic.q_util.Q_ToastUtils;
import com.kunminx.mymusic.q_youtube.Q_AsyncTaskParallel;
import com.kunminx.mymusic.q_youtube.Q_GetYouTubeVideos;
import com.kunminx.mymusic.q_youtube.Q_NewPipeService;
import com.kunminx.mymusic.q_youtube.Q_NewPipeVideoBySearch;
import com.kunminx.player.bean.base.BaseArtistItem;
import com.kunminx.player.bean.base.BaseMusicItem;
import com.music.downloader.free.dddpui.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Helper classes such as SearchVkCallback or SearchKwScrollListener receive this fragment and
 * reach its public fields directly, so these fields are shared state as much as the methods are.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class SearchFragment extends Q_BaseFragment {

    public SearchView searchView;
    public Q_TestAlbum.TestMusic currentMusic;
    public ProgressDialog dialog;
    /**
     * Each adapter is handed one of the final lists below as its mList. A list and its adapter
     * stay paired for the fragment's life, and only the list's contents change.
     */
    public SimpleBaseBindingAdapter mAdapter, mKWAdapter, mvkAdapter, mjucdAdapter, mYoutubeAdapter,mjmdAdapter;
    /**
     * Page number sent as pn by getKWMusicList. It starts at 1 and startSearch puts it back to 1
     * for every new query.
     */
    public int page_KW = 1;
    /**
     * Kept as a field because getKWMusicList, getdisplayJuiceMusicList and both video tasks read
     * the current query from here rather than taking it as a parameter.
     */
    public String searchKey = "";
    /** Counts the searches, so that the answers of an earlier one can be told apart and dropped. */
    public int searchId;
    /**
     * Final, because the adapters keep these exact objects. A new search empties them with clear()
     * and never swaps in a new list, which would leave an adapter showing the old one.
     */
    public final ArrayList mKGMusiclist = new ArrayList();
    public final ArrayList mVKMusiclist = new ArrayList();
    public final ArrayList mYoutubeMusiclist = new ArrayList();
    public final ArrayList mKWMusiclist = new ArrayList();
    public final ArrayList mJMDMusiclist = new ArrayList();
    public final ArrayList mJucMusiclist = new ArrayList();
    public FragmentSearchBinding mBinding;
    public Q_SearchViewModel mSearchViewModel;
    /**
     * Two separate search objects exist so that the video task and the Kg task each work through
     * their own result pages for the same key.
     */
    public Q_NewPipeVideoBySearch getYouTubeVideos;
    public Q_NewPipeVideoBySearch getYouTubeVideos1;
    public RecyclerView rvSearchHistory;
    /**
     * Shared by reference with searchHistoryAdapter. GetSuggestions replaces its contents on the
     * UI thread.
     */
    public final ArrayList historys = new ArrayList();
    public SearchHistoryAdapter searchHistoryAdapter;
    /**
     * page_jmd at 0 marks the first page, the only point at which getJMDMusic builds a new jmdUrl.
     * Any later page reuses whatever jmdUrl holds.
     */
    public int page_jmd=0;
    public String jmdUrl="";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to this fragment, so they last across view re-creation but
        // not beyond the fragment.
        mSearchViewModel = ViewModelProviders.of(this).get(Q_SearchViewModel.class);
        Q_MusicRequestViewModel demoMusicRequestViewModel = ViewModelProviders.of(this).get(Q_MusicRequestViewModel.class);
        getLifecycle().addObserver(Q_DrawerCoordinateHelper.sHelper);

        // When no arguments were passed, getArguments() returns null and the resulting exception
        // is swallowed, so searchKey keeps its empty default.
        try {
            searchKey  = getArguments().getString("SEARCHKEY");
        } catch (Exception ignored) {
        }

    }

    @SuppressLint("HandlerLeak")
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search, container, false);

        // Binding to the already inflated root gives typed access to the views. ClickProxy and the
        // view model are set as the layout's variables.
        mBinding = FragmentSearchBinding.bind(root);
        mBinding.setClick(new ClickProxy());
        mBinding.setVm(mSearchViewModel);
        // Built here for the whole view's life. showLoading builds a new one only if this field
        // has become null.
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("Loading ...");
        dialog.setCancelable(true);

        DividerItemDecoration dividerItemDecoration= new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getContext().getDrawable(R.drawable.q_shape_diver));

        rvSearchHistory = root.findViewById(R.id.rv_search_suggestion);
        searchHistoryAdapter = new SearchHistoryAdapter();
        searchHistoryAdapter.context = getContext();
        searchHistoryAdapter.historys = historys;
        // The suggestion list uses the layout manager below, which swallows
        // IndexOutOfBoundsException during layout, because historys can be refilled between layout
        // passes.
        rvSearchHistory.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        rvSearchHistory.setAdapter(searchHistoryAdapter);
        try {
            searchHistoryAdapter.iOnItemClickListener = new IOnItemClickListener() {
                @Override
                public void onItemClick(String key) {
                    // Passing true submits the query as well as filling the box, so tapping a
                    // suggestion runs the search through the query listener attached in
                    // onViewCreated.
                    searchView.setQuery(key, true);
                    if (searchView != null)
                        searchView.clearFocus();

                }
            };
        } catch (Exception ignored) {
        }

        // In jmd mode only the jmd list and its adapter are created. In tabbed mode four adapters
        // and scroll listeners are set up and the jmd pager is hidden. mjmdAdapter and the four
        // tab adapters are therefore never both non-null.
        if (Constants.isShowJmd(getContext())){

            mBinding.pagerJmd.setVisibility(View.VISIBLE);
            mBinding.viewPager.setVisibility(View.GONE);
            mBinding.tabLayout.setVisibility(View.GONE);

            // The scroll listener receives this fragment, so it can call back into methods such as
            // getJMDMusic.
            mBinding.rvJmd.addOnScrollListener(new SearchJmdScrollListener(this));

            mjmdAdapter = new SearchJmdAdapter(this, getContext());
            mjmdAdapter.mList = mJMDMusiclist;

            mBinding.rvJmd.setAdapter(mjmdAdapter);

        }else {
            mBinding.pagerJmd.setVisibility(View.GONE);
            mBinding.viewPager.setVisibility(View.VISIBLE);
            mBinding.tabLayout.setVisibility(View.VISIBLE);

            mYoutubeAdapter = new SearchYoutubeAdapter(this, getContext());
            mYoutubeAdapter.mList = mYoutubeMusiclist;

            mBinding.rvYoutube.setAdapter(mYoutubeAdapter);

            mKWAdapter = new SearchKwAdapter(this, getContext());
            mKWAdapter.mList = mKWMusiclist;

            mBinding.rvKw.setAdapter(mKWAdapter);


            // mAdapter is the Kg list's adapter. GetYoutubeMusic2 fills mKGMusiclist and redraws
            // through it.
            mAdapter = new SearchKgAdapter(this, getContext());
            mAdapter.mList = mKGMusiclist;
            mBinding.rvKg.setAdapter(mAdapter);

            mjucdAdapter = new SearchJucAdapter(this, getContext());
            mjucdAdapter.mList = mJucMusiclist;
            mBinding.rvJuc.setAdapter(mjucdAdapter);
            mBinding.rvKg.addOnScrollListener(new SearchKgScrollListener(this));
            mBinding.rvYoutube.addOnScrollListener(new SearchYoutubeScrollListener(this));
            mBinding.rvJuc.addOnScrollListener(new SearchJucScrollListener(this));
            mBinding.rvKw.addOnScrollListener(new SearchKwScrollListener(this));

        }

        // The phone service is read only for the SIM state in the check below.
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);


        assert telephonyManager != null;

        // The video page and its tab go away when the app-level tubeDownload flag is off, or when
        // the SIM is in any state other than ready (absent, locked, unknown and so on).
        if (!Q_App.getFreeMusic().tubeDownload ||
                (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY)) {
            // The pager view and the tab at index 4 are removed together. This runs once per
            // created view, so the index counts against the tab layout as just inflated.
            mBinding.viewPager.removeView(mBinding.pagerYoutube);
            mBinding.tabLayout.removeTabAt(4);
        }
        return root;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only request code 1949 is handled, and any other code is ignored. The code does not say
        // which request used it, but the branch relies on currentMusic having been set before.
        if (requestCode == 1949)
        {

            // An empty grantResults, as when the request is interrupted, falls to the else branch
            // and is treated like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                new Downloader()
                        .setContext(getContext())
                        .setDownloadUrl(currentMusic.getUrl())
                        .setTitle(currentMusic.getTitle())
                        .download();


            } else {

                Q_ToastUtils.show("For download music,please give us storage permission");

            }

        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both values go to the bound view model before the search box is set up.
        mSearchViewModel.initTabAndPage.set(true);
        mSearchViewModel.pageAssetPath.set("summary.html");
        searchView = view.findViewById(R.id.search_view);
        // Expanding the action view opens the text box at once instead of showing a collapsed
        // icon.
        searchView.onActionViewExpanded();
        searchView.setQueryHint("Search Music");

        // The query listener is not attached yet at this point, so this call only fills the box. A
        // key passed in arguments is searched through the explicit startSearch call below.
        searchView.setQuery(searchKey, true);
        if (!searchKey.isEmpty()) {
            if (searchView != null)
                searchView.clearFocus();
            startSearch(searchKey);

        }


        // Both listeners are attached only after the initial query is set, so that setup does not
        // trigger them.
        searchView.setOnFocusChangeListener(new SearchFocusListener(this));

        searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }

    /**
     * Loads suggestions for a typed query on a worker thread and puts them into historys for the
     * suggestion list. The returned list is always empty, and the real output is the change to
     * historys.
     */
    public class GetSuggestions extends Q_AsyncTaskParallel<Void, Void, List> {
        public final SearchFragment this$0 = SearchFragment.this;
        public final String query;


        public GetSuggestions(String query) {
            this.query = query;
        }

        @Override
        public List doInBackground(Void[] voids) {
            ArrayList<String> result = new ArrayList<>();
            try {
                // Network work done on the worker thread. Any failure is printed and historys is
                // left as it was.
                List<String> suggestions = Q_NewPipeService.get().getSuggestion(query);
                // The list that the adapter reads changes on the UI thread only.
                getActivity().runOnUiThread(() -> {
                    historys.clear();
                    historys.addAll(suggestions);
                });
                // Posted after the runnable that replaces historys. Posts to the UI thread run in
                // order, so the redraw always sees the new suggestions.
                getActivity().runOnUiThread(new RefreshRunnable(this));


            } catch (final Exception e) {
                e.printStackTrace();
            }

            // Always an empty list, because results travel through historys instead.
            return result;
        }

        static class RefreshRunnable implements Runnable {
            public final SearchFragment.GetSuggestions this$1;

            public RefreshRunnable(SearchFragment.GetSuggestions getSuggestions) {
                this.this$1 = getSuggestions;
            }

            /**
             * Refreshes the suggestion list. As a Runnable, it can be run on the UI thread.
             */
            public final void run() {
                this.this$1.this$0.searchHistoryAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Starts a search for key and makes every running task from an earlier search obsolete.
     * searchId is raised first, so the tasks built below capture the new value, and any older task
     * then fails the searchId check when it posts its rows. For example, if search A ran with id 3
     * and B now runs with 4, A's late answer carries 3 and is thrown away.
     */
    public void startSearch(String key) {

        searchId++;
        searchKey = key;
        // Both page counters go back to their first page, so paging for the new key starts from
        // the top.
        page_KW = 1;
        page_jmd=0;
        // Same test as in onCreateView, so this branch only touches the adapters that were created
        // there.
        if (Constants.isShowJmd(getContext())) {
            mJMDMusiclist.clear();
            getJMDMusic(key);

        }else {
            mKGMusiclist.clear();
            mVKMusiclist.clear();
            mYoutubeMusiclist.clear();
            mKWMusiclist.clear();
            mJucMusiclist.clear();
            // The cleared lists are redrawn at once, so no rows from the previous query stay on
            // screen while requests are still running.
            mjucdAdapter.notifyDataSetChanged();
            mYoutubeAdapter.notifyDataSetChanged();
            mKWAdapter.notifyDataSetChanged();


            //vk
            mvkAdapter = new SearchVkAdapter(this, getContext(), key);


            // The key is URL-encoded before being spliced into the path.
            String mvkUrl = "https://rilds.com/song/215526588-" + Uri.encode(key) + "/";
            mBinding.pbSearchLoading.setVisibility(View.VISIBLE);
            mBinding.noMusicVk.setVisibility(View.GONE);

            Request request2 = new Request.Builder()
                    .url(mvkUrl)
                    .build();

            // enqueue runs the request on OkHttp's own threads. The callback receives this
            // fragment so it can update the vk views and lists.
            Constants.getOkhttpClient().newCall(request2).enqueue(new SearchVkCallback(this));


            //youtube
            mBinding.pbYoutubeLoading.setVisibility(View.VISIBLE);
            mBinding.noMusicYt.setVisibility(View.GONE);



            // Setting up the search can throw IOException. In that case the video list's failure
            // runnable is posted instead of starting a task.
            try {
                getYouTubeVideos = new Q_NewPipeVideoBySearch();
                getYouTubeVideos.setRequest(key);
                // The task captures searchId when it is constructed, which is after the increment
                // above.
                new GetYoutubeMusic(getYouTubeVideos).executeInParallel();

            } catch (IOException e) {
                try {
                    getActivity().runOnUiThread(new SearchYoutubeFailureRunnable(this));
                } catch (Exception f) {
                }
            }


            // Uses the searchKey and page_KW set at the top of this method, so it asks for page 1
            // of the new key.
            getKWMusicList();

            //KG
            mBinding.pbKgLoading.setVisibility(View.VISIBLE);
            mBinding.noMusicKg.setVisibility(View.GONE);


            // A second, independent search for the same key feeds the Kg list through
            // GetYoutubeMusic2.
            try {
                getYouTubeVideos1 = new Q_NewPipeVideoBySearch();
                getYouTubeVideos1.setRequest(key);
                new GetYoutubeMusic2(getYouTubeVideos1).executeInParallel();

            } catch (IOException e) {
                try {
                    // On setup failure the Kg spinner is replaced by its empty notice, the same
                    // end state that GetYoutubeMusic2's fallback produces.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            mBinding.pbKgLoading.setVisibility(View.GONE);
                            mBinding.noMusicKg.setVisibility(View.VISIBLE);

                        }
                    });

                }catch (Exception f){}
            }


            getdisplayJuiceMusicList();

        }
    }



    /**
     * Fetches one page of Kw results for the current searchKey and page_KW. Callers that want the
     * next page must raise page_KW before calling, because the method reads the field and takes no
     * arguments. Only the request built from kwListUrl is sent, and SearchKwCallback handles its
     * answer.
     */
    public void getKWMusicList() {
        mBinding.pbKwLoading.setVisibility(View.VISIBLE);

        mBinding.noMusicKw.setVisibility(View.GONE);

        String kwUrl = "http://www.kuwo.cn/api/www/search/searchMusicBykeyWord"
                + "?key=" + Uri.encode(searchKey) + "&pn=" + page_KW + "&rn=20&reqId=" + UUID.randomUUID();
        // With page_KW at 2 the query carries pn=2&rn=20, so each call asks for one block of 20
        // results.
        String kwListUrl = "https://search.kuwo.cn/r.s?all=" + Uri.encode(searchKey) + "&ft=music&itemset=web_2013&client=kt&pn=" + page_KW
                + "&rn=20&rformat=json&encoding=utf8";


        Request request0 = new Request.Builder()
                .url(kwUrl)
                .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/67.0.3396.99 Safari/537.36")
                .addHeader("csrf", "YOUR_KW_TOKEN")
                .addHeader("Host", "www.kuwo.cn")
                .addHeader("Referer", "http://www.kuwo.cn/search/list")
                .addHeader("Cookie", "kw_token=YOUR_KW_TOKEN")
                .build();


        Request request2 = new Request.Builder()
                .url(kwListUrl)
                .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/67.0.3396.99 Safari/537.36")
                .addHeader("Referer", "http://www.kuwo.cn/search/list")
                .build();

        Constants.getOkhttpClient().newCall(request2).enqueue(new SearchKwCallback(this));
    }


    /**
     * Posts the current searchKey as a form to the Juc search endpoint, always for page 0, and
     * leaves the answer to SearchJucCallback. Because the page is fixed, repeated calls ask for
     * the same first page.
     */
    @SuppressLint("ResultOfMethodCallIgnored")
    public void getdisplayJuiceMusicList() {

        mBinding.pbJucLoading.setVisibility(View.VISIBLE);

        mBinding.noMusicJuc.setVisibility(View.GONE);

        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("q", searchKey)
                .addFormDataPart("page", 0 + "")
                .build();

        FormBody formBody = new FormBody.Builder()
                .add("q", searchKey)
                .add("page", 0 + "")
                .add("sort", 2 + "")
                .add("count", 300 + "")
                .add("performer_only", 0 + "")
                .build();


        Request request2 = new Request.Builder()
                .url("https://myfreemp3juices.cc/api/search.php")
                .addHeader("user-agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/84.0.4147.89 Safari/537.36")
                .post(formBody)
                .build();


        Constants.getOkhttpClient().newCall(request2).enqueue(new SearchJucCallback(this));
    }


    /**
     * Dismisses the progress dialog only when it exists and is showing. Exceptions are swallowed,
     * so a call after the window is gone does nothing.
     */
    public void disa() {
        try {

            if (dialog != null)
                if (dialog.isShowing())
                    dialog.dismiss();
        } catch (Exception e) {
        }
    }


    /**
     * Builds the dialog again if the field was cleared, then shows it. Any exception, for example
     * from a detached fragment, is swallowed.
     */
    void showLoading() {
        try {
            if (dialog == null) {
                dialog = new ProgressDialog(getContext());
                dialog.setMessage("Loading ...");
                dialog.setCancelable(true);
            }
            dialog.show();
        } catch (Exception e) {
        }
    }


    /**
     * Closes any loading dialog, then downloads currentMusic. currentMusic must already be set,
     * since its URL and title are read here.
     */
    void download() {
        disa();
        new Downloader()
                .setContext(getContext())
                .setDownloadUrl(currentMusic.getUrl())
                .setTitle(currentMusic.getTitle())
                .download();
    }


    /**
     * Every download callback has an empty body, so starting a download gives no progress or
     * result feedback from this fragment.
     */
    public class Downloader extends Q_MusicDownloader {


        public Downloader() {
            super();
        }


        @Override
        public void onFileDownloadStarted() {


        }

        @Override
        public void onDownloadComplete(final String path) {
        }

        @Override
        public void onDownloadError() {

        }

        @Override
        public void onDownloading(int totalSizeFinal, int bytes_total) {

        }
    }


    /**
     * Fetches the next page of video results on a worker thread and appends the accepted rows to
     * mYoutubeMusiclist on the UI thread. The searchId field records which search created the
     * task.
     */
    public class GetYoutubeMusic extends Q_AsyncTaskParallel<Void, Void, List> {
        public final SearchFragment this$0 = SearchFragment.this;
        public final Q_GetYouTubeVideos getYouTubeVideo;
        /**
         * Field initializers run when the task is constructed on the calling thread, so this is
         * the fragment's searchId at creation time, not at the moment the task runs.
         */
        public final int searchId = SearchFragment.this.searchId;

        public GetYoutubeMusic(Q_GetYouTubeVideos getYouTubeVideos) {
            this.getYouTubeVideo = getYouTubeVideos;

        }

        @Override
        public List doInBackground(Void[] voids) {
            // Stays null if the task was cancelled before starting. The return value is not used,
            // since onPostExecute is empty.
            List<Q_Music> result = null;

            if (!isCancelled()) {

                //获取下一页YouTube视频
                result = getYouTubeVideo.getNextVideos();
                List<BaseMusicItem> found = new ArrayList<>();

                // Rows are built only when Constants.isHideSong(searchKey) is true. Otherwise a
                // toast is shown and found stays empty, so the UI step below ends with the empty
                // notice if nothing was added earlier.
                if (Constants.isHideSong(searchKey)) {


                for (int i = 0; i < result.size(); i++) {
                    Q_Music r = result.get(i);
                    BaseMusicItem item = new Q_TestAlbum.TestMusic();
                    BaseArtistItem artistItem = new Q_TestAlbum.TestArtist();


                    artistItem.setName(r.getArtist());

                    item.setArtist(artistItem);
                    item.setTitle(r.getTitle());
                    item.setCoverImg(r.getImageUrl());
                    item.setMusicId(r.getId());


                    item.setType(BaseMusicItem.Type.YOUTUBE);
                    // A row is kept only when both its title and its artist pass the Constants
                    // checks. The others are built and then dropped.
                    if (Constants.isHideSong(r.getTitle()) && Constants.isHideSinger(r.getArtist())) {
                        found.add(item);
                    }
                }
                } else {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            Q_ToastUtils.show("Here you get other artist/singer songs.");
                                                        }
                                                    });

                    } catch (Exception e) {
                    }
                }
                try {
                    // The rows join the list on the UI thread, where its adapter reads it; the
                    // answer of an earlier search is dropped.
                    getActivity().runOnUiThread(() -> {
                        // A newer startSearch has raised the fragment's searchId, so this task
                        // belongs to an earlier query and its rows must not join the new list.
                        if (searchId != SearchFragment.this.searchId) {
                            return;
                        }
                        // Rows are appended, not replaced, so later pages pile up under earlier
                        // ones. Only startSearch empties the list.
                        mYoutubeMusiclist.addAll(found);
                        new ResultsRunnable(this).run();
                        // Checked after appending, so the notice appears only when this page and
                        // all earlier pages together gave no rows.
                        if (mYoutubeMusiclist.isEmpty()) {
                            new EmptyRunnable(this).run();
                        }
                    });
                } catch (Exception e) {

                    try {
                        // Reached when posting the UI step throws. The fallback hides the spinner
                        // and shows the empty notice without touching the list.
                        getActivity().runOnUiThread(new FallbackRunnable(this));
                    } catch (Exception f) {
                    }

                }
            }

            return result;
        }

        @Override
        public void onCancelled() {

        }

        @Override
        public void onPostExecute(List result) {

        }

        static class EmptyRunnable implements Runnable {
            public final SearchFragment.GetYoutubeMusic this$1;

            public EmptyRunnable(SearchFragment.GetYoutubeMusic youtubeMusic) {
                this.this$1 = youtubeMusic;
            }

            /**
             * Shows the empty notice for the video list and leaves its progress bar as it is.
             */
            public final void run() {
                this.this$1.this$0.mBinding.noMusicYt.setVisibility(0);
            }
        }

        static class ResultsRunnable implements Runnable {
            public final SearchFragment.GetYoutubeMusic this$1;

            public ResultsRunnable(SearchFragment.GetYoutubeMusic youtubeMusic) {
                this.this$1 = youtubeMusic;
            }

            /**
             * Results are in: the progress bar is hidden, then the adapter redraws the list.
             */
            public final void run() {
                SearchFragment.GetYoutubeMusic getYoutubeMusic = this.this$1;
                getYoutubeMusic.this$0.mBinding.pbYoutubeLoading.setVisibility(8);
                getYoutubeMusic.this$0.mYoutubeAdapter.notifyDataSetChanged();
            }
        }

        static class FallbackRunnable implements Runnable {
            public final SearchFragment.GetYoutubeMusic this$1;

            public FallbackRunnable(SearchFragment.GetYoutubeMusic youtubeMusic) {
                this.this$1 = youtubeMusic;
            }

            /**
             * No results: the progress bar is hidden and the empty notice shown in its place.
             */
            public final void run() {
                SearchFragment.GetYoutubeMusic getYoutubeMusic = this.this$1;
                getYoutubeMusic.this$0.mBinding.pbYoutubeLoading.setVisibility(8);
                getYoutubeMusic.this$0.mBinding.noMusicYt.setVisibility(0);
            }
        }
    }


    /**
     * Lets the suggestion list survive layout passes that hit an index no longer in the adapter's
     * data. The exception is printed, and that pass ends without finishing its layout.
     */
    public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

        public RecyclerViewNoBugLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Same flow as GetYoutubeMusic, run on its own search object, but the rows go to mKGMusiclist
     * and the Kg spinner, notice and mAdapter are updated.
     */
    public class GetYoutubeMusic2 extends Q_AsyncTaskParallel<Void, Void, List> {
        public final SearchFragment this$0 = SearchFragment.this;
        public final Q_GetYouTubeVideos getYouTubeVideo1;
        /**
         * Captured at construction, like GetYoutubeMusic's, so results from an earlier search are
         * recognised and dropped.
         */
        public final int searchId = SearchFragment.this.searchId;

        public GetYoutubeMusic2(Q_GetYouTubeVideos getYouTubeVideos) {
            this.getYouTubeVideo1 = getYouTubeVideos;

        }

        @Override
        public List doInBackground(Void[] voids) {
            List<Q_Music> result = null;

            if (!isCancelled()) {
                result = getYouTubeVideo1.getNextVideos();
                List<BaseMusicItem> found = new ArrayList<>();




                // The same gate as in GetYoutubeMusic: when isHideSong(searchKey) is false, no
                // rows are built and only the toast is shown.
                if (Constants.isHideSong(searchKey)) {

                for (int i = 0; i < result.size(); i++) {
                    Q_Music r = result.get(i);
                    BaseMusicItem item = new Q_TestAlbum.TestMusic();
                    BaseArtistItem artistItem = new Q_TestAlbum.TestArtist();


                    artistItem.setName(r.getArtist());

                    item.setArtist(artistItem);
                    item.setTitle(r.getTitle());
                    item.setCoverImg(r.getImageUrl());
                    item.setMusicId(r.getId());


                    item.setType(BaseMusicItem.Type.YOUTUBE);
                    if (Constants.isHideSong(r.getTitle()) && Constants.isHideSinger(r.getArtist())) {
                        found.add(item);
                    }
                }
                } else {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            Q_ToastUtils.show("Here you get other artist/singer songs.");
                                                        }
                                                    });

                    } catch (Exception e) {
                    }
                }
                try {
                    // The rows join the list on the UI thread, where its adapter reads it; the
                    // answer of an earlier search is dropped.
                    getActivity().runOnUiThread(() -> {
                        if (searchId != SearchFragment.this.searchId) {
                            return;
                        }
                        // Appends to the Kg list and then redraws it through mAdapter, which is
                        // the adapter attached to rvKg.
                        mKGMusiclist.addAll(found);
                        new ResultsRunnable(this).run();
                        if (mKGMusiclist.isEmpty()) {
                            new EmptyRunnable(this).run();
                        }
                    });
                } catch (Exception e) {

                    try {
                        getActivity().runOnUiThread(new FallbackRunnable(this));

                    } catch (Exception f) {
                    }

                }
            }

            return result;
        }

        @Override
        public void onCancelled() {

        }

        @Override
        public void onPostExecute(List list) {

        }



        static class EmptyRunnable implements Runnable {
            public final SearchFragment.GetYoutubeMusic2 this$1;

            public EmptyRunnable(SearchFragment.GetYoutubeMusic2 youtubeMusic2) {
                this.this$1 = youtubeMusic2;
            }

            /**
             * Shows the empty notice for the Kg list and leaves its progress bar as it is.
             */
            public final void run() {
                this.this$1.this$0.mBinding.noMusicKg.setVisibility(0);
            }
        }

        static class ResultsRunnable implements Runnable {
            public final SearchFragment.GetYoutubeMusic2 this$1;

            public ResultsRunnable(SearchFragment.GetYoutubeMusic2 youtubeMusic2) {
                this.this$1 = youtubeMusic2;
            }

            /**
             * Results are in: the Kg progress bar is hidden, then mAdapter redraws the list.
             */
            public final void run() {
                SearchFragment.GetYoutubeMusic2 getYoutubeMusic2 = this.this$1;
                getYoutubeMusic2.this$0.mBinding.pbKgLoading.setVisibility(8);
                getYoutubeMusic2.this$0.mAdapter.notifyDataSetChanged();
            }
        }

        static class FallbackRunnable implements Runnable {
            public final SearchFragment.GetYoutubeMusic2 this$1;

            public FallbackRunnable(SearchFragment.GetYoutubeMusic2 youtubeMusic2) {
                this.this$1 = youtubeMusic2;
            }

            /**
             * No results: the Kg progress bar is hidden and the empty notice shown in its place.
             */
            public final void run() {
                SearchFragment.GetYoutubeMusic2 getYoutubeMusic2 = this.this$1;
                getYoutubeMusic2.this$0.mBinding.pbKgLoading.setVisibility(8);
                getYoutubeMusic2.this$0.mBinding.noMusicKg.setVisibility(0);
            }
        }
    }

    /**
     * Set as the layout's click variable. It holds only the outer fragment, so anything bound
     * through it reaches the fragment's public members.
     */
    public class ClickProxy {
        public final SearchFragment this$0 = SearchFragment.this;
    }


    /**
     * Requests one page of jmd results. On page 0 a new URL is built from key, with a client id
     * picked at random from the first nine entries of Constants.JMD_IDS, so that array needs at
     * least nine entries. On later pages key is ignored and jmdUrl is reused as it stands, so
     * whatever raises page_jmd must also have updated jmdUrl.
     */
    public void getJMDMusic(String key) {

        if (page_jmd==0){
            jmdUrl = "https://api.jamendo.com/v3.0/tracks/?client_id=" + Constants.JMD_IDS[new Random().nextInt(9)] + "&format=json&limit=20&order=downloads_total&include=stats&imagesize=200&groupby=artist_id&namesearch=" + Uri.encode(key);

        }
        // Spinner on and empty notice off before the request. SearchJmdCallback is left to reverse
        // them when the answer arrives.
        mBinding.pbJmdLoading.setVisibility(View.VISIBLE);
        mBinding.noMusicJmd.setVisibility(View.GONE);
        Request request = new Request.Builder()
                .url(jmdUrl)
                .build();

        Call call = Constants.getOkhttpClient().newCall(request);
        // The call runs asynchronously on OkHttp's threads. The callback receives this fragment so
        // it can fill mJMDMusiclist and redraw mjmdAdapter.
        call.enqueue(new SearchJmdCallback(this));
    }

}
