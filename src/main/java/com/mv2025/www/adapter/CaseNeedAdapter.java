/*
 * Shows a mixed feed of "project" and "demand" entries in a RecyclerView, using a different layout
 * and holder for each kind. getItemViewType maps each entry's type string to one of two int codes,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder picks its fill path by the
 * holder's class. Both paths fill the shared fields (avatar, name, time, badges, counters, cover)
 * in the same way. The project path adds likes, and the demand path adds a budget line, a provider
 * count and an open or closed state. Icon drawables are loaded once in the constructor and shared
 * by all rows, and a tap on a row goes to the listener set through setListener.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.CaseNeedBean;
import com.mv2025.www.model.CaseNeedPhotoBean;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

import moe.codeest.enviews.ENPlayView;

public class CaseNeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CaseNeedBean> needs;
    public OnItemClickListener listener;
    private ItemCallback callback;

    /**
     * These two codes are the only values getItemViewType returns. onCreateViewHolder compares
     * against them, so changing one means both places stay in step.
     */
    private int projectType = 1001;
    private int demandType = 1002;

    /**
     * Each counter has a normal and a highlighted icon. Loading them here, once, spares a resource
     * lookup on every bind. Each binding call passes one of them as the left compound drawable.
     */
    Drawable iconCollectNormal, iconCollectRed;
    Drawable iconRunning, iconFinished;
    Drawable iconCheck, iconCheckSelect, iconContact, iconContactSelect;
    Drawable iconJoiner, iconJoinerSelect;
    Drawable iconLikeNormal, iconLikeRed;
    Drawable iconShareNormal, iconShareRed;


    /**
     * The context is kept for inflating layouts and reading colours during binding. The needs list
     * is held by reference, so what it holds is what getItemCount reports.
     */
    public CaseNeedAdapter(Context context, List<CaseNeedBean> needs) {
        this.context = context;
        this.needs = needs;

        iconCollectNormal = context.getResources().getDrawable(R.mipmap.icon_collect_normal_small);
        iconCollectRed = context.getResources().getDrawable(R.mipmap.icon_collect_red_small);
        iconRunning = context.getResources().getDrawable(R.mipmap.icon_running);
        iconFinished = context.getResources().getDrawable(R.mipmap.icon_finished);
        iconCheck = context.getResources().getDrawable(R.mipmap.icon_check_count);
        iconCheckSelect = context.getResources().getDrawable(R.mipmap.icon_check_count_select);
        iconContact = context.getResources().getDrawable(R.mipmap.icon_contact_count);
        iconContactSelect = context.getResources().getDrawable(R.mipmap.icon_contact_count_select);
        iconJoiner = context.getResources().getDrawable(R.mipmap.icon_joiner);
        iconJoinerSelect = context.getResources().getDrawable(R.mipmap.icon_joiner_select);
        iconLikeNormal = context.getResources().getDrawable(R.mipmap.icon_like_normal_small);
        iconLikeRed = context.getResources().getDrawable(R.mipmap.icon_like_red_small);
        iconShareNormal = context.getResources().getDrawable(R.mipmap.icon_share_normal_small);
        iconShareRed = context.getResources().getDrawable(R.mipmap.icon_share_red_small);

    }

    public void setCallback(ItemCallback callback) {
        this.callback = callback;
    }

    /**
     * The listener must be set before rows can be tapped. The click handlers call it directly,
     * with no null check.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return needs.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The type string is compared exactly, and case matters. Any value other than "project" or
        // "demand" falls through to the project layout. A null type throws here, because equals is
        // called on it.
        if (needs.get(position).getType().equals("project")) {
            return projectType;
        } else if (needs.get(position).getType().equals("demand")) {
            return demandType;
        }

        return projectType;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Since getItemViewType only yields projectType or demandType, one of these two branches
        // always runs, and the final null return is not reached.
        if (viewType == projectType) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_case_info,parent,false);

            return new CaseInfoViewHolder(view);

        }else if (viewType == demandType) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_need_info,parent,false);

            return new NeedViewHolder(view);

        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // Binding chooses its branch by the holder's class, not by the entry's type again. This
        // matches because each holder class was created for exactly one view type.
        final CaseNeedBean need = needs.get(position);

        if (viewHolder instanceof CaseInfoViewHolder) {

            CaseInfoViewHolder holder = (CaseInfoViewHolder) viewHolder;
            // Avatars load through ImageLoader2 with the default avatar options. The time line is
            // built from the creation time and the current time that came with the entry, both
            // passed to TimeUtils.formatTime.
            ImageLoader2.with(holder.avatar).load(need.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
            holder.name.setText(need.getUser_name());
            holder.time.setText(TimeUtils.formatTime(need.getCreate_time(), need.getCurrent_time()));
            holder.theme.setText(need.getTheme());
            // Merchants show the merchant badge and the merchant name. Other users hide the badge
            // and show their personal message instead. Both branches set visibility because
            // recycled holders keep the state of the last row they showed.
            if (need.isIs_merchant()) {
                holder.merchant.setVisibility(View.VISIBLE);
                holder.information.setText(need.getMerchant_name());
            }else {
                holder.merchant.setVisibility(View.GONE);
                holder.information.setText(need.getPeople_message());
            }

            if (need.isIs_specialist()) {
                holder.expert.setVisibility(View.VISIBLE);
            }else {
                holder.expert.setVisibility(View.GONE);
            }

            // counts above 9999 are shown in units of ten thousand
            if (need.getCheck_count() > 9999) {
                // For example, a check count of 12345 becomes 1.2345. That value is handed to
                // NumberUtils.roundFloat with arguments 1 and 4, and "万" is appended. Counts of
                // 9999 or less print as plain integers.
                holder.check.setText(NumberUtils.roundFloat(1,4,(float) (need.getCheck_count() / 10000.0)) + "万");
            }else {
                holder.check.setText(need.getCheck_count() + "");
            }

            // The check counter is highlighted only when the entry is marked read and its author
            // is not the signed-in user. So your own posts always show the plain check icon, even
            // when read.
            if (need.isIs_read() && !App.getInstance().isCurrentUser(need.getUser_id())) {
                holder.check.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.check.setCompoundDrawablesWithIntrinsicBounds(iconCheckSelect,null,null,null);
            }else {
                holder.check.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.check.setCompoundDrawablesWithIntrinsicBounds(iconCheck,null,null,null);
            }

            // The support (like) counter appears only in the project layout. It is scaled the same
            // way as the check count, and highlighted from isIs_support.
            if (need.getSupport_count() > 9999) {
                holder.support.setText(NumberUtils.roundFloat(1,4,(float) (need.getSupport_count() / 10000.0)) + "万");
            }else {
                holder.support.setText(need.getSupport_count() + "");
            }

            if (need.isIs_support()) {
                holder.support.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.support.setCompoundDrawablesWithIntrinsicBounds(iconLikeRed,null,null,null);
            }else {
                holder.support.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.support.setCompoundDrawablesWithIntrinsicBounds(iconLikeNormal,null,null,null);
            }

            // The collect and share counters follow the same pattern: scale above 9999, then pick
            // the red icon and theme colour when the current flag is set.
            if (need.getCollect_count() > 9999) {
                holder.collection.setText(NumberUtils.roundFloat(1,4,(float) (need.getCollect_count() / 10000.0)) + "万");
            }else {
                holder.collection.setText(need.getCollect_count() + "");
            }

            if (need.isIs_collect()) {
                holder.collection.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.collection.setCompoundDrawablesWithIntrinsicBounds(iconCollectRed,null,null,null);
            }else {
                holder.collection.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.collection.setCompoundDrawablesWithIntrinsicBounds(iconCollectNormal,null,null,null);
            }

            if (need.getShare_count() > 9999) {
                holder.share.setText(NumberUtils.roundFloat(1,4,(float) (need.getShare_count() / 10000.0)) + "万");
            }else {
                holder.share.setText(need.getShare_count() + "");
            }

            if (need.isIs_share()) {
                holder.share.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.share.setCompoundDrawablesWithIntrinsicBounds(iconShareRed,null,null,null);
            }else {
                holder.share.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.share.setCompoundDrawablesWithIntrinsicBounds(iconShareNormal,null,null,null);
            }

            // Only the first media item is shown as a cover. An empty list hides the whole cover
            // area. A non-empty list loads that item's thumbnail with the video placeholder
            // options.
            List<CaseNeedPhotoBean> images = need.getImage_list();
            if (images.isEmpty()) {
                holder.coverLayout.setVisibility(View.GONE);
            }else {
                holder.coverLayout.setVisibility(View.VISIBLE);
                ImageLoader2.with(holder.cover).load(images.get(0).getThumbnail_url(),App.getInstance().getImageOptions().getVideoPlaceholderOptions());
                // TextUtils.equals accepts null. Any first item whose type is not exactly "image",
                // including a null type, gets the play overlay.
                if (TextUtils.equals("image",images.get(0).getType())) {
                    holder.playView.setVisibility(View.GONE);
                }else {
                    holder.playView.setVisibility(View.VISIBLE);
                }
            }

            // The bound position is captured in the click handler. The listener receives the
            // adapter position as it was when this row was last bound.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listener.onItemClick(position);

                }
            });


            // The unread marker is driven only by isHave_unread. The read view found in the holder
            // is not touched here.
            if (need.isHave_unread()) {
                holder.unread.setVisibility(View.VISIBLE);
            }else {
                holder.unread.setVisibility(View.GONE);
            }

        }else if (viewHolder instanceof NeedViewHolder) {

            // The demand path repeats the shared fields, then adds the budget, the provider
            // counter and the open or closed styling.
            NeedViewHolder holder = (NeedViewHolder) viewHolder;
            ImageLoader2.with(holder.avatar).load(need.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
            holder.name.setText(need.getUser_name());
            holder.time.setText(TimeUtils.formatTime(need.getCreate_time(), need.getCurrent_time()));
            holder.theme.setText(need.getTheme());

            // A price that is not a whole number, or that is null, is caught as
            // NumberFormatException and shown as zero instead of failing the bind.
            long price = 0;
            try {
                price = Long.parseLong(need.getPrice());
            }catch (NumberFormatException e){
                price = 0;
            }
            // The budget is always shown in units of ten thousand, unlike the counters. A price of
            // 25000 becomes 2.5 before rounding by NumberUtils.roundDouble(1, 4, ...), then gets
            // the label prefix and the "万" suffix.
            holder.money.setText("项目预算：" + NumberUtils.roundDouble(1,4,price / 10000.0) + "万");
            if (need.isIs_merchant()) {
                holder.merchant.setVisibility(View.VISIBLE);
                holder.information.setText(need.getMerchant_name());
            }else {
                holder.merchant.setVisibility(View.GONE);
                holder.information.setText(need.getPeople_message());
            }

            if (need.isIs_specialist()) {
                holder.expert.setVisibility(View.VISIBLE);
            }else {
                holder.expert.setVisibility(View.GONE);
            }

            if (need.getCheck_count() > 9999) {
                holder.check.setText(NumberUtils.roundFloat(1,4,(float) (need.getCheck_count() / 10000.0)) + "万");
            }else {
                holder.check.setText(need.getCheck_count() + "");
            }

            if (need.isIs_read() && !App.getInstance().isCurrentUser(need.getUser_id())) {
                holder.check.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.check.setCompoundDrawablesWithIntrinsicBounds(iconCheckSelect,null,null,null);
            }else {
                holder.check.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.check.setCompoundDrawablesWithIntrinsicBounds(iconCheck,null,null,null);
            }

            // The provider count uses the joiner icons. It turns to the selected icon and theme
            // colour when isIs_provide is set.
            if (need.getProvide_count() > 9999) {

                holder.people.setText(NumberUtils.roundFloat(1,4,(float)(need.getProvide_count() / 10000.0)) + "万");

            }else {
                holder.people.setText(need.getProvide_count() + "");
            }

            if (need.isIs_provide()) {
                holder.people.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.people.setCompoundDrawablesWithIntrinsicBounds(iconJoinerSelect,null,null,null);
            }else {
                holder.people.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.people.setCompoundDrawablesWithIntrinsicBounds(iconJoiner,null,null,null);
            }

            if (need.getCollect_count() > 9999) {
                holder.collection.setText(NumberUtils.roundFloat(1,4,(float) (need.getCollect_count() / 10000.0)) + "万");
            }else {
                holder.collection.setText(need.getCollect_count() + "");
            }

            if (need.isIs_collect()) {
                holder.collection.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.collection.setCompoundDrawablesWithIntrinsicBounds(iconCollectRed,null,null,null);
            }else {
                holder.collection.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.collection.setCompoundDrawablesWithIntrinsicBounds(iconCollectNormal,null,null,null);
            }

            if (need.getShare_count() > 9999) {
                holder.share.setText(NumberUtils.roundFloat(1,4,(float) (need.getShare_count() / 10000.0)) + "万");
            }else {
                holder.share.setText(need.getShare_count() + "");
            }

            if (need.isIs_share()) {
                holder.share.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.share.setCompoundDrawablesWithIntrinsicBounds(iconShareRed,null,null,null);
            }else {
                holder.share.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.share.setCompoundDrawablesWithIntrinsicBounds(iconShareNormal,null,null,null);
            }

            List<CaseNeedPhotoBean> images = need.getImage_list();
            if (images.isEmpty()) {
                holder.coverLayout.setVisibility(View.GONE);
            }else {
                holder.coverLayout.setVisibility(View.VISIBLE);
                ImageLoader2.with(holder.cover).load(images.get(0).getThumbnail_url(),App.getInstance().getImageOptions().getVideoPlaceholderOptions());
                if (TextUtils.equals("image",images.get(0).getType())) {
                    holder.playView.setVisibility(View.GONE);
                }else {
                    holder.playView.setVisibility(View.VISIBLE);
                }
            }

            // This click handler has the same behaviour as the project path. It reports the
            // position bound for this demand row.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listener.onItemClick(position);

                }
            });

            // A closed entry greys the budget text and shows the finished icon. An open one uses
            // orange and the running icon. Both branches are needed so that recycled rows do not
            // keep the other state.
            if (need.isIs_close()) {
                holder.money.setTextColor(context.getResources().getColor(R.color.text_hint_color));
                holder.money.setCompoundDrawablesWithIntrinsicBounds(iconFinished,null,null,null);
            }else {
                holder.money.setTextColor(context.getResources().getColor(R.color.orange_text_color));
                holder.money.setCompoundDrawablesWithIntrinsicBounds(iconRunning,null,null,null);
            }

            if (need.isHave_unread()) {
                holder.unread.setVisibility(View.VISIBLE);
            }else {
                holder.unread.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Holds the views of the project layout. The view ids must exist in item_case_info, or the
     * lookups return null and binding fails.
     */
    public class CaseInfoViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        ImageView merchant;
        RoundedImageView avatar;
        TextView name;
        TextView time;
        ImageView read,unread;
        TextView information;
        ImageView expert;
        TextView check;
        ImageView cover;
        RelativeLayout coverLayout;
        ENPlayView playView;
        TextView share;
        TextView collection;
        TextView theme;
        TextView support;

        public CaseInfoViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_name);
            time = itemView.findViewById(R.id.tv_time);
            information = itemView.findViewById(R.id.tv_information);
            check = itemView.findViewById(R.id.tv_check);
            support = itemView.findViewById(R.id.tv_support);
            share = itemView.findViewById(R.id.tv_share);
            theme = itemView.findViewById(R.id.tv_theme);
            collection = itemView.findViewById(R.id.tv_collection);
            read = itemView.findViewById(R.id.iv_read);
            unread = itemView.findViewById(R.id.iv_unread);
            merchant = itemView.findViewById(R.id.iv_merchant);
            expert = itemView.findViewById(R.id.iv_expert);
            cover = itemView.findViewById(R.id.iv_cover);
            coverLayout = itemView.findViewById(R.id.rl_cover);
            playView = itemView.findViewById(R.id.play);


        }
    }

    /**
     * Holds the views of the demand layout. It adds the money and people views on top of those
     * shared with the project holder.
     */
    public class NeedViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        ImageView merchant;
        RoundedImageView avatar;
        TextView name;
        TextView time;
        ImageView read,unread;
        TextView information;
        TextView theme;
        TextView money;
        TextView check;
        TextView people;
        ImageView expert;
        ImageView cover;
        RelativeLayout coverLayout;
        ENPlayView playView;
        TextView share;
        TextView collection;

        public NeedViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_name);
            time = itemView.findViewById(R.id.tv_time);
            information = itemView.findViewById(R.id.tv_information);
            theme = itemView.findViewById(R.id.tv_theme);
            money = itemView.findViewById(R.id.tv_money);
            check = itemView.findViewById(R.id.tv_check);
            people = itemView.findViewById(R.id.tv_people);
            share = itemView.findViewById(R.id.tv_share);
            collection = itemView.findViewById(R.id.tv_collection);
            read = itemView.findViewById(R.id.iv_read);
            unread = itemView.findViewById(R.id.iv_unread);
            merchant = itemView.findViewById(R.id.iv_merchant);
            expert = itemView.findViewById(R.id.iv_expert);
            cover = itemView.findViewById(R.id.iv_cover);
            coverLayout = itemView.findViewById(R.id.rl_cover);
            playView = itemView.findViewById(R.id.play);


        }
    }

    /**
     * The callback receives the adapter position of the tapped row. The caller maps it back into
     * the same list it passed to the constructor.
     */
    public interface OnItemClickListener {

        void onItemClick(int position);

    }

    public interface ItemCallback {
    }

}
