/*
 * Shows advert duration options in a RecyclerView, one row per option, and reports taps by list
 * position. onCreateViewHolder hands off to createHolder to inflate the row. onBindViewHolder
 * casts to DurationViewHolder and hands off to bindItem, which styles the row from the bean's
 * selected flag, discount image and price. The list is held by reference, so the caller changes
 * selection on the beans and then notifies the adapter to redraw. Taps are forwarded to the
 * listener given through setListener.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.AdvertDurationBean;
import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class AdvertDurationAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Kept as the caller's own list and read directly by getItemCount and bindItem, so any change
     * to it needs a notify call on this adapter.
     */
    private List<AdvertDurationBean> durations;

    private OnDurationClickListener listener;

    public AdvertDurationAdapter(Context context, List<AdvertDurationBean> durations) {
        this.context = context;
        this.durations = durations;
    }

    public class DurationViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView durationText;
        TextView payText;
        ImageView labelImage;

        public DurationViewHolder(View view) {
            super(view);

            container = view.findViewById(R.id.container);
            durationText = view.findViewById(R.id.tv_duration);
            payText = view.findViewById(R.id.tv_pay);
            labelImage = view.findViewById(R.id.iv_label);
        }

    }

    /**
     * viewType is ignored because every row uses the same layout; the parent is passed with
     * attachToRoot false so the row gets the parent's layout params while RecyclerView adds the
     * view itself.
     */
    public DurationViewHolder createHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_advert_duration, parent, false);

        DurationViewHolder holder = new DurationViewHolder(view);

        return holder;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setListener(OnDurationClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(DurationViewHolder holder, final int position) {

        AdvertDurationBean item = durations.get(position);
        // Both branches set a background because recycled holders keep whatever the previous item
        // left.
        if (item.isSelect()) {
            holder.container.setBackgroundResource(R.drawable.light_red_solid_corner_10px_bg);
        } else {
            holder.container.setBackgroundResource(R.drawable.white_solid_stroke_corner_bg);
        }

        // With no discount image URL the label is hidden; otherwise it is made visible again,
        // since a recycled holder may still be hidden from an earlier item.
        if (StringUtils.isEmpty(item.getDiscount_image())) {
            holder.labelImage.setVisibility(View.GONE);
        } else {
            holder.labelImage.setVisibility(View.VISIBLE);

            ImageLoader2 loader2 = ImageLoader2.with(holder.labelImage);
            loader2.load(item.getDiscount_image(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
        }

        holder.durationText.setText(item.getLife_time());
        // Price is compared as text, so only the exact string "0" gets the free label; "0.00" or
        // "0.0" fall to the discount label.
        if (item.getTotal_price().equals("0")) {
            holder.payText.setText("免费");
        } else {
            holder.payText.setText("优惠");
        }

        holder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound.
                listener.onDurationClick(position);
            }

        });

    }


    @Override
    public int getItemCount() {
        // One row per bean, with no header or footer slots.
        return durations.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DurationViewHolder)holder, position);
    }


    public interface OnDurationClickListener {
        void onDurationClick(int position);
    }

}
