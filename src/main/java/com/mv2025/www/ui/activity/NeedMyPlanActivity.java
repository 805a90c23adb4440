/*
 * Shows the detail screen for one of the user's own plans on a demand. The screen reads the id
 * from the "need_id" extra and requests the detail through CartPresenter. Every server result
 * comes back through onDataSuccess into the tag switch in handleResponse, which fills the header,
 * counters, HTML body, first media item, component list and comments. The support, collect,
 * comment and share actions each send a request whose tagged result re-enters that same switch and
 * updates both the views and the shared detail object. Sharing runs from the popup through
 * pickValue, shareTo and reportShare, a CaseNeedReloadEvent triggers a reload, and long-pressing
 * an image in the body saves it on a worker thread. initView must run before the first result
 * arrives, because handleResponse uses the adapter, cover view and video builder that initView
 * creates.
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
import android.graphics.drawable.ColorDrawable;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import com.mv2025.www.R;
import com.mv2025.www.adapter.CaseComponentAdapter;
import com.mv2025.www.adapter.CommentAdapter;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.config.AppConfig;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CaseDetailResponse;
import com.mv2025.www.model.CaseNeedReloadEvent;
import com.mv2025.www.model.CollectResponse;
import com.mv2025.www.model.CommentBean;
import com.mv2025.www.model.CommentUnreadEvent;
import com.mv2025.www.model.SupportResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.fragment.WhiteTestCardFragment;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.ScrollEditText;
import com.mv2025.www.view.SharePopupWindow;
import com.mv2025.www.view.ShortGrayLineItemDivider;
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

/**
 * Implements the share popup's listener, so the popup calls back into pickValue for a platform
 * choice and into copyLink for the link.
 */
public class NeedMyPlanActivity extends BaseActivity implements SharePopupWindow.SharePikerListener {

    /**
     * Paired selected/normal icons for the counter rows; handleResponse swaps one of each pair
     * into the top compound-drawable slot of the counter text according to the user's current
     * state.
     */
    @BindDrawable(R.mipmap.icon_share_normal_small)
    Drawable shareNormal;
    @BindDrawable(R.mipmap.icon_share_red_small)
    Drawable shareSelect;

    @BindDrawable(R.mipmap.icon_like_normal_small)
    Drawable supportNormal;
    @BindDrawable(R.mipmap.icon_like_red_small)
    Drawable supportSelect;

    @BindDrawable(R.mipmap.icon_collect_red_small)
    Drawable collectSelect;
    @BindDrawable(R.mipmap.icon_collect_normal_small)
    Drawable collectNormal;

    @BindDrawable(R.mipmap.icon_check_count_select)
    Drawable checkSelect;
    @BindDrawable(R.mipmap.icon_check_count)
    Drawable checkNormal;

