package com.kunminx.mymusic.q_ui.q_page;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kunminx.architecture.ui.adapter.SimpleBaseBindingAdapter;
import com.kunminx.mymusic.databinding.AdapterPlayItemBinding;
import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.music.downloader.free.dddpui.R;

/**
 * Binds one result row: title, artist, cover and the two tap handlers.
 */
class SearchFragment$9 extends SimpleBaseBindingAdapter<Q_TestAlbum.TestMusic, AdapterPlayItemBinding> {
    public final SearchFragment this$0;

    public SearchFragment$9(SearchFragment searchFragment, Context context) {
        super(context, R.layout.adapter_play_item);
        this.this$0 = searchFragment;
    }

    public final void onSimpleBindItem(AdapterPlayItemBinding viewDataBinding, Q_TestAlbum.TestMusic obj, RecyclerView.ViewHolder viewHolder) {
        AdapterPlayItemBinding adapterPlayItemBinding = (AdapterPlayItemBinding) viewDataBinding;
        Q_TestAlbum.TestMusic testMusic = (Q_TestAlbum.TestMusic) obj;
        adapterPlayItemBinding.tvTitle.setText(testMusic.getTitle());
        // Every item must have a non-null artist.
        adapterPlayItemBinding.tvArtist.setText(testMusic.getArtist().getName());
        Glide.with(adapterPlayItemBinding.ivCover.getContext()).load(testMusic.getCoverImg()).into(adapterPlayItemBinding.ivCover);
        // Listeners are created anew on each bind so they hold the item shown now. Id 5 handles
        // the download icon and id 0 the row tap.
        adapterPlayItemBinding.ivDownload.setOnClickListener(new DrawerFragment$2$$ExternalSyntheticLambda0(this, testMusic, 5));
        adapterPlayItemBinding.getRoot().setOnClickListener(new SearchFragment$9$$ExternalSyntheticLambda1(this, testMusic, viewHolder, 0));
    }
}
