/*
 * Binds the rows of the Juc result list; unlike the cover adapters, it loads no image. Each bind
 * sets the title and artist text. It then replaces both click listeners with new ones that hold
 * the current item. The row listener also gets the view holder.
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
 * Row adapter with title and artist only. Click wiring reuses the lambda classes of
 * SearchJmdAdapter with trailing ints 4 and 5.
 */
class SearchJucAdapter extends SimpleBaseBindingAdapter<Q_TestAlbum.TestMusic, AdapterPlayItemBinding> {

    /**
     * Owning fragment, set once in the constructor.
     */
    public final SearchFragment this$0;

    public SearchJucAdapter(SearchFragment fragment, Context context) {
        super(context, R.layout.adapter_play_item);
        this.this$0 = fragment;
    }

    @Override
    public void onSimpleBindItem(AdapterPlayItemBinding binding, Q_TestAlbum.TestMusic item, RecyclerView.ViewHolder holder) {
        final AdapterPlayItemBinding binding2 = binding;
        Q_TestAlbum.TestMusic item2 = item;
        binding2.tvTitle.setText(item2.getTitle());
        // A null artist on the item throws here while the row is being bound.
        binding2.tvArtist.setText(item2.getArtist().getName());
        int currentIndex = Q_PlayerManager.sManager.mController.mPlayingInfoManager.mAlbumIndex;
        binding2.ivDownload.setOnClickListener(new SearchDownloadClickListener(this, item2, 4));
        binding2.getRoot().setOnClickListener(new SearchRowClickListener(this, item2, holder, 5));
    }
}
