/*
 * Binds a list of ConsultWantBuyNewBean entries to a RecyclerView and picks one of two row layouts
 * from each entry's type string. getItemViewType maps "want_buy" to one view type and every other
 * value to the consult type. onCreateViewHolder inflates the matching layout and wraps it in the
 * matching holder, and onBindViewHolder fills that holder from the entry at the same position.
 * Both row kinds show a theme, a time, the author, four counters with plain or highlighted icons,
 * and a status icon; only consult rows also get a refund badge and a bonus amount. Row taps go to
 * the listener given to setOnItemClickListener.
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
 * The adapter keeps one shared set of icon Drawables and hands them to every bound row, so it does
 * not load resources again on each bind.
 */
public class ConsultWantBuyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * This is the caller's list itself, not a copy, so later changes to it show up in getItemCount
     * and onBindViewHolder once RecyclerView rebinds.
     */
    private List<ConsultWantBuyNewBean> items;
    private Context context;
    /**
     * The two view-type codes only need to differ from each other; onCreateViewHolder compares
     * against these same fields to choose a layout.
     */
    private int consultViewType = 1001;
    private int wantBuyViewType = 1002;
    /**
     * This field is public and is also set by setOnItemClickListener; both click handlers read it
     * at tap time, not at bind time.
     */
    public OnItemClickListener itemClickListener;

    /**
     * These Drawable pairs are a plain and a highlighted icon for each counter; onBindViewHolder
     * picks one of each pair from the entry's flags.
     */
    Drawable joinerIcon;
    Drawable joinerSelectedIcon;

    Drawable checkIcon;
    Drawable checkSelectedIcon;

    Drawable collectNormalIcon;
    Drawable collectSelectedIcon;

    Drawable shareNormalIcon;
    Drawable shareSelectedIcon;

    /**
     * All eight icons are read from resources once here, so a valid Context is needed before the
     * adapter is built.
     */
    public ConsultWantBuyAdapter(Context context,List<ConsultWantBuyNewBean>items){
        this.context = context;
        this.items = items;
        collectNormalIcon = context.getResources().getDrawable(R.mipmap.icon_collect_normal_small);
        collectSelectedIcon = context.getResources().getDrawable(R.mipmap.icon_collect_red_small);
        joinerIcon = context.getResources().getDrawable(R.mipmap.icon_joiner);
        joinerSelectedIcon= context.getResources().getDrawable(R.mipmap.icon_joiner_select);
        checkIcon= context.getResources().getDrawable(R.mipmap.icon_check_count);
        checkSelectedIcon= context.getResources().getDrawable(R.mipmap.icon_check_count_select);
        shareNormalIcon = context.getResources().getDrawable(R.mipmap.icon_share_normal_small);
        shareSelectedIcon =context.getResources().getDrawable(R.mipmap.icon_share_red_small);
    }

    /**
     * Register the listener before rows can be tapped, because the click handlers call
     * itemClickListener without a null check.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list on every call, so an empty list gives zero
        // rows and onBindViewHolder is never called.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // equals is called on getType(), so every entry needs a non-null type or this throws a
        // NullPointerException.
        if(items.get(position).getType().equals("consult")){
            return consultViewType;
        }
        else if(items.get(position).getType().equals("want_buy")){
            return wantBuyViewType;
        }
        else {
            // Unknown types fall back to the consult layout. For example, type "other" returns
            // 1001 and is drawn as a consult row, so onCreateViewHolder never gets a code it does
            // not handle.
            return consultViewType;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The entry is fetched by the position passed to this bind. The click handler below
        // captures that same position, so a tap reports the index the row had when it was last
        // bound.
        final ConsultWantBuyNewBean consultWantBuyBean = items.get(position);

        // The holder's class decides which fields get filled. It matches getItemViewType because
        // onCreateViewHolder builds a ConsultViewHolder for 1001 and a WantBuyViewHolder for 1002.
        if (holder instanceof ConsultViewHolder) {

            // The refund badge depends on two fields. It shows only for a closed entry whose
            // refund_status is 0, 1 or 2, each with its own image. Every branch sets the
            // visibility, so a recycled row that last showed a badge loses it when rebound to an
            // entry without one.
            if (consultWantBuyBean.isIs_close()){
                switch (consultWantBuyBean.getRefund_status()){
                    case 0://退款中
                        ((ConsultViewHolder) holder).refundIcon.setVisibility(View.VISIBLE);
                        ((ConsultViewHolder) holder) .refundIcon.setBackgroundResource(R.mipmap.icon_refunding);
                        break;
                    case 1://退款成功
                        ((ConsultViewHolder) holder).refundIcon.setVisibility(View.VISIBLE);
                        ((ConsultViewHolder) holder) .refundIcon.setBackgroundResource(R.mipmap.icon_refund_success);
                        break;
                    case 2://退款失败
                        ((ConsultViewHolder) holder).refundIcon.setVisibility(View.VISIBLE);
                        ((ConsultViewHolder) holder) .refundIcon.setBackgroundResource(R.mipmap.icon_refund_failed);
                        break;
                    // Any refund_status other than 0, 1 or 2 hides the badge, for example -1 or 3.
                    default://默认未退款
                        ((ConsultViewHolder) holder).refundIcon.setVisibility(View.GONE);
                        break;
                }
            }
            else {//没有结束　也不显示退款
                ((ConsultViewHolder) holder).refundIcon.setVisibility(View.GONE);
            }

           // 讨论组头像
            ImageLoader2.with(((ConsultViewHolder) holder).avatar).load( consultWantBuyBean.getAvatar(),
                    App.getInstance().getImageOptions().getLinePlaceholderOptions());

        //设置item内容
            ((ConsultViewHolder) holder).themeText.setText(consultWantBuyBean.getTheme());
            ((ConsultViewHolder) holder).timeText.setText(TimeUtils.formatTime(consultWantBuyBean.getCreate_time(), consultWantBuyBean.getCurrent_time()));
            ((ConsultViewHolder) holder).nameText.setText(consultWantBuyBean.getUser_name());
            // Merchant authors show the merchant badge and the merchant name in the info line.
            // Other authors hide the badge and show people_message instead, so the info text
            // always comes from exactly one of the two fields.
            if(consultWantBuyBean.isIs_merchant()){
                ((ConsultViewHolder) holder).merchantIcon.setVisibility(View.VISIBLE);
                ((ConsultViewHolder) holder).infoText.setText(consultWantBuyBean.getMerchant_name());
            }
            else {
                ((ConsultViewHolder) holder).merchantIcon.setVisibility(View.GONE);
                ((ConsultViewHolder) holder).infoText.setText(consultWantBuyBean.getPeople_message());
            }
            // Counts above 9999 are divided by 10000 and suffixed with 万. For example, 12345
            // becomes 1.2345 before NumberUtils.roundFloat(1, 4, ...) rounds it, while 9999 is
            // shown as "9999". The same rule is repeated for the people, collect and share counts.
            if(consultWantBuyBean.getCheck_count()>9999){
                ((ConsultViewHolder) holder).checkText.setText(NumberUtils.roundFloat(1, 4,
                        (float) (consultWantBuyBean.getCheck_count()/10000.0))+"万");
            }
            else {
                ((ConsultViewHolder) holder).checkText.setText(consultWantBuyBean.getCheck_count()+"");
            }
            // The view counter is highlighted only when the entry is marked read and its author is
            // not the signed-in user. An entry the current user wrote always gets the plain icon
            // and default color, even when is_read is true.
            if(consultWantBuyBean.isIs_read()&&!App.getInstance().isCurrentUser( consultWantBuyBean.getUser_id())){
                ((ConsultViewHolder) holder).checkText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                ((ConsultViewHolder) holder).checkText.setCompoundDrawablesWithIntrinsicBounds(checkSelectedIcon
                        ,null,null,null);
            }
            else{
                ((ConsultViewHolder) holder).checkText.setTextColor(context.getResources().getColor(R.color.text_default_color));
                ((ConsultViewHolder) holder).checkText.setCompoundDrawablesWithIntrinsicBounds(checkIcon,
                        null,null,null);
            }
             // 参与人数
            if(consultWantBuyBean.getPeople_count()>9999){
                ((ConsultViewHolder) holder).peopleText.setText(NumberUtils.roundFloat(1, 4,
                        (float) (consultWantBuyBean.getPeople_count()/10000.0))+"万");
            }
            else {
                ((ConsultViewHolder) holder).peopleText.setText(consultWantBuyBean.getPeople_count()+"");
            }
            // The participant counter is highlighted when is_answer is true. Its text color and
            // left icon change together, so the two never disagree on a recycled row.
            if(consultWantBuyBean.isIs_answer()){
                ((ConsultViewHolder) holder).peopleText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                ((ConsultViewHolder) holder).peopleText
                        .setCompoundDrawablesWithIntrinsicBounds(joinerSelectedIcon,null,null,null);
            }
            else{
                ((ConsultViewHolder) holder).peopleText.setTextColor(context.getResources().getColor(R.color.text_default_color));
                ((ConsultViewHolder) holder).peopleText
                        .setCompoundDrawablesWithIntrinsicBounds(joinerIcon,null,null,null);
            }

             // 讨论组收藏的状态图标
            if(consultWantBuyBean.getCollect_count()>9999){
                ((ConsultViewHolder) holder).collectionText.setText(NumberUtils.roundFloat(1, 4,
                        (float) (consultWantBuyBean.getCollect_count()/10000.0))+"万");
            }
            else {
                ((ConsultViewHolder) holder).collectionText.setText(consultWantBuyBean.getCollect_count()+"");
            }
            // The collect counter uses the same two-state rule as the others: theme color with the
            // red icon when is_collect is true, default color with the normal icon otherwise.
            if(consultWantBuyBean.isIs_collect()){
                ((ConsultViewHolder) holder).collectionText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                ((ConsultViewHolder) holder).collectionText
                        .setCompoundDrawablesWithIntrinsicBounds(collectSelectedIcon,null,null,null);
            }
            else{
                ((ConsultViewHolder) holder).collectionText.setTextColor(context.getResources().getColor(R.color.text_default_color));
                ((ConsultViewHolder) holder).collectionText
                        .setCompoundDrawablesWithIntrinsicBounds(collectNormalIcon,null,null,null);
            }

            // 讨论组分享的状态图标
            if(consultWantBuyBean.getShare_count()>9999){
                ((ConsultViewHolder) holder).shareText.setText(NumberUtils.roundFloat(1, 4,
                        (float) (consultWantBuyBean.getShare_count()/10000.0))+"万");
            }
            else {
                ((ConsultViewHolder) holder).shareText.setText(consultWantBuyBean.getShare_count()+"");
            }
            // The share counter follows the same rule, keyed on is_share. Both branches set the
            // icon with null top, right and bottom drawables, which clears anything left from a
            // previous bind.
            if(consultWantBuyBean.isIs_share()){
                ((ConsultViewHolder) holder).shareText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                ((ConsultViewHolder) holder).shareText
                        .setCompoundDrawablesWithIntrinsicBounds(shareSelectedIcon,
                                null,null,null);
            }
            else{
                ((ConsultViewHolder) holder).shareText.setTextColor(context.getResources().getColor(R.color.text_default_color));
                ((ConsultViewHolder) holder).shareText
                        .setCompoundDrawablesWithIntrinsicBounds(shareNormalIcon,
                                null,null,null);
            }

            // 状态图标
            if (consultWantBuyBean.isIs_close()) {
                // In a closed entry the bonus is drawn in the default text color. The icon shows
                // multi when is_single is false and single when it is true. The amount text is the
                // same in both branches, only the icon differs.
                if (!consultWantBuyBean.isIs_single()) {
                    ((ConsultViewHolder) holder).moneyText.setText(consultWantBuyBean.getBonus()+"币");
                    ((ConsultViewHolder) holder).moneyText.setTextColor(context.getResources().getColor(R.color.text_default_color));
                    ((ConsultViewHolder) holder).multiSingleIcon.setBackgroundResource(R.mipmap.icon_multi);
                } else {
                    ((ConsultViewHolder) holder).moneyText.setText(consultWantBuyBean.getBonus()+"币");
                    ((ConsultViewHolder) holder).moneyText.setTextColor(context.getResources().getColor(R.color.text_default_color));
                    ((ConsultViewHolder) holder).multiSingleIcon.setBackgroundResource(R.mipmap.icon_single);
                }
            } else {//没结束的
                // In an open entry the bonus uses the theme color and the running variants of the
                // multi or single icon. For example, is_close false with is_single true gives
                // icon_single_running.
                if (!consultWantBuyBean.isIs_single()) {
                    ((ConsultViewHolder) holder).moneyText.setText(consultWantBuyBean.getBonus()+"币");
                    ((ConsultViewHolder) holder).moneyText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                    ((ConsultViewHolder) holder).multiSingleIcon.setBackgroundResource(R.mipmap.icon_multi_running);
                } else {
                    ((ConsultViewHolder) holder).moneyText.setText(consultWantBuyBean.getBonus()+"币");
                    ((ConsultViewHolder) holder).moneyText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                    ((ConsultViewHolder) holder).multiSingleIcon.setBackgroundResource(R.mipmap.icon_single_running);
                }
            }
            ((ConsultViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured position is the one from this bind call. A row whose position
                    // later changed without a rebind reports its old index.
                    itemClickListener.onItemClick(position);
                }
            });

            // The unread dot is set on every bind, both shown and hidden, so a reused row never
            // keeps another entry's unread state.
            if (!consultWantBuyBean.isHave_unread()){//不显示未读
                ((ConsultViewHolder) holder).unreadIcon.setVisibility(View.GONE);
            }
            else{//显示未读
                ((ConsultViewHolder) holder).unreadIcon.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof WantBuyViewHolder) {

        //设置item内容
            ((WantBuyViewHolder) holder).themeText.setText(consultWantBuyBean.getTheme());
            ((WantBuyViewHolder) holder).timeText.setText(TimeUtils.formatTime(consultWantBuyBean.getCreate_time(), consultWantBuyBean.getCurrent_time()));
            ((WantBuyViewHolder) holder).nameText.setText(consultWantBuyBean.getUser_name());
            // Want-buy rows pick the info line the same way as consult rows: the merchant name
            // with the badge shown, or people_message with the badge hidden.
            if(consultWantBuyBean.isIs_merchant()){
                ((WantBuyViewHolder) holder).merchantIcon.setVisibility(View.VISIBLE);
                ((WantBuyViewHolder) holder).infoText.setText(consultWantBuyBean.getMerchant_name());
            }
            else {
                ((WantBuyViewHolder) holder).merchantIcon.setVisibility(View.GONE);
                ((WantBuyViewHolder) holder).infoText.setText(consultWantBuyBean.getPeople_message());
            }

            //用户头像
            ImageLoader2.with(((WantBuyViewHolder) holder).avatar).load( consultWantBuyBean.getAvatar(),
                    App.getInstance().getImageOptions().getLinePlaceholderOptions());

            // Want-buy counters are formatted with the same 9999 threshold and 万 suffix as consult
            // rows. For example, a check count of 10000 goes to roundFloat as 1.0.
            if(consultWantBuyBean.getCheck_count()>9999){
                ((WantBuyViewHolder) holder).checkText.setText(NumberUtils.roundFloat(1, 4,
                        (float) (consultWantBuyBean.getCheck_count()/10000.0))+"万");
            }
            else {
                ((WantBuyViewHolder) holder).checkText.setText(consultWantBuyBean.getCheck_count()+"");
            }
            // The view counter's highlight rule matches the consult branch: read by the viewer and
            // not written by the current user.
            if(consultWantBuyBean.isIs_read()&&!App.getInstance().isCurrentUser( consultWantBuyBean.getUser_id())){
                ((WantBuyViewHolder) holder).checkText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                ((WantBuyViewHolder) holder).checkText.setCompoundDrawablesWithIntrinsicBounds(checkSelectedIcon
                        ,null,null,null);
            }
            else{
                ((WantBuyViewHolder) holder).checkText.setTextColor(context.getResources().getColor(R.color.text_default_color));
                ((WantBuyViewHolder) holder).checkText.setCompoundDrawablesWithIntrinsicBounds(checkIcon,
                        null,null,null);
            }

            // 参与人数
            if(consultWantBuyBean.getPeople_count()>9999){
                ((WantBuyViewHolder) holder).peopleText.setText(NumberUtils.roundFloat(1, 4,
                        (float) (consultWantBuyBean.getPeople_count()/10000.0))+"万");
            }
            else {
                ((WantBuyViewHolder) holder).peopleText.setText(consultWantBuyBean.getPeople_count()+"");
            }
            // The participant highlight again depends only on is_answer. Want-buy rows have the
            // same four counters as consult rows.
            if(consultWantBuyBean.isIs_answer()){
                ((WantBuyViewHolder) holder).peopleText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                ((WantBuyViewHolder) holder).peopleText
                        .setCompoundDrawablesWithIntrinsicBounds(joinerSelectedIcon,null,null,null);
            }
            else{
                ((WantBuyViewHolder) holder).peopleText.setTextColor(context.getResources().getColor(R.color.text_default_color));
                ((WantBuyViewHolder) holder).peopleText
                        .setCompoundDrawablesWithIntrinsicBounds(joinerIcon,null,null,null);
            }

            // 讨论组收藏的状态图标
            if(consultWantBuyBean.getCollect_count()>9999){
                ((WantBuyViewHolder) holder).collectionText.setText(NumberUtils.roundFloat(1, 4,
                        (float) (consultWantBuyBean.getCollect_count()/10000.0))+"万");
            }
            else {
                ((WantBuyViewHolder) holder).collectionText.setText(consultWantBuyBean.getCollect_count()+"");
            }
            // The collect state is bound exactly as in the consult branch. Both holders look up
            // the same view ids, so the two layouts must both contain tv_collection.
            if(consultWantBuyBean.isIs_collect()){
                ((WantBuyViewHolder) holder).collectionText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                ((WantBuyViewHolder) holder).collectionText
                        .setCompoundDrawablesWithIntrinsicBounds(collectSelectedIcon,null,null,null);
            }
            else{
                ((WantBuyViewHolder) holder).collectionText.setTextColor(context.getResources().getColor(R.color.text_default_color));
                ((WantBuyViewHolder) holder).collectionText
                        .setCompoundDrawablesWithIntrinsicBounds(collectNormalIcon,null,null,null);
            }

            // 讨论组分享的状态图标
            if(consultWantBuyBean.getShare_count()>9999){
                ((WantBuyViewHolder) holder).shareText.setText(NumberUtils.roundFloat(1, 4,
                        (float) (consultWantBuyBean.getShare_count()/10000.0))+"万");
            }
            else {
                ((WantBuyViewHolder) holder).shareText.setText(consultWantBuyBean.getShare_count()+"");
            }
            // The share state is bound the same way as in the consult branch, from is_share and
            // share_count.
            if(consultWantBuyBean.isIs_share()){
                ((WantBuyViewHolder) holder).shareText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                ((WantBuyViewHolder) holder).shareText
                        .setCompoundDrawablesWithIntrinsicBounds(shareSelectedIcon,
                                null,null,null);
            }
            else{
                ((WantBuyViewHolder) holder).shareText.setTextColor(context.getResources().getColor(R.color.text_default_color));
                ((WantBuyViewHolder) holder).shareText
                        .setCompoundDrawablesWithIntrinsicBounds(shareNormalIcon,
                                null,null,null);
            }

            // 状态图标
            if (consultWantBuyBean.isIs_close()) {
                // Want-buy rows set only the status icon here. They never write moneyText or
                // refundIcon, so those views keep whatever the inflated layout gives them.
                if (!consultWantBuyBean.isIs_single()) {
                    ((WantBuyViewHolder) holder).multiSingleIcon.setBackgroundResource(R.mipmap.icon_multi);
                } else {
                    ((WantBuyViewHolder) holder).multiSingleIcon.setBackgroundResource(R.mipmap.icon_single);
                }
            } else {//没结束的
                // Open want-buy entries use the running icon variants. The choice between multi
                // and single again comes from is_single alone.
                if (!consultWantBuyBean.isIs_single()) {
                    ((WantBuyViewHolder) holder).multiSingleIcon.setBackgroundResource(R.mipmap.icon_multi_running);
                } else {
                    ((WantBuyViewHolder) holder).multiSingleIcon.setBackgroundResource(R.mipmap.icon_single_running);
                }
            }
            ((WantBuyViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same listener serves both row kinds, so the receiver has to look up
                    // items at the given position to tell consult rows from want-buy rows.
                    itemClickListener.onItemClick(position);
                }
            });

            // The unread dot is driven by have_unread. The flag only picks between the two
            // visibility states, so reused rows are always reset.
            if (!consultWantBuyBean.isHave_unread()){//不显示未读
                ((WantBuyViewHolder) holder).unreadIcon.setVisibility(View.GONE);
            }
            else{//显示未读
                ((WantBuyViewHolder) holder).unreadIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout is chosen by comparing viewType with the adapter's two codes. The same
        // LayoutInflater call is used for both, with attachToRoot false so RecyclerView can attach
        // the view itself.
        if (viewType == consultViewType) {
            View  view= LayoutInflater.from(context).inflate(R.layout.item_consult_info_new,parent,false);
            return new ConsultViewHolder(view);
        }
        else if (viewType == wantBuyViewType) {
            View  view= LayoutInflater.from(context).inflate(R.layout.item_want_buy_info_new,parent,false);
            return new WantBuyViewHolder(view );
        }

        // getItemViewType only ever returns the two codes handled above, so this return is reached
        // only if some other caller passes a different viewType.
        return null;
    }




    /**
     * The consult holder looks up every child view once in its constructor, so onBindViewHolder
     * only has to set values on them.
     */
    public class ConsultViewHolder extends RecyclerView.ViewHolder{

        TextView themeText;
        TextView timeText;
        TextView nameText;
        TextView infoText;
        TextView checkText;//浏览
        TextView peopleText;//参与的人
        TextView shareText;//分享的人
        TextView collectionText;//收藏的人
        TextView moneyText;
        RelativeLayout container;
        ImageView unreadIcon;
        RoundedImageView avatar;//头像
        ImageView multiSingleIcon;//状态图标
        ImageView refundIcon;//退款
        ImageView readIcon;//已读
        ImageView merchantIcon;//是否是商家

        /**
         * Each id is looked up in the consult layout. Any id the layout does not contain leaves
         * its field null, and the matching setter in onBindViewHolder would then fail.
         */
        public ConsultViewHolder(View view ){
            super(view);
            themeText=view.findViewById(R.id.tv_theme);
            timeText=view.findViewById(R.id.tv_time);
            nameText=view.findViewById(R.id.tv_name);
            infoText=view.findViewById(R.id.tv_information);
            checkText=view.findViewById(R.id.tv_check);
            peopleText=view.findViewById(R.id.tv_people);
            shareText=view.findViewById(R.id.tv_share);
            collectionText=view.findViewById(R.id.tv_collection);
            moneyText=view.findViewById(R.id.tv_money);
            container=view.findViewById(R.id.container);
            unreadIcon=view.findViewById(R.id.iv_unread);
            avatar=view.findViewById(R.id.iv_avatar);
            multiSingleIcon=view.findViewById(R.id.iv_multi_single);
            refundIcon=view.findViewById(R.id.iv_refund);
            readIcon=view.findViewById(R.id.iv_read);
            merchantIcon=view.findViewById(R.id.iv_merchant);
        }
    }

    /**
     * The want-buy holder declares the same fields as the consult holder, looked up by the same
     * ids in the want-buy layout. Bind code therefore reads it the same way, apart from the fields
     * it skips.
     */
    public class WantBuyViewHolder extends RecyclerView.ViewHolder{

        TextView themeText;
        TextView timeText;
        TextView nameText;
        TextView infoText;
        TextView checkText; //浏览
        TextView peopleText;//参与的人
        TextView shareText;//分享的人
        TextView collectionText;//收藏的人
        TextView moneyText;
        RelativeLayout container;
        ImageView unreadIcon;
        RoundedImageView avatar;//头像
        ImageView multiSingleIcon;//状态图标
        ImageView refundIcon;//退款
        ImageView readIcon;//已读
        ImageView merchantIcon;//是否是商家

        /**
         * The want-buy layout is searched for the same ids as the consult layout. moneyText and
         * refundIcon are looked up here even though the want-buy bind never writes them.
         */
        public WantBuyViewHolder(View view ){
            super(view);
            themeText=view.findViewById(R.id.tv_theme);
            timeText=view.findViewById(R.id.tv_time);
            nameText=view.findViewById(R.id.tv_name);
            infoText=view.findViewById(R.id.tv_information);
            checkText=view.findViewById(R.id.tv_check);
            peopleText=view.findViewById(R.id.tv_people);
            shareText=view.findViewById(R.id.tv_share);
            collectionText=view.findViewById(R.id.tv_collection);
            moneyText=view.findViewById(R.id.tv_money);
            container=view.findViewById(R.id.container);
            unreadIcon=view.findViewById(R.id.iv_unread);
            avatar=view.findViewById(R.id.iv_avatar);
            multiSingleIcon=view.findViewById(R.id.iv_multi_single);
            refundIcon=view.findViewById(R.id.iv_refund);
            readIcon=view.findViewById(R.id.iv_read);
            merchantIcon=view.findViewById(R.id.iv_merchant);
        }
    }

    /**
     * The listener receives only the adapter position captured when the row was last bound. It
     * gets no view or entry, so the receiver has to read the list itself.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
