/*
 * Shows a ranking list of TechnicalSupportRankBean entries, each row with an avatar, a user name,
 * a rank label and a score. onCreateViewHolder inflates item_technical_support_rank into a
 * RankViewHolder, and onBindViewHolder hands it to bindRank. The rank text comes from each bean's
 * own ranking value rather than from its position, so list order and shown ranks can differ. Row
 * taps are passed to the listener set through setRankClickListener.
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
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.TechnicalSupportRankBean;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

public class TechnicalSupportRankAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TechnicalSupportRankBean> rankings;

    public OnRankClickListener rankClickListener;

    public TechnicalSupportRankAdapter(Context context, List<TechnicalSupportRankBean> rankings) {
        this.context = context;
        this.rankings = rankings;
    }

    @Override
    public int getItemCount() {
        return rankings.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only RankViewHolder instances.
        bindRank((RankViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateRankViewHolder(parent, viewType);
    }

    public RankViewHolder inflateRankViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_technical_support_rank, parent,
                false);
        return new RankViewHolder(view);
    }

    public void setRankClickListener(OnRankClickListener listener) {
        this.rankClickListener = listener;
    }

    public void bindRank(RankViewHolder holder, final int position) {
        TechnicalSupportRankBean bean = rankings.get(position);

        ImageLoader2.with(holder.avatarView).load(bean.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
        holder.nameView.setText(bean.getUser_name());
        // A bean whose ranking is 7 reads No.7 at any position it is bound to; the score gets the
        // 分 suffix, so 88 reads 88分.
        holder.rankView.setText("No."+bean.getRanking());
        holder.scoreView.setText(bean.getTotal_score()+"分");

        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, not the ranking value;
                // rankClickListener must be set before the first tap.
                rankClickListener.onRankClick(position);
            }
        });
    }

    public class RankViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatarView;
        TextView rankView;
        TextView nameView;
        TextView scoreView;
        RelativeLayout containerView;

        /**
         * Looks up each child view once, so bindRank can reuse them on every rebind.
         */
        public RankViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            rankView = itemView.findViewById(R.id.tv_rank);
            nameView = itemView.findViewById(R.id.tv_name);
            scoreView = itemView.findViewById(R.id.tv_score);
            containerView = itemView.findViewById(R.id.container);
        }
    }

    public interface OnRankClickListener {
        void onRankClick(int position);
    }
}
