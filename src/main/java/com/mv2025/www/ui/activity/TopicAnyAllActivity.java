/*
 * Shows a paged, pull-to-refresh list of one publisher's posts of one topic type (cases, demands,
 * consultations, want-to-buy posts, articles, college posts, resumes, recruitment posts or short
 * videos). Pages are fetched through CartPresenter under the tags REFRESH and LOAD_MORE, and
 * handleResponse merges the results into dataList, the list the adapter draws. EventBus events
 * from detail screens update read, support, collect, share and other counters of one item, matched
 * by position and id, so the list stays in step without a reload. Tapping an item opens its detail
 * screen or, when the screen was started with a "from" extra, posts an AdvertLinkEvent carrying
 * the item as JSON and finishes. Locked consultations and cases first query a read package and may
 * show a share popup; the position field ties the tap, the popup, the share report and the later
 * response to one item.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.DiscoverySearchAdapter;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.api.ConsultApi2;
import com.mv2025.www.api.DiscoveryApi2;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.api.VideoApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.AdvertLinkEvent;
import com.mv2025.www.model.ArticleCollectEvent;
import com.mv2025.www.model.ArticleReadEvent;
import com.mv2025.www.model.ArticleRefreshEvent;
import com.mv2025.www.model.ArticleShareEvent;
import com.mv2025.www.model.ArticleSupportEvent;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CaseNeedCollectEvent;
import com.mv2025.www.model.CaseNeedContactEvent;
import com.mv2025.www.model.CaseNeedReadEvent;
import com.mv2025.www.model.CaseNeedRefreshEvent;
import com.mv2025.www.model.CaseNeedShareEvent;
import com.mv2025.www.model.CaseSupportEvent;
import com.mv2025.www.model.CollegeCollectEvent;
import com.mv2025.www.model.CollegeReadEvent;
import com.mv2025.www.model.CollegeRefreshEvent;
import com.mv2025.www.model.CollegeShareEvent;
import com.mv2025.www.model.CollegeSupportEvent;
import com.mv2025.www.model.ConsultCheckHaveReadResponse;
import com.mv2025.www.model.ConsultWantBuyAnswerEvent;
import com.mv2025.www.model.ConsultWantBuyCollectEvent;
import com.mv2025.www.model.ConsultWantBuyReadEvent;
import com.mv2025.www.model.ConsultWantBuyShareEvent;
import com.mv2025.www.model.DiscoverySearchBean;
import com.mv2025.www.model.DiscoverySearchResponse;
import com.mv2025.www.model.NeedProvidePlanEvent;
import com.mv2025.www.model.QuestionAnswerEvent;
import com.mv2025.www.model.RecordableVideo;
import com.mv2025.www.model.RecruitmentCollectEvent;
import com.mv2025.www.model.RecruitmentDeliveryEvent;
import com.mv2025.www.model.RecruitmentReadEvent;
import com.mv2025.www.model.RecruitmentRefreshEvent;
import com.mv2025.www.model.RecruitmentShareEvent;
import com.mv2025.www.model.ResumeCollectEvent;
import com.mv2025.www.model.ResumeDeliveryEvent;
import com.mv2025.www.model.ResumeReadEvent;
import com.mv2025.www.model.ResumeRefreshEvent;
import com.mv2025.www.model.ResumeShareEvent;
import com.mv2025.www.model.VideoCollectEvent;
import com.mv2025.www.model.VideoCommentEvent;
import com.mv2025.www.model.VideoCommentUnreadEvent;
import com.mv2025.www.model.VideoRefreshEvent;
import com.mv2025.www.model.VideoShareEvent;
import com.mv2025.www.model.VideoSupportEvent;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.LogUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.SharePopupWindow;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SharePikerListener so the share popup can call back into this screen: pickValue for a
 * chosen platform and copyLink for the pay option. The popup is given this listener each time
 * HAVE_RED or HAVE_RED02 shows it.
 */
public class TopicAnyAllActivity extends BaseActivity implements SharePopupWindow.SharePikerListener {
    /**
     * Page number the next loadMoreData call requests. A REFRESH success sets it to 2 because page
     * 1 was just loaded, and each LOAD_MORE success adds one. Example: after a refresh it is 2;
     * load-more asks for page 2 and, on success, it becomes 3. A failed load leaves it unchanged,
     * so the same page is asked for again.
     */
    private int page = 1;   //当前页数
    /**
     * Read from the "type" extra and sent as the "publish" parameter. It also picks the
     * micro_article title: "person" gives the article title, and any other value gives the
     * company-news title.
     */
    private String type;    //发布者类型
    /**
     * Read from the "topicType" extra and sent as the "type" request parameter. onCreate calls
     * equals on it, so the extra must be present.
     */
    private String topicType;   //话题类型
    /**
     * Read from the "publishID" extra (note the capitals) and sent as "publish_id" on every page
     * request.
     */
    private String publishId;   //发布者id
    /**
     * The total_size reported by the last REFRESH response. The list counts as complete once
     * dataList.size() equals it, and load-more is then switched off. LOAD_MORE does not update it,
     * so appended pages are checked against the value from the last refresh.
     */
    private int totalSize;  //话题总条数
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, never replaced,
     * so the adapter keeps seeing the same object. Every event handler and click path indexes into
     * it by position.
     */
    private List<DiscoverySearchBean> dataList = new ArrayList<>();

    /**
     * Created once in initAdapter over dataList. Each change to dataList is followed by
     * notifyDataSetChanged on it.
     */
    private DiscoverySearchAdapter adapter;

    @BindView(R.id.recycle_view) XRecyclerView recycle_view;
    @BindView(R.id.rl_no_data) RelativeLayout rl_no_data;
    @BindView(R.id.rl_blur) RelativeLayout rl_blur;

    /**
     * When non-empty, taps on most item types post an AdvertLinkEvent with the item and finish
     * instead of opening a detail screen. Leaving through back or the title back button then posts
     * AdvertLinkEvent("empty", "").
     */
    public String fromSource;   //判断跳转进入详情页的方式：空：软件内部进入，其余：广告跳转进入

