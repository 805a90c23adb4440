/*
 * Renders one list that mixes recent searches and hot searches, one item_search_history row per
 * SearchBean. A section header is shown above the first row of each group. The headers depend on
 * the list being ordered with all "history" entries first and the "hot" entries after them.
 * Tapping a name reports its position, and the clear button calls OnClearHistoryListener.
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
import com.mv2025.www.model.SearchBean;

import java.util.List;

/**
 * @class describe:搜索历史适配器
 */

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder> {
    public OnClearHistoryListener clearListener;
    public OnHistoryItemClickListener itemClickListener;
    private Context context;
    //数据集合
    private List<SearchBean> histories;

    public SearchHistoryAdapter(Context context, List<SearchBean> histories) {
        this.context = context;
        this.histories = histories;
    }

    @Override
    public SearchHistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_search_history, viewGroup, false);
        return new SearchHistoryViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(SearchHistoryViewHolder searchHistoryViewHolder, int position) {
        bindHistory(searchHistoryViewHolder, position);
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    public void setClearListener(OnClearHistoryListener clearListener) {
        this.clearListener = clearListener;
    }

    public void setItemClickListener(OnHistoryItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Headers are chosen by comparing each row's type with the one before it. For example, types
     * [history, history, hot, hot] give row 0 the history header, row 2 the hot header, and rows 1
     * and 3 none.
     */
    public void bindHistory(SearchHistoryViewHolder holder, final int position) {
        //搜索项
        SearchBean history = histories.get(position);

        //第一项
        if (position == 0) {
            //搜索历史根布局
            if (history.getType().equals("history")) {
                //显示搜索历史View
                holder.historyLayout.setVisibility(View.VISIBLE);
                //隐藏热搜信息
                holder.hotLayout.setVisibility(View.GONE);
            } else if (history.getType().equals("hot")) {
                //隐藏搜索历史View
                holder.historyLayout.setVisibility(View.GONE);
                //显示热搜信息
                holder.hotLayout.setVisibility(View.VISIBLE);
            }
        } else {
            //对比于上一项目，不一致，显示热搜部分
            if (!history.getType().equals(histories.get(position - 1).getType())) {
                // After row 0, any change of type from the previous row is treated as the start of
                // the hot section.
                holder.hotLayout.setVisibility(View.VISIBLE);
            } else {
                holder.hotLayout.setVisibility(View.GONE);
            }
            //隐藏历史搜索
            holder.historyLayout.setVisibility(View.GONE);
        }
        //刷新历史纪录信息
        holder.historyText.setText(history.getName());
        //历史纪录名称点击事件
        holder.historyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position in the combined list, so the caller can tell history from
                // hot entries by the bean's type.
                itemClickListener.onItemClick(position);
            }
        });
        //清空记录按钮点击事件
        holder.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes no position because clearing applies to the whole history. The listener
                // must be set before the button is tapped.
                clearListener.onClearHistory();
            }
        });
    }

    //点击事件接口
    public interface OnHistoryItemClickListener {
        void onItemClick(int position);
    }

    //清空历史记录接口
    public interface OnClearHistoryListener {
        void onClearHistory();
    }

    //ViewHolder
    public class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout historyLayout;
        private RelativeLayout hotLayout;
        private TextView clearButton;
        private TextView historyText;

        /**
         * Each row holds both header layouts and the entry text; bindHistory decides which header,
         * if any, is visible.
         */
        public SearchHistoryViewHolder(View view) {
            super(view);

            historyLayout = view.findViewById(R.id.rl_history);
            hotLayout = view.findViewById(R.id.rl_hot);
            clearButton = view.findViewById(R.id.tv_clear_history);
            historyText = view.findViewById(R.id.tv_history);
        }
    }
}