    /**
     * ButterKnife fills these views in onCreate; none of them can be used before ButterKnife.bind
     * has run.
     */
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_avatar)
    RoundedImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_information)
    TextView tv_information;
    @BindView(R.id.iv_merchant)
    ImageView iv_merchant;
    @BindView(R.id.tv_support)
    TextView tv_support;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.editor)
    RichEditor editor;
    @BindView(R.id.player)
    StandardGSYVideoPlayer player;
    @BindView(R.id.ll_component)
    LinearLayout ll_component;
    @BindView(R.id.tv_component)
    TextView tv_component;
    @BindView(R.id.recycle_component)
    RecyclerView recycle_component;
    @BindView(R.id.recycle_evaluate)
    RecyclerView recycle_evaluate;
    @BindView(R.id.ll_input)
    LinearLayout ll_input;
    @BindView(R.id.et_input)
    ScrollEditText et_input;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    @BindView(R.id.ll_support)
    LinearLayout ll_support;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.ll_check)
    LinearLayout ll_check;

    /**
     * Pager, fragments and indicator objects are recreated on each PLAN_DETAIL result, so each
     * reload replaces the previous instances.
     */
    private PlanPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments;

    /**
     * Overwritten on each getTitleView call, so it holds only the title view created most
     * recently.
     */
    private BadgePagerTitleView badgeTitleView;
    private CommonNavigatorAdapter navigatorAdapter;
    private CommonNavigator navigator;

    private CommentAdapter evaluateAdapter;
    /**
     * Holds the single tab title. The navigator adapter reads it for both count and text, so it
     * must be changed before navigatorAdapter is notified.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * The same list instance is handed to CommentAdapter in initView, so it is changed in place
     * (clear, addAll, add) and never reassigned; otherwise the adapter would keep showing the old
     * list.
     */
    private List<CommentBean> comments = new ArrayList<>();

    private SharePopupWindow sharePopup;
    private WhiteTestCardFragment planFragment, commentFragment;
    /**
     * Stays null until the first PLAN_DETAIL result. The support, collect, check, merchant and
     * send click branches, and the comment reply click, dereference it.
     */
    private CaseDetailResponse detail;

    /**
     * Sent as application_id when loading the detail, and passed on as need_id to the edit screen.
     */
    private String needId;
    private int themeStyle;
    /**
     * Copied from the detail on each load and read later by copyLink and by the per-platform share
     * customization; they stay null until a detail has arrived.
     */
    private String shareTitle;
    private String shareContent;
    private String shareImage;
    private String shareUrl;

    /**
     * Created once in initView and reused as the player's thumbnail view each time a detail with a
     * video loads.
     */
    private ImageView videoCover;
    /**
     * videoStarted becomes true once the player reports onPrepared, and it gates the release in
     * onDestroy and the rotation handling. paused mirrors the onPause/onResume state.
     */
    private boolean videoStarted, paused;
    /**
     * Created disabled in initView and enabled only after the video is prepared, so device
     * rotation has no effect on the player before playback.
     */
    private OrientationUtils orientationUtils;
    private GSYVideoOptionBuilder videoBuilder;

    /**
     * Dispatches on the request tag given when the request was sent. Unknown tags pass the
     * base-class handling and then do nothing here.
     */
    public void handleResponse(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "PLAN_DETAIL":
                // The cast relies on the presenter delivering a CaseDetailResponse for this tag.
                detail = (CaseDetailResponse) response.getData();
                ImageLoader2.with(iv_avatar).load(detail.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
                tv_name.setText(detail.getUser_name());

                // The address row is hidden when the server sends its placeholder text instead of
                // a real address.
                if (detail.getAddress().equals("暂无")) {
                    tv_address.setVisibility(View.GONE);
                } else {
                    tv_address.setVisibility(View.VISIBLE);
                    tv_address.setText(detail.getAddress());
                }

                // Both the creation time and the response's own current_time are handed to
                // TimeUtils.formatTime for display.
                tv_time.setText(TimeUtils.formatTime(detail.getCreate_time(), detail.getCurrent_time()));

                // Merchant authors get a blue, clickable line that opens the company page through
                // the tv_information branch of onClick. For other authors the line is made
                // non-clickable, so taps never reach that branch.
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

                // Counts above 9999 are divided by 10000 and shortened with the ten-thousand unit
                // suffix. For example, 12345 becomes 1.2345 before NumberUtils.roundFloat formats
                // it, while 9999 is shown as "9999". The same rule is used for the support,
                // collect and share counters below.
                tv_check.setText(detail.getCheck_count() > 9999 ?
                        NumberUtils.roundFloat(1, 4, (float) (detail.getCheck_count() / 10000.0)) + "万" : detail.getCheck_count() + "");
                // The is_* flags only choose highlight colour and icon. The counters are shown the
                // same way whether or not the flag is set.
                if (detail.isIs_check()) {
                    tv_check.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_check.setCompoundDrawablesWithIntrinsicBounds(null, checkSelect, null, null);
                } else {
                    tv_check.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_check.setCompoundDrawablesWithIntrinsicBounds(null, checkNormal, null, null);
                }
                tv_support.setText(detail.getSupport_count() > 9999 ?
                        NumberUtils.roundFloat(1, 4, (float) (detail.getSupport_count() / 10000.0)) + "万" : detail.getSupport_count() + "");
                if (detail.isIs_support()) {
                    tv_support.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_support.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_support.setCompoundDrawablesWithIntrinsicBounds(null, supportSelect, null, null);
                } else {
                    tv_support.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_support.setCompoundDrawablesWithIntrinsicBounds(null, supportNormal, null, null);
                }

                tv_collect.setText(detail.getCollect_count() > 9999 ?
                        NumberUtils.roundFloat(1, 4, (float) (detail.getCollect_count() / 10000.0)) + "万" : detail.getCollect_count() + "");
                if (detail.isIs_collect()) {
                    tv_collect.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectSelect, null, null);
                } else {
                    tv_collect.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectNormal, null, null);
                }

                tv_share.setText(detail.getShare_count() > 9999 ?
                        NumberUtils.roundFloat(1, 4, (float) (detail.getShare_count() / 10000.0)) + "万" : detail.getShare_count() + "");
                if (detail.isIs_share()) {
                    tv_share.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareSelect, null, null);
                } else {
                    tv_share.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareNormal, null, null);
                }

                // The plan body is HTML rendered in the editor, which initView has made read-only.
                editor.setHtml(detail.getPlan_content());

                // Rebuilt from scratch on each load. An item whose type is "image" gets image/jpeg
                // and flag 0; any other type is treated as video with video/mp4 and flag 1.
                mediaList.clear();
                for (int i = 0; i < detail.getImage_list().size(); i++) {
                    LocalMedia media = new LocalMedia(detail.getImage_list().get(i).getOriginal_url(),
                            0, detail.getImage_list().get(i).getType().equals("image") ? 0 : 1,
                            detail.getImage_list().get(i).getType().equals("image") ? "image/jpeg" : "video/mp4");
                    media.setCompressPath(detail.getImage_list().get(i).getCompress_url());
                    media.setThumbnailPath(detail.getImage_list().get(i).getThumbnail_url());
                    mediaList.add(media);
                }

                // Only the first media item is played. Its thumbnail becomes the cover and its
                // original_url the stream. The player is hidden when there is no media at all or
                // when the first item is an image.
                if (mediaList.isEmpty() || detail.getImage_list().get(0).getType().equals("image")) {
                    player.setVisibility(View.GONE);
                } else {
                    player.setVisibility(View.VISIBLE);
                    ImageLoader2.with(videoCover).load(mediaList.get(0).getThumbnailPath(), App.getInstance().getImageOptions().getVideoPlaceholderOptions());
                    // The options take effect only when build(player) is called at the end. The
                    // stream URL is the first item's original_url, and setNeedLockFull enables the
                    // lock button whose listener is set below.
                    videoBuilder.setThumbImageView(videoCover)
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
                                    super.onPrepared(url, objects);
                                    // Rotation following is switched on only once playback is
                                    // ready, which matches the disabled state set in initView.
                                    orientationUtils.setEnable(true);
                                    videoStarted = true;
                                }

                                @Override
                                public void onQuitFullscreen(String url, Object... objects) {
                                    super.onQuitFullscreen(url, objects);
                                    if (orientationUtils != null) {
                                        orientationUtils.backToProtVideo();
                                    }
                                }
                            }).setLockClickListener(new LockClickListener() {
                        @Override
                        public void onClick(View view, boolean lock) {
                            if (orientationUtils != null) {
                                // While the screen is locked, orientation following is turned off;
                                // unlocking turns it back on.
                                orientationUtils.setEnable(!lock);
                            }
                        }
                    }).build(player);
                }

                // A new adapter is created on each load. Tapping a component opens the product
                // page only when it has a non-null, non-empty product_id, passing its module type
                // as product_type.
                CaseComponentAdapter componentAdapter = new CaseComponentAdapter(this, detail.getComponent_list());
                recycle_component.setAdapter(componentAdapter);
                componentAdapter.setListener(new CaseComponentAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (detail.getComponent_list().get(position).getProduct_id() != null
                                && !detail.getComponent_list().get(position).getProduct_id().equals("")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("product_type", detail.getComponent_list().get(position).getModule_type());
                            bundle.putString("product_id", detail.getComponent_list().get(position).getProduct_id());
                            Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
                        }
                    }
                });
                // The whole component section is hidden when the list is empty.
                if (detail.getComponent_list().isEmpty()) {
                    ll_component.setVisibility(View.GONE);
                } else {
                    ll_component.setVisibility(View.VISIBLE);
                }

                // The title embeds the comment count, so a list of 3 comments gives a title ending
                // in "（3）". The indicator is rebuilt before the pager adapter, and both are
                // recreated on every reload.
                tabTitles.clear();
                tabTitles.add("全部评论（" + detail.getDiscuss_list().size() + "）");
                // The comment input becomes visible only after a detail exists.
                ll_input.setVisibility(View.VISIBLE);
                initMagicIndicator();
                initViewPager();

                // The adapter is notified after the in-place refill because it shares this list.
                comments.clear();
                comments.addAll(detail.getDiscuss_list());
                evaluateAdapter.notifyDataSetChanged();

                shareTitle = detail.getShare_title();
                shareContent = detail.getShare_content();
                shareImage = detail.getShare_image();
                shareUrl = detail.getShare_url();
                break;
            // The server's answer decides the new state, and the count is adjusted locally from
            // the stored detail value. For example, 5 becomes 6 on collect and 4 on uncollect. The
            // result is written back so that the next toggle starts from the updated number.
            case "COLLECT":
                CollectResponse collectResponse = (CollectResponse) response.getData();
                int collect = detail.getCollect_count();
                if (collectResponse.isIs_collect()) {
                    TipsToast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                    collect++;
                    tv_collect.setText(collect + "");
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectSelect, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.theme_text_color));
                } else {
                    TipsToast.makeText(this, "已取消收藏", Toast.LENGTH_SHORT).show();
                    collect--;
                    tv_collect.setText(collect + "");
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectNormal, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.text_default_color));
                }
                detail.setCollect_count(collect);
                break;
            // Uses the same pattern as COLLECT: the server decides liked or unliked, the displayed
            // count moves by one, and the result is stored in detail.
            case "SUPPORT":
                SupportResponse supportResponse = (SupportResponse) response.getData();
                int support = detail.getSupport_count();
                if (supportResponse.isIs_support()) {
                    TipsToast.makeText(this, "点赞成功", Toast.LENGTH_SHORT).show();
                    support++;
                    tv_support.setText(support + "");
                    tv_support.setCompoundDrawablesWithIntrinsicBounds(null, supportSelect, null, null);
                    tv_support.setTextColor(getResources().getColor(R.color.theme_text_color));
                } else {
                    TipsToast.makeText(this, "已取消点赞", Toast.LENGTH_SHORT).show();
                    support--;
                    tv_support.setText(support + "");
                    tv_support.setCompoundDrawablesWithIntrinsicBounds(null, supportNormal, null, null);
                    tv_support.setTextColor(getResources().getColor(R.color.text_black_color));
                }
                detail.setSupport_count(support);
                break;
            // The new comment is inserted at position 0 so it appears at the top. The title is
            // then rebuilt from comments.size(), so 3 comments become "（4）", and navigatorAdapter
            // is notified to redraw the title text.
            case "COMMENT":
                CommentBean comment = (CommentBean) response.getData();
                et_input.setText("");
                comments.add(0, comment);
                evaluateAdapter.notifyDataSetChanged();
                hideKeyboard(et_input);
                tabTitles.clear();
                tabTitles.add("全部评论（" + comments.size() + "）");
                navigatorAdapter.notifyDataSetChanged();
                break;
            // Reached through reportShare after a platform reports completion. It marks the plan
            // as shared and adds one to the share count using the same display rule as on load.
            case "SHARE_SUCCESS":
                TipsToast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                detail.setIs_share(true);
                detail.setShare_count(detail.getShare_count() + 1);
                tv_share.setText(detail.getShare_count() > 9999 ?
                        NumberUtils.roundFloat(1, 4, (float) (detail.getShare_count() / 10000.0)) + "万" : detail.getShare_count() + "");
                tv_share.setTextColor(getResources().getColor(R.color.theme_text_color));
                tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareSelect, null, null);
                break;
        }
    }

    /**
     * Runs on the download thread. mkdir creates only the last directory level of
     * AppConfig.rootDir, and the target file is overwritten if it already exists.
     */
    private void saveBitmap(Bitmap bitmap) {
        File file = new File(AppConfig.rootDir);
        if (!file.exists()) {
            file.mkdir();
        }
        // The file name is the last "/" segment of the long-pressed image URL; for example,
        // ".../img/a.jpg" is saved as "a.jpg". imageUrl is set in the long-press dialog before the
        // thread starts.
        String[] sr = imageUrl.split("/");
        String name = sr[sr.length - 1];
        File mFile = new File(file, name);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(mFile);
            // The bitmap is written as JPEG at quality 100, whatever format it was downloaded in.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            notifyMediaScanner(mFile);
        } catch (IOException e) {
            // This error path runs on the worker thread, so the toast is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(NeedMyPlanActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Posts to the UI thread because it is called from the download thread. The scan broadcast
     * lets the media store pick up the new file before the success toast is shown.
     */
    private void notifyMediaScanner(File file) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NeedMyPlanActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Toast.makeText(NeedMyPlanActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Written on the UI thread when the save dialog is confirmed and read by the worker thread
     * that downloads and names the file.
     */
    private String imageUrl;
    /**
     * Holds the detail's media items as LocalMedia objects. Only the first entry drives the
     * player.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();

    /**
     * Called by the share popup. It puts the share URL on the clipboard as plain text and shows a
     * tip through the presenter.
     */
    @Override
    public void copyLink() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", shareUrl);
        cm.setPrimaryClip(mClipData);
        ((CartPresenter) mPresenter).showSuccessTip("链接复制成功");
    }

    /**
     * Builds a ShareSDK one-key share. When a platform name is given the share targets that
     * platform. On completion it calls reportShare; cancel and error only show a toast.
     */
    private void shareTo(String name) {
        OnekeyShare oks = new OnekeyShare();
        if (name != null) {
            oks.setPlatform(name);
        }
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onCancel(Platform platform, int i) {
                TipsToast.makeText(NeedMyPlanActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                reportShare();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                TipsToast.makeText(NeedMyPlanActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }
        });
        // The content is filled per platform at share time from the share fields copied from the
        // detail. A platform not matched below keeps whatever OnekeyShare has by default.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                // WeChat chats, Moments and Dingding receive a webpage share made of title, text,
                // image URL and link.
                if ("Wechat".equals(platform.getName())) {
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle(shareTitle);
                    shareParams.setText(shareContent);
                    shareParams.setImageUrl(shareImage);
                    shareParams.setUrl(shareUrl);
                }
                if ("WechatMoments".equals(platform.getName())) {
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle(shareTitle);
                    shareParams.setText(shareContent);
                    shareParams.setImageUrl(shareImage);
                    shareParams.setUrl(shareUrl);
                }
                // QQ and QZone carry the link as the title URL instead of a page URL; QZone passes
                // the image through setImagePath.
                if ("QZone".equals(platform.getName())) {
                    shareParams.setTitle(shareTitle);
                    shareParams.setTitleUrl(shareUrl);
                    shareParams.setText(shareContent);
                    shareParams.setImagePath(shareImage);
                    shareParams.setSite("DemoVision");
                    shareParams.setSiteUrl("www.demovision.example");
                }
                if ("QQ".equals(platform.getName())) {
                    shareParams.setTitle(shareTitle);
                    shareParams.setTitleUrl(shareUrl);
                    shareParams.setText(shareContent);
                    shareParams.setImageUrl(shareImage);
                }
                // Without a valid Weibo client, the content and URL are concatenated into the URL
                // parameter. With the client, they go into the text along with the image, joined
                // with no separator.
                if ("SinaWeibo".equals(platform.getName())) {
                    if (!platform.isClientValid()) {
                        shareParams.setUrl(shareContent + shareUrl);
                    } else {
                        shareParams.setText(shareContent + shareUrl);
                        shareParams.setImageUrl(shareImage);
                    }
                }
                if ("Dingding".equals(platform.getName())) {
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle(shareTitle);
                    shareParams.setText(shareContent);
                    shareParams.setImageUrl(shareImage);
                    shareParams.setUrl(shareUrl);
                }
            }
        });
        oks.show(this);
    }

    /**
     * Must run after ButterKnife.bind and before loadDetail, because it creates the comment
     * adapter, cover view, orientation helper and video builder that handleResponse uses.
     */
    private void initView() {
        setTitle("我的方案");
        BackButtonListener();

        // Both lists are vertical and do not take part in nested scrolling, which leaves scroll
        // handling to their parent layout.
        recycle_component.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycle_evaluate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycle_component.setNestedScrollingEnabled(false);
        recycle_evaluate.setNestedScrollingEnabled(false);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout menuView = (LinearLayout) layoutInflater.inflate(R.layout.popwindow_card_share, null);
        sharePopup = new SharePopupWindow(this, menuView);
        sharePopup.setAnimationStyle(R.style.BottomPopupAnimation);
        // The blur overlay shown when the share popup opens is hidden again whenever the popup is
        // dismissed, however it closes.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });

        evaluateAdapter = new CommentAdapter(this, comments);
        recycle_evaluate.setAdapter(evaluateAdapter);
        // Avatar taps open the commenter's profile by people_id; taps on the rest of the item open
        // the reply screen.
        evaluateAdapter.setOnAvatarClickListener(new CommentAdapter.OnAvatarClickListener() {
            @Override
            public void onAvatarClick(int position) {
                App.getInstance().openHisRoot(comments.get(position).getPeople_id());
            }
        });
        evaluateAdapter.setOnContainerClickListener(new CommentAdapter.OnContainerClickListener() {
            @Override
            public void onContainerClick(int position) {
                // The reply screen receives the plan id and the tapped comment serialized as JSON.
                Bundle bundle = new Bundle();
                bundle.putString("plan_id", detail.getPlan_id());
                bundle.putString("json", JsonUtils.toJson(comments.get(position)));
                Router.build("mv2025://reply_comment").with(bundle).navigate(App.getInstance());
            }
        });
        recycle_evaluate.addItemDecoration(new ShortGrayLineItemDivider(this));

        // The rich editor is used only as a read-only HTML viewer.
        editor.setEditorFontSize(14);
        editor.setEditorFontColor(getResources().getColor(R.color.text_black_color));
        editor.setInputEnabled(false);
        // Only a long press on an image in the HTML offers saving, and returning true consumes
        // that press. Any other target returns false so default long-press handling continues.
        editor.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final WebView.HitTestResult hitTestResult = editor.getHitTestResult();
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(NeedMyPlanActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The hit-test extra holds the image's URL. The download runs on a new
                            // thread because network I/O is not allowed on the main thread.
                            imageUrl = hitTestResult.getExtra();
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    downloadImage(imageUrl);
                                }
                            });
                            thread.start();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    builder.create().show();
                    return true;
                }
                return false;
            }
        });
        // Remote images in the plan HTML are allowed to load, and DOM storage is enabled for the
        // page.
        final WebSettings settings = editor.getSettings();
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);

        videoCover = new ImageView(this);
        videoCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The embedded player hides its own title and back button; the activity's back handling
        // covers leaving fullscreen.
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        orientationUtils = new OrientationUtils(this, player);
        orientationUtils.setEnable(false);
        videoBuilder = new GSYVideoOptionBuilder();
        // The fullscreen button first lets the orientation helper rotate the screen, then opens
        // the player in window fullscreen.
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                player.startWindowFullscreen(NeedMyPlanActivity.this, true, true);
            }
        });
    }

    /**
     * Sends the token and needId as application_id. The PLAN_DETAIL tag routes the result into
     * handleResponse. It is called from onCreate and again on each reload event.
     */
    private void loadDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("application_id", needId);
        ((CartPresenter) mPresenter).requestData(ApplicationApi.provideDemandPlanDetail(map), "PLAN_DETAIL");
    }

    /**
     * Creates two new fragments and a new adapter each time, replacing the pager's previous
     * adapter.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        planFragment = new WhiteTestCardFragment();
        commentFragment = new WhiteTestCardFragment();
        fragments.add(planFragment);
        fragments.add(commentFragment);
        pagerAdapter = new PlanPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
    }

    /**
     * Reports the share quietly with only the token, and the SHARE_SUCCESS tag routes the reply to
     * the share counter update.
     */
    private void reportShare() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestDataQuietly(MainApi.shareToGetScore(map), "SHARE_SUCCESS", "");
    }

    /**
     * Runs on a worker thread. The connection is cast to HttpURLConnection, so a URL with any
     * other scheme throws and ends in the failure toast. If the stream does not decode to a
     * bitmap, nothing is saved and no toast is shown.
     */
    public void downloadImage(String image_url) {
        try {
            URL url = new URL(image_url);
            URLConnection conn = url.openConnection();
            int length = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            // Content length is unknown (-1) for chunked responses
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            Bitmap bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
            if (bitmap != null) {
                saveBitmap(bitmap);
            }
        } catch (Exception e) {
            // The catch runs off the main thread, so the failure toast is posted through a
            // main-looper Handler.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(NeedMyPlanActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * EventBus delivers this on the main thread, and each CaseNeedReloadEvent reloads the detail
     * from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedReloadEvent event) {
        loadDetail();
    }

    /**
     * The presenter is a CartPresenter, and every cast of mPresenter in this activity depends on
     * that.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * ButterKnife routes all seven bound views here. Every branch except tv_edit, and the send
     * branch once its input check passes, reads detail, so those taps need a loaded detail.
     */
    @OnClick({R.id.tv_edit, R.id.ll_support, R.id.ll_collect, R.id.ll_share, R.id.tv_information, R.id.btn_send, R.id.ll_check})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the edit screen for the same demand id; an edit can later trigger a reload
            // through the reload event.
            case R.id.tv_edit:
                Bundle bundle = new Bundle();
                bundle.putString("need_id", needId);
                Router.build("mv2025://plan_edit").with(bundle).navigate(App.getInstance());
                break;
            // Support and collect are toggles on the server: the request carries no desired state,
            // and the response in handleResponse reports the resulting state.
            case R.id.ll_support:
                Map<String, Object> supportMap = new HashMap<>();
                supportMap.put("token", App.getInstance().getUserToken());
                supportMap.put("application_id", detail.getPlan_id());
                ((CartPresenter) mPresenter).requestData(ApplicationApi.supportProject(supportMap), "SUPPORT");
                break;
            case R.id.ll_collect:
                Map<String, Object> collectMap = new HashMap<>();
                collectMap.put("token", App.getInstance().getUserToken());
                collectMap.put("application_id", detail.getPlan_id());
                ((CartPresenter) mPresenter).requestData(ApplicationApi.collectApplication(collectMap), "COLLECT");
                break;
            // Shows the blur overlay and the popup at the bottom of the window, then registers
            // this activity to receive the choice.
            case R.id.ll_share:
                rl_blur.setVisibility(View.VISIBLE);
                sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                sharePopup.setPikerListener(NeedMyPlanActivity.this);
                break;
            case R.id.ll_check:
                // The toast shows the raw view count, without the ten-thousand shortening used in
                // the counter.
                TipsToast.makeText(this, "已有" + detail.getCheck_count() + "人查看过", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_information:
                Bundle merchantBundle = new Bundle();
                merchantBundle.putString("merchant_id", detail.getMerchant_id());
                Router.build("mv2025://company_detail").with(merchantBundle).navigate(App.getInstance());
                break;
            case R.id.btn_send:
                // Input that is empty after trimming is rejected with a prompt, and the trimmed
                // text is what gets sent.
                if (et_input.getText().toString().trim().equals("")) {
                    TipsToast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, Object> commentMap = new HashMap<>();
                commentMap.put("token", App.getInstance().getUserToken());
                commentMap.put("plan_id", detail.getPlan_id());
                commentMap.put("reply_content", et_input.getText().toString().trim());
                ((CartPresenter) mPresenter).requestData(ApplicationApi.discussApplication(commentMap), "COMMENT");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the views are bound before initView uses them, the EventBus registration
        // matches the unregister in onDestroy, and needId is read before loadDetail sends it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_my_plan);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        needId = getIntent().getStringExtra("need_id");
        /**白色主题*/
        themeStyle = R.style.picture_white_style;
        initView();
        loadDetail();
    }

    /**
     * Every presenter result arrives here and is cast to BaseResponse before dispatch by tag.
     */
    @Override
    public void onDataSuccess(String tag, Object object) {
        handleResponse(tag, (BaseResponse<Object>) object);
    }

    @Override
    protected void onDestroy() {
        // Unregisters only if registered. The player is released only if playback was ever
        // prepared, and the orientation listener is released so it stops reacting after the
        // activity is gone.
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

    @Override
    public void onBackPressed() {
        // Returns the screen to portrait first. If the player was in window fullscreen, leaving it
        // consumes the back press; otherwise the activity closes.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is forwarded to the player only while a video has started and the activity is
        // not paused.
        if (videoStarted && !paused) {
            player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Pages over the fragment list it was given, keeping a reference to it rather than its own
     * list.
     */
    public class PlanPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public PlanPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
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

    /**
     * Builds a navigator whose titles come from tabTitles, with no underline indicator
     * (getIndicator returns null). Normal and selected colours are the same, so the title does not
     * change colour on selection.
     */
    public void initMagicIndicator() {
        navigator = new CommonNavigator(this);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                badgeTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_default_color));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.text_default_color));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setText(tabTitles.get(position));
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.getPaint().setFakeBoldText(false);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title jumps to that page without the scroll animation.
                        viewpager.setCurrentItem(position, false);
                    }
                });
                badgeTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgeTitleView;
            }
        };
        navigator.setAdapter(navigatorAdapter);
        magic_indicator.setNavigator(navigator);
        // Syncs the indicator with the pager's current page, then a 16dp divider is placed between
        // titles by overriding the drawable's intrinsic width.
        magic_indicator.onPageSelected(viewpager.getCurrentItem());
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return DimenUtils.dpToPx(16);
            }
        });
        // Binding makes the indicator follow pager scrolls and page changes.
        ViewPagerHelper.bind(magic_indicator, viewpager);
    }

    @Override
    public void onPause() {
        // Pauses the video, then posts a CommentUnreadEvent with 0 to subscribers before marking
        // the activity as paused for the rotation check.
        player.getCurrentPlayer().onVideoPause();
        super.onPause();
        EventBus.getDefault().post(new CommentUnreadEvent(0));
        paused = true;
    }

    @Override
    public void onResume() {
        // Resumes the player and clears the paused flag so rotation changes reach it again.
        player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        paused = false;
    }

    /**
     * Maps the popup's keys to ShareSDK platform names. An unknown key returns without sharing, so
     * shareTo always receives a name from this path.
     */
    @Override
    public void pickValue(String value) {
        String platName = null;
        switch (value) {
            case "WeChat":
                platName = Wechat.NAME;
                break;
            case "Moments":
                platName = WechatMoments.NAME;
                break;
            case "QQ":
                platName = QQ.NAME;
                break;
            case "Zone":
                platName = QZone.NAME;
                break;
            case "Sina":
                platName = SinaWeibo.NAME;
                break;
            case "Ding":
                platName = Dingding.NAME;
                break;
            default:
                return;
        }
        shareTo(platName);
    }
}
