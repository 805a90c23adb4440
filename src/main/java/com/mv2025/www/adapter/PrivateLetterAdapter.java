/*
 * Shows private-letter conversations from a PrivateLetterBean list, one item_private_letter row
 * each: avatar, name, unread badge, latest reply and a formatted time. onCreateViewHolder inflates
 * a PrivateLetterViewHolder, and onBindViewHolder casts back to it and fills it from the item at
 * that position. Taps on a row's container are forwarded, with the bound position, to the listener
 * set by setOnItemClickListener.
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
import com.mv2025.www.model.PrivateLetterBean;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

public class PrivateLetterAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PrivateLetterBean> items;

    public PrivateLetterAdapter(Context context, List<PrivateLetterBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createHolder(parent, i);
    }

    public PrivateLetterViewHolder createHolder(ViewGroup parent, int viewType) {
        // There is a single row layout, so viewType plays no part and the cast in onBindViewHolder
        // always matches.
        View root = LayoutInflater.from(context).inflate(R.layout.item_private_letter, parent, false);

        return new PrivateLetterViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder privateLetterViewHolder, int i) {
        bindHolder((PrivateLetterViewHolder) privateLetterViewHolder, i);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public void bindHolder(PrivateLetterViewHolder holder, final int position) {
        PrivateLetterBean item = items.get(position);
        holder.nameView.setText(item.getPeople_name());
        ImageLoader2.with(holder.avatarView).load(item.getAvatar(), App.getInstance().getImageOptions().getLinePlaceholderOptions());

        // The badge appears only for a positive unread count; zero or a negative value hides it
        // with GONE, which also frees its space. The visible branch rewrites the text, so a
        // recycled row never keeps another conversation's count.
        if (item.getUnread_num() > 0) {
            holder.unreadCountView.setVisibility(View.VISIBLE);
            holder.unreadCountView.setText(item.getUnread_num() + "");
        } else {
            holder.unreadCountView.setVisibility(View.GONE);
        }

        holder.contentView.setText(item.getReply_content());
        // Both the creation time and the item's current time come from the bean and are passed to
        // TimeUtils.formatTime together.
        holder.timeView.setText(TimeUtils.formatTime(item.getCreate_time(), item.getCurrent_time()));

        // Only the row at items.size() - 1 hides its divider. The size is read at bind time, so a
        // row bound as last keeps its divider hidden until it is bound again.
        if (position == items.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        // Clicks are taken on containerView rather than itemView. The listener field is read only
        // at tap time, so it must be set before a row is tapped.
        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the row's views, found once when the row is inflated and reused on every later bind.
     */
    public class PrivateLetterViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView avatarView;
        private TextView nameView;
        private TextView contentView;
        private TextView timeView;
        private View lineView;
        private RelativeLayout containerView;
        private TextView unreadCountView;

        public PrivateLetterViewHolder(View itemView) {
            super(itemView);
            avatarView = (RoundedImageView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            lineView = itemView.findViewById(R.id.line);
            containerView = (RelativeLayout) itemView.findViewById(R.id.container);
            unreadCountView = (TextView) itemView.findViewById(R.id.tv_unread_count);
        }
    }
}
