package com.kunminx.mymusic.q_ui.q_page;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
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
import com.kunminx.mymusic.databinding.JmdItemBinding;
import com.kunminx.mymusic.databinding.JucItemBinding;
import com.kunminx.mymusic.databinding.KwSearchItemBinding;
import com.kunminx.mymusic.databinding.SearchItemBinding;
import com.kunminx.mymusic.databinding.YoutubeItemBinding;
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

@SuppressWarnings("ResultOfMethodCallIgnored")
public class SearchFragment extends Q_BaseFragment {

    public SearchView searchView;
    public Q_TestAlbum.TestMusic currentMusic;
    public ProgressDialog dialog;
    public SimpleBaseBindingAdapter mAdapter, mKWAdapter, mvkAdapter, mjucdAdapter, mYoutubeAdapter,mjmdAdapter;
    public int page_KW = 1;
    public String searchKey = "";
    public final ArrayList mKGMusiclist = new ArrayList();
    public final ArrayList mVKMusiclist = new ArrayList();
    public final ArrayList mYoutubeMusiclist = new ArrayList();
    public final ArrayList mKWMusiclist = new ArrayList();
    public final ArrayList mJMDMusiclist = new ArrayList();
    public final ArrayList mJucMusiclist = new ArrayList();
    public FragmentSearchBinding mBinding;
    public Q_SearchViewModel mSearchViewModel;
    public Q_NewPipeVideoBySearch getYouTubeVideos;
    public Q_NewPipeVideoBySearch getYouTubeVideos1;
    public RecyclerView rvSearchHistory;
    public final ArrayList historys = new ArrayList();
    public SearchHistoryAdapter searchHistoryAdapter;
    public int page_jmd=0;
    public String jmdUrl="";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSearchViewModel = ViewModelProviders.of(this).get(Q_SearchViewModel.class);
        Q_MusicRequestViewModel demoMusicRequestViewModel = ViewModelProviders.of(this).get(Q_MusicRequestViewModel.class);
        getLifecycle().addObserver(Q_DrawerCoordinateHelper.sHelper);

