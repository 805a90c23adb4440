/*
 * Lists MerchantAdvertBean banners in a RecyclerView with title, cover image, formatted view count
 * and an expiry line. bindItem switches each row between an expired state, which shows a delete
 * icon, and an active state showing the end time, and reports row clicks and delete clicks to
 * separate listeners by position.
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
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.MerchantAdvertBean;
import com.mv2025.www.utils.CountFormatter;

import java.util.List;

public class MerchantAdvertAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<MerchantAdvertBean> list;
    /**
     * Both listeners are read when a click happens, so each must be set before its kind of click
     * can occur.
     */
    public OnItemClickListener itemClickListener;
    public OnDeleteListener deleteListener;

    public MerchantAdvertAdapter(Context context, List<MerchantAdvertBean> list) {
        this.context = context;
        this.list = list;
    }

    public class MerchantAdvertViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView checkView;
        TextView timeView;
        ImageView coverView;
        ImageView deleteView;

        public MerchantAdvertViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            checkView = (TextView) itemView.findViewById(R.id.tv_check);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            coverView = (ImageView) itemView.findViewById(R.id.iv_cover);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }

    public interface OnDeleteListener {
        public void onDelete(int postion);
    }

    public interface OnItemClickListener {
        public void onItemClick(int postion);
    }

    public MerchantAdvertViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_merchant_advert, parent, false);
        return new MerchantAdvertViewHolder(view);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Every field, including delete visibility and the time view's margin, is set on both
     * branches, so a recycled row does not keep the previous banner's state.
     */
    public void bindItem(MerchantAdvertViewHolder holder, final int position) {
        MerchantAdvertBean bean = list.get(position);
        holder.titleView.setText(bean.getBanner_name());
        ImageLoader2.with(holder.coverView).load(bean.getBanner_image(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
        holder.checkView.setText(CountFormatter.format(bean.getCheck_count()));
        // The time view's existing RelativeLayout params are changed in place and then set back on
        // the view.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.timeView.getLayoutParams();
        // An expired banner shows a fixed "expired" text in theme colour and shows the delete
        // icon; an active one shows "广告位至:" followed by the over time in the default colour.
        if (bean.isIs_late()) {
            holder.timeView.setText("广告位已过期");
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.timeView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            // The wider x128 right margin is used only while the delete icon is visible; the
            // active branch uses x32.
            params.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.x128);
        } else {
            holder.timeView.setText("广告位至:" + bean.getOver_time());
            holder.deleteView.setVisibility(View.GONE);
            holder.timeView.setTextColor(context.getResources().getColor(R.color.text_default_color));
            params.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.x32);
        }
        // Setting the params again applies the changed margin to the view's layout.
        holder.timeView.setLayoutParams(params);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });

        // The delete listener is attached even when the icon is GONE; it can only be clicked while
        // the icon is visible.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.onDelete(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MerchantAdvertViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

}
