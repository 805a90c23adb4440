/*
 * Shows a list of user avatars, each row with a name, an unread-count badge and a background that
 * marks the selected entry. RecyclerView calls onCreateViewHolder and onBindViewHolder, which pass
 * straight to createItemView and bindItem, so all row logic lives in those two methods. A row
 * click is not handled here; it is passed by position to the OnAvatarClickListener set through
 * setClickListener.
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

/**
 * Uses the raw RecyclerView.Adapter type, so the holder arriving in onBindViewHolder is cast to
 * AvatarViewHolder by hand.
 */
public class AvatarListAdapter extends RecyclerView.Adapter {

    /**
     * Read on every bind and count without a copy, so changes to this list only show after the
     * caller notifies the adapter.
     */
    private List<AvatarBean> avatars;
    private Context context;
    /**
     * Must be set before any row is clicked, because the click handler calls it with no null
     * check.
     */
    public OnAvatarClickListener clickListener;

    public AvatarListAdapter(Context context, List<AvatarBean> avatars) {
        this.context = context;
        this.avatars = avatars;
    }


    public AvatarViewHolder createItemView(ViewGroup parent, int viewType) {

        View convertView = LayoutInflater.from(context).inflate(R.layout.item_need_plans_provider, parent, false);
        return new AvatarViewHolder(convertView);
    }

    public void setClickListener(OnAvatarClickListener listener) {
        this.clickListener = listener;
    }


    /**
     * Every branch sets both states of the badge and the background, so a recycled holder never
     * keeps the look of the row it showed before.
     */
    public void bindItem(AvatarViewHolder holder, final int position) {

        AvatarBean bean = avatars.get(position);
        ImageLoader2.with(holder.avatarView).load(bean.getAvatar(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
        holder.nameView.setText(bean.getUser_name());

        // Only a positive count shows the badge; zero or a negative count hides it. For example, 3
        // shows "3".
        if (bean.getNo_read_num() > 0) {
            holder.unreadView.setText(bean.getNo_read_num() + "");
            holder.unreadView.setVisibility(View.VISIBLE);
        } else
            holder.unreadView.setVisibility(View.GONE);

        if (bean.isSelect())
            holder.containerView.setBackgroundResource(R.drawable.blue_solid_stroke__bg);
        else
            holder.containerView.setBackgroundResource(R.drawable.white_solid_stroke__bg);


        // The position is captured when the row is bound, so the listener gets the index the row
        // had at that bind.
        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(position);
            }
        });
    }


    public interface OnAvatarClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {

        return avatars.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AvatarViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createItemView(parent, i);
    }

    /**
     * Looks up its child views once, when it is built, so binding only sets their content.
     */
    public class AvatarViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView avatarView;
        TextView unreadView;
        TextView nameView;
        RelativeLayout containerView;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            unreadView = itemView.findViewById(R.id.tv_unread_count);
            nameView = itemView.findViewById(R.id.user_name);
            containerView = itemView.findViewById(R.id.container);
        }
    }

}
