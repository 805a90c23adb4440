/*
 * Runs the detail screen for one short video: it plays the video, shows the author, linked
 * components and comments, and lets the user like, collect, share and comment. onCreate reads
 * video_id, position and banner_id from the intent, builds the views and the player in initViews,
 * then loadDetail sends a request tagged "DETAIL". Every server result returns through
 * onDataSuccess into handleResponse, which switches on the tag to fill the screen or adjust one
 * counter, keeping the stored detail object in step. When the screen was opened with a list
 * position, each change is posted on EventBus with that position and the video id. Sharing flows
 * from the popup's pickValue through share into ShareSDK, and a completed share is reported to the
 * server and comes back tagged "SHARE_SUCCESS".
 */
package com.mv2025.www.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.luck.picture.lib.entity.LocalMedia;
import com.mv2025.www.R;
import com.mv2025.www.adapter.CaseComponentAdapter;
import com.mv2025.www.adapter.CommentAdapter;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.api.VideoApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CollectResponse;
import com.mv2025.www.model.CommentBean;
import com.mv2025.www.model.SupportResponse;
import com.mv2025.www.model.VideoCollectEvent;
import com.mv2025.www.model.VideoCommentEvent;
import com.mv2025.www.model.VideoCommentUnreadEvent;
import com.mv2025.www.model.VideoDetailResponse;
import com.mv2025.www.model.VideoReadEvent;
import com.mv2025.www.model.VideoReloadEvent;
import com.mv2025.www.model.VideoShareEvent;
import com.mv2025.www.model.VideoSupportEvent;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.utils.VideoPlayerUtils;
import com.mv2025.www.view.CenterAlignImageSpan;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.ShortGrayLineItemDivider;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.SampleCoverVideo;
import com.mv2025.www.view.ScrollEditText;
import com.mv2025.www.view.SharePopupWindow;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SharePopupWindow.SharePikerListener so that the share popup can call pickValue and
 * copyLink on this activity.
 */
