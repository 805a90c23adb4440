/*
 * Shows info entries in a RecyclerView, each row carrying two identity labels. Their order depends
 * on whether the entry's user id matches the session's user id. onCreateViewHolder hands off to
 * createHolder for one layout. onBindViewHolder casts to InfoViewHolder and calls bindItem, which
 * fills the texts, loads the avatar with Glide options, and wires separate row and avatar tap
 * listeners. Both listeners receive the row position.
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
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.WantBuyInfo;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

public class WantBuyInfoSingleAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<WantBuyInfo> infos;

    /**
     * Public and also settable through the setters; the handlers in bindItem read these fields
     * only when a tap happens.
     */
    public OnInfoClickListener infoListener;
    public OnAvatarClickListener avatarListener;

    public WantBuyInfoSingleAdapter(Context context, List<WantBuyInfo> infos) {
        this.context = context;
        this.infos = infos;
    }

    public class InfoViewHolder extends RecyclerView.ViewHolder {

        TextView identity1;
        TextView identity2;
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

            identity1 = view.findViewById(R.id.tv_identity1);
            identity2 = view.findViewById(R.id.tv_identity2);
        }

    }

    public InfoViewHolder createHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so RecyclerView supplies default layout params when the row
        // is added; viewType is ignored.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_want_buy_info_single, null);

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

    public void setInfoListener(OnInfoClickListener listener) {
        this.infoListener = listener;
    }

    public void bindItem(InfoViewHolder holder, final int position) {

        WantBuyInfo item = infos.get(position);

        // For the session user's own entry the first identity label gets the fixed self text and
        // the second gets the people name; for anyone else's entry the two swap, so the people
        // name comes first. The name text is the same in both branches.
        if (item.getUser_id().equals(App.getInstance().getSessionManager().getUserId())) {
            holder.name.setText(item.getName());
            holder.identity1.setText("我");
            holder.identity2.setText(item.getPeople_name());
        } else {
            holder.name.setText(item.getName());
            holder.identity1.setText(item.getPeople_name());
            holder.identity2.setText("我");
        }
        // Address, time and theme are filled the same way for both kinds of entry.
        holder.address.setText(item.getAddress());
        // TimeUtils.formatTime receives the creation time together with the bean's current time.
        holder.time.setText(TimeUtils.formatTime(item.getCreate_time(), item.getCurrent_time()));
        holder.content.setText(item.getTheme());

        // the audit flag is read, but the real-name label always stays hidden
        item.isIs_audit();
        holder.realName.setVisibility(View.GONE);

        ImageLoader2 loader2 = ImageLoader2.with(holder.avatar);

        // Glide options: centre-crop, memory cache allowed, no disk cache; Integer.MIN_VALUE
        // equals Glide's Target.SIZE_ORIGINAL, so the avatar is requested at its original size.
        RequestOptions option = loader2.createOptions(R.drawable.title_color,
                R.drawable.title_color).centerCrop()
                .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);

        loader2.load(item.getAvatar(), option);

        // Row taps go to infoListener and avatar taps to avatarListener, each with the position
        // captured at bind time.
        holder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                infoListener.onInfoClick(position);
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
        return infos.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((InfoViewHolder)holder, position);
    }


    public interface OnInfoClickListener {
        void onInfoClick(int position);
    }

    public interface OnAvatarClickListener {
        void onAvatarClick(int position);
    }

}
