/*
 * Shows a feed of VideoBean entries as rows, each with the author's details, a GSY inline video
 * player with a cover image, counters, and state icons for like, collect and share. The
 * constructor loads the icon drawables once and reads a source tag when the host is
 * MineTopicActivity. bindItem sets up the player through a GSYVideoOptionBuilder kept for each
 * holder, and its callbacks show or hide the count and duration overlays around playback. A tap on
 * the row first checks for a login. It then either returns the video to the article flow through
 * EventBus or opens the video detail screen.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.ArticleRelateTopicEvent;
import com.mv2025.www.model.VideoBean;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.activity.MineTopicActivity;
import com.mv2025.www.utils.CountFormatter;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.CenterAlignImageSpan;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<VideoBean> videos;
    /**
     * Holds MineTopicActivity.from when the adapter is built inside that activity, and stays null
     * otherwise. Its value decides what a row tap does in bindItem.
     */
    private String sourceTag;

    public VideoListener listener;
    public OnVideoPlayListener playListener;

    /**
     * The icon drawables are loaded once in the constructor and shared by every row. bindItem
     * switches between the normal and selected versions of each pair.
     */
    Drawable likeIcon;
    Drawable likeIconSelected;

    Drawable collectIcon;
    Drawable collectIconSelected;

    Drawable commentIcon;
    Drawable commentIconSelected;

    Drawable shareIcon;
    Drawable shareIconSelected;

    public interface VideoListener {
    }
    public interface OnVideoPlayListener {
        void onVideoPlay(int position);
    }

    public VideoAdapter(Context context, List<VideoBean> videos) {
        this.context = context;
        this.videos = videos;


        collectIcon = context.getResources().getDrawable(R.mipmap.icon_collect_normal_small);//未收藏
        collectIconSelected = context.getResources().getDrawable(R.mipmap.icon_collect_red_small);//已收藏

        commentIcon = context.getResources().getDrawable(R.mipmap.icon_comment_count);//未评论
        commentIconSelected = context.getResources().getDrawable(R.mipmap.icon_comment_count_select);//已评论

        likeIcon = context.getResources().getDrawable(R.mipmap.icon_like_normal_small);//未点赞
        likeIconSelected = context.getResources().getDrawable(R.mipmap.icon_like_red_small);//已点赞

        shareIcon = context.getResources().getDrawable(R.mipmap.icon_share_normal_small);//未转发
        shareIconSelected = context.getResources().getDrawable(R.mipmap.icon_share_red_small);//已转发

        // With any other host context, sourceTag stays null and every row tap takes the login,
        // then detail path.
        if(context instanceof MineTopicActivity){
            sourceTag=((MineTopicActivity)context).from;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public VideoViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
        return new VideoViewHolder(view);
    }

    public void setVideoListener(VideoListener listener) {
        this.listener = listener;
    }

    public void setOnPlayListener(OnVideoPlayListener listener) {
        this.playListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((VideoViewHolder) holder, position);
    }

    /**
     * Fills one row from videos.get(position) and reconfigures the holder's player for this bean's
     * URL and position. Every view whose state depends on the bean is set in both directions,
     * because a holder may still show values from the bean it displayed before. The captured
     * position is what the play callback, gotoDetail and the detail bundle receive.
     */
    public void bindItem(final VideoViewHolder holder, final int position) {
        final VideoBean bean = videos.get(position);

        ImageLoader2.with(holder.avatarView)
                .load(bean.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());

        // The relative time is worked out from the bean's own current_time, not the device clock,
        // so it follows whatever time the bean carries.
        holder.timeView.setText(TimeUtils.formatTime(bean.getCreate_time(),bean.getCurrent_time()));
        holder.nameView.setText(bean.getUser_name());

        // coverView is a plain ImageView created in the holder constructor, not inflated. Its
        // scale type is set here before the cover image is loaded into it.
        holder.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ImageLoader2.with(holder.coverView)
                .load(bean.getExtract_image(), App.getInstance().getImageOptions().getLinePlaceholderOptions());

        // The cover is detached from any parent left by an earlier bind before it is handed to the
        // player again. Android throws IllegalStateException when a view that already has a parent
        // is added to another one.
        if (holder.coverView.getParent() != null) {
            ViewGroup parent = (ViewGroup) holder.coverView.getParent();
            parent.removeView(holder.coverView);
        }

        // The builder is reused across binds of the same holder, and every option is set again
        // here. The play tag together with setPlayPosition(position) gives this row an identity
        // for GSYVideoManager. build(holder.player) at the end applies the options to the player.
        holder.videoHelper.setIsTouchWiget(true)
                .setThumbImageView(holder.coverView)
                .setUrl(bean.getVideo_url())
                .setVideoTitle(bean.getTheme())
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag("RecyclerView2List")
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Sound is turned back on only for the inline player. objects[1] is
                        // compared with this holder's player. When they match, the watch-count and
                        // duration overlays are hidden while this row plays; otherwise they are
                        // shown.
                        if (!holder.player.isIfCurrentIsFullscreen()) {
                            com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);

                            if (holder.player == objects[1]) {
                                holder.checkView.setVisibility(View.GONE);
                                holder.durationView.setVisibility(View.GONE);
                            } else {
                                holder.checkView.setVisibility(View.VISIBLE);
                                holder.durationView.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        // The play listener is optional. When one is set, it hears which row's
                        // start icon was tapped.
                        if (playListener != null) {
                            playListener.onVideoPlay(position);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Muting is turned off again after returning from fullscreen, as it is on
                        // entry.
                        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
                        // objects[0] is cast to String and used as the fullscreen title, which is
                        // the theme passed to setVideoTitle above.
                        holder.player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);

                        // On resume, the overlays follow the same player check as onPrepared, so
                        // they are hidden again when this row's own player continues.
                        if (holder.player == objects[1]) {
                            holder.checkView.setVisibility(View.GONE);
                            holder.durationView.setVisibility(View.GONE);
                        } else {
                            holder.checkView.setVisibility(View.VISIBLE);
                            holder.durationView.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .build(holder.player);

        holder.titleView.setText(bean.getTheme());

        // The watch count always goes through CountFormatter. The comment, like, collect and share
        // counts below do so only above 9999.
        holder.checkView.setText(CountFormatter.format(bean.getCheck_count()) + "次观看");
        holder.durationView.setText(bean.getDuration());


        // The overlays are reset to visible on every bind, because the player callbacks may have
        // hidden them for a bean that this holder showed before.
        holder.checkView.setVisibility(View.VISIBLE);
        holder.durationView.setVisibility(View.VISIBLE);


        if (bean.isIs_merchant()) {
            holder.merchantIcon.setVisibility(View.VISIBLE);
            SpannableStringBuilder stringBuilder;
            SpannableString spannableString;
            Drawable drawable;
            // vip_state 0, 1 and 2 add a badge to the name in infoView; any other value shows the
            // plain name.
            switch (bean.getVip_state()) {
                case 0:
                    // The added space gives the image span one character to cover, from length-1
                    // to length. For example, "ABC" becomes "ABC " (length 4), and the badge takes
                    // index 3. The bounds start at x4, which leaves a gap after the name, and end
                    // at x24 wide by y20 high.
                    spannableString = new SpannableString(bean.getMerchant_name()+" ");
                    drawable = context.getResources().getDrawable(R.mipmap.vip_merchant_small_gray_icon);
                    drawable.setBounds(context.getResources().getDimensionPixelSize(R.dimen.x4), 0,
                            context.getResources().getDimensionPixelSize(R.dimen.x24),
                            context.getResources().getDimensionPixelSize(R.dimen.y20));
                    CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
                    spannableString.setSpan(span, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder = new SpannableStringBuilder();
                    stringBuilder.append(spannableString);
                    holder.infoView.setText(stringBuilder);
                    break;
                case 1:
                // States 1 and 2 get the coloured merchant badge, and state 0 gets the grey one.
                // The span steps are otherwise the same.
                case 2:
                    spannableString = new SpannableString(bean.getMerchant_name()+" ");
                    drawable = context.getResources().getDrawable(R.mipmap.vip_merchant_small_icon);
                    drawable.setBounds(context.getResources().getDimensionPixelSize(R.dimen.x4), 0,
                            context.getResources().getDimensionPixelSize(R.dimen.x24),
                            context.getResources().getDimensionPixelSize(R.dimen.y20));
                    span = new CenterAlignImageSpan(drawable);
                    spannableString.setSpan(span, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder = new SpannableStringBuilder();
                    stringBuilder.append(spannableString);
                    holder.infoView.setText(stringBuilder);
                    break;
                default:
                    holder.infoView.setText(bean.getMerchant_name());
                    break;
            }
        } else {
            // For non-merchants, the info line shows people_message instead of a merchant name.
            holder.merchantIcon.setVisibility(View.GONE);
            holder.infoView.setText(bean.getPeople_message());
        }

        if (bean.isIs_specialist()) {
            holder.expertIcon.setVisibility(View.VISIBLE);

        } else {
            holder.expertIcon.setVisibility(View.GONE);
        }
        // Counts up to 9999 are shown as plain digits, and larger ones go through CountFormatter.
        // For example, 9999 shows "9999", while 10000 is formatted. The same threshold applies to
        // support, collect and share below.
        if (bean.getDiscuss_count() > 9999) {
            holder.commentView.setText(CountFormatter.format(bean.getDiscuss_count()));
        } else {
            holder.commentView.setText("" + bean.getDiscuss_count());
        }

        if (bean.getSupport_count() > 9999) {
            holder.supportView.setText(CountFormatter.format(bean.getSupport_count()));
        } else {
            holder.supportView.setText("" + bean.getSupport_count());
        }

        // Colour and icon are set together in both branches so that a recycled row cannot keep the
        // highlighted state. The collect and share blocks follow the same rule.
        if (bean.isIs_support()) {
            holder.supportView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.supportView.setCompoundDrawablesWithIntrinsicBounds(likeIconSelected, null, null, null);
        } else {
            holder.supportView.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.supportView.setCompoundDrawablesWithIntrinsicBounds(likeIcon, null, null, null);
        }

        if (bean.getCollect_count() > 9999) {
            holder.collectionView.setText(CountFormatter.format(bean.getCollect_count()));
        } else {
            holder.collectionView.setText("" + bean.getCollect_count());
        }

        if (bean.isIs_collect()) {
            holder.collectionView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.collectionView.setCompoundDrawablesWithIntrinsicBounds(collectIconSelected, null, null, null);
        } else {
            holder.collectionView.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.collectionView.setCompoundDrawablesWithIntrinsicBounds(collectIcon, null, null, null);
        }

        if (bean.getShare_count() > 9999) {
            holder.shareView.setText(CountFormatter.format(bean.getShare_count()));
        } else {
            holder.shareView.setText("" + bean.getShare_count());
        }

        if (bean.isIs_share()) {
            holder.shareView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.shareView.setCompoundDrawablesWithIntrinsicBounds(shareIconSelected, null, null, null);
        } else {
            holder.shareView.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.shareView.setCompoundDrawablesWithIntrinsicBounds(shareIcon, null, null, null);
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a user token, the tap only opens the login route and nothing else
                // happens.
                if(!App.getInstance().hasUserToken()){
                    Router.build("mv2025://login_verification").navigate(App.getInstance());
                    return;
                }
                if(!StringUtils.isEmpty(sourceTag)&&sourceTag.equals("ArticleProvidePlanActivity")){
                    //说明是从发布文章那关联来的，选择了就退出关联页，把选中的视频传 过去给文章关联上
                    if (context instanceof MineTopicActivity) {
                        // In the article-linking flow, only the signed-in user's own video is
                        // accepted. It is serialized to JSON and posted as an
                        // ArticleRelateTopicEvent before the activity finishes. Anyone else's
                        // video only shows a prompt, and the page stays open.
                        if (App.getInstance().isCurrentUser(bean.getUser_id())) {
                            String vedioJson = JsonUtils.toJson(bean);
                            EventBus.getDefault().post(new ArticleRelateTopicEvent(vedioJson));
                            ((MineTopicActivity) context).finish();
                        } else {
                            TipsToast.makeText(context, "请选择您发布的视频", Toast.LENGTH_SHORT).show();
                        }
                    }

                }else{
                    // A row that is already playing hands its id and position to the player's
                    // gotoDetail. A row that is not playing opens the detail route with video_id
                    // and position in a Bundle.
                    if (holder.player.isInPlayingState()) {
                        holder.player.gotoDetail(bean.getShort_video_id(),position);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("video_id", bean.getShort_video_id());
                        bundle.putInt("position", position);
                        //跳转到详情
                        Router.build("mv2025://video_detail")
                                .with(bundle)
                                .navigate(App.getInstance());
                    }
                }
            }
        });

        // The unread icon is set in both directions so that recycling doesn't carry it over to
        // another bean.
        if (bean.isHave_unread()) {
            holder.unreadIcon.setVisibility(View.VISIBLE);
        } else {
            holder.unreadIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Caches every view of item_video, together with a cover ImageView and a GSYVideoOptionBuilder
     * created once per holder and reused on each bind.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        ImageView merchantIcon;
        ImageView expertIcon;
        TextView nameView;
        TextView titleView;
        TextView infoView;
        TextView checkView;
        TextView durationView;
        TextView commentView;
        TextView supportView;
        TextView collectionView;
        TextView shareView;
        LinearLayout container;
        RoundedImageView avatarView;
        SampleCoverVideo player;
        ImageView coverView;
        com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder videoHelper;
        ImageView unreadIcon;

        public VideoViewHolder(View itemView) {
            super(itemView);

            timeView = itemView.findViewById(R.id.tv_time);
            nameView = itemView.findViewById(R.id.tv_name);
            infoView = itemView.findViewById(R.id.tv_information);
            commentView = itemView.findViewById(R.id.tv_comment);
            supportView = itemView.findViewById(R.id.tv_support);
            shareView = itemView.findViewById(R.id.tv_share);
            container = itemView.findViewById(R.id.container);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            collectionView = itemView.findViewById(R.id.tv_collection);
            merchantIcon = itemView.findViewById(R.id.iv_merchant);
            expertIcon = itemView.findViewById(R.id.iv_expert);
            unreadIcon = itemView.findViewById(R.id.iv_unread);

            this.titleView = itemView.findViewById(R.id.tv_title);
            checkView = itemView.findViewById(R.id.tv_check);
            durationView = itemView.findViewById(R.id.tv_duration);
            titleView.setVisibility(View.GONE);
            player = itemView.findViewById(R.id.video_item_player);

            // The player's own back and fullscreen buttons are hidden inside the list row.
            player.getBackButton().setVisibility(View.GONE);
            player.getFullscreenButton().setVisibility(View.GONE);
            player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startFullscreen(player);
                }
            });
            // The cover is built in code with the adapter's context. bindItem removes it from any
            // earlier parent before passing it to the player as the thumbnail.
            coverView = new ImageView(context);
            videoHelper = new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder();
        }

        private void startFullscreen(StandardGSYVideoPlayer gsyVideoPlayer) {
            // Both boolean arguments ask the GSY player to hide the action bar and the status bar
            // in fullscreen.
            gsyVideoPlayer.startWindowFullscreen(context, true, true);
        }
    }
}