public class VideoDetailActivity extends BaseActivity implements SharePopupWindow.SharePikerListener {
    @BindView(R.id.btn_send)
    RelativeLayout btn_send;
    @BindView(R.id.et_input)
    ScrollEditText et_input;
    @BindView(R.id.iv_avatar)
    RoundedImageView iv_avatar;
    @BindView(R.id.iv_expert)
    ImageView iv_expert;
    @BindView(R.id.iv_merchant)
    ImageView iv_merchant;
    @BindView(R.id.ll_check)
    LinearLayout ll_check;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.ll_component)
    LinearLayout ll_component;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.ll_support)
    LinearLayout ll_support;
    @BindView(R.id.recycle_component)
    RecyclerView recycle_component;
    @BindView(R.id.recycle_evaluate)
    RecyclerView recycle_evaluate;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;
    @BindView(R.id.tv_component)
    TextView tv_component;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.tv_information)
    TextView tv_information;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_support)
    TextView tv_support;
    @BindView(R.id.tv_theme)
    TextView tv_theme;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.video_player)
    SampleCoverVideo video_player;
    /**
     * Icon pairs for the four counters. handleResponse chooses the Normal or Select drawable of
     * each pair from the is_* flags in the detail, and again after each toggle response.
     */
    @BindDrawable(R.mipmap.icon_check_count)
    Drawable checkNormal;
    @BindDrawable(R.mipmap.icon_check_count_select)
    Drawable checkSelect;
    @BindDrawable(R.mipmap.icon_collect_normal_small)
    Drawable collectNormal;
    @BindDrawable(R.mipmap.icon_collect_red_small)
    Drawable collectSelect;
    @BindDrawable(R.mipmap.icon_share_normal_small)
    Drawable shareNormal;
    @BindDrawable(R.mipmap.icon_share_red_small)
    Drawable shareSelect;
    @BindDrawable(R.mipmap.icon_like_normal_small)
    Drawable supportNormal;
    @BindDrawable(R.mipmap.icon_like_red_small)
    Drawable supportSelect;

    /**
     * Built in initViews, not bound. It serves as the player's thumbnail view, receives the first
     * media item's thumbnail, and a long press on it saves that item.
     */
    private ImageView coverImage;
    private CommentAdapter commentAdapter;
    private OrientationUtils orientationUtils;
    private GSYVideoOptionBuilder optionBuilder;
    private SharePopupWindow sharePopup;

    /**
     * Last "DETAIL" payload. It is null until that response arrives. Later tags and clicks read
     * its counts and ids, and the toggle responses write new counts back into it.
     */
    private VideoDetailResponse detail;
    /**
     * The same list instance is handed to CommentAdapter, so it is cleared and refilled in place
     * rather than replaced. The click listeners index it by adapter row.
     */
    private List<CommentBean> comments = new ArrayList<>();

    /**
     * Row position of this video in the screen that opened it, or -1 when the intent has none.
     * Change events go on the bus only when it is not -1.
     */
    private int position = -1;
    private String bannerId;
    /**
     * Sent as the video id with every request and passed to the screens opened from here.
     */
    private String videoId;
    private String userId;
    /**
     * Share fields copied from the "DETAIL" response, used by share and copyLink. They stay null
     * until that response arrives.
     */
    private String shareTitle;
    private String shareContent;
    private String shareImage;
    private String shareUrl;
    /**
     * Set once playback is prepared or a handed-over video is resumed. onConfigurationChanged
     * forwards rotation only while this is true and paused is false.
     */
    private boolean playStarted;
    private boolean paused;
    /**
     * Cleared by the first "DETAIL" response, so banner_id is sent only with the first detail
     * request and not with reloads.
     */
    private boolean firstLoad = true;

    /**
     * Rebuilt from image_list on each "DETAIL" response. Entry 0 supplies the player URL, the
     * cover thumbnail and the path saved on long press.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();

    /**
     * Reports a completed share of the current video to the server. type is the short platform key
     * chosen in share's onComplete. The reply comes back under "SHARE_SUCCESS", where the share
     * count and icon are updated.
     */
    private void reportShare(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("event_id", videoId);
        map.put("type", "find");
        map.put("event_type", "short_video");
        map.put("share_type", type);
        ((CartPresenter) mPresenter).requestDataQuietly(MainApi.shareToGetScore(map), "SHARE_SUCCESS", "");
    }

    /**
     * Sets up the lists, the share popup, the comment clicks and the video player. It must run
     * after ButterKnife.bind because it uses the bound views, and before loadDetail so that the
     * adapter and player exist when the response lands.
     */
    private void initViews() {
        setTitle("视频详情");
        BackButtonListener();

        recycle_component.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycle_evaluate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off for both lists, so they do not start nested scrolls of
        // their own.
        recycle_component.setNestedScrollingEnabled(false);
        recycle_evaluate.setNestedScrollingEnabled(false);

        // The popup layout is inflated without a parent because the PopupWindow holds it, not the
        // activity's view tree.
        LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_card_share, null);
        sharePopup = new SharePopupWindow(this, layout);
        sharePopup.setAnimationStyle(R.style.BottomPopupAnimation);
        // onClick shows the blur overlay when the popup opens. Hiding it in the dismiss listener
        // covers every way the popup can close.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });

        commentAdapter = new CommentAdapter(this, comments);
        recycle_evaluate.setAdapter(commentAdapter);
        // The position parameter is the adapter row. It shadows the field of the same name and
        // indexes the shared comments list.
        commentAdapter.setOnAvatarClickListener(new CommentAdapter.OnAvatarClickListener() {
            @Override
            public void onAvatarClick(int position) {
                App.getInstance().openHisRoot(comments.get(position).getPeople_id());
            }
        });

        commentAdapter.setOnContainerClickListener(new CommentAdapter.OnContainerClickListener() {
            @Override
            public void onContainerClick(int position) {
                // The reply screen receives the video id and the tapped comment serialized whole
                // as JSON.
                Bundle bundle = new Bundle();
                bundle.putString("video_id", videoId);
                bundle.putString("json", JsonUtils.toJson(comments.get(position)));
                Router.build("mv2025://reply_comment").with(bundle).navigate(App.getInstance());
            }
        });

        recycle_evaluate.addItemDecoration(new ShortGrayLineItemDivider(this));

        // Center-crop keeps the thumbnail filling the player area without distortion.
        coverImage = new ImageView(this);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The player's own title and back button are hidden; the activity's title bar and
        // onBackPressed handle these instead.
        video_player.getTitleTextView().setVisibility(View.GONE);
        video_player.getBackButton().setVisibility(View.GONE);

        // Rotation stays disabled until playback is prepared, or until a handed-over video is
        // resumed below. Turning the device before play therefore does not change orientation.
        orientationUtils = new OrientationUtils(this, video_player);
        orientationUtils.setEnable(false);

        // The builder is applied to video_player by build at the end of the chain. The callbacks
        // capture orientationUtils, which is created just above.
        optionBuilder = new GSYVideoOptionBuilder();
        optionBuilder.setThumbImageView(coverImage)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);

                        // 开始播放后才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // Lets onConfigurationChanged react to rotation from now on.
                        playStarted = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // Leaving full screen turns the screen back to portrait through
                        // orientationUtils.
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null)
                            orientationUtils.backToProtVideo();
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean b) {
                        if (orientationUtils != null)
                            orientationUtils.setEnable(!b);
                    }
                })
                .build(video_player);

        // A non-empty "state" extra means a video that is already playing elsewhere is handed to
        // this player. The player is switched to the "url" extra, its state is restored and its
        // surface attached, so playback continues without waiting for the detail response.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("state"))) {
            VideoPlayerUtils.configureSwitch(video_player, getIntent().getStringExtra("url"), true, "");

            VideoPlayerUtils.restoreState(video_player);

            video_player.setSurfaceToPlay();
            // The taken-over video does not pass the start callback, so rotation is let follow it here.
            orientationUtils.setEnable(true);
            playStarted = true;
        }

        video_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resolveByClick turns the screen to landscape before the player enters window
                // full screen.
                orientationUtils.resolveByClick();

                // 第一个true是否需要隐藏actionbar, 第二个true是否需要隐藏statusBar
                video_player.startWindowFullscreen(VideoDetailActivity.this, true, true);
            }
        });

        coverImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Does nothing before the first "DETAIL" response fills mediaList. Otherwise it
                // saves the first item's original URL.
                if (!mediaList.isEmpty()) {
                    saveVideo(mediaList.get(0).getPath());
                }
                // Returns true so that the long press is consumed and no click follows.
                return true;
            }
        });
    }

    /**
     * Builds a OnekeyShare for one platform name. The customize callback fills in that platform's
     * parameters from the share fields at send time. onComplete maps the platform name to the
     * short key that reportShare sends.
     */
    private void share(String name) {
        OnekeyShare share = new OnekeyShare();
        // A null name leaves the platform unset on the share.
        if (name != null) {
            share.setPlatform(name);
        }
        //listen the share action
        share.setCallback(new PlatformActionListener() {
            @Override
            public void onCancel(Platform arg0, int arg1) {
                //cancel to share
                TipsToast.makeText(App.getInstance(), "分享取消", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
                //callback the method when share success
                if ("Wechat".equals(platform.getName())) {
                    reportShare("wechat");
                } else if ("WechatMoments".equals(platform.getName())) {
                    reportShare("moments");
                } else if ("QZone".equals(platform.getName())) {
                    reportShare("zone");
                } else if ("QQ".equals(platform.getName())) {
                    reportShare("qq");
                } else if ("SinaWeibo".equals(platform.getName())) {
                    reportShare("sina");
                } else if ("Dingding".equals(platform.getName())) {
                    reportShare("ding");
                }
            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                //sharing failed
                TipsToast.makeText(App.getInstance(), "分享失败", Toast.LENGTH_SHORT).show();
            }
        });
        //Setting before sharing
        share.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                //set the params according to different platform

                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                    paramsToShare.setUrl(shareUrl);
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                    paramsToShare.setUrl(shareUrl);
                }
                if ("QZone".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImagePath(shareImage);
                    paramsToShare.setSite("VideoSite");
                    paramsToShare.setSiteUrl("www.videosite.example");
                }
                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                }
                if ("SinaWeibo".equals(platform.getName())) {
                    // Without the platform's client installed, the content and link are joined
                    // into the URL field. With the client, they are joined into the text and the
                    // image URL is added.
                    if (!platform.isClientValid()) {
                        paramsToShare.setUrl(shareContent + shareUrl);
                    } else {
                        paramsToShare.setText(shareContent + shareUrl);
                        paramsToShare.setImageUrl(shareImage);
                    }
                }
                if ("Dingding".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                    paramsToShare.setUrl(shareUrl);
                }
            }
        });

        // Opens the share flow; the results arrive later through the callbacks set above.
        share.show(this);
    }

    /**
     * Requests the detail for videoId. It is called from onCreate and on every VideoReloadEvent,
     * and the response is handled under "DETAIL".
     */
    private void loadDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("short_video_id", videoId);
        // 用户首次打开详情，使用的是点击的banner，需要上传banner_id，后续所有请求都不需要banner_id
        if (!StringUtils.isEmpty(bannerId) && firstLoad) {
            map.put("banner_id", bannerId);
        }
        ((CartPresenter) mPresenter).requestData(VideoApi.videoDetail(map), "DETAIL");
    }

    /**
     * The activity registers on EventBus in onCreate, so any VideoReloadEvent posted while it is
     * alive reloads the detail on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoReloadEvent event) {
        loadDetail();
    }

    /**
     * Creates the CartPresenter and stores it in mPresenter. The casts to CartPresenter throughout
     * the class rely on this.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Dispatches each result by the tag given when its request was sent. "DETAIL" rebuilds the
     * whole screen. The other tags change one counter or the comment list and write the new value
     * into detail, so the next toggle starts from it.
     */
    public void handleResponse(String tag, BaseResponse<Object> response) {
        // The call goes to the base class explicitly through super, so it does not loop back into
        // this class's onDataSuccess override.
        super.onDataSuccess(tag, response);

        switch (tag) {
            case "DETAIL":
                detail = (VideoDetailResponse) response.getData();
                // From now on, loadDetail sends no banner_id.
                firstLoad = false;
                userId = detail.getUser_id();

                // The edit entry is shown only when the video's owner is the signed-in user.
                if (App.getInstance().isCurrentUser(detail.getUser_id())) {
                    tv_edit.setVisibility(View.VISIBLE);
                } else {
                    tv_edit.setVisibility(View.GONE);
                }

                tv_from.setText("视频专区：" + detail.getType_name());
                ImageLoader2.with(iv_avatar).load(detail.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
                tv_name.setText(detail.getUser_name());
                // An address equal to the placeholder string "暂无" hides the address row instead of
                // showing that text.
                if (detail.getAddress().equals("暂无")) {
                    tv_address.setVisibility(View.GONE);
                } else {
                    tv_address.setVisibility(View.VISIBLE);
                    tv_address.setText(detail.getAddress());
                }

                tv_time.setText(TimeUtils.formatTime(detail.getCreate_time(), detail.getCurrent_time()));
                // Merchants get their merchant name with a trailing badge, shown in blue and
                // clickable; onClick then opens the company page. Other users get people_message
                // in the default color with clicks off.
                if (detail.isIs_merchant()) {
                    SpannableString spannableString;
                    SpannableStringBuilder ssb;
                    Drawable drawable;

                    // vip_state 0 uses the gray badge, and 1 or 2 the colored one. Any other value
                    // sets no text in this switch.
                    switch (detail.getVip_state()) {
                        case 0:
                            // The trailing space is the character that the image span replaces, so
                            // the badge sits right after the name. For a 4-character name, the
                            // span covers index 4 to 5.
                            spannableString = new SpannableString(detail.getMerchant_name() + " ");
                            drawable = getResources().getDrawable(R.mipmap.vip_merchant_small_gray_icon);
                            // Pixel sizes from dimens: left edge at x8 and right at x32, top 0 and
                            // bottom y24. The x8 offset leaves a gap between the name and the
                            // badge.
                            drawable.setBounds(getResources().getDimensionPixelSize(R.dimen.x8), 0, getResources().getDimensionPixelSize(R.dimen.x32), getResources().getDimensionPixelSize(R.dimen.y24));// 设置边界
                            CenterAlignImageSpan imageCenterSpan = new CenterAlignImageSpan(drawable);

                            spannableString.setSpan(imageCenterSpan, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            ssb = new SpannableStringBuilder();
                            ssb.append(spannableString);

                            tv_information.setText(ssb);
                            break;
                        case 1:
                        case 2:
                            spannableString = new SpannableString(detail.getMerchant_name() + " ");
                            drawable = getResources().getDrawable(R.mipmap.vip_merchant_small_icon);
                            drawable.setBounds(getResources().getDimensionPixelSize(R.dimen.x8), 0, getResources().getDimensionPixelSize(R.dimen.x32), getResources().getDimensionPixelSize(R.dimen.y24));// 设置边界
                            CenterAlignImageSpan imageCenterSpan2 = new CenterAlignImageSpan(drawable);

                            spannableString.setSpan(imageCenterSpan2, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            ssb = new SpannableStringBuilder();
                            ssb.append(spannableString);
                            tv_information.setText(ssb);
                            break;
                    }

                    tv_information.setTextColor(Color.parseColor("#23A0F7"));
                    tv_information.setClickable(true);
                    iv_merchant.setVisibility(View.VISIBLE);
                } else {
                    tv_information.setText(detail.getPeople_message());
                    tv_information.setTextColor(getResources().getColor(R.color.text_default_color));
                    tv_information.setClickable(false);
                    iv_merchant.setVisibility(View.GONE);
                }

                if (detail.isIs_specialist()) {
                    iv_expert.setVisibility(View.VISIBLE);
                } else {
                    iv_expert.setVisibility(View.GONE);
                }

                tv_theme.setText(detail.getTheme());
                mediaList.clear();
                // Each image_list entry becomes a LocalMedia. Type "image" gives media type 0 and
                // "image/jpeg"; any other type gives 1 and "video/mp4". The original URL is the
                // path, and the compress and thumbnail URLs are copied across.
                for (int i = 0; i < detail.getImage_list().size(); i++) {
                    LocalMedia item = new LocalMedia(detail.getImage_list().get(i).getOriginal_url(), 0, (detail.getImage_list().get(i).getType().equals("image") ? 0 : 1), detail.getImage_list().get(i).getType().equals("image") ? "image/jpeg" : "video/mp4");
                    item.setCompressPath(detail.getImage_list().get(i).getCompress_url());
                    item.setThumbnailPath(detail.getImage_list().get(i).getThumbnail_url());
                    mediaList.add(item);
                }
                // The cover and the player both use entry 0 of mediaList.
                ImageLoader2.with(coverImage).load(mediaList.get(0).getThumbnailPath(), App.getInstance().getImageOptions().getVideoPlaceholderOptions());
                // setUp is skipped while the player is already in a playing state, such as a
                // handed-over video or a reload during playback, so playback is not reset.
                if (!video_player.isInPlayingState())
                    video_player.setUp(mediaList.get(0).getPath(), false, "");

                // A new adapter is made on each "DETAIL" response. Its click listener reads detail
                // at click time, so it sees the latest response.
                CaseComponentAdapter componentAdapter = new CaseComponentAdapter(this, detail.getComponent_list());
                recycle_component.setAdapter(componentAdapter);
                componentAdapter.setListener(new CaseComponentAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Only a component with a non-null, non-empty product_id opens the product
                        // page. A tap on any other component does nothing.
                        if (detail.getComponent_list().get(position).getProduct_id() != null && !detail.getComponent_list().get(position).getProduct_id().equals("")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("product_type", detail.getComponent_list().get(position).getModule_type());
                            bundle.putString("product_id", detail.getComponent_list().get(position).getProduct_id());
                            Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
                        }
                    }
                });

                if (detail.getComponent_list().isEmpty()) {
                    ll_component.setVisibility(View.GONE);
                } else {
                    ll_component.setVisibility(View.VISIBLE);
                }

                // Counts above 9999 are shown in units of 万 (ten thousand) through
                // NumberUtils.roundFloat. For example, 12345 is passed as 1.2345 and the result
                // gets "万" appended. Counts up to 9999 are shown as plain integers. The same rule
                // is used for support, collect and share.
                tv_check.setText(detail.getCheck_count() > 9999 ? (NumberUtils.roundFloat(1, 4, (float) (detail.getCheck_count() / 10000.0))) + "万" : detail.getCheck_count() + "");
                // The is_check flag selects the theme color and selected icon, or the black text
                // and normal icon. The three counters below follow the same pattern.
                if (detail.isIs_check()) {
                    tv_check.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_check.setCompoundDrawablesWithIntrinsicBounds(null, checkSelect, null, null);
                } else {
                    tv_check.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_check.setCompoundDrawablesWithIntrinsicBounds(null, checkNormal, null, null);
                }

                tv_support.setText(detail.getSupport_count() > 9999 ? (NumberUtils.roundFloat(1, 4, (float) (detail.getSupport_count() / 10000.0))) + "万" : detail.getSupport_count() + "");
                if (detail.isIs_support()) {
                    tv_support.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_support.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_support.setCompoundDrawablesWithIntrinsicBounds(null, supportSelect, null, null);
                } else {
                    tv_support.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_support.setCompoundDrawablesWithIntrinsicBounds(null, supportNormal, null, null);
                }

                tv_collect.setText(detail.getCollect_count() > 9999 ? (NumberUtils.roundFloat(1, 4, (float) (detail.getCollect_count() / 10000.0))) + "万" : detail.getCollect_count() + "");
                if (detail.isIs_collect()) {
                    tv_collect.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectSelect, null, null);
                } else {
                    tv_collect.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectNormal, null, null);
                }

                tv_share.setText(detail.getShare_count() > 9999 ? (NumberUtils.roundFloat(1, 4, (float) (detail.getShare_count() / 10000.0))) + "万" : detail.getShare_count() + "");
                if (detail.isIs_share()) {
                    tv_share.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareSelect, null, null);
                } else {
                    tv_share.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareNormal, null, null);
                }

                // The header count starts as the size of discuss_list. The "COMMENT" case later
                // recounts from the local list.
                tv_comment_count.setText("全部评论（" + detail.getDiscuss_list().size() + "）");
                // The list is refilled in place because the adapter holds this same list instance.
                comments.clear();
                comments.addAll(detail.getDiscuss_list());
                commentAdapter.notifyDataSetChanged();

                // Posted on every "DETAIL" response, reloads included, and only when the screen
                // was opened with a position.
                if (position != -1) {
                    EventBus.getDefault().post(new VideoReadEvent(position, videoId));
                }

                if (position != -1) {
                    EventBus.getDefault().post(new VideoCommentUnreadEvent(position, videoId));
                }

                // Saved here for share and copyLink. They stay null until the first detail
                // arrives.
                shareTitle = detail.getShare_title();
                shareContent = detail.getShare_content();
                shareImage = detail.getShare_image();
                shareUrl = detail.getShare_url();
                break;
            // The server returns the new like state. The local count moves by one in that
            // direction from detail's count: for example, 10 becomes 11 on a like or 9 on an
            // unlike. It is written back to detail so the next toggle counts from it.
            case "SUPPORT":
                SupportResponse supportResponse = (SupportResponse) response.getData();
                int support_count = detail.getSupport_count();
                if (supportResponse.isIs_support()) {
                    TipsToast.makeText(this, "点赞成功", Toast.LENGTH_SHORT).show();
                    support_count++;
                    tv_support.setText("" + support_count);
                    tv_support.setCompoundDrawablesWithIntrinsicBounds(null, supportSelect, null, null);
                    tv_support.setTextColor(getResources().getColor(R.color.theme_text_color));
                } else {
                    TipsToast.makeText(this, "已取消点赞", Toast.LENGTH_SHORT).show();
                    support_count--;
                    tv_support.setText("" + support_count);
                    tv_support.setCompoundDrawablesWithIntrinsicBounds(null, supportNormal, null, null);
                    tv_support.setTextColor(getResources().getColor(R.color.text_black_color));
                }
                detail.setSupport_count(support_count);

                if (position != -1) {
                    EventBus.getDefault().post(new VideoSupportEvent(position, supportResponse.isIs_support(), videoId));
                }
                break;
            // Same scheme as "SUPPORT", applied to the collect count, icon and the
            // VideoCollectEvent.
            case "COLLECT":
                CollectResponse collectResponse = (CollectResponse) response.getData();
                int collect_count = detail.getCollect_count();
                if (collectResponse.isIs_collect()) {
                    TipsToast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                    collect_count++;
                    tv_collect.setText("" + collect_count);
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectSelect, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.theme_text_color));
                } else {
                    TipsToast.makeText(this, "已取消收藏", Toast.LENGTH_SHORT).show();
                    collect_count--;
                    tv_collect.setText("" + collect_count);
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectNormal, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.text_default_color));
                }
                detail.setCollect_count(collect_count);

                if (position != -1) {
                    EventBus.getDefault().post(new VideoCollectEvent(position, collectResponse.isIs_collect(), videoId));
                }
                break;
            // The new comment goes to the top of the list, the input is cleared and the keyboard
            // is hidden. The header then shows the local list size, which grows by one with each
            // posted comment.
            case "COMMENT":
                CommentBean commentBean = (CommentBean) response.getData();
                et_input.setText("");
                comments.add(0, commentBean);
                commentAdapter.notifyDataSetChanged();
                hideKeyboard(et_input);

                tv_comment_count.setText("全部评论（" + comments.size() + "）");

                if (position != -1) {
                    // The event carries the new total so the opener's row can show it.
                    EventBus.getDefault().post(new VideoCommentEvent(position, videoId, comments.size()));
                }
                break;
            // Arrives through reportShare after a completed share. It marks the video as shared,
            // adds one to the count, and formats the count with the same 万 rule as "DETAIL".
            case "SHARE_SUCCESS":
                TipsToast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                detail.setIs_share(true);
                detail.setShare_count(detail.getShare_count() + 1);
                tv_share.setText(detail.getShare_count() > 9999 ? (NumberUtils.roundFloat(1, 4, (float) (detail.getShare_count() / 10000.0))) + "万" : detail.getShare_count() + "");
                tv_share.setTextColor(getResources().getColor(R.color.theme_text_color));
                tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareSelect, null, null);

                if (position != -1) {
                    EventBus.getDefault().post(new VideoShareEvent(position, videoId));
                }
                break;
        }
    }

    /**
     * Called by the share popup. It puts shareUrl on the clipboard as plain text and shows a
     * success tip through the presenter.
     */
    @Override
    public void copyLink() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", shareUrl);
        cmb.setPrimaryClip(mClipData);

        ((CartPresenter) mPresenter).showSuccessTip("链接复制成功");
    }

    /**
     * Hands the base class the CartPresenter built by initPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * The screen is first returned to portrait. If the player was in window full screen,
     * backFromWindowFull leaves it and the back press ends there. Otherwise the activity closes as
     * usual.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null)
            orientationUtils.backToProtVideo();

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }

        super.onBackPressed();
    }

    /**
     * ButterKnife routes taps on the listed views here. Several branches read detail, which is set
     * by the "DETAIL" response.
     */
    @OnClick({R.id.tv_information, R.id.btn_send, R.id.ll_share, R.id.ll_collect, R.id.iv_avatar, R.id.ll_support, R.id.tv_from, R.id.ll_check, R.id.tv_edit})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_avatar:
                App.getInstance().openHisRoot(userId);
                break;

            case R.id.tv_edit:
                bundle = new Bundle();
                bundle.putString("video_id", videoId);
                Router.build("mv2025://video_edit").with(bundle).navigate(App.getInstance());
                break;

            case R.id.btn_send:
                // Audit status 0 or 3 shows a notice and opens the real-name authorization screen.
                // Status 1 only shows a notice. Any other value goes on to post the comment.
                if (App.getInstance().getSessionManager().getUser().getAudit_status() == 0 || App.getInstance().getSessionManager().getUser().getAudit_status() == 3) {
                    TipsToast.makeText(App.getInstance(), "请先进行实名认证，请通过后再提交评论。", Toast.LENGTH_SHORT).show();
                    Router.build("mv2025://real_name_authorize").navigate(App.getInstance());
                } else if (App.getInstance().getSessionManager().getUser().getAudit_status() == 1) {
                    TipsToast.makeText(App.getInstance(), "实名认证审核中，请通过后再提交评论。", Toast.LENGTH_SHORT).show();
                } else {
                    // Input that is empty or only whitespace is rejected. The trimmed text is what
                    // gets sent.
                    if (et_input.getText().toString().trim().equals("")) {
                        TipsToast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Map<String, Object> map = new HashMap<>();
                    map.put("token", App.getInstance().getUserToken());
                    map.put("short_video_id", videoId);
                    map.put("reply_content", et_input.getText().toString().trim());
                    ((CartPresenter) mPresenter).requestData(VideoApi.discussVideo(map), "COMMENT");
                }
                break;

            case R.id.ll_check:
                // Only shows the view count from detail; no request is made.
                TipsToast.makeText(this, "已有" + detail.getCheck_count() + "人查看过", Toast.LENGTH_SHORT).show();
                break;

            case R.id.tv_from:
                // Opens the video area for this video's type, passing its id and name from detail.
                bundle = new Bundle();
                bundle.putString("video_id", videoId);
                bundle.putString("label_id", detail.getType_id());
                bundle.putString("label_name", detail.getType_name());
                Router.build("mv2025://video_area").with(bundle).navigate(App.getInstance());
                break;

            case R.id.ll_support:
                // The request is a toggle: the server decides the new state, and the result is
                // handled under "SUPPORT".
                Map<String, Object> map = new HashMap<>();
                map.put("token", App.getInstance().getUserToken());
                map.put("short_video_id", videoId);
                ((CartPresenter) mPresenter).requestData(VideoApi.supportVideo(map), "SUPPORT");
                break;
            case R.id.ll_collect:
                // Reuses the map variable declared in the support case, since both share the
                // switch's scope. The result is handled under "COLLECT".
                map = new HashMap<>();
                map.put("token", App.getInstance().getUserToken());
                map.put("short_video_id", videoId);
                ((CartPresenter) mPresenter).requestData(VideoApi.collectVideo(map), "COLLECT");
                break;
            case R.id.ll_share:
                // 暂不能分享
                if (!detail.isShare_permission()) {
                    TipsToast.makeText(App.getInstance(), "视频审核中，请审核通过后再分享！", Toast.LENGTH_SHORT).show();
                    return;
                }

                //显示窗口
                rl_blur.setVisibility(View.VISIBLE);
                // The popup is shown at the bottom of the decor view. The blur overlay made
                // visible just before it is hidden again by the dismiss listener set in initViews.
                sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                sharePopup.setPikerListener(this);
                break;
            case R.id.tv_information:
                bundle = new Bundle();
                bundle.putString("merchant_id", detail.getMerchant_id());
                Router.build("mv2025://company_detail").with(bundle).navigate(App.getInstance());
                break;
        }
    }

    /**
     * Maps the popup's key to the ShareSDK platform NAME and shares to it. For example, "Moments"
     * gives WechatMoments.NAME. Unknown keys return without sharing.
     */
    @Override
    public void pickValue(String value) {
        String name = "";
        switch (value) {
            case "WeChat":
                name = Wechat.NAME;
                break;
            case "Moments":
                name = WechatMoments.NAME;
                break;
            case "QQ":
                name = QQ.NAME;
                break;
            case "Zone":
                name = QZone.NAME;
                break;
            case "Sina":
                name = SinaWeibo.NAME;
                break;
            case "Ding":
                name = Dingding.NAME;
                break;
            default:
                return;
        }
        share(name);
    }

    /**
     * Rotation is forwarded only after playback has started and while the activity is not paused.
     * The player then enters or leaves full screen, hiding the action bar and status bar as the
     * fullscreen button does.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (playStarted && !paused) {
            video_player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * ButterKnife.bind must come before initViews, which uses the bound views. The EventBus
     * registration here is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        videoId = getIntent().getStringExtra("video_id");
        // Defaults to -1 when the opener passes no position, which turns off all the change
        // events.
        position = getIntent().getIntExtra("position", -1);
        bannerId = getIntent().getStringExtra("banner_id");

        initViews();
        loadDetail();
    }

    /**
     * Entry point for presenter results. The data is cast to BaseResponse and handed to
     * handleResponse with its tag.
     */
    @Override
    public void onDataSuccess(String tag, Object data) {
        handleResponse(tag, (BaseResponse<Object>) data);
    }

    /**
     * Unregisters from the bus, then releases the player and the orientation listener. When a
     * video was handed over through the "state" extra, VideoPlayerUtils.release is also called.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // The manager's listener is set back to the one saved as lastListener, and that slot is
        // cleared, before every video is released.
        video_player.getGSYVideoManager().setListener(video_player.getGSYVideoManager().lastListener());
        video_player.getGSYVideoManager().setLastListener(null);
        GSYVideoManager.releaseAllVideos();

        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }

        if (!StringUtils.isEmpty(getIntent().getStringExtra("state")))
            VideoPlayerUtils.release();
    }

    /**
     * Pauses the current player, which may be the full-screen one. Setting paused makes
     * onConfigurationChanged ignore rotation until onResume.
     */
    @Override
    public void onPause() {
        video_player.getCurrentPlayer().onVideoPause();
        super.onPause();
        paused = true;
    }

    /**
     * Resumes the current player with false passed to onVideoResume, then clears paused so that
     * rotation is handled again.
     */
    @Override
    public void onResume() {
        video_player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        paused = false;
    }
}
