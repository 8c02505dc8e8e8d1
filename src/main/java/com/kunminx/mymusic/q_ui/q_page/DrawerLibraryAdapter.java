/*
 * Binds each library entry of the drawer to a row, setting its title and icon, clearing the
 * summary, and attaching a click listener. The listener reads the row's position later from the
 * holder, and the adapter keeps the owning fragment so that listener can reach a Context.
 */
package com.kunminx.mymusic.q_ui.q_page;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.architecture.ui.adapter.SimpleBaseBindingAdapter;
import com.kunminx.mymusic.databinding.AdapterLibraryBinding;
import com.kunminx.mymusic.q_data.q_bean.Q_LibraryInfo;
import com.music.downloader.free.dddpui.R;

class DrawerLibraryAdapter extends SimpleBaseBindingAdapter<Q_LibraryInfo, AdapterLibraryBinding> {

    /**
     * DrawerLibraryClickListener reads this to get the Context for starting activities.
     */
    final DrawerFragment fragment;

    DrawerLibraryAdapter(DrawerFragment fragment, Context context) {

        super(context, R.layout.adapter_library);
        this.fragment = fragment;
    }

    @Override
    public void onSimpleBindItem(AdapterLibraryBinding binding, Q_LibraryInfo item, RecyclerView.ViewHolder holder) {
        binding.tvTitle.setText(item.title);
        binding.tvSummary.setText("");
        binding.tvIcon.setImageResource(item.imageId);
        // A new listener is made on every bind. It keeps the holder rather than a position, so the
        // position is read when the click happens.
        binding.getRoot().setOnClickListener(new DrawerLibraryClickListener(this, holder));

    }
}
