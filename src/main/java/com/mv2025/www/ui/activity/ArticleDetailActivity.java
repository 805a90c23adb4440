/*
 * Shows the detail page for one micro-article: it fetches the article by id and type, renders it,
 * and lets the user support, collect, comment on, reward, share, finish or edit it. Every server
 * call goes through the CartPresenter with a string tag; answers come back through onDataSuccess
 * into handleResponse, which turns the tag into a case number and updates the views and the cached
 * articleDetail. Support, collect and share answers change the counters locally instead of
 * reloading, and post EventBus events with the list position so the list that opened this screen
 * can stay in step. Sharing works in three steps: a click sets shareType and opens one of two
 * popups, pickValue maps the chosen key to a platform, and showShareDialog fills in that
 * platform's parameters and reports a finished common share back to the server. Most click
 * handlers read articleDetail, which stays null until the first DETAIL answer arrives.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.app.Activity;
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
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
import com.luck.picture.lib.permissions.RxPermissions;
import com.mv2025.www.R;
import com.mv2025.www.adapter.CaseComponentAdapter;
import com.mv2025.www.adapter.CommentAdapter;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.api.ArticleApi;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.callback.ReplyCallback;
import com.mv2025.www.config.AppConfig;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.ArticleCollectEvent;
import com.mv2025.www.model.ArticleCommentUnreadEvent;
import com.mv2025.www.model.ArticleDetailResponse;
import com.mv2025.www.model.ArticleProvidePlanEvent;
import com.mv2025.www.model.ArticleProvideSuccessEvent;
import com.mv2025.www.model.ArticleReadEvent;
import com.mv2025.www.model.ArticleReloadEvent;
import com.mv2025.www.model.ArticleShareEvent;
import com.mv2025.www.model.ArticleSupportEvent;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CheckBalanceResponse;
import com.mv2025.www.model.CollectResponse;
import com.mv2025.www.model.CommentBean;
import com.mv2025.www.model.CommentUnreadEvent;
import com.mv2025.www.model.FinishReason;
import com.mv2025.www.model.FinishReasonListResponse;
import com.mv2025.www.model.SupportResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.ui.dialog.NeedFinishDialog;
import com.mv2025.www.utils.DialHelper;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.CenterAlignImageSpan;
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

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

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
 * 微文详情
 */
