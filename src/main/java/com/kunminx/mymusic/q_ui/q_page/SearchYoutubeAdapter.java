/*
 * Binds YouTube search results to rows and holds four listeners that finish a row's action once
 * its audio url has been resolved. Two listeners take a VideoInfo and two take a Q_StreamMetaData.
 * The Download pair store the url, set currentMusic and call the fragment's download(). The Play
 * pair store the url, load mYoutubeMusiclist as an album and play the tapped position. Every
 * callback, success or error, calls the fragment's disa().
 */
package com.kunminx.mymusic.q_ui.q_page;

import android.content.Context;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.kiulian.downloader.model.videos.VideoInfo;
import com.kunminx.architecture.ui.adapter.SimpleBaseBindingAdapter;
import com.kunminx.mymusic.GetYoutubeListener;
import com.kunminx.mymusic.databinding.AdapterPlayItemBinding;
import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_player.Q_PlayerManager;
import com.kunminx.mymusic.q_util.Q_ToastUtils;
import com.kunminx.mymusic.q_youtube.Q_GetDesiredStreamListener;
import com.kunminx.mymusic.q_youtube.Q_StreamMetaData;
import com.music.downloader.free.dddpui.R;

/**
 * Adapter for YouTube results. Unlike the query adapter, it loads a cover image and binds no
 * query.
 */
class SearchYoutubeAdapter extends SimpleBaseBindingAdapter<Q_TestAlbum.TestMusic, AdapterPlayItemBinding> {


    public final /*synthetic*/ SearchFragment this$0;


    public SearchYoutubeAdapter(final SearchFragment searchFragment, final Context context) {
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
        binding.ivDownload.setOnClickListener(new SearchDownloadClickListener(this, item, 2));

        // The holder itself is captured, so SearchRowClickListener reads its position when the tap
        // happens, not at bind time.
        binding.getRoot().setOnClickListener(new SearchRowClickListener(this, item, holder, 2));
    }

    /**
     * Resolves a YouTube item's audio URL, then starts its download.
     */
    static class DownloadListener implements GetYoutubeListener {


        /**
         * The adapter whose this$0 fragment receives currentMusic and the download() call.
         */
        public final SearchYoutubeAdapter this$1;

        public final /*synthetic*/ Q_TestAlbum.TestMusic val$item;


        public DownloadListener(final SearchYoutubeAdapter searchFragment$13, final Q_TestAlbum.TestMusic testMusic) {
            this.this$1 = searchFragment$13;
            this.val$item = testMusic;
        }

        @Override
        public final void onError() {
            // An error only shows a toast and calls disa(). The item and currentMusic are left as
            // they were.
            Q_ToastUtils.show("Please try again");
            this$1.this$0.disa();
        }

        @Override
        public final void onGet(final VideoInfo videoInfo) {
            // disa() runs before the formats are read, so it still runs if that read throws.
            this$1.this$0.disa();
            // Only the first audio format is used. An empty format list throws here.
            String downloadUrl = videoInfo.audioFormats().get(0).url();
            // Storing the url on the item sends a later tap on this row down the direct-play path
            // in SearchRowClickListener.
            val$item.setUrl(downloadUrl);
            // currentMusic is set first because the download call takes no item argument.
            this$1.this$0.currentMusic = val$item;
            this$1.this$0.download();
        }
    }

    /**
     * Stream-lookup path for downloads. The resolved stream URI becomes the item's URL.
     */
    static class DownloadStreamListener implements Q_GetDesiredStreamListener {


        /**
         * The adapter whose fragment holds currentMusic and download().
         */
        public final SearchYoutubeAdapter this$1;

        public final /*synthetic*/ Q_TestAlbum.TestMusic val$item;


        public DownloadStreamListener(final SearchYoutubeAdapter searchFragment$13, final Q_TestAlbum.TestMusic testMusic) {
            this.this$1 = searchFragment$13;
            this.val$item = testMusic;
        }

        @Override
        public final void onGetDesiredStream(final Q_StreamMetaData streamMetaData) {
            this$1.this$0.disa();
            // disa() has already run when uri is read, so a null uri throws only after it.
            Uri uri = streamMetaData.uri;
            String downloadUrl = uri.toString();
            // The resolved url also makes later taps on this row skip the lookup.
            val$item.setUrl(downloadUrl);
            // currentMusic must be set before the download call, which takes no item argument.
            this$1.this$0.currentMusic = val$item;
            this$1.this$0.download();
        }

