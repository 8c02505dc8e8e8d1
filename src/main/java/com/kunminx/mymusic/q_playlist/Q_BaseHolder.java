/*
 * Plain RecyclerView holder whose public fields Q_BaseAdapter fills right after construction, not
 * the constructor.
 */
package com.kunminx.mymusic.q_playlist;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

//RecyclerView的通用ViewHolder
public class Q_BaseHolder extends RecyclerView.ViewHolder {
    public Context mContext;
    public View mConvertView;
    public SparseArray mViews;

    public Q_BaseHolder(View view) {
        super(view);
    }
}