    /* ----------------- 分享,二次分享 ----------------- */
    private SharePopupWindow sharePopup; //分享弹出窗
    /**
     * Index of the item being acted on. It is set on a tap of a locked consultation or of any
     * case, and read later by the HAVE_RED, HAVE_RED02, CONSULT_CHECK_PAY and SHARE_SUCCESS
     * responses, by reportShare and by copyLink. The play listener's parameter of the same name
     * shadows it and does not change it.
     */
    private int position;   //当前操作的条目位置
    private List<String> recordIds = new ArrayList<>();   //ids of unanswered VIDEO_RECORD requests, oldest first
    /**
     * Either "consult" (set in HAVE_RED) or "case" (set in HAVE_RED02). reportShare uses it to
     * choose the share API, and SHARE_SUCCESS uses it to choose which detail screen to open.
     */
    private String shareKind;   //分享类别
    /**
     * Title, content, link and image of the share are copied from the read-package response before
     * the popup is shown. The ShareContentCustomizeCallback in share reads them when the platform
     * asks for its parameters.
     */
    private String shareTitle;  //分享标题
    private String shareContent;    //分享内容
    private String shareUrl;    //分享链接
    private String shareImage;  //分享图标
    /**
     * Points needed to read, set only by the HAVE_RED branch. It is shown in the copyLink
     * confirmation text; HAVE_RED02 does not update it.
     */
    private int readingCost;    //阅读消耗积分

    //分享方法和监听
    private void share(String platformName) {
        // Builds a OnekeyShare for one share action. A given platform name is passed to
        // setPlatform; pickValue always passes one. Results come back through the listener below,
        // and per-platform content is filled in by the customize callback.
        OnekeyShare oks = new OnekeyShare();
        if (platformName != null) {
            oks.setPlatform(platformName);
        }

        //分享成功或失败的回调
        PlatformActionListener platformActionListener = new PlatformActionListener() {
            // Maps the platform name to the short code reportShare sends: Wechat gives wechat,
            // WechatMoments gives moments, QZone gives zone, QQ gives qq, SinaWeibo gives sina and
            // Dingding gives ding. Any other name only shows the toast. Only a completed share is
            // reported, so only success leads on to SHARE_SUCCESS and the detail screen.
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                TipsToast.makeText(App.getInstance(), "分享成功", Toast.LENGTH_SHORT).show();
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

            // Failure and cancel only show a toast. Nothing is reported, and the user stays on the
            // list with the popup state as it was.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                TipsToast.makeText(App.getInstance(), "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                TipsToast.makeText(App.getInstance(), "分享取消", Toast.LENGTH_SHORT).show();
            }
        };

        // The listener must be set before show, because the SDK delivers the share result to the
        // listener that is attached at that point.
        oks.setCallback(platformActionListener);

        //按平台设置分享内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            // Called per platform just before sending. Wechat, WechatMoments and Dingding get a
            // web-page share with title, text, image URL and link. QQ and QZone carry the link as
            // the title URL, and QZone passes the image through setImagePath.
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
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
                if ("QZone".equals(platform.getName())) {
                    shareParams.setTitle(shareTitle);
                    shareParams.setTitleUrl(shareUrl);
                    shareParams.setText(shareContent);
                    shareParams.setImagePath(shareImage);
                    shareParams.setSite("DemoSite");
                    shareParams.setSiteUrl("www.demosite.example");
                }
                if ("QQ".equals(platform.getName())) {
                    shareParams.setTitle(shareTitle);
                    shareParams.setTitleUrl(shareUrl);
                    shareParams.setText(shareContent);
                    shareParams.setImageUrl(shareImage);
                }
                // For SinaWeibo the link is appended to the text. Example: content "A" and link
                // "B" give "AB". With the client installed this goes in as text with an image;
                // without it, the same joined string is set as the URL.
                if ("SinaWeibo".equals(platform.getName())) {
                    if (platform.isClientValid()) {
                        shareParams.setText(shareContent + shareUrl);
                        shareParams.setImageUrl(shareImage);
                    } else {
                        shareParams.setUrl(shareContent + shareUrl);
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

        // 启动分享
        oks.show(this);
    }

    /**
     * Must run after ButterKnife.bind, because it uses recycle_view and rl_blur. onCreate calls it
     * before initAdapter, so the first refresh is started before the adapter is attached.
     */
    private void initViews() {
        BackButtonListener();

        // Sets up the vertical list, the pull-to-refresh arrow, the refresh-time line and the
        // footer texts used by XRecyclerView.
        recycle_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycle_view.setRefreshProgressStyle(22);
        recycle_view.setLoadingMoreProgressStyle(7);
        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        // The no-more hint is empty, so once setNoMore(true) is called the footer shows no text.
        recycle_view.getDefaultFootView().setNoMoreHint("");

        //设置缝隙间距
        recycle_view.addItemDecoration(new ShortGrayLineItemDivider(this));
        // Pull-down calls refreshData and reaching the end calls loadMoreData. Their responses
        // arrive in handleResponse under REFRESH and LOAD_MORE, where the header and footer are
        // stopped again.
        recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
        // Starts the first load: refresh() shows the header and calls onRefresh, which sends the
        // page-1 request.
        recycle_view.refresh();

        /* ----------------- 分享 ----------------- */
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The share popup is built once and reused. HAVE_RED and HAVE_RED02 only change its title
        // and bottom option before each showing.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.popwindow_check_share, null);
        sharePopup = new SharePopupWindow(this, layout);
        sharePopup.setAnimationStyle(R.style.BottomPopupAnimation);
        // rl_blur is made visible together with the popup, so dismissing the popup must hide it
        // again, whichever way the popup closes.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 上报分享界面
     */
    private void reportShare(String share_type) {
        // Reports a completed share. For "consult" it sends the question_id of the item at
        // position to submitShareQuestion. Any other kind sends the application_id with fixed type
        // "find", event_type "project" and the platform code. Both are tagged SHARE_SUCCESS, and
        // that response opens the matching detail screen.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        if (shareKind.equals("consult")) {
            map.put("question_id", dataList.get(position).getQuestion_id());
            ((CartPresenter) mPresenter).requestDataQuietly(ConsultApi2.submitShareQuestion(map), "SHARE_SUCCESS", "");
        } else {
            map.put("event_id", dataList.get(position).getApplication_id());
            map.put("type", "find");
            map.put("event_type", "project");
            map.put("share_type", share_type);
            ((CartPresenter) mPresenter).requestDataQuietly(MainApi.shareToGetScore(map), "SHARE_SUCCESS", "");
        }
    }

    //初始化适配器
    private void initAdapter() {
        // The adapter is given dataList itself, which is why refreshes clear and refill that list
        // rather than assigning a new one.
        adapter = new DiscoverySearchAdapter(this, dataList);
        recycle_view.setAdapter(adapter);
    }

    /**
     * 刷新数据请求
     */
    private void refreshData() {
        // Always asks for page 1, sent as the string "1", with the same filters as loadMoreData.
        // The REFRESH response replaces the whole list. Besides pull-down, it is called by the
        // refresh events for articles, answers, cases and needs, college posts, resumes and
        // recruitment posts.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "1");
        map.put("type", topicType);     //案例：project，需求：demand，咨询：consult，求购：want_buy
        map.put("publish", type);
        map.put("publish_id", publishId);
        ((CartPresenter) mPresenter).requestDataQuietly(DiscoveryApi2.fetchMoreFindList(map), "REFRESH", "");
    }

    /**
     * 加载更多数据请求
     */
    private void loadMoreData() {
        // Sends the current page number as an int. The page only advances when the LOAD_MORE
        // response succeeds, so overlapping load-more calls would both ask for the same page.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", page);
        map.put("type", topicType);
        map.put("publish", type);
        map.put("publish_id", publishId);
        ((CartPresenter) mPresenter).requestDataQuietly(DiscoveryApi2.fetchMoreFindList(map), "LOAD_MORE", "");
    }

    /**
     * 标题栏设置
     */
    @Override
    public void BackButtonListener() {
        // The title back button hides the keyboard and, when the screen was opened with a "from"
        // extra, posts AdvertLinkEvent("empty", "") before finishing. This matches the
        // onBackPressed path.
        findViewById(R.id.title_back).setOnClickListener(view -> {
            hideKeyboard();
            if (!StringUtils.isEmpty(fromSource)) {
                EventBus.getDefault().post(new AdvertLinkEvent("empty", ""));
            }
            finish();
        });
    }

    /* ----------------- 生命周期 ----------------- */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before registering with EventBus and before initViews, since
        // subscribers and setup use the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_any_all);
        ButterKnife.bind(this);
        // Registering here means detail screens started from this list can post count updates back
        // while this screen is paused. The registration lasts until onDestroy.
        EventBus.getDefault().register(this);

        // Reads the extras "type", "topicType", "publishID" and "from". For micro_article, type
        // must also be present, since equals is called on it.
        type = getIntent().getStringExtra("type");
        topicType = getIntent().getStringExtra("topicType");
        publishId = getIntent().getStringExtra("publishID");

        fromSource = getIntent().getStringExtra("from");

        // Picks the title from topicType. micro_article depends on type as well, and
        // micro_article_new always uses the article title. Any type not listed leaves the layout's
        // default title.
        String titleName = null;
        if (topicType.equals("project")) {
            titleName = "全部案例";
        } else if (topicType.equals("demand")) {
            titleName = "全部需求";
        } else if (topicType.equals("consult")) {
            titleName = "全部咨询";
        } else if (topicType.equals("want_buy")) {
            titleName = "全部求购";
        } else if (topicType.equals("micro_article")) {
            if (type.equals("person")) {
                titleName = "全部微文";
            } else {
                titleName = "全部企业动态";
            }
        } else if (topicType.equals("micro_article_new")) {
            titleName = "全部微文";
        } else if (topicType.equals("college")) {
            titleName = "全部学院";
        } else if (topicType.equals("resume")) {
            titleName = "全部求职";
        } else if (topicType.equals("recruitment")) {
            titleName = "全部招聘";
        } else if (topicType.equals("short_video")) {
            titleName = "全部视频";
        }
        //未知类型不设置标题
        if (titleName != null) {
            setTitle(titleName);
        }

        // Views are set up before the adapter. initViews also starts the first refresh.
        initViews();
        initAdapter();
    }