        @Override
        public final void onGetDesiredStreamError() {
            // On error the item keeps its previous URL; nothing is overwritten.
            Q_ToastUtils.show("Please try again");
            this$1.this$0.disa();
        }
    }

    /**
     * Resolves audio for a tapped YouTube row, then plays the whole YouTube list starting at that row.
     */
    static class PlayListener implements GetYoutubeListener {


        public final SearchYoutubeAdapter this$1;

        public final /*synthetic*/ Q_TestAlbum.TestMusic val$item;

        public final /*synthetic*/ RecyclerView.ViewHolder val$holder;


        public PlayListener(final SearchYoutubeAdapter searchFragment$13, final Q_TestAlbum.TestMusic testMusic, final RecyclerView.ViewHolder viewHolder) {
            this.this$1 = searchFragment$13;
            this.val$item = testMusic;
            this.val$holder = viewHolder;
        }

        @Override
        public final void onError() {
            Q_ToastUtils.show("Please try again");
            this$1.this$0.disa();
        }

        @Override
        public final void onGet(final VideoInfo videoInfo) {
            // disa() runs first, so it still runs if the format read below throws.
            this$1.this$0.disa();
            // Only the first audio format is used. An empty format list throws here.
            String downloadUrl = videoInfo.audioFormats().get(0).url();
            val$item.setUrl(downloadUrl);
            Q_TestAlbum album = new Q_TestAlbum();
            Q_TestAlbum.TestArtist artist = new Q_TestAlbum.TestArtist();
            // The album is built from mYoutubeMusiclist so the row's adapter position can serve as the
            // album index.
            album.setMusics(this$1.this$0.mYoutubeMusiclist);
            // One empty-named artist is shared by the album and the tapped item. It replaces the
            // item's own artist.
            artist.setName("");
            album.setArtist(artist);
            val$item.setArtist(artist);
            // The album is loaded before playAudio, so the position refers to this list.
            Q_PlayerManager.sManager.loadAlbum(album);
            // -1 means the row was unbound or removed while the URL was resolving. Playback is then
            // skipped.
            if (val$holder.getAdapterPosition() != -1) {
                // The position is read again at this call. If it is still 4, the fifth track of
                // mYoutubeMusiclist plays.
                Q_PlayerManager.sManager.playAudio(val$holder.getAdapterPosition());

            } else {
                Q_ToastUtils.show("Play failed");
            }
        }
    }

    /**
     * Stream-lookup path for playback. It loads the YouTube list as an album and plays from the tapped
     * row.
     */
    static class PlayStreamListener implements Q_GetDesiredStreamListener {


        public final SearchYoutubeAdapter this$1;

        public final /*synthetic*/ Q_TestAlbum.TestMusic val$item;

        public final /*synthetic*/ RecyclerView.ViewHolder val$holder;


        public PlayStreamListener(final SearchYoutubeAdapter searchFragment$13, final Q_TestAlbum.TestMusic testMusic, final RecyclerView.ViewHolder viewHolder) {
            this.this$1 = searchFragment$13;
            this.val$item = testMusic;
            this.val$holder = viewHolder;
        }

        @Override
        public final void onGetDesiredStream(final Q_StreamMetaData streamMetaData) {
            // disa() runs before uri is read, so it still runs if uri is null and toString throws.
            this$1.this$0.disa();
            String downloadUrl = streamMetaData.uri.toString();
            // The stream URI string replaces any earlier URL on the item.
            val$item.setUrl(downloadUrl);
            Q_TestAlbum album = new Q_TestAlbum();
            Q_TestAlbum.TestArtist artist = new Q_TestAlbum.TestArtist();
            // The album is built from mYoutubeMusiclist, so adapter positions must match the album's
            // indices.
            album.setMusics(this$1.this$0.mYoutubeMusiclist);
            artist.setName("");
            album.setArtist(artist);
            // The tapped item's artist is replaced by the shared empty-named artist.
            val$item.setArtist(artist);
            // loadAlbum must come before playAudio so the index refers to the new album.
            Q_PlayerManager.sManager.loadAlbum(album);
            // -1 means the row left the adapter while the stream resolved. In that case only a toast
            // is shown.
            if (val$holder.getAdapterPosition() != -1) {
                Q_PlayerManager.sManager.playAudio(val$holder.getAdapterPosition());

            } else {
                Q_ToastUtils.show("Play failed");
            }
        }

        @Override
        public final void onGetDesiredStreamError() {
            // On error no album is loaded and the current playback is left as it is.
            Q_ToastUtils.show("Please try again");
            this$1.this$0.disa();
        }
    }
}