        try {
            searchKey  = getArguments().getString("SEARCHKEY");
        } catch (Exception ignored) {
        }

    }

    @SuppressLint("HandlerLeak")
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search, container, false);

        mBinding = FragmentSearchBinding.bind(root);
        mBinding.setClick(new ClickProxy());
        mBinding.setVm(mSearchViewModel);
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("Loading ...");
        dialog.setCancelable(true);

        DividerItemDecoration dividerItemDecoration= new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getContext().getDrawable(R.drawable.q_shape_diver));

        rvSearchHistory = root.findViewById(R.id.rv_search_suggestion);
        searchHistoryAdapter = new SearchHistoryAdapter();
        searchHistoryAdapter.context = getContext();
        searchHistoryAdapter.historys = historys;
        rvSearchHistory.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        rvSearchHistory.setAdapter(searchHistoryAdapter);
        try {
            searchHistoryAdapter.iOnItemClickListener = new IOnItemClickListener() {
                @Override
                public void onItemClick(String key) {
                    searchView.setQuery(key, true);
                    if (searchView != null)
                        searchView.clearFocus();
                    startSearch(key);

                }
            };
        } catch (Exception ignored) {
        }

        if (Constants.isShowJmd(getContext())){

            mBinding.pagerJmd.setVisibility(View.VISIBLE);
            mBinding.viewPager.setVisibility(View.GONE);
            mBinding.tabLayout.setVisibility(View.GONE);

            mBinding.rvJmd.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    try {
                        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                        assert manager != null;
                        int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                        int totalItemCount = manager.getItemCount();

                        // 判断是否滚动到底部，并且是向下滚动
                        if (lastVisibleItem == (totalItemCount - 1) && dy > 0) {
                            //加载更多功能的代码
                            page_jmd++;
                        }
                    } catch (Exception ignored) {
                    }
                }
            });

            mjmdAdapter = new SimpleBaseBindingAdapter<Q_TestAlbum.TestMusic, JmdItemBinding>(getContext(), R.layout.jmd_item) {
                @Override
                protected void onBindItem(JmdItemBinding binding, Q_TestAlbum.TestMusic item, RecyclerView.ViewHolder holder) {
                    binding.setItem(item);

                    binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return false;
                        }
                    });
                }
            };
            mjmdAdapter.mList = mJMDMusiclist;

            mBinding.rvJmd.setAdapter(mjmdAdapter);

        }else {
            mBinding.pagerJmd.setVisibility(View.GONE);
            mBinding.viewPager.setVisibility(View.VISIBLE);
            mBinding.tabLayout.setVisibility(View.VISIBLE);

            mYoutubeAdapter = new SimpleBaseBindingAdapter<Q_TestAlbum.TestMusic, YoutubeItemBinding>(getContext(), R.layout.youtube_item) {
                @Override
                protected void onBindItem(YoutubeItemBinding binding, Q_TestAlbum.TestMusic item, RecyclerView.ViewHolder holder) {
                    binding.setItem(item);

                    binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return false;
                        }
                    });
                }
            };
            mYoutubeAdapter.mList = mYoutubeMusiclist;

            mBinding.rvYoutube.setAdapter(mYoutubeAdapter);

            mKWAdapter = new SimpleBaseBindingAdapter<Q_TestAlbum.TestMusic, KwSearchItemBinding>(getContext(), R.layout.kw_search_item) {
                @Override
                protected void onBindItem(KwSearchItemBinding binding, Q_TestAlbum.TestMusic item, RecyclerView.ViewHolder holder) {
                    binding.setItem(item);

                    binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return false;
                        }
                    });
                }
            };
            mKWAdapter.mList = mKWMusiclist;

            mBinding.rvKw.setAdapter(mKWAdapter);


            mAdapter = new SimpleBaseBindingAdapter<Q_TestAlbum.TestMusic, SearchItemBinding>(getContext(), R.layout.search_item) {
                @Override
                protected void onBindItem(SearchItemBinding binding, Q_TestAlbum.TestMusic item, RecyclerView.ViewHolder holder) {
                    binding.setItem(item);

                    binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return false;
                        }
                    });
                }
            };
            mAdapter.mList = mKGMusiclist;
            mBinding.rvKg.setAdapter(mAdapter);

            mjucdAdapter = new SimpleBaseBindingAdapter<Q_TestAlbum.TestMusic, JucItemBinding>(getContext(), R.layout.juc_item) {
                @Override
                protected void onBindItem(JucItemBinding binding, Q_TestAlbum.TestMusic item, RecyclerView.ViewHolder holder) {
                    binding.setItem(item);
                    binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return false;
                        }
                    });
                }
            };
            mjucdAdapter.mList = mJucMusiclist;
            mBinding.rvJuc.setAdapter(mjucdAdapter);
            mBinding.rvKg.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    try {
                        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                        assert manager != null;
                        int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                        int totalItemCount = manager.getItemCount();

                        // 判断是否滚动到底部，并且是向下滚动
                        if (lastVisibleItem == (totalItemCount - 1) && dy > 0) {
                            //加载更多功能的代码
                            page_KW++;
                            if (searchKey.isEmpty()) {
                                return;
                            }
                            mBinding.pbKgLoading.setVisibility(View.VISIBLE);
                            mBinding.noMusicKg.setVisibility(View.GONE);


                            try {
                                getYouTubeVideos1.setRequest(searchKey);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            new SearchFragment.GetYoutubeMusic2(getYouTubeVideos1).executeInParallel();

                        }
                    } catch (Exception ignored) {
                    }
                }
            });

            mBinding.rvYoutube.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    try {
                        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                        assert manager != null;
                        int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                        int totalItemCount = manager.getItemCount();

                        // 判断是否滚动到底部，并且是向下滚动
                        if (lastVisibleItem == (totalItemCount - 1) && dy > 0) {
                            //加载更多功能的代码
                            page_KW++;
                            if (searchKey.isEmpty()) {
                                return;
                            }
                            mBinding.pbYoutubeLoading.setVisibility(View.VISIBLE);
                            mBinding.noMusicYt.setVisibility(View.GONE);


                            try {
                                getYouTubeVideos.setRequest(searchKey);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            new SearchFragment.GetYoutubeMusic(getYouTubeVideos).executeInParallel();
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
            mBinding.rvJuc.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    try {
                        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                        assert manager != null;
                        int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                        int totalItemCount = manager.getItemCount();

                        // 判断是否滚动到底部，并且是向下滚动
                        if (lastVisibleItem == (totalItemCount - 1) && dy > 0) {
                            //加载更多功能的代码
                            page_KW++;
                            if (searchKey.isEmpty()) {
                                return;
                            }
                            getdisplayJuiceMusicList();
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
            mBinding.rvKw.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    try {
                        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                        assert manager != null;
                        int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                        int totalItemCount = manager.getItemCount();

                        // 判断是否滚动到底部，并且是向下滚动
                        if (lastVisibleItem == (totalItemCount - 1) && dy > 0) {
                            //加载更多功能的代码
                            page_KW++;
                            if (searchKey.isEmpty()) {
                                return;
                            }
                            getKWMusicList();
                        }
                    } catch (Exception ignored) {
                    }
                }
            });

        }

        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);


        assert telephonyManager != null;

        if (!Q_App.getFreeMusic().tubeDownload ||
                (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY)) {
            mBinding.viewPager.removeView(mBinding.pagerYoutube);
            mBinding.tabLayout.removeTabAt(4);
        }
        return root;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == 1949)
        {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                new Downloader()
                        .setContex(getContext())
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
        mSearchViewModel.initTabAndPage.set(true);
        mSearchViewModel.pageAssetPath.set("summary.html");
        searchView = view.findViewById(R.id.search_view);
        searchView.onActionViewExpanded();
        searchView.setQueryHint("Search Music");

        searchView.setQuery(searchKey, true);
        if (!searchKey.isEmpty()) {
            if (searchView != null)
                searchView.clearFocus();
            startSearch(searchKey);

        }


        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b){
                    rvSearchHistory.setVisibility(View.GONE);
                }else {
                    rvSearchHistory.setVisibility(View.VISIBLE);

                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String searchkey) {
                if (searchView != null)
                    searchView.clearFocus();
                startSearch(searchkey);
                return true;

            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (!s.isEmpty()) {
                    new SearchFragment.GetSuggestions(s).executeInParallel();
                    rvSearchHistory.setVisibility(View.VISIBLE);
                }else {
                    rvSearchHistory.setVisibility(View.GONE);
                }
                return true;
            }
        });
    }

    public class GetSuggestions extends Q_AsyncTaskParallel<Void, Void, List> {
        public final String query;


        public GetSuggestions(String query) {
            this.query = query;
        }

        @Override
        public List doInBackground(Void[] voids) {
            ArrayList<String> result = new ArrayList<>();
            try {
                historys.clear();
                historys.addAll(Q_NewPipeService.get().getSuggestion(query));
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        searchHistoryAdapter.notifyDataSetChanged();
                    }
                });


            } catch (final Exception e) {
                e.printStackTrace();
            }

            return result;
        }

    }


    public void startSearch(String key) {

        searchKey = key;
        page_KW = 1;
        page_jmd=0;
        if (Constants.isShowJmd(getContext())) {
            mJMDMusiclist.clear();
            getJMDMusic(key);

        }else {
            mKGMusiclist.clear();
            mVKMusiclist.clear();
            mYoutubeMusiclist.clear();
            mKWMusiclist.clear();
            mJucMusiclist.clear();
            mjucdAdapter.notifyDataSetChanged();
            mYoutubeAdapter.notifyDataSetChanged();
            mKWAdapter.notifyDataSetChanged();


            //vk
            mvkAdapter = new SimpleBaseBindingAdapter<Q_TestAlbum.TestMusic, SearchItemBinding>(getContext(), R.layout.search_item) {
                @Override
                protected void onBindItem(SearchItemBinding binding, Q_TestAlbum.TestMusic item, RecyclerView.ViewHolder holder) {
                    binding.setItem(item);

                    binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return false;
                        }
                    });
                }
            };


            String mvkUrl = "https://rilds.com/song/215526588-" + key + "/";
            mBinding.pbSearchLoading.setVisibility(View.VISIBLE);
            mBinding.noMusicVk.setVisibility(View.GONE);

            Request request2 = new Request.Builder()
                    .url(mvkUrl)
                    .build();

            Constants.getOkhttpClient().newCall(request2).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.noMusicVk.setVisibility(View.VISIBLE);
                        }
                    });

                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    String c = response.body().string();

                    JsonParser parser = new JsonParser();
                    JsonArray Jarray = parser.parse(c).getAsJsonArray();

                    for (JsonElement object : Jarray) {
                        JsonObject object1 = object.getAsJsonObject();
                        BaseMusicItem item = new Q_TestAlbum.TestMusic();
                        BaseArtistItem artistItem = new Q_TestAlbum.TestArtist();
                        artistItem.setName(object1.get("artist").getAsString());
                        item.setArtist(artistItem);
                        item.setTitle(object1.get("title").getAsString());
                        item.setMusicId(object1.get("url").getAsString());
                        item.setCoverImg(object1.get("artwork").getAsString());


                        item.setType(BaseMusicItem.Type.VK);
                        mVKMusiclist.add(item);
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mvkAdapter.setList(mVKMusiclist);
                            mBinding.rvSearch.setAdapter(mvkAdapter);
                            mBinding.pbSearchLoading.setVisibility(View.GONE);
                            if (mVKMusiclist.isEmpty()) {
                                mBinding.noMusicVk.setVisibility(View.VISIBLE);
                            } else {
                                mBinding.noMusicVk.setVisibility(View.GONE);
                            }
                        }
                    });


                }
            });


            //youtube
            mBinding.pbYoutubeLoading.setVisibility(View.VISIBLE);
            mBinding.noMusicYt.setVisibility(View.GONE);



            try {
                getYouTubeVideos = new Q_NewPipeVideoBySearch();
                getYouTubeVideos.setRequest(key);
                new GetYoutubeMusic(getYouTubeVideos).executeInParallel();

            } catch (IOException e) {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            mBinding.pbYoutubeLoading.setVisibility(View.GONE);
                            mBinding.noMusicYt.setVisibility(View.VISIBLE);

                        }
                    });
                } catch (Exception f) {
                }
            }


            getKWMusicList();

            //KG
            mBinding.pbKgLoading.setVisibility(View.VISIBLE);
            mBinding.noMusicKg.setVisibility(View.GONE);


            try {
                getYouTubeVideos1 = new Q_NewPipeVideoBySearch();
                getYouTubeVideos1.setRequest(key);
                new GetYoutubeMusic2(getYouTubeVideos1).executeInParallel();

            } catch (IOException e) {
                try {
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



    public void getKWMusicList() {
        mBinding.pbKwLoading.setVisibility(View.VISIBLE);

        mBinding.noMusicKw.setVisibility(View.GONE);

        String kwUrl = "http://www.kuwo.cn/api/www/search/searchMusicBykeyWord"
                + "?key=" + searchKey + "&pn=" + page_KW + "&rn=20&reqId=" + UUID.randomUUID();
        String kwListUrl = "https://search.kuwo.cn/r.s?all=" + searchKey + "&ft=music&itemset=web_2013&client=kt&pn=" + page_KW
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

        Request reqyest2 = request2;
        Constants.getOkhttpClient().newCall(reqyest2).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.pbKwLoading.setVisibility(View.GONE);
                        mBinding.noMusicKw.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                String c = response.body().string();
                int start, end;
                String str = c;
                start = str.indexOf("{");
                end = str.lastIndexOf("}");
                if (start != -1 && end != -1) {
                    str = str.substring(start, end + 1); // 包括开始下标，不包括终点下标
                }
                str = str.replace("'", "^");
                str = str.replace("&nbsp;", " ");
                str = str.replace("&ldquo;", "\\\"");
                str = str.replace("&rdquo;", "\\\"");
                str = str.replace("&lsquo;", "\\\"");
                str = str.replace("&rsquo;", "\\\"");

                JsonParser parser = new JsonParser();
                JsonObject Jarray = parser.parse(str).getAsJsonObject();
                JsonArray array = Jarray.getAsJsonArray("abslist");

                for (JsonElement object : array) {
                    try {
                        JsonObject object1 = object.getAsJsonObject();
                        BaseMusicItem item = new Q_TestAlbum.TestMusic();
                        BaseArtistItem artistItem = new Q_TestAlbum.TestArtist();
                        artistItem.setName(object1.get("ARTIST").getAsString());
                        item.setArtist(artistItem);
                        item.setTitle(object1.get("SONGNAME").getAsString());
                        item.setMusicId(object1.get("DC_TARGETID").getAsString());
                        item.setCoverImg(object1.get("song-pic").getAsString());
                        item.setDuration(object1.get("song-duration").getAsLong());


                        item.setType(BaseMusicItem.Type.KWMusic);
                        mKWMusiclist.add(item);
                    } catch (Exception e) {
                    }
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mKWAdapter.setList(mKWMusiclist);
                        mBinding.pbKwLoading.setVisibility(View.GONE);
                        if (mKWMusiclist.isEmpty()) {
                            mBinding.noMusicKw.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.noMusicKw.setVisibility(View.GONE);
                        }
                    }
                });


            }
        });
    }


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


        Constants.getOkhttpClient().newCall(request2).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.pbJucLoading.setVisibility(View.GONE);
                        mBinding.noMusicJuc.setVisibility(View.VISIBLE);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String c = response.body().string();

                try {

                    JsonParser jp = new JsonParser();
                    JsonObject jo = jp.parse(c).getAsJsonObject();


                    JsonArray jsonArray = jo.getAsJsonArray("data");

                    for (JsonElement object3 : jsonArray) {
                        JsonObject songJo = object3.getAsJsonObject();

                        BaseMusicItem item = new Q_TestAlbum.TestMusic();
                        BaseArtistItem artistItem = new Q_TestAlbum.TestArtist();

                        try {

                            artistItem.setName("~Artist@");
                            item.setArtist(artistItem);
                            item.setTitle(songJo.get("Name").getAsString());
                            item.setMusicId(songJo.get("DownLink").getAsString());
                            item.setCoverImg("http://smassets.juicedownload.cc/s-6.jpg");
                            item.setImageUrl("http://smassets.juicedownload.cc/s-6.jpg");



                            item.setType(BaseMusicItem.Type.JUICE);
                            mJucMusiclist.add(item);

                        } catch (Exception e) {
                        }


                    }


                } catch (Exception e) {
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mjucdAdapter.setList(mJucMusiclist);
                        mBinding.rvJuc.setAdapter(mjucdAdapter);
                        mBinding.pbJucLoading.setVisibility(View.GONE);
                        if (mJucMusiclist.isEmpty()) {
                            mBinding.noMusicJuc.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.noMusicJuc.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }


    public void disa() {
        try {

            if (dialog != null)
                if (dialog.isShowing())
                    dialog.dismiss();
        } catch (Exception e) {
        }
    }


    private void showLoading() {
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


    private void download() {
        disa();
        new Downloader()
                .setContex(getContext())
                .setDownloadUrl(currentMusic.getUrl())
                .setTitle(currentMusic.getTitle())
                .download();
    }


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


    public class GetYoutubeMusic extends Q_AsyncTaskParallel<Void, Void, List> {
        public final Q_GetYouTubeVideos getYouTubeVideo;

        public GetYoutubeMusic(Q_GetYouTubeVideos getYouTubeVideos) {
            this.getYouTubeVideo = getYouTubeVideos;

        }

        @Override
        public List doInBackground(Void[] voids) {
            List<Q_Music> result = null;

            if (!isCancelled()) {

                //获取下一页YouTube视频
                result = getYouTubeVideo.getNextVideos();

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
                        mYoutubeMusiclist.add(item);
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
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mYoutubeAdapter.setList(mYoutubeMusiclist);
                            mBinding.pbYoutubeLoading.setVisibility(View.GONE);
                            if (mYoutubeMusiclist.isEmpty()) {
                                mBinding.noMusicYt.setVisibility(View.VISIBLE);
                            } else {
                                mBinding.noMusicYt.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (Exception e) {

                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                mBinding.pbYoutubeLoading.setVisibility(View.GONE);
                                mBinding.noMusicYt.setVisibility(View.VISIBLE);

                            }
                        });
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
    }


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


    public class GetYoutubeMusic2 extends Q_AsyncTaskParallel<Void, Void, List> {
        public final Q_GetYouTubeVideos getYouTubeVideo1;

        public GetYoutubeMusic2(Q_GetYouTubeVideos getYouTubeVideos) {
            this.getYouTubeVideo1 = getYouTubeVideos;

        }

        @Override
        public List doInBackground(Void[] voids) {
            List<Q_Music> result = null;

            if (!isCancelled()) {
                result = getYouTubeVideo1.getNextVideos();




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
                        mKGMusiclist.add(item);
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
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.setList(mKGMusiclist);
                            mBinding.pbKgLoading.setVisibility(View.GONE);
                            if (mKGMusiclist.isEmpty()) {
                                mBinding.noMusicKg.setVisibility(View.VISIBLE);
                            } else {
                                mBinding.noMusicKg.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (Exception e) {

                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                mBinding.pbKgLoading.setVisibility(View.GONE);
                                mBinding.noMusicKg.setVisibility(View.VISIBLE);

                            }
                        });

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


    }

    public class ClickProxy {

    }


    public void getJMDMusic(String key) {

        if (page_jmd==0){
            jmdUrl = "https://api.jamendo.com/v3.0/tracks/?client_id=" + Constants.JMD_IDS[new Random().nextInt(9)] + "&format=json&limit=20&order=downloads_total&include=stats&imagesize=200&groupby=artist_id&namesearch=" + key;

        }
        mBinding.pbJmdLoading.setVisibility(View.VISIBLE);
        mBinding.noMusicJmd.setVisibility(View.GONE);
        Request request = new Request.Builder()
                .url(jmdUrl)
                .build();

        Call call = Constants.getOkhttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.pbJmdLoading.setVisibility(View.GONE);
                        mBinding.noMusicJmd.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String a = response.body().string();
                JsonParser parser = new JsonParser();
                JsonArray JarrayResult = parser.parse(a).getAsJsonObject().getAsJsonArray("results");
                JsonObject musicObject;
                BaseArtistItem artist;
                BaseMusicItem musicI;
                for (JsonElement object : JarrayResult) {
                    JsonObject object1 = object.getAsJsonObject();

                    musicObject = object1;
                    artist = new Q_TestAlbum.TestArtist();
                    if (musicObject.get("shareurl") != null) {
                        artist.setName(musicObject.get("artist_name").getAsString());
                        musicI = new Q_TestAlbum.TestMusic();
                        musicI.setType(BaseMusicItem.Type.JMDMUSIC);
                        musicI.setTitle(musicObject.get("name").getAsString());
                        musicI.setMusicId(musicObject.get("id").getAsString());
                        musicI.setIsHaveDownloadUrl(musicObject.get("audiodownload").getAsString());
                        musicI.setSourceUrl(musicObject.get("audio").getAsString());
                        musicI.setArtist(artist);
                        musicI.setCoverImg(musicObject.get("image").getAsString());
                        musicI.setDuration(musicObject.get("duration").getAsLong() * 1000);
                        musicI.setIsMp3Favor(musicObject.get("musicinfo").getAsJsonObject().get("tags").getAsJsonObject().get("genres").getAsString() + "\n" + musicObject.get("musicinfo").getAsJsonObject().get("tags").getAsJsonObject().get("vartags").getAsString() + "\n" + musicObject.get("musicinfo").getAsJsonObject().get("tags").getAsJsonObject().get("instruments").getAsString());
                        musicI.setIsVideo(musicObject.get("shareurl").getAsString());

                        mJMDMusiclist.add(musicI);
                    }
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mjmdAdapter.setList(mJMDMusiclist);
                        mBinding.pbJmdLoading.setVisibility(View.GONE);
                        if (mJMDMusiclist.isEmpty()) {
                            mBinding.noMusicJmd.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.noMusicJmd.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

}
