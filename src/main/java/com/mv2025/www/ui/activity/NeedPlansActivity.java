/*
 * Shows one plan's detail. The detail is loaded from the server using the need id and people id
 * passed in the launching intent. It then fills a header with the author, badges, phone and four
 * counters, a read-only rich-text body, a video player for the first media entry, a component list
 * and a comment list. Every request goes through CartPresenter.requestData with a string tag, and
 * each reply arrives in onDataSuccess, which forwards it to onPlanDataLoaded to be dispatched on
 * that tag. Support, collect and comment replies patch the views and the cached planDetail in
 * place, while evaluate, complaint and contact replies reload the whole detail. Long-pressing an
 * image in the body downloads it on a worker thread and saves it to the app folder.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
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
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.mv2025.www.R;
import com.mv2025.www.adapter.CaseComponentAdapter;
import com.mv2025.www.adapter.CommentAdapter;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.callback.RatingCallback;
import com.mv2025.www.config.AppConfig;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CaseDetailResponse;
import com.mv2025.www.model.CaseNeedReloadEvent;
import com.mv2025.www.model.CheckBalanceResponse;
import com.mv2025.www.model.CollectResponse;
import com.mv2025.www.model.CommentBean;
import com.mv2025.www.model.PlanCommentUnreadEvent;
import com.mv2025.www.model.SupportResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.ui.dialog.EvaluateDialog;
import com.mv2025.www.ui.fragment.WhiteTestCardFragment;
import com.mv2025.www.utils.DialHelper;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.CommonPopupWindow;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.ScrollEditText;
import com.mv2025.www.view.ShortGrayLineItemDivider;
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

/**
 * Shows the detail of a plan submitted for a demand, with its media, components and comments.
 */
public class NeedPlansActivity extends BaseActivity implements CommonPopupWindow.ViewInterface {

