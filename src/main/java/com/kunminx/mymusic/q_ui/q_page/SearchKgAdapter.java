/*
 * Binds rows of the KG result list and defines two GetYoutubeListener callbacks that resolve a
 * track's stream before acting. DownloadListener stores the first audio format's url on the item,
 * makes the item the fragment's currentMusic and calls download(). PlayListener stores that url
 * too, builds a Q_TestAlbum from the whole mKGMusiclist and starts playback at the tapped row's
 * adapter position. Both callbacks call the fragment's disa() and show a retry toast when they
 * fail.
 */
package com.kunminx.mymusic.q_ui.q_page;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.kiulian.downloader.model.videos.VideoInfo;
import com.github.kiulian.downloader.model.videos.formats.AudioFormat;
import com.kunminx.architecture.ui.adapter.SimpleBaseBindingAdapter;
import com.kunminx.mymusic.GetYoutubeListener;
import com.kunminx.mymusic.databinding.AdapterPlayItemBinding;
import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_player.Q_PlayerManager;
import com.kunminx.mymusic.q_util.Q_ToastUtils;
import com.music.downloader.free.dddpui.R;

/**
 * Binds one result row: title, artist, cover and the two tap handlers.
 */
class SearchKgAdapter extends SimpleBaseBindingAdapter<Q_TestAlbum.TestMusic, AdapterPlayItemBinding> {
    /**
     * Owning fragment; the nested listeners reach it as this$1.this$0.
     */
    public final SearchFragment this$0;

    public SearchKgAdapter(SearchFragment searchFragment, Context context) {
        super(context, R.layout.adapter_play_item);
        this.this$0 = searchFragment;
    }

    public final void onSimpleBindItem(AdapterPlayItemBinding viewDataBinding, Q_TestAlbum.TestMusic obj, RecyclerView.ViewHolder viewHolder) {
        // These casts change nothing, because the parameters already have these types.
        AdapterPlayItemBinding adapterPlayItemBinding = (AdapterPlayItemBinding) viewDataBinding;
        Q_TestAlbum.TestMusic testMusic = (Q_TestAlbum.TestMusic) obj;
        adapterPlayItemBinding.tvTitle.setText(testMusic.getTitle());
        // Every item must have a non-null artist.
        adapterPlayItemBinding.tvArtist.setText(testMusic.getArtist().getName());
        Glide.with(adapterPlayItemBinding.ivCover.getContext()).load(testMusic.getCoverImg()).into(adapterPlayItemBinding.ivCover);
        // Listeners are created anew on each bind so they hold the item shown now. Id 5 handles
        // the download icon and id 0 the row tap.
        adapterPlayItemBinding.ivDownload.setOnClickListener(new SearchDownloadClickListener(this, testMusic, 5));
        adapterPlayItemBinding.getRoot().setOnClickListener(new SearchRowClickListener(this, testMusic, viewHolder, 0));
    }

    /**
     * Resolves an item's stream and then calls download().
     */
    static class DownloadListener implements GetYoutubeListener {
        public final SearchKgAdapter this$1;
        /**
         * The item whose url is filled in once the stream is resolved.
         */
        public final Q_TestAlbum.TestMusic val$item;

        public DownloadListener(SearchKgAdapter searchFragment$9, Q_TestAlbum.TestMusic testMusic) {
            this.this$1 = searchFragment$9;
            this.val$item = testMusic;
        }

        public final void onError() {
            Q_ToastUtils.show("Please try again");
            // disa() is called on each error path of this listener, as in the catch of onGet.
            this.this$1.this$0.disa();
        }

        public final void onGet(VideoInfo videoInfo) {
            Q_TestAlbum.TestMusic testMusic = this.val$item;
            try {
                // Only the first audio format is used. An empty list throws here and ends the loading
                // state with the retry toast. The url stays on the item, so later row taps skip the
                // lookup.
                testMusic.setUrl(((AudioFormat) videoInfo.audioFormats().get(0)).url);
                SearchFragment searchFragment = this.this$1.this$0;
                // download() takes no argument, so currentMusic is set to the resolved item first.
                searchFragment.currentMusic = testMusic;
                searchFragment.download();
            } catch (Exception unused) {
                Q_ToastUtils.show("Please try again");
                this.this$1.this$0.disa();
            }
        }
    }

    /**
     * Plays an item once its stream has been resolved.
     */
    static class PlayListener implements GetYoutubeListener {
        public final SearchKgAdapter this$1;
        /**
         * The tapped row's holder. Its position is read only after the stream resolves, so it
         * reflects the row's place at that moment.
         */
        public final RecyclerView.ViewHolder val$holder;
        public final Q_TestAlbum.TestMusic val$item;

        public PlayListener(SearchKgAdapter searchFragment$9, Q_TestAlbum.TestMusic testMusic, RecyclerView.ViewHolder viewHolder) {
            this.this$1 = searchFragment$9;
            this.val$item = testMusic;
            this.val$holder = viewHolder;
        }

        public final void onError() {
            Q_ToastUtils.show("Please try again");
            this.this$1.this$0.disa();
        }

        public final void onGet(VideoInfo videoInfo) {
            RecyclerView.ViewHolder viewHolder = this.val$holder;
            Q_TestAlbum.TestMusic testMusic = this.val$item;
            SearchKgAdapter searchFragment$9 = this.this$1;
            // Any failure, an empty format list included, ends in the retry toast.
            try {
                // disa() runs first so the loading state ends even if a later step throws.
                searchFragment$9.this$0.disa();
                testMusic.setUrl(((AudioFormat) videoInfo.audioFormats().get(0)).url);
                Q_TestAlbum q_TestAlbum = new Q_TestAlbum();
                Q_TestAlbum.TestArtist testArtist = new Q_TestAlbum.TestArtist();
                // The playback index is the adapter position, so mKGMusiclist must be in the same
                // order as the rows.
                q_TestAlbum.setMusics(searchFragment$9.this$0.mKGMusiclist);
                // The item and the album share an artist with an empty name, which replaces the item's
                // own artist.
                testArtist.setName("");
                q_TestAlbum.setArtist(testArtist);
                testMusic.setArtist(testArtist);
                Q_PlayerManager q_PlayerManager = Q_PlayerManager.sManager;
                // loadAlbum runs before the position check, so the current album is replaced even
                // when playback is then skipped.
                q_PlayerManager.loadAlbum(q_TestAlbum);
                // -1 means the holder is no longer bound to a row, so playback is skipped.
                if (viewHolder.getAdapterPosition() != -1) {
                    q_PlayerManager.playAudio(viewHolder.getAdapterPosition());
                }
            } catch (Exception unused) {
                // Unlike onError, this catch does not call disa(), because it already ran at the
                // top of the try.
                Q_ToastUtils.show("Please try again");
            }
        }
    }
}
