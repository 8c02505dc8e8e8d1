/*
 * Fetches result rows for a search and renders each as a row with text and cover art.
 * onSimpleBindItem fills the title and artist text and loads the cover from the item. It then
 * attaches a download listener to the icon and a row listener to the whole item. Both listeners
 * receive this adapter and the item, and the row listener also receives the view holder.
 */
package com.kunminx.mymusic.q_ui.q_page;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kunminx.architecture.ui.adapter.SimpleBaseBindingAdapter;
import com.kunminx.mymusic.databinding.AdapterPlayItemBinding;
import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_player.Q_PlayerManager;
import com.music.downloader.free.dddpui.R;

/**
 * Row adapter with cover art. It binds title, artist and cover and wires download and row clicks
 * through shared lambda classes.
 */
class SearchJmdAdapter extends SimpleBaseBindingAdapter<Q_TestAlbum.TestMusic, AdapterPlayItemBinding> {

    /**
     * Owning fragment, set once in the constructor and never reassigned.
     */
    public final SearchFragment this$0;

    public SearchJmdAdapter(SearchFragment searchFragment, Context context) {
        super(context, R.layout.adapter_play_item);
        this.this$0 = searchFragment;
    }

    @Override
    public void onSimpleBindItem(final AdapterPlayItemBinding binding, final Q_TestAlbum.TestMusic item, final RecyclerView.ViewHolder holder) {
        binding.tvTitle.setText(item.getTitle());
        // getArtist() must not return null, or binding the row throws.
        binding.tvArtist.setText(item.getArtist().getName());
        // The cover is loaded from getCoverImg() into the row's image view.
        Glide.with(binding.ivCover.getContext()).load(item.getCoverImg()).into(binding.ivCover);
        int currentIndex = Q_PlayerManager.sManager.mController.mPlayingInfoManager.mAlbumIndex;
        // The same lambda classes are reused by SearchJucAdapter with trailing ints 4 and 5
        // instead of 3 and 4.
        binding.ivDownload.setOnClickListener(new SearchDownloadClickListener(this, item, 3));
        // New listeners are created on every bind, and setOnClickListener replaces the old ones,
        // so a recycled row never keeps the handlers of the item it showed before.
        binding.getRoot().setOnClickListener(new SearchRowClickListener(this, item, holder, 4));
    }
}
