/*
 * Lists plain strings as RecyclerView rows, setting each string as the text of an
 * item_topic_hot_search row. A tap on the row container goes to an optional OnItemClickListener
 * with the row position. Views are found once when a holder is created and are refilled from the
 * caller's list on every bind.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;

import java.util.List;

public class HotSearchAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> items;

    public OnItemClickListener listener;

    public HotSearchAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public HotSearchViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_topic_hot_search, parent, false);
        return new HotSearchViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((HotSearchViewHolder) holder, position);
    }

    /**
     * The position is captured at bind time, but the listener field is read only when the tap
     * happens. A listener set after binding still receives clicks, and with none set a tap does
     * nothing.
     */
    public void bindItem(HotSearchViewHolder holder, int position) {
        String content = items.get(position);
        holder.contentView.setText(content);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the container that takes clicks and the tv_content text view, looked up once per
     * inflated row.
     */
    public class HotSearchViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        RelativeLayout container;

        public HotSearchViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }

}