public class ArticleDetailActivity extends BaseActivity implements SharePopupWindow.SharePikerListener {
    /**
     * Views injected by ButterKnife.bind in onCreate; they are null before that call, so no code
     * may touch them earlier.
     */
    @BindView(R.id.iv_avatar)
    RoundedImageView iv_avatar;
    @BindView(R.id.iv_merchant)
    ImageView iv_merchant;
    @BindView(R.id.iv_expert)
    ImageView iv_expert;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_information)
    TextView tv_information;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_theme)
    TextView tv_theme;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_over_time)
    TextView tv_over_time;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.recycle_component)
    RecyclerView recycle_component;
    @BindView(R.id.tv_component)
    TextView tv_component;
    @BindView(R.id.btn_download_info)
    Button btn_download_info;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_money)
    LinearLayout ll_money;
    @BindView(R.id.ll_component)
    LinearLayout ll_component;
    @BindView(R.id.editor)
    RichEditor editor;
    @BindView(R.id.ll_download_info)
    LinearLayout ll_download_info;
    @BindView(R.id.player)
    StandardGSYVideoPlayer player;

    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.tv_support)
    TextView tv_support;
    @BindView(R.id.tv_plan)
    TextView tv_plan;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;
    @BindView(R.id.recycle_evaluate)
    RecyclerView recycle_evaluate;
    @BindView(R.id.et_input)
    ScrollEditText et_input;
    @BindView(R.id.btn_send)
    RelativeLayout btn_send;

    /**
     * Normal and selected icon pairs for the counter row; handleResponse puts one of each pair on
     * the counter's top compound drawable, depending on the matching is_* flag in the detail.
     */
    @BindDrawable(R.mipmap.icon_check_count)
    Drawable checkNormal;
    @BindDrawable(R.mipmap.icon_check_count_select)
    Drawable checkSelect;

    @BindDrawable(R.mipmap.icon_like_normal_small)
    Drawable supportNormal;
    @BindDrawable(R.mipmap.icon_like_red_small)
    Drawable supportSelect;
    @BindDrawable(R.mipmap.icon_joiner)
    Drawable icPeopleNormal;
    @BindDrawable(R.mipmap.icon_joiner_select)
    Drawable icPeopleSelect;
    @BindDrawable(R.mipmap.icon_collect_normal_small)
    Drawable collectNormal;
    @BindDrawable(R.mipmap.icon_collect_red_small)
    Drawable collectSelect;
    @BindDrawable(R.mipmap.icon_share_normal_small)
    Drawable shareNormal;
    @BindDrawable(R.mipmap.icon_share_red_small)
    Drawable shareSelect;

    /**
     * Left-hand icon on tv_over_time: finished when the article is closed, running otherwise; used
     * only for type 2 and type 3 articles.
     */
    @BindDrawable(R.mipmap.icon_finished)
    Drawable finished;
    @BindDrawable(R.mipmap.icon_running)
    Drawable running;

    @BindView(R.id.rl_count)
    RelativeLayout rl_count;

    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;

    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.ll_support)
    LinearLayout ll_support;
    @BindView(R.id.ll_check)
    LinearLayout ll_check;
    @BindView(R.id.tv_provide_plan)
    TextView tv_provide_plan;
    @BindView(R.id.ll_plan)
    LinearLayout ll_plan;
    @BindView(R.id.ll_reward)
    LinearLayout ll_reward;
    @BindView(R.id.tv_reward)
    TextView tv_reward;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    /**
     * Id of the article on screen; sent as find_id in every request, and replaced by an
     * ArticleReloadEvent whose old id matches it.
     */
    private String articleId;
    private String articleTypeId;
    /**
     * Stays -1 when the intent carries no position; every EventBus sync event (read, unread,
     * support, collect, share) is skipped in that case.
     */
    private int position = -1; // 所在列表的位置
    /**
     * Null until the first DETAIL response; onClick, reportShare and the CommentUnreadEvent
     * handler dereference it without a check.
     */
    private ArticleDetailResponse articleDetail;
    private CommentAdapter commentAdapter;
    /**
     * The same list instance is handed to CommentAdapter, so it is edited in place
     * (clear/addAll/add) and then followed by notifyDataSetChanged rather than swapped for a new
     * list.
     */
    private List<CommentBean> comments = new ArrayList<>();

    /**
     * One popup per share mode: sharePopupWindow for shareType "common" (ll_share) and
     * shareMomentsPopupWindow for shareType "download" (btn_download_info).
     */
    private SharePopupWindow sharePopupWindow;
    private SharePopupWindow shareMomentsPopupWindow;
    /**
     * Alpha blink used to draw attention to unread plans; started on tv_plan or rl_count in the
     * DETAIL branch and cleared by the CommentUnreadEvent handler.
     */
    private Animation blinkAnimation;
    /**
     * True only until the first DETAIL answer, so banner_id is sent with the first load and left
     * out of every reload that follows.
     */
    private boolean sendBannerId = true;
    private String bannerId;
    /**
     * Rebuilt from image_list on each DETAIL answer; entry 0 feeds the player thumbnail and the
     * long-press save on the thumbnail.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * 图片选择风格选中
     */
    private int pictureStyle;

    /**
     * Set in the player's onPrepared callback; onDestroy releases the player and
     * onConfigurationChanged forwards rotation only once this is true.
     */
    private boolean videoStarted;
    /**
     * Toggled by onPause and onResume so that configuration changes are not passed to the player
     * while the screen is paused.
     */
    private boolean paused;
    private OrientationUtils orientationUtils;
    private ImageView thumbImageView;
    private GSYVideoOptionBuilder videoOptionBuilder;
    /**
     * Null until the REASON_LIST answer; passed as is to NeedFinishDialog when tv_finish is
     * clicked.
     */
    private List<FinishReason> finishReasons;

    private String authorUserId;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareImageUrl;
    /**
     * Empty until a share click sets it to "common" or "download"; pickValue, copyLink and both
     * share callbacks branch on it, so it must be set before a popup is opened.
     */
    private String shareType = "";
    /**
     * Separate share fields for the download-address share, filled from the detail together with
     * the common ones and used only when shareType is "download" and the platform is
     * WechatMoments.
     */
    private String downloadShareTitle;
    private String downloadShareContent;
    private String downloadShareUrl;
    private String downloadShareImageUrl;

    /**
     * 保存图片到本地
     */
    private void saveBitmap(Bitmap bm) {
        // Runs on the download worker thread. Writes the bitmap as JPEG at quality 100 under
        // AppConfig.rootDir; mkdir creates only the last folder level, so the parent path has to
        // exist already. Any UI feedback is posted with runOnUiThread because this is not the main
        // thread.
        File tmpDir = new File(AppConfig.rootDir);
        if (!tmpDir.exists()) {
            tmpDir.mkdir();
        }

        // The file name is the last path segment of imageUrl: for "host/a/b/pic.png" the split
        // gives ["host","a","b","pic.png"] and the name is "pic.png". A second save of the same
        // URL writes over the first file.
        String[] parts = imageUrl.split("/");
        String imageName = parts[parts.length - 1];
        final File file = new File(tmpDir, imageName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The success toast and the scanner broadcast are sent only after the stream is
            // flushed and closed, so the scanner sees the finished file.
            notifyMediaScanner(file);
        } catch (IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ArticleDetailActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE for the saved file so that gallery apps index it,
     * then shows the success toast; both run on the UI thread because the caller is a worker
     * thread.
     */
    private void notifyMediaScanner(final File file) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Toast.makeText(ArticleDetailActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Written on the UI thread when the save dialog is confirmed, then read by downloadImage and
     * saveBitmap on the worker thread.
     */
    private String imageUrl;

    /**
     * Order matters: views must be bound before initViews, EventBus is registered before any
     * request is sent, and the extras are read before initViews and loadDetail, because loadDetail
     * sends articleId and articleTypeId and the DETAIL answer needs the adapters, player options
     * and animation that initViews creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        articleId = getIntent().getStringExtra("article_id");
        articleTypeId = getIntent().getStringExtra("article_type_id");
        position = getIntent().getIntExtra("position", -1);
        bannerId = getIntent().getStringExtra("banner_id");
        pictureStyle = R.style.picture_white_style;
        initViews();
        loadDetail();
    }

    /**
     * Sets up everything that does not depend on the article: list layout managers, both share
     * popups, the comment adapter and its clicks, the blink animation, the read-only rich editor
     * with image long-press saving, and the video player's fullscreen and thumbnail handling.
     */
    private void initViews() {
        setTitle("微文详情");
        BackButtonListener();
        recycle_component.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycle_evaluate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Turns off nested scrolling for both RecyclerViews, so they do not dispatch nested-scroll
        // events to a parent and are handled as part of the page layout.
        recycle_component.setNestedScrollingEnabled(false);
        recycle_evaluate.setNestedScrollingEnabled(false);
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        LinearLayout popLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.popwindow_card_share, null);
        sharePopupWindow = new SharePopupWindow(this, popLayout);
        sharePopupWindow.setAnimationStyle(R.style.BottomPopupAnimation);
        // rl_blur is shown by onClick just before a popup opens; each popup hides it again on
        // dismiss, however the dismiss happens.
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });
        LayoutInflater mLayoutInflaterMoments = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        LinearLayout popLayoutMoments = (LinearLayout) mLayoutInflaterMoments.inflate(R.layout.popwindow_moments_share, null);
        shareMomentsPopupWindow = new SharePopupWindow(this, popLayoutMoments);
        shareMomentsPopupWindow.setAnimationStyle(R.style.BottomPopupAnimation);
        shareMomentsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });

        commentAdapter = new CommentAdapter(this, comments);
        recycle_evaluate.setAdapter(commentAdapter);

        // The position is an index into comments, which the adapter shares, so it resolves to the
        // comment that was tapped and opens its author's profile.
        commentAdapter.setOnAvatarClickListener(new CommentAdapter.OnAvatarClickListener() {
            @Override
            public void onAvatarClick(int position) {
                App.getInstance().openHisRoot(comments.get(position).getPeople_id());
            }
        });

        // Opens the reply screen with the article id, its type and the whole tapped comment
        // serialized to JSON, so that screen can show the comment without fetching it again.
        commentAdapter.setOnContainerClickListener(new CommentAdapter.OnContainerClickListener() {
            @Override
            public void onContainerClick(int position) {
                Bundle b = new Bundle();
                b.putString("find_id", articleId);
                b.putString("article_type_id", articleTypeId);
                b.putString("json", JsonUtils.toJson(comments.get(position)));
                Router.build("mv2025://reply_comment")
                        .with(b)
                        .navigate(App.getInstance());
            }
        });

        recycle_evaluate.addItemDecoration(new ShortGrayLineItemDivider(this));

        // Fades from 10% to full opacity over 900 ms, then reverses; with INFINITE repeats one
        // full fade in and out takes 1800 ms and runs until clearAnimation.
        blinkAnimation = new AlphaAnimation(0.1f, 1.0f);
        blinkAnimation.setDuration(900);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);

        editor.setEditorFontSize(14);
        editor.setEditorFontColor(getResources().getColor(R.color.text_black_color));
        // The editor is used only to render the article HTML; input is off so the user cannot
        // change the content.
        editor.setInputEnabled(false);
        // Only image hits (IMAGE_TYPE or SRC_IMAGE_ANCHOR_TYPE) open the save dialog and consume
        // the long press by returning true; any other hit returns false so the WebView's default
        // handling still runs.
        editor.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final WebView.HitTestResult hitTestResult = editor.getHitTestResult();
                //如果是图片类型或者是带有图片链接的类型
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 弹出保存图片的对话框
                    AlertDialog.Builder builder = new AlertDialog.Builder(ArticleDetailActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The image URL is read from the hit test result captured at press
                            // time, not re-tested at confirm time.
                            imageUrl = hitTestResult.getExtra();
                            //获取图片
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //下载图片
                                    downloadImage(imageUrl);
                                }
                            }).start();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    return true;
                }
                return false;
            }
        });

        WebSettings settings = editor.getSettings();
        // Lets the WebView load network images inside the article HTML and turns on DOM storage
        // for the page script.
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);

        // The thumbnail view is made in code and handed to the player through videoOptionBuilder
        // in the DETAIL branch; it fills its area with CENTER_CROP.
        thumbImageView = new ImageView(this);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);

        orientationUtils = new OrientationUtils(this, player);
        // Rotation stays off until the video is prepared; the onPrepared callback turns it on.
        orientationUtils.setEnable(false);
        videoOptionBuilder = new GSYVideoOptionBuilder();

        // resolveByClick rotates the screen first, then startWindowFullscreen moves the player
        // into a full-window view, with the action bar and status bar flags both true.
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                player.startWindowFullscreen(ArticleDetailActivity.this, true, true);
            }
        });

        // Long-pressing the thumbnail passes the original path of the first media item to
        // saveVideo; with no media nothing happens, but the press is still consumed by returning
        // true.
        thumbImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!mediaList.isEmpty()) {
                    saveVideo(mediaList.get(0).getPath());
                }
                return true;
            }
        });

    }

    /**
     * Tells the server about a finished common share so it can award points. requestDataQuietly
     * uses tag SHARE_SUCCESS, whose answer is handled in case 3 of handleResponse. shareType is
     * one of the short codes chosen in showShareDialog's onComplete, e.g. "moments" for
     * WechatMoments.
     */
    private void reportShare(String shareType) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("event_id", articleId);
        params.put("type", "find");
        params.put("event_type", articleDetail.getArticle_type_id());
        params.put("share_type", shareType);
        ((CartPresenter) mPresenter).requestDataQuietly(MainApi.shareToGetScore(params), "SHARE_SUCCESS", "");
    }

    /**
     * Stops both blinks only when the unread count is zero and the loaded detail still flags
     * unread plans; a count above zero leaves them running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CommentUnreadEvent event) {
        if (event.getUnreadCount() == 0 && articleDetail.isNo_read_plan()) {
            rl_count.clearAnimation();
            tv_plan.clearAnimation();
        }
    }

    /**
     * Reloads only when both new ids are non-empty and the event's old id is this screen's
     * article, so events for other articles are ignored. The ids are swapped before loadDetail
     * runs because loadDetail reads them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleReloadEvent event) {
        if (!StringUtils.isEmpty(event.getArticleID())
                && !StringUtils.isEmpty(event.getArticleTypeID())) {
            if (event.getOldArticleID().equals(articleId)) {
                articleId = event.getArticleID();
                articleTypeId = event.getArticleTypeID();
                loadDetail();
            }
        }
    }

    /**
     * A new plan changes the provide count and flags, so the whole detail is fetched again rather
     * than patched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleProvidePlanEvent event) {
        loadDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleProvideSuccessEvent event) {
        loadDetail();
    }

    /**
     * Builds the DETAIL request from the current token, articleId and articleTypeId; the answer
     * goes to case 0 of handleResponse. banner_id is added only while sendBannerId is still true
     * and bannerId is non-empty.
     */
    private void loadDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("find_id", articleId);
        map.put("type", articleTypeId);
        if (!StringUtils.isEmpty(bannerId) && sendBannerId) {
            map.put("banner_id", bannerId);
        }
        ((CartPresenter) mPresenter).requestData(ArticleApi.loadArticleDetail(map), "DETAIL");
    }

    /**
     * Opens the share sheet for one platform name, or for all platforms when platform is null. The
     * callbacks read the share fields and shareType at the moment they run, so those must be
     * filled before this is called.
     */
    private void showShareDialog(String platform) {
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only common shares are reported to the server, each platform name mapped to its
                // short code; an unknown platform name reports nothing. A download share just
                // shows a toast and is not counted.
                if (shareType.equals("common")) {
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
                } else if (shareType.equals("download")) {
                    TipsToast.makeText(ArticleDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                TipsToast.makeText(ArticleDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                TipsToast.makeText(ArticleDetailActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        // Fills the share parameters per platform right before sending. Wechat, QQ, QZone,
        // SinaWeibo and Dingding always get the common fields; WechatMoments gets the common or
        // the download field set depending on shareType.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            //分享回调
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImageUrl);
                    paramsToShare.setUrl(shareUrl);
                }
                if ("WechatMoments".equals(platform.getName())) {
                    if (shareType.equals("common")) {
                        paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                        paramsToShare.setTitle(shareTitle);
                        paramsToShare.setText(shareContent);
                        paramsToShare.setImageUrl(shareImageUrl);
                        paramsToShare.setUrl(shareUrl);
                    } else {
                        if (shareType.equals("download")) {
                            paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                            paramsToShare.setTitle(downloadShareTitle);
                            paramsToShare.setText(downloadShareContent);
                            paramsToShare.setImageUrl(downloadShareImageUrl);
                            paramsToShare.setUrl(downloadShareUrl);
                        }
                    }
                }
                if ("QZone".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImagePath(shareImageUrl);
                    paramsToShare.setSite("AppSite");
                    paramsToShare.setSiteUrl("www.appsite.example");
                }
                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImageUrl);
                }
                // Without a valid client app the content and URL are joined and passed as the URL;
                // with the client they are joined into the text and the share image is attached.
                if ("SinaWeibo".equals(platform.getName())) {
                    if (!platform.isClientValid()) {
                        paramsToShare.setUrl(shareContent + shareUrl);
                    } else {
                        paramsToShare.setText(shareContent + shareUrl);
                        paramsToShare.setImageUrl(shareImageUrl);
                    }
                }
                if ("Dingding".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImageUrl);
                    paramsToShare.setUrl(shareUrl);
                }
            }
        });
        oks.show(this);
    }

    /**
     * Creates the CartPresenter and stores it in mPresenter; every request in this class casts
     * mPresenter back to CartPresenter, which works only because this method made it.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Every presenter answer arrives here and is cast to BaseResponse; handleResponse then calls
     * the base onDataSuccess itself before running the screen-specific handling.
     */
    @Override
    public void onDataSuccess(String tag, Object data) {
        handleResponse(tag, (BaseResponse) data);
    }

    /**
     * Called only from the worker thread started in the long-press dialog. When the server gives a
     * content length above zero it is used as the buffer size; a null decode result, such as for a
     * non-image body, saves nothing and shows no message, while any exception shows the failure
     * toast on the UI thread.
     */
    public void downloadImage(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            URLConnection conn = url.openConnection();
            int length = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            // 服务器未返回长度时使用默认缓冲大小
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            Bitmap bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
            if (bm != null) {
                saveBitmap(bm);
            }
        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ArticleDetailActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Works in two steps: the tag is first turned into a case number, then the second switch does
     * the work. An unknown tag leaves type at -1 and matches no case, so only the base handling
     * runs.
     */
    public void handleResponse(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        int type = -1;
        switch (tag) {
            case "DETAIL":
                type = 0;
                break;

            case "SUPPORT":
                type = 1;
                break;

            case "COLLECT":
                type = 2;
                break;

            case "SHARE_SUCCESS":
                type = 3;
                break;

            case "COMMENT":
                type = 4;
                break;

            case "CHECK_BALANCE":
                type = 5;
                break;

            case "REWARD":
                type = 6;
                break;

            case "REASON_LIST":
                type = 7;
                break;

            case "NEED_FINISH":
                type = 8;
                break;
        }

        switch (type) {
            // The full detail refresh. Each answer here rewrites the visibility, text and icons of
            // every article-dependent view, so a reload after an action brings the whole screen
            // back in line with the server.
            case 0:
                // 详情
                articleDetail = (ArticleDetailResponse) response.getData();
                // From here on loadDetail no longer sends banner_id.
                sendBannerId = false;
                authorUserId = articleDetail.getUser_id();
                tv_from.setText("微文专区：" + articleDetail.getArticle_type_name());
                ImageLoader2.with(iv_avatar).load(articleDetail.getAvatar(),
                        App.getInstance().getImageOptions().getDefaultAvatarOptions());

                tv_name.setText(articleDetail.getUser_name());
                tv_time.setText(TimeUtils.formatTime(articleDetail.getCreate_time(), articleDetail.getCurrent_time()));

                if (articleDetail.isIs_merchant()) {
                    // 是商家
                    switch (articleDetail.getVip_state()) {
                        // Normal merchant (vip_state 0) gets the gray badge, VIP states 1 and 2
                        // get the VIP badge; any other vip_state leaves tv_information with its
                        // earlier text while still applying the merchant color and click.
                        case 0:
                            // 普通商家
                            String merchantText = articleDetail.getMerchant_name() + " ";
                            // The trailing space is a slot for the badge: for name "Shop" the text
                            // is "Shop " (length 5) and the image span covers index 4 to 5, so the
                            // icon replaces the space.
                            SpannableString ss = new SpannableString(merchantText);
                            Drawable d = getResources().getDrawable(R.mipmap.vip_merchant_small_gray_icon);
                            // Bounds are x8 to x32 horizontally and 0 to y24 vertically, so the
                            // badge is (x32 minus x8) pixels wide with an x8 gap on its left.
                            d.setBounds(getResources().getDimensionPixelSize(R.dimen.x8), 0,
                                    getResources().getDimensionPixelSize(R.dimen.x32), getResources().getDimensionPixelSize(R.dimen.y24));
                            CenterAlignImageSpan span = new CenterAlignImageSpan(d);
                            ss.setSpan(span, ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            SpannableStringBuilder sb = new SpannableStringBuilder();
                            sb.append(ss);
                            tv_information.setText(sb);
                            break;

                        case 1:
                        case 2:
                            // vip商家
                            String vipMerchantText = articleDetail.getMerchant_name() + " ";
                            SpannableString sss = new SpannableString(vipMerchantText);
                            Drawable vipd = getResources().getDrawable(R.mipmap.vip_merchant_small_icon);
                            vipd.setBounds(getResources().getDimensionPixelSize(R.dimen.x8), 0,
                                    getResources().getDimensionPixelSize(R.dimen.x32), getResources().getDimensionPixelSize(R.dimen.y24));
                            CenterAlignImageSpan vipspan = new CenterAlignImageSpan(vipd);
                            sss.setSpan(vipspan, sss.length() - 1, sss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            SpannableStringBuilder ssb = new SpannableStringBuilder();
                            ssb.append(sss);
                            tv_information.setText(ssb);
                            break;
                    }
                    // The merchant line becomes blue and clickable; onClick routes tv_information
                    // taps to the company detail with merchant_id.
                    tv_information.setTextColor(Color.parseColor("#23A0F7"));
                    tv_information.setClickable(true);
                    iv_merchant.setVisibility(View.VISIBLE);
                } else {
                    // 不是商家
                    tv_information.setText(articleDetail.getPeople_message());
                    tv_information.setTextColor(getResources().getColor(R.color.text_default_color));
                    tv_information.setClickable(false);
                    iv_merchant.setVisibility(View.GONE);
                }

                if (articleDetail.isIs_specialist()) {
                    // 是专家
                    iv_expert.setVisibility(View.VISIBLE);

                } else {
                    // 不是专家
                    iv_expert.setVisibility(View.GONE);
                }

                // The article type id is parsed as an int each time it is compared; a non-numeric
                // id throws NumberFormatException. Types 1 to 5 each choose which of phone, budget
                // and deadline show; any other id leaves these views as they were.
                if (Integer.parseInt(articleDetail.getArticle_type_id()) == 1) {
                    if (StringUtils.isEmpty(articleDetail.getPhone())) {
                        ll_phone.setVisibility(View.GONE);
                    } else {
                        ll_phone.setVisibility(View.VISIBLE);
                        tv_phone.setText(articleDetail.getPhone());
                    }
                    ll_money.setVisibility(View.GONE);
                } else if (Integer.parseInt(articleDetail.getArticle_type_id()) == 2) {
                    if (StringUtils.isEmpty(articleDetail.getPhone())) {
                        ll_phone.setVisibility(View.GONE);
                    } else {
                        ll_phone.setVisibility(View.VISIBLE);
                        tv_phone.setText(articleDetail.getPhone());
                    }
                    ll_money.setVisibility(View.VISIBLE);
                    tv_money.setVisibility(View.VISIBLE);
                    tv_over_time.setVisibility(View.VISIBLE);
                    // Only the text before the first space of over_time is shown, so a "date time"
                    // value shows just its date part.
                    tv_over_time.setText(articleDetail.getOver_time().split(" ")[0]);
                    if (articleDetail.isIs_close()) {
                        tv_over_time.setTextColor(getResources().getColor(R.color.text_hint_color));
                        tv_over_time.setCompoundDrawablesWithIntrinsicBounds(finished, null, null, null);
                    } else {
                        tv_over_time.setTextColor(getResources().getColor(R.color.orange_text_color));
                        tv_over_time.setCompoundDrawablesWithIntrinsicBounds(running, null, null, null);
                    }
                    // A price that is not a whole number falls back to 0. The budget is then shown
                    // in units of ten thousand: 150000 becomes 150000 / 10000.0 = 15.0, which
                    // NumberUtils.roundDouble formats before the suffix is added.
                    long priceNum;
                    try {
                        priceNum = Long.parseLong(articleDetail.getPrice());
                    } catch (NumberFormatException e) {
                        priceNum = 0;
                    }
                    tv_money.setText("项目预算：" + NumberUtils.roundDouble(1, 4, priceNum / 10000.0) + "万");
                    if (articleDetail.isIs_close()) {
                        tv_money.setTextColor(getResources().getColor(R.color.text_hint_color));
                    } else {
                        tv_money.setTextColor(getResources().getColor(R.color.orange_text_color));
                    }
                } else if (Integer.parseInt(articleDetail.getArticle_type_id()) == 3) {
                    ll_phone.setVisibility(View.GONE);
                    ll_money.setVisibility(View.VISIBLE);
                    tv_money.setVisibility(View.VISIBLE);
                    tv_over_time.setVisibility(View.VISIBLE);
                    // Type 3 shows the deadline but clears the budget text while keeping its row
                    // visible.
                    tv_money.setText("");
                    tv_over_time.setText(articleDetail.getOver_time().split(" ")[0]);
                    if (articleDetail.isIs_close()) {
                        tv_over_time.setTextColor(getResources().getColor(R.color.text_hint_color));
                        tv_over_time.setCompoundDrawablesWithIntrinsicBounds(finished, null, null, null);
                    } else {
                        tv_over_time.setTextColor(getResources().getColor(R.color.orange_text_color));
                        tv_over_time.setCompoundDrawablesWithIntrinsicBounds(running, null, null, null);
                    }
                } else if (Integer.parseInt(articleDetail.getArticle_type_id()) == 4
                        || Integer.parseInt(articleDetail.getArticle_type_id()) == 5) {
                    ll_phone.setVisibility(View.GONE);
                    ll_money.setVisibility(View.GONE);
                    tv_money.setVisibility(View.GONE);
                    tv_over_time.setVisibility(View.GONE);
                }

                tv_theme.setText(articleDetail.getTheme());
                // The exact placeholder text hides the address row; any other value, empty
                // included, is shown.
                if (articleDetail.getAddress().equals("暂无")) {
                    tv_address.setVisibility(View.GONE);
                } else {
                    tv_address.setVisibility(View.VISIBLE);
                    tv_address.setText(articleDetail.getAddress());
                }
                // Owner view: for types 2 and 3 an open article shows both finish and edit; a
                // closed one hides finish and shows edit only if it was closed automatically.
                // Other types show only edit. Non-owners never see finish or edit.
                if (App.getInstance().isCurrentUser(articleDetail.getUser_id())) {
                    if (Integer.parseInt(articleDetail.getArticle_type_id()) == 2
                            || Integer.parseInt(articleDetail.getArticle_type_id()) == 3) {
                        if (!articleDetail.isIs_close()) {
                            tv_finish.setVisibility(View.VISIBLE);
                            tv_edit.setVisibility(View.VISIBLE);
                        } else {
                            tv_finish.setVisibility(View.GONE);
                            if (!articleDetail.isIs_auto_close()) {
                                tv_edit.setVisibility(View.GONE);
                            } else {
                                tv_edit.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        tv_finish.setVisibility(View.GONE);
                        tv_edit.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_finish.setVisibility(View.GONE);
                    tv_edit.setVisibility(View.GONE);
                    // A non-owner can offer a plan only on an open type 2 or 3 article for which
                    // they have not yet provided one.
                    if ((Integer.parseInt(articleDetail.getArticle_type_id()) == 2
                            || Integer.parseInt(articleDetail.getArticle_type_id()) == 3)
                            && !articleDetail.isIs_close() && !articleDetail.isIs_provide()) {
                        tv_provide_plan.setVisibility(View.VISIBLE);
                    } else {
                        tv_provide_plan.setVisibility(View.GONE);
                    }
                }
                editor.setHtml(articleDetail.getContent());

                // Cleared first so that a reload does not add items twice. Each server item
                // becomes a LocalMedia whose third constructor argument is 0 for "image" and 1
                // otherwise, with the MIME type set to match, plus its compressed and thumbnail
                // URLs.
                mediaList.clear();
                for (int i = 0; i < articleDetail.getImage_list().size(); i++) {
                    LocalMedia media;
                    media = new LocalMedia(articleDetail.getImage_list().get(i).getOriginal_url(), 0,
                            !articleDetail.getImage_list().get(i).getType().equals("image") ? 1 : 0,
                            articleDetail.getImage_list().get(i).getType().equals("image") ? "image/jpeg" : "video/mp4");
                    media.setCompressPath(articleDetail.getImage_list().get(i).getCompress_url());
                    media.setThumbnailPath(articleDetail.getImage_list().get(i).getThumbnail_url());
                    mediaList.add(media);
                }

                // The player is shown whenever there is any media; it takes its thumbnail from the
                // first media item and plays the original URL of the first image_list entry.
                if (mediaList.isEmpty()) {
                    player.setVisibility(View.GONE);
                } else {
                    player.setVisibility(View.VISIBLE);
                    ImageLoader2.with(thumbImageView).load(mediaList.get(0).getThumbnailPath(),
                            App.getInstance().getImageOptions().getVideoPlaceholderOptions());
                    // Touch gestures are on, automatic rotation and landscape lock are off,
                    // fullscreen can be locked, and the video streams without a cache; build
                    // applies all of this to the player, replacing the options of any earlier
                    // load.
                    videoOptionBuilder
                            .setThumbImageView(thumbImageView)
                            .setIsTouchWiget(true)
                            .setRotateViewAuto(false)
                            .setLockLand(false)
                            .setAutoFullWithSize(false)
                            .setShowFullAnimation(false)
                            .setNeedLockFull(true)
                            .setUrl(articleDetail.getImage_list().get(0).getOriginal_url())
                            .setCacheWithPlay(false)
                            .setVideoTitle("")
                            .setVideoAllCallBack(new GSYSampleCallBack() {
                                @Override
                                public void onPrepared(String url, Object... objects) {
                                    // Once prepared, rotation is turned on and videoStarted lets
                                    // onConfigurationChanged and onDestroy act on the player.
                                    super.onPrepared(url, objects);
                                    //开始播放了才能旋转和全屏
                                    orientationUtils.setEnable(true);
                                    videoStarted = true;
                                }

                                @Override
                                public void onQuitFullscreen(String url, Object... objects) {
                                    // Leaving fullscreen returns the screen to portrait.
                                    super.onQuitFullscreen(url, objects);
                                    if (orientationUtils != null)
                                        orientationUtils.backToProtVideo();
                                }
                            })
                            .setLockClickListener(new LockClickListener() {
                                @Override
                                public void onClick(View view, boolean lock) {
                                    // Locking the player turns rotation off, and unlocking turns
                                    // it back on, so a locked video does not follow device
                                    // rotation.
                                    if (orientationUtils != null) {
                                        //配合下方的onConfigurationChanged
                                        orientationUtils.setEnable(!lock);
                                    }
                                }
                            })
                            .build(player);
                }

                // A new adapter is made on every load. A tapped component opens the product detail
                // only if its product_id is non-null and non-empty; otherwise the tap does
                // nothing.
                CaseComponentAdapter adapter = new CaseComponentAdapter(this, articleDetail.getComponent_list());
                recycle_component.setAdapter(adapter);
                adapter.setListener(new CaseComponentAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (articleDetail.getComponent_list().get(position).getProduct_id() != null
                                && !articleDetail.getComponent_list().get(position).getProduct_id().equals("")) {
                            Bundle b = new Bundle();
                            b.putString("product_type", articleDetail.getComponent_list().get(position).getModule_type());
                            b.putString("product_id", articleDetail.getComponent_list().get(position).getProduct_id());
                            Router.build("mv2025://product_detail")
                                    .with(b)
                                    .navigate(App.getInstance());
                        }
                    }
                });
                // Type 4 shows the download block and type 5 shows the reward amount in M coins;
                // the download block's visibility is set again at the end of this case from the
                // download share URL.
                if (Integer.parseInt(articleDetail.getArticle_type_id()) == 4) {
                    ll_reward.setVisibility(View.GONE);
                    ll_download_info.setVisibility(View.VISIBLE);
                } else if (Integer.parseInt(articleDetail.getArticle_type_id()) == 5) {
                    ll_reward.setVisibility(View.VISIBLE);
                    ll_download_info.setVisibility(View.GONE);
                    tv_reward.setText(articleDetail.getMoney() + "M币");
                } else {
                    ll_reward.setVisibility(View.GONE);
                    ll_download_info.setVisibility(View.GONE);
                }

                if (articleDetail.getComponent_list().isEmpty()) {
                    ll_component.setVisibility(View.GONE);
                } else {
                    ll_component.setVisibility(View.VISIBLE);
                }

                // Counts above 9999 are shown in units of ten thousand: 12345 becomes 1.2345,
                // formatted by NumberUtils.roundFloat, with the suffix added; 9999 and below are
                // shown as is.
                if (articleDetail.getCheck_count() > 9999) {
                    tv_check.setText(NumberUtils.roundFloat(1, 4, (float) (articleDetail.getCheck_count() / 10000.0)) + "万");
                } else {
                    tv_check.setText(articleDetail.getCheck_count() + "");
                }

                if (articleDetail.isIs_check()) {
                    tv_check.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_check.setCompoundDrawablesWithIntrinsicBounds(null, checkSelect, null, null);

                } else {
                    tv_check.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_check.setCompoundDrawablesWithIntrinsicBounds(null, checkNormal, null, null);
                }

                // Demand types 2 and 3 show the plan count in place of the support count; every
                // other type shows support.
                if (Integer.parseInt(articleDetail.getArticle_type_id()) == 2
                        || Integer.parseInt(articleDetail.getArticle_type_id()) == 3) {
                    ll_plan.setVisibility(View.VISIBLE);
                    ll_support.setVisibility(View.GONE);
                    if (articleDetail.getProvide_count() > 9999) {
                        tv_plan.setText(NumberUtils.roundFloat(1, 4, (float) (articleDetail.getProvide_count() / 10000.0)) + "万");
                    } else {
                        tv_plan.setText(articleDetail.getProvide_count() + "");
                    }

                    if (articleDetail.isIs_provide()) {
                        tv_plan.setTextColor(getResources().getColor(R.color.theme_text_color));
                        tv_plan.setCompoundDrawablesWithIntrinsicBounds(null, icPeopleSelect, null, null);
                    } else {
                        tv_plan.setTextColor(getResources().getColor(R.color.text_black_color));
                        tv_plan.setCompoundDrawablesWithIntrinsicBounds(null, icPeopleNormal, null, null);
                    }
                } else {
                    ll_plan.setVisibility(View.GONE);
                    ll_support.setVisibility(View.VISIBLE);
                    if (articleDetail.getSupport_count() > 9999) {
                        tv_support.setText(NumberUtils.roundFloat(1, 4, (float) (articleDetail.getSupport_count() / 10000.0)) + "万");
                    } else {
                        tv_support.setText(articleDetail.getSupport_count() + "");
                    }

                    if (articleDetail.isIs_support()) {
                        tv_support.setTextColor(getResources().getColor(R.color.theme_text_color));
                        tv_support.setCompoundDrawablesWithIntrinsicBounds(null, supportSelect, null, null);
                    } else {
                        tv_support.setTextColor(getResources().getColor(R.color.text_black_color));
                        tv_support.setCompoundDrawablesWithIntrinsicBounds(null, supportNormal, null, null);
                    }
                }

                if (articleDetail.getCollect_count() > 9999) {
                    tv_collect.setText(NumberUtils.roundFloat(1, 4, (float) (articleDetail.getCollect_count() / 10000.0)) + "万");
                } else {
                    tv_collect.setText(articleDetail.getCollect_count() + "");
                }

                if (articleDetail.isIs_collect()) {
                    tv_collect.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectSelect, null, null);
                } else {
                    tv_collect.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectNormal, null, null);
                }

                if (articleDetail.getShare_count() > 9999) {
                    tv_share.setText(NumberUtils.roundFloat(1, 4, (float) (articleDetail.getShare_count() / 10000.0)) + "万");
                } else {
                    tv_share.setText(articleDetail.getShare_count() + "");
                }

                if (articleDetail.isIs_share()) {
                    tv_share.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareSelect, null, null);
                } else {
                    tv_share.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareNormal, null, null);
                }

                // The heading counts the comments from the server, and the shared list is refilled
                // in place so the adapter sees the new items.
                tv_comment_count.setText("全部评论（" + articleDetail.getDiscuss_list().size() + "）");
                comments.clear();
                comments.addAll(articleDetail.getDiscuss_list());
                commentAdapter.notifyDataSetChanged();

                // The finish reasons are fetched only when the owner could press finish, that is
                // on an open type 2 or 3 article; the answer is stored by case 7 for the finish
                // dialog.
                if (!articleDetail.isIs_close()
                        && App.getInstance().isCurrentUser(authorUserId)
                        && (Integer.parseInt(articleDetail.getArticle_type_id()) == 2
                        || Integer.parseInt(articleDetail.getArticle_type_id()) == 3)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", "demand");
                    ((CartPresenter) mPresenter).requestData(ApplicationApi.finishContent(map), "REASON_LIST");
                }
                // The provided-plan badge applies only to type 2 or 3 articles with at least one
                // plan. The owner never sees rl_count but tv_plan blinks while plans are unread; a
                // non-owner who provided a plan sees rl_count, blinking while unread.
                if ((Integer.parseInt(articleDetail.getArticle_type_id()) == 2
                        || Integer.parseInt(articleDetail.getArticle_type_id()) == 3)
                        && articleDetail.getProvide_count() > 0) {
                    if (App.getInstance().isCurrentUser(authorUserId)) {
                        rl_count.setVisibility(View.GONE);
                        if (articleDetail.isNo_read_plan()) {
                            tv_plan.startAnimation(blinkAnimation);
                        }
                    } else {
                        if (articleDetail.isIs_provide()) {
                            rl_count.setVisibility(View.VISIBLE);
                            if (articleDetail.isNo_read_plan()) {
                                rl_count.startAnimation(blinkAnimation);
                            }
                        } else {
                            rl_count.setVisibility(View.GONE);
                        }
                    }
                } else {
                    rl_count.setVisibility(View.GONE);
                }

                // Both events tell the list at position that this article was read and that its
                // comments were seen; they are sent on every load, including reloads.
                if (position != -1) {
                    EventBus.getDefault().post(new ArticleReadEvent(position, articleId));
                }

                if (position != -1) {
                    EventBus.getDefault().post(new ArticleCommentUnreadEvent(position, articleId));
                }

                // The share fields are refreshed from each detail answer; the share callbacks read
                // these fields, not the detail object.
                shareTitle = articleDetail.getShare_title();
                shareContent = articleDetail.getShare_content();
                shareImageUrl = articleDetail.getShare_image();
                shareUrl = articleDetail.getShare_url();
                downloadShareTitle = articleDetail.getDownload_address_share_title();
                downloadShareContent = articleDetail.getDownload_address_share_content();
                downloadShareImageUrl = articleDetail.getDownload_address_share_image();
                downloadShareUrl = articleDetail.getDownload_address_share_url();

                // This decides the download block finally: it shows whenever a download share URL
                // exists, whatever the type branch above set.
                if (StringUtils.isEmpty(downloadShareUrl)) {
                    ll_download_info.setVisibility(View.GONE);
                } else {
                    ll_download_info.setVisibility(View.VISIBLE);
                }
                break;

            case 1:
                // Support is a toggle whose new state comes from the server. The shown count moves
                // by one from the cached count, e.g. 5 becomes 6 on support or 4 on cancel, with
                // no reload.
                SupportResponse supportResponse = (SupportResponse) response.getData();
                int supportCount = articleDetail.getSupport_count();
                if (supportResponse.isIs_support()) {
                    TipsToast.makeText(this, "点赞成功", Toast.LENGTH_SHORT).show();
                    supportCount = supportCount + 1;
                    tv_support.setText(supportCount + "");
                    tv_support.setCompoundDrawablesWithIntrinsicBounds(null, supportSelect, null, null);
                    tv_support.setTextColor(getResources().getColor(R.color.theme_text_color));
                } else {
                    TipsToast.makeText(this, "已取消点赞", Toast.LENGTH_SHORT).show();
                    supportCount = supportCount - 1;
                    tv_support.setText(supportCount + "");
                    tv_support.setCompoundDrawablesWithIntrinsicBounds(null, supportNormal, null, null);
                    tv_support.setTextColor(getResources().getColor(R.color.text_black_color));
                }
                // The new count is written back so the next toggle starts from it; the text here
                // is always the plain number, with no ten-thousand form.
                articleDetail.setSupport_count(supportCount);
                if (position != -1) {
                    EventBus.getDefault().post(new ArticleSupportEvent(position, supportResponse.isIs_support(), articleId));
                }
                break;

            case 2:
                // Same toggle pattern as support: the cached collect count moves by one in the
                // direction the server reports and is stored back into articleDetail.
                CollectResponse collectResponse = (CollectResponse) response.getData();
                int collectCount = articleDetail.getCollect_count();
                if (collectResponse.isIs_collect()) {
                    TipsToast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                    collectCount = collectCount + 1;
                    tv_collect.setText(collectCount + "");
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectSelect, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.theme_text_color));
                } else {
                    TipsToast.makeText(this, "已取消收藏", Toast.LENGTH_SHORT).show();
                    collectCount = collectCount - 1;
                    tv_collect.setText(collectCount + "");
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectNormal, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.text_default_color));
                }
                articleDetail.setCollect_count(collectCount);
                if (position != -1) {
                    EventBus.getDefault().post(new ArticleCollectEvent(position, collectResponse.isIs_collect(), articleId));
                }
                break;

            case 3:
                // A reported share marks the article as shared and adds one to the cached share
                // count, using the ten-thousand form above 9999, e.g. 10000 shows as 1.0 formatted
                // plus the suffix.
                TipsToast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                articleDetail.setIs_share(true);
                articleDetail.setShare_count(articleDetail.getShare_count() + 1);
                if (articleDetail.getShare_count() > 9999) {
                    tv_share.setText(NumberUtils.roundFloat(1, 4, (float) (articleDetail.getShare_count() / 10000.0)) + "万");
                } else {
                    tv_share.setText(articleDetail.getShare_count() + "");
                }
                tv_share.setTextColor(getResources().getColor(R.color.theme_text_color));
                tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareSelect, null, null);
                if (position != -1) {
                    EventBus.getDefault().post(new ArticleShareEvent(position, articleId));
                }
                break;

            case 4:
                // The new comment from the server goes to the top of the shared list, the input is
                // cleared and the keyboard hidden; the heading count comes from the local list
                // size, not a reload.
                CommentBean bean = (CommentBean) response.getData();
                et_input.setText("");
                comments.add(0, bean);
                commentAdapter.notifyDataSetChanged();
                hideKeyboard(et_input);
                tv_comment_count.setText("全部评论（" + comments.size() + "）");
                break;

            case 5:
                // Reward is two-step: this balance answer opens a confirm dialog. With enough
                // balance, RIGHT sends the REWARD request handled in case 6; without it, RIGHT
                // opens the recharge screen. The other button only closes the dialog.
                CheckBalanceResponse checkBalanceResponse = (CheckBalanceResponse) response.getData();
                final ConfirmDialog dialog;
                if (checkBalanceResponse.isCan_pay()) {
                    dialog = new ConfirmDialog(this, new DialogCallback() {
                        @Override
                        public void callback(DialogButton button) {
                            switch (button) {
                                case RIGHT:
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("token", App.getInstance().getUserToken());
                                    params.put("find_id", articleId);
                                    ((CartPresenter) mPresenter).requestData(ArticleApi.microArticleBonus(params), "REWARD");
                                    break;
                            }
                        }
                    });
                    dialog.setConfirmTitle("打赏微文需要10M币，确认打赏吗？");
                    dialog.setCancelable(false);
                    dialog.setCancelText("取消");
                    dialog.setSureText("确定");
                } else {
                    dialog = new ConfirmDialog(this, new DialogCallback() {
                        @Override
                        public void callback(DialogButton button) {
                            switch (button) {
                                case RIGHT:
                                    Router.build("mv2025://score_recharge")
                                            .navigate(App.getInstance());
                                    break;
                            }
                        }
                    });
                    dialog.setConfirmTitle("M币不足，请前往充值？");
                    dialog.setCancelable(false);
                    dialog.setCancelText("放弃");
                    dialog.setSureText("前往");
                }
                // Both dialogs are made non-cancelable, so only their two buttons can close them.
                dialog.show();
                break;

            // A successful reward shows a tip and reloads the detail to pick up the server's new
            // state.
            case 6:
                ((CartPresenter) mPresenter).showSuccessTip("打赏成功，感谢您的支持！");
                loadDetail();
                break;

            case 7:
                // Stored for later; tv_finish hands this list to NeedFinishDialog.
                FinishReasonListResponse finishReasonListResponse = (FinishReasonListResponse) response.getData();
                finishReasons = finishReasonListResponse.getFinish_list();
                break;

            case 8:
                // After the article is closed a reload hides the finish button and updates the
                // deadline and budget colors.
                TipsToast.makeText(this, "微文已结束", Toast.LENGTH_SHORT).show();
                loadDetail();
                break;
        }
    }

    /**
     * The video is paused before super.onPause, and paused is raised so that rotation changes are
     * ignored until onResume.
     */
    @Override
    public void onPause() {
        player.getCurrentPlayer().onVideoPause();
        super.onPause();
        paused = true;
    }

    /**
     * Returns the screen to portrait first; if the player was in window fullscreen,
     * backFromWindowFull leaves it and the back press stops there without closing the screen.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull((Context) this)) {
            return;
        }

        super.onBackPressed();
    }

    /**
     * Rotation is forwarded to the player only once playback has started and the screen is not
     * paused.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoStarted && !paused) {
            player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Resumes the video with false, the player's flag for whether to seek; paused is cleared after
     * super.onResume.
     */
    @Override
    public void onResume() {
        player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        paused = false;
    }

    /**
     * Unregisters from EventBus only if registered, releases the player only if playback ever
     * started, and releases the orientation listener so it does not outlive the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (videoStarted) {
            player.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * The base class calls this to get the presenter; it delegates to initPresenter so mPresenter
     * is set as a CartPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * One handler for every clickable view, chosen by view id. Most branches read articleDetail or
     * send a tagged request whose answer is handled in handleResponse.
     */
    @OnClick({R.id.tv_from,
            R.id.tv_information,
            R.id.tv_phone,
            R.id.btn_download_info,
            R.id.btn_send,
            R.id.ll_share,
            R.id.ll_plan,
            R.id.rl_count,
            R.id.ll_check,
            R.id.ll_support,
            R.id.ll_collect,
            R.id.tv_provide_plan,
            R.id.tv_edit,
            R.id.tv_finish,
            R.id.ll_reward,
            R.id.iv_avatar})
    public void onClick(View view) {
        Bundle b;
        switch (view.getId()) {
            // Checks the balance first with tag CHECK_BALANCE; the actual reward request is sent
            // only from the confirm dialog in case 5.
            case R.id.ll_reward:
                Map<String, Object> rewardParams = new HashMap<>();
                rewardParams.put("token", App.getInstance().getUserToken());
                rewardParams.put("event_id", articleId);
                rewardParams.put("event_type", articleDetail.getArticle_type_id());
                ((CartPresenter) mPresenter).requestData(ApplicationApi.checkRechargeScore(rewardParams),
                        "CHECK_BALANCE");
                break;

            // Download mode opens the moments-only popup; the listener is set after showing, and
            // pickValue then handles only "Moments" in this mode.
            case R.id.btn_download_info:
                shareType = "download";
                rl_blur.setVisibility(View.VISIBLE);
                shareMomentsPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                shareMomentsPopupWindow.setPikerListener(this);
                break;

            // Opens the area list for this article's type, passing its id and name as label.
            case R.id.tv_from:
                b = new Bundle();
                b.putString("article_id", articleId);
                b.putString("label_id", articleDetail.getArticle_type_id());
                b.putString("label_name", articleDetail.getArticle_type_name());
                Router.build("mv2025://article_area")
                        .with(b)
                        .navigate(App.getInstance());
                break;


            case R.id.tv_information:
                b = new Bundle();
                b.putString("merchant_id", articleDetail.getMerchant_id());
                Router.build("mv2025://company_detail")
                        .with(b)
                        .navigate(App.getInstance());
                break;

            // The dialog returns the chosen or typed reason text, which is sent as finish_content
            // with tag NEED_FINISH; finishReasons may still be null if the reason list has not
            // arrived.
            case R.id.tv_finish:
                new NeedFinishDialog(this, new ReplyCallback() {
                    @Override
                    public void onReply(String text) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("find_id", articleId);
                        params.put("finish_content", text);
                        ((CartPresenter) mPresenter).requestData(ApplicationApi.closeDemand(params), "NEED_FINISH");
                    }
                }, finishReasons).show();
                break;

            // Opens the editor for this article with the type id taken from the loaded detail.
            case R.id.tv_edit:
                b = new Bundle();
                b.putString("article_id", articleId);
                b.putString("article_type_id", articleDetail.getArticle_type_id());
                Router.build("mv2025://article_edit")
                        .with(b)
                        .navigate(App.getInstance());
                break;

            // CALL_PHONE is requested at each tap. When granted, a non-cancelable confirm dialog
            // dials the trimmed text of tv_phone on RIGHT; when refused, a toast explains why;
            // errors from the permission stream are ignored.
            case R.id.tv_phone:
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Boolean value) {
                        onPermission(value);
                    }

                    public void onPermission(Boolean value) {
                        if (value) {
                            final ConfirmDialog confirmDialog = new ConfirmDialog(ArticleDetailActivity.this, new DialogCallback() {
                                @Override
                                public void callback(DialogButton button) {
                                    switch (button) {
                                        case RIGHT:
                                            DialHelper.dial(tv_phone.getText().toString().trim());
                                            break;
                                    }
                                }
                            });
                            confirmDialog.setConfirmTitle("确认拨打此电话？");
                            confirmDialog.setCancelable(false);
                            confirmDialog.show();
                        } else {
                            Toast.makeText(ArticleDetailActivity.this, getString(R.string.call_phone), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
                break;

            case R.id.btn_send:
                // Audit status 0 or 3 sends the user to real-name checking, 1 means the check is
                // pending, and any other value lets the comment through. Blank input after
                // trimming stops with a hint.
                if (App.getInstance().getSessionManager().getUser().getAudit_status() == 0
                        || App.getInstance().getSessionManager().getUser().getAudit_status() == 3) {
                    TipsToast.makeText(App.getInstance(), "请先进行实名认证，请通过后再提交评论。", Toast.LENGTH_SHORT).show();
                    Router.build("mv2025://real_name_authorize")
                            .navigate(App.getInstance());
                } else if (App.getInstance().getSessionManager().getUser().getAudit_status() == 1) {
                    TipsToast.makeText(App.getInstance(), "实名认证审核中，请通过后再提交评论。", Toast.LENGTH_SHORT).show();
                } else {
                    if (et_input.getText().toString().trim().equals("")) {
                        TipsToast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The comment is posted with tag COMMENT, and its answer is added to the list
                    // in case 4.
                    Map<String, Object> params = new HashMap<>();
                    params.put("token", App.getInstance().getUserToken());
                    params.put("find_id", articleId);
                    params.put("article_type_id", articleDetail.getArticle_type_id());
                    params.put("reply_content", et_input.getText().toString().trim());
                    ((CartPresenter) mPresenter).requestData(ArticleApi.loadDiscussList(params), "COMMENT");
                }
                break;

            // Opens the profile of the article's author, whose id comes from the last DETAIL
            // answer.
            case R.id.iv_avatar:
                App.getInstance().openHisRoot(authorUserId);
                break;

            // Common mode opens the full platform popup; copyLink and every platform in pickValue
            // work only in this mode.
            case R.id.ll_share:
                shareType = "common";
                rl_blur.setVisibility(View.VISIBLE);
                sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                sharePopupWindow.setPikerListener(this);
                break;

            // Sends a support toggle with tag SUPPORT; the server decides the new state and case 1
            // shows it.
            case R.id.ll_support:
                Map<String, Object> mapSupport = new HashMap<>();
                mapSupport.put("token", App.getInstance().getUserToken());
                mapSupport.put("find_id", articleId);
                mapSupport.put("article_type_id", articleTypeId);
                ((CartPresenter) mPresenter).requestData(ArticleApi.loadSupportList(mapSupport), "SUPPORT");
                break;

            // Only the owner of an article that already has plans can open the plan list; everyone
            // else, or the owner with zero plans, gets a toast built from the count shown in
            // tv_plan.
            case R.id.ll_plan:
                if (App.getInstance().isCurrentUser(authorUserId)) {
                    if (articleDetail.getProvide_count() != 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("article_id", articleId);
                        bundle.putString("article_type_id", articleTypeId);
                        Router.build("mv2025://need_plans_provider")
                                .with(bundle)
                                .navigate(App.getInstance());
                    } else {
                        TipsToast.makeText(this, "已有" + tv_plan.getText().toString() + "人提供了方案", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    TipsToast.makeText(this, "已有" + tv_plan.getText().toString() + "人提供了方案", Toast.LENGTH_SHORT).show();
                }
                break;

            // Opens what the user provided as a plan: a new micro-article opens another detail
            // screen, a short video opens the video detail, and any other provide_type does
            // nothing.
            case R.id.rl_count:
                if (articleDetail.getProvide_type().equals("new_micro_article")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("article_id", articleDetail.getProvide_find_id());
                    bundle.putString("article_type_id", articleDetail.getProvide_article_type_id());
                    Router.build("mv2025://article_detail")
                            .with(bundle)
                            .navigate(App.getInstance());
                } else {
                    if (articleDetail.getProvide_type().equals("short_video")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("video_id", articleDetail.getProvide_find_id());
                        Router.build("mv2025://video_detail")
                                .with(bundle)
                                .navigate(App.getInstance());
                    }
                }
                break;

            // Only shows how many people viewed the article; it sends no request.
            case R.id.ll_check:
                TipsToast.makeText(this, "已有" + articleDetail.getCheck_count() + "人查看过", Toast.LENGTH_SHORT).show();
                break;

            // Sends a collect toggle with tag COLLECT; the server decides the new state and case 2
            // shows it.
            case R.id.ll_collect:
                Map<String, Object> mapCollect = new HashMap<>();
                mapCollect.put("token", App.getInstance().getUserToken());
                mapCollect.put("find_id", articleId);
                mapCollect.put("article_type_id", articleTypeId);
                ((CartPresenter) mPresenter).requestData(ArticleApi.loadCollectList(mapCollect), "COLLECT");
                break;

            // Same real-name gate as commenting. When allowed, the plan screen also gets position,
            // so its events can point at the same list item.
            case R.id.tv_provide_plan:
                if (App.getInstance().getSessionManager().getUser().getAudit_status() == 0
                        || App.getInstance().getSessionManager().getUser().getAudit_status() == 3) {
                    TipsToast.makeText(App.getInstance(), "请先进行实名认证，请通过后再提交方案。", Toast.LENGTH_SHORT).show();
                    Router.build("mv2025://real_name_authorize")
                            .navigate(App.getInstance());
                } else if (App.getInstance().getSessionManager().getUser().getAudit_status() == 1) {
                    TipsToast.makeText(App.getInstance(), "实名认证审核中，请通过后再提交方案。", Toast.LENGTH_SHORT).show();
                } else {
                    b = new Bundle();
                    b.putString("article_id", articleId);
                    b.putString("article_type_id", articleTypeId);
                    b.putInt("position", position);
                    Router.build("mv2025://article_provide_plan")
                            .with(b)
                            .navigate(App.getInstance());
                }
                break;
        }
    }

    /**
     * Called by the popup with the key of the tapped platform. In common mode each key maps to one
     * platform name; in download mode only "Moments" is handled, so other keys do nothing.
     */
    @Override
    public void pickValue(String value) {
        if (shareType.equals("common")) {
            switch (value) {
                case "WeChat":
                    showShareDialog(Wechat.NAME);
                    break;
                case "Moments":
                    showShareDialog(WechatMoments.NAME);
                    break;
                case "QQ":
                    showShareDialog(QQ.NAME);
                    break;
                case "Zone":
                    showShareDialog(QZone.NAME);
                    break;
                case "Sina":
                    showShareDialog(SinaWeibo.NAME);
                    break;
                case "Ding":
                    showShareDialog(Dingding.NAME);
                    break;
            }
        } else {
            if (shareType.equals("download")) {
                switch (value) {
                    case "Moments":
                        showShareDialog(WechatMoments.NAME);
                        break;
                }
            }
        }
    }

    /**
     * Copies the common share URL to the clipboard under the label "Label"; in download mode the
     * tap does nothing.
     */
    @Override
    public void copyLink() {
        if (shareType.equals("common")) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("Label", shareUrl));
            ((CartPresenter) mPresenter).showSuccessTip("链接复制成功");
        }
    }
}
