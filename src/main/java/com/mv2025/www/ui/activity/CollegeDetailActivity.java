/*
 * Shows one college post: author header, rich-text body, an optional video, related components,
 * counters for views, likes, favourites and shares, and the comment list. onCreate reads the
 * college id, list position and banner id from the intent, builds the views, then asks the
 * presenter for the detail. Each result comes back through onDataSuccess into handleResponse,
 * switched on the tag given with the request. The like, favourite, comment and share handlers all
 * update detailResponse, which the DETAIL response fills. When a list position came with the
 * intent, the changes are posted on EventBus as events carrying that position and the college id.
 */
package com.mv2025.www.ui.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.mv2025.www.api.CollegeApi;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.config.AppConfig;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CollectResponse;
import com.mv2025.www.model.CollegeCollectEvent;
import com.mv2025.www.model.CollegeCommentUnreadEvent;
import com.mv2025.www.model.CollegeDetailResponse;
import com.mv2025.www.model.CollegeReadEvent;
import com.mv2025.www.model.CollegeReloadEvent;
import com.mv2025.www.model.CollegeShareEvent;
import com.mv2025.www.model.CollegeSupportEvent;
import com.mv2025.www.model.CommentBean;
import com.mv2025.www.model.SupportResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.ShortGrayLineItemDivider;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.ScrollEditText;
import com.mv2025.www.view.SharePopupWindow;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SharePikerListener so that both share popups can call back into pickValue, when a
 * target is picked, and copyLink, when the link button is used.
 */
public class CollegeDetailActivity extends BaseActivity implements SharePopupWindow.SharePikerListener
{
    /**
     * ButterKnife fills these views in onCreate. Any code that touches them, initViews included,
     * must run after ButterKnife.bind.
     */
    @BindView(R.id.editor)
    RichEditor           editor;
    @BindView(R.id.tv_name)
    TextView             tv_name;
    @BindView(R.id.tv_time)
    TextView             tv_time;
    @BindView(R.id.tv_check)
    TextView             tv_check;
    @BindView(R.id.tv_support)
    TextView             tv_support;
    @BindView(R.id.tv_collect)
    TextView             tv_collect;
    @BindView(R.id.tv_edit)
    TextView             tv_edit;
    @BindView(R.id.iv_avatar)
    RoundedImageView     iv_avatar;
    @BindView(R.id.recycle_component)
    RecyclerView         recycle_component;
    @BindView(R.id.recycle_evaluate)
    RecyclerView         recycle_evaluate;
    @BindView(R.id.tv_component)
    TextView             tv_component;
    @BindView(R.id.btn_send)
    RelativeLayout       btn_send;
    @BindView(R.id.et_input)
    ScrollEditText       et_input;
    @BindView(R.id.tv_comment_count)
    TextView             tv_comment_count;
    @BindView(R.id.ll_support)
    LinearLayout         ll_support;
    @BindView(R.id.ll_collect)
    LinearLayout         ll_collect;
    @BindView(R.id.ll_share)
    LinearLayout         ll_share;
    @BindView(R.id.ll_check)
    LinearLayout         ll_check;
    @BindView(R.id.ll_component)
    LinearLayout         ll_component;
    @BindView(R.id.player)
    StandardGSYVideoPlayer   player;
    @BindView(R.id.tv_address)
    TextView                tv_address;
    @BindView(R.id.iv_expert)
    ImageView               iv_expert;
    @BindView(R.id.iv_merchant)
    ImageView               iv_merchant;
    @BindView(R.id.tv_information)
    TextView                tv_information;
    @BindView(R.id.rl_blur)
    RelativeLayout          rl_blur;
    @BindView(R.id.ll_download_info)
    LinearLayout            ll_download_info;
    /**
     * Each counter has a normal and a selected icon pair. The handlers swap between them on a
     * TextView's top compound drawable to show whether the user has already viewed, liked,
     * favourited or shared the post.
     */
    @BindDrawable(R.mipmap.icon_check_count)
    Drawable                checkNormal;
    @BindDrawable(R.mipmap.icon_check_count_select)
    Drawable                checkSelect;
    @BindDrawable(R.mipmap.icon_like_normal_small)
    Drawable                supportNormal;
    @BindDrawable(R.mipmap.icon_like_red_small)
    Drawable                supportSelect;
    @BindDrawable(R.mipmap.icon_share_normal_small)
    Drawable                shareNormal;
    @BindDrawable(R.mipmap.icon_share_red_small)
    Drawable                shareSelect;
    @BindDrawable(R.mipmap.icon_collect_normal_small)
    Drawable                collectNormal;
    @BindDrawable(R.mipmap.icon_collect_red_small)
    Drawable                collectSelect;
    @BindView(R.id.tv_from)
    TextView                tv_from;
    @BindView(R.id.tv_theme)
    TextView                tv_theme;
    @BindView(R.id.tv_share)
    TextView                tv_share;
    /**
     * URL of the image the user long-pressed in the editor. It is written before the download
     * thread starts and read again by saveBitmap to build the file name, so both steps depend on
     * this field and not on the method parameter.
     */
    String imageUrl;
    /**
     * Null until the first DETAIL response arrives. The tv_from, tv_information and ll_check
     * clicks and the SUPPORT, COLLECT and SHARE_SUCCESS handlers all read it.
     */
    private CollegeDetailResponse detailResponse;
    private int                   pictureStyle;
    private String authorId;
    private CommentAdapter commentAdapter;
    private String         collegeId;
    private String         shareTitle;
    private String         shareContent;
    private String         shareImage;
    private String         shareUrl;
    private String downloadShareTitle;
    private String         downloadShareContent;
    private String         downloadShareImage;
    private String         downloadShareUrl;
    /**
     * Row index of this post in the launching list, or -1 when the intent had none. Every EventBus
     * post in handleResponse is guarded on it not being -1.
     */
    private int  position         = -1;
    /**
     * Set to "common" by the share button and to "download" by the download-info button, before
     * the matching popup opens. pickValue, the share callbacks and copyLink all branch on it. Any
     * other value, including the initial empty string, makes them do nothing.
     */
    private String shareSource     = "";
    /**
     * The same list instance is handed to CommentAdapter. It must be changed in place (clear,
     * addAll, add) and followed by notifyDataSetChanged, never reassigned.
     */
    private List<CommentBean> commentList = new ArrayList<>();
    /**
     * Rebuilt from the image list on every DETAIL response. Index 0 supplies the player thumbnail
     * and the path saved on a long press of that thumbnail.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * True until the first DETAIL response succeeds, so banner_id is sent only with the first
     * detail request and not with reloads.
     */
    private boolean firstLoad = true;
    private String bannerId;
    private ImageView thumbView;
    /**
     * Set once the player reports onPrepared. Rotation handling and player release in onDestroy
     * depend on it.
     */
    private boolean videoStarted;
    /**
     * Tracks the activity pause state so that onConfigurationChanged leaves the player alone while
     * the activity is paused.
     */
    private boolean    paused;
    private OrientationUtils orientationUtils;
    private SharePopupWindow sharePopup;
    private SharePopupWindow momentsPopup;
    /**
     * One builder is created in initViews and configured again with each DETAIL response before
     * build(player) applies it.
     */
    private GSYVideoOptionBuilder videoOptionBuilder;

