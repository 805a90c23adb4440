/*
 * Lists point-history entries, one item_score row per ScoreBean. Each row shows the entry's
 * description, point change, time and balance exactly as the bean supplies them as text. The last
 * row hides its divider. A tap reaches the listener only when the entry has a non-empty event
 * type, so entries without one do nothing when tapped.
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
import com.mv2025.www.model.ScoreBean;

import java.util.List;

/**
 * @class describe:积分适配器
 */

public class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.ScoreViewHolder> {
    private Context context;

    //数据集合
    private List<ScoreBean> scores;

    //点击事件
    public OnItemClickListener itemClickListener;


    public ScoreAdapter(Context context, List<ScoreBean> scores) {
        this.context = context;
        this.scores = scores;
    }

    @Override
    public ScoreViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_score, viewGroup, false);
        return new ScoreViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ScoreViewHolder scoreViewHolder, int position) {
        bindScore(scoreViewHolder, position);
    }

    @Override
    public int getItemCount() {
        return scores.size();
    }

    //供调用者设置点击事件
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void bindScore(ScoreViewHolder holder, final int position) {
        // Declared final because the click handler below reads its event type when tapped.
        final ScoreBean score = this.scores.get(position);

        //刷新内容
        holder.content.setText(score.getScore_content());
        //刷新积分
        holder.score.setText(score.getScore_info());
        //刷新时间
        holder.time.setText(score.getCreate_time());
        //刷新余额
        holder.info.setText(score.getScore_balance());

        //末位隐藏分界线
        if (position == scores.size() - 1) {
            // Only the final position drops the divider. For example, with five entries rows 0 to
            // 3 show it and row 4 hides it. Both branches run so that recycled rows are reset.
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        //点击事件
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //事件类型不为空时回调
                if (score.getEvent_type() != null && !score.getEvent_type().equals("")) {
                    // Reached only when the event type is neither null nor "". The check runs at
                    // tap time on the bean bound to this row.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    //点击事件接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    //ViewHolder
    public class ScoreViewHolder extends RecyclerView.ViewHolder {
        private TextView content;
        private TextView time;
        private TextView score;
        private TextView info;
        private View line;
        private RelativeLayout container;

        /**
         * Caches the views from item_score. container is the tap target, not the whole itemView.
         */
        public ScoreViewHolder(View view) {
            super(view);
            this.content = (TextView) view.findViewById(R.id.tv_content);
            this.time = (TextView) view.findViewById(R.id.tv_time);
            this.score = (TextView) view.findViewById(R.id.tv_score);
            this.info = (TextView) view.findViewById(R.id.tv_info);
            this.line = view.findViewById(R.id.line);
            this.container = (RelativeLayout) view.findViewById(R.id.container);
        }
    }
}
