package com.kunminx.mymusic.q_ui.q_page;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kunminx.architecture.ui.adapter.SimpleBaseBindingAdapter;
import com.kunminx.mymusic.databinding.AdapterPlayItemBinding;
import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.music.downloader.free.dddpui.R;

/**
 * Adapter for YouTube results. Unlike the query adapter, it loads a cover image and binds no
 * query.
 */
class SearchFragment$13 extends SimpleBaseBindingAdapter<Q_TestAlbum.TestMusic, AdapterPlayItemBinding> {


    public final /*synthetic*/ SearchFragment this$0;


    public SearchFragment$13(final SearchFragment searchFragment, final Context context) {
        super(context, R.layout.adapter_play_item);
        this.this$0 = searchFragment;
    }

    @Override
    public final void onSimpleBindItem(AdapterPlayItemBinding binding, Q_TestAlbum.TestMusic item, RecyclerView.ViewHolder holder) {
        binding.tvTitle.setText(item.getTitle());
        // Each item must have an artist, or this line throws.
        binding.tvArtist.setText(item.getArtist().getName());
        // Glide ties the load to the target view, so a recycled row's earlier image load is
        // replaced.
        Glide.with(binding.ivCover.getContext()).load(item.getCoverImg()).into(binding.ivCover);

        // 2 is the value passed to the shared listener. The query adapter passes 1.
        binding.ivDownload.setOnClickListener(new DrawerFragment$2$$ExternalSyntheticLambda0(this, item, 2));

        binding.getRoot().setOnClickListener(new SearchFragment$9$$ExternalSyntheticLambda1(this, item, holder, 2));
    }
}
