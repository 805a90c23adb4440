/*
 * Binds CommentBean entries into item_comment rows showing avatar, user name, relative time, floor
 * number and content. Comments that answer another floor get a bordered label in front of their
 * text, built with SimplifySpanBuild. Avatar taps and whole-row taps are reported separately
 * through two listeners, each given the row position. onCreateViewHolder and onBindViewHolder
 * forward to createHolder and bindHolder.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.CommentBean;
import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialLabelUnit;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CommentBean> comments;
    /**
     * Both listeners are called without a null check, so each has to be set before its view can be
     * tapped.
     */
    public OnAvatarClickListener avatarClickListener;
    public OnContainerClickListener containerClickListener;

    public CommentAdapter(Context context, List<CommentBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    public CommentViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new CommentViewHolder(view);
    }

    public void setOnAvatarClickListener(OnAvatarClickListener avatarClickListener) {
        this.avatarClickListener = avatarClickListener;
    }

    public void setOnContainerClickListener(OnContainerClickListener containerClickListener) {
        this.containerClickListener = containerClickListener;
    }

    public void bindHolder(CommentViewHolder holder, final int position) {
        CommentBean comment = comments.get(position);
        ImageLoader2.with(holder.avatarImage)
                .load(comment.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
        holder.userNameText.setText(comment.getUser_name());
        holder.timeText.setText(TimeUtils.formatTime(comment.getCreate_time(),comment.getCurrent_time()));


        // An empty reply_order marks a comment that answers no floor, shown as plain text with no
        // label.
        if (comment.getReply_order().equals("")) {
            holder.contentText.setText(comment.getReply_content());

        } else {
            // The label reads 回复, then the floor number, then 楼; e.g. reply_order 3 gives 回复3楼.
            String reply = "回复" + comment.getReply_order() + "楼";
            SimplifySpanBuild spanBuilder = new SimplifySpanBuild();
            // The chained calls configure the span's appearance on the span library's own
            // terms, with the line colour and width passed to showBorder.
            SpecialLabelUnit span = new SpecialLabelUnit(reply,
                    context.getResources().getColor(R.color.text_hint_color),
                    DimenUtils.sp2px(11.0F)
                    , Typeface.NORMAL)
                    .showBorder(context.getResources().getColor(R.color.line_color), 2.0F)
                    .setLabelBgRadius(8.0F)
                    .setPadding(5)
                    .setPaddingLeft(8)
                    .setPaddingRight(10)
                    .setGravity(2);
            // The label comes first, then a space and the reply content, so the label sits inline
            // at the start of the text.
            spanBuilder.append(span);
            spanBuilder.append(" " + comment.getReply_content());
            holder.contentText.setText(spanBuilder.build());
        }

        // The comment's own floor number with the 楼 suffix, e.g. order 5 shows 5楼.
        holder.orderText.setText(comment.getOrder() + "楼");

        // Both listeners capture the bind-time position and are replaced on each bind, so a
        // recycled holder reports the comment it currently shows.
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avatarClickListener.onAvatarClick(position);
            }
        });
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                containerClickListener.onContainerClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((CommentViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public interface OnAvatarClickListener {
        void onAvatarClick(int position);
    }

    public interface OnContainerClickListener {
        void onContainerClick(int position);
    }

    /**
     * Child views are looked up once when the holder is created, and bindHolder only fills them.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView avatarImage;
        TextView userNameText, orderText, contentText, timeText;
        LinearLayout container;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.iv_avatar);
            userNameText = itemView.findViewById(R.id.user_name);
            orderText = itemView.findViewById(R.id.tv_order);
            contentText = itemView.findViewById(R.id.tv_content);
            timeText = itemView.findViewById(R.id.tv_time);
            container = itemView.findViewById(R.id.container);
        }
    }
}
