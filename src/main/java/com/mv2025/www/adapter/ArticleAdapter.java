/*
 * Shows a list of DiscoverySearchBean articles in a RecyclerView, one row per bean with its theme
 * and a relative time. onCreateViewHolder and onBindViewHolder pass the work to the public
 * createItemViewHolder and bindItem, and clicks go to the listener as the row position.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.DiscoverySearchBean;
import com.mv2025.www.utils.TimeUtils;

import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<DiscoverySearchBean> list;
    public OnItemClickListener listener;

    /**
     * Holds the most recently inflated row; each createItemViewHolder call overwrites it.
     */
    private View rootView;


    public ArticleAdapter(Context context, List<DiscoverySearchBean> list) {
        this.context = context;
        this.list = list;
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView timeView;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_name);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int postion);
    }

    /**
     * Inflates item_merchant_article against the parent without attaching it, so the RecyclerView
     * can attach it itself while the row keeps the parent's layout params.
     */
    public ArticleViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_merchant_article, parent, false);
        return new ArticleViewHolder(rootView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(ArticleViewHolder holder, final int position) {
        DiscoverySearchBean bean = list.get(position);
        holder.titleView.setText(bean.getTheme());
        // TimeUtils.formatTime is given both the creation time and the bean's current time, so the
        // text is worked out from the bean's own values.
        holder.timeView.setText(TimeUtils.formatTime(bean.getCreate_time(), bean.getCurrent_time()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the row is clicked, not when it is bound, so
                // setOnItemClickListener must have been called before any click.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ArticleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

}
