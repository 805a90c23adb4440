/*
 * Shows a list of AvatarBean users as RecyclerView rows, each with an avatar image loaded through
 * ImageLoader2, the user name, and a background that marks whether the bean is selected.
 * onCreateViewHolder inflates a row, and AvatarViewHolder looks up its views once.
 * onBindViewHolder then fills those views from the list entry at the bound position and sends a
 * tap on the row container to the registered OnItemClickListener with that position. The adapter
 * keeps a reference to the caller's list and reads it on every bind, so a change to a bean shows
 * only after the caller notifies the adapter.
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
import com.mv2025.www.model.AvatarBean;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

public class AvatarAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AvatarBean> items;

    public OnItemClickListener listener;

    public AvatarAdapter(Context context, List<AvatarBean> items) {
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

    public AvatarViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_avatar, parent, false);
        return new AvatarViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AvatarViewHolder) holder, position);
    }

    /**
     * The click handler captures the position passed to this call, so it reports the row index as
     * of this bind. If items are inserted or removed, the rows must be rebound for the reported
     * index to match the list again.
     */
    public void bindItem(AvatarViewHolder holder, int position) {
        AvatarBean avatarBean = items.get(position);


        ImageLoader2.with(holder.avatarView)
                .load(avatarBean.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());

        holder.nameView.setText(avatarBean.getUser_name());

        // Both branches set a background because holders are recycled. Without the else, a row
        // that once showed a selected bean would keep the blue background for an unselected one.
        if (avatarBean.isSelect()) {
            holder.container.setBackgroundResource(R.drawable.blue_solid_stroke__bg);
        } else {
            holder.container.setBackgroundResource(R.drawable.white_solid_stroke__bg);
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnItemClickListener has to be
                // called before any row can be tapped.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the container, avatar and name views from item_user_avatar so that each bind doesn't
     * repeat findViewById.
     */
    public class AvatarViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        RoundedImageView avatarView;
        RelativeLayout container;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            avatarView = (RoundedImageView) itemView.findViewById(R.id.iv_avatar);
            nameView = itemView.findViewById(R.id.user_name);
        }
    }
}
