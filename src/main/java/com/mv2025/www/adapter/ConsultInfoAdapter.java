/*
 * Binds ConsultInfo entries into rows showing name, address, a time text, theme, avatar, bonus and
 * a closed badge. The RecyclerView callbacks forward to createConsultViewHolder and
 * bindConsultViewHolder, which inflate item_consult_info against the parent and fill a
 * ConsultInfoViewHolder. Avatar taps go to OnAvatarClickListener and taps on the row container to
 * OnDetailClickListener, both receiving the bound position. Both listeners must be set before rows
 * are tapped, since neither call checks for null.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.ConsultInfo;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

public class ConsultInfoAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ConsultInfo> consults;

    public ConsultInfoAdapter(Context context, List<ConsultInfo> consults) {
        this.context = context;
        this.consults = consults;
    }

    public ConsultInfoViewHolder createConsultViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_consult_info, parent, false);
        return new ConsultInfoViewHolder(view);
    }

    public OnDetailClickListener detailListener;
    public OnAvatarClickListener avatarListener;

    public interface OnAvatarClickListener {
        void onAvatarClick(int position);
    }

    public interface OnDetailClickListener {
        void onDetailClick(int position);
    }

    public void setAvatarListener(OnAvatarClickListener listener) {
        avatarListener = listener;
    }

    public void setDetailListener(OnDetailClickListener listener) {
        detailListener = listener;
    }

    public void bindConsultViewHolder(final ConsultInfoViewHolder holder, final int position) {

        ConsultInfo info = consults.get(position);

        holder.nameView.setText(info.getName());
        holder.addressView.setText(info.getAddress());
        // Both times passed to TimeUtils.formatTime come from the item itself, so the text is
        // computed from the pair the item carries.
        holder.timeView.setText(TimeUtils.formatTime(info.getCreate_time(), info.getCurrent_time()));
        holder.contentView.setText(info.getTheme());
        ImageLoader2 imageLoader2 = ImageLoader2.with(holder.avatarView);
        // Integer.MIN_VALUE in override is Glide's SIZE_ORIGINAL, so the avatar is loaded at its
        // source size. NONE bypasses the disk cache while skipMemoryCache(false) keeps the memory
        // cache. The same title_color drawable is passed for both drawables createOptions takes.
        com.bumptech.glide.request.RequestOptions imageOption = imageLoader2.createOptions(R.drawable.title_color, R.drawable.title_color).centerCrop().skipMemoryCache(false)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        imageLoader2.load(info.getAvatar(), imageOption);

        holder.scoreView.setText("悬赏" + info.getBonus() + "币");
        // The badge is shown or hidden on every bind so a recycled row never keeps the badge of an
        // earlier closed consult.
        if (info.isIs_close()) {
            holder.overImageView.setVisibility(View.VISIBLE);
        } else {
            holder.overImageView.setVisibility(View.GONE);
        }

        // Listeners are reattached on every bind and capture this bind's position, which callers
        // map back into the same consults list.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avatarListener.onAvatarClick(position);
            }
        });
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailListener.onDetailClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return consults.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindConsultViewHolder((ConsultInfoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createConsultViewHolder(parent, viewType);
    }

    public class ConsultInfoViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView avatarView;
        TextView nameView;
        TextView realNameView;
        TextView addressView;
        TextView contentView;
        TextView timeView;
        TextView scoreView;
        RelativeLayout container;
        ImageView overImageView;

        public ConsultInfoViewHolder(View view) {
            super(view);

            avatarView = (RoundedImageView) view.findViewById(R.id.iv_avatar);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            realNameView = (TextView) view.findViewById(R.id.tv_real_name);
            addressView = (TextView) view.findViewById(R.id.tv_address);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            scoreView = (TextView) view.findViewById(R.id.tv_score);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            container = (RelativeLayout) view.findViewById(R.id.container);
            overImageView = (ImageView) view.findViewById(R.id.iv_consult_over);

        }
    }

}
