/*
 * Shows ConsultWantBuyNewBean records in a RecyclerView with two row layouts, chosen per item from
 * the bean's type string. getItemViewType maps each bean to a view-type code, onCreateViewHolder
 * inflates the matching layout into a ConsultViewHolder or WantBuyViewHolder, and onBindViewHolder
 * fills that holder from the bean. Both row kinds share the same counter formatting and the same
 * eight icon drawables, which the constructor loads once. Row taps pass their position to the
 * ItemClickListener, so setItemClickListener must be called before the user can tap a row.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.mv2025.www.model.ConsultWantBuyNewBean;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

/**
 * The bean list is kept by reference, not copied, so a caller that changes it must notify the
 * adapter itself for rows to match.
 */
public class ConsultListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    public ItemClickListener itemClickListener;
    private ChangeListener listener;
    /**
     * The two codes only need to differ from each other: getItemViewType returns them and
     * onCreateViewHolder compares against them.
     */
    private int consultType = 1001;
    private int wantBuyType = 1002;
    /**
     * Read on every getItemCount, getItemViewType and onBindViewHolder call, so it must not become
     * null while the adapter is attached.
     */
    private List<ConsultWantBuyNewBean> beans;

    /**
     * Icons come in normal and highlighted pairs, one pair per counter, and every bound row reuses
     * these same instances instead of reloading resources.
     */
    Drawable iconCollectNormal;
    Drawable iconCollectRed;
    Drawable iconJoiner;
    Drawable iconJoinerSelect;
    Drawable iconCheckCount;
    Drawable iconCheckCountSelect;
    Drawable iconShareNormal;
    Drawable iconShareRed;
    /**
     * The context is kept because onCreateViewHolder inflates with it and onBindViewHolder reads
     * colours from its resources.
     */
    public ConsultListAdapter(Context context, List<ConsultWantBuyNewBean> timelineBeans){
        this.context = context;
        this.beans = timelineBeans;
        iconCollectNormal = context.getResources().getDrawable(R.mipmap.icon_collect_normal_small);
        iconCollectRed = context.getResources().getDrawable(R.mipmap.icon_collect_red_small);
        iconJoiner = context.getResources().getDrawable(R.mipmap.icon_joiner);
        iconJoinerSelect = context.getResources().getDrawable(R.mipmap.icon_joiner_select);
        iconCheckCount = context.getResources().getDrawable(R.mipmap.icon_check_count);
        iconCheckCountSelect = context.getResources().getDrawable(R.mipmap.icon_check_count_select);
        iconShareNormal = context.getResources().getDrawable(R.mipmap.icon_share_normal_small);
        iconShareRed = context.getResources().getDrawable(R.mipmap.icon_share_red_small);
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // One row per bean; an empty list shows no rows.
        return beans.size();
    }

    @Override
    public int getItemViewType(int position){
        // "consult" maps to 1001 and "want_buy" to 1002; any other string, such as "ask", falls
        // through to the consult layout at the final return.
        if (beans.get(position).getType().equals("consult")){
            return consultType;
        }else if (beans.get(position).getType().equals("want_buy")){
            return wantBuyType;
        }
        return consultType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        // The position captured here is also the one the click listener reports later.
        final ConsultWantBuyNewBean bean = beans.get(pos);
        if (holder instanceof ConsultViewHolder) {
            // The refund badge appears only on closed items; open items always hide it in the else
            // branch.
            if (bean.isIs_close()) {
                switch (bean.getRefund_status()){
                    // Each of refund_status 0, 1 and 2 shows its own badge (icon_refunding,
                    // icon_refund_success, icon_refund_failed).
                    case 0:
                        ((ConsultViewHolder) holder).refundIcon.setVisibility(View.VISIBLE);
                        ((ConsultViewHolder) holder).refundIcon.setBackgroundResource(R.mipmap.icon_refunding);
                        break;
                    case 1:
                        ((ConsultViewHolder) holder).refundIcon.setVisibility(View.VISIBLE);
                        ((ConsultViewHolder) holder).refundIcon.setBackgroundResource(R.mipmap.icon_refund_success);
                        break;
                    case 2:
                        ((ConsultViewHolder) holder).refundIcon.setVisibility(View.VISIBLE);
                        ((ConsultViewHolder) holder).refundIcon.setBackgroundResource(R.mipmap.icon_refund_failed);
                        break;
                    // Any other status value hides the badge rather than leaving a recycled row's
                    // old badge visible.
                    default:
                        ((ConsultViewHolder) holder).refundIcon.setVisibility(View.GONE);
                        break;
                }
            } else{
                ((ConsultViewHolder) holder).refundIcon.setVisibility(View.GONE);
            }
            ((ConsultViewHolder) holder).themeText.setText(bean.getTheme());
            ((ConsultViewHolder) holder).timeText.setText(TimeUtils.formatTime(bean.getCreate_time(),bean.getCurrent_time()));
            ((ConsultViewHolder) holder).nameText.setText(bean.getUser_name());
            // Every condition below sets both outcomes, because a recycled holder still carries
            // the previous row's visibility, text and colour. A merchant shows its merchant name;
            // anyone else shows people_message.
            if (bean.isIs_merchant()){
                ((ConsultViewHolder) holder).merchantIcon.setVisibility(View.VISIBLE);
                ((ConsultViewHolder) holder).informationText.setText(bean.getMerchant_name());
            }else{
                ((ConsultViewHolder) holder).merchantIcon.setVisibility(View.GONE);
                ((ConsultViewHolder) holder).informationText.setText(bean.getPeople_message());
            }
            // The expert badge follows is_specialist.
            if (bean.isIs_specialist()){
                ((ConsultViewHolder) holder).expertIcon.setVisibility(View.VISIBLE);
            }else{
                ((ConsultViewHolder) holder).expertIcon.setVisibility(View.GONE);
            }
            // Counts above 9999 are divided by 10000 and passed through NumberUtils.roundFloat
            // before "万" is appended. For example, 25600 becomes 2.56 before rounding, while 9999
            // is printed as "9999".
            if (bean.getCheck_count() > 9999){
                ((ConsultViewHolder) holder).checkText.setText(NumberUtils.roundFloat(1,4,(float) (bean.getCheck_count() / 10000.0)) + "万");
            } else{
                ((ConsultViewHolder) holder).checkText.setText(bean.getCheck_count() + "");
            }
            // The view counter is highlighted only when is_read is set and the poster is not the
            // current user, so the user's own posts always use the default style.
            if (bean.isIs_read() && !App.getInstance().isCurrentUser(bean.getUser_id())){
                ((ConsultViewHolder) holder).checkText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                ((ConsultViewHolder) holder).checkText.setCompoundDrawablesWithIntrinsicBounds(iconCheckCountSelect, null, null, null);
            }else{
                ((ConsultViewHolder) holder).checkText.setTextColor(context.getResources().getColor(R.color.text_default_color));
                ((ConsultViewHolder) holder).checkText.setCompoundDrawablesWithIntrinsicBounds(iconCheckCount, null, null, null);
            }
            // Participant count uses the same 10000 scaling and "万" suffix as the view count.
            if (bean.getPeople_count() > 9999){
                ((ConsultViewHolder) holder).peopleText.setText(NumberUtils.roundFloat(1,4,(float)  (bean.getPeople_count() / 10000.0)) + "万");
            } else{
                ((ConsultViewHolder) holder).peopleText.setText(bean.getPeople_count() + "");
            }
            // The participant counter is highlighted when is_answer is set.
            if (bean.isIs_answer()){
                ((ConsultViewHolder) holder).peopleText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                ((ConsultViewHolder) holder).peopleText.setCompoundDrawablesWithIntrinsicBounds(iconJoinerSelect, null, null, null);
            }else{
                ((ConsultViewHolder) holder).peopleText.setTextColor(context.getResources().getColor(R.color.text_default_color));
                ((ConsultViewHolder) holder).peopleText.setCompoundDrawablesWithIntrinsicBounds(iconJoiner, null, null, null);
            }
            // The collect count uses the same scaling rule.
            if (bean.getCollect_count() > 9999){
                ((ConsultViewHolder) holder).collectionText.setText(NumberUtils.roundFloat(1,4,(float)  (bean.getCollect_count() / 10000.0)) + "万");
            } else{
                ((ConsultViewHolder) holder).collectionText.setText(bean.getCollect_count() + "");
            }
            // The collect counter is highlighted when is_collect is set.
            if (bean.isIs_collect()){
                ((ConsultViewHolder) holder).collectionText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                ((ConsultViewHolder) holder).collectionText.setCompoundDrawablesWithIntrinsicBounds(iconCollectRed, null, null, null);
            }else{
                ((ConsultViewHolder) holder).collectionText.setTextColor(context.getResources().getColor(R.color.text_default_color));
                ((ConsultViewHolder) holder).collectionText.setCompoundDrawablesWithIntrinsicBounds(iconCollectNormal, null, null, null);
            }
            // The share count uses the same scaling rule.
            if (bean.getShare_count() > 9999){
                ((ConsultViewHolder) holder).shareText.setText(NumberUtils.roundFloat(1,4,(float)  (bean.getShare_count() / 10000.0)) + "万");
            } else{
                ((ConsultViewHolder) holder).shareText.setText(bean.getShare_count() + "");
            }
            // The share counter is highlighted when is_share is set.
            if (bean.isIs_share()){
                ((ConsultViewHolder) holder).shareText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                ((ConsultViewHolder) holder).shareText.setCompoundDrawablesWithIntrinsicBounds(iconShareRed, null, null, null);
            }else{
                ((ConsultViewHolder) holder).shareText.setTextColor(context.getResources().getColor(R.color.text_default_color));
                ((ConsultViewHolder) holder).shareText.setCompoundDrawablesWithIntrinsicBounds(iconShareNormal, null, null, null);
            }
            // All four cases show the same bonus text with the "币" suffix. A closed item gets the
            // default text colour and the plain multi or single icon; an open item gets the theme
            // colour and the "_running" icon variant.
            if (bean.isIs_close()) {
                // is_single picks the single icon; otherwise the multi icon is used.
                if (!bean.isIs_single()){
                    ((ConsultViewHolder) holder).moneyText.setText(bean.getBonus() + "币");
                    ((ConsultViewHolder) holder).moneyText.setTextColor(context.getResources().getColor(R.color.text_default_color));
                    ((ConsultViewHolder) holder).multiSingleIcon.setBackgroundResource(R.mipmap.icon_multi);
                }else{
                    ((ConsultViewHolder) holder).moneyText.setText(bean.getBonus() + "币");
                    ((ConsultViewHolder) holder).moneyText.setTextColor(context.getResources().getColor(R.color.text_default_color));
                    ((ConsultViewHolder) holder).multiSingleIcon.setBackgroundResource(R.mipmap.icon_single);
                }
            }else{
                // Same single or multi choice as the closed branch, but with the running icons.
                if (!bean.isIs_single()){
                    ((ConsultViewHolder) holder).moneyText.setText(bean.getBonus() + "币");
                    ((ConsultViewHolder) holder).moneyText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                    ((ConsultViewHolder) holder).multiSingleIcon.setBackgroundResource(R.mipmap.icon_multi_running);
                }else{
                    ((ConsultViewHolder) holder).moneyText.setText(bean.getBonus() + "币");
                    ((ConsultViewHolder) holder).moneyText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                    ((ConsultViewHolder) holder).multiSingleIcon.setBackgroundResource(R.mipmap.icon_single_running);
                }
            }
            // The avatar is loaded with the app's default avatar options from App.getInstance().
            ImageLoader2.with(((ConsultViewHolder) holder).avatar).load(bean.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
            ((ConsultViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time to the ItemClickListener, which
                    // must already be set when a tap arrives.
                    itemClickListener.onItemClick(pos);
                }
            });
        } else if (holder instanceof WantBuyViewHolder) {
            ((WantBuyViewHolder) holder).themeText.setText(bean.getTheme());
            ((WantBuyViewHolder) holder).timeText.setText(TimeUtils.formatTime(bean.getCreate_time(),bean.getCurrent_time()));
            ((WantBuyViewHolder) holder).nameText.setText(bean.getUser_name());
            // Want-buy rows bind the header and avatar the same way consult rows do, but have no
            // refund badge and no bonus text.
            ImageLoader2.with(((WantBuyViewHolder) holder).avatar).load(bean.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
            // Sets both branches for the same recycling reason as in consult rows.
            if (bean.isIs_merchant()){
                ((WantBuyViewHolder) holder).merchantIcon.setVisibility(View.VISIBLE);
                ((WantBuyViewHolder) holder).informationText.setText(bean.getMerchant_name());
            }else{
                ((WantBuyViewHolder) holder).merchantIcon.setVisibility(View.GONE);
                ((WantBuyViewHolder) holder).informationText.setText(bean.getPeople_message());
            }
            // The expert badge follows is_specialist.
            if (bean.isIs_specialist()){
                ((WantBuyViewHolder) holder).expertIcon.setVisibility(View.VISIBLE);
            }else{
                ((WantBuyViewHolder) holder).expertIcon.setVisibility(View.GONE);
            }
            // The same 10000 scaling and "万" suffix as consult rows: 12000 becomes 1.2 before
            // rounding.
            if (bean.getCheck_count() > 9999){
                ((WantBuyViewHolder) holder).checkText.setText(NumberUtils.roundFloat(1,4,(float) (bean.getCheck_count() / 10000.0)) + "万");
            } else{
                ((WantBuyViewHolder) holder).checkText.setText(bean.getCheck_count() + "");
            }
            // The view counter is highlighted only for read posts by other users.
            if (bean.isIs_read() && !App.getInstance().isCurrentUser(bean.getUser_id())){
                ((WantBuyViewHolder) holder).checkText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                ((WantBuyViewHolder) holder).checkText.setCompoundDrawablesWithIntrinsicBounds(iconCheckCountSelect, null, null, null);
            }else{
                ((WantBuyViewHolder) holder).checkText.setTextColor(context.getResources().getColor(R.color.text_default_color));
                ((WantBuyViewHolder) holder).checkText.setCompoundDrawablesWithIntrinsicBounds(iconCheckCount, null, null, null);
            }
            // Participant count, scaled the same way.
            if (bean.getPeople_count() > 9999){
                ((WantBuyViewHolder) holder).peopleText.setText(NumberUtils.roundFloat(1,4,(float)  (bean.getPeople_count() / 10000.0)) + "万");
            } else{
                ((WantBuyViewHolder) holder).peopleText.setText(bean.getPeople_count() + "");
            }
            // Highlighted when is_answer is set.
            if (bean.isIs_answer()){
                ((WantBuyViewHolder) holder).peopleText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                ((WantBuyViewHolder) holder).peopleText.setCompoundDrawablesWithIntrinsicBounds(iconJoinerSelect, null, null, null);
            }else{
                ((WantBuyViewHolder) holder).peopleText.setTextColor(context.getResources().getColor(R.color.text_default_color));
                ((WantBuyViewHolder) holder).peopleText.setCompoundDrawablesWithIntrinsicBounds(iconJoiner, null, null, null);
            }
            // Collect count, scaled the same way.
            if (bean.getCollect_count() > 9999){
                ((WantBuyViewHolder) holder).collectionText.setText(NumberUtils.roundFloat(1,4,(float)  (bean.getCollect_count() / 10000.0)) + "万");
            } else{
                ((WantBuyViewHolder) holder).collectionText.setText(bean.getCollect_count() + "");
            }
            // Highlighted when is_collect is set.
            if (bean.isIs_collect()){
                ((WantBuyViewHolder) holder).collectionText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                ((WantBuyViewHolder) holder).collectionText.setCompoundDrawablesWithIntrinsicBounds(iconCollectRed, null, null, null);
            }else{
                ((WantBuyViewHolder) holder).collectionText.setTextColor(context.getResources().getColor(R.color.text_default_color));
                ((WantBuyViewHolder) holder).collectionText.setCompoundDrawablesWithIntrinsicBounds(iconCollectNormal, null, null, null);
            }
            // Share count, scaled the same way.
            if (bean.getShare_count() > 9999){
                ((WantBuyViewHolder) holder).shareText.setText(NumberUtils.roundFloat(1,4,(float)  (bean.getShare_count() / 10000.0)) + "万");
            } else{
                ((WantBuyViewHolder) holder).shareText.setText(bean.getShare_count() + "");
            }
            // Highlighted when is_share is set.
            if (bean.isIs_share()){
                ((WantBuyViewHolder) holder).shareText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                ((WantBuyViewHolder) holder).shareText.setCompoundDrawablesWithIntrinsicBounds(iconShareRed, null, null, null);
            }else{
                ((WantBuyViewHolder) holder).shareText.setTextColor(context.getResources().getColor(R.color.text_default_color));
                ((WantBuyViewHolder) holder).shareText.setCompoundDrawablesWithIntrinsicBounds(iconShareNormal, null, null, null);
            }

            // Only the icon depends on the closed state here: plain icons when closed, running
            // variants when open.
            if (bean.isIs_close()) {
                if (!bean.isIs_single()){
                    ((WantBuyViewHolder) holder).multiSingleIcon.setBackgroundResource(R.mipmap.icon_multi);
                }else{
                    ((WantBuyViewHolder) holder).multiSingleIcon.setBackgroundResource(R.mipmap.icon_single);
                }
            }else{
                if (!bean.isIs_single()){
                    ((WantBuyViewHolder) holder).multiSingleIcon.setBackgroundResource(R.mipmap.icon_multi_running);
                }else{
                    ((WantBuyViewHolder) holder).multiSingleIcon.setBackgroundResource(R.mipmap.icon_single_running);
                }
            }
            ((WantBuyViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bound position to the ItemClickListener, as consult rows do.
                    itemClickListener.onItemClick(pos);
                }
            });
        }else{
            // A holder of any other type is left unchanged.
            return;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null only for a view type other than the two codes, which
        // getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Consult rows use item_consult_info_new; want-buy rows use item_want_buy_info_new.
        if (viewType == consultType){
            view = inflater.inflate(R.layout.item_consult_info_new, parent,false);
            holder = new ConsultViewHolder(view);
        }else if (viewType == wantBuyType){
            view = inflater.inflate(R.layout.item_want_buy_info_new, parent,false);
            holder = new WantBuyViewHolder(view);
        }
        return holder;
    }

    /**
     * setListener stores the listener but this adapter never calls it.
     */
    public static interface ChangeListener {
        /**
         * The method has an empty default body, so an implementer does not have to override it.
         */
        default void onChange(int type, int position) {
        }
    }

    public static interface ItemClickListener {
        /**
         * Receives the adapter position of the tapped row.
         */
        void onItemClick(int position);
    }




    /**
     * Looks up each row view once at creation, so binding only sets values and does no repeated
     * findViewById calls.
     */
    public class ConsultViewHolder extends RecyclerView.ViewHolder {
        TextView themeText;
        TextView timeText;
        TextView nameText;
        TextView informationText;
        TextView checkText;
        TextView peopleText;
        TextView shareText;
        TextView moneyText;
        RelativeLayout container;
        TextView collectionText;
        RoundedImageView avatar;        //头像
        ImageView multiSingleIcon;
        ImageView refundIcon;
        ImageView readIcon;
        ImageView merchantIcon;
        ImageView expertIcon;

        public ConsultViewHolder(View itemView) {
            super(itemView);

            // Each id must exist in item_consult_info_new with the cast type, or the cast fails or
            // the field stays null and binding throws.
            themeText = (TextView) itemView.findViewById(R.id.tv_theme);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            informationText = (TextView) itemView.findViewById(R.id.tv_information);
            checkText = (TextView) itemView.findViewById(R.id.tv_check);
            peopleText = (TextView) itemView.findViewById(R.id.tv_people);
            shareText = (TextView) itemView.findViewById(R.id.tv_share);
            moneyText = (TextView) itemView.findViewById(R.id.tv_money);
            container = (RelativeLayout) itemView.findViewById(R.id.container);
            avatar = (RoundedImageView) itemView.findViewById(R.id.iv_avatar);
            collectionText = (TextView) itemView.findViewById(R.id.tv_collection);
            multiSingleIcon = (ImageView) itemView.findViewById(R.id.iv_multi_single);
            refundIcon = (ImageView) itemView.findViewById(R.id.iv_refund);
            readIcon = (ImageView) itemView.findViewById(R.id.iv_read);
            merchantIcon = (ImageView) itemView.findViewById(R.id.iv_merchant);
            expertIcon = (ImageView) itemView.findViewById(R.id.iv_expert);
        }
    }

    /**
     * Has no money or refund fields, matching the want-buy branch of onBindViewHolder.
     */
    public class WantBuyViewHolder extends RecyclerView.ViewHolder {
        TextView themeText;
        TextView timeText;
        TextView nameText;
        TextView informationText;
        TextView checkText;
        TextView peopleText;
        TextView shareText;
        RelativeLayout container;
        RoundedImageView avatar;        //头像
        TextView collectionText;
        ImageView multiSingleIcon;
        ImageView readIcon;
        ImageView merchantIcon;
        ImageView expertIcon;

        public WantBuyViewHolder(View itemView) {
            super(itemView);

            // Each id must exist in item_want_buy_info_new with the cast type.
            themeText = (TextView) itemView.findViewById(R.id.tv_theme);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            informationText = (TextView) itemView.findViewById(R.id.tv_information);
            checkText = (TextView) itemView.findViewById(R.id.tv_check);
            peopleText = (TextView) itemView.findViewById(R.id.tv_people);
            shareText = (TextView) itemView.findViewById(R.id.tv_share);
            container = (RelativeLayout) itemView.findViewById(R.id.container);
            avatar = (RoundedImageView) itemView.findViewById(R.id.iv_avatar);
            collectionText = (TextView) itemView.findViewById(R.id.tv_collection);
            multiSingleIcon = (ImageView) itemView.findViewById(R.id.iv_multi_single);
            readIcon = (ImageView) itemView.findViewById(R.id.iv_read);
            merchantIcon = (ImageView) itemView.findViewById(R.id.iv_merchant);
            expertIcon = (ImageView) itemView.findViewById(R.id.iv_expert);
        }
    }
}