    /**
     * A CollegeReloadEvent from anywhere in the app refetches the detail on the main thread.
     * Because firstLoad is already false by then, the refetch carries no banner_id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeReloadEvent event)
    {
        loadDetail();
    }

    /**
     * Stores the new CartPresenter in the inherited mPresenter field and returns it.
     * createPresenter relies on this, and every request in this activity casts mPresenter back to
     * CartPresenter.
     */
    protected CartPresenter newPresenter()
    {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Sets up the lists, both share popups, the comment adapter callbacks, the read-only editor
     * with long-press image saving, and the video player. onCreate calls it before loadDetail
     * because handleResponse uses commentAdapter, the player and the builder.
     */
    private void initViews()
    {
        setTitle("学院详情");
        BackButtonListener();
        // Nested scrolling is turned off on both lists so that they scroll with the enclosing page
        // instead of on their own.
        recycle_component.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycle_evaluate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycle_component.setNestedScrollingEnabled(false);
        recycle_evaluate.setNestedScrollingEnabled(false);
        // popwindow_card_share backs the normal share popup. popwindow_moments_share, inflated
        // below, backs the download-info popup.
        LinearLayout ll_layout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_card_share, null);
        sharePopup = new SharePopupWindow(this, ll_layout);
        sharePopup.setAnimationStyle(R.style.BottomPopupAnimation);
        // The dimming overlay rl_blur is made visible in onClick when a popup opens. This listener
        // hides it again however the popup is closed.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                rl_blur.setVisibility(View.GONE);
            }
        });
        LinearLayout ll_layout1 = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_moments_share, null);
        momentsPopup = new SharePopupWindow(this, ll_layout1);
        momentsPopup.setAnimationStyle(R.style.BottomPopupAnimation);
        momentsPopup.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                rl_blur.setVisibility(View.GONE);
            }
        });
        // Comment rows report clicks by adapter position. That position is used directly as an
        // index into commentList, so the two must stay in step.
        commentAdapter = new CommentAdapter(this, commentList);
        recycle_evaluate.setAdapter(commentAdapter);
        commentAdapter.setOnAvatarClickListener(new CommentAdapter.OnAvatarClickListener()
        {
            @Override
            public void onAvatarClick(int position)
            {
                // Opens the profile of the person who wrote the tapped comment.
                App.getInstance().openHisRoot(commentList.get(position).getPeople_id());
            }
        });
        commentAdapter.setOnContainerClickListener(new CommentAdapter.OnContainerClickListener()
        {
            @Override
            public void onContainerClick(int position)
            {
                Bundle bundle = new Bundle();
                bundle.putString("college_id", collegeId);
                // The whole comment is serialised to JSON and passed to the reply screen together
                // with the college id.
                bundle.putString("json", JsonUtils.toJson(commentList.get(position)));
                Router.build("mv2025://reply_comment").with(bundle).navigate(App.getInstance());
            }
        });
        recycle_evaluate.addItemDecoration(new ShortGrayLineItemDivider(this));
        //设置编辑器的初始化状态
        editor.setEditorFontSize(14);
        editor.setEditorFontColor(getResources().getColor(R.color.text_black_color));
        // The editor is used only to render the post HTML, so input is disabled.
        editor.setInputEnabled(false);
        /*长按保存图片*/
        editor.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                // The hit test tells whether the long press landed on an image. For both image
                // types checked here, getExtra holds the image URL.
                final WebView.HitTestResult hitResult = editor.getHitTestResult();
                if (hitResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CollegeDetailActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // The URL is copied into the field at confirm time because saveBitmap
                            // later reads the field to name the file.
                            imageUrl = hitResult.getExtra();
                            // The download runs on a new thread because downloadImage opens a
                            // network connection and blocks while it reads.
                            new Thread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    downloadImage(imageUrl);
                                }
                            }).start();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                        }
                    });
                    builder.create().show();
                    // Returning true consumes the long press so the WebView does not run its own
                    // handling for it.
                    return true;
                }
                // Long presses that are not on an image return false and are left to the WebView.
                return false;
            }
        });
        WebSettings settings = editor.getSettings();
        // Keeps network images loading and DOM storage enabled in the rendered post HTML.
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        /* -----------------播放控件的设置start--------------------*/
        //初始化占位图
        thumbView = new ImageView(this);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //隐藏标题
        player.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        player.getBackButton().setVisibility(View.GONE);
        //设置自动旋转
        orientationUtils = new OrientationUtils(this, player);
        //播放前禁止旋转
        orientationUtils.setEnable(false);
        // The builder stays empty here. handleResponse fills it with the URL and callbacks once
        // media is known.
        videoOptionBuilder = new GSYVideoOptionBuilder();
        //设置全屏按键功能
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Rotates the screen first and then opens the player in window fullscreen, hiding
                // the action bar and the status bar.
                orientationUtils.resolveByClick();
                player.startWindowFullscreen(CollegeDetailActivity.this, true, true);
            }
        });
        thumbView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View arg0)
            {
                // Nothing is saved while mediaList is empty. The long press is still consumed
                // either way.
                if (!mediaList.isEmpty())
                {
                    saveVideo(mediaList.get(0).getPath());
                }
                return true;// 返回true, 拦截事件
            }
        });
        /* -----------------播放控件的设置end--------------------*/
    }

    /**
     * Reports a completed share to the server. It is requested quietly under the tag
     * SHARE_SUCCESS, so the success answer lands in handleResponse, which raises the share
     * counter.
     */
    private void reportShare(String shareType)
    {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("event_id", collegeId);
        params.put("type", "find");/*事件类型  "find" 发现*/
        params.put("event_type", "college");/* 事件子类型  "college"   学院 */
        params.put("share_type", shareType);/*分享类型  "wechat" 微信好友 "moments"微信朋友圈 "zone"QQ空间 "qq"QQ好友 "sina"新浪*/
        ((CartPresenter) mPresenter).requestDataQuietly(MainApi.shareToGetScore(params), "SHARE_SUCCESS", "");
    }

    /**
     * Requests the post detail under the tag DETAIL. handleResponse rebuilds the whole screen from
     * the answer.
     */
    private void loadDetail()
    {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("college_id", collegeId);
        // banner_id is sent only when the intent supplied one and no detail has loaded yet.
        if (!StringUtils.isEmpty(bannerId) && firstLoad)
        {
            params.put("banner_id", bannerId);
        }
        ((CartPresenter) mPresenter).requestData(CollegeApi.collegeDetail(params), "DETAIL");
    }

    /**
     * Opens the ShareSDK share for one platform. platformStr comes from pickValue, which calls
     * this only with a non-null value. The content per platform is chosen in the customize
     * callback from the share or download-share fields.
     */
    private void share(String platformStr)
    {
        OnekeyShare oks = new OnekeyShare();
        // The guard lets the call go through without fixing a platform when platformStr is null.
        if (platformStr != null)
        {
            oks.setPlatform(platformStr);
        }
        oks.setCallback(new PlatformActionListener()
        {
            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2)
            {
                //微信平台 arg0.getName()：Wechat   微信朋友圈 arg0.getName()：WechatMoments
                //QQ平台 arg0.getName()：QQ
                //QQ空间平台 arg0.getName()：QZone
                //新浪微博平台 arg0.getName()：SinaWeibo
                if (shareSource.equals("common"))
                {
                    // In common mode, the ShareSDK platform name is mapped to the share_type the
                    // server expects. For example, "WechatMoments" becomes "moments" and
                    // "Dingding" becomes "ding". A name not listed here is not reported.
                    if ("Wechat".equals(arg0.getName()))
                    {
                        reportShare("wechat");
                    }
                    else if ("WechatMoments".equals(arg0.getName()))
                    {
                        reportShare("moments");
                    }
                    else if ("QZone".equals(arg0.getName()))
                    {
                        reportShare("zone");
                    }
                    else if ("QQ".equals(arg0.getName()))
                    {
                        reportShare("qq");
                    }
                    else if ("SinaWeibo".equals(arg0.getName()))
                    {
                        reportShare("sina");
                    }
                    else if ("Dingding".equals(arg0.getName()))
                    {
                        reportShare("ding");
                    }
                }
                else if(shareSource.equals("download"))
                {
                    // Shares from download mode are not reported to the server. Only a toast
                    // confirms them.
                    TipsToast.makeText(CollegeDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2)
            {
                TipsToast.makeText(CollegeDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform arg0, int arg1)
            {
                TipsToast.makeText(CollegeDetailActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        // Fills the share content for the chosen platform. The fields are read at share time, so
        // they hold whatever the last DETAIL response stored.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback()
        {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare)
            {
                // 分享微信
                if ("Wechat".equals(platform.getName()))
                {
                    // Wechat always shares the common link as a web page, whatever shareSource is.
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                    paramsToShare.setUrl(shareUrl);
                }

                // 分享微信朋友圈
                if ("WechatMoments".equals(platform.getName()))
                {
                    // Moments is the only platform whose content depends on shareSource. In
                    // download mode it shares the download-address title, text, image and URL
                    // instead.
                    if (shareSource.equals("common"))
                    {
                        paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                        paramsToShare.setTitle(shareTitle);
                        paramsToShare.setText(shareContent);
                        paramsToShare.setImageUrl(shareImage);
                        paramsToShare.setUrl(shareUrl);
                    }
                    else if(shareSource.equals("download"))
                    {
                        paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                        paramsToShare.setTitle(downloadShareTitle);
                        paramsToShare.setText(downloadShareContent);
                        paramsToShare.setImageUrl(downloadShareImage);
                        paramsToShare.setUrl(downloadShareUrl);
                    }
                }

                // 分享QQ空间
                if ("QZone".equals(platform.getName()))
                {
                    // QZone sets the share URL as the title link and passes shareImage as an image
                    // path rather than an image URL.
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl); // 标题的超链接
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImagePath(shareImage);
                    paramsToShare.setSite("ExampleApp");
                    paramsToShare.setSiteUrl("www.exampleapp.example");
                }

                // 分享QQ好友
                if ("QQ".equals(platform.getName()))
                {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl); // 标题的超链接
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                }

                //分享新浪微博
                if ("SinaWeibo".equals(platform.getName()))
                {
                    // shareContent and shareUrl are joined into one string. Without a valid client
                    // that string goes into the URL field. With a valid client it becomes the post
                    // text, and the share image is added.
                    if (!platform.isClientValid())
                    {
                        paramsToShare.setUrl(shareContent + shareUrl);
                    }
                    else
                    {
                        paramsToShare.setText(shareContent + shareUrl);
                        paramsToShare.setImageUrl(shareImage);
                    }
                }

                // 分享钉钉
                if ("Dingding".equals(platform.getName()))
                {
                    // Dingding shares the common link as a web page, using the same fields as
                    // Wechat.
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                    paramsToShare.setUrl(shareUrl);
                }
            }
        });
        //启动分享GUI
        oks.show(this);
    }

    /**
     * One handler covers every clickable control bound here. The view id picks the action.
     */
    @OnClick({R.id.iv_avatar, R.id.tv_edit, R.id.ll_support, R.id.ll_collect, R.id.ll_share, R.id.ll_check, R.id.btn_send, R.id.tv_information, R.id.tv_from
    , R.id.btn_download_info})
    public void onClick(View view)
    {
        Bundle bundle;
        // Created on every click, but filled and sent only by the comment, favourite and like
        // cases.
        Map<String, Object> params = new HashMap<>();
        switch (view.getId())
        {
            case R.id.btn_download_info:
                // Marks download mode before showing the moments popup, so that pickValue and the
                // share callbacks take the download branches.
                shareSource = "download";
                rl_blur.setVisibility(View.VISIBLE);
                momentsPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                momentsPopup.setPikerListener(this);
                break;

            case R.id.tv_from:
                bundle = new Bundle();
                bundle.putString("college_id", collegeId);
                // Opens the college section this post belongs to, passing the type id and type
                // name from the loaded detail.
                bundle.putString("label_id", detailResponse.getType_id());
                bundle.putString("label_name", detailResponse.getType_name());
                Router.build("mv2025://college_area").with(bundle).navigate(App.getInstance());
                break;
            case R.id.tv_information:
                bundle = new Bundle();
                bundle.putString("merchant_id", detailResponse.getMerchant_id());
                Router.build("mv2025://company_detail").with(bundle).navigate(App.getInstance());
                break;
            case R.id.iv_avatar:
                App.getInstance().openHisRoot(authorId);
                break;
            case R.id.btn_send:
                // An audit status of 0 or 3 shows a toast and opens real-name authorisation.
                // Status 1 shows a toast and stops. Any other status goes on to the empty-input
                // check.
                if (App.getInstance().getSessionManager().getUser().getAudit_status() == 0 || App.getInstance().getSessionManager().getUser().getAudit_status() == 3)
                {
                    TipsToast.makeText(App.getInstance(), "请先进行实名认证，请通过后再提交评论。", Toast.LENGTH_SHORT).show();
                    Router.build("mv2025://real_name_authorize").navigate(App.getInstance());
                    return;
                }
                else if (App.getInstance().getSessionManager().getUser().getAudit_status() == 1)
                {
                    TipsToast.makeText(App.getInstance(), "实名认证审核中，请通过后再提交评论。", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Input that is empty after trimming is rejected with a toast. Otherwise the
                // trimmed text is sent under the tag COMMENT.
                if (et_input.getText().toString().trim().equals(""))
                {
                    TipsToast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    params.put("token", App.getInstance().getUserToken());
                    params.put("college_id", collegeId);
                    params.put("reply_content", et_input.getText().toString().trim());
                    ((CartPresenter) mPresenter).requestData(CollegeApi.discussCollege(params), "COMMENT");
                }
                break;
            case R.id.tv_edit:
                bundle = new Bundle();
                bundle.putString("college_id", collegeId);
                Router.build("mv2025://college_edit").with(bundle).navigate(App.getInstance());
                break;
            case R.id.ll_check:
                // Shows the viewer count held in detailResponse as a toast, without any 万
                // formatting.
                TipsToast.makeText(this, "已有" + detailResponse.getCheck_count() + "人查看过", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_share:
                // Marks common mode and opens the normal share popup over the dimming overlay.
                shareSource = "common";
                rl_blur.setVisibility(View.VISIBLE);
                sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                sharePopup.setPikerListener(this);
                break;
            case R.id.ll_collect:
                // Toggles favourite on the server. The answer carries the new state, and the
                // COLLECT case adjusts the counter from it.
                params.put("token", App.getInstance().getUserToken());
                params.put("college_id", collegeId);
                ((CartPresenter) mPresenter).requestData(CollegeApi.collectCollege(params), "COLLECT");
                break;
            case R.id.ll_support:
                // Toggles the like on the server. The SUPPORT case reads the new state from the
                // answer.
                params.put("token", App.getInstance().getUserToken());
                params.put("college_id", collegeId);
                ((CartPresenter) mPresenter).requestData(CollegeApi.supportCollege(params), "SUPPORT");
                break;
        }
    }

    /**
     * Casts every presenter result to BaseResponse and hands it to handleResponse together with
     * its request tag.
     */
    @Override
    public void onDataSuccess(String action, Object data)
    {
        handleResponse(action, (BaseResponse<Object>) data);
    }

    /**
     * Dispatches a successful answer on its tag. Possible tags are DETAIL, SHARE_SUCCESS, COMMENT,
     * SUPPORT and COLLECT. An unknown tag only reaches the base class.
     */
    public void handleResponse(String tag, BaseResponse<Object> response)
    {
        // The base class sees every answer before this switch runs.
        super.onDataSuccess(tag, response);
        switch (tag)
        {
            case "DETAIL":
                // detailResponse is replaced as a whole here. The counters changed by the later
                // like, favourite and share handlers live in this object.
                detailResponse = (CollegeDetailResponse) response.getData();
                // Clearing firstLoad stops banner_id from being sent on any later reload.
                firstLoad = false;
                authorId = detailResponse.getUser_id();
                // The edit button shows only when the author is the signed-in user.
                if (App.getInstance().isCurrentUser(detailResponse.getUser_id()))
                {
                    tv_edit.setVisibility(View.VISIBLE);
                }
                else
                {
                    tv_edit.setVisibility(View.GONE);
                }
                tv_from.setText("学院专区：" + detailResponse.getType_name());
                ImageLoader2.with(iv_avatar).load(detailResponse.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
                tv_name.setText(detailResponse.getUser_name());
                // The placeholder address 暂无 hides the address line instead of displaying it.
                if (detailResponse.getAddress().equals("暂无"))
                {
                    tv_address.setVisibility(View.GONE);
                }
                else
                {
                    tv_address.setVisibility(View.VISIBLE);
                    tv_address.setText(detailResponse.getAddress());
                }
                tv_time.setText(TimeUtils.formatTime(detailResponse.getCreate_time(), detailResponse.getCurrent_time()));
                // For a merchant, the information line shows the merchant name in blue and becomes
                // clickable, which opens company detail. Otherwise it shows the person's message
                // and is not clickable.
                if (detailResponse.isIs_merchant())
                {
                    tv_information.setText(detailResponse.getMerchant_name());
                    tv_information.setTextColor(Color.parseColor("#23A0F7"));
                    tv_information.setClickable(true);
                    iv_merchant.setVisibility(View.VISIBLE);
                }
                else
                {
                    tv_information.setText(detailResponse.getPeople_message());
                    tv_information.setTextColor(getResources().getColor(R.color.text_default_color));
                    tv_information.setClickable(false);
                    iv_merchant.setVisibility(View.GONE);
                }
                if (detailResponse.isIs_specialist())
                {
                    iv_expert.setVisibility(View.VISIBLE);
                }
                else
                {
                    iv_expert.setVisibility(View.GONE);
                }
                tv_theme.setText(detailResponse.getTheme());
                editor.setHtml(detailResponse.getContent());
                // The list is cleared first so that a reload does not append duplicates of the
                // earlier media.
                mediaList.clear();
                for (int i = 0; i < detailResponse.getImage_list().size(); i++)
                {
                    // Type "image" maps to media type 0 with image/jpeg. Any other type maps to 1
                    // with video/mp4. The duration is always 0.
                    LocalMedia media = new LocalMedia(detailResponse.getImage_list().get(i).getOriginal_url(), 0L, detailResponse.getImage_list().get(i).getType().equals("image") ? 0 : 1, detailResponse.getImage_list().get(i).getType().equals("image") ? "image/jpeg" : "video/mp4");
                    media.setCompressPath(detailResponse.getImage_list().get(i).getCompress_url());
                    media.setThumbnailPath(detailResponse.getImage_list().get(i).getThumbnail_url());
                    mediaList.add(media);
                }
                // With no media the player is hidden. Otherwise only the first item is set up: its
                // thumbnail becomes the placeholder and its original URL becomes the video source.
                if (mediaList.isEmpty())
                {
                    player.setVisibility(View.GONE);
                }
                else
                {
                    player.setVisibility(View.VISIBLE);
                    ImageLoader2.with(thumbView).load(mediaList.get(0).getThumbnailPath(), App.getInstance().getImageOptions().getVideoPlaceholderOptions());
                    // Auto-rotation is off here. Rotation is enabled in onPrepared, and
                    // onConfigurationChanged switches to fullscreen on turning. Caching while
                    // playing is off.
                    videoOptionBuilder.setThumbImageView(thumbView).setIsTouchWiget(true).setRotateViewAuto(false).setLockLand(false).setAutoFullWithSize(false).setShowFullAnimation(false).setNeedLockFull(true).setUrl(detailResponse.getImage_list().get(0).getOriginal_url()).setCacheWithPlay(false).setVideoTitle("").setVideoAllCallBack(new GSYSampleCallBack()
                    {
                        @Override
                        public void onPrepared(String url, Object... objects)
                        {
                            super.onPrepared(url, objects);
                            //开始播放了才能旋转和全屏
                            orientationUtils.setEnable(true);
                            // Marks playback as started. onConfigurationChanged and onDestroy act
                            // on the player only once this is true.
                            videoStarted = true;
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects)
                        {
                            super.onQuitFullscreen(url, objects);
                            if (orientationUtils != null)
                            {
                                // Returns the screen to portrait when the user leaves fullscreen.
                                orientationUtils.backToProtVideo();
                            }
                        }
                    }).setLockClickListener(new LockClickListener()
                    {
                        @Override
                        public void onClick(View view, boolean lock)
                        {
                            // Locking the player turns rotation off, and unlocking turns it back
                            // on, so onConfigurationChanged follows the lock state.
                            if (orientationUtils != null)
                            {
                                //配合下方的onConfigurationChanged
                                orientationUtils.setEnable(!lock);
                            }
                        }
                    }).build(player);
                }
                // A new adapter is built on each DETAIL response. Clicks index straight into the
                // current component list.
                CaseComponentAdapter caseComponentAdapter = new CaseComponentAdapter(this, detailResponse.getComponent_list());
                recycle_component.setAdapter(caseComponentAdapter);
                caseComponentAdapter.setListener(new CaseComponentAdapter.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(int position)
                    {
                        // A component navigates to product detail only when it has a non-empty
                        // product id. Other rows ignore the click.
                        if (detailResponse.getComponent_list().get(position).getProduct_id() != null && !detailResponse.getComponent_list().get(position).getProduct_id().equals(""))
                        {
                            Bundle bundle = new Bundle();
                            bundle.putString("product_type", detailResponse.getComponent_list().get(position).getModule_type());
                            bundle.putString("product_id", detailResponse.getComponent_list().get(position).getProduct_id());
                            Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
                        }
                    }
                });
                // The component section is hidden when the list is empty.
                if (detailResponse.getComponent_list().isEmpty())
                {
                    ll_component.setVisibility(View.GONE);
                }
                else
                {
                    ll_component.setVisibility(View.VISIBLE);
                }
                /*查看人数*/
                if (detailResponse.getCheck_count() > 9999)
                {
                    // Counts above 9999 are shown in units of 万. For example, 12345 becomes
                    // 1.2345, which NumberUtils.roundFloat rounds before 万 is appended. A count of
                    // 9999 is shown as is. The like, favourite and share counters below follow the
                    // same rule.
                    tv_check.setText(NumberUtils.roundFloat(1, 4, (float) (detailResponse.getCheck_count() / 10000.0)) + "万");
                }
                else
                {
                    tv_check.setText(detailResponse.getCheck_count() + "");
                }
                /*是否查看*/
                if (detailResponse.isIs_check())
                {
                    tv_check.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_check.setCompoundDrawablesWithIntrinsicBounds(null, checkSelect, null, null);
                }
                else
                {
                    tv_check.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_check.setCompoundDrawablesWithIntrinsicBounds(null, checkNormal, null, null);
                }
                /*点赞人数*/
                if (detailResponse.getSupport_count() > 9999)
                {
                    tv_support.setText(NumberUtils.roundFloat(1, 4, (float) (detailResponse.getSupport_count() / 10000.0)) + "万");
                }
                else
                {
                    tv_support.setText(detailResponse.getSupport_count() + "");
                }
                /*是否点赞*/
                if (detailResponse.isIs_support())
                {
                    tv_support.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_support.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_support.setCompoundDrawablesWithIntrinsicBounds(null, supportSelect, null, null);
                }
                else
                {
                    tv_support.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_support.setCompoundDrawablesWithIntrinsicBounds(null, supportNormal, null, null);
                }

                /*收藏人数*/
                if (detailResponse.getCollect_count() > 9999)
                {
                    tv_collect.setText(NumberUtils.roundFloat(1, 4, (float) (detailResponse.getCollect_count() / 10000.0)) + "万");
                }
                else
                {
                    tv_collect.setText(detailResponse.getCollect_count() + "");
                }
                /*是否收藏*/
                if (detailResponse.isIs_collect())
                {
                    tv_collect.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectSelect, null, null);
                }
                else
                {
                    tv_collect.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectNormal, null, null);
                }

                /*分享人数*/
                if (detailResponse.getShare_count() > 9999)
                {
                    tv_share.setText(NumberUtils.roundFloat(1, 4, (float) (detailResponse.getShare_count() / 10000.0)) + "万");
                }
                else
                {
                    tv_share.setText(detailResponse.getShare_count() + "");
                }
                /*是否分享*/
                if (detailResponse.isIs_share())
                {
                    tv_share.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareSelect, null, null);
                }
                else
                {
                    tv_share.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareNormal, null, null);
                }

                tv_comment_count.setText("全部评论（" + detailResponse.getDiscuss_list().size() + "）");
                commentList.clear();
                commentList.addAll(detailResponse.getDiscuss_list());
                commentAdapter.notifyDataSetChanged();
                // When the intent gave a list position, two events tell the list to mark this post
                // as read and to clear its unread-comment state.
                if (position != -1)
                {
                    EventBus.getDefault().post(new CollegeReadEvent(position, collegeId));
                }
                if (position != -1)
                {
                    EventBus.getDefault().post(new CollegeCommentUnreadEvent(position, collegeId));
                }
                // The share fields are stored here so that the share callback and copyLink use the
                // latest server values.
                shareTitle = detailResponse.getShare_title();
                shareContent = detailResponse.getShare_content();
                shareImage = detailResponse.getShare_image();
                shareUrl = detailResponse.getShare_url();
                downloadShareTitle = detailResponse.getDownload_address_share_title();
                downloadShareContent = detailResponse.getDownload_address_share_content();
                downloadShareImage = detailResponse.getDownload_address_share_image();
                downloadShareUrl = detailResponse.getDownload_address_share_url();
                // The download-info row shows only when a download share URL was returned.
                if(StringUtils.isEmpty(downloadShareUrl))
                {
                    ll_download_info.setVisibility(View.GONE);
                }
                else
                {
                    ll_download_info.setVisibility(View.VISIBLE);
                }
                break;
            // Reached after reportShare. It marks the post as shared and adds 1 to the local
            // count, without reloading.
            case "SHARE_SUCCESS":
                TipsToast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                /*是否分享*/
                detailResponse.setIs_share(true);
                // The count is raised before formatting, so 9999 becomes 10000 and is then shown
                // in 万.
                detailResponse.setShare_count(detailResponse.getShare_count() + 1);
                /*分享人数*/
                if (detailResponse.getShare_count() > 9999)
                {
                    tv_share.setText(NumberUtils.roundFloat(1, 4, (float) (detailResponse.getShare_count() / 10000.0)) + "万");
                }
                else
                {
                    tv_share.setText(detailResponse.getShare_count() + "");
                }
                tv_share.setTextColor(getResources().getColor(R.color.theme_text_color));
                tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareSelect, null, null);
                if (position != -1)
                {
                    // Sends the list a share event for this row, but only when a position was
                    // given.
                    EventBus.getDefault().post(new CollegeShareEvent(position, collegeId));
                }
                break;
            case "COMMENT":
                // The new comment comes back in the answer and is put at the top of the list
                // without a reload.
                CommentBean commentBean = (CommentBean) response.getData();
                et_input.setText("");
                commentList.add(0, commentBean);
                commentAdapter.notifyDataSetChanged();
                hideKeyboard(et_input);
                // The header count is taken from commentList.size(), which already includes the
                // new comment.
                tv_comment_count.setText("全部评论（" + commentList.size() + "）");
                break;
            case "SUPPORT":
                // The server answer decides the direction. If it says liked, the local count rises
                // by 1. Otherwise it falls by 1. For example, 5 becomes 6, or 5 becomes 4. The
                // result is shown as plain digits.
                SupportResponse supportResponse = (SupportResponse) response.getData();
                int support_Count = detailResponse.getSupport_count();
                if (supportResponse.isIs_support())
                {
                    TipsToast.makeText(this, "点赞成功", Toast.LENGTH_SHORT).show();
                    support_Count += 1;
                    tv_support.setText("" + support_Count);
                    tv_support.setCompoundDrawablesWithIntrinsicBounds(null, supportSelect, null, null);
                    tv_support.setTextColor(getResources().getColor(R.color.theme_text_color));
                }
                else
                {
                    TipsToast.makeText(this, "已取消点赞", Toast.LENGTH_SHORT).show();
                    support_Count -= 1;
                    tv_support.setText("" + support_Count);
                    tv_support.setCompoundDrawablesWithIntrinsicBounds(null, supportNormal, null, null);
                    tv_support.setTextColor(getResources().getColor(R.color.text_black_color));
                }
                // The new count is written back so the next toggle starts from it.
                detailResponse.setSupport_count(support_Count);
                if (position != -1)
                {
                    EventBus.getDefault().post(new CollegeSupportEvent(position, supportResponse.isIs_support(), collegeId));
                }
                break;
            case "COLLECT":
                // Works like SUPPORT, but for favourites. The unfavourited state uses the default
                // text colour.
                CollectResponse collectResponse = (CollectResponse) response.getData();
                int collect_Count = detailResponse.getCollect_count();
                if (collectResponse.isIs_collect())
                {
                    TipsToast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                    collect_Count += 1;
                    tv_collect.setText("" + collect_Count);
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectSelect, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.theme_text_color));
                }
                else
                {
                    TipsToast.makeText(this, "已取消收藏", Toast.LENGTH_SHORT).show();
                    collect_Count -= 1;
                    tv_collect.setText("" + collect_Count);
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectNormal, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.text_default_color));
                }
                detailResponse.setCollect_count(collect_Count);
                if (position != -1)
                {
                    EventBus.getDefault().post(new CollegeCollectEvent(position, collectResponse.isIs_collect(), collegeId));
                }
                break;
        }
    }

    /**
     * Runs on the download thread. It writes the bitmap as a JPEG at quality 100 into
     * AppConfig.rootDir, creating that directory when it is missing.
     */
    private void saveBitmap(Bitmap bitmap)
    {
        File appDir = new File(AppConfig.rootDir);
        if (!appDir.exists())
        {
            appDir.mkdir();
        }
        // The file name is the last path segment of imageUrl. For example, ".../img/a.png" gives
        // "a.png".
        String[] array = imageUrl.split("/");
        String fileName = array[array.length - 1];
        final File file = new File(appDir, fileName);
        try
        {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Media scanning and the success toast are left to scanSavedFile, which moves them
            // onto the UI thread.
            scanSavedFile(file);
        }
        catch (IOException e)
        {
            // Toasts cannot be shown from the download thread, so the failure message is posted to
            // the UI thread.
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    Toast.makeText(CollegeDetailActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Asks the media scanner to index the saved file so it appears in galleries, then confirms
     * with a toast on the UI thread.
     */
    private void scanSavedFile(final File file)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Toast.makeText(CollegeDetailActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs off the UI thread. It fetches the image, decodes it to a bitmap and saves it. Any
     * exception along the way ends in a failure toast on the main thread.
     */
    public void downloadImage(String imageUrl)
    {
        Bitmap bitmap;
        try
        {
            URL url = new URL(imageUrl);
            URLConnection urlConn = url.openConnection();
            // The connection is cast to HttpURLConnection to read the declared content length.
            // That length is -1 when the server gives none.
            int fileSize = ((HttpURLConnection) urlConn).getContentLength();//根据响应获取文件大小
            urlConn.connect();
            InputStream is = urlConn.getInputStream();
            // 未知长度时使用默认缓冲区大小
            BufferedInputStream bis = fileSize > 0 ? new BufferedInputStream(is, fileSize) : new BufferedInputStream(is);
            // decodeStream returns null when the data is not a decodable image. In that case
            // nothing is saved and no toast is shown.
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();//关闭输入流
            if (bitmap != null)
            {
                saveBitmap(bitmap);
            }
        }
        catch (Exception e)
        {
            // A main-looper Handler carries the failure toast back to the UI thread.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    Toast.makeText(CollegeDetailActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * The base activity calls this to obtain its presenter. It delegates to newPresenter, which
     * also stores the presenter in mPresenter.
     */
    @Override
    protected BasePresenter createPresenter()
    {
        return newPresenter();
    }

    /**
     * The order matters here. Views are bound, the activity registers for reload events, the
     * intent extras are read, initViews runs, and only then is the detail requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_detail);
        // Binding must come before initViews, which uses the bound views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so reload events are received for the
        // whole life of the activity.
        EventBus.getDefault().register(this);
        collegeId = getIntent().getStringExtra("college_id");
        // When no position extra is present, position stays -1 and no list events are posted.
        position = getIntent().getIntExtra("position", -1);
        bannerId = getIntent().getStringExtra("banner_id");
        pictureStyle = R.style.picture_white_style;
        initViews();
        loadDetail();
    }

    /**
     * The video is paused before super.onPause. The paused flag then keeps onConfigurationChanged
     * from driving the player.
     */
    @Override
    public void onPause()
    {
        // getCurrentPlayer returns whichever player is showing, the fullscreen one included, so
        // this pause also covers fullscreen playback.
        player.getCurrentPlayer().onVideoPause();
        super.onPause();
        paused = true;
    }

    /**
     * Resumes the current player without seeking and clears the paused flag.
     */
    @Override
    public void onResume()
    {
        player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        paused = false;
    }

    /**
     * Unregisters from EventBus, releases the player only if playback was prepared, and drops the
     * orientation listener.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
        // The player is released only when it was prepared. A post without video, or one never
        // played, skips the release.
        if (videoStarted)
        {
            player.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
        {
            orientationUtils.releaseListener();
        }
    }

    /**
     * Called by the share popup's link button. It copies shareUrl to the clipboard only in common
     * mode and does nothing in download mode.
     */
    @Override
    public void copyLink()
    {
        // Only common mode copies a link, and the link is always shareUrl.
        if(shareSource.equals("common"))
        {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", shareUrl);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            ((CartPresenter) mPresenter).showSuccessTip("链接复制成功");
        }
    }

    /**
     * On rotation, the player is asked to enter or leave fullscreen, but only after playback has
     * started and while the activity is not paused.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (videoStarted && !paused)
        {
            player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Back first restores portrait. If the player was in window fullscreen, backFromWindowFull
     * leaves it and the back press ends there. Otherwise the activity closes.
     */
    @Override
    public void onBackPressed()
    {
        if (orientationUtils != null)
        {
            orientationUtils.backToProtVideo();
        }
        // The activity is closed only when no fullscreen player consumed the back press.
        if (GSYVideoManager.backFromWindowFull((Context) this))
        {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Maps the label from the popup to a ShareSDK platform name according to shareSource, then
     * shares. For example, "QQ" in common mode gives QQ.NAME.
     */
    @Override
    public void pickValue(String value)
    {
        String platformStr = null;
        if(shareSource.equals("common"))
        {
            switch (value)
            {
                case "WeChat":
                    platformStr = Wechat.NAME;
                    break;
                case "Moments":
                    platformStr = WechatMoments.NAME;
                    break;
                case "QQ":
                    platformStr = QQ.NAME;
                    break;
                case "Zone":
                    platformStr = QZone.NAME;
                    break;
                case "Sina":
                    platformStr = SinaWeibo.NAME;
                    break;
                case "Ding":
                    platformStr = Dingding.NAME;
                    break;
            }
        }
        else if(shareSource.equals("download"))
        {
            // In download mode only "Moments" maps to a platform. Any other label leaves
            // platformStr null.
            switch (value)
            {
                case "Moments":
                    platformStr = WechatMoments.NAME;
                    break;
            }
        }
        // An unmapped label, or a shareSource that is neither common nor download, leaves
        // platformStr null, and nothing is shared.
        if(platformStr != null)
        {
            share(platformStr);
        }
    }
}
