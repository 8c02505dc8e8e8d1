/*
 * Rows are inflated through DataBindingUtil, which ties the binding to the row's root view.
 * onBindViewHolder gets the binding back from holder.itemView, lets the subclass fill it for
 * mList's item, then flushes the bindings at once.
 */
package com.kunminx.architecture.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over mList whose rows are one data-bound layout; subclasses fill a row in
 * onSimpleBindItem.
 */
public abstract class SimpleBaseBindingAdapter<M, B extends ViewDataBinding> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context mContext;
    public final int layoutId;
    public List<M> mList = new ArrayList<>();

    public SimpleBaseBindingAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    public void setList(List<M> list) {
        // The list itself is kept, not copied, and every row is rebound; a null list shows no
        // rows.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        B binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), layoutId, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the binding is
        // not held in it.
        return new RecyclerView.ViewHolder(binding.getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        B binding = DataBindingUtil.getBinding(holder.itemView);
        onSimpleBindItem(binding, mList.get(position), holder);
        // Applies the new values now, so a recycled row is not drawn with the previous item's
        // data.
        binding.executePendingBindings();
    }

    public abstract void onSimpleBindItem(B binding, M item, RecyclerView.ViewHolder holder);
}
