/*
 * Shows past search strings in a RecyclerView and reports the string of a tapped row to a
 * callback. The caller fills the three public fields before use; each row is inflated from one
 * layout, and each bind wires the row container to the callback.
 */
package com.kunminx.mymusic.q_ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.downloader.free.dddpui.R;

import java.util.ArrayList;

public class SearchHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Read on every count and bind, so it must be non-null before the adapter is attached or
     * getItemCount throws.
     */
    public ArrayList<String> historys;
    public IOnItemClickListener iOnItemClickListener;
    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the context field rather than the parent's, so that field must be set
        // first.
        View view1 = LayoutInflater.from(context).inflate(R.layout.f_d_item_search_history,viewGroup,false);
        MyViewHolder viewHolder=  new MyViewHolder(view1);
        viewHolder.historyInfo = view1.findViewById(R.id.tv_item_search_history);
        viewHolder.history = view1.findViewById(R.id.history);
        ImageView imageViewleft = view1.findViewById(R.id.ic_left);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder ;

       myViewHolder.historyInfo.setText(historys.get(i));
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Position i is fixed when the row is bound, but the string is looked up at
                    // click time; any exception here, such as a null callback, is caught and the
                    // click does nothing.
                    iOnItemClickListener.onItemClick(historys.get(i));
                }catch (Exception e){

                }
            }
        };




        myViewHolder.history.setOnClickListener(listener);

    }

    @Override
    public int getItemCount() {
        return historys.size();
    }

    /**
     * The fields are filled in onCreateViewHolder, not by this constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView historyInfo;
        public LinearLayout history;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
