/*
 * Binds ConsultInfo entries into rows whose wording depends on whether the signed-in user created
 * the consult. The RecyclerView callbacks forward to createConsultViewHolder and
 * bindSingleConsultViewHolder. The latter compares the item's user id with the session user id
 * from App to choose the score text and the two identity labels, then fills the remaining fields
 * and the avatar the same way in both cases. Avatar and container taps report the bound position
 * to OnAvatarClickListener and OnDetailClickListener, which must both be set beforehand.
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
import com.mv2025.www.model.ConsultInfo;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

public class ConsultInfoSingleAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ConsultInfo> consults;

    public ConsultInfoSingleAdapter(Context context, List<ConsultInfo> consults) {
        this.context = context;
        this.consults = consults;
    }

    public ConsultInfoSingleViewHolder createConsultViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with a null root, so the layout parameters declared on the item's
        // root element are not applied by this inflate call.
        View view = LayoutInflater.from(context).inflate(R.layout.item_consult_single_info, null);
        return new ConsultInfoSingleViewHolder(view);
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

    public void bindSingleConsultViewHolder(final ConsultInfoSingleViewHolder holder, final int position) {

        ConsultInfo info = consults.get(position);

        // getUser_id must be non-null here because equals is called on it. When it matches the
        // session user, the row shows the bonus with an outgoing prefix, a fixed self label first
        // and the other party's people_name second.
        if (info.getUser_id().equals(App.getInstance().getSessionManager().getUserId())) {
            holder.nameView.setText(info.getName());
            holder.scoreView.setText("支出" + info.getBonus() + "币");
            holder.identity1View.setText("我");
            holder.identity2View.setText(info.getPeople_name());
        } else {
            // For someone else's consult the labels swap order: the creator's name first and the
            // self label second. The score prefix depends on the close flag, with one wording for
            // a closed consult and another for an open one.
            holder.nameView.setText(info.getName());
            if (info.isIs_close()) {
                holder.scoreView.setText("收入" + info.getBonus() + "币");
            } else {
                holder.scoreView.setText("预计收入" + info.getBonus() + "币");
            }
            holder.identity1View.setText(info.getName());
            holder.identity2View.setText("我");
        }

        holder.addressView.setText(info.getAddress());
        holder.timeView.setText(TimeUtils.formatTime(info.getCreate_time(), info.getCurrent_time()));
        holder.contentView.setText(info.getTheme());
        // Same Glide options as the list adapter: SIZE_ORIGINAL through Integer.MIN_VALUE, no disk
        // cache, memory cache kept, and title_color for both drawables.
        ImageLoader2 imageLoader2 = ImageLoader2.with(holder.avatarView);
        com.bumptech.glide.request.RequestOptions imageOption = imageLoader2.createOptions(R.drawable.title_color, R.drawable.title_color).centerCrop().skipMemoryCache(false)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        imageLoader2.load(info.getAvatar(), imageOption);

        // Both click listeners are replaced on each bind, so the position they report is the one
        // from the latest bind of this holder.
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
        bindSingleConsultViewHolder((ConsultInfoSingleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createConsultViewHolder(parent, viewType);
    }

    public class ConsultInfoSingleViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView avatarView;
        TextView nameView;
        TextView realNameView;
        TextView addressView;
        TextView contentView;
        TextView timeView;
        TextView scoreView;
        RelativeLayout container;

        TextView identity1View;
        TextView identity2View;

        public ConsultInfoSingleViewHolder(View view) {
            super(view);

            avatarView = (RoundedImageView) view.findViewById(R.id.iv_avatar);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            realNameView = (TextView) view.findViewById(R.id.tv_real_name);
            addressView = (TextView) view.findViewById(R.id.tv_address);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            scoreView = (TextView) view.findViewById(R.id.tv_score);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            container = (RelativeLayout) view.findViewById(R.id.container);

            identity1View = (TextView) view.findViewById(R.id.tv_identity1);
            identity2View = (TextView) view.findViewById(R.id.tv_identity2);

        }
    }

}
