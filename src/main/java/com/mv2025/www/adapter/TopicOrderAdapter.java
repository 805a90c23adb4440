/*
 * Shows TopicOrderItemBean entries as text rows, using order_content as the label and the text
 * colour to mark the selected entry. Taps on a row's item view report the bound position to
 * OnItemClickListener. It follows the same inflate, bind and click flow as the other list adapters
 * here, with views cached once per holder.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.TopicOrderItemBean;

import java.util.List;

public class TopicOrderAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TopicOrderItemBean> items;

    public OnItemClickListener listener;

    public TopicOrderAdapter(Context context, List<TopicOrderItemBean> items) {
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

    /**
     * Inflates item_topic_filter_item, the same layout TopicFilterAdapter uses, so order rows and
     * filter rows share the tv_content view and look the same.
     */
    public OrderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_topic_filter_item, parent, false);
        return new OrderViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((OrderViewHolder) holder, position);
    }

    public void bindItem(OrderViewHolder holder, int position) {
        TopicOrderItemBean itemBean = items.get(position);
        holder.textView.setText(itemBean.getOrder_content());
        // Both branches set a colour so that a recycled holder doesn't keep the selected theme
        // colour from a bean it showed before.
        if (itemBean.isSelect()) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.white_color));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener has no null check here, so setOnItemClickListener must come before
                // the first tap.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps only tv_content, the single view that bindItem updates.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_content);
        }
    }
}
