/*
 * Binds one VK search result to an adapter_play_item row. It sets the title and artist text, a
 * download-icon listener, and a row-tap listener that plays from mVKMusiclist. The adapter holds
 * the fragment and the query string given at construction. Listeners are created anew on every
 * bind, so a recycled row always carries its current item.
 */
package com.kunminx.mymusic.q_ui.q_page;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.architecture.ui.adapter.SimpleBaseBindingAdapter;
import com.kunminx.mymusic.databinding.AdapterPlayItemBinding;
import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_player.Q_PlayerManager;
import com.music.downloader.free.dddpui.R;

/**
 * Row adapter for search results. The query is kept so each row's click listener receives it.
 */
class SearchVkAdapter extends SimpleBaseBindingAdapter<Q_TestAlbum.TestMusic, AdapterPlayItemBinding> {


    public final /*synthetic*/ SearchFragment this$0;

    public final /*synthetic*/ String val$q;


    public SearchVkAdapter(final SearchFragment searchFragment, final Context context, final String query) {
        super(context, R.layout.adapter_play_item);
        this.this$0 = searchFragment;
        this.val$q = query;
    }

    @Override
    public final void onSimpleBindItem(AdapterPlayItemBinding binding, Q_TestAlbum.TestMusic item, RecyclerView.ViewHolder holder) {
        binding.tvTitle.setText(item.getTitle());
        // Each item must have an artist; a null artist throws here.
        binding.tvArtist.setText(item.getArtist().getName());
        int position = Q_PlayerManager.sManager.mController.mPlayingInfoManager.mAlbumIndex;

        // The trailing 1 is passed to the shared click listener. The YouTube adapter passes 2.
        binding.ivDownload.setOnClickListener(new SearchDownloadClickListener(this, item, 1));

        // This constructor always makes an id 1 listener. The holder is captured so the tap reads
        // its position when it happens.
        binding.getRoot().setOnClickListener(new SearchRowClickListener(this, item, val$q, holder));
    }
}
