/*
 * Shows TopicFilterItemBean entries as single text rows, taking the label from one of three bean
 * fields and colouring the text to mark the selected entry. Rows are inflated from
 * item_topic_filter_item, and each holder keeps only its tv_content view. A tap anywhere on the
 * item view reports the bound position to OnItemClickListener. Colours come from isSelect on each
 * bean, so a new selection shows only after the caller updates the beans and notifies the adapter.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.TopicFilterItemBean;
import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class TopicFilterAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TopicFilterItemBean> items;

    public OnItemClickListener listener;

    public TopicFilterAdapter(Context context, List<TopicFilterItemBean> items) {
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

    public FilterViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_topic_filter_item, parent, false);
        return new FilterViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FilterViewHolder) holder, position);
    }

    public void bindItem(FilterViewHolder holder, int position) {
        TopicFilterItemBean itemBean = items.get(position);
        // The label is the first non-empty value of type_content, article_type_name and type_name,
        // in that order. For example, a bean with empty type_content and article_type_name "X"
        // shows "X". The final empty-text branch clears text that a recycled holder may still show
        // from an earlier bean.
        if (!StringUtils.isEmpty(itemBean.getType_content())) {
            holder.textView.setText(itemBean.getType_content());
        } else if (!StringUtils.isEmpty(itemBean.getArticle_type_name())) {
            holder.textView.setText(itemBean.getArticle_type_name());
        } else if (!StringUtils.isEmpty(itemBean.getType_name())) {
            holder.textView.setText(itemBean.getType_name());
        } else {
            holder.textView.setText("");
        }
        // The colour is set in both branches because holders are reused. Otherwise a row that once
        // showed the selected theme colour would keep it.
        if (itemBean.isSelect()) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.white_color));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called directly, so it must be set before rows can be tapped.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only the tv_content view is kept, because bindItem changes nothing else and clicks are
     * attached to the whole itemView.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_content);
        }
    }
}
