/*
 * Shows info entries in a RecyclerView, each row with an avatar, name, address, relative time and
 * theme text. onCreateViewHolder hands off to createHolder, which inflates a single layout.
 * onBindViewHolder casts to InfoViewHolder and hands off to bindItem. Two separate listeners
 * receive taps, one for the whole row and one for the avatar, and both are given the row position.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mv2025.www.R;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.WantBuyInfo;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

public class WantBuyInfoAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<WantBuyInfo> items;

    /**
     * Public and also settable through the setters below; the click handlers in bindItem read
     * these fields when a tap happens, not at bind time.
     */
    public OnContainerClickListener containerListener;
    public OnAvatarClickListener avatarListener;

    public WantBuyInfoAdapter(Context context, List<WantBuyInfo> items) {
        this.context = context;
        this.items = items;
    }

    public class InfoViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView avatar;
        TextView name;
        TextView realName;
        TextView address;
        TextView time;
        TextView content;
        LinearLayout container;

        public InfoViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.iv_avatar);
            name = view.findViewById(R.id.tv_name);
            realName = view.findViewById(R.id.tv_real_name);
            address = view.findViewById(R.id.tv_address);
            time = view.findViewById(R.id.tv_time);
            content = view.findViewById(R.id.tv_content);
            container = view.findViewById(R.id.container);
        }
    }

    /**
     * viewType is ignored because every row uses the same layout; attachToRoot is false so
     * RecyclerView adds the view itself.
     */
    public InfoViewHolder createHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_want_buy_info, parent, false);

        InfoViewHolder holder = new InfoViewHolder(view);

        return holder;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setAvatarListener(OnAvatarClickListener listener) {
        this.avatarListener = listener;
    }

    public void setContainerListener(OnContainerClickListener listener) {
        this.containerListener = listener;
    }

    public void bindItem(InfoViewHolder holder, final int position) {

        WantBuyInfo item = items.get(position);
        holder.name.setText(item.getName());
        holder.address.setText(item.getAddress());
        // TimeUtils.formatTime receives both the creation time and the current time stored in the
        // bean, so the text comes from values the item carries.
        holder.time.setText(TimeUtils.formatTime(item.getCreate_time(), item.getCurrent_time()));
        holder.content.setText(item.getTheme());

        // the audit flag is read, but the real-name label always stays hidden
        item.isIs_audit();
        holder.realName.setVisibility(View.GONE);

        ImageLoader2 loader2 = ImageLoader2.with(holder.avatar);

        // Glide options: centre-crop, memory cache allowed, nothing written to the disk cache;
        // Integer.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL, so the image is requested at its
        // original size instead of the view's size.
        RequestOptions option = loader2.createOptions(R.drawable.title_color,
                R.drawable.title_color).centerCrop()
                .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);

        loader2.load(item.getAvatar(), option);

        // Row taps and avatar taps go to different listeners, each receiving the position captured
        // at bind time.
        holder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                containerListener.onContainerClick(position);
            }

        });

        holder.avatar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                avatarListener.onAvatarClick(position);
            }

        });

    }


    @Override
    public int getItemCount() {
        // One row per entry, with no header or footer slots.
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((InfoViewHolder)holder, position);
    }


    public interface OnContainerClickListener {
        void onContainerClick(int position);
    }

    public interface OnAvatarClickListener {
        void onAvatarClick(int position);
    }

}
