/*
 * Adapts a list of ArticleBean records into RecyclerView rows inflated from item_article, each
 * held by an ArticleViewHolder that caches its child views. The RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which hand off to createItemHolder and bindItem.
 * bindItem fills every part of the row on each bind: an image cover or an inline GSY video player,
 * merchant and expert badges, and the view, support or joiner, collect and share counters. It also
 * sets the budget line and the type label, all chosen by article_type_id. Row taps go to the
 * OnItemClickListener set through setItemClickListener, which must be set before the first tap.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.mv2025.www.model.ArticleBean;
import com.mv2025.www.model.CaseNeedPhotoBean;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.CenterAlignImageSpan;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/**
 * Binds with a raw ViewHolder type, so onBindViewHolder casts each holder to ArticleViewHolder;
 * this only works because createItemHolder is the sole source of holders.
 */
public class ArticleAdapter2 extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, read resources and build each holder's thumbnail ImageView, so it must
     * stay valid for the adapter's lifetime.
     */
    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list are seen on the next
     * getItemCount or bind.
     */
    private List<ArticleBean> articles;

    /**
     * Icons for the normal and highlighted states of each counter, loaded once in the constructor
     * and reused by every bind instead of being fetched per row.
     */
    Drawable collectNormalIcon;
    Drawable collectRedIcon;
    Drawable checkIcon;
    Drawable checkSelectIcon;
    Drawable likeNormalIcon;
    Drawable likeRedIcon;
    Drawable joinerIcon;
    Drawable joinerSelectIcon;
    Drawable shareNormalIcon;
    Drawable shareRedIcon;
    Drawable runningIcon;
    Drawable finishedIcon;

    /**
     * Reads all twelve counter icons from resources up front; a missing resource fails here rather
     * than while scrolling.
     */
    public ArticleAdapter2(Context context, List<ArticleBean> data) {
        this.context = context;
        this.articles = data;
        collectNormalIcon = context.getResources().getDrawable(R.mipmap.icon_collect_normal_small);
        collectRedIcon = context.getResources().getDrawable(R.mipmap.icon_collect_red_small);
        checkIcon = context.getResources().getDrawable(R.mipmap.icon_check_count);
        checkSelectIcon = context.getResources().getDrawable(R.mipmap.icon_check_count_select);
        likeNormalIcon = context.getResources().getDrawable(R.mipmap.icon_like_normal_small);
        likeRedIcon = context.getResources().getDrawable(R.mipmap.icon_like_red_small);
        shareNormalIcon = context.getResources().getDrawable(R.mipmap.icon_share_normal_small);
        shareRedIcon = context.getResources().getDrawable(R.mipmap.icon_share_red_small);
        joinerIcon = context.getResources().getDrawable(R.mipmap.icon_joiner);
        joinerSelectIcon = context.getResources().getDrawable(R.mipmap.icon_joiner_select);
        runningIcon = context.getResources().getDrawable(R.mipmap.icon_running);
        finishedIcon = context.getResources().getDrawable(R.mipmap.icon_finished);
    }

    /**
     * Ignores viewType in practice: every row uses the same layout and holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Inflates with attachToRoot false so the RecyclerView, not the inflater, adds the row to the
     * parent.
     */
    public ArticleViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(context)
                .inflate(R.layout.item_article, parent, false);
        return new ArticleViewHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ArticleViewHolder) holder, position);
    }

    /**
     * Row count follows the backing list exactly, one row per article.
     */
    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * Rewrites every view whose state depends on the article. Recycled holders keep their previous
     * values, so each branch below sets visibility, text and colour on both sides.
     */
    public void bindItem(final ArticleViewHolder holder, final int position) {
        final ArticleBean article = articles.get(position);

        ImageLoader2.with(holder.avatarImage).load(article.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
        holder.themeText.setText(article.getTheme());
        holder.timeText.setText(TimeUtils.formatTime(article.getCreate_time(), article.getCurrent_time()));
        holder.nameText.setText(article.getUser_name());

        List<CaseNeedPhotoBean> image_list = article.getImage_list();
        // A null or empty image_list hides the whole cover area; otherwise only the first entry is
        // used for the cover.
        boolean hasCover = !(image_list == null || image_list.isEmpty());
        if (!hasCover) {
            holder.coverLayout.setVisibility(View.GONE);
        } else {
            holder.coverLayout.setVisibility(View.VISIBLE);
            String type = image_list.get(0).getType();
            // TextUtils.equals accepts null, so a null type, or any value other than "image",
            // takes the video branch.
            boolean isImage = TextUtils.equals("image", type);
            if (isImage) {
                holder.coverImage.setVisibility(View.VISIBLE);
                holder.videoPlayer.setVisibility(View.GONE);
                ImageLoader2.with(holder.coverImage).load(image_list.get(0).getThumbnail_url(), App.getInstance().getImageOptions().getVideoPlaceholderOptions());
            } else {
                holder.coverImage.setVisibility(View.GONE);
                holder.videoPlayer.setVisibility(View.VISIBLE);

                // The same thumbImage instance belongs to this holder and is reused on every bind,
                // so its scale type and image are reset here each time.
                holder.thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader2.with(holder.thumbImage).load(image_list.get(0).getThumbnail_url(), App.getInstance().getImageOptions().getVideoPlaceholderOptions());
                // A recycled holder's thumbImage may still be attached to the player from an
                // earlier bind. A view can have only one parent, so it is detached before being
                // handed to the builder again.
                if (holder.thumbImage.getParent() != null) {
                    ViewGroup parent = (ViewGroup) holder.thumbImage.getParent();
                    parent.removeView(holder.thumbImage);
                }

                // Reconfigures the holder's shared option builder with this article's video URL
                // and the row position, then applies it to the holder's player with build. The
                // play tag and position together identify this row's player to the video manager.
                holder.videoHelper.setIsTouchWiget(true)
                        .setThumbImageView(holder.thumbImage)
                        .setUrl(article.getImage_list().get(0).getVideo_url())
                        .setCacheWithPlay(false)
                        .setRotateViewAuto(true)
                        .setLockLand(true)
                        .setPlayTag("RecyclerView2List")
                        .setShowFullAnimation(true)
                        .setNeedLockFull(true)
                        .setPlayPosition(position)
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            // Unmutes only when playback is prepared in the inline player; in
                            // fullscreen the enter and quit callbacks below handle muting.
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                if (!holder.videoPlayer.isIfCurrentIsFullscreen()) {
                                    GSYVideoManager.instance().setNeedMute(false);
                                }
                            }

                            @Override
                            public void onClickStartIcon(String url, Object... objects) {
                                super.onClickStartIcon(url, objects);
                            }

                            // Leaving fullscreen also clears mute, so the inline player resumes
                            // with sound.
                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {
                                super.onQuitFullscreen(url, objects);
                                GSYVideoManager.instance().setNeedMute(false);
                            }

                            // Clears mute and puts the first extra callback argument, cast to
                            // String, into the fullscreen player's title view.
                            @Override
                            public void onEnterFullscreen(String url, Object... objects) {
                                super.onEnterFullscreen(url, objects);
                                GSYVideoManager.instance().setNeedMute(false);
                                holder.videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                            }

                            @Override
                            public void onClickResume(String url, Object... objects) {
                                super.onClickResume(url, objects);

                            }
                        })
                        .build(holder.videoPlayer);
            }
        }
        // Merchants show the merchant icon and a name-based info line; non-merchants show their
        // people_message instead.
        if (article.isIs_merchant()) {
            holder.merchantIcon.setVisibility(View.VISIBLE);
            // vip_state 0, 1 and 2 add a badge to the name in the info text; any other value shows
            // the plain name.
            switch (article.getVip_state()) {
                case 1:
                case 2:

                    // The trailing space gives the image span a character to replace, so the badge
                    // is drawn just after the merchant name.
                    String text = article.getMerchant_name() + " ";
                    SpannableString imageSpan = new SpannableString(text);

                    // Bounds run from x4 to x24 horizontally and 0 to y20 vertically, in pixels
                    // taken from dimension resources; the span draws the drawable at these bounds.
                    Drawable dr = context.getResources().getDrawable(R.mipmap.vip_merchant_small_icon);
                    dr.setBounds(
                            context.getResources().getDimensionPixelSize(R.dimen.x4),
                            0,
                            context.getResources().getDimensionPixelSize(R.dimen.x24),
                            context.getResources().getDimensionPixelSize(R.dimen.y20)
                    );
                    CenterAlignImageSpan imgSpan = new CenterAlignImageSpan(dr);
                    // The span covers only the last character (length minus 1 to length), which is
                    // the appended space. For a name "Acme" the text is "Acme " and the badge
                    // replaces index 4.
                    imageSpan.setSpan(imgSpan, imageSpan.length() - 1, imageSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The builder wraps the single spannable so the TextView receives styled text
                    // with the image span intact.
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(imageSpan);
                    holder.infoText.setText(builder);
                    break;
                case 0:

                    // Same layout as cases 1 and 2, but with the gray badge drawable for vip_state
                    // 0.
                    String gray_text = article.getMerchant_name() + " ";
                    SpannableString gray_imageSpan = new SpannableString(gray_text);

                    Drawable gray_dr = context.getResources().getDrawable(R.mipmap.vip_merchant_small_gray_icon);
                    gray_dr.setBounds(
                            context.getResources().getDimensionPixelSize(R.dimen.x4),
                            0,
                            context.getResources().getDimensionPixelSize(R.dimen.x24),
                            context.getResources().getDimensionPixelSize(R.dimen.y20)
                    );
                    CenterAlignImageSpan gray_imgSpan = new CenterAlignImageSpan(gray_dr);
                    gray_imageSpan.setSpan(gray_imgSpan, gray_imageSpan.length() - 1, gray_imageSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    SpannableStringBuilder gray_builder = new SpannableStringBuilder();
                    gray_builder.append(gray_imageSpan);
                    holder.infoText.setText(gray_builder);
                    break;
                default:
                    holder.infoText.setText(article.getMerchant_name());
                    break;
            }
        } else {
            // Both branches set merchantIcon visibility so a recycled row never keeps a badge from
            // a previous article.
            holder.merchantIcon.setVisibility(View.GONE);
            holder.infoText.setText(article.getPeople_message());
        }
        if (article.isIs_specialist()) {
            holder.expertIcon.setVisibility(View.VISIBLE);
        } else {
            holder.expertIcon.setVisibility(View.GONE);
        }

        // Counts above 9999 are shown in units of 万 (ten thousand). For 12345 the value 1.2345 is
        // passed to NumberUtils.roundFloat, and 万 is appended to the result. 9999 itself prints as
        // "9999".
        if (article.getCheck_count() > 9999) {
            holder.checkText.setText(NumberUtils.roundFloat(1, 4, (float) (article.getCheck_count() / 10000.0)) + "万");
        } else {
            holder.checkText.setText("" + article.getCheck_count());
        }
        // The highlighted eye icon and theme colour appear only when the article is read and its
        // author is not the current user. Unread articles and the user's own articles use the
        // default look.
        if (article.isIs_read()) {
            if(!App.getInstance().isCurrentUser(article.getUser_id())) {
                holder.checkText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.checkText.setCompoundDrawablesWithIntrinsicBounds(checkSelectIcon, null, null, null);
            }else{
                holder.checkText.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.checkText.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
            }
        } else {
            holder.checkText.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.checkText.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
        }
        // Types "2" and "3" show the joiner counter in place of the support counter; all other
        // types show support. Exactly one of the two layouts is visible after this block.
        if (article.getArticle_type_id().equals("2") || article.getArticle_type_id().equals("3")) {

            holder.peopleLayout.setVisibility(View.VISIBLE);
            holder.supportLayout.setVisibility(View.GONE);
            // Same 万 formatting as the view count: provide_count 25000 becomes 2.5 passed to
            // roundFloat.
            if (article.getProvide_count() > 9999) {
                holder.peopleText.setText(NumberUtils.roundFloat(1, 4, (float) (article.getProvide_count() / 10000.0)) + "万");
            } else {
                holder.peopleText.setText(article.getProvide_count() + "");
            }
            if (article.isIs_provide()) {
                holder.peopleText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.peopleText.setCompoundDrawablesWithIntrinsicBounds(joinerSelectIcon, null, null, null);
            } else {
                holder.peopleText.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.peopleText.setCompoundDrawablesWithIntrinsicBounds(joinerIcon, null, null, null);
            }

        } else {
            holder.peopleLayout.setVisibility(View.GONE);
            holder.supportLayout.setVisibility(View.VISIBLE);
            if (article.getSupport_count() > 9999) {
                holder.supportText.setText(NumberUtils.roundFloat(1, 4, (float) (article.getSupport_count() / 10000.0)) + "万");
            } else {
                holder.supportText.setText("" + article.getSupport_count());
            }
            if (article.isIs_support()) {
                holder.supportText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.supportText.setCompoundDrawablesWithIntrinsicBounds(likeRedIcon, null, null, null);
            } else {
                holder.supportText.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.supportText.setCompoundDrawablesWithIntrinsicBounds(likeNormalIcon, null, null, null);
            }

        }


        // Collect and share counters follow the same pattern as the others: values above 9999 are
        // scaled by 10000 with 万 appended, and the boolean flag picks the highlighted or normal
        // icon and colour.
        if (article.getCollect_count() > 9999) {
            holder.collectionText.setText(NumberUtils.roundFloat(1, 4, (float) (article.getCollect_count() / 10000.0)) + "万");
        } else {
            holder.collectionText.setText("" + article.getCollect_count());
        }
        if (article.isIs_collect()) {
            holder.collectionText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.collectionText.setCompoundDrawablesWithIntrinsicBounds(collectRedIcon, null, null, null);
        } else {
            holder.collectionText.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.collectionText.setCompoundDrawablesWithIntrinsicBounds(collectNormalIcon, null, null, null);
        }

        if (article.getShare_count() > 9999) {
            holder.shareText.setText(NumberUtils.roundFloat(1, 4, (float) (article.getShare_count() / 10000.0)) + "万");
        } else {
            holder.shareText.setText("" + article.getShare_count());
        }
        if (article.isIs_share()) {
            holder.shareText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.shareText.setCompoundDrawablesWithIntrinsicBounds(shareRedIcon, null, null, null);
        } else {
            holder.shareText.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.shareText.setCompoundDrawablesWithIntrinsicBounds(shareNormalIcon, null, null, null);
        }
        // A new listener is set on every bind, capturing this bind's position. It calls
        // itemClickListener directly, so setItemClickListener must have been called before the
        // user can tap a row.
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(position);
            }
        });

        // The unread marker is driven only by have_unread, independent of the is_read flag used
        // for the view counter.
        if (article.isHave_unread()) {
            holder.unreadIcon.setVisibility(View.VISIBLE);
        } else {
            holder.unreadIcon.setVisibility(View.GONE);
        }


        // Only type "2" shows a budget line, with the text 项目预算 (project budget) before the
        // amount.
        if (article.getArticle_type_id().equals("2")) {
            holder.moneyText.setVisibility(View.VISIBLE);
            // Starts at 0 so a price that fails to parse shows 0. Long.parseLong throws
            // NumberFormatException for null, empty or non-numeric text, and the catch leaves the
            // default in place.
            long price = 0;
            try {
                price = Long.parseLong(article.getPrice());
            } catch (NumberFormatException e) {
            }
            // The price is divided by 10000 to express it in 万. For a price of "250000" the value
            // 25.0 is passed to NumberUtils.roundDouble.
            holder.moneyText.setText("项目预算：" + NumberUtils.roundDouble(1, 4, price / 10000.0) + "万");

            // A closed item gets the hint colour and finished icon; an open one gets orange text
            // and the running icon.
            if (article.isIs_close()) {
                holder.moneyText.setTextColor(context.getResources().getColor(R.color.text_hint_color));
                holder.moneyText.setCompoundDrawablesWithIntrinsicBounds(finishedIcon, null, null, null);
            } else {
                holder.moneyText.setTextColor(context.getResources().getColor(R.color.orange_text_color));
                holder.moneyText.setCompoundDrawablesWithIntrinsicBounds(runningIcon, null, null, null);
            }

        } else {
            holder.moneyText.setVisibility(View.GONE);
        }

        // Maps type ids "1" to "5" to their Chinese labels. Any other id leaves typeText as it was
        // from an earlier bind.
        if (article.getArticle_type_id().equals("1")) {
            holder.typeText.setText("案例");
        } else if (article.getArticle_type_id().equals("2")) {
            holder.typeText.setText("需求");
        } else if (article.getArticle_type_id().equals("3")) {
            holder.typeText.setText("咨询");
        } else if (article.getArticle_type_id().equals("4")) {
            holder.typeText.setText("资源");
        } else if (article.getArticle_type_id().equals("5")) {
            holder.typeText.setText("文章");
        }
    }

    /**
     * Replaces any earlier listener. Rows bound before this call still reach the new listener,
     * because their click handlers read the field at click time.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Read from each row's click handler when the row is tapped, not when the row is bound.
     */
    public OnItemClickListener itemClickListener;

    /**
     * Receives the adapter position captured when the row was last bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Inner (non-static) class so it can use the adapter's context for its thumbnail view and for
     * fullscreen playback.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        TextView themeText;
        TextView timeText;
        TextView nameText;
        TextView infoText;
        TextView checkText;
        TextView supportText;
        TextView shareText;
        RelativeLayout containerLayout;
        RoundedImageView avatarImage;
        TextView collectionText;
        ImageView merchantIcon;
        ImageView expertIcon;
        ImageView coverImage;
        ImageView unreadIcon;
        RelativeLayout coverLayout;
        TextView moneyText;
        RelativeLayout supportLayout;
        RelativeLayout peopleLayout;
        TextView peopleText;
        TextView typeText;
        SampleCoverVideo videoPlayer;
        ImageView thumbImage;
        // builder that used to setup the video player
        GSYVideoOptionBuilder videoHelper;

        /**
         * Looks up all child views once per inflated row, so bindItem can update them without
         * repeated findViewById calls.
         */
        public ArticleViewHolder(View itemView) {
            super(itemView);
            themeText = itemView.findViewById(R.id.tv_theme);
            timeText = itemView.findViewById(R.id.tv_time);
            nameText = itemView.findViewById(R.id.tv_name);
            infoText = itemView.findViewById(R.id.tv_information);
            checkText = itemView.findViewById(R.id.tv_check);
            supportText = itemView.findViewById(R.id.tv_support);
            shareText = itemView.findViewById(R.id.tv_share);
            containerLayout = itemView.findViewById(R.id.container);
            avatarImage = itemView.findViewById(R.id.iv_avatar);
            collectionText = itemView.findViewById(R.id.tv_collection);
            merchantIcon = itemView.findViewById(R.id.iv_merchant);
            expertIcon = itemView.findViewById(R.id.iv_expert);
            unreadIcon = itemView.findViewById(R.id.iv_unread);
            coverImage = itemView.findViewById(R.id.iv_cover);
            coverLayout = itemView.findViewById(R.id.rl_cover);
            moneyText = itemView.findViewById(R.id.tv_money);
            supportLayout = itemView.findViewById(R.id.rl_support);
            peopleLayout = itemView.findViewById(R.id.rl_people);
            peopleText = itemView.findViewById(R.id.tv_people);
            typeText = itemView.findViewById(R.id.tv_type);
            videoPlayer = itemView.findViewById(R.id.video_item_player);

            // The inline player hides its back and fullscreen buttons. Fullscreen is reached
            // through the listener below or the player's own controls.
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.getFullscreenButton().setVisibility(View.GONE);
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startFullscreen(videoPlayer);
                }
            });

            // Created once per holder and reused across binds as the video thumbnail, which is why
            // bindItem detaches it from any previous parent first.
            thumbImage = new ImageView(context);
            // One builder per holder, reconfigured on each video bind rather than recreated.
            videoHelper = new GSYVideoOptionBuilder();
        }

        /**
         * 开启全屏播放
         */
        private void startFullscreen(StandardGSYVideoPlayer videoPlayer) {
            videoPlayer.startWindowFullscreen(context, true, true);
        }
    }
}
