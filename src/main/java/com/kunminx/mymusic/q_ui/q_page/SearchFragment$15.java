package com.kunminx.mymusic.q_ui.q_page;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.architecture.ui.adapter.SimpleBaseBindingAdapter;
import com.kunminx.mymusic.databinding.AdapterPlayItemBinding;
import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_player.Q_PlayerManager;
import com.music.downloader.free.dddpui.R;

import okhttp3.Request;

/**
 * Row adapter for the KW result list. Each bind builds one request from the track's music id, and
 * both the download icon and the row click share it.
 */
class SearchFragment$15 extends SimpleBaseBindingAdapter<Q_TestAlbum.TestMusic, AdapterPlayItemBinding> {

    public final SearchFragment this$0;

    public SearchFragment$15(SearchFragment fragment, Context context) {
        super(context, R.layout.adapter_play_item);
        this.this$0 = fragment;
    }

    @Override
    public void onSimpleBindItem(final AdapterPlayItemBinding binding, final Q_TestAlbum.TestMusic item, final RecyclerView.ViewHolder holder) {
        binding.tvTitle.setText(item.getTitle());
        binding.tvArtist.setText(item.getArtist().getName());
        int currentIndex = Q_PlayerManager.sManager.mController.mPlayingInfoManager.mAlbumIndex;
        item.getMusicId();
        // The id follows the MUSIC_ prefix, so music id 123 gives rid=MUSIC_123.
        final String url = "https://antiserver.kuwo.cn/anti.s?response=url&type=convert_url&br=128kmp3&format=mp3&rid=MUSIC_" + item.getMusicId();
        final Request request = new Request.Builder().url(url).build();
        binding.ivDownload.setOnClickListener(new SearchFragment$9$$ExternalSyntheticLambda1(this, request, item));
        binding.getRoot().setOnClickListener(new SearchFragment$15$$ExternalSyntheticLambda1(this, request, item, holder));
    }
}
