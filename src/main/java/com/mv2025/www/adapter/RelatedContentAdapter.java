/*
 * Lists related content for a periodical detail page, one item_periodical_detail_content row per
 * PeriodicalDetailRelatedContentBean. bindHolder shows a type header only where the type differs
 * from the previous row, so items must be ordered with each type kept together. Each row shows a
 * cover, an optional duration badge, the theme and user name, and an info line: either the
 * merchant name, with a VIP icon for some states, or the person's message. Row taps are sent to
 * the listener set with setOnItemClickListener.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.PeriodicalDetailRelatedContentBean;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.CenterAlignImageSpan;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

public class RelatedContentAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PeriodicalDetailRelatedContentBean> items;

    public RelatedContentAdapter(Context context, List<PeriodicalDetailRelatedContentBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RelatedContentViewHolder createHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_periodical_detail_content, parent, false);
        return new RelatedContentViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RelatedContentViewHolder) holder, position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public void bindHolder(RelatedContentViewHolder holder, final int position) {
        PeriodicalDetailRelatedContentBean item = items.get(position);
        // The text is set even when the header ends up hidden, so a recycled row always carries
        // the current type name.
        holder.typeView.setText(item.getType_name());
        // the type header is shown only on the first item of each type group
        if (position != 0 && (position <= 0 || item.getType().equals(items.get(position - 1).getType()))) {
            holder.typeView.setVisibility(View.GONE);
        } else {
            holder.typeView.setVisibility(View.VISIBLE);
        }

        ImageLoader2.with(holder.coverView).load(item.getExtract_image(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
        // The duration card is hidden when StringUtils.isEmpty reports the duration as empty, and
        // its text is written only when it is shown.
        if (!StringUtils.isEmpty(item.getDuration())) {
            holder.durationCardView.setVisibility(View.VISIBLE);
            holder.durationView.setText(item.getDuration());
        } else {
            holder.durationCardView.setVisibility(View.GONE);
        }
        holder.themeView.setText(item.getTheme());

        holder.usernameView.setText(item.getUser_name());
        // Merchant rows build the info line from merchant_name and vip_state; other rows use
        // people_message.
        if (item.isIs_merchant()) {
            String text;
            SpannableString spannableString;
            SpannableStringBuilder ssb;
            // States 0, 1 and 2 add an icon to the name in infoView; any other value shows the
            // plain name.
            switch (item.getVip_state()) {
                case 0:
                    // The trailing space is the character the icon span covers. For the name Acme,
                    // the text has length 5 and the span runs from index 4 to 5.
                    text = item.getMerchant_name() + " ";
                    spannableString = new SpannableString(text);
                    Drawable vipGrayIcon = context.getResources().getDrawable(R.mipmap.vip_merchant_small_gray_icon);
                    // Bounds are left x4, top 0, right x24 and bottom y20, each in pixels from
                    // dimension resources, and they set where the span draws the icon.
                    vipGrayIcon.setBounds(context.getResources().getDimensionPixelSize(R.dimen.x4), 0, context.getResources().getDimensionPixelSize(R.dimen.x24), context.getResources().getDimensionPixelSize(R.dimen.y20));
                    CenterAlignImageSpan vipGraySpan = new CenterAlignImageSpan(vipGrayIcon);
                    spannableString.setSpan(vipGraySpan, spannableString.length() - 1, spannableString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb = new SpannableStringBuilder();
                    ssb.append(spannableString);
                    holder.infoView.setText(ssb);
                    break;
                case 1:
                // States 1 and 2 share the coloured icon; the steps are the same as case 0 apart
                // from the drawable.
                case 2:
                    text = item.getMerchant_name() + " ";
                    spannableString = new SpannableString(text);
                    Drawable vipIcon = context.getResources().getDrawable(R.mipmap.vip_merchant_small_icon);
                    vipIcon.setBounds(context.getResources().getDimensionPixelSize(R.dimen.x4), 0, context.getResources().getDimensionPixelSize(R.dimen.x24), context.getResources().getDimensionPixelSize(R.dimen.y20));
                    CenterAlignImageSpan vipSpan = new CenterAlignImageSpan(vipIcon);
                    spannableString.setSpan(vipSpan, spannableString.length() - 1, spannableString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb = new SpannableStringBuilder();
                    ssb.append(spannableString);
                    holder.infoView.setText(ssb);
                    break;
                default:
                    holder.infoView.setText(item.getMerchant_name());
                    break;
            }
        } else {
            // A person with an empty message gets the fixed text 暂无 instead, so the line is never
            // blank.
            if (StringUtils.isEmpty(item.getPeople_message())) {
                holder.infoView.setText("暂无 ");
            } else {
                holder.infoView.setText(item.getPeople_message());
            }
        }

        // The listener is read only when tapped, so setOnItemClickListener must run before the
        // first tap; the position is the one captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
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

    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the row's views, found once per inflation and refilled on each bind.
     */
    public class RelatedContentViewHolder extends RecyclerView.ViewHolder {
        TextView typeView, themeView, infoView, durationView, usernameView;
        RoundedImageView coverView;
        CardView durationCardView;

        public RelatedContentViewHolder(View itemView) {
            super(itemView);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            themeView = (TextView) itemView.findViewById(R.id.tv_theme);
            infoView = (TextView) itemView.findViewById(R.id.tv_info);
            durationView = (TextView) itemView.findViewById(R.id.tv_duration);
            usernameView = (TextView) itemView.findViewById(R.id.tv_username);
            coverView = (RoundedImageView) itemView.findViewById(R.id.iv_cover);
            durationCardView = (CardView) itemView.findViewById(R.id.card_duration);
        }
    }
}
