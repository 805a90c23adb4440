/*
 * Binds each FollowBean to a row with an avatar, name, fan count and follow button. The button's
 * label and background follow friend_ship. A tap on the button calls either onCancelFollowClick or
 * onFollowClick, depending on friend_ship as it stands at tap time. A tap anywhere else on the row
 * goes to a separate user listener. Both listeners are optional and receive the position the row
 * had when it was bound.
 */
package com.mv2025.www.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.FollowBean;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

/**
 * Function: 关注/粉丝用户列表适配器
 * Row of a follow or fans list: avatar, name, fan count and a follow button. friend_ship is the
 * server's follow state: 0 not followed, 1 followed, 2 mutual; only 1 asks for an unfollow.
 */
public class FollowUserAdapter extends RecyclerView.Adapter<FollowUserAdapter.FollowViewHolder> {

    /**
     * Used for inflation and for reading the string resources below.
     */
    private Activity context;
    private List<FollowBean> users;
    private FollowClickListener followClickListener;
    private OnUserClickListener onUserClickListener;

    public interface FollowClickListener {
        void onFollowClick(int position);

        void onCancelFollowClick(int position);
    }

    public interface OnUserClickListener {
        void onUserClick(int position);
    }

    public FollowUserAdapter(Activity context, List<FollowBean> users) {
        this.context = context;
        this.users = users;
    }

    public void setFollowClickListener(FollowClickListener followClickListener) {
        this.followClickListener = followClickListener;
    }

    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }

    @Override
    public FollowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_follow_user, parent, false);
        return new FollowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FollowViewHolder holder, final int position) {
        final FollowBean bean = users.get(position);
        ImageLoader2.with(holder.avatar).load(bean.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
        holder.name.setText(bean.getUser_name());
        // The fans_count format string receives the bean's fan count.
        holder.fansCount.setText(context.getResources().getString(R.string.fans_count, bean.getFans_count()));
        // Comparing against the literal first means a null friend_ship falls to the else branch
        // and is shown as not followed.
        if ("1".equals(bean.getFriend_ship())) {
            holder.follow.setText(context.getResources().getString(R.string.cancel_follow));
            holder.follow.setBackgroundResource(R.drawable.corner_stroke_gray_bg);
        } else {
            // "2" shows the mutual label, and any other value shows the follow label. Both use the
            // same red stroke background.
            holder.follow.setText(context.getResources().getString("2".equals(bean.getFriend_ship()) ? R.string.mutual_follow : R.string.follow));
            holder.follow.setBackgroundResource(R.drawable.red_stroke_transparent_solid_corner_bg);
        }
        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a follow listener the tap does nothing.
                if (followClickListener == null) {
                    return;
                }
                // Reads the bean's current friend_ship at tap time. Only "1" cancels; mutual ("2")
                // and every other value are sent to onFollowClick.
                if ("1".equals(bean.getFriend_ship())) {
                    followClickListener.onCancelFollowClick(position);
                } else {
                    followClickListener.onFollowClick(position);
                }
            }
        });
        // Row taps outside the follow button open the user through the second listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onUserClickListener != null) {
                    onUserClickListener.onUserClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class FollowViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatar;
        TextView name;
        TextView fansCount;
        TextView follow;

        public FollowViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.tv_name);
            fansCount = itemView.findViewById(R.id.tv_fans_count);
            follow = itemView.findViewById(R.id.tv_follow);
        }
    }
}