    /**
     * Each counter has a pair of drawables, a normal one and a highlighted one. onPlanDataLoaded
     * sets one of them as the top compound drawable of its TextView, chosen by the matching is_*
     * flag or by the toggle result.
     */
    @BindDrawable(R.mipmap.icon_collect_normal_small)
    Drawable collectNormal;
    @BindDrawable(R.mipmap.icon_collect_red_small)
    Drawable collectSelect;
    @BindDrawable(R.mipmap.icon_share_normal_small)
    Drawable shareNormal;
    @BindDrawable(R.mipmap.icon_share_red_small)
    Drawable shareSelect;
    @BindDrawable(R.mipmap.icon_check_count)
    Drawable checkNormal;
    @BindDrawable(R.mipmap.icon_check_count_select)
    Drawable checkSelect;
    @BindDrawable(R.mipmap.icon_like_normal_small)
    Drawable supportNormal;
    @BindDrawable(R.mipmap.icon_like_red_small)
    Drawable supportSelect;
    @BindView(R.id.ll_support)
    LinearLayout ll_support;
    @BindView(R.id.ll_check)
    LinearLayout ll_check;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.tv_support)
    TextView tv_support;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_information)
    TextView tv_information;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_component)
    TextView tv_component;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.iv_avatar)
    RoundedImageView iv_avatar;
    @BindView(R.id.iv_merchant)
    ImageView iv_merchant;
    @BindView(R.id.iv_expert)
    ImageView iv_expert;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_component)
    LinearLayout ll_component;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.ll_input)
    LinearLayout ll_input;
    @BindView(R.id.recycle_component)
    RecyclerView recycle_component;
    @BindView(R.id.recycle_evaluate)
    RecyclerView recycle_evaluate;
    /**
     * Plays the first media entry of the plan. It is hidden when the plan has no media, and it is
     * rebuilt from videoBuilder on every detail load.
     */
    @BindView(R.id.player    )
    StandardGSYVideoPlayer player;
    /**
     * Read-only rich editor, in effect a WebView, that renders the plan's HTML content. Long
     * presses on its images offer to save them.
     */
    @BindView(R.id.editor)
    RichEditor editor;
    /**
     * Comment input. btn_send sends its trimmed text, and the COMMENT reply clears it.
     */
    @BindView(R.id.et_input)
    ScrollEditText et_input;
    /**
     * Pager under the comment title indicator. It receives new fragments and a new adapter each
     * time initTabs runs.
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Both fragments are recreated by initTabs on every PLAN_DETAIL reply, so these fields always
     * refer to the latest pair.
     */
    private WhiteTestCardFragment firstTab;
    private WhiteTestCardFragment secondTab;
    /**
     * Reassigned for every title view built by the navigator adapter, so it holds the most
     * recently built one.
     */
    private BadgePagerTitleView badgeTitleView;
    /**
     * Created only in initIndicator, which first runs after the first PLAN_DETAIL reply. The
     * COMMENT case calls it to redraw the title with the new count.
     */
    private CommonNavigatorAdapter navigatorAdapter;
    private CommonNavigator navigator;
    /**
     * Created disabled in initView, so the screen does not rotate before playback is ready.
     * onPrepared enables it, and the lock button toggles it.
     */
    private OrientationUtils orientationUtils;
    private List<BaseFragment> tabFragments;
    private NeedPlansActivity.PlanPagerAdapter pagerAdapter;
    /**
     * Set to true once the video is prepared, not when the player enters fullscreen. It gates
     * rotation handling in onConfigurationChanged and the player release in onDestroy.
     */
    private boolean inFullscreen;
    /**
     * True between onPause and onResume, so that configuration changes arriving while in the
     * background are ignored.
     */
    private boolean paused;
    /**
     * A single builder kept for the activity's life. Each PLAN_DETAIL reply reapplies all of its
     * options and builds them into the player again.
     */
    private GSYVideoOptionBuilder videoBuilder;
    /**
     * Cover image for the player before playback starts. Each load fills it with the first media
     * entry's thumbnail.
     */
    private ImageView coverImage;

    /**
     * Stays null until the first PLAN_DETAIL reply. Click handlers and the SUPPORT, COLLECT,
     * COMMENT and CHECK_BALANCE cases read it, so they depend on that reply having arrived.
     */
    private CaseDetailResponse planDetail;
    /**
     * Taken from the "need_id" extra. It is sent as application_id when loading and rating, and as
     * project_id when opening the complaint page.
     */
    private  String applicationId;
    private  String peopleId;
    /**
     * Stays -1 when the launcher passes no "position" extra. Any other value is posted in a
     * PlanCommentUnreadEvent on every onPause.
     */
    private int position = -1;
    private CommonPopupWindow popupWindow;

    /**
     * Rebuilt from the detail's image_list on each load. This file reads only its first entry, for
     * the cover thumbnail.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Always holds a single title, the comment count. It is rebuilt on PLAN_DETAIL and on COMMENT,
     * and the navigator adapter reads it.
     */
    private List<String> tabTitles = new ArrayList<>();
    private int pictureStyle;

    /**
     * The adapter is given the comments list itself. For that reason the list is changed in place
     * with clear, addAll and add, then notifyDataSetChanged is called, and the field is never
     * reassigned.
     */
    private CommentAdapter commentAdapter;
    private List<CommentBean> comments = new ArrayList<>();


    /**
     * Restores portrait orientation first. If the player was showing its window fullscreen,
     * backFromWindowFull closes it and the press is consumed. Only otherwise does the activity
     * handle back as usual.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)){
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only follow the rotation once the video is prepared and the page is in the foreground
        if (inFullscreen &&!paused){
            // Lets the player follow the new orientation, using orientationUtils to switch into or
            // out of fullscreen.
            player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_plans);
        // Must run before initView, which uses the bound views and drawables.
        ButterKnife.bind(this);
        // Registers for CaseNeedReloadEvent. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The extras are read before loadDetail because it sends them. A missing string extra
        // yields null, which goes into the request map as is.
        applicationId = getIntent().getStringExtra("need_id");
        peopleId = getIntent().getStringExtra("people_id");
        position = getIntent().getIntExtra("position", -1);
        pictureStyle = R.style.picture_white_style;
        initView();
        // The first detail request. Every view that depends on planDetail is filled when its
        // PLAN_DETAIL reply arrives.
        loadDetail();
    }

    @Override
    protected BasePresenter createPresenter() {
        // newPresenter also stores the presenter in mPresenter, and every (CartPresenter) cast in
        // this class relies on that.
        return newPresenter();
    }


    /**
     * One-time setup of the title menu, both lists, the read-only editor and the inline player. It
     * runs before any data arrives, so nothing here reads planDetail.
     */
    private void initView(){
        setTitle("\u4f9b\u65b9\u6848\u4f8b");
        BackButtonListener();
        // The title's "more" button opens the complaint and evaluation popup that getChildView fills.
        setTitleRightBackground(R.mipmap.icon_more);
        // Passing this as the ViewInterface makes the popup call getChildView with its inflated
        // layout, and the complaint and rating rows are wired there.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.quick_operation_layout)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        findViewById(R.id.rl_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.showAsDropDown(title_right);
            }
        });
        // Both lists stack vertically and have nested scrolling turned off, so they scroll with
        // the surrounding page instead of on their own.
        recycle_component.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recycle_evaluate.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recycle_component.setNestedScrollingEnabled(false);
        recycle_evaluate.setNestedScrollingEnabled(false);

        commentAdapter = new CommentAdapter(this, comments);
        recycle_evaluate.setAdapter(commentAdapter);

        commentAdapter.setOnAvatarClickListener(new CommentAdapter.OnAvatarClickListener() {
            @Override
            public void onAvatarClick(int position) {
                // The position indexes the same comments list the adapter shows, so the avatar
                // opens that commenter's page by people_id.
                App.getInstance().openHisRoot(comments.get(position).getPeople_id());
            }
        });

        commentAdapter.setOnContainerClickListener(new CommentAdapter.OnContainerClickListener() {
            @Override
            public void onContainerClick(int position) {
                // Opens the reply page with the plan id and the tapped comment serialized to JSON.
                // It reads planDetail, which exists once comments have been shown.
                Bundle bundle = new Bundle();
                bundle.putString("plan_id",planDetail.getPlan_id());
                bundle.putString("json", JsonUtils.toJson(comments.get(position)));
                Router.build("mv2025://reply_comment").with(bundle).navigate(App.getInstance());
            }
        });

        recycle_evaluate.addItemDecoration(new ShortGrayLineItemDivider(this));

        editor.setEditorFontSize(14);
        editor.setEditorFontColor(getResources().getColor(R.color.text_black_color));

        // The editor only displays content and accepts no typing.
        editor.setInputEnabled(false);
        editor.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only long presses on images offer saving
                final WebView.HitTestResult result = editor.getHitTestResult();
                if (result.getType()==WebView.HitTestResult.IMAGE_TYPE||
                        result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE){
                    AlertDialog.Builder builder = new AlertDialog.Builder(NeedPlansActivity.this);
                    builder.setTitle("\u63d0\u793a");
                    builder.setMessage("\u4fdd\u5b58\u56fe\u7247\u5230\u672c\u5730");
                    builder.setPositiveButton("\u786e\u8ba4",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The URL is stored in the imageUrl field because saveBitmap derives
                            // the file name from that field, not from its own arguments.
                            imageUrl = result.getExtra();
                            // The download runs on a new thread because Android does not allow
                            // network I/O on the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    downloadImage(imageUrl);
                                }
                            }).start();


                        }
                    });
                    builder.setNegativeButton("\u53d6\u6d88",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    builder.create().show();
                    // Returning true consumes the long press for images. A false return, for any
                    // other hit type, leaves the WebView to handle it.
                    return true;
                }
                return false;
            }
        });
        // Allow images from the network to load
        WebSettings settings = editor.getSettings();
        // Lets the plan's HTML load its images from the network.
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);

        // Built in code and handed to videoBuilder as the thumbnail view. Its image is filled on
        // each detail load.
        coverImage = new ImageView(this);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The inline player shows neither its title nor its own back button.
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);

        orientationUtils = new OrientationUtils(this, player);
        orientationUtils.setEnable(false);

        videoBuilder = new GSYVideoOptionBuilder();

        // Rotates the screen through orientationUtils first, then opens the player's window
        // fullscreen.
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                player.startWindowFullscreen(NeedPlansActivity.this, true, true);
            }
        });


    }

    /**
     * Sends token, application_id and people_id under the tag PLAN_DETAIL, so the reply refills
     * the whole page in onPlanDataLoaded. It runs from onCreate, from the reload event, and after
     * COMPLAIN, EVALUATE and GET_PHONE replies.
     */
    private void loadDetail() {
        Map<String,Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("application_id",applicationId);
        params.put("people_id",peopleId);
        ((CartPresenter) mPresenter).requestData(ApplicationApi.provideDemandPlanDetail(params),"PLAN_DETAIL");
    }


    /**
     * Replaces the pager's adapter with a new one holding two new fragments. It runs after every
     * PLAN_DETAIL reply, so a reload discards the previous pages.
     */
    private void initTabs() {
        tabFragments = new ArrayList<>();
        firstTab = new WhiteTestCardFragment();
        secondTab = new WhiteTestCardFragment();
        tabFragments.add(firstTab);
        tabFragments.add(secondTab);
        pagerAdapter = new NeedPlansActivity.PlanPagerAdapter(getSupportFragmentManager(), tabFragments);
        viewpager.setAdapter(pagerAdapter);
    }

    /**
     * Reloads the plan detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedReloadEvent event) {
        // Delivered on the main thread, so the reload starts from the UI thread like every other
        // loadDetail call.
        loadDetail();
    }



    /**
     * Binds a new CartPresenter to this activity and stores it in the base class's mPresenter
     * before returning it.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * CommonPopupWindow calls this with the inflated quick-operation layout. Two rows are made
     * visible: the first leads to the complaint page and the second to the rating dialog. Both
     * handlers read planDetail, so they depend on the detail having loaded.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.quick_operation_layout){
            Drawable drawable=getResources().getDrawable(R.mipmap.icon_back_home);
           Drawable drawable1=getResources().getDrawable(R.mipmap.icon_calculator);
           Drawable drawable2=getResources().getDrawable(R.mipmap.icon_correction);
           Drawable drawable3=getResources().getDrawable(R.mipmap.icon_usb);
            RelativeLayout relativeLayout1=view.findViewById(R.id.rl_1);
            RelativeLayout relativeLayout2=view.findViewById(R.id.rl_2);
            TextView textView=view.findViewById(R.id.text_1);
            TextView textView1=view.findViewById(R.id.text_2);
            relativeLayout1.setVisibility(View.VISIBLE);
            relativeLayout2.setVisibility(View.VISIBLE);
            textView.setText("\u6295\u8bc9");
            textView1.setText("\u53d1\u5e03\u8bc4\u4ef7");
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            textView1.setCompoundDrawablesWithIntrinsicBounds(drawable1,null,null,null);


            // Dismisses the popup first. It then shows a tip if the detail says a complaint was
            // already made, and otherwise opens the complaint page with this plan's project_id,
            // the type "demand_plan" and people_id.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    if (planDetail.isIs_complain()){
                        TipsToast.makeText(NeedPlansActivity.this,"\u5df2\u63d0\u4ea4\u6295\u8bc9\uff0c\u8bf7\u52ff\u91cd\u590d\u64cd\u4f5c",Toast.LENGTH_SHORT).show();
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("project_id",applicationId);
                        bundle.putString("type","demand_plan");
                        bundle.putString("people_id",peopleId);
                        Router.build("mv2025://case_need_complain").with(bundle).navigate(App.getInstance());

                    }
                }
            });
            // Shows a tip if the detail says the plan was already rated. Otherwise it opens
            // EvaluateDialog, whose callback sends the chosen rating as evaluate_score under the
            // tag EVALUATE. That reply reloads the detail, which refreshes is_evaluate.
            textView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    if (planDetail.isIs_evaluate()){
                        TipsToast.makeText(NeedPlansActivity.this,"\u5df2\u63d0\u4ea4\u8bc4\u4ef7\uff0c\u8bf7\u52ff\u91cd\u590d\u64cd\u4f5c",Toast.LENGTH_SHORT).show();
                    }else {
                        EvaluateDialog dialog = new EvaluateDialog(NeedPlansActivity.this, new RatingCallback() {
                            @Override
                            public void onRating(float rating) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("token", App.getInstance().getUserToken());
                                params.put("evaluate_score", rating);
                                params.put("application_id", applicationId);
                                params.put("people_id", peopleId);
                                ((CartPresenter) mPresenter).requestData(ApplicationApi.evaluateProject(params), "EVALUATE");
                            }
                        });
                        dialog.setFirstTitle("\u4fe1\u606f\u51c6\u786e");
                        dialog.setSecondTitle("\u4e13\u4e1a\u7a0b\u5ea6");
                        dialog.show();
                    }
                }
            });
        }

    }

    /**
     * Dispatches on the clicked view's id. Every branch except tv_phone reads planDetail, so these
     * clicks depend on the detail having loaded.
     */
    @OnClick({R.id.tv_information,R.id.tv_phone,R.id.ll_support,R.id.ll_collect,R.id.ll_check,R.id.btn_send,R.id.ll_share})
    public void onClick(View view) {
        switch (view.getId()) {
            // PLAN_DETAIL leaves this view clickable only when the author is a merchant. A tap
            // opens that merchant's page by merchant_id.
            case R.id.tv_information:
                Bundle bundle = new Bundle();
                bundle.putString("merchant_id",planDetail.getMerchant_id());
                Router.build("mv2025://company_detail").with(bundle).navigate(App.getInstance());
                break;

            case R.id.tv_phone:
                // Requests CALL_PHONE at run time. RxPermissions emits one Boolean result, which
                // onNext casts and passes to onPermissionResult.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(Object o) {
                        onPermissionResult((Boolean) o);
                    }

                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onComplete() { }

                    // When the permission is granted, a non-cancelable confirm dialog appears and
                    // only its RIGHT button dials. When it is denied, a toast shows the call_phone
                    // string.
                    public void onPermissionResult(Boolean granted) {
                        if (granted) {
                            ConfirmDialog d = new ConfirmDialog(NeedPlansActivity.this, new DialogCallback() {
                                @Override
                                public void callback(DialogButton button) {
                                    switch (button) {
                                        case RIGHT:
                                            // Dials the text shown in tv_phone, which PLAN_DETAIL
                                            // filled from application_phone.
                                            DialHelper.dial(tv_phone.getText().toString());
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            d.setConfirmTitle("\u786e\u8ba4\u62e8\u6253\u6b64\u7535\u8bdd\uff1f");
                            d.setCancelable(false);
                            d.show();
                        } else {
                            Toast.makeText(NeedPlansActivity.this, getString(R.string.call_phone), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;

            case R.id.ll_check:
                TipsToast.makeText(this,"\u5df2\u6709"+planDetail.getCheck_count()+"\u4eba\u67e5\u770b\u8fc7",Toast.LENGTH_SHORT).show();
                break;

            // Toggles support for this plan by sending plan_id as application_id. The reply's
            // is_support decides whether the SUPPORT case raises or lowers the count.
            case R.id.ll_support:
                Map<String,Object> params4 = new HashMap<>();
                params4.put("token", App.getInstance().getUserToken());
                params4.put("application_id",planDetail.getPlan_id());
                ((CartPresenter) mPresenter).requestData(ApplicationApi.supportProject(params4),"SUPPORT");
                break;

            // Toggles the collection state the same way. The reply's is_collect decides the
            // direction in the COLLECT case.
            case R.id.ll_collect:
                Map<String,Object> params5 = new HashMap<>();
                params5.put("token", App.getInstance().getUserToken());
                params5.put("application_id",planDetail.getPlan_id());
                ((CartPresenter) mPresenter).requestData(ApplicationApi.collectApplication(params5),"COLLECT");
                break;

            case R.id.btn_send:
                // Text that is empty or only whitespace sends nothing and shows a tip. Otherwise
                // the trimmed text is sent as reply_content under the tag COMMENT.
                if (et_input.getText().toString().trim().equals("")){
                    TipsToast.makeText(this,"\u8bf7\u8f93\u5165\u8bc4\u8bba\u5185\u5bb9",Toast.LENGTH_SHORT).show();
                }else {
                    Map<String,Object> params6 = new HashMap<>();
                    params6.put("token", App.getInstance().getUserToken());
                    params6.put("plan_id",planDetail.getPlan_id());
                    params6.put("reply_content",et_input.getText().toString().trim());
                    ((CartPresenter) mPresenter).requestData(ApplicationApi.discussApplication(params6),"COMMENT");
                }
                break;

            default:break;

        }
    }

    /**
     * The base class delivers an untyped Object. It is cast to BaseResponse and handled by
     * onPlanDataLoaded.
     */
    @Override
    public void onDataSuccess(String tag, Object data) {
        onPlanDataLoaded(tag, ((BaseResponse) data));
    }

    /**
     * Runs the base class's success handling first, then switches on the request tag. A tag not
     * listed here falls through without any effect.
     */
    public void onPlanDataLoaded(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        switch (tag){
            case "PLAN_DETAIL":
                // Replaces the cached detail entirely. Every counter, flag and list below is
                // redrawn from it, so a reload discards any local count changes.
                planDetail = ((CaseDetailResponse) response.getData());
                ImageLoader2.with(iv_avatar).load(planDetail.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
                tv_name.setText(planDetail.getUser_name());
                // A fixed placeholder address value from the server hides the address row. Any
                // other value is shown.
                if (planDetail.getAddress().equals("\u6682\u65e0")){
                    tv_address.setVisibility(View.GONE);
                }else {
                    tv_address.setVisibility(View.VISIBLE);
                    tv_address.setText(planDetail.getAddress());
                }
                tv_time.setText(TimeUtils.formatTime(planDetail.getCreate_time(), planDetail.getCurrent_time()));
                // A merchant author's name is shown in the link color and made clickable to open
                // the merchant page. Other authors get their people_message in the default color,
                // and tapping it does nothing.
                if (planDetail.isIs_merchant()){
                    tv_information.setText(planDetail.getMerchant_name());
                    tv_information.setTextColor(Color.parseColor("#23A0F7"));
                    tv_information.setClickable(true);
                    iv_merchant.setVisibility(View.VISIBLE);
                }else {
                    tv_information.setText(planDetail.getPeople_message());
                    tv_information.setTextColor(getResources().getColor(R.color.text_default_color));
                    tv_information.setClickable(false);
                    iv_merchant.setVisibility(View.GONE);
                }
                if (planDetail.isIs_specialist()){
                    iv_expert.setVisibility(View.VISIBLE);
                }else {
                    iv_expert.setVisibility(View.GONE);
                }
                // An empty phone hides the phone row. A non-empty one is shown, and it becomes the
                // number the tv_phone click dials.
                if (!planDetail.getApplication_phone().equals("")){
                    ll_phone.setVisibility(View.VISIBLE);
                    tv_phone.setText(planDetail.getApplication_phone());
                }else {
                    ll_phone.setVisibility(View.GONE);
                }

                // Counts above 9999 are divided by 10000 before NumberUtils.roundFloat(1, 4, ...)
                // and a unit suffix is applied. For example, 12345 becomes 1.2345 before rounding,
                // while 9999 shows as "9999".
                if (planDetail.getCheck_count() > 9999){
                    tv_check.setText(NumberUtils.roundFloat(1,4,(float) (planDetail.getCheck_count()/10000.0))+"\u4e07");
                }else {
                    tv_check.setText(planDetail.getCheck_count()+"");
                }
                // is_check picks the highlighted or the normal color and icon. The support,
                // collect and share counters below follow the same pattern with their own flags.
                if (planDetail.isIs_check()){
                    tv_check.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_check.setCompoundDrawablesWithIntrinsicBounds(null, checkSelect, null, null);
                }else {
                    tv_check.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_check.setCompoundDrawablesWithIntrinsicBounds(null, checkNormal, null, null);
                }

                // Same ten-thousand formatting as the view count.
                if (planDetail.getSupport_count() > 9999){
                    tv_support.setText(NumberUtils.roundFloat(1,4,(float) (planDetail.getSupport_count()/10000.0))+"\u4e07");
                }else {
                    tv_support.setText(planDetail.getSupport_count()+"");
                }
                if (planDetail.isIs_support()){
                    tv_support.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_support.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_support.setCompoundDrawablesWithIntrinsicBounds(null, supportSelect, null, null);
                }else {
                    tv_support.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_support.setCompoundDrawablesWithIntrinsicBounds(null, supportNormal, null, null);
                }

                // Same ten-thousand formatting as the view count.
                if (planDetail.getCollect_count() > 9999){
                    tv_collect.setText(NumberUtils.roundFloat(1,4,(float) (planDetail.getCollect_count()/10000.0))+"\u4e07");
                }else {
                    tv_collect.setText(planDetail.getCollect_count()+"");
                }
                if (planDetail.isIs_collect()){
                    tv_collect.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectSelect, null, null);
                }else {
                    tv_collect.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectNormal, null, null);
                }

                // Same ten-thousand formatting as the view count.
                if (planDetail.getShare_count() > 9999){
                    tv_share.setText(NumberUtils.roundFloat(1,4,(float) (planDetail.getShare_count()/10000.0))+"\u4e07");
                }else {
                    tv_share.setText(""+planDetail.getShare_count());
                }
                if (planDetail.isIs_share()){
                    tv_share.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareSelect, null, null);
                }else {
                    tv_share.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareNormal, null, null);
                }

                // The HTML's images can load because initView unblocked network images.
                editor.setHtml(planDetail.getPlan_content());


                // Cleared before rebuilding so that a reload does not append duplicates. An entry
                // typed "image" gets 0 and "image/jpeg", and any other type gets 1 and
                // "video/mp4".
                mediaList.clear();
                for (int i = 0;i<planDetail.getImage_list().size();i++){
                    LocalMedia title = new LocalMedia(planDetail.getImage_list().get(i).getOriginal_url(), 0L,
                            !planDetail.getImage_list().get(i).getType().equals("image") ? 1 : 0,
                            planDetail.getImage_list().get(i).getType().equals("image") ? "image/jpeg" : "video/mp4");
                    title.setCompressPath(planDetail.getImage_list().get(i).getCompress_url());
                    title.setThumbnailPath(planDetail.getImage_list().get(i).getThumbnail_url());
                    mediaList.add(title);
                }

                // With no media the player is hidden. Otherwise the first entry's thumbnail is the
                // cover and its original_url is the play URL, whatever its type.
                if (mediaList.isEmpty()){
                    player.setVisibility(View.GONE);
                }else {
                    player.setVisibility(View.VISIBLE);
                    ImageLoader2.with(coverImage).load(mediaList.get(0).getThumbnailPath(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
                    // Touch gestures are on, automatic rotation and size-based fullscreen are off,
                    // fullscreen shows a lock button, and playback is not cached.
                    videoBuilder.setThumbImageView(coverImage)
                            .setIsTouchWiget(true)
                            .setRotateViewAuto(false)
                            .setLockLand(false)
                            .setAutoFullWithSize(false)
                            .setShowFullAnimation(false)
                            .setNeedLockFull(true)
                            .setUrl(planDetail.getImage_list().get(0).getOriginal_url())
                            .setCacheWithPlay(false)
                            .setVideoTitle("")
                            .setVideoAllCallBack(new GSYSampleCallBack() {
                                @Override
                                public void onPrepared(String url, Object... objects) {
                                    super.onPrepared(url, objects);
                                    // Rotation follows the sensor once the video is ready
                                    orientationUtils.setEnable(true);
                                    // Marks the video as prepared. onConfigurationChanged and
                                    // onDestroy check this flag.
                                    inFullscreen = true;
                                }

                                @Override
                                public void onQuitFullscreen(String url, Object... objects) {
                                    super.onQuitFullscreen(url, objects);
                                    // Leaving fullscreen puts the screen back in portrait.
                                    if (orientationUtils != null) {
                                        orientationUtils.backToProtVideo();
                                    }
                                }
                            }).setLockClickListener(new LockClickListener() {
                        @Override
                        public void onClick(View view, boolean lock) {
                            if (orientationUtils != null) {
                                // No rotation while the screen is locked
                                orientationUtils.setEnable(!lock);
                            }
                        }
                    })
                            .build(player);
                }

                // A new adapter is built on each load. A tapped component opens its product page
                // only when its product_id is neither null nor empty, passing module_type as
                // product_type.
                CaseComponentAdapter adapter = new CaseComponentAdapter(NeedPlansActivity.this,planDetail.getComponent_list());
                recycle_component.setAdapter(adapter);
                adapter.setListener(new CaseComponentAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (planDetail.getComponent_list().get(position).getProduct_id() != null && !planDetail.getComponent_list().get(position).getProduct_id().equals("")){
                            Bundle bundle = new Bundle();
                            bundle.putString("product_type",planDetail.getComponent_list().get(position).getModule_type());
                            bundle.putString("product_id",planDetail.getComponent_list().get(position).getProduct_id());
                            Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
                        }
                    }
                });

                // An empty component list hides the whole component section.
                if (planDetail.getComponent_list().isEmpty()){
                    ll_component.setVisibility(View.GONE);
                }else {
                    ll_component.setVisibility(View.VISIBLE);
                }
                tabTitles.clear();
                // The title carries the discuss_list size, for example 3 comments give a title
                // ending in "(3)". The input bar becomes visible only now, once a plan id exists
                // to comment on.
                tabTitles.add("\u5168\u90e8\u8bc4\u8bba\uff08"+planDetail.getDiscuss_list().size()+"\uff09");
                ll_input.setVisibility(View.VISIBLE);
                initIndicator();
                initTabs();
                comments.clear();
                // The comments list is refilled in place, because the adapter holds this same
                // list.
                comments.addAll(planDetail.getDiscuss_list());
                commentAdapter.notifyDataSetChanged();

                break;

            // Shows a success tip and reloads, so is_complain is refreshed from the server.
            case "COMPLAIN":
                TipsToast.makeText(this,"\u4e3e\u62a5\u6210\u529f",Toast.LENGTH_SHORT).show();
                loadDetail();
                break;

            case "EVALUATE":
                ((CartPresenter) mPresenter).showSuccessTip(response.getMessage());
                loadDetail();
                break;

            case "SUPPORT":
                // Changes the cached count by one instead of taking a total from the server. For
                // example, a cached 12 with is_support true shows "13". This path skips the
                // ten-thousand formatting, so 9999 becomes "10000".
                SupportResponse supportResult = ((SupportResponse) response.getData());
                int supportCount = planDetail.getSupport_count();
                if (supportResult.isIs_support()){
                    TipsToast.makeText(this,"\u70b9\u8d5e\u6210\u529f",Toast.LENGTH_SHORT).show();
                    supportCount = supportCount+1;
                    tv_support.setText(""+supportCount);
                    tv_support.setCompoundDrawablesWithIntrinsicBounds(null, supportSelect, null, null);
                    tv_support.setTextColor(getResources().getColor(R.color.theme_text_color));
                }else {
                    TipsToast.makeText(this,"\u5df2\u53d6\u6d88\u70b9\u8d5e",Toast.LENGTH_SHORT).show();
                    supportCount= supportCount-1;
                    tv_support.setText(""+supportCount);
                    tv_support.setCompoundDrawablesWithIntrinsicBounds(null, supportNormal, null, null);
                    tv_support.setTextColor(getResources().getColor(R.color.text_black_color));
                }
                // Stores the new count so that the next toggle starts from it.
                planDetail.setSupport_count(supportCount);
                break;

            case "COLLECT":
                // Same local plus or minus one as SUPPORT, driven by the reply's is_collect. The
                // result is stored back into planDetail.
                CollectResponse collectResult = ((CollectResponse) response.getData());
                int collectCount = planDetail.getCollect_count();
                if (collectResult.isIs_collect()){
                    TipsToast.makeText(this,"\u6536\u85cf\u6210\u529f",Toast.LENGTH_SHORT).show();
                    collectCount= collectCount+1;
                    tv_collect.setText(""+collectCount);
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectSelect, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.theme_text_color));
                }else {
                    TipsToast.makeText(this,"\u5df2\u53d6\u6d88\u6536\u85cf",Toast.LENGTH_SHORT).show();
                    collectCount=collectCount-1;
                    tv_collect.setText(""+collectCount);
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectNormal, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.text_default_color));
                }
                planDetail.setCollect_count(collectCount);
                break;
            case "COMMENT":
                // The reply carries the new comment, which is inserted at the top. The input is
                // cleared and the keyboard hidden.
                CommentBean commentBean = ((CommentBean) response.getData());
                et_input.setText("");
                comments.add(0,commentBean);
                commentAdapter.notifyDataSetChanged();
                hideKeyboard(et_input);
                tabTitles.clear();
                // The count is taken from comments.size(), so 3 comments become 4.
                // notifyDataSetChanged makes the navigator rebuild its title view with the new
                // text.
                tabTitles.add("\u5168\u90e8\u8bc4\u8bba\uff08"+comments.size()+"\uff09");
                navigatorAdapter.notifyDataSetChanged();

                break;

            case "CHECK_BALANCE":
                // With can_pay true, the dialog's RIGHT button quietly requests the contact under
                // the tag GET_PHONE. Otherwise RIGHT opens the recharge page. Either dialog is
                // non-cancelable and shown at the end.
                final CheckBalanceResponse response3 = ((CheckBalanceResponse) response.getData());
                ConfirmDialog dialog1;
                if (response3.isCan_pay()){
                     dialog1 = new ConfirmDialog(this, new DialogCallback() {
                        @Override
                        public void callback(DialogButton button) {
                            switch (button) {
                                case RIGHT:
                                    Map<String,Object> params2 = new HashMap<>();
                                    params2.put("token", App.getInstance().getUserToken());
                                    params2.put("plan_id",planDetail.getPlan_id());
                                    ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.getContact(params2),"GET_PHONE","");
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    dialog1.setConfirmTitle("\u83b7\u53d6\u8054\u7cfb\u65b9\u5f0f\u5c06\u6263\u53d610M\u5e01\uff0c\u662f\u5426\u73b0\u5728\u83b7\u53d6\uff1f");
                    dialog1.setCancelable(false);
                    dialog1.setCancelText("\u53d6\u6d88");
                    dialog1.setSureText("\u786e\u5b9a");

                }else {
                    dialog1 = new ConfirmDialog(this, new DialogCallback() {
                        @Override
                        public void callback(DialogButton button) {
                            switch (button) {
                                case RIGHT:
                                    Router.build("mv2025://score_recharge").navigate(App.getInstance());
                                    break;
                                default:
                                    break;
                            }
                        }
                    });

                    dialog1.setConfirmTitle("M\u5e01\u4e0d\u8db3\uff0c\u662f\u5426\u524d\u5f80\u5145\u503c\uff1f");
                    dialog1.setCancelable(false);
                    dialog1.setCancelText("\u653e\u5f03");
                    dialog1.setSureText("\u524d\u5f80");
                }
                dialog1.show();

                break;

            case "GET_PHONE":
                // Reloads so that the phone row is refilled from the refreshed application_phone.
                loadDetail();
                break;
        }
    }

    /**
     * Runs on the worker thread started from the long press. It opens the URL, decodes the whole
     * stream into a Bitmap, closes both streams and saves the bitmap. A null bitmap, meaning the
     * data did not decode, saves nothing and shows nothing. Any exception, including the
     * HttpURLConnection cast failing for a non-HTTP URL, posts a failure toast.
     */
    public void downloadImage(final String url){
        try {
            URL picUrl = new URL(url);
            URLConnection urlConnection = picUrl.openConnection();
            urlConnection.connect();
            // Used only as the buffer size below.
            int fileSize = ((HttpURLConnection) urlConnection).getContentLength();
            InputStream inputStream = urlConnection.getInputStream();
            // The content length is -1 when the server does not send it
            BufferedInputStream bufferedInputStream = fileSize > 0
                    ? new BufferedInputStream(inputStream,fileSize)
                    : new BufferedInputStream(inputStream);

            // Returns null when the data is not a decodable image.
            Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream);

            bufferedInputStream.close();
            inputStream.close();
            if (bitmap != null){
                saveBitmap(bitmap);
            }

        }catch (Exception e){
            // Runs on a worker thread, so the toast is posted to the main looper
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(NeedPlansActivity.this,"\u4fdd\u5b58\u5931\u8d25",Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }


    /**
     * Saves the bitmap into the app folder, named after the last segment of the image URL.
     */
    private void saveBitmap(Bitmap bitmap){
        // mkdir creates only the last directory level, so this relies on rootDir's parent already
        // existing.
        File folder = new File(AppConfig.rootDir);
        if (!folder.exists()){
            folder.mkdir();
        }
        // The part after the last slash becomes the file name, for example ".../img/photo.png"
        // gives "photo.png". An existing file with that name is overwritten.
        String[] imgName = imageUrl.split("/");
        File file = new File(folder,imgName[imgName.length-1]);
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            // The bitmap is re-encoded as JPEG at full quality, whatever extension the name
            // carries.
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,outputStream);
            outputStream.flush();
            outputStream.close();
            // The scan runs only after the file is written and closed.
            notifyMediaScan(file);
        }catch (IOException e){
            // This still runs on the download thread, so the toast goes through runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(NeedPlansActivity.this,"\u4fdd\u5b58\u5931\u8d25",Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts a media-scanner request for the file so that gallery apps can list it, then shows
     * a success toast. Both happen on the UI thread because the caller runs on the worker thread.
     */
    private void notifyMediaScan(final File file){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Toast.makeText(NeedPlansActivity.this,"\u4fdd\u5b58\u6210\u529f",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Written by the long-press confirm on the main thread and read by saveBitmap on the worker
     * thread. A second save started before the first finishes replaces the value.
     */
    private String imageUrl;

    /**
     * Serves the given fragments by index, and its count is the list size. initTabs hands it a new
     * list each time.
     */
    public class PlanPagerAdapter extends FragmentPagerAdapter {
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
     * Builds a new navigator with one title view per tabTitles entry. There is no indicator line,
     * and both colors are equal, so selection does not change the color. ViewPagerHelper.bind
     * keeps the titles in step with page scrolls.
     */
    public void initIndicator() {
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
            public IPagerTitleView getTitleView(Context context, final int index) {
                badgeTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_default_color));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.text_default_color));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.getPaint().setFakeBoldText(false);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title jumps to its page without animation.
                        viewpager.setCurrentItem(index, false);
                    }
                });

                badgeTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgeTitleView;
            }
        };
        navigator.setAdapter(navigatorAdapter);
        magic_indicator.setNavigator(navigator);
        // Marks the title of the pager's current page as selected right away.
        magic_indicator.onPageSelected(viewpager.getCurrentItem());
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set is transparent. Only its 16dp width is used, as a gap
        // between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return DimenUtils.dpToPx(16);
            }
        });
        ViewPagerHelper.bind(magic_indicator, viewpager);
    }

    @Override
    public void onResume() {
        // Resumes playback without seeking, and clears paused so that rotation handling applies
        // again.
        player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        paused = false;
    }


    @Override
    public void onPause() {
        player.getCurrentPlayer().onVideoPause();
        super.onPause();
        // Posted on every pause when the screen was opened with a position, carrying that
        // position.
        if (position != -1) EventBus.getDefault().post(new PlanCommentUnreadEvent(position));
        // Set last, after the video is paused, so configuration changes are ignored from here
        // until onResume.
        paused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The registration check avoids unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // The player is released only if the video was prepared. orientationUtils always drops its
        // listener.
        if (inFullscreen) {
            player.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }


}
