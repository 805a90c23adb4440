/*
 * Renders MerchantBean rows in a RecyclerView: name with an optional VIP icon, logo, four counters
 * with active or inactive styling, an audit badge and a description. Counter icons are loaded once
 * in the constructor and shared by every row, while bindItem sets each field from the bean at the
 * given position and reports clicks on the container as that position.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.mv2025.www.model.MerchantBean;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.view.CenterAlignImageSpan;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

public class MerchantAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<MerchantBean> merchantList;
    public OnItemClickListener listener;
    /**
     * Each pair holds a normal and a selected icon; bindItem picks one of each pair for every row.
     */
    Drawable checkIcon, checkSelectedIcon;
    Drawable collectIcon,collectSelectedIcon;
    Drawable shareIcon,shareSelectedIcon;
    Drawable likeIcon,likeSelectedIcon;

    public MerchantAdapter(Context context, List<MerchantBean> merchantList) {
        this.context = context;
        this.merchantList = merchantList;
        collectIcon = context.getResources().getDrawable(R.mipmap.icon_collect_normal_small);
        collectSelectedIcon = context.getResources().getDrawable(R.mipmap.icon_collect_red_small);
        checkIcon = context.getResources().getDrawable(R.mipmap.icon_check_count);
        checkSelectedIcon = context.getResources().getDrawable(R.mipmap.icon_check_count_select);
        likeIcon = context.getResources().getDrawable(R.mipmap.icon_like_normal_small);
        likeSelectedIcon = context.getResources().getDrawable(R.mipmap.icon_like_red_small);
        shareIcon = context.getResources().getDrawable(R.mipmap.icon_share_normal_small);
        shareSelectedIcon = context.getResources().getDrawable(R.mipmap.icon_share_red_small);
    }


    public class MerchantViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        RoundedImageView avatarView;
        TextView nameView;
        TextView checkView;
        TextView supportView;
        TextView shareView;
        TextView collectionView;
        TextView introView;
        ImageView auditView;

        public MerchantViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            avatarView = (RoundedImageView) itemView.findViewById(R.id.iv_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            checkView = (TextView) itemView.findViewById(R.id.tv_check);
            supportView = (TextView) itemView.findViewById(R.id.tv_support);
            shareView = (TextView) itemView.findViewById(R.id.tv_share);
            collectionView = (TextView) itemView.findViewById(R.id.tv_collection);
            introView = (TextView) itemView.findViewById(R.id.tv_intro);
            auditView = (ImageView) itemView.findViewById(R.id.iv_audit);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int postion);
    }

    public MerchantViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_merchant, parent, false);
        return new MerchantViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Binding sets both branches of every counter style, so a recycled row never keeps the
     * previous bean's colour or icon.
     */
    public void bindItem(MerchantViewHolder holder, final int position) {
        MerchantBean bean = merchantList.get(position);

        // 设置名称
        switch (bean.getVip_state()) {
            case -1:
                holder.nameView.setText(bean.getMerchant_name());
                break;
            case 0:
                // The added trailing space is the character the image span replaces, so the icon
                // sits after the name.
                String name0 = bean.getMerchant_name() + " ";
                SpannableString vipName0 = new SpannableString(name0);
                Drawable vipIcon0 = context.getResources().getDrawable(R.mipmap.vip_merchant_small_gray_icon);
                // The icon is drawn from x8 to x32 horizontally and 0 to y24 vertically, so its
                // left edge is offset by x8 from the span's start.
                vipIcon0.setBounds(context.getResources().getDimensionPixelSize(R.dimen.x8), 0,
                        context.getResources().getDimensionPixelSize(R.dimen.x32),
                        context.getResources().getDimensionPixelSize(R.dimen.y24));
                // The span covers only the last character, the added space, and
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps it from growing when text is inserted at either
                // edge.
                vipName0.setSpan(new CenterAlignImageSpan(vipIcon0), vipName0.length() - 1, vipName0.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableStringBuilder builder0 = new SpannableStringBuilder();
                builder0.append(vipName0);
                holder.nameView.setText(builder0);
                break;
            case 1:
            case 2:
                String name1 = bean.getMerchant_name() + " ";
                SpannableString vipName1 = new SpannableString(name1);
                Drawable vipIcon1 = context.getResources().getDrawable(R.mipmap.vip_merchant_small_icon);
                vipIcon1.setBounds(context.getResources().getDimensionPixelSize(R.dimen.x8), 0,
                        context.getResources().getDimensionPixelSize(R.dimen.x32),
                        context.getResources().getDimensionPixelSize(R.dimen.y24));
                vipName1.setSpan(new CenterAlignImageSpan(vipIcon1), vipName1.length() - 1, vipName1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableStringBuilder builder1 = new SpannableStringBuilder();
                builder1.append(vipName1);
                holder.nameView.setText(builder1);
                break;
        }

        // The logo loads with the app-wide line-placeholder options, shown while the image loads.
        ImageLoader2.with(holder.avatarView).load(bean.getLogo_image(), App.getInstance().getImageOptions().getLinePlaceholderOptions());

        // Counts from 10000 up are shown in units of 万 (ten thousand), e.g. 12345 becomes 1.2345
        // before NumberUtils.roundFloat formats it and the suffix is added.
        if (bean.getCheck_count() > 9999) {
            holder.checkView.setText((NumberUtils.roundFloat(1, 4, (float) (bean.getCheck_count() / 10000.0))) + "万");
        } else {
            // Adding "" makes a String; TextView.setText(int) would treat the count as a resource
            // id.
            holder.checkView.setText(bean.getCheck_count() + "");
        }


        // isCheck chooses theme colour with the selected icon, otherwise the default colour with
        // the normal icon; the icon is set at its intrinsic size on the left.
        if(bean.isCheck()){
            holder.checkView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.checkView.setCompoundDrawablesWithIntrinsicBounds(checkSelectedIcon,null,null,null);
        }else{
            holder.checkView.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.checkView.setCompoundDrawablesWithIntrinsicBounds(checkIcon,null,null,null);
        }

        if (bean.getSupport_count() > 9999) {
            holder.supportView.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getSupport_count() / 10000.0)) + "万");
        } else {
            holder.supportView.setText(bean.getSupport_count() + "");
        }

        if(bean.isSupport()){
            holder.supportView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.supportView.setCompoundDrawablesWithIntrinsicBounds(likeSelectedIcon,null,null,null);
        }else{
            holder.supportView.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.supportView.setCompoundDrawablesWithIntrinsicBounds(likeIcon,null,null,null);
        }

        if (bean.getCollect_count() > 9999) {
            holder.collectionView.setText((NumberUtils.roundFloat(1, 4, (float) (bean.getCollect_count() / 10000.0))) + "万");
        } else {
            holder.collectionView.setText(bean.getCollect_count() + "");
        }

        if(bean.isCollect()){
            holder.collectionView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.collectionView.setCompoundDrawablesWithIntrinsicBounds(collectSelectedIcon,null,null,null);
        }else{
            holder.collectionView.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.collectionView.setCompoundDrawablesWithIntrinsicBounds(collectIcon,null,null,null);
        }

        if (bean.getShare_count() > 9999) {
            holder.shareView.setText((NumberUtils.roundFloat(1, 4, (float) (bean.getShare_count() / 10000.0))) + "万");
        } else {
            holder.shareView.setText(bean.getShare_count() + "");
        }

        if(bean.isShare()){
            holder.shareView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.shareView.setCompoundDrawablesWithIntrinsicBounds(shareSelectedIcon,null,null,null);
        }else{
            holder.shareView.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.shareView.setCompoundDrawablesWithIntrinsicBounds(shareIcon,null,null,null);
        }

        // GONE rather than INVISIBLE, so rows without the audit badge leave no space for it.
        holder.auditView.setVisibility(bean.isIs_audit() ? View.VISIBLE : View.GONE);

        holder.introView.setText(bean.getDescribe());

        // The click reports the position captured at bind time and reads the listener at click
        // time, so setOnItemClickListener must come before any click.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return merchantList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MerchantViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
