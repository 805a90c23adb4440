/*
 * Binds a list of search results of ten kinds into one RecyclerView, giving each kind its own row
 * layout and holder class. getItemViewType turns each bean's type string into one of ten int
 * codes. onCreateViewHolder inflates the layout for that code, and onBindViewHolder picks a branch
 * by the holder's class to fill in counts, badges, highlight icons and media. The count drawables
 * are decoded once in the constructor and shared by every row. Taps are reported as list positions
 * through ItemClickListener; short-video rows run their own login and navigation checks first and
 * report play starts through PlayListener.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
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
import com.mv2025.www.model.CaseNeedPhotoBean;
import com.mv2025.www.model.DiscoverySearchBean;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.activity.ArticleProvidePlanActivity;
import com.mv2025.www.ui.activity.TopicAnyAllActivity;
import com.mv2025.www.utils.CountFormatter;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.CenterAlignImageSpan;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

import moe.codeest.enviews.ENPlayView;

/**
 *发现 -  搜索adapter
 */
public class DiscoverySearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes. getItemViewType returns one of these and onCreateViewHolder compares
     * against the same fields, so the ten values must stay distinct. If two were equal, the first
     * matching branch in onCreateViewHolder would inflate both kinds, and onBindViewHolder, which
     * branches on holder class rather than on the data's type, would fill the wrong fields.
     */
    private int consultType = 1001;//咨询
    private int wantBuyType = 1002;//我要买
    private int projectType = 1003;//项目
    private int demandType = 1004;//需求
    private int articleType = 1005;//动态
    private int collegeType = 1006;//大学
    private int merchantType = 1007;//商户
    private int resumeType = 1008;//简历
    private int recruitmentType = 1009;//招聘
    private int videoType = 1010;//短视频

    /**
     * Used for inflation, colors, drawables and dimensions. The short-video click handler also
     * runs instanceof checks on it against host activity classes, so it has to be the hosting
     * screen itself for those checks to match.
     */
    private Context context;
    /**
     * Held by reference and not copied. getItemCount and onBindViewHolder both read this same
     * list, so a caller that adds, removes or replaces beans in it must notify the adapter for the
     * rows to follow.
     */
    private List<DiscoverySearchBean> items;
    /**
     * Receives the bound position on row taps for every kind of row. The click handlers call it
     * without a null check, so it must be set before the first tap.
     */
    public ItemClickListener itemClickListener;
    private RowListener rowListener;
    /**
     * Only short-video rows use it, and only after a null check, when the player's start icon is
     * clicked.
     */
    public PlayListener playListener;

    /**
     * Decodes every count icon once, so each bind only swaps references instead of loading
     * drawables per row. The resulting Drawable instances are shared by all rows that show them.
     */
    public DiscoverySearchAdapter(Context context, List<DiscoverySearchBean> items) {
        this.context = context;
        this.items = items;
        // Each pair is a normal and a selected icon. During binding the selected one is chosen
        // when the relevant per-viewer flag is true (read, answered, provided, collected, shared,
        // supported, delivered, joined), and the text color switches to the theme color at the
        // same time.
        collectIcon = context.getResources().getDrawable(R.mipmap.icon_collect_normal_small);
        collectIconSelected = context.getResources().getDrawable(R.mipmap.icon_collect_red_small);
        runningIcon = context.getResources().getDrawable(R.mipmap.icon_running);
        finishedIcon = context.getResources().getDrawable(R.mipmap.icon_finished);
        checkIcon = context.getResources().getDrawable(R.mipmap.icon_check_count);
        checkIconSelected = context.getResources().getDrawable(R.mipmap.icon_check_count_select);
        contactIcon = context.getResources().getDrawable(R.mipmap.icon_contact_count);
        contactIconSelected = context.getResources().getDrawable(R.mipmap.icon_contact_count_select);
        joinIcon = context.getResources().getDrawable(R.mipmap.icon_joiner);
        joinIconSelected = context.getResources().getDrawable(R.mipmap.icon_joiner_select);

        // A second group of pairs: like, share, delivery and comment. They are used the same
        // normal/selected way as the first group.
        likeIcon = context.getResources().getDrawable(R.mipmap.icon_like_normal_small);
        likeIconSelected = context.getResources().getDrawable(R.mipmap.icon_like_red_small);
        shareIcon = context.getResources().getDrawable(R.mipmap.icon_share_normal_small);
        shareIconSelected = context.getResources().getDrawable(R.mipmap.icon_share_red_small);
        deliveryIcon = context.getResources().getDrawable(R.mipmap.icon_delivery_normal_small);
        deliveryIconSelected = context.getResources().getDrawable(R.mipmap.icon_delivery_red_small);
        commentIcon = context.getResources().getDrawable(R.mipmap.icon_comment_count);
        commentIconSelected = context.getResources().getDrawable(R.mipmap.icon_comment_count_select);
    }

    public void setRowListener(RowListener rowListener) {
        this.rowListener = rowListener;
    }

    /**
     * Replaces any earlier listener. Rows bound before this call still reach the new listener,
     * because each click handler reads this field when the tap happens, not when the row was
     * bound.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Also read when the click happens, so a listener set after rows are bound still hears later
     * start-icon clicks.
     */
    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    @Override
    public int getItemCount() {
        // One row per bean, with no headers or footers, so adapter positions equal list indexes
        // everywhere in this adapter.
        return items.size();
    }


    /**
     * Maps the bean's type string to a view-type code by exact, case-sensitive match, checked in
     * the order shown. For example, "new_micro_article" returns 1005, which leads to item_article
     * and ArticleViewHolder. equals is called on getType(), so every bean's type must be non-null.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).getType().equals("consult")) {
            return consultType;
        } else if (items.get(position).getType().equals("want_buy")) {
            return wantBuyType;
        } else if (items.get(position).getType().equals("project")) {
            return projectType;
        } else if (items.get(position).getType().equals("demand")) {
            return demandType;
        } else if (items.get(position).getType().equals("new_micro_article")) {
            return articleType;
        } else if (items.get(position).getType().equals("college")) {
            return collegeType;
        } else if (items.get(position).getType().equals("merchant")) {
            return merchantType;
        } else if (items.get(position).getType().equals("resume")) {
            return resumeType;
        } else if (items.get(position).getType().equals("recruitment")) {
            return recruitmentType;
        } else if (items.get(position).getType().equals("short_video")) {
            return videoType;
        } else {
            return consultType;
        }
    }


    /**
     * Inflates the layout that matches the code from getItemViewType. Passing false keeps the new
     * view detached from viewGroup, because RecyclerView attaches it itself. getItemViewType only
     * returns the ten codes checked here, so the trailing null is reached only when some other
     * code is passed in.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == consultType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_consult_info_new, viewGroup, false);
            return new ConsultViewHolder(view);
        } else if (viewType == wantBuyType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_want_buy_info_new, viewGroup, false);
            return new WantBuyViewHolder(view);
        } else if (viewType == projectType) {
            // The project code uses the case layout and CaseViewHolder.
            View view = LayoutInflater.from(context).inflate(R.layout.item_case_info, viewGroup, false);
            return new CaseViewHolder(view);
        } else if (viewType == demandType) {
            // The demand code uses the need layout and NeedViewHolder.
            View view = LayoutInflater.from(context).inflate(R.layout.item_need_info, viewGroup, false);
            return new NeedViewHolder(view);
        } else if (viewType == articleType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_article, viewGroup, false);
            return new ArticleViewHolder(view);
        } else if (viewType == collegeType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_college, viewGroup, false);
            return new CollegeViewHolder(view);
        } else if (viewType == merchantType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_merchant, viewGroup, false);
            return new MerchantViewHolder(view);
        } else if (viewType == resumeType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_resume, viewGroup, false);
            return new ResumeViewHolder(view);
        } else if (viewType == recruitmentType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recruitment, viewGroup, false);
            return new RecruitmentViewHolder(view);
        } else if (viewType == videoType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_video, viewGroup, false);
            return new VideoViewHolder(view);
        }
        return null;
    }

    /**
     * Fills one row. The branch is chosen by holder class, which onCreateViewHolder tied to the
     * view-type code. Each visible attribute is set on both sides of its condition because holders
     * are recycled: a holder that last showed a merchant badge, a selected icon or an unread dot
     * for one bean must be reset for the next bean.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder,
                                 final int position) {
        // position is captured by the click handlers below. A tap therefore reports the index this
        // row had when it was last bound.
        final DiscoverySearchBean bean = items.get(position);
        if (viewHolder instanceof ConsultViewHolder) {//咨询
            ConsultViewHolder holder = (ConsultViewHolder) viewHolder;
            holder.theme.setText(bean.getTheme());
            holder.time.setText(TimeUtils.formatTime(bean.getCreate_time(), bean.getCurrent_time()));
            holder.name.setText(bean.getUser_name());
            // Merchants get the merchant badge and the merchant name on the information line.
            // Other users get their people_message text there instead.
            if (bean.isIs_merchant()) {
                holder.merchantIcon.setVisibility(View.VISIBLE);
                holder.information.setText(bean.getMerchant_name());
            } else {
                holder.merchantIcon.setVisibility(View.GONE);
                holder.information.setText(bean.getPeople_message());
            }
            if (bean.isIs_specialist()) {
                holder.expertIcon.setVisibility(View.VISIBLE);
            } else {
                holder.expertIcon.setVisibility(View.GONE);
            }
            // Counts above 9999 are shown in units of 万 (ten thousand). For example, 12345 becomes
            // 1.2345, which is passed to roundFloat with 1 and 4, and 万 is appended to the result.
            // 9999 prints as "9999", and 10000 takes the scaled path as 1.0. The same rule repeats
            // for every count in the consult, want-buy, project, demand, article, college and
            // merchant rows.
            if (bean.getCheck_count() > 9999) {
                holder.check.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getCheck_count() / 10000.0)) + "万");
            } else {
                holder.check.setText(bean.getCheck_count() + "");
            }
            // The viewed icon is highlighted only when the bean is marked read and the item does
            // not belong to the current user. A user's own posts therefore always show the plain
            // check icon and default color.
            if (bean.isIs_read() && !App.getInstance().isCurrentUser(bean.getUser_id())) {
                holder.check.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.check.setCompoundDrawablesWithIntrinsicBounds(checkIconSelected, null, null, null);
            } else {
                holder.check.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.check.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
            }

            if (bean.getPeople_count() > 9999) {
                holder.people.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getPeople_count() / 10000.0)) + "万");
            } else {
                holder.people.setText(bean.getPeople_count() + "");
            }
            // In consult rows the participant slot shows people_count, and is_answer selects the
            // highlighted join icon.
            if (bean.isIs_answer()) {
                holder.people.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.people.setCompoundDrawablesWithIntrinsicBounds(joinIconSelected, null, null, null);
            } else {
                holder.people.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.people.setCompoundDrawablesWithIntrinsicBounds(joinIcon, null, null, null);
            }

            // Collect and share follow the same two steps: the count text uses the 9999 rule, then
            // is_collect or is_share picks the icon and color.
            if (bean.getCollect_count() > 9999) {
                holder.collection.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getCollect_count() / 10000.0)) + "万");
            } else {
                holder.collection.setText(bean.getCollect_count() + "");
            }
            if (bean.isIs_collect()) {
                holder.collection.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.collection.setCompoundDrawablesWithIntrinsicBounds(collectIconSelected, null, null, null);
            } else {
                holder.collection.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.collection.setCompoundDrawablesWithIntrinsicBounds(collectIcon, null, null, null);
            }

            if (bean.getShare_count() > 9999) {
                holder.share.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getShare_count() / 10000.0)) + "万");
            } else {
                holder.share.setText(bean.getShare_count() + "");
            }
            if (bean.isIs_share()) {
                holder.share.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.share.setCompoundDrawablesWithIntrinsicBounds(shareIconSelected, null, null, null);
            } else {
                holder.share.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.share.setCompoundDrawablesWithIntrinsicBounds(shareIcon, null, null, null);
            }

            // Two flags give four icon states. is_close picks the plain or the running variant,
            // and is_single picks single or multi. The bonus text is the same in all four cases;
            // only its color changes, with the default color when closed and the theme color while
            // open. For example, an open single item gets icon_single_running and theme-colored
            // "N币".
            if (bean.isIs_close()) {
                if (!bean.isIs_single()) {
                    holder.money.setText(bean.getBonus() + "币");
                    holder.money.setTextColor(context.getResources().getColor(R.color.text_default_color));
                    holder.multiSingleIcon.setBackgroundResource(R.mipmap.icon_multi);
                } else {
                    holder.money.setText(bean.getBonus() + "币");
                    holder.money.setTextColor(context.getResources().getColor(R.color.text_default_color));
                    holder.multiSingleIcon.setBackgroundResource(R.mipmap.icon_single);
                }
            } else {
                if (!bean.isIs_single()) {
                    holder.money.setText(bean.getBonus() + "币");
                    holder.money.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                    holder.multiSingleIcon.setBackgroundResource(R.mipmap.icon_multi_running);
                } else {
                    holder.money.setText(bean.getBonus() + "币");
                    holder.money.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                    holder.multiSingleIcon.setBackgroundResource(R.mipmap.icon_single_running);
                }
            }


            ImageLoader2.with(holder.avatar).load(bean.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());

            // A new listener is set on each bind, replacing the one left by this holder's previous
            // row.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position);
                }
            });

            if (bean.isHave_unread()) {//是否有消息，有展示小蓝点
                holder.unreadIcon.setVisibility(View.VISIBLE);
            } else {
                holder.unreadIcon.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof WantBuyViewHolder) { //我要买
            // Want-buy rows bind the same fields and flags as consult rows, except that no bonus
            // text is shown.
            WantBuyViewHolder holder = (WantBuyViewHolder) viewHolder;
            holder.theme.setText(bean.getTheme());
            holder.time.setText(TimeUtils.formatTime(bean.getCreate_time(), bean.getCurrent_time()));
            holder.name.setText(bean.getUser_name());
            if (bean.isIs_merchant()) {
                holder.merchantIcon.setVisibility(View.VISIBLE);
                holder.information.setText(bean.getMerchant_name());
            } else {
                holder.merchantIcon.setVisibility(View.GONE);
                holder.information.setText(bean.getPeople_message());
            }
            if (bean.isIs_specialist()) {
                holder.expertIcon.setVisibility(View.VISIBLE);
            } else {
                holder.expertIcon.setVisibility(View.GONE);
            }
            if (bean.getCheck_count() > 9999) {
                holder.check.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getCheck_count() / 10000.0)) + "万");
            } else {
                holder.check.setText(bean.getCheck_count() + "");
            }

            if (bean.isIs_read() && !App.getInstance().isCurrentUser(bean.getUser_id())) {
                holder.check.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.check.setCompoundDrawablesWithIntrinsicBounds(checkIconSelected, null, null, null);
            } else {
                holder.check.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.check.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
            }

            if (bean.getPeople_count() > 9999) {
                holder.people.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getPeople_count() / 10000.0)) + "万");
            } else {
                holder.people.setText(bean.getPeople_count() + "");
            }
            if (bean.isIs_answer()) {
                holder.people.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.people.setCompoundDrawablesWithIntrinsicBounds(joinIconSelected, null, null, null);
            } else {
                holder.people.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.people.setCompoundDrawablesWithIntrinsicBounds(joinIcon, null, null, null);
            }

            if (bean.getCollect_count() > 9999) {
                holder.collection.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getCollect_count() / 10000.0)) + "万");
            } else {
                holder.collection.setText(bean.getCollect_count() + "");
            }
            if (bean.isIs_collect()) {
                holder.collection.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.collection.setCompoundDrawablesWithIntrinsicBounds(collectIconSelected, null, null, null);
            } else {
                holder.collection.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.collection.setCompoundDrawablesWithIntrinsicBounds(collectIcon, null, null, null);
            }

            if (bean.getShare_count() > 9999) {
                holder.share.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getShare_count() / 10000.0)) + "万");
            } else {
                holder.share.setText(bean.getShare_count() + "");
            }
            if (bean.isIs_share()) {
                holder.share.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.share.setCompoundDrawablesWithIntrinsicBounds(shareIconSelected, null, null, null);
            } else {
                holder.share.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.share.setCompoundDrawablesWithIntrinsicBounds(shareIcon, null, null, null);
            }
            // Only the icon reflects state here. Closed items get icon_multi or icon_single, and
            // open items get the running variants.
            if (bean.isIs_close()) {
                if (!bean.isIs_single()) {
                    holder.multiSingleIcon.setBackgroundResource(R.mipmap.icon_multi);
                } else {
                    holder.multiSingleIcon.setBackgroundResource(R.mipmap.icon_single);
                }
            } else {
                if (!bean.isIs_single()) {
                    holder.multiSingleIcon.setBackgroundResource(R.mipmap.icon_multi_running);
                } else {
                    holder.multiSingleIcon.setBackgroundResource(R.mipmap.icon_single_running);
                }
            }


            ImageLoader2.with(holder.avatar).load(bean.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position);
                }
            });

            if (bean.isHave_unread()) {
                holder.unreadIcon.setVisibility(View.VISIBLE);
            } else {
                holder.unreadIcon.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof CaseViewHolder) { //项目
            // Project rows show a support (like) count in place of participants, and add a cover
            // taken from the first attached image.
            CaseViewHolder holder = (CaseViewHolder) viewHolder;
            ImageLoader2.with(holder.avatar).load(bean.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
            holder.name.setText(bean.getUser_name());
            holder.time.setText(TimeUtils.formatTime(bean.getCreate_time(), bean.getCurrent_time()));
            holder.theme.setText(bean.getTheme());
            if (bean.isIs_merchant()) {
                holder.merchantIcon.setVisibility(View.VISIBLE);
                holder.information.setText(bean.getMerchant_name());
            } else {
                holder.merchantIcon.setVisibility(View.GONE);
                holder.information.setText(bean.getPeople_message());
            }
            if (bean.isIs_specialist()) {
                holder.expertIcon.setVisibility(View.VISIBLE);
            } else {
                holder.expertIcon.setVisibility(View.GONE);
            }
            if (bean.getCheck_count() > 9999) {
                holder.check.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getCheck_count() / 10000.0)) + "万");
            } else {
                holder.check.setText(bean.getCheck_count() + "");
            }

            if (bean.isIs_read() && !App.getInstance().isCurrentUser(bean.getUser_id())) {
                holder.check.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.check.setCompoundDrawablesWithIntrinsicBounds(checkIconSelected, null, null, null);
            } else {
                holder.check.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.check.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
            }

            // Support uses the like icon pair, and is_support selects the red variant.
            if (bean.getSupport_count() > 9999) {
                holder.support.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getSupport_count() / 10000.0)) + "万");
            } else {
                holder.support.setText(bean.getSupport_count() + "");
            }
            if (bean.isIs_support()) {
                holder.support.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.support.setCompoundDrawablesWithIntrinsicBounds(likeIconSelected, null, null, null);
            } else {
                holder.support.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.support.setCompoundDrawablesWithIntrinsicBounds(likeIcon, null, null, null);
            }

            if (bean.getCollect_count() > 9999) {
                holder.collection.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getCollect_count() / 10000.0)) + "万");
            } else {
                holder.collection.setText(bean.getCollect_count() + "");
            }
            if (bean.isIs_collect()) {
                holder.collection.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.collection.setCompoundDrawablesWithIntrinsicBounds(collectIconSelected, null, null, null);
            } else {
                holder.collection.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.collection.setCompoundDrawablesWithIntrinsicBounds(collectIcon, null, null, null);
            }

            if (bean.getShare_count() > 9999) {
                holder.share.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getShare_count() / 10000.0)) + "万");
            } else {
                holder.share.setText(bean.getShare_count() + "");
            }
            if (bean.isIs_share()) {
                holder.share.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.share.setCompoundDrawablesWithIntrinsicBounds(shareIconSelected, null, null, null);
            } else {
                holder.share.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.share.setCompoundDrawablesWithIntrinsicBounds(shareIcon, null, null, null);
            }

            // isEmpty is called directly here, so image_list must be non-null for project beans.
            // An empty list hides the whole cover area. Otherwise only the first entry is used,
            // and its thumbnail loads with the video placeholder options.
            List<CaseNeedPhotoBean> imageList = bean.getImage_list();
            if (imageList.isEmpty()) {
                holder.coverLayout.setVisibility(View.GONE);
            } else {
                holder.coverLayout.setVisibility(View.VISIBLE);
                ImageLoader2.with(holder.cover).load(imageList.get(0).getThumbnail_url(), App.getInstance().getImageOptions().getVideoPlaceholderOptions());
                // The play overlay shows for any first entry whose type is not exactly "image",
                // including a null type, because TextUtils.equals treats null as unequal to
                // "image".
                if (TextUtils.equals("image", imageList.get(0).getType())) {
                    holder.playView.setVisibility(View.GONE);
                } else {
                    holder.playView.setVisibility(View.VISIBLE);
                }
            }

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position);
                }
            });

            if (bean.isHave_unread()) {
                holder.unreadIcon.setVisibility(View.VISIBLE);
            } else {
                holder.unreadIcon.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof NeedViewHolder) { //需求
            // Demand rows show a budget on the money line and the provider count in the people
            // slot.
            NeedViewHolder holder = (NeedViewHolder) viewHolder;
            ImageLoader2.with(holder.avatar).load(bean.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
            holder.name.setText(bean.getUser_name());
            holder.time.setText(TimeUtils.formatTime(bean.getCreate_time(), bean.getCurrent_time()));
            holder.theme.setText(bean.getTheme());
            if (bean.isIs_merchant()) {
                holder.merchantIcon.setVisibility(View.VISIBLE);
                holder.information.setText(bean.getMerchant_name());
            } else {
                holder.merchantIcon.setVisibility(View.GONE);
                holder.information.setText(bean.getPeople_message());
            }
            if (bean.isIs_specialist()) {
                holder.expertIcon.setVisibility(View.VISIBLE);
            } else {
                holder.expertIcon.setVisibility(View.GONE);
            }
            // The price string is parsed as a whole number. A null, blank or non-integer value
            // such as "12.5" throws NumberFormatException, and price stays 0. The budget is then
            // shown in 万: "250000" becomes 25.0, which is passed to roundDouble with 1 and 4,
            // while "abc" gives 0.0.
            long price = 0L;
            try {
                price = Long.parseLong(bean.getPrice());
            } catch (NumberFormatException e) {
                //价格无法解析时按0显示
            }
            holder.money.setText("项目预算：" + NumberUtils.roundDouble(1, 4, price / 10000.0) + "万");

            if (bean.getCheck_count() > 9999) {
                holder.check.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getCheck_count() / 10000.0)) + "万");
            } else {
                holder.check.setText(bean.getCheck_count() + "");
            }
            if (bean.isIs_read() && !App.getInstance().isCurrentUser(bean.getUser_id())) {
                holder.check.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.check.setCompoundDrawablesWithIntrinsicBounds(checkIconSelected, null, null, null);
            } else {
                holder.check.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.check.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
            }

            // In demand rows the people field counts providers, and is_provide selects the
            // highlighted join icon.
            if (bean.getProvide_count() > 9999) {
                holder.people.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getProvide_count() / 10000.0)) + "万");
            } else {
                holder.people.setText(bean.getProvide_count() + "");
            }
            if (bean.isIs_provide()) {
                holder.people.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.people.setCompoundDrawablesWithIntrinsicBounds(joinIconSelected, null, null, null);
            } else {
                holder.people.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.people.setCompoundDrawablesWithIntrinsicBounds(joinIcon, null, null, null);
            }

            if (bean.getCollect_count() > 9999) {
                holder.collection.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getCollect_count() / 10000.0)) + "万");
            } else {
                holder.collection.setText(bean.getCollect_count() + "");
            }
            if (bean.isIs_collect()) {
                holder.collection.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.collection.setCompoundDrawablesWithIntrinsicBounds(collectIconSelected, null, null, null);
            } else {
                holder.collection.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.collection.setCompoundDrawablesWithIntrinsicBounds(collectIcon, null, null, null);
            }

            if (bean.getShare_count() > 9999) {
                holder.share.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getShare_count() / 10000.0)) + "万");
            } else {
                holder.share.setText(bean.getShare_count() + "");
            }
            if (bean.isIs_share()) {
                holder.share.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.share.setCompoundDrawablesWithIntrinsicBounds(shareIconSelected, null, null, null);
            } else {
                holder.share.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.share.setCompoundDrawablesWithIntrinsicBounds(shareIcon, null, null, null);
            }

            // The same cover rule as project rows applies: image_list must be non-null, an empty
            // list hides the cover, and the play overlay appears unless the first entry's type is
            // "image".
            List<CaseNeedPhotoBean> imageList = bean.getImage_list();
            if (imageList.isEmpty()) {
                holder.coverLayout.setVisibility(View.GONE);
            } else {
                holder.coverLayout.setVisibility(View.VISIBLE);
                ImageLoader2.with(holder.cover).load(imageList.get(0).getThumbnail_url(), App.getInstance().getImageOptions().getVideoPlaceholderOptions());
                if (TextUtils.equals("image", imageList.get(0).getType())) {
                    holder.playView.setVisibility(View.GONE);
                } else {
                    holder.playView.setVisibility(View.VISIBLE);
                }
            }

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position);
                }
            });

            // The budget text was set earlier, so only its style changes here. Closed demands get
            // the hint color and the finished icon; open ones get the orange color and the running
            // icon.
            if (bean.isIs_close()) {
                holder.money.setTextColor(context.getResources().getColor(R.color.text_hint_color));
                holder.money.setCompoundDrawablesWithIntrinsicBounds(finishedIcon, null, null, null);
            } else {
                holder.money.setTextColor(context.getResources().getColor(R.color.orange_text_color));
                holder.money.setCompoundDrawablesWithIntrinsicBounds(runningIcon, null, null, null);
            }

            if (bean.isHave_unread()) {
                holder.unreadIcon.setVisibility(View.VISIBLE);
            } else {
                holder.unreadIcon.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof ArticleViewHolder) { //动态
            // holder is final because the video callbacks built below read it after this bind
            // returns.
            final ArticleViewHolder holder = (ArticleViewHolder) viewHolder;
            ImageLoader2.with(holder.avatar).load(bean.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
            holder.theme.setText(bean.getTheme());
            holder.time.setText(TimeUtils.formatTime(bean.getCreate_time(), bean.getCurrent_time()));
            holder.name.setText(bean.getUser_name());
            // Here a null list and an empty list both hide the cover area. When there are items,
            // only the first one decides between a still cover and an inline player.
            List<CaseNeedPhotoBean> imageList = bean.getImage_list();
            if (imageList != null && !imageList.isEmpty()) {
                holder.coverLayout.setVisibility(View.VISIBLE);
                // Image entries show the ImageView cover and hide the player. Any other type hides
                // the cover and builds the inline player from the same entry's thumbnail and
                // video_url.
                if (TextUtils.equals("image", imageList.get(0).getType())) {
                    holder.cover.setVisibility(View.VISIBLE);
                    holder.videoPlayer.setVisibility(View.GONE);
                    ImageLoader2.with(holder.cover).load(imageList.get(0).getThumbnail_url(), App.getInstance().getImageOptions().getVideoPlaceholderOptions());
                } else {
                    holder.cover.setVisibility(View.GONE);
                    holder.videoPlayer.setVisibility(View.VISIBLE);
                    // The thumbnail ImageView belongs to the holder and is handed to the player as
                    // its cover on each bind. CENTER_CROP fills the cover area without empty
                    // bands.
                    holder.thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader2.with(holder.thumbImage).load(imageList.get(0).getThumbnail_url(), App.getInstance().getImageOptions().getVideoPlaceholderOptions());
                    //封面图复用前先从原父布局移除
                    if (holder.thumbImage.getParent() != null) {
                        ((ViewGroup) holder.thumbImage.getParent()).removeView(holder.thumbImage);
                    }
                    // The builder is kept per holder, so each bind overwrites the previous row's
                    // url, thumbnail and callback before build applies them to this holder's
                    // player. The shared tag and this row's index are passed so the player can be
                    // matched to the row. The thumbnail is detached from any earlier parent first
                    // because an Android View that already has a parent cannot be added to another
                    // one; doing so throws IllegalStateException.
                    holder.optionBuilder.setIsTouchWiget(true).setThumbImageView(holder.thumbImage)
                            .setUrl(bean.getImage_list().get(0).getVideo_url())
                            .setCacheWithPlay(false).setRotateViewAuto(true).setLockLand(true)
                            .setPlayTag("RecyclerView2List").setShowFullAnimation(true).setNeedLockFull(true)
                            .setPlayPosition(position).setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                        // Once playback is prepared outside fullscreen, mute is switched off on
                        // the video manager instance that all players share.
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            if (!holder.videoPlayer.isIfCurrentIsFullscreen()) {
                                com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
                            }
                        }

                        // This only defers to the base callback. Article rows do not report play
                        // starts to playListener, unlike short-video rows.
                        @Override
                        public void onClickStartIcon(String url, Object... objects) {
                            super.onClickStartIcon(url, objects);
                        }

                        // Leaving fullscreen and entering it both switch mute off, so sound stays
                        // on in whichever view the video is shown.
                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
                            // The callback's first extra argument is read as the title string and
                            // placed on the fullscreen player's title view. The cast needs that
                            // argument to be a String.
                            holder.videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }

                        @Override
                        public void onClickResume(String url, Object... objects) {
                            super.onClickResume(url, objects);
                        }
                    }).build(holder.videoPlayer);
                }
            } else {
                holder.coverLayout.setVisibility(View.GONE);
            }
            // For merchants the information line shows the merchant name plus a member icon chosen
            // by vip_state. 0 gives the gray icon, 1 and 2 give the colored icon, and any other
            // value gives the plain name.
            if (bean.isIs_merchant()) {
                holder.merchantIcon.setVisibility(View.VISIBLE);
                //名称后追加会员图标
                switch (bean.getVip_state()) {
                    case 0: {
                        // A trailing space is appended so the image span has one character to
                        // replace. For a three-letter name the text has length 4, and the span
                        // covers index 3 to 4. The bounds come from dimension resources (left x4,
                        // top 0, right x24, bottom y20), which sets the icon's size and its gap
                        // from the name.
                        String merchantName = bean.getMerchant_name() + " ";
                        SpannableString spannableString = new SpannableString(merchantName);
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.vip_merchant_small_gray_icon);
                        drawable.setBounds(context.getResources().getDimensionPixelSize(R.dimen.x4), 0,
                                context.getResources().getDimensionPixelSize(R.dimen.x24),
                                context.getResources().getDimensionPixelSize(R.dimen.y20));
                        spannableString.setSpan(new CenterAlignImageSpan(drawable), spannableString.length() - 1,
                                spannableString.length(), 33);
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(spannableString);
                        holder.information.setText(builder);
                        break;
                    }
                    // 1 and 2 are drawn the same way, with the colored member icon.
                    case 1:
                    case 2: {
                        String merchantName = bean.getMerchant_name() + " ";
                        SpannableString spannableString = new SpannableString(merchantName);
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.vip_merchant_small_icon);
                        drawable.setBounds(context.getResources().getDimensionPixelSize(R.dimen.x4), 0,
                                context.getResources().getDimensionPixelSize(R.dimen.x24),
                                context.getResources().getDimensionPixelSize(R.dimen.y20));
                        spannableString.setSpan(new CenterAlignImageSpan(drawable), spannableString.length() - 1,
                                spannableString.length(), 33);
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(spannableString);
                        holder.information.setText(builder);
                        break;
                    }
                    // Other vip_state values show the merchant name with no icon.
                    default:
                        holder.information.setText(bean.getMerchant_name());
                        break;
                }
            } else {
                holder.merchantIcon.setVisibility(View.GONE);
                holder.information.setText(bean.getPeople_message());
            }
            if (bean.isIs_specialist()) {
                holder.expertIcon.setVisibility(View.VISIBLE);
            } else {
                holder.expertIcon.setVisibility(View.GONE);
            }
            if (bean.getCheck_count() > 9999) {
                holder.check.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getCheck_count() / 10000.0)) + "万");
            } else {
                holder.check.setText(bean.getCheck_count() + "");
            }
            if (bean.isIs_read() && !App.getInstance().isCurrentUser(bean.getUser_id())) {
                holder.check.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.check.setCompoundDrawablesWithIntrinsicBounds(checkIconSelected, null, null, null);
            } else {
                holder.check.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.check.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
            }

            // Article types "2" and "3" show the provider count in the people slot and hide the
            // support slot. Every other id, including unknown ones, shows the support count
            // instead. equals is called on getArticle_type_id(), so the id must be non-null.
            if (!bean.getArticle_type_id().equals("2") && !bean.getArticle_type_id().equals("3")) {
                holder.peopleLayout.setVisibility(View.GONE);
                holder.supportLayout.setVisibility(View.VISIBLE);
                if (bean.getSupport_count() > 9999) {
                    holder.support.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getSupport_count() / 10000.0)) + "万");
                } else {
                    holder.support.setText(bean.getSupport_count() + "");
                }
                if (bean.isIs_support()) {
                    holder.support.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                    holder.support.setCompoundDrawablesWithIntrinsicBounds(likeIconSelected, null, null, null);
                } else {
                    holder.support.setTextColor(context.getResources().getColor(R.color.text_default_color));
                    holder.support.setCompoundDrawablesWithIntrinsicBounds(likeIcon, null, null, null);
                }
            } else {
                holder.peopleLayout.setVisibility(View.VISIBLE);
                holder.supportLayout.setVisibility(View.GONE);
                if (bean.getProvide_count() > 9999) {
                    holder.people.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getProvide_count() / 10000.0)) + "万");
                } else {
                    holder.people.setText(bean.getProvide_count() + "");
                }
                if (bean.isIs_provide()) {
                    holder.people.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                    holder.people.setCompoundDrawablesWithIntrinsicBounds(joinIconSelected, null, null, null);
                } else {
                    holder.people.setTextColor(context.getResources().getColor(R.color.text_default_color));
                    holder.people.setCompoundDrawablesWithIntrinsicBounds(joinIcon, null, null, null);
                }
            }

            if (bean.getCollect_count() > 9999) {
                holder.collection.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getCollect_count() / 10000.0)) + "万");
            } else {
                holder.collection.setText(bean.getCollect_count() + "");
            }
            if (bean.isIs_collect()) {
                holder.collection.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.collection.setCompoundDrawablesWithIntrinsicBounds(collectIconSelected, null, null, null);
            } else {
                holder.collection.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.collection.setCompoundDrawablesWithIntrinsicBounds(collectIcon, null, null, null);
            }

            if (bean.getShare_count() > 9999) {
                holder.share.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getShare_count() / 10000.0)) + "万");
            } else {
                holder.share.setText(bean.getShare_count() + "");
            }
            if (bean.isIs_share()) {
                holder.share.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.share.setCompoundDrawablesWithIntrinsicBounds(shareIconSelected, null, null, null);
            } else {
                holder.share.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.share.setCompoundDrawablesWithIntrinsicBounds(shareIcon, null, null, null);
            }

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position);
                }
            });

            if (bean.isHave_unread()) {
                holder.unreadIcon.setVisibility(View.VISIBLE);
            } else {
                holder.unreadIcon.setVisibility(View.GONE);
            }

            // Only type "2" shows the budget line. It uses the same parse-or-zero rule and the
            // same closed/open colors and icons as demand rows. All other types hide the money
            // view.
            if (bean.getArticle_type_id().equals("2")) {
                holder.money.setVisibility(View.VISIBLE);
                long price = 0L;
                try {
                    price = Long.parseLong(bean.getPrice());
                } catch (NumberFormatException e) {
                    //价格无法解析时按0显示
                }
                holder.money.setText("项目预算：" + NumberUtils.roundDouble(1, 4, price / 10000.0) + "万");
                if (bean.isIs_close()) {
                    holder.money.setTextColor(context.getResources().getColor(R.color.text_hint_color));
                    holder.money.setCompoundDrawablesWithIntrinsicBounds(finishedIcon, null, null, null);
                } else {
                    holder.money.setTextColor(context.getResources().getColor(R.color.orange_text_color));
                    holder.money.setCompoundDrawablesWithIntrinsicBounds(runningIcon, null, null, null);
                }
            } else {
                holder.money.setVisibility(View.GONE);
            }

            // The type label follows the id: 1 case, 2 demand, 3 consult, 4 resource, 5 article.
            // These appear as 案例, 需求, 咨询, 资源 and 文章.
            if (bean.getArticle_type_id().equals("1")) {
                holder.type.setText("案例");
            } else if (bean.getArticle_type_id().equals("2")) {
                holder.type.setText("需求");
            } else if (bean.getArticle_type_id().equals("3")) {
                holder.type.setText("咨询");
            } else if (bean.getArticle_type_id().equals("4")) {
                holder.type.setText("资源");
            } else if (bean.getArticle_type_id().equals("5")) {
                holder.type.setText("文章");
            }
        } else if (viewHolder instanceof CollegeViewHolder) { //大学
            // College rows show a still cover with a play overlay, like project rows, but here a
            // null image list is allowed and hides the cover.
            CollegeViewHolder holder = (CollegeViewHolder) viewHolder;
            ImageLoader2.with(holder.avatar).load(bean.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
            holder.theme.setText(bean.getTheme());
            holder.time.setText(TimeUtils.formatTime(bean.getCreate_time(), bean.getCurrent_time()));
            holder.name.setText(bean.getUser_name());
            List<CaseNeedPhotoBean> imageList = bean.getImage_list();
            if (imageList != null && !imageList.isEmpty()) {
                holder.coverLayout.setVisibility(View.VISIBLE);
                ImageLoader2.with(holder.cover).load(imageList.get(0).getThumbnail_url(), App.getInstance().getImageOptions().getVideoPlaceholderOptions());
                if (TextUtils.equals("image", imageList.get(0).getType())) {
                    holder.playView.setVisibility(View.GONE);
                } else {
                    holder.playView.setVisibility(View.VISIBLE);
                }
            } else {
                holder.coverLayout.setVisibility(View.GONE);
            }
            if (bean.isIs_merchant()) {
                holder.merchantIcon.setVisibility(View.VISIBLE);
                holder.information.setText(bean.getMerchant_name());
            } else {
                holder.merchantIcon.setVisibility(View.GONE);
                holder.information.setText(bean.getPeople_message());
            }
            if (bean.isIs_specialist()) {
                holder.expertIcon.setVisibility(View.VISIBLE);
            } else {
                holder.expertIcon.setVisibility(View.GONE);
            }
            if (bean.getCheck_count() > 9999) {
                holder.check.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getCheck_count() / 10000.0)) + "万");
            } else {
                holder.check.setText(bean.getCheck_count() + "");
            }
            if (bean.isIs_read() && !App.getInstance().isCurrentUser(bean.getUser_id())) {
                holder.check.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.check.setCompoundDrawablesWithIntrinsicBounds(checkIconSelected, null, null, null);
            } else {
                holder.check.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.check.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
            }

            if (bean.getSupport_count() > 9999) {
                holder.support.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getSupport_count() / 10000.0)) + "万");
            } else {
                holder.support.setText(bean.getSupport_count() + "");
            }
            if (bean.isIs_support()) {
                holder.support.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.support.setCompoundDrawablesWithIntrinsicBounds(likeIconSelected, null, null, null);
            } else {
                holder.support.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.support.setCompoundDrawablesWithIntrinsicBounds(likeIcon, null, null, null);
            }

            if (bean.getCollect_count() > 9999) {
                holder.collection.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getCollect_count() / 10000.0)) + "万");
            } else {
                holder.collection.setText(bean.getCollect_count() + "");
            }
            if (bean.isIs_collect()) {
                holder.collection.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.collection.setCompoundDrawablesWithIntrinsicBounds(collectIconSelected, null, null, null);
            } else {
                holder.collection.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.collection.setCompoundDrawablesWithIntrinsicBounds(collectIcon, null, null, null);
            }

            if (bean.getShare_count() > 9999) {
                holder.share.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getShare_count() / 10000.0)) + "万");
            } else {
                holder.share.setText(bean.getShare_count() + "");
            }
            if (bean.isIs_share()) {
                holder.share.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.share.setCompoundDrawablesWithIntrinsicBounds(shareIconSelected, null, null, null);
            } else {
                holder.share.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.share.setCompoundDrawablesWithIntrinsicBounds(shareIcon, null, null, null);
            }

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position);
                }
            });

            if (bean.isHave_unread()) {
                holder.unreadIcon.setVisibility(View.VISIBLE);
            } else {
                holder.unreadIcon.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof MerchantViewHolder) { //商户
            // Merchant rows describe the merchant itself. They show a logo instead of the user
            // avatar, the name with a member icon, an audit badge and a description, and use their
            // own set of count flags.
            MerchantViewHolder holder = (MerchantViewHolder) viewHolder;
            //名称后追加会员图标
            switch (bean.getVip_state()) {
                // vip_state -1 shows the bare name. 0 and 1/2 append the gray or colored member
                // icon as in other rows, but with the larger x8, x32 and y24 dimensions used for
                // the name text here.
                case -1:
                    holder.name.setText(bean.getMerchant_name());
                    break;
                case 0: {
                    String merchantName = bean.getMerchant_name() + " ";
                    SpannableString spannableString = new SpannableString(merchantName);
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.vip_merchant_small_gray_icon);
                    drawable.setBounds(context.getResources().getDimensionPixelSize(R.dimen.x8), 0,
                            context.getResources().getDimensionPixelSize(R.dimen.x32),
                            context.getResources().getDimensionPixelSize(R.dimen.y24));
                    spannableString.setSpan(new CenterAlignImageSpan(drawable), spannableString.length() - 1,
                            spannableString.length(), 33);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(spannableString);
                    holder.name.setText(builder);
                    break;
                }
                case 1:
                case 2: {
                    String merchantName = bean.getMerchant_name() + " ";
                    SpannableString spannableString = new SpannableString(merchantName);
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.vip_merchant_small_icon);
                    drawable.setBounds(context.getResources().getDimensionPixelSize(R.dimen.x8), 0,
                            context.getResources().getDimensionPixelSize(R.dimen.x32),
                            context.getResources().getDimensionPixelSize(R.dimen.y24));
                    spannableString.setSpan(new CenterAlignImageSpan(drawable), spannableString.length() - 1,
                            spannableString.length(), 33);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(spannableString);
                    holder.name.setText(builder);
                    break;
                }
                default:
                    break;
            }
            // The logo loads with the same default-avatar options as user avatars.
            ImageLoader2.with(holder.avatar).load(bean.getLogo_image(), App.getInstance().getImageOptions().getDefaultAvatarOptions());

            if (bean.getCheck_count() > 9999) {
                holder.check.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getCheck_count() / 10000.0)) + "万");
            } else {
                holder.check.setText(bean.getCheck_count() + "");
            }
            // Merchant beans use isCheck, isSupport, isCollect and isShare for highlighting, not
            // the is_ flags used by other kinds. The check highlight here does not exclude the
            // current user's own items.
            if (bean.isCheck()) {
                holder.check.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.check.setCompoundDrawablesWithIntrinsicBounds(checkIconSelected, null, null, null);
            } else {
                holder.check.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.check.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
            }

            if (bean.getSupport_count() > 9999) {
                holder.support.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getSupport_count() / 10000.0)) + "万");
            } else {
                holder.support.setText(bean.getSupport_count() + "");
            }
            if (bean.isSupport()) {
                holder.support.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.support.setCompoundDrawablesWithIntrinsicBounds(likeIconSelected, null, null, null);
            } else {
                holder.support.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.support.setCompoundDrawablesWithIntrinsicBounds(likeIcon, null, null, null);
            }

            if (bean.getCollect_count() > 9999) {
                holder.collection.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getCollect_count() / 10000.0)) + "万");
            } else {
                holder.collection.setText(bean.getCollect_count() + "");
            }
            if (bean.isCollect()) {
                holder.collection.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.collection.setCompoundDrawablesWithIntrinsicBounds(collectIconSelected, null, null, null);
            } else {
                holder.collection.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.collection.setCompoundDrawablesWithIntrinsicBounds(collectIcon, null, null, null);
            }

            if (bean.getShare_count() > 9999) {
                holder.share.setText(NumberUtils.roundFloat(1, 4, (float) (bean.getShare_count() / 10000.0)) + "万");
            } else {
                holder.share.setText(bean.getShare_count() + "");
            }
            if (bean.isShare()) {
                holder.share.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.share.setCompoundDrawablesWithIntrinsicBounds(shareIconSelected, null, null, null);
            } else {
                holder.share.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.share.setCompoundDrawablesWithIntrinsicBounds(shareIcon, null, null, null);
            }

            // The audit badge is visible only when is_audit is true.
            if (bean.isIs_audit()) {
                holder.auditIcon.setVisibility(View.VISIBLE);
            } else {
                holder.auditIcon.setVisibility(View.GONE);
            }
            // The description goes straight into the intro view. Merchant rows have no time line,
            // expert badge or unread dot.
            holder.intro.setText(bean.getDescribe());
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position);
                }
            });
        } else if (viewHolder instanceof ResumeViewHolder) { //简历
            // Resume rows show the expected position, address, experience, education, work type
            // and salary, then counts through CountFormatter.
            ResumeViewHolder holder = (ResumeViewHolder) viewHolder;
            ImageLoader2.with(holder.avatar).load(bean.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
            holder.position.setText(bean.getExpected_position());
            holder.time.setText(TimeUtils.formatTime(bean.getCreate_time(), bean.getCurrent_time()));
            holder.name.setText(bean.getUser_name());
            // A null or empty address (by StringUtils.isEmpty) and the literal "暂无" both show
            // "暂无地址". Any other address is shown as given.
            holder.address.setText(!StringUtils.isEmpty(bean.getAddress()) && !bean.getAddress().equals("暂无")
                    ? bean.getAddress() : "暂无地址");
            holder.experience.setText(bean.getWorkday());
            holder.education.setText(bean.getEducation_background());
            holder.category.setText(bean.getWork_type());
            // The owner of a non-public resume sees a hidden label in the hint color in place of
            // the salary. Other viewers, and the owner of a public resume, see the salary. "面议" is
            // shown unchanged, and anything else gets a per-month suffix, so "8000" becomes
            // "8000/月". getSalary must be non-null for the equals call.
            if (!bean.isIs_public() && App.getInstance().isCurrentUser(bean.getUser_id())) {
                holder.salary.setText("已隐藏简历");
                holder.salary.setTextColor(context.getResources().getColor(R.color.text_hint_color));
            } else {
                holder.salary.setText(bean.getSalary().equals("面议") ? "面议"
                        : String.format("%s/月", bean.getSalary()));
                holder.salary.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            }
            // Resume rows only toggle the merchant badge; no merchant name is written here.
            if (bean.isIs_merchant()) {
                holder.merchantIcon.setVisibility(View.VISIBLE);
            } else {
                holder.merchantIcon.setVisibility(View.GONE);
            }
            if (bean.isIs_specialist()) {
                holder.expertIcon.setVisibility(View.VISIBLE);
            } else {
                holder.expertIcon.setVisibility(View.GONE);
            }

            // Resume, recruitment and video view counts go through CountFormatter instead of the
            // inline 9999 rule, so their text depends on that formatter alone.
            holder.check.setText(CountFormatter.format(bean.getCheck_count()));
            if (bean.isIs_read() && !App.getInstance().isCurrentUser(bean.getUser_id())) {
                holder.check.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.check.setCompoundDrawablesWithIntrinsicBounds(checkIconSelected, null, null, null);
            } else {
                holder.check.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.check.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
            }

            // The delivery slot shows delivery_count, and is_delivery picks the red delivery icon.
            holder.delivery.setText(CountFormatter.format(bean.getDelivery_count()));
            if (bean.isIs_delivery()) {
                holder.delivery.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.delivery.setCompoundDrawablesWithIntrinsicBounds(deliveryIconSelected, null, null, null);
            } else {
                holder.delivery.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.delivery.setCompoundDrawablesWithIntrinsicBounds(deliveryIcon, null, null, null);
            }

            holder.collection.setText(CountFormatter.format(bean.getCollect_count()));
            if (bean.isIs_collect()) {
                holder.collection.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.collection.setCompoundDrawablesWithIntrinsicBounds(collectIconSelected, null, null, null);
            } else {
                holder.collection.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.collection.setCompoundDrawablesWithIntrinsicBounds(collectIcon, null, null, null);
            }

            holder.share.setText(CountFormatter.format(bean.getShare_count()));
            if (bean.isIs_share()) {
                holder.share.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.share.setCompoundDrawablesWithIntrinsicBounds(shareIconSelected, null, null, null);
            } else {
                holder.share.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.share.setCompoundDrawablesWithIntrinsicBounds(shareIcon, null, null, null);
            }

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position);
                }
            });

            if (bean.isHave_unread()) {
                holder.unreadIcon.setVisibility(View.VISIBLE);
            } else {
                holder.unreadIcon.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof RecruitmentViewHolder) { //招聘
            // Recruitment rows follow the resume layout but show the required position, the
            // required workday and education, and a combined user/merchant name.
            RecruitmentViewHolder holder = (RecruitmentViewHolder) viewHolder;
            ImageLoader2.with(holder.avatar).load(bean.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
            holder.position.setText(bean.getRequire_position());
            holder.time.setText(TimeUtils.formatTime(bean.getCreate_time(), bean.getCurrent_time()));
            //用户名/商户名，商户名部分使用提示色
            String nameText = bean.getUser_name() + "/" + bean.getMerchant_name();
            // The hint style starts one character past the user name, which skips the slash. For
            // user "ab" and merchant "xyz" the text is "ab/xyz", and the style covers indexes 3 to
            // 6. getUser_name must be non-null for the length call.
            SpannableString nameSpan = new SpannableString(nameText);
            nameSpan.setSpan(new TextAppearanceSpan(App.getInstance(), R.style.style_hint_color_12sp),
                    bean.getUser_name().length() + 1, nameText.length(), 17);
            // The SPANNABLE buffer type keeps the text spannable inside the TextView, so the style
            // span is kept.
            holder.name.setText(nameSpan, TextView.BufferType.SPANNABLE);
            holder.address.setText(bean.getAddress());
            holder.experience.setText(bean.getRequire_workday());
            holder.education.setText(bean.getRequire_education());
            holder.category.setText(bean.getWork_type());
            // The same visibility rule as resumes applies, with the recruitment hidden label in
            // place of the salary for the owner of a non-public post.
            if (!bean.isIs_public() && App.getInstance().isCurrentUser(bean.getUser_id())) {
                holder.salary.setText("已隐藏招聘");
                holder.salary.setTextColor(context.getResources().getColor(R.color.text_hint_color));
            } else {
                holder.salary.setText(bean.getSalary().equals("面议") ? "面议"
                        : String.format("%s/月", bean.getSalary()));
                holder.salary.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            }
            if (bean.isIs_merchant()) {
                holder.merchantIcon.setVisibility(View.VISIBLE);
            } else {
                holder.merchantIcon.setVisibility(View.GONE);
            }
            // Recruitment rows never show the expert badge, whatever is_specialist says.
            holder.expertIcon.setVisibility(View.GONE);

            holder.check.setText(CountFormatter.format(bean.getCheck_count()));
            if (bean.isIs_read() && !App.getInstance().isCurrentUser(bean.getUser_id())) {
                holder.check.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.check.setCompoundDrawablesWithIntrinsicBounds(checkIconSelected, null, null, null);
            } else {
                holder.check.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.check.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
            }

            // The delivery slot here holds join_people_count with the join icon pair, reusing the
            // field name from the resume layout.
            holder.delivery.setText(CountFormatter.format(bean.getJoin_people_count()));
            if (bean.isIs_join()) {
                holder.delivery.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.delivery.setCompoundDrawablesWithIntrinsicBounds(joinIconSelected, null, null, null);
            } else {
                holder.delivery.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.delivery.setCompoundDrawablesWithIntrinsicBounds(joinIcon, null, null, null);
            }

            holder.collection.setText(CountFormatter.format(bean.getCollect_count()));
            if (bean.isIs_collect()) {
                holder.collection.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.collection.setCompoundDrawablesWithIntrinsicBounds(collectIconSelected, null, null, null);
            } else {
                holder.collection.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.collection.setCompoundDrawablesWithIntrinsicBounds(collectIcon, null, null, null);
            }

            holder.share.setText(CountFormatter.format(bean.getShare_count()));
            if (bean.isIs_share()) {
                holder.share.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.share.setCompoundDrawablesWithIntrinsicBounds(shareIconSelected, null, null, null);
            } else {
                holder.share.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.share.setCompoundDrawablesWithIntrinsicBounds(shareIcon, null, null, null);
            }

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position);
                }
            });

            if (bean.isHave_unread()) {
                holder.unreadIcon.setVisibility(View.VISIBLE);
            } else {
                holder.unreadIcon.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof VideoViewHolder) { //短视频
            // holder is final because the player callbacks and the click handler below use it
            // after this bind returns.
            final VideoViewHolder holder = (VideoViewHolder) viewHolder;
            ImageLoader2.with(holder.avatar).load(bean.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
            holder.time.setText(TimeUtils.formatTime(bean.getCreate_time(), bean.getCurrent_time()));
            holder.name.setText(bean.getUser_name());
            holder.thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cover comes from extract_image, not from the image list that article rows use.
            ImageLoader2.with(holder.thumbImage).load(bean.getExtract_image(), App.getInstance().getImageOptions().getVideoPlaceholderOptions());
            //封面图复用前先从原父布局移除
            if (holder.thumbImage.getParent() != null) {
                ((ViewGroup) holder.thumbImage.getParent()).removeView(holder.thumbImage);
            }
            // This builds the same player options as article rows and also sets the video title
            // from theme. The same detach-then-reuse rule applies to the thumbnail. After build,
            // this holder's player carries this bean's url and this row's position.
            holder.optionBuilder.setIsTouchWiget(true).setThumbImageView(holder.thumbImage).setUrl(bean.getVideo_url())
                    .setVideoTitle(bean.getTheme()).setCacheWithPlay(false).setRotateViewAuto(true)
                    .setLockLand(true).setPlayTag("RecyclerView2List").setShowFullAnimation(true)
                    .setNeedLockFull(true).setPlayPosition(position)
                    .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                // Outside fullscreen, the view-count and duration overlays are hidden when the
                // prepared player (objects[1]) is this holder's player, so they do not cover a
                // running video. Otherwise the overlays are shown.
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    if (!holder.videoPlayer.isIfCurrentIsFullscreen()) {
                        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
                        if (holder.videoPlayer == objects[1]) {
                            holder.check.setVisibility(View.GONE);
                            holder.duration.setVisibility(View.GONE);
                        } else {
                            holder.check.setVisibility(View.VISIBLE);
                            holder.duration.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Reports which position started playing, but only when a listener is set.
                @Override
                public void onClickStartIcon(String url, Object... objects) {
                    super.onClickStartIcon(url, objects);
                    if (playListener != null) {
                        playListener.onVideoPlay(position);
                    }
                }

                // Leaving fullscreen switches mute off on the shared manager, as it does in
                // article rows.
                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                    com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
                }

                // The first extra argument is used as the fullscreen title, as in article rows.
                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    super.onEnterFullscreen(url, objects);
                    com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
                    holder.videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                }

                // Resuming applies the same overlay rule as preparing: hidden when this holder's
                // player is the one resumed, visible otherwise. There is no fullscreen check here.
                @Override
                public void onClickResume(String url, Object... objects) {
                    super.onClickResume(url, objects);
                    int visibility;
                    if (holder.videoPlayer == objects[1]) {
                        visibility = View.GONE;
                    } else {
                        visibility = View.VISIBLE;
                    }
                    holder.check.setVisibility(visibility);
                    holder.duration.setVisibility(visibility);
                }
            }).build(holder.videoPlayer);
            holder.title.setText(bean.getTheme());
            // The view-count text is the CountFormatter output followed by 次观看, so it reads as a
            // number of views.
            holder.check.setText(CountFormatter.format(bean.getCheck_count()) + "次观看");
            holder.duration.setText(bean.getDuration());
            // The overlays are made visible on every bind because a recycled holder may have
            // hidden them while a previous row's video was playing.
            holder.check.setVisibility(View.VISIBLE);
            holder.duration.setVisibility(View.VISIBLE);
            if (bean.isIs_merchant()) {
                holder.merchantIcon.setVisibility(View.VISIBLE);
                //名称后追加会员图标
                switch (bean.getVip_state()) {
                    case 0: {
                        String merchantName = bean.getMerchant_name() + " ";
                        SpannableString spannableString = new SpannableString(merchantName);
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.vip_merchant_small_gray_icon);
                        drawable.setBounds(context.getResources().getDimensionPixelSize(R.dimen.x4), 0,
                                context.getResources().getDimensionPixelSize(R.dimen.x24),
                                context.getResources().getDimensionPixelSize(R.dimen.y20));
                        spannableString.setSpan(new CenterAlignImageSpan(drawable), spannableString.length() - 1,
                                spannableString.length(), 33);
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(spannableString);
                        holder.information.setText(builder);
                        break;
                    }
                    case 1:
                    case 2: {
                        String merchantName = bean.getMerchant_name() + " ";
                        SpannableString spannableString = new SpannableString(merchantName);
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.vip_merchant_small_icon);
                        drawable.setBounds(context.getResources().getDimensionPixelSize(R.dimen.x4), 0,
                                context.getResources().getDimensionPixelSize(R.dimen.x24),
                                context.getResources().getDimensionPixelSize(R.dimen.y20));
                        spannableString.setSpan(new CenterAlignImageSpan(drawable), spannableString.length() - 1,
                                spannableString.length(), 33);
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(spannableString);
                        holder.information.setText(builder);
                        break;
                    }
                    default:
                        holder.information.setText(bean.getMerchant_name());
                        break;
                }
            } else {
                holder.merchantIcon.setVisibility(View.GONE);
                holder.information.setText(bean.getPeople_message());
            }
            if (bean.isIs_specialist()) {
                holder.expertIcon.setVisibility(View.VISIBLE);
            } else {
                holder.expertIcon.setVisibility(View.GONE);
            }

            // Comment, support, collect and share counts use CountFormatter only above 9999 and
            // the plain number otherwise.
            if (bean.getDiscuss_count() > 9999) {
                holder.comment.setText(CountFormatter.format(bean.getDiscuss_count()));
            } else {
                holder.comment.setText("" + bean.getDiscuss_count());
            }

            if (bean.getSupport_count() > 9999) {
                holder.support.setText(CountFormatter.format(bean.getSupport_count()));
            } else {
                holder.support.setText("" + bean.getSupport_count());
            }
            if (bean.isIs_support()) {
                holder.support.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.support.setCompoundDrawablesWithIntrinsicBounds(likeIconSelected, null, null, null);
            } else {
                holder.support.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.support.setCompoundDrawablesWithIntrinsicBounds(likeIcon, null, null, null);
            }

            if (bean.getCollect_count() > 9999) {
                holder.collection.setText(CountFormatter.format(bean.getCollect_count()));
            } else {
                holder.collection.setText("" + bean.getCollect_count());
            }
            if (bean.isIs_collect()) {
                holder.collection.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.collection.setCompoundDrawablesWithIntrinsicBounds(collectIconSelected, null, null, null);
            } else {
                holder.collection.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.collection.setCompoundDrawablesWithIntrinsicBounds(collectIcon, null, null, null);
            }

            if (bean.getShare_count() > 9999) {
                holder.share.setText(CountFormatter.format(bean.getShare_count()));
            } else {
                holder.share.setText("" + bean.getShare_count());
            }
            if (bean.isIs_share()) {
                holder.share.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.share.setCompoundDrawablesWithIntrinsicBounds(shareIconSelected, null, null, null);
            } else {
                holder.share.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.share.setCompoundDrawablesWithIntrinsicBounds(shareIcon, null, null, null);
            }

            // The tap is handled in a fixed order: login check, host-screen delegation, then
            // opening the video. Each step returns early so that only one action runs.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a user token the login route opens and nothing else happens.
                    if (!App.getInstance().hasUserToken()) {
                        Router.build("mv2025://login_verification").navigate(App.getInstance());
                        return;
                    }
                    // Hosted in a TopicAnyAllActivity with a non-empty fromSource, or in an
                    // ArticleProvidePlanActivity, the tap goes to itemClickListener instead of
                    // opening the video, so those screens decide what a tap means.
                    if (context instanceof TopicAnyAllActivity
                            && !StringUtils.isEmpty(((TopicAnyAllActivity) context).fromSource)) {
                        itemClickListener.onItemClick(position);
                        return;
                    }
                    if (context instanceof ArticleProvidePlanActivity) {
                        itemClickListener.onItemClick(position);
                        return;
                    }
                    // An inline video that is playing hands off through the player's gotoDetail
                    // with the video id and this position. Otherwise the detail route is opened
                    // with a bundle holding video_id and position.
                    if (holder.videoPlayer.isInPlayingState()) {
                        holder.videoPlayer.gotoDetail(bean.getShort_video_id(), position);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("video_id", bean.getShort_video_id());
                        bundle.putInt("position", position);
                        Router.build("mv2025://video_detail").with(bundle).navigate(App.getInstance());
                    }
                }
            });

            if (bean.isHave_unread()) {
                holder.unreadIcon.setVisibility(View.VISIBLE);
            } else {
                holder.unreadIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared icon drawables, filled once by the constructor. The same instances are placed on many
     * TextViews across rows.
     */
    Drawable collectIcon;
    Drawable collectIconSelected;
    Drawable runningIcon;
    Drawable finishedIcon;
    Drawable checkIcon;
    Drawable checkIconSelected;
    Drawable contactIcon;
    Drawable contactIconSelected;
    Drawable joinIcon;
    Drawable joinIconSelected;
    Drawable likeIcon;
    Drawable likeIconSelected;
    Drawable shareIcon;
    Drawable shareIconSelected;
    Drawable deliveryIcon;
    Drawable deliveryIconSelected;
    Drawable commentIcon;
    Drawable commentIconSelected;

    /**
     * Implemented by the host to learn which short-video row's start icon was clicked.
     */
    public interface PlayListener {
        void onVideoPlay(int position);
    }

    public interface RowListener {

    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds one short-video row. It looks up its views once, hides the title and the player's back
     * and fullscreen buttons, and creates the thumbnail ImageView and option builder that every
     * bind reuses.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView name;
        TextView information;
        TextView comment;
        TextView support;
        TextView share;
        LinearLayout container;
        RoundedImageView avatar;
        TextView collection;
        ImageView merchantIcon;
        ImageView expertIcon;
        ImageView unreadIcon;
        TextView title;
        TextView check;
        TextView duration;
        SampleCoverVideo videoPlayer;
        ImageView thumbImage;
        /**
         * One builder per holder. Each bind reconfigures it and calls build on this holder's
         * player.
         */
        com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder optionBuilder;

        public VideoViewHolder(View view) {
            super(view);
            this.time = (TextView) view.findViewById(R.id.tv_time);
            name = (TextView) view.findViewById(R.id.tv_name);
            information = (TextView) view.findViewById(R.id.tv_information);
            comment = (TextView) view.findViewById(R.id.tv_comment);
            support = (TextView) view.findViewById(R.id.tv_support);
            share = (TextView) view.findViewById(R.id.tv_share);
            container = (LinearLayout) view.findViewById(R.id.container);
            avatar = (RoundedImageView) view.findViewById(R.id.iv_avatar);
            collection = (TextView) view.findViewById(R.id.tv_collection);
            merchantIcon = (ImageView) view.findViewById(R.id.iv_merchant);
            expertIcon = (ImageView) view.findViewById(R.id.iv_expert);
            unreadIcon = (ImageView) view.findViewById(R.id.iv_unread);
            title = (TextView) view.findViewById(R.id.tv_title);
            check = (TextView) view.findViewById(R.id.tv_check);
            duration = (TextView) view.findViewById(R.id.tv_duration);
            // The title view is hidden once, at creation; no bind changes its visibility.
            title.setVisibility(View.GONE);
            videoPlayer = (SampleCoverVideo) view.findViewById(R.id.video_item_player);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.getFullscreenButton().setVisibility(View.GONE);
            // The fullscreen button is hidden but still gets a handler, which opens fullscreen
            // from this holder's player.
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoViewHolder.this.startFullscreen(VideoViewHolder.this.videoPlayer);
                }
            });
            // Created with the adapter's context and not placed in the inflated layout. It has no
            // parent until a bind hands it to the player, which is why the bind detaches it from
            // any earlier parent.
            thumbImage = new ImageView(context);
            optionBuilder = new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder();
        }

        /**
         * Opens the given player in window fullscreen using the adapter's context and two true
         * flags.
         */
        private void startFullscreen(StandardGSYVideoPlayer player) {
            player.startWindowFullscreen(context, true, true);
        }
    }

    public class RecruitmentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Here position holds the required-position text, not an adapter index.
         */
        TextView position;
        TextView time;
        TextView name;
        TextView check;
        TextView delivery;
        TextView collection;
        TextView share;
        TextView address;
        TextView experience;
        TextView education;
        TextView category;
        TextView salary;
        RelativeLayout container;
        RoundedImageView avatar;
        ImageView merchantIcon;
        ImageView expertIcon;
        ImageView unreadIcon;

        /**
         * Looks up each view once by id, using the same ids as ResumeViewHolder.
         */
        public RecruitmentViewHolder(View view) {
            super(view);
            position = (TextView) view.findViewById(R.id.tv_position);
            time = (TextView) view.findViewById(R.id.tv_time);
            name = (TextView) view.findViewById(R.id.tv_name);
            check = (TextView) view.findViewById(R.id.tv_check);
            delivery = (TextView) view.findViewById(R.id.tv_delivery);
            collection = (TextView) view.findViewById(R.id.tv_collection);
            share = (TextView) view.findViewById(R.id.tv_share);
            address = (TextView) view.findViewById(R.id.tv_address);
            experience = (TextView) view.findViewById(R.id.tv_experience);
            education = (TextView) view.findViewById(R.id.tv_education);
            category = (TextView) view.findViewById(R.id.tv_category);
            salary = (TextView) view.findViewById(R.id.tv_salary);
            container = (RelativeLayout) view.findViewById(R.id.container);
            avatar = (RoundedImageView) view.findViewById(R.id.iv_avatar);
            merchantIcon = (ImageView) view.findViewById(R.id.iv_merchant);
            expertIcon = (ImageView) view.findViewById(R.id.iv_expert);
            unreadIcon = (ImageView) view.findViewById(R.id.iv_unread);
        }
    }

    public class ResumeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Here position holds the expected-position text, not an adapter index.
         */
        TextView position;
        TextView time;
        TextView name;
        TextView check;
        TextView delivery;
        TextView collection;
        TextView share;
        TextView address;
        TextView experience;
        TextView education;
        TextView category;
        TextView salary;
        RelativeLayout container;
        RoundedImageView avatar;
        ImageView merchantIcon;
        ImageView expertIcon;
        ImageView unreadIcon;

        /**
         * Looks up each view once by id. The resume layout has to provide every one of these ids,
         * including delivery and the three badge icons.
         */
        public ResumeViewHolder(View view) {
            super(view);
            position = (TextView) view.findViewById(R.id.tv_position);
            time = (TextView) view.findViewById(R.id.tv_time);
            name = (TextView) view.findViewById(R.id.tv_name);
            check = (TextView) view.findViewById(R.id.tv_check);
            delivery = (TextView) view.findViewById(R.id.tv_delivery);
            collection = (TextView) view.findViewById(R.id.tv_collection);
            share = (TextView) view.findViewById(R.id.tv_share);
            address = (TextView) view.findViewById(R.id.tv_address);
            experience = (TextView) view.findViewById(R.id.tv_experience);
            education = (TextView) view.findViewById(R.id.tv_education);
            category = (TextView) view.findViewById(R.id.tv_category);
            salary = (TextView) view.findViewById(R.id.tv_salary);
            container = (RelativeLayout) view.findViewById(R.id.container);
            avatar = (RoundedImageView) view.findViewById(R.id.iv_avatar);
            merchantIcon = (ImageView) view.findViewById(R.id.iv_merchant);
            expertIcon = (ImageView) view.findViewById(R.id.iv_expert);
            unreadIcon = (ImageView) view.findViewById(R.id.iv_unread);
        }
    }

    /**
     * Has no time, information, expert badge or unread dot; merchant rows bind only these views.
     */
    public class MerchantViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        RoundedImageView avatar;
        TextView name;
        TextView check;
        TextView support;
        TextView share;
        TextView collection;
        TextView intro;
        ImageView auditIcon;

        public MerchantViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.container);
            avatar = (RoundedImageView) view.findViewById(R.id.iv_avatar);
            name = (TextView) view.findViewById(R.id.tv_name);
            check = (TextView) view.findViewById(R.id.tv_check);
            support = (TextView) view.findViewById(R.id.tv_support);
            share = (TextView) view.findViewById(R.id.tv_share);
            collection = (TextView) view.findViewById(R.id.tv_collection);
            intro = (TextView) view.findViewById(R.id.tv_intro);
            auditIcon = (ImageView) view.findViewById(R.id.iv_audit);
        }
    }

    /**
     * The same views as the first part of ArticleViewHolder, plus a play overlay drawn over the
     * still cover.
     */
    public class CollegeViewHolder extends RecyclerView.ViewHolder {
        TextView theme;
        TextView time;
        TextView name;
        TextView information;
        TextView check;
        TextView support;
        TextView share;
        RelativeLayout container;
        RoundedImageView avatar;
        TextView collection;
        ImageView merchantIcon;
        ImageView unreadIcon;
        ImageView expertIcon;
        ImageView cover;
        RelativeLayout coverLayout;
        ENPlayView playView;

        public CollegeViewHolder(View view) {
            super(view);
            theme = (TextView) view.findViewById(R.id.tv_theme);
            time = (TextView) view.findViewById(R.id.tv_time);
            name = (TextView) view.findViewById(R.id.tv_name);
            information = (TextView) view.findViewById(R.id.tv_information);
            check = (TextView) view.findViewById(R.id.tv_check);
            support = (TextView) view.findViewById(R.id.tv_support);
            share = (TextView) view.findViewById(R.id.tv_share);
            container = (RelativeLayout) view.findViewById(R.id.container);
            avatar = (RoundedImageView) view.findViewById(R.id.iv_avatar);
            collection = (TextView) view.findViewById(R.id.tv_collection);
            merchantIcon = (ImageView) view.findViewById(R.id.iv_merchant);
            unreadIcon = (ImageView) view.findViewById(R.id.iv_unread);
            expertIcon = (ImageView) view.findViewById(R.id.iv_expert);
            cover = (ImageView) view.findViewById(R.id.iv_cover);
            coverLayout = (RelativeLayout) view.findViewById(R.id.rl_cover);
            playView = (ENPlayView) view.findViewById(R.id.play);
        }
    }

    /**
     * Carries both a still cover and an inline player in one cover area, and bind shows only one
     * of them. It also has the budget, people and support slots whose visibility depends on the
     * article type.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        TextView theme;
        TextView time;
        TextView name;
        TextView information;
        TextView check;
        TextView support;
        TextView share;
        RelativeLayout container;
        RoundedImageView avatar;
        TextView collection;
        ImageView merchantIcon;
        ImageView unreadIcon;
        ImageView expertIcon;
        ImageView cover;
        RelativeLayout coverLayout;
        TextView money;
        RelativeLayout supportLayout;
        RelativeLayout peopleLayout;
        TextView people;
        TextView type;
        SampleCoverVideo videoPlayer;
        ImageView thumbImage;
        com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder optionBuilder;

        public ArticleViewHolder(View view) {
            super(view);
            this.theme = (TextView) view.findViewById(R.id.tv_theme);
            time = (TextView) view.findViewById(R.id.tv_time);
            name = (TextView) view.findViewById(R.id.tv_name);
            information = (TextView) view.findViewById(R.id.tv_information);
            check = (TextView) view.findViewById(R.id.tv_check);
            support = (TextView) view.findViewById(R.id.tv_support);
            share = (TextView) view.findViewById(R.id.tv_share);
            container = (RelativeLayout) view.findViewById(R.id.container);
            avatar = (RoundedImageView) view.findViewById(R.id.iv_avatar);
            collection = (TextView) view.findViewById(R.id.tv_collection);
            merchantIcon = (ImageView) view.findViewById(R.id.iv_merchant);
            unreadIcon = (ImageView) view.findViewById(R.id.iv_unread);
            expertIcon = (ImageView) view.findViewById(R.id.iv_expert);
            cover = (ImageView) view.findViewById(R.id.iv_cover);
            coverLayout = (RelativeLayout) view.findViewById(R.id.rl_cover);
            support = (TextView) view.findViewById(R.id.tv_support);
            money = (TextView) view.findViewById(R.id.tv_money);
            supportLayout = (RelativeLayout) view.findViewById(R.id.rl_support);
            peopleLayout = (RelativeLayout) view.findViewById(R.id.rl_people);
            people = (TextView) view.findViewById(R.id.tv_people);
            type = (TextView) view.findViewById(R.id.tv_type);
            // The player setup matches VideoViewHolder: back and fullscreen buttons hidden, a
            // handler that opens fullscreen, and a new thumbnail ImageView and builder kept for
            // reuse by binds.
            videoPlayer = (SampleCoverVideo) view.findViewById(R.id.video_item_player);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.getFullscreenButton().setVisibility(View.GONE);
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArticleViewHolder.this.startFullscreen(ArticleViewHolder.this.videoPlayer);
                }
            });
            thumbImage = new ImageView(context);
            optionBuilder = new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder();
        }

        private void startFullscreen(StandardGSYVideoPlayer player) {
            player.startWindowFullscreen(context, true, true);
        }
    }

    /**
     * Has money for the budget line and people for providers, with the cover and play overlay as
     * in project rows.
     */
    public class NeedViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        RoundedImageView avatar;
        TextView theme;
        TextView name;
        TextView time;
        TextView information;
        TextView check;
        TextView people;
        TextView share;
        TextView money;
        TextView collection;
        ImageView readIcon;
        ImageView unreadIcon;
        ImageView merchantIcon;
        ImageView expertIcon;
        ImageView cover;
        RelativeLayout coverLayout;
        ENPlayView playView;

        public NeedViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.container);
            avatar = (RoundedImageView) view.findViewById(R.id.iv_avatar);
            theme = (TextView) view.findViewById(R.id.tv_theme);
            name = (TextView) view.findViewById(R.id.tv_name);
            time = (TextView) view.findViewById(R.id.tv_time);
            information = (TextView) view.findViewById(R.id.tv_information);
            check = (TextView) view.findViewById(R.id.tv_check);
            people = (TextView) view.findViewById(R.id.tv_people);
            share = (TextView) view.findViewById(R.id.tv_share);
            money = (TextView) view.findViewById(R.id.tv_money);
            collection = (TextView) view.findViewById(R.id.tv_collection);
            readIcon = (ImageView) view.findViewById(R.id.iv_read);
            unreadIcon = (ImageView) view.findViewById(R.id.iv_unread);
            merchantIcon = (ImageView) view.findViewById(R.id.iv_merchant);
            expertIcon = (ImageView) view.findViewById(R.id.iv_expert);
            cover = (ImageView) view.findViewById(R.id.iv_cover);
            coverLayout = (RelativeLayout) view.findViewById(R.id.rl_cover);
            playView = (ENPlayView) view.findViewById(R.id.play);
        }
    }

    /**
     * Project rows bind support in place of people, with the cover and play overlay from the first
     * image.
     */
    public class CaseViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        RoundedImageView avatar;
        TextView name;
        TextView time;
        TextView information;
        TextView check;
        TextView support;
        TextView share;
        TextView theme;
        TextView collection;
        ImageView readIcon;
        ImageView unreadIcon;
        ImageView merchantIcon;
        ImageView expertIcon;
        ImageView cover;
        RelativeLayout coverLayout;
        ENPlayView playView;

        public CaseViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.container);
            avatar = (RoundedImageView) view.findViewById(R.id.iv_avatar);
            name = (TextView) view.findViewById(R.id.tv_name);
            time = (TextView) view.findViewById(R.id.tv_time);
            information = (TextView) view.findViewById(R.id.tv_information);
            check = (TextView) view.findViewById(R.id.tv_check);
            support = (TextView) view.findViewById(R.id.tv_support);
            share = (TextView) view.findViewById(R.id.tv_share);
            theme = (TextView) view.findViewById(R.id.tv_theme);
            collection = (TextView) view.findViewById(R.id.tv_collection);
            readIcon = (ImageView) view.findViewById(R.id.iv_read);
            unreadIcon = (ImageView) view.findViewById(R.id.iv_unread);
            merchantIcon = (ImageView) view.findViewById(R.id.iv_merchant);
            expertIcon = (ImageView) view.findViewById(R.id.iv_expert);
            cover = (ImageView) view.findViewById(R.id.iv_cover);
            coverLayout = (RelativeLayout) view.findViewById(R.id.rl_cover);
            playView = (ENPlayView) view.findViewById(R.id.play);
        }
    }

    /**
     * Like ConsultViewHolder but without money, since want-buy rows show no bonus text.
     */
    public class WantBuyViewHolder extends RecyclerView.ViewHolder {
        TextView theme;
        TextView time;
        TextView name;
        TextView information;
        TextView check;
        TextView people;
        TextView share;
        RelativeLayout container;
        RoundedImageView avatar;
        TextView collection;
        ImageView multiSingleIcon;
        ImageView refundIcon;
        ImageView unreadIcon;
        ImageView readIcon;
        ImageView merchantIcon;
        ImageView expertIcon;

        public WantBuyViewHolder(View view) {
            super(view);
            theme = (TextView) view.findViewById(R.id.tv_theme);
            time = (TextView) view.findViewById(R.id.tv_time);
            name = (TextView) view.findViewById(R.id.tv_name);
            information = (TextView) view.findViewById(R.id.tv_information);
            check = (TextView) view.findViewById(R.id.tv_check);
            people = (TextView) view.findViewById(R.id.tv_people);
            share = (TextView) view.findViewById(R.id.tv_share);
            container = (RelativeLayout) view.findViewById(R.id.container);
            avatar = (RoundedImageView) view.findViewById(R.id.iv_avatar);
            collection = (TextView) view.findViewById(R.id.tv_collection);
            multiSingleIcon = (ImageView) view.findViewById(R.id.iv_multi_single);
            refundIcon = (ImageView) view.findViewById(R.id.iv_refund);
            unreadIcon = (ImageView) view.findViewById(R.id.iv_unread);
            readIcon = (ImageView) view.findViewById(R.id.iv_read);
            merchantIcon = (ImageView) view.findViewById(R.id.iv_merchant);
            expertIcon = (ImageView) view.findViewById(R.id.iv_expert);
        }
    }

    /**
     * Includes money for the bonus text and multiSingleIcon for the four closed/single icon
     * states.
     */
    public class ConsultViewHolder extends RecyclerView.ViewHolder {
        TextView theme;
        TextView time;
        TextView name;
        TextView information;
        TextView check;
        TextView people;
        TextView share;
        TextView money;
        RelativeLayout container;
        RoundedImageView avatar;
        TextView collection;
        ImageView multiSingleIcon;
        ImageView refundIcon;
        ImageView unreadIcon;
        ImageView readIcon;
        ImageView merchantIcon;
        ImageView expertIcon;

        public ConsultViewHolder(View view) {
            super(view);
            theme = (TextView) view.findViewById(R.id.tv_theme);
            time = (TextView) view.findViewById(R.id.tv_time);
            name = (TextView) view.findViewById(R.id.tv_name);
            information = (TextView) view.findViewById(R.id.tv_information);
            check = (TextView) view.findViewById(R.id.tv_check);
            people = (TextView) view.findViewById(R.id.tv_people);
            share = (TextView) view.findViewById(R.id.tv_share);
            money = (TextView) view.findViewById(R.id.tv_money);
            container = (RelativeLayout) view.findViewById(R.id.container);
            avatar = (RoundedImageView) view.findViewById(R.id.iv_avatar);
            collection = (TextView) view.findViewById(R.id.tv_collection);
            multiSingleIcon = (ImageView) view.findViewById(R.id.iv_multi_single);
            refundIcon = (ImageView) view.findViewById(R.id.iv_refund);
            unreadIcon = (ImageView) view.findViewById(R.id.iv_unread);
            readIcon = (ImageView) view.findViewById(R.id.iv_read);
            merchantIcon = (ImageView) view.findViewById(R.id.iv_merchant);
            expertIcon = (ImageView) view.findViewById(R.id.iv_expert);
        }
    }
}