    @Override
    public void onResume() {
        // Only logs the lifecycle step before handing on to the base class.
        LogUtils.error("onResume()");
        super.onResume();
    }

    @Override
    public void onPause() {
        LogUtils.error("onPause()");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregisters only when registered, so a second unregister cannot throw.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Releases every GSYVideoPlayer instance, so videos played inside list items stop when the
        // screen goes away.
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
    }

    /**
     * 点击返回，退出视频播放
     */
    @Override
    public void onBackPressed() {
        //视频全屏则先退出全屏
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull((Context) this)) {
            // When a video was full screen, back only leaves full screen and the activity stays
            // open.
            return;
        }
        // Mirrors the title back button: an advert-opened screen posts AdvertLinkEvent("empty",
        // "") before the normal back handling.
        if (!StringUtils.isEmpty(fromSource)) {
            LogUtils.error("fron=" + fromSource);
            EventBus.getDefault().post(new AdvertLinkEvent("empty", ""));
        }
        super.onBackPressed();
    }

    /* ----------------- 事件 ----------------- */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final ArticleRefreshEvent event) {
        // Reloads page 1 without showing the pull-down header; the REFRESH response replaces the
        // list as usual.
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final ArticleReadEvent event) {
        // Applies only when the position is inside the list and the item there has the same
        // find_id. The check count rises by one on every event, even when the item is already
        // read. Example: count 5 and two read events give 7.
        if (dataList.isEmpty()) return;
        if ((event.getPosition() < dataList.size()) && (dataList.get(event.getPosition()).getFind_id().equals(event.getArticle_id()))) {
            if (!dataList.get(event.getPosition()).isIs_read())
                dataList.get(event.getPosition()).setIs_read(true);
            dataList.get(event.getPosition()).setCheck_count(dataList.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final ArticleSupportEvent event) {
        // Checks run in order: empty list, position -1, empty id, position out of range, id
        // mismatch. The count moves by one in the event's direction. Example: 10 supports and an
        // un-support event give 9.
        if (dataList.isEmpty()) return;
        if (event.getPosition() == -1) return;
        if (StringUtils.isEmpty(event.getArticle_id())) return;
        if (event.getPosition() >= dataList.size()) return;
        if (dataList.get(event.getPosition()).getFind_id().equals(event.getArticle_id())) {
            dataList.get(event.getPosition()).setIs_support(event.isSupport());
            int supportCount = dataList.get(event.getPosition()).getSupport_count();
            if (event.isSupport()) {
                supportCount += 1;
            } else {
                supportCount -= 1;
            }
            dataList.get(event.getPosition()).setSupport_count(supportCount);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final ArticleCollectEvent event) {
        // An event whose position is outside this list or at another article is ignored.
        if (event.getPosition() < 0 || event.getPosition() >= dataList.size()
                || !event.getArticle_id().equals(dataList.get(event.getPosition()).getFind_id())) return;
        // Sets the collect flag from the event and moves the count by one. Example: 3 collects and
        // a collect event give 4; an un-collect event instead gives 2.
        dataList.get(event.getPosition()).setIs_collect(event.isCollect());
        int collectCount = dataList.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            collectCount += 1;
        } else {
            collectCount -= 1;
        }
        dataList.get(event.getPosition()).setCollect_count(collectCount);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final ArticleShareEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= dataList.size()
                || !event.getArticleID().equals(dataList.get(event.getPosition()).getFind_id())) return;
        // A share event always sets the flag and adds one, so every share is counted, not only the
        // first. Example: 2 shares become 3.
        dataList.get(event.getPosition()).setIs_share(true);
        int shareCount = dataList.get(event.getPosition()).getShare_count() + 1;
        dataList.get(event.getPosition()).setShare_count(shareCount);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final NeedProvidePlanEvent event) {
        // Matched by application_id. The provide count rises only the first time the flag is set,
        // so repeated events for the same item add nothing.
        if (dataList.get(event.getPosition()).getApplication_id().equals(event.getProject_id())) {
            if (!dataList.get(event.getPosition()).isIs_provide()) {
                dataList.get(event.getPosition()).setIs_provide(true);
                dataList.get(event.getPosition()).setProvide_count(dataList.get(event.getPosition()).getProvide_count() + 1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final QuestionAnswerEvent event) {
        // A new answer can change several fields of a consultation, so the whole list is reloaded
        // rather than one item patched.
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final CaseSupportEvent event) {
        // Applied to the item at the event's position without an id check, so the position must
        // still point at the supported case.
        dataList.get(event.getPosition()).setIs_support(event.isSupport());
        int supportCount = dataList.get(event.getPosition()).getSupport_count();
        if (event.isSupport()) {
            supportCount += 1;
        } else {
            supportCount -= 1;
        }
        dataList.get(event.getPosition()).setSupport_count(supportCount);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final CaseNeedRefreshEvent event) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final CaseNeedReadEvent event) {
        // Matched by application_id. As with articles, every read event adds one to the check
        // count, and the read flag is only set once.
        if (dataList.get(event.getPosition()).getApplication_id().equals(event.getProject_id())) {
            if (!dataList.get(event.getPosition()).isIs_read())
                dataList.get(event.getPosition()).setIs_read(true);
            dataList.get(event.getPosition()).setCheck_count(dataList.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final CaseNeedCollectEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= dataList.size()
                || !event.getProject_id().equals(dataList.get(event.getPosition()).getApplication_id())) return;
        // Follows the same guard and counting as article collects, but matches on application_id.
        dataList.get(event.getPosition()).setIs_collect(event.isCollect());
        int collectCount = dataList.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            collectCount += 1;
        } else {
            collectCount -= 1;
        }
        dataList.get(event.getPosition()).setCollect_count(collectCount);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final CaseNeedContactEvent event) {
        // The contact count rises only on the first contact event for an item, guarded by the
        // is_contact flag.
        if (dataList.get(event.getPosition()).getApplication_id().equals(event.getProject_id())) {
            if (!dataList.get(event.getPosition()).isIs_contact()) {
                dataList.get(event.getPosition()).setIs_contact(true);
                dataList.get(event.getPosition()).setContact_count(dataList.get(event.getPosition()).getContact_count() + 1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final CaseNeedShareEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= dataList.size()
                || !event.getProjectID().equals(dataList.get(event.getPosition()).getApplication_id())) return;
        // Adds one share per event after the same range and application_id checks used for case
        // collects.
        dataList.get(event.getPosition()).setIs_share(true);
        int shareCount = dataList.get(event.getPosition()).getShare_count() + 1;
        dataList.get(event.getPosition()).setShare_count(shareCount);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final ConsultWantBuyReadEvent event) {
        // Consultation and want-to-buy reads are matched by question_id and add one to the check
        // count per event.
        if (dataList.get(event.getPosition()).getQuestion_id().equals(event.getQuestion_id())) {
            if (!dataList.get(event.getPosition()).isIs_read())
                dataList.get(event.getPosition()).setIs_read(true);
            dataList.get(event.getPosition()).setCheck_count(dataList.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final ConsultWantBuyAnswerEvent event) {
        // A first answer sets the answered flag and adds one to people_count. Later answer events
        // for the same item change nothing.
        if (dataList.get(event.getPosition()).getQuestion_id().equals(event.getQuestion_id())) {
            if (!dataList.get(event.getPosition()).isIs_answer()) {
                dataList.get(event.getPosition()).setIs_answer(true);
                dataList.get(event.getPosition()).setPeople_count(dataList.get(event.getPosition()).getPeople_count() + 1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final ConsultWantBuyCollectEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= dataList.size()
                || !event.getQuestion_id().equals(dataList.get(event.getPosition()).getQuestion_id())) return;
        // Collect flag and count for consultations, with the question_id matched after the range
        // check.
        dataList.get(event.getPosition()).setIs_collect(event.isCollect());
        int collectCount = dataList.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            collectCount += 1;
        } else {
            collectCount -= 1;
        }
        dataList.get(event.getPosition()).setCollect_count(collectCount);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final ConsultWantBuyShareEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= dataList.size()
                || !event.getQuestionID().equals(dataList.get(event.getPosition()).getQuestion_id())) return;
        // Share count for consultations rises by one per event.
        dataList.get(event.getPosition()).setIs_share(true);
        int shareCount = dataList.get(event.getPosition()).getShare_count() + 1;
        dataList.get(event.getPosition()).setShare_count(shareCount);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final CollegeRefreshEvent event) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final CollegeReadEvent event) {
        if (dataList.isEmpty()) return;

        // College reads are matched by college_id inside the list range, and every event adds one
        // to the check count.
        if ((event.getPosition() < dataList.size()) && (dataList.get(event.getPosition()).getCollege_id().equals(event.getCollege_id()))) {
            if (!dataList.get(event.getPosition()).isIs_read())
                dataList.get(event.getPosition()).setIs_read(true);
            dataList.get(event.getPosition()).setCheck_count(dataList.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final CollegeSupportEvent event) {
        if (dataList.isEmpty()) return;

        if (event.getPosition() == -1) return;
        if (StringUtils.isEmpty(event.getCollege_id())) return;
        if (event.getPosition() >= dataList.size()) return;
        // Mirrors the article support handler with college_id as the matching key.
        if (dataList.get(event.getPosition()).getCollege_id().equals(event.getCollege_id())) {
            dataList.get(event.getPosition()).setIs_support(event.isSupport());
            int supportCount = dataList.get(event.getPosition()).getSupport_count();
            if (event.isSupport()) {
                supportCount += 1;
            } else {
                supportCount -= 1;
            }
            dataList.get(event.getPosition()).setSupport_count(supportCount);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final CollegeCollectEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= dataList.size()
                || !event.getCollege_id().equals(dataList.get(event.getPosition()).getCollege_id())) return;
        // College collect changes the count by one in the event's direction after the range and
        // college_id checks.
        dataList.get(event.getPosition()).setIs_collect(event.isCollect());
        int collectCount = dataList.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            collectCount += 1;
        } else {
            collectCount -= 1;
        }
        dataList.get(event.getPosition()).setCollect_count(collectCount);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final CollegeShareEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= dataList.size()
                || !event.getCollegeID().equals(dataList.get(event.getPosition()).getCollege_id())) return;
        // College shares add one per event.
        dataList.get(event.getPosition()).setIs_share(true);
        int shareCount = dataList.get(event.getPosition()).getShare_count() + 1;
        dataList.get(event.getPosition()).setShare_count(shareCount);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final ResumeRefreshEvent event) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final ResumeReadEvent event) {
        // Resume reads are matched by resume_id. An empty list is skipped before the lookup.
        if (!dataList.isEmpty() && dataList.get(event.getPosition()).getResume_id().equals(event.getResume_id())) {
            if (!dataList.get(event.getPosition()).isIs_read())
                dataList.get(event.getPosition()).setIs_read(true);
            dataList.get(event.getPosition()).setCheck_count(dataList.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final ResumeDeliveryEvent event) {
        // A resume delivery counts once per item: the count rises only while is_delivery is still
        // false.
        if (event.getPosition() >= dataList.size()) return;

        if (dataList.get(event.getPosition()).getResume_id().equals(event.getResume_id())) {
            if (!dataList.get(event.getPosition()).isIs_delivery()) {
                dataList.get(event.getPosition()).setIs_delivery(true);
                dataList.get(event.getPosition()).setDelivery_count(dataList.get(event.getPosition()).getDelivery_count() + 1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final ResumeCollectEvent event) {
        if (event.getPosition() >= dataList.size()) return;

        // Resume collect moves the count by one in the event's direction when the resume_id
        // matches.
        if (dataList.get(event.getPosition()).getResume_id().equals(event.getResume_id())) {
            dataList.get(event.getPosition()).setIs_collect(event.isCollect());
            int collectCount = dataList.get(event.getPosition()).getCollect_count();
            if (event.isCollect()) {
                collectCount += 1;
            } else {
                collectCount -= 1;
            }
            dataList.get(event.getPosition()).setCollect_count(collectCount);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final ResumeShareEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= dataList.size()
                || !event.getResumeID().equals(dataList.get(event.getPosition()).getResume_id())) return;

        // Resume shares add one per event.
        dataList.get(event.getPosition()).setIs_share(true);
        int shareCount = dataList.get(event.getPosition()).getShare_count() + 1;
        dataList.get(event.getPosition()).setShare_count(shareCount);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final RecruitmentRefreshEvent event) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final RecruitmentReadEvent event) {
        // Recruitment reads are matched by recruitment_id, with the same once-only read flag and
        // per-event check count.
        if (!dataList.isEmpty() && dataList.get(event.getPosition()).getRecruitment_id().equals(event.getRecruitment_id())) {
            if (!dataList.get(event.getPosition()).isIs_read())
                dataList.get(event.getPosition()).setIs_read(true);
            dataList.get(event.getPosition()).setCheck_count(dataList.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final RecruitmentDeliveryEvent event) {
        if (event.getPosition() >= dataList.size()) return;
        if (dataList.get(event.getPosition()).getRecruitment_id().equals(event.getRecruitment_id())) {
            // A delivery to a recruitment post sets is_join and adds one to join_people_count,
            // only the first time.
            if (!dataList.get(event.getPosition()).isIs_join()) {
                dataList.get(event.getPosition()).setIs_join(true);
                dataList.get(event.getPosition()).setJoin_people_count(dataList.get(event.getPosition()).getJoin_people_count() + 1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final RecruitmentCollectEvent event) {
        if (event.getPosition() >= dataList.size()) return;
        if (dataList.get(event.getPosition()).getRecruitment_id().equals(event.getRecruitment_id())) {
            // Recruitment collect moves the count by one in the event's direction.
            dataList.get(event.getPosition()).setIs_collect(event.isCollect());
            int collectCount = dataList.get(event.getPosition()).getCollect_count();
            if (event.isCollect()) {
                collectCount += 1;
            } else {
                collectCount -= 1;
            }
            dataList.get(event.getPosition()).setCollect_count(collectCount);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final RecruitmentShareEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= dataList.size()
                || !event.getRecruitmentID().equals(dataList.get(event.getPosition()).getRecruitment_id())) return;

        // Recruitment shares add one per event.
        dataList.get(event.getPosition()).setIs_share(true);
        int shareCount = dataList.get(event.getPosition()).getShare_count() + 1;
        dataList.get(event.getPosition()).setShare_count(shareCount);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final VideoRefreshEvent event) {
        // A video refresh only calls refresh() on the view, which is also called at the end of
        // initViews; it does not call refreshData directly.
        recycle_view.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final VideoSupportEvent event) {
        if (dataList.isEmpty()) return;

        if (event.getPosition() == -1) return;
        if (StringUtils.isEmpty(event.getVideo_id())) return;
        if (event.getPosition() >= dataList.size()) return;
        // Matched by short_video_id after the guards used by the other support handlers.
        if (dataList.get(event.getPosition()).getShort_video_id().equals(event.getVideo_id())) {
            dataList.get(event.getPosition()).setIs_support(event.isSupport());
            int supportCount = dataList.get(event.getPosition()).getSupport_count();
            if (event.isSupport()) {
                supportCount += 1;
            } else {
                supportCount -= 1;
            }
            dataList.get(event.getPosition()).setSupport_count(supportCount);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final VideoCommentEvent event) {
        if (dataList.isEmpty()) return;

        if (event.getPosition() == -1) return;
        if (StringUtils.isEmpty(event.getVideoID())) return;
        if (event.getPosition() >= dataList.size()) return;
        if (dataList.get(event.getPosition()).getShort_video_id().equals(event.getVideoID())) {
            // The comment count is replaced with the event's absolute value rather than
            // incremented, so repeated events for the same video leave it unchanged.
            dataList.get(event.getPosition()).setDiscuss_count(event.getCommentCount());
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final VideoCollectEvent event) {
        if (dataList.isEmpty()) return;

        if (event.getPosition() == -1) return;
        if (StringUtils.isEmpty(event.getVideo_id())) return;
        if (event.getPosition() >= dataList.size()) return;
        // Video collect changes the count by one in the event's direction.
        if (dataList.get(event.getPosition()).getShort_video_id().equals(event.getVideo_id())) {
            dataList.get(event.getPosition()).setIs_collect(event.isCollect());
            int collectCount = dataList.get(event.getPosition()).getCollect_count();
            if (event.isCollect()) {
                collectCount += 1;
            } else {
                collectCount -= 1;
            }
            dataList.get(event.getPosition()).setCollect_count(collectCount);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final VideoShareEvent event) {
        if (dataList.isEmpty()) return;

        if (event.getPosition() == -1) return;
        if (StringUtils.isEmpty(event.getVideoID())) return;
        if (event.getPosition() >= dataList.size()) return;
        if (dataList.get(event.getPosition()).getShort_video_id().equals(event.getVideoID())) {
            // Video shares add one per event.
            dataList.get(event.getPosition()).setIs_share(true);
            int shareCount = dataList.get(event.getPosition()).getShare_count() + 1;
            dataList.get(event.getPosition()).setShare_count(shareCount);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final VideoCommentUnreadEvent event) {
        // The position is checked to be in range before get() is called.
        if (event.getPosition() < 0 || event.getPosition() >= dataList.size()) return;
        // Items that are null in the list are skipped before their id is read.
        if (dataList.get(event.getPosition()) == null) return;

        if (dataList.get(event.getPosition()).getShort_video_id().equals(event.getVideo_id())) {
            // Clears the unread-comment mark. The adapter is notified only when the flag actually
            // changes.
            if (dataList.get(event.getPosition()).isHave_unread()) {
                dataList.get(event.getPosition()).setHave_unread(false);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 创建Presenter
     */
    protected CartPresenter initPresenter() {
        // Every request in this screen casts mPresenter to CartPresenter, so the presenter created
        // here must stay of that type.
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * 成功后进行的操作
     */
    public void handleResponse(String tag, BaseResponse<Object> response) {
        // The base class sees every success first. The tag then chooses the handling; a tag not
        // listed is ignored, and SEARCH_TYPE does nothing.
        super.onDataSuccess(tag, response);
        Intent intent;
        switch (tag) {
            case "REFRESH":
                //刷新数据
                page = 2;
                recycle_view.refreshComplete();
                DiscoverySearchResponse discoverySearchResponse = (DiscoverySearchResponse) response.getData();
                // Clearing and refilling the same list object keeps the adapter and the event
                // handlers working on the current data.
                dataList.clear();
                dataList.addAll(discoverySearchResponse.getMulti_message_list());
                totalSize = discoverySearchResponse.getTotal_size();

                // Example: total_size 3 and 3 items in the first page switch load-more off at
                // once. With total_size 0 and an empty page, the list is also marked complete and
                // the empty view is shown.
                if (dataList.size() == totalSize) recycle_view.setNoMore(true);
                adapter.notifyDataSetChanged();

                if (dataList.isEmpty()) {
                    rl_no_data.setVisibility(View.VISIBLE);
                } else {
                    rl_no_data.setVisibility(View.GONE);
                }

                //点击监听处理
                adapter.setItemClickListener(new DiscoverySearchAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        // Without a user token every tap goes to the login route and nothing else
                        // happens.
                        if (!App.getInstance().hasUserToken()) {
                            Router.build("mv2025://login_verification").navigate(App.getInstance());
                            return;
                        }

                        // In normal mode a closed consultation posted by another user first asks
                        // HAVE_RED about a read package, after storing position. Any other
                        // consultation opens ConsultDetailActivity directly with request code 1001
                        // and "single" or "multi" from is_single.
                        if (dataList.get(index).getType().equals("consult")) {
                            if (StringUtils.isEmpty(fromSource)) {
                                if (dataList.get(index).isIs_close() && (!dataList.get(index).getUser_id().equals(App.getInstance().getSessionManager().getUserId()))) {
                                    position = index;
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("token", App.getInstance().getUserToken());
                                    map.put("question_id", dataList.get(index).getQuestion_id());
                                    ((CartPresenter) mPresenter).requestData(ConsultApi2.fetchHaveQuestionReadPackage(map), "HAVE_RED");
                                } else {
                                    Intent intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                                    intent.putExtra("question_id", dataList.get(index).getQuestion_id());
                                    intent.putExtra("position", index);
                                    String type = dataList.get(index).isIs_single() ? "single" : "multi";
                                    intent.putExtra("type", type);
                                    startActivityForResult(intent, 1001);
                                }
                            } else {
                                // In advert mode the item is posted as JSON with its type, and the
                                // screen finishes instead of opening the detail itself.
                                EventBus.getDefault().post(new AdvertLinkEvent("consult", JsonUtils.toJson(dataList.get(index))));
                                finish();
                            }
                        } else if (dataList.get(index).getType().equals("want_buy")) {
                            if (StringUtils.isEmpty(fromSource)) {
                                Intent intent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
                                intent.putExtra("question_id", dataList.get(index).getQuestion_id());
                                intent.putExtra("position", index);
                                String type = dataList.get(index).isIs_single() ? "single" : "multi";
                                intent.putExtra("type", type);
                                startActivityForResult(intent, 1001);
                            } else {
                                EventBus.getDefault().post(new AdvertLinkEvent("want_buy", JsonUtils.toJson(dataList.get(index))));
                                finish();
                            }
                        } else if (dataList.get(index).getType().equals("project")) {
                            // Cases always go through the HAVE_RED02 read-package check in normal
                            // mode; the stored position picks the case when the answer comes.
                            if (StringUtils.isEmpty(fromSource)) {
                                position = index;
                                Map<String, Object> map = new HashMap<>();
                                map.put("token", App.getInstance().getUserToken());
                                map.put("application_id", dataList.get(index).getApplication_id());
                                ((CartPresenter) mPresenter).requestData(ApplicationApi.haveProjectReadPackage(map), "HAVE_RED02");
                            } else {
                                EventBus.getDefault().post(new AdvertLinkEvent("project", JsonUtils.toJson(dataList.get(index))));
                                finish();
                            }
                        } else if (dataList.get(index).getType().equals("demand")) {
                            // Demands open the need_detail route with the application_id as
                            // need_id and the list position, so later events can find the item.
                            if (StringUtils.isEmpty(fromSource)) {
                                Bundle data = new Bundle();
                                data.putString("need_id", dataList.get(index).getApplication_id());
                                data.putInt("position", index);
                                Router.build("mv2025://need_detail").with(data).navigate(App.getInstance());
                            } else {
                                EventBus.getDefault().post(new AdvertLinkEvent("demand", JsonUtils.toJson(dataList.get(index))));
                                finish();
                            }
                        } else if (dataList.get(index).getType().equals("new_micro_article")) {
                            // Any playing list video is paused before an article is opened, in
                            // both modes.
                            com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
                            if (StringUtils.isEmpty(fromSource)) {
                                Bundle data = new Bundle();
                                data.putString("article_id", dataList.get(index).getFind_id());
                                data.putString("article_type_id", dataList.get(index).getArticle_type_id());
                                data.putInt("position", index);
                                Router.build("mv2025://article_detail").with(data).navigate(App.getInstance());
                            } else {
                                EventBus.getDefault().post(new AdvertLinkEvent("new_micro_article", JsonUtils.toJson(dataList.get(index))));
                                finish();
                            }
                        } else if (dataList.get(index).getType().equals("college")) {
                            if (StringUtils.isEmpty(fromSource)) {
                                Bundle data = new Bundle();
                                data.putString("college_id", dataList.get(index).getCollege_id());
                                data.putInt("position", index);
                                Router.build("mv2025://college_detail").with(data).navigate(App.getInstance());
                            } else {
                                EventBus.getDefault().post(new AdvertLinkEvent("college", JsonUtils.toJson(dataList.get(index))));
                                finish();
                            }
                        } else if (dataList.get(index).getType().equals("resume")) {
                            // Resumes open resume_detail in both modes; fromSource is not checked
                            // for this type.
                            Bundle data = new Bundle();
                            data.putString("resume_id", dataList.get(index).getResume_id());
                            data.putInt("position", index);
                            Router.build("mv2025://resume_detail").with(data).navigate(App.getInstance());
                        } else if (dataList.get(index).getType().equals("recruitment")) {
                            // Recruitment and short-video items follow the same two-mode pattern:
                            // a detail route with id and position, or an advert event and finish.
                            if (StringUtils.isEmpty(fromSource)) {
                                Bundle data = new Bundle();
                                data.putString("recruitment_id", dataList.get(index).getRecruitment_id());
                                data.putInt("position", index);
                                Router.build("mv2025://recruitment_detail").with(data).navigate(App.getInstance());
                            } else {
                                EventBus.getDefault().post(new AdvertLinkEvent("recruitment", JsonUtils.toJson(dataList.get(index))));
                                finish();
                            }
                        } else if (dataList.get(index).getType().equals("short_video")) {
                            if (StringUtils.isEmpty(fromSource)) {
                                Bundle data = new Bundle();
                                data.putString("video_id", dataList.get(index).getShort_video_id());
                                data.putInt("position", index);
                                Router.build("mv2025://video_detail").with(data).navigate(App.getInstance());
                            } else {
                                EventBus.getDefault().post(new AdvertLinkEvent("short_video", JsonUtils.toJson(dataList.get(index))));
                                finish();
                            }
                        }
                    }
                });

                //播放视频记录
                adapter.setPlayListener(new DiscoverySearchAdapter.PlayListener() {
                    @Override
                    public void onVideoPlay(int position) {
                        // Here position is the listener's parameter, which shadows the field. Only
                        // videos not yet recorded send a VIDEO_RECORD request, so replaying an
                        // already recorded video sends nothing.
                        if (!dataList.get(position).isIs_recorded()) {
                            // Queued because the VIDEO_RECORD response carries no id; each
                            // response belongs to the oldest request not yet answered.
                            recordIds.add(dataList.get(position).getShort_video_id());
                            //视频播放记录
                            Map<String, Object> map = new HashMap<>();
                            map.put("token", App.getInstance().getUserToken());
                            map.put("short_video_id", dataList.get(position).getShort_video_id());
                            ((CartPresenter) mPresenter).requestDataQuietly(VideoApi.recordVideo(map), "VIDEO_RECORD", "");
                        }
                    }
                });
                break;
            case "LOAD_MORE":
                //加载更多
                page += 1;
                recycle_view.loadMoreComplete();
                DiscoverySearchResponse loadMoreResponse = (DiscoverySearchResponse) response.getData();
                // The new page is appended after the existing items, so the indexes of earlier
                // items and pending positions stay the same.
                dataList.addAll(loadMoreResponse.getMulti_message_list());
                adapter.notifyDataSetChanged();

                // Example: total_size 25, 10 items after refresh, then 10 and 5 more bring the
                // size to 25, and load-more is switched off.
                if (dataList.size() == totalSize) recycle_view.setNoMore(true);
                break;
            case "HAVE_RED":
                //查询是否有已读红包
                ConsultCheckHaveReadResponse consultCheckHaveReadResponse = (ConsultCheckHaveReadResponse) response.getData();
                // When is_have is true, the consultation at position opens directly. Otherwise the
                // share data and reading cost are stored and the blurred backdrop and popup are
                // shown, with this screen as the picker listener.
                if (consultCheckHaveReadResponse.isIs_have()) {
                    intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                    intent.putExtra("question_id", dataList.get(position).getQuestion_id());
                    intent.putExtra("position", position);
                    String type = dataList.get(position).isIs_single() ? "single" : "multi";
                    intent.putExtra("type", type);
                    startActivityForResult(intent, 1001);
                } else {
                    shareKind = "consult";
                    shareTitle = consultCheckHaveReadResponse.getShare_title();
                    shareContent = consultCheckHaveReadResponse.getShare_content();
                    shareUrl = consultCheckHaveReadResponse.getShare_url();
                    shareImage = consultCheckHaveReadResponse.getShare_image();
                    readingCost = consultCheckHaveReadResponse.getReading_cost();
                    rl_blur.setVisibility(View.VISIBLE);
                    sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    sharePopup.setPikerListener(this);

                    // When is_pay is true, the bottom pay option is shown with the cost in its
                    // text, for example 20 gives "算了，支付20积分直接查看". Otherwise the option is hidden
                    // and the title says points are insufficient.
                    if (consultCheckHaveReadResponse.isIs_pay()) {
                        sharePopup.setBottomVisible(View.VISIBLE);
                        sharePopup.setCopyText("算了，支付" + consultCheckHaveReadResponse.getReading_cost() + "积分直接查看");
                        sharePopup.setTitle("分享并免费查看，我要分享到：");
                    } else {
                        sharePopup.setBottomVisible(View.GONE);
                        sharePopup.setTitle("积分不足，分享后可免费查看，我要分享到：");
                    }
                }
                break;
            case "HAVE_RED02":
                //查询是否有已读红包
                ConsultCheckHaveReadResponse consultCheckHaveReadResponse02 = (ConsultCheckHaveReadResponse) response.getData();
                // For cases is_pay alone decides: true opens case_detail for the item at position,
                // false shows the popup with no pay option and marks the share kind as "case".
                if (consultCheckHaveReadResponse02.isIs_pay()) {
                    Bundle data = new Bundle();
                    data.putString("case_id", dataList.get(position).getApplication_id());
                    data.putInt("position", position);
                    Router.build("mv2025://case_detail").with(data).navigate(App.getInstance());
                } else {
                    shareKind = "case";
                    shareTitle = consultCheckHaveReadResponse02.getShare_title();
                    shareContent = consultCheckHaveReadResponse02.getShare_content();
                    shareUrl = consultCheckHaveReadResponse02.getShare_url();
                    shareImage = consultCheckHaveReadResponse02.getShare_image();
                    rl_blur.setVisibility(View.VISIBLE);
                    sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    sharePopup.setPikerListener(this);
                    sharePopup.setBottomVisible(View.GONE);
                    sharePopup.setTitle("积分不足，分享后可免费查看，我要分享到：");
                }
                break;
            case "CONSULT_CHECK_PAY":
                //支付完，跳转详情
                intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                intent.putExtra("question_id", dataList.get(position).getQuestion_id());
                intent.putExtra("position", position);
                String type = dataList.get(position).isIs_single() ? "single" : "multi";
                intent.putExtra("type", type);
                startActivityForResult(intent, 1001);
                break;
            case "SEARCH_TYPE":

                break;
            case "VIDEO_RECORD":
                //记录 (found by id, as the list may have changed since the request)
                RecordableVideo.markRecorded(dataList, recordIds.remove(0));
                break;
            case "SHARE_SUCCESS":
                // The share report has succeeded, so the locked item now opens: consultations
                // through ConsultDetailActivity, cases through the case_detail route, both for the
                // item at position.
                if (shareKind.equals("consult")) {
                    intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                    intent.putExtra("question_id", dataList.get(position).getQuestion_id());
                    intent.putExtra("position", position);
                    String type1 = dataList.get(position).isIs_single() ? "single" : "multi";
                    intent.putExtra("type", type1);
                    startActivityForResult(intent, 1001);
                } else {
                    Bundle data = new Bundle();
                    data.putString("case_id", dataList.get(position).getApplication_id());
                    data.putInt("position", position);
                    Router.build("mv2025://case_detail").with(data).navigate(App.getInstance());
                }
                break;
        }
    }

    @Override
    public void onDataSuccess(String tag, Object data) {
        // The presenter's data is cast unchecked to BaseResponse<Object>, so every success it
        // delivers to this screen must have that shape.
        handleResponse(tag, (BaseResponse<Object>) data);
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        // The base class handles the failure first. A failed VIDEO_RECORD drops the head of
        // recordIds so later responses still match their requests. Failed page loads only stop the
        // header or footer; the list and page number stay as they were. Other tags need no extra
        // cleanup.
        super.onDataFailed(tag, msg, code);
        if (tag.equals("VIDEO_RECORD")) {
            recordIds.remove(0);
        } else if (tag.equals("REFRESH")) {
            recycle_view.refreshComplete();
        } else if (tag.equals("LOAD_MORE")) {
            recycle_view.loadMoreComplete();
        }
    }

    /* ----------------- 分享弹窗 ----------------- */
    @Override
    public void pickValue(String val) {
        // Maps the popup's value to the ShareSDK platform name and starts the share; a value not
        // listed is ignored.
        switch (val) {
            case "WeChat":
                //调起微信
                share(Wechat.NAME);
                break;
            case "Moments":
                //调起朋友圈
                share(WechatMoments.NAME);
                break;
            case "QQ":
                //QQ好友
                share(QQ.NAME);
                break;
            case "Zone":
                //QQ空间
                share(QZone.NAME);
                break;
            case "Sina":
                //微博
                share(SinaWeibo.NAME);
                break;
            case "Ding":
                //钉钉
                share(Dingding.NAME);
                break;
        }
    }

    @Override
    public void copyLink() {
        // Asks the user to confirm paying readingCost points. Only the RIGHT button sends
        // submitBuyReadPackage for the question at position, and its success arrives as
        // CONSULT_CHECK_PAY and opens the detail; any other button does nothing.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
            @Override
            public void callback(DialogButton button) {
                switch (button) {
                    case RIGHT: {
                        // 直接购买
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", App.getInstance().getUserToken());
                        map.put("question_id", dataList.get(position).getQuestion_id());
                        ((CartPresenter) mPresenter).requestDataQuietly(ConsultApi2.submitBuyReadPackage(map), "CONSULT_CHECK_PAY", "");
                        break;
                    }
                    default:
                }
            }
        });
        // Example: readingCost 20 gives "确认支付20积分查看？". The dialog cannot be cancelled, so only its
        // buttons close it.
        confirmDialog.setConfirmTitle("确认支付" + readingCost + "积分查看？");
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    @Override
    protected BasePresenter createPresenter() {
        // The base activity asks for the presenter here, and it gets the same CartPresenter that
        // initPresenter stores in mPresenter.
        return initPresenter();
    }
}
