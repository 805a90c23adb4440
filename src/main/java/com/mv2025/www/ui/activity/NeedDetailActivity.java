/*
 * Shows one demand posting in a detail screen. onCreate reads need_id, position and banner_id from
 * the intent, initView wires the widgets that need no server data, and requestDetail asks the
 * presenter for NEED_DETAIL. Server replies come back through onDataSuccess into handleResponse.
 * Its tag switch either fills the header, counters, rich-text body, video player, comments and
 * pager, or updates one part after a collect, share, comment, evaluate, finish or complain action.
 * Owner and visitor get different buttons, chosen by comparing the posting's user id with the
 * current user. While position is not -1, changes are posted over EventBus so the calling list can
 * mirror them, and reload or unread events arrive the same way.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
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
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.mv2025.www.adapter.CommentAdapter;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.callback.RatingCallback;
import com.mv2025.www.callback.ReplyCallback;
import com.mv2025.www.config.AppConfig;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CaseNeedCollectEvent;
import com.mv2025.www.model.CaseNeedCommentUnreadEvent;
import com.mv2025.www.model.CaseNeedReadEvent;
import com.mv2025.www.model.CaseNeedReloadEvent;
import com.mv2025.www.model.CaseNeedShareEvent;
import com.mv2025.www.model.CollectResponse;
import com.mv2025.www.model.CommentBean;
import com.mv2025.www.model.CommentUnreadEvent;
import com.mv2025.www.model.FinishReason;
import com.mv2025.www.model.FinishReasonListResponse;
import com.mv2025.www.model.NeedDetailResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.ui.dialog.EvaluateDialog;
import com.mv2025.www.ui.dialog.NeedFinishDialog;
import com.mv2025.www.ui.fragment.WhiteTestCardFragment;
import com.mv2025.www.utils.DialHelper;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.LogUtils;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.BadgeButton;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.CommonPopupWindow;
import com.mv2025.www.view.ShortGrayLineItemDivider;
import com.mv2025.www.view.ObservableScrollView;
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

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NeedDetailActivity extends BaseActivity implements CommonPopupWindow.ViewInterface, SharePopupWindow.SharePikerListener {
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.check_plans)
    TextView check_plans;
    @BindView(R.id.check_my_plan)
    TextView check_my_plan;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.tv_over_time)
    TextView tv_over_time;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.iv_avatar)
    RoundedImageView iv_avatar;
    @BindView(R.id.iv_expert)
    ImageView iv_expert;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_merchant)
    ImageView iv_merchant;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_information)
    TextView tv_information;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_plan)
    LinearLayout ll_plan;
    @BindView(R.id.tv_plan)
    TextView tv_plan;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.ll_check)
    LinearLayout ll_check;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.player)
    StandardGSYVideoPlayer player;
    @BindView(R.id.editor)
    RichEditor editor;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.rl_join_count)
    RelativeLayout rl_join_count;
    @BindView(R.id.rl_count)
    RelativeLayout rl_count;
    @BindView(R.id.reb_point)
    BadgeButton reb_point;
    @BindView(R.id.recycle_evaluate)
    RecyclerView recycle_evaluate;
    @BindView(R.id.et_input)
    ScrollEditText et_input;
    @BindView(R.id.ll_input)
    LinearLayout ll_input;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_provide_plan)
    TextView tv_provide_plan;
    @BindView(R.id.tv_theme)
    TextView tv_theme;
    @BindDrawable(R.mipmap.icon_collect_normal_small)
    Drawable collectNormal;
    @BindDrawable(R.mipmap.icon_collect_red_small)
    Drawable collectSelect;
    @BindDrawable(R.mipmap.icon_check_count)
    Drawable checkNormal;
    @BindDrawable(R.mipmap.icon_check_count_select)
    Drawable checkSelect;
    @BindDrawable(R.mipmap.icon_share_normal_small)
    Drawable shareNormal;
    @BindDrawable(R.mipmap.icon_share_red_small)
    Drawable shareSelect;
    @BindDrawable(R.mipmap.icon_joiner)
    Drawable icPeopleNormal;
    @BindDrawable(R.mipmap.icon_joiner_select)
    Drawable icPeopleSelect;
    @BindDrawable(R.mipmap.icon_running)
    Drawable running;
    @BindDrawable(R.mipmap.icon_finished)
    Drawable finished;
    /**
     * Adapter over the shared comments list. Every change to that list is followed by
     * notifyDataSetChanged so the rows stay in step.
     */
    private CommentAdapter commentAdapter;
    /**
     * Tab titles read by titleAdapter. handleResponse resets the list to one comment-count entry
     * on each detail load and after each new comment.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Posting id from the intent's need_id extra. It is sent as application_id in most requests
     * and as need_id or project_id when routing to other screens.
     */
    private String needId;
    /**
     * Author id copied from each NEED_DETAIL response, and null until the first one arrives.
     * Comparing it with the current user decides between owner and visitor behaviour.
     */
    private String userId;
    private int styleId;
    private CommonNavigator navigator;
    private FragmentAdapter pagerAdapter;
    private List<BaseFragment> fragments;
    private WhiteTestCardFragment detailFragment;
    private WhiteTestCardFragment planFragment;
    /**
     * Last NEED_DETAIL payload. Click handlers, the more popup and the unread event read it, so
     * they expect a detail response to have arrived. COLLECT and SHARE_SUCCESS write their updated
     * counts back into it so later updates start from the new numbers.
     */
    private NeedDetailResponse detail;
    /**
     * Media of the posting, rebuilt on every detail load. Only the first entry is used, for the
     * player cover thumbnail and for the cover long-press save.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Passed by reference to CommentAdapter, so adding to or clearing this list changes what the
     * adapter shows once it is notified.
     */
    private List<CommentBean> comments = new ArrayList<>();
    private SharePopupWindow sharePopup;
    /**
     * Row index in the calling list, from the position extra, or -1 when absent. Every EventBus
     * post back to the list is skipped while it is -1.
     */
    private int position = -1;
    /**
     * True between onPause and onResume. Together with videoPlayed it keeps rotation from forcing
     * fullscreen while the screen is in the background.
     */
    private boolean paused;
    /**
     * Becomes true once the player reports onPrepared. It gates player release in onDestroy and
     * fullscreen-on-rotation in onConfigurationChanged.
     */
    private boolean videoPlayed;
    /**
     * Created by initIndicator during NEED_DETAIL handling. The COMMENT case calls
     * notifyDataSetChanged on it, so it has to exist by the time a comment reply arrives.
     */
    private CommonNavigatorAdapter titleAdapter;
    //视频
    private GSYVideoOptionBuilder videoOption;
    /**
     * Starts disabled in initView and is enabled in onPrepared. The lock listener then switches it
     * off while the player is locked and back on when unlocked.
     */
    private OrientationUtils orientationUtils;
    /**
     * Cover view handed to the video options. Its long press saves the first media file.
     */
    private ImageView coverImage;
    //分享接口需要的参数
    private String shareTitle;
    private String shareContent;
    private String shareImage;
    private String shareUrl;
    /**
     * Added as discuss_id only when non-empty. It starts as the empty string, so a comment sent
     * while it is still empty carries no discuss_id.
     */
    private String discussId = "";
    /**
     * Reasons from the REASON_LIST reply, passed to NeedFinishDialog when the owner taps finish.
     * It remains null until that reply arrives.
     */
    private List<FinishReason> finishReasons;
    /**
     * Blink applied to tv_plan or rl_count when plans are unread. It is built once in initView and
     * reused.
     */
    private Animation blinkAnimation;
    /**
     * Optional banner_id extra. requestDetail attaches it only while firstLoad is true.
     */
    private String bannerId;
    // 仅首次请求详情时带上 banner_id
    private boolean firstLoad = true;

    /**
     * Drop-down shown under the title's right button. getChildView fills its two rows.
     */
    private CommonPopupWindow morePopup;

    /**
     * Reassigned for every title view built in getTitleView, so it holds only the most recently
     * created one.
     */
    private BadgePagerTitleView badgeTitleView;

    /**
     * Set on the UI thread just before the download thread starts. saveBitmap reads it back to
     * build the file name, so it must still hold the URL of the image being saved.
     */
    private String imageUrl;
    /**
     * Writes the image into AppConfig.rootDir as a quality-100 JPEG named after the URL's last
     * path segment. For example, x/y/photo.png yields photo.png even though the bytes are JPEG.
     * mkdir creates only the final directory level. It runs on the download thread, so toasts go
     * through runOnUiThread.
     */
    private void saveBitmap(Bitmap bm) {
        File appDir = new File(AppConfig.rootDir);
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        final String[] split = imageUrl.split("/");
        String fileName = split[split.length - 1];//文件名
        final File file = new File(appDir, fileName);

        try {
            // Flush and close come before scanFile so the scanner sees the complete file. On
            // IOException nothing is scanned and a failure toast is posted instead.
            FileOutputStream fos = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            scanFile(file);
        } catch (IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(NeedDetailActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * 把文件插入到系统图库
     */
    private void scanFile(final File file) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The media-scanner broadcast makes the new file visible to gallery apps. The
                // success toast is shown only from here, after a write that did not throw.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(file)));
                Toast.makeText(NeedDetailActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 上报分享结果
     */
    private void reportShare(String type) {
        // Reports which channel was used. share_type holds the short code chosen in share's
        // onComplete, for example moments for WechatMoments. The reply is tagged SHARE_SUCCESS,
        // the tag matched by handleResponse to bump the share counter.
        Map<String, Object> data = new HashMap<>();
        data.put("token", App.getInstance().getUserToken());
        data.put("event_id", needId);
        data.put("type", "find");
        data.put("event_type", "demand");
        data.put("share_type", type);
        ((CartPresenter) mPresenter).requestDataQuietly(MainApi.shareToGetScore(data), "SHARE_SUCCESS", "");
    }

    /**
     * Sets up everything that does not depend on server data: title bar and more popup, comment
     * list and its callbacks, share popup, the floating plan button, the read-only rich-text
     * viewer and the video player shell. onCreate calls it before requestDetail, so handlers wired
     * here read detail, userId and the share fields only later, when they fire.
     */
    private void initView() {
        setTitle("需求详情");
        BackButtonListener();
        // The title's "more" button opens the complaint and evaluation popup that getChildView fills.
        setTitleRightBackground(R.mipmap.icon_more);
        morePopup = new CommonPopupWindow.Builder(this)
                .setView(R.layout.quick_operation_layout)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        findViewById(R.id.rl_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored under the title_right view, not under the clicked
                // container.
                morePopup.showAsDropDown(title_right);
            }
        });
        recycle_evaluate.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Turning off nested scrolling lets the comment list scroll as part of the outer
        // ObservableScrollView instead of on its own.
        recycle_evaluate.setNestedScrollingEnabled(false);
        // A negative top margin moves the floating rl_count 40dp above its laid-out position. The
        // modified params are set back on the view so the change takes effect.
        RelativeLayout.LayoutParams rl_count_params = (RelativeLayout.LayoutParams) rl_count.getLayoutParams();
        rl_count_params.topMargin = -DimenUtils.dpToPx(40.0f);
        rl_count.setLayoutParams(rl_count_params);

        LinearLayout layout1 = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_card_share, null);
        sharePopup = new SharePopupWindow(this, layout1);
        sharePopup.setAnimationStyle(R.style.BottomPopupAnimation);
        // However the share popup closes, this hides the rl_blur overlay that the ll_share click
        // showed.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });
        scrollView.setOnScrollListener(new ObservableScrollView.OnScrollListener() {
            @Override
            public void onScroll(ObservableScrollView scrollView, boolean fromTouch, int x, int y, int oldx, int oldy) {

            }

            @Override
            public void onScrollStateChanged(ObservableScrollView scrollView, int scrollState) {
                // Scroll states 1 and 2 hide the floating plan button. State 0 shows it again only
                // when a plan exists, the viewer is not the author and has provided a plan, the
                // same rule handleResponse applies. The null check covers scrolling before the
                // first detail arrives.
                switch (scrollState) {
                    case 1:
                    case 2:
                        rl_count.setVisibility(View.GONE);
                        break;
                    case 0:
                        if (detail != null && detail.getProvide_count() > 0 && !App.getInstance().isCurrentUser(userId) && detail.isIs_provide()) {
                            rl_count.setVisibility(View.VISIBLE);
                        } else {
                            rl_count.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });
        //设置评论
        commentAdapter = new CommentAdapter(this, comments);
        recycle_evaluate.setAdapter(commentAdapter);
        commentAdapter.setOnAvatarClickListener(new CommentAdapter.OnAvatarClickListener() {
            @Override
            public void onAvatarClick(int position) {
                // Opens the commenter's page, using the people_id of the tapped row.
                App.getInstance().openHisRoot(comments.get(position).getPeople_id());
            }
        });
        commentAdapter.setOnContainerClickListener(new CommentAdapter.OnContainerClickListener() {

            @Override
            public void onContainerClick(int position) {
                // Sends the whole tapped comment as JSON, with the posting id as project_id, to
                // the reply screen.
                Bundle bundle = new Bundle();
                bundle.putString("project_id", needId);
                bundle.putString("json", JsonUtils.toJson(comments.get(position)));
                Router.build("mv2025://reply_comment").with(bundle).navigate(App.getInstance());
            }
        });
        recycle_evaluate.addItemDecoration(new ShortGrayLineItemDivider(NeedDetailActivity.this));

        // Fades between 10% and full opacity over 900ms each way, reversing forever until the
        // view's animation is cleared.
        blinkAnimation = new AlphaAnimation(0.1f, 1.0f);
        blinkAnimation.setDuration(900);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        editor.setEditorFontSize(14);
        editor.setEditorFontColor(getResources().getColor(R.color.text_black_color));
        // With input disabled the editor only displays the demand_content HTML set by NEED_DETAIL.
        editor.setInputEnabled(false);
        editor.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                // Only image hit types open the save dialog and consume the long press by
                // returning true. Any other hit returns false so default handling continues.
                final WebView.HitTestResult hitTestResult = editor.getHitTestResult();
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 弹出保存图片的对话框
                    AlertDialog.Builder builder = new AlertDialog.Builder(NeedDetailActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The URL goes into the field before the thread starts because
                            // saveBitmap derives the file name from it. The download and decode
                            // run off the UI thread.
                            imageUrl = hitTestResult.getExtra();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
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
                    builder.create().show();
                    return true;
                }
                return false;
            }
        });
        WebSettings webSettings = editor.getSettings();
        //允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);

        coverImage = new ImageView(this);
        // The cover crops to fill the player area. Its image is loaded per detail response from
        // the first media thumbnail.
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        // Orientation following stays off here, so rotating before playback is prepared does
        // nothing. onPrepared turns it on.
        orientationUtils = new OrientationUtils(NeedDetailActivity.this, player);
        orientationUtils.setEnable(false);
        videoOption = new GSYVideoOptionBuilder();
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotates first through resolveByClick, then opens the player's window fullscreen,
                // hiding both action and status bars.
                orientationUtils.resolveByClick();
                player.startWindowFullscreen(NeedDetailActivity.this, true, true);
            }
        });
        coverImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long press on the cover hands the first media item's path to saveVideo and
                // always consumes the event, even when there is no media.
                if (!mediaList.isEmpty()) {
                    saveVideo(mediaList.get(0).getPath());
                }
                return true;
            }
        });
    }

    /**
     * 分享
     *
     * @param target 分享渠道
     */
    private void share(String target) {
        // Runs a one-key share. A non-null target limits it to that platform, otherwise no
        // platform is set. onComplete maps the platform's name to the code sent by reportShare; a
        // name outside the six listed reports nothing. Errors and cancels only show a toast.
        OnekeyShare oks = new OnekeyShare();
        //指定分享的平台
        if (target != null) {
            oks.setPlatform(target);
        }
        // 自定义分享的回调想要函数
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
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
            public void onError(Platform platform, int i, Throwable throwable) {
                TipsToast.makeText(NeedDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                TipsToast.makeText(NeedDetailActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Fills per-platform parameters from the four share fields saved in NEED_DETAIL.
                // The two WeChat targets and Dingding share as a web page with title, text, image
                // URL and link, while QQ and QZone link the title to shareUrl instead.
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
                    paramsToShare.setSite("DemoSite");
                    paramsToShare.setSiteUrl("www.demosite.example");
                }
                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                }
                if ("SinaWeibo".equals(platform.getName())) {
                    // With a usable Weibo client, the link is appended to the text and the image
                    // is attached. Without one, the joined content-plus-link string is passed as
                    // the URL instead.
                    if (platform.isClientValid()) {
                        paramsToShare.setText(shareContent + shareUrl);
                        paramsToShare.setImageUrl(shareImage);
                    } else {
                        paramsToShare.setUrl(shareContent + shareUrl);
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
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * 请求需求详情
     */
    private void requestDetail() {
        // banner_id is sent only while firstLoad is true, and the NEED_DETAIL case clears that
        // flag, so reloads omit it. If the first request never produces a NEED_DETAIL reply, the
        // next request still carries it.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("application_id", needId);
        if (!StringUtils.isEmpty(bannerId) && firstLoad) {
            map.put("banner_id", bannerId);
        }
        ((CartPresenter) mPresenter).requestData(ApplicationApi.needDetail(map), "NEED_DETAIL");
    }

    /**
     * Creates two new WhiteTestCardFragment pages and a new adapter each time. handleResponse
     * calls it on every detail reply, so each reload replaces the pager's pages.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        detailFragment = new WhiteTestCardFragment();
        planFragment = new WhiteTestCardFragment();
        fragments.add(detailFragment);
        fragments.add(planFragment);
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedReloadEvent event) {
        // A reload event from elsewhere refetches the detail, and the NEED_DETAIL case then
        // redraws the whole screen.
        requestDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CommentUnreadEvent event) {
        // Reads detail without a null check, so it expects a detail reply to have arrived. When no
        // unread items remain and the posting still flags unread plans, both blink animations are
        // stopped, and the list row is told through CaseNeedCommentUnreadEvent when position is
        // set.
        if (event.getUnreadCount() == 0 && detail.isNo_read_plan()) {
            rl_count.clearAnimation();
            tv_plan.clearAnimation();
            if (position != -1) {
                EventBus.getDefault().post(new CaseNeedCommentUnreadEvent(position, needId));
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is always a CartPresenter, which the many casts of mPresenter in this
        // class depend on.
        return initPresenter();
    }

    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Fills the more popup for its one layout. Row one is a complaint entry and row two an
        // evaluation entry. Both rows are forced visible and given their labels and left icons.
        if (layoutResId == R.layout.quick_operation_layout) {
            final Drawable toHome = getResources().getDrawable(R.mipmap.icon_back_home);
            final Drawable calculator = getResources().getDrawable(R.mipmap.icon_calculator);
            final Drawable correction = getResources().getDrawable(R.mipmap.icon_correction);
            final Drawable topUp = getResources().getDrawable(R.mipmap.icon_usb);
            RelativeLayout rl_1 = view.findViewById(R.id.rl_1);
            RelativeLayout rl_2 = view.findViewById(R.id.rl_2);
            TextView text_1 = view.findViewById(R.id.text_1);
            TextView text_2 = view.findViewById(R.id.text_2);
            rl_1.setVisibility(View.VISIBLE);
            rl_2.setVisibility(View.VISIBLE);
            text_1.setText("投诉");
            text_2.setText("发布评价");
            text_1.setCompoundDrawablesWithIntrinsicBounds(toHome, null, null, null);
            text_2.setCompoundDrawablesWithIntrinsicBounds(calculator, null, null, null);

            text_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePopup.dismiss();
                    // A complaint already on record only shows a toast. Otherwise the complaint
                    // screen opens with the posting id and type demand.
                    if (detail.isIs_complain()) {
                        TipsToast.makeText(NeedDetailActivity.this, "已提交投诉，请勿重复操作", Toast.LENGTH_SHORT).show();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("project_id", needId);
                        bundle.putString("type", "demand");
                        Router.build("mv2025://case_need_complain").with(bundle).navigate(App.getInstance());
                    }
                }
            });
            text_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePopup.dismiss();
                    // An evaluation already on record only shows a toast. Otherwise the rating
                    // dialog opens, and its callback sends the score, whose EVALUATE reply
                    // triggers a reload.
                    if (detail.isIs_evaluate()) {
                        TipsToast.makeText(NeedDetailActivity.this, "已提交评价，请勿重复操作", Toast.LENGTH_SHORT).show();
                    } else {
                        EvaluateDialog dialog = new EvaluateDialog(NeedDetailActivity.this, new RatingCallback() {
                            @Override
                            public void onRating(float rating) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("token", App.getInstance().getUserToken());
                                map.put("evaluate_score", rating);
                                map.put("application_id", needId);
                                ((CartPresenter) mPresenter).requestData(ApplicationApi.evaluateProject(map), "EVALUATE");
                            }
                        });
                        dialog.setFirstTitle("信息真实");
                        dialog.setSecondTitle("回复及时");
                        dialog.show();
                    }
                }
            });
        }
    }

    @Override
    public void pickValue(String target) {
        String share = "";
        switch (target) {
            case "WeChat":
                share = Wechat.NAME;
                break;
            case "Moments":
                share = WechatMoments.NAME;
                break;
            case "QQ":
                share = QQ.NAME;
                break;
            case "Zone":
                share = QZone.NAME;
                break;
            case "Sina":
                share = SinaWeibo.NAME;
                break;
            case "Ding":
                share = Dingding.NAME;
                break;
            default:
                return;
        }
        share(share);
    }

    /**
     * Pager adapter that serves the given fragments by index. Its count is the size of the list it
     * was given.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onDataSuccess(String tag, Object data) {
        // Every presenter reply is treated as a BaseResponse and routed by its tag, so a new
        // request tag needs a matching case in handleResponse.
        handleResponse(tag, (BaseResponse<Object>) data);
    }

    public void handleResponse(String tag, BaseResponse<Object> response) {
        // The base activity handles the response before this switch acts on the tag. Unknown tags
        // fall through the switch with no effect.
        super.onDataSuccess(tag, response);
        switch (tag) {
            //获取需求详情
            case "NEED_DETAIL":
                // firstLoad is cleared as soon as a detail arrives, so later requestDetail calls
                // drop banner_id.
                detail = (NeedDetailResponse) response.getData();
                firstLoad = false;
                userId = detail.getUser_id();
                // Owner: provide-plan is hidden. A closed posting shows edit only when it was
                // closed automatically and never shows finish, while an open one shows both.
                // Visitor: edit and finish are hidden, and provide-plan appears only when the
                // posting is open and the visitor has not yet provided a plan.
                if (App.getInstance().isCurrentUser(detail.getUser_id())) {
                    tv_provide_plan.setVisibility(View.GONE);
                    if (detail.isIs_close()) {
                        if (detail.isIs_auto_close()) {
                            tv_edit.setVisibility(View.VISIBLE);
                        } else {
                            tv_edit.setVisibility(View.GONE);
                        }
                        tv_finish.setVisibility(View.GONE);
                    } else {
                        tv_edit.setVisibility(View.VISIBLE);
                        tv_finish.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_edit.setVisibility(View.GONE);
                    tv_finish.setVisibility(View.GONE);
                    if (detail.isIs_close() || detail.isIs_provide()) {
                        tv_provide_plan.setVisibility(View.GONE);
                    } else {
                        tv_provide_plan.setVisibility(View.VISIBLE);
                    }
                }
                // Keeps only the text before the first space. For example, "day-part time-part"
                // becomes "day-part".
                tv_over_time.setText(detail.getOver_time().split(" ")[0]);
                // Closed postings get the hint colour and finished icon. Open ones get orange text
                // and the running icon, and the budget colour further down follows the same flag.
                if (detail.isIs_close()) {
                    tv_over_time.setTextColor(getResources().getColor(R.color.text_hint_color));
                    tv_over_time.setCompoundDrawablesWithIntrinsicBounds(finished, null, null, null);
                } else {
                    tv_over_time.setTextColor(getResources().getColor(R.color.orange_text_color));
                    tv_over_time.setCompoundDrawablesWithIntrinsicBounds(running, null, null, null);
                }
                tv_from.setText("需求专区：" + detail.getIndustry_name());
                ImageLoader2.with(iv_avatar).load(detail.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
                tv_name.setText(detail.getUser_name());
                // A specific placeholder address hides the row. Any other value is shown as is.
                if (detail.getAddress().equals("暂无")) {
                    tv_address.setVisibility(View.GONE);
                } else {
                    tv_address.setVisibility(View.VISIBLE);
                    tv_address.setText(detail.getAddress());
                }
                tv_time.setText(TimeUtils.formatTime(detail.getCreate_time(), detail.getCurrent_time()));
                // Merchants show the merchant name in blue and make it clickable, opening
                // company_detail through onClick. Others show people_message in the default
                // colour, not clickable.
                if (detail.isIs_merchant()) {
                    tv_information.setText(detail.getMerchant_name());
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
                if (!App.getInstance().isCurrentUser(detail.getUser_id())) {
                    // Only visitors see the contact phone. Its text is what the call button later
                    // dials.
                    ll_phone.setVisibility(View.VISIBLE);
                    tv_phone.setText(detail.getApplication_phone());
                } else {
                    ll_phone.setVisibility(View.GONE);
                }
                // Counts above 9999 are shown in units of ten thousand with a 万 suffix. For
                // example, 12345 is passed to roundFloat as 1.2345 and then suffixed. Counts of
                // 9999 or less print as plain numbers, and the same rule applies to the plan,
                // collect and share counters.
                tv_check.setText(detail.getCheck_count() > 9999 ? (NumberUtils.roundFloat(1, 4, (float) (detail.getCheck_count() / 10000.0)) + "万") : (detail.getCheck_count() + ""));
                if (detail.isIs_check()) {
                    tv_check.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_check.setCompoundDrawablesWithIntrinsicBounds(null, checkSelect, null, null);
                } else {
                    tv_check.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_check.setCompoundDrawablesWithIntrinsicBounds(null, checkNormal, null, null);
                }
                tv_plan.setText(detail.getProvide_count() > 9999 ? (NumberUtils.roundFloat(1, 4, (float) (detail.getProvide_count() / 10000.0)) + "万") : (detail.getProvide_count() + ""));
                if (detail.isIs_provide()) {
                    tv_plan.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_plan.setCompoundDrawablesWithIntrinsicBounds(null, icPeopleSelect, null, null);
                } else {
                    tv_plan.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_plan.setCompoundDrawablesWithIntrinsicBounds(null, icPeopleNormal, null, null);
                }
                tv_collect.setText(detail.getCollect_count() > 9999 ? (NumberUtils.roundFloat(1, 4, (float) (detail.getCollect_count() / 10000.0)) + "万") : (detail.getCollect_count() + ""));
                if (detail.isIs_collect()) {
                    tv_collect.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectSelect, null, null);
                } else {
                    tv_collect.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectNormal, null, null);
                }
                tv_share.setText(detail.getShare_count() > 9999 ? (NumberUtils.roundFloat(1, 4, (float) (detail.getShare_count() / 10000.0)) + "万") : (detail.getShare_count() + ""));
                if (detail.isIs_share()) {
                    tv_share.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareSelect, null, null);
                } else {
                    tv_share.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareNormal, null, null);
                }
                tv_theme.setText(detail.getTheme());
                editor.setHtml(detail.getDemand_content());
                mediaList.clear();
                // Each server item becomes a LocalMedia. Type image maps to 0 and image/jpeg in
                // the third and fourth arguments, and any other type to 1 and video/mp4. The
                // compress and thumbnail URLs are copied alongside.
                for (int i = 0; i < detail.getImage_list().size(); i++) {
                    LocalMedia media = new LocalMedia(detail.getImage_list().get(i).getOriginal_url(), 0, detail.getImage_list().get(i).getType().equals("image") ? 0 : 1, detail.getImage_list().get(i).getType().equals("image") ? "image/jpeg" : "video/mp4");
                    media.setCompressPath(detail.getImage_list().get(i).getCompress_url());
                    media.setThumbnailPath(detail.getImage_list().get(i).getThumbnail_url());
                    mediaList.add(media);
                }
                // The player appears only when at least one media item exists. It plays the first
                // item's original URL behind a cover loaded from that item's thumbnail.
                if (mediaList.isEmpty()) {
                    player.setVisibility(View.GONE);
                } else {
                    player.setVisibility(View.VISIBLE);
                    ImageLoader2.with(coverImage).load(mediaList.get(0).getThumbnailPath(), App.getInstance().getImageOptions().getVideoPlaceholderOptions());
                    //增加封面
                    videoOption.setThumbImageView(coverImage)
                            .setIsTouchWiget(true)
                            .setRotateViewAuto(false)
                            .setLockLand(false)
                            .setAutoFullWithSize(false)
                            .setShowFullAnimation(false)
                            .setNeedLockFull(true)
                            .setUrl(detail.getImage_list().get(0).getOriginal_url())
                            .setCacheWithPlay(false)
                            .setVideoTitle("")
                            .setVideoAllCallBack(new GSYSampleCallBack() {
                                @Override
                                public void onPrepared(String url, Object... objects) {
                                    // Orientation following is enabled and videoPlayed is set only
                                    // after the video is prepared, which is what onDestroy and
                                    // onConfigurationChanged check.
                                    super.onPrepared(url, objects);
                                    orientationUtils.setEnable(true);
                                    videoPlayed = true;
                                }

                                @Override
                                public void onQuitFullscreen(String url, Object... objects) {
                                    super.onQuitFullscreen(url, objects);
                                    // Leaving fullscreen returns the screen to portrait through
                                    // the orientation helper.
                                    if (orientationUtils != null) {
                                        orientationUtils.backToProtVideo();
                                    }
                                }
                            })
                            .setLockClickListener(new LockClickListener() {
                                @Override
                                public void onClick(View view, boolean lock) {
                                    if (orientationUtils != null) {
                                        // While the player is locked, orientation following is
                                        // disabled, and unlocking enables it again.
                                        orientationUtils.setEnable(!lock);
                                    }
                                }
                            })
                            .build(player);
                }
                long priceLong = 0;
                // A non-numeric price leaves priceLong at 0. The budget is shown in ten-thousands,
                // for example 250000 is passed to roundDouble as 25.0 and suffixed with 万.
                try {
                    priceLong = Long.parseLong(detail.getPrice());
                } catch (NumberFormatException ignored) {

                }
                tv_money.setText("项目预算：" + NumberUtils.roundDouble(1, 4, (double) priceLong / 10000) + "万");
                if (detail.isIs_close()) {
                    tv_money.setTextColor(getResources().getColor(R.color.text_hint_color));
                } else {
                    tv_money.setTextColor(getResources().getColor(R.color.orange_text_color));
                }
                // The tab title carries the number of comments in the response, for example 3
                // comments give one title ending in （3）.
                titles.clear();
                titles.add("全部评论（" + detail.getDiscuss_list().size() + "）");
                // With plans present, the owner gets a badge showing the plan count and a blinking
                // tv_plan if any plan is unread. A visitor who has provided a plan sees the
                // floating rl_count, blinking when unread. When nothing is unread, the list row is
                // told so through CaseNeedCommentUnreadEvent.
                if (detail.getProvide_count() > 0) {
                    rl_join_count.setVisibility(View.GONE);
                    if (App.getInstance().isCurrentUser(userId)) {
                        rl_count.setVisibility(View.GONE);
                        reb_point.setText("查看\n方案");
                        reb_point.setBadgeVisible(true);
                        reb_point.setBadgeText(detail.getProvide_count() + "");
                        if (detail.isNo_read_plan()) {
                            tv_plan.startAnimation(blinkAnimation);
                        } else {
                            LogUtils.error("needID02:" + needId);
                            LogUtils.error("position02:" + position);
                            if (position != -1) {
                                EventBus.getDefault().post(new CaseNeedCommentUnreadEvent(position, needId));
                            }
                        }
                    } else {
                        check_plans.setVisibility(View.GONE);
                        if (detail.isIs_provide()) {
                            rl_count.setVisibility(View.VISIBLE);
                            reb_point.setText("我的\n方案");
                            reb_point.setBadgeVisible(false);
                            check_my_plan.setVisibility(View.GONE);
                            if (detail.isNo_read_plan()) {
                                rl_count.startAnimation(blinkAnimation);
                            } else {
                                if (position != -1) {
                                    EventBus.getDefault().post(new CaseNeedCommentUnreadEvent(position, needId));
                                }
                            }
                        } else {
                            check_my_plan.setVisibility(View.GONE);
                            rl_count.setVisibility(View.GONE);
                        }
                    }
                } else {
                    rl_join_count.setVisibility(View.GONE);
                    rl_count.setVisibility(View.GONE);
                    if (App.getInstance().isCurrentUser(userId) && position != -1) {
                        EventBus.getDefault().post(new CaseNeedCommentUnreadEvent(position, needId));
                    }
                }
                // Indicator and pager are rebuilt on every detail reply, after titles has been
                // refilled, because the title adapter reads titles when it builds its views.
                initIndicator();
                initViewPager();
                //设置评论
                comments.clear();
                comments.addAll(detail.getDiscuss_list());
                commentAdapter.notifyDataSetChanged();
                //记录分享接口所需要的参数
                shareTitle = detail.getShare_title();
                shareContent = detail.getShare_content();
                shareImage = detail.getShare_image();
                shareUrl = detail.getShare_url();
                // Finish reasons are fetched only for the owner of an open posting, the only case
                // where the finish button is visible.
                if (!detail.isIs_close() && App.getInstance().isCurrentUser(userId)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", "demand");
                    ((CartPresenter) mPresenter).requestData(ApplicationApi.finishContent(map), "REASON_LIST");
                }
                // Tells the list the posting has been read whenever it was opened from a row.
                if (position != -1) {
                    EventBus.getDefault().post(new CaseNeedReadEvent(position, needId));
                }
                break;
            case "COLLECT":
                // Adjusts the stored count by one in the direction the server reports and writes
                // it back to detail, so repeated toggles stay consistent. For example, 5 becomes 6
                // on collect and returns to 5 on uncollect. The new value is shown as a plain
                // number.
                CollectResponse collect = (CollectResponse) response.getData();
                int needCollection = detail.getCollect_count();
                if (collect.isIs_collect()) {
                    TipsToast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                    needCollection++;
                    tv_collect.setText(needCollection + "");
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectSelect, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.theme_text_color));
                } else {
                    TipsToast.makeText(this, "已取消收藏", Toast.LENGTH_SHORT).show();
                    needCollection--;
                    tv_collect.setText(needCollection + "");
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectNormal, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.text_default_color));
                }
                detail.setCollect_count(needCollection);
                if (position != -1) {
                    EventBus.getDefault().post(new CaseNeedCollectEvent(position, collect.isIs_collect(), needId));
                }
                break;
            case "SHARE_SUCCESS":
                //分享成功
                TipsToast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                // The share is recorded locally without reloading. The counter is reformatted with
                // the same 万 rule, for example 9999 becomes 10000 and switches to the 万 form.
                detail.setIs_share(true);
                detail.setShare_count(detail.getShare_count() + 1);
                tv_share.setText(detail.getShare_count() > 9999 ?
                        (NumberUtils.roundFloat(1, 4, (float) (detail.getShare_count() / 10000.0)) + "万") : (detail.getShare_count() + ""));
                tv_share.setTextColor(getResources().getColor(R.color.theme_text_color));
                tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareSelect, null, null);
                if (position != -1) {
                    EventBus.getDefault().post(new CaseNeedShareEvent(position, needId));
                }
                break;
            case "COMMENT":
                // The new comment goes to the top of the list and the input is emptied. The title
                // is rebuilt from the local list size, which assumes titleAdapter was already
                // built by a detail reply.
                CommentBean newComment = (CommentBean) response.getData();
                et_input.setText("");
                comments.add(0, newComment);
                commentAdapter.notifyDataSetChanged();
                hideKeyboard(et_input);
                titles.clear();
                titles.add("全部评论（" + comments.size() + "）");
                titleAdapter.notifyDataSetChanged();
                break;
            case "EVALUATE":
                ((CartPresenter) mPresenter).showSuccessTip(response.getMessage());
                requestDetail();
                break;
            case "NEED_FINISH":
                TipsToast.makeText(NeedDetailActivity.this, "需求已结束", Toast.LENGTH_SHORT).show();
                requestDetail();
                break;
            case "REASON_LIST":
                // Stored for the finish dialog. Nothing is redrawn.
                finishReasons = ((FinishReasonListResponse) response.getData()).getFinish_list();
                break;
            case "COMPLAIN":
                TipsToast.makeText(NeedDetailActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
                requestDetail();
                break;
        }
    }

    public void initIndicator() {
        // Builds a fresh navigator whose titles come from the titles list. Tapping a title jumps
        // the pager to that index without animation.
        navigator = new CommonNavigator(this);
        titleAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                badgeTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_default_color));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.text_default_color));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.getPaint().setFakeBoldText(false);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(index, false);
                    }
                });
                badgeTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgeTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no underline indicator is drawn under the titles.
                return null;
            }
        };
        navigator.setAdapter(titleAdapter);
        magic_indicator.setNavigator(navigator);
        magic_indicator.onPageSelected(viewpager.getCurrentItem());
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The transparent divider only supplies a 16dp gap between title views.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return DimenUtils.dpToPx(16);
            }
        });
        // Binding keeps the indicator in step with pager swipes. The earlier onPageSelected call
        // syncs it with the current page right away.
        ViewPagerHelper.bind(magic_indicator, viewpager);
    }

    @OnClick({R.id.tv_phone, R.id.tv_from, R.id.ll_check, R.id.ll_plan, R.id.tv_information, R.id.tv_finish,
            R.id.check_plans, R.id.check_my_plan, R.id.tv_provide_plan, R.id.rl_count, R.id.iv_avatar, R.id.tv_edit,
            R.id.ll_share, R.id.ll_collect, R.id.btn_send})
    public void onClick(View view) {
        Bundle bundle = null;
        Map<String, Object> map = null;
        String route = "";
        switch (view.getId()) {
            case R.id.tv_phone:
                // Asks for CALL_PHONE first. When granted, a non-cancelable confirm dialog
                // appears, and only its RIGHT button dials. When denied, a toast explains the
                // permission.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {

                            }

                            @Override
                            public void onNext(Boolean granted) {
                                if (granted) {
                                    ConfirmDialog dialog = new ConfirmDialog(NeedDetailActivity.this, new DialogCallback() {
                                        @Override
                                        public void callback(DialogButton button) {
                                            switch (button) {
                                                case RIGHT:
                                                    // Dials the number currently shown in tv_phone,
                                                    // trimmed of surrounding spaces.
                                                    DialHelper.dial(tv_phone.getText().toString().trim());
                                                    break;
                                            }
                                        }
                                    });
                                    dialog.setConfirmTitle("确认拨打此电话？");
                                    dialog.setCancelable(false);
                                    dialog.show();
                                } else {
                                    Toast.makeText(NeedDetailActivity.this, getString(R.string.call_phone), Toast.LENGTH_SHORT).show();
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
            case R.id.iv_avatar:
                App.getInstance().openHisRoot(userId);
                break;
            case R.id.tv_from:
                bundle = new Bundle();
                bundle.putString("project_id", needId);
                bundle.putString("type", "demand");
                // Opens the industry area list for this posting's label id and name.
                bundle.putString("label_id", detail.getIndustry_label_id());
                bundle.putString("label_name", detail.getIndustry_name());
                route = "mv2025://case_need_area";
                Router.build(route).with(bundle).navigate(App.getInstance());
                break;
            case R.id.tv_information:
                bundle = new Bundle();
                bundle.putString("merchant_id", detail.getMerchant_id());
                route = "mv2025://company_detail";
                Router.build(route).with(bundle).navigate(App.getInstance());
                break;
            case R.id.ll_collect:
                // Sends a toggle request. The COLLECT reply reports the new state and drives the
                // counter change.
                map = new HashMap<>();
                map.put("token", App.getInstance().getUserToken());
                map.put("application_id", needId);
                ((CartPresenter) mPresenter).requestData(ApplicationApi.collectApplication(map), "COLLECT");
                break;
            case R.id.ll_check:
                TipsToast.makeText(NeedDetailActivity.this, "已有" + detail.getCheck_count() + "人查看过", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_share:
                // Shows the blur overlay, then the share popup at the bottom. Picks come back
                // through pickValue, and the overlay hides when the popup is dismissed.
                rl_blur.setVisibility(View.VISIBLE);
                sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                sharePopup.setPikerListener(this);
                break;
            case R.id.ll_plan:
                // Only the owner with at least one plan opens the plan providers list. Every other
                // case just shows a toast built from the displayed count text.
                if (App.getInstance().isCurrentUser(userId)) {
                    if (detail.getProvide_count() != 0) {
                        bundle = new Bundle();
                        bundle.putString("need_id", needId);
                        route = "mv2025://need_plans_provider";
                        Router.build(route).with(bundle).navigate(App.getInstance());
                    } else {
                        TipsToast.makeText(NeedDetailActivity.this, "已有"+ tv_plan.getText().toString() + "人提供了方案", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    TipsToast.makeText(NeedDetailActivity.this, "已有"+ tv_plan.getText().toString() + "人提供了方案", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_count:
                // The owner opens the list of all plans, while a visitor opens their own plan.
                if (App.getInstance().isCurrentUser(detail.getUser_id())) {
                    bundle = new Bundle();
                    bundle.putString("need_id", needId);
                    route = "mv2025://need_plans";
                    Router.build(route).with(bundle).navigate(App.getInstance());
                } else {
                    bundle = new Bundle();
                    bundle.putString("need_id", needId);
                    route = "mv2025://need_my_plan";
                    Router.build(route).with(bundle).navigate(App.getInstance());
                }
                break;
            case R.id.tv_finish:
                // The dialog gets whatever reasons REASON_LIST stored. Its reply text is sent as
                // finish_content, and the NEED_FINISH reply reloads the detail.
                NeedFinishDialog finishDialog = new NeedFinishDialog(NeedDetailActivity.this, new ReplyCallback() {
                    @Override
                    public void onReply(String content) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", App.getInstance().getUserToken());
                        map.put("application_id", needId);
                        map.put("finish_content", content);
                        ((CartPresenter) mPresenter).requestData(ApplicationApi.closeDemand(map), "NEED_FINISH");
                    }
                }, finishReasons);
                finishDialog.show();
                break;
            case R.id.tv_edit:
                bundle = new Bundle();
                bundle.putString("need_id", needId);
                route = "mv2025://need_edit";
                Router.build(route).with(bundle).navigate(App.getInstance());
                break;
            case R.id.tv_provide_plan:
                // Audit status 0 or 3 redirects to real-name authorization and status 1 only shows
                // a wait toast. Any other status opens the provide-plan screen with the posting id
                // and list position.
                if (App.getInstance().getSessionManager().getUser().getAudit_status() == 0 || App.getInstance().getSessionManager().getUser().getAudit_status() == 3) {
                    TipsToast.makeText(App.getInstance(), "请先进行实名认证，请通过后再提交方案。", Toast.LENGTH_SHORT).show();
                    Router.build("mv2025://real_name_authorize").navigate(App.getInstance());
                } else if (App.getInstance().getSessionManager().getUser().getAudit_status() == 1) {
                    TipsToast.makeText(App.getInstance(), "实名认证审核中，请通过后再提交方案。", Toast.LENGTH_SHORT).show();
                } else {
                    bundle = new Bundle();
                    bundle.putString("need_id", needId);
                    bundle.putInt("position", position);
                    route = "mv2025://need_provide_plan";
                    Router.build(route).with(bundle).navigate(App.getInstance());
                }
                break;
            case R.id.btn_send:
                if (App.getInstance().getSessionManager().getUser().getAudit_status() == 0 || App.getInstance().getSessionManager().getUser().getAudit_status() == 3) {
                    TipsToast.makeText(App.getInstance(), "请先进行实名认证，请通过后再提交评论。", Toast.LENGTH_SHORT).show();
                    Router.build("mv2025://real_name_authorize").navigate(App.getInstance());
                } else if (App.getInstance().getSessionManager().getUser().getAudit_status() == 1) {
                    TipsToast.makeText(App.getInstance(), "实名认证审核中，请通过后再提交评论。", Toast.LENGTH_SHORT).show();
                } else {
                    // The same audit gate as above applies. Then a comment that is blank after
                    // trimming is rejected with a toast before any request is made.
                    if (et_input.getText().toString().trim().equals("")) {
                        TipsToast.makeText(NeedDetailActivity.this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                    } else {
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("application_id", needId);
                        params.put("reply_content", et_input.getText().toString().trim());
                        if (null != discussId && !discussId.equals("")) {
                            params.put("discuss_id", discussId);
                        }
                        ((CartPresenter) mPresenter).requestData(ApplicationApi.discussApplication(params), "COMMENT");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 生命周期
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initView touches them, and EventBus is registered before the
        // first request so reload and unread events are not missed. position defaults to -1 when
        // the caller passes none.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        needId = getIntent().getStringExtra("need_id");
        position = getIntent().getIntExtra("position", -1);
        bannerId = getIntent().getStringExtra("banner_id");
        styleId = R.style.picture_white_style;
        initView();
        requestDetail();
    }

    @Override
    public void onPause() {
        // Pausing the player keeps video from playing in the background. paused feeds the rotation
        // check.
        player.getCurrentPlayer().onVideoPause();
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        // Resumes the current player before the base class resumes and clears paused.
        player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        paused = false;
    }

    @Override
    protected void onDestroy() {
        // Unregisters only if registered, so a repeated destroy is harmless. The player is
        // released only if it ever prepared, and the orientation listener is always released.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        //video
        if (videoPlayed) {
            player.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void copyLink() {
        // Copies the share URL saved from the last detail reply to the clipboard, then shows a
        // success tip through the presenter.
        ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText("Label", shareUrl);
        cmb.setPrimaryClip(data);
        ((CartPresenter) mPresenter).showSuccessTip("链接复制成功");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rotation drives fullscreen only once the video has been prepared and the screen is not
        // paused.
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (videoPlayed && !paused) {
            player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void onBackPressed() {
        // Returns to portrait first. If the player was in window fullscreen, leaving it consumes
        // the back press and the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Runs on a worker thread started from the long-press dialog. It downloads and decodes the
     * image, then saves it. A stream that does not decode into a bitmap is silently skipped, while
     * any exception posts a failure toast to the main looper.
     */
    public void downloadImage(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            URLConnection connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            InputStream in = connection.getInputStream();
            // 使用默认缓冲区大小
            BufferedInputStream bin = new BufferedInputStream(in);
            Bitmap bitmap = BitmapFactory.decodeStream(bin);
            bin.close();
            in.close();
            if (null != bitmap) {
                saveBitmap(bitmap);
            }
        } catch (Exception ex) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(NeedDetailActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            ex.printStackTrace();
        }
    }
}
