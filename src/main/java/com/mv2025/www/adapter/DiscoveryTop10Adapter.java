/*
 * Adapts a list of DiscoveryExpertsBean entries into RecyclerView rows, each showing an avatar, a
 * user name, a rank label and a score. RecyclerView calls onCreateViewHolder, which inflates
 * item_technical_support_top10 into a Top10ViewHolder, and then onBindViewHolder, which casts the
 * holder and hands it to bindTop10 to fill it from the entry at that position. A tap on a row goes
 * to the listener set through setTop10ClickListener, which must be in place before the first tap.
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
import com.mv2025.www.model.DiscoveryExpertsBean;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

public class DiscoveryTop10Adapter extends RecyclerView.Adapter {
    private Context context;
    private List<DiscoveryExpertsBean> top10;

    /**
     * Public, and also set by setTop10ClickListener; it stays null until one of them assigns it.
     */
    public OnTop10ClickListener top10ClickListener;

    public DiscoveryTop10Adapter(Context context, List<DiscoveryExpertsBean> top10) {
        this.context = context;
        this.top10 = top10;
    }

    @Override
    public int getItemCount() {
        // The row count follows the backing list directly, so a caller that changes the list must
        // notify the adapter before the rows match it.
        return top10.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only Top10ViewHolder instances,
        // whatever the viewType is.
        bindTop10((Top10ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateTop10ViewHolder(parent, viewType);
    }

    public Top10ViewHolder inflateTop10ViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_technical_support_top10,parent,
                false);
        return new Top10ViewHolder(view);
    }

    public void setTop10ClickListener(OnTop10ClickListener listener) {
        this.top10ClickListener = listener;
    }

    /**
     * Fills one row from top10.get(position); the rank label comes from the position, so position
     * 0 reads No.4 and position 6 reads No.10.
     */
    public void bindTop10(Top10ViewHolder holder, final int position) {
        DiscoveryExpertsBean bean = top10.get(position);

        ImageLoader2.with(holder.avatarView).load(bean.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
        holder.nameView.setText(bean.getUser_name());
        // Ranks 1-3 are shown elsewhere, so this list starts at No.4
        holder.rankView.setText("No."+(position+4));
        holder.scoreView.setText(bean.getTotal_score()+"分");

        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time; with no listener set, the tap throws
                // a NullPointerException.
                top10ClickListener.onTop10Click(position);
            }
        });
    }

    public class Top10ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatarView;
        TextView rankView;
        TextView nameView;
        TextView scoreView;
        RelativeLayout containerView;

        public Top10ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            rankView = itemView.findViewById(R.id.tv_rank);
            nameView = itemView.findViewById(R.id.tv_name);
            scoreView = itemView.findViewById(R.id.tv_score);
            containerView = itemView.findViewById(R.id.container);
        }
    }

    public interface OnTop10ClickListener {
        void onTop10Click(int position);
    }
}
