/*
 * Generic RecyclerView adapter that inflates one fixed layout for every row and hands each row's
 * data item to the subclass's convert. onCreateViewHolder fills the holder's context, root view
 * and an empty view cache, and onBindViewHolder then passes position, holder and the matching
 * mDatas element to convert.
 */
package com.kunminx.mymusic.q_playlist;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

//RecyclerView的通用适配器
public abstract class Q_BaseAdapter<T> extends RecyclerView.Adapter<Q_BaseHolder> {
    public final Context mContext;
    /**
     * Holds the caller's list object, so callers clear and refill it and then notify; a null list
     * counts as zero rows.
     */
    public final List<T> mDatas;
    public final int mLayoutId;

    public Q_BaseAdapter(Context context, int layoutId, ArrayList<T> arrayList) {
        this.mContext = context;
        this.mDatas = arrayList;
        this.mLayoutId = layoutId;
    }

    public abstract void convert(int i, Q_BaseHolder q_BaseHolder, Object t);

    @Override
    public final int getItemCount() {
        List list = this.mDatas;
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(Q_BaseHolder q_BaseHolder, int i) {
        convert(i, q_BaseHolder, this.mDatas.get(i));
    }

    @Override
    public final Q_BaseHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // passed only so the layout params resolve.
        Q_BaseHolder q_BaseHolder = new Q_BaseHolder(LayoutInflater.from(this.mContext).inflate(this.mLayoutId, viewGroup, false));//载入xml文件item
        q_BaseHolder.mContext = this.mContext;
        q_BaseHolder.mConvertView = q_BaseHolder.itemView;
        q_BaseHolder.mViews = new SparseArray();
        return q_BaseHolder;
    }
}
