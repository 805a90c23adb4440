/*
 * Shows a paged list of one person's topics, chosen by the topic type and people id passed in the
 * fragment arguments. Requests go through CartPresenter with string tags, and every reply comes
 * back through onDataSuccess into handleResponse, which switches on that tag. Tapping an item
 * opens its detail screen directly or, for closed consults and for projects, first asks the server
 * whether it may be read; if not, a share popup appears, and a finished share or point payment is
 * reported before the detail screen opens. The position field links the tap to those later
 * replies. EventBus events from detail screens patch flags and counts on the matching row, or
 * reload the list; registration happens in createView and ends in onDestroy.
 */
package com.mv2025.www.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.mv2025.www.api.MainApi;
import com.mv2025.www.api.SocialApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CaseNeedContactEvent;
import com.mv2025.www.model.CaseNeedReadEvent;
import com.mv2025.www.model.CaseNeedRefreshEvent;
import com.mv2025.www.model.ConsultCheckHaveReadResponse;
import com.mv2025.www.model.ConsultWantBuyAnswerEvent;
import com.mv2025.www.model.ConsultWantBuyReadEvent;
import com.mv2025.www.model.DiscoverySearchBean;
import com.mv2025.www.model.NeedProvidePlanEvent;
import com.mv2025.www.model.QuestionAnswerEvent;
import com.mv2025.www.model.TopicListResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.activity.ConsultDetailActivity;
import com.mv2025.www.ui.activity.HisRootActivity;
import com.mv2025.www.ui.activity.WantBuyDetailActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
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
 * Implementing SharePikerListener routes the popup's channel picks to pickValue and its copy-link
 * button to copyLink.
 */
public class TopicFragment extends BaseFragment implements SharePopupWindow.SharePikerListener {
    /**
     * Index into topics of the item whose read check or share is in progress. The HAVE_RED,
     * HAVE_RED02, CONSULT_CHECK_PAY, CHECK_SHARE_SUCCESS and SHARE_SUCCESS responses all read this
     * index, so it must be set before those requests go out.
     */
    private int position;

    //分享
    private String shareTitle, shareContent, shareUrl, shareImage, shareType;
    /**
     * Built once in createView and reused by both the consult read check (HAVE_RED) and the case
     * read check (HAVE_RED02).
     */
    private SharePopupWindow sharePopup;

    /**
     * Read from the "topic_type" argument and sent as "type" on every list request.
     */
    private String topicType;

    /**
     * Next page number for load-more: REFRESH sets it to 2 because page 1 was just loaded, and
     * each LOAD_MORE reply adds one.
     */
    private int page;
    /**
     * Server total from the last REFRESH; load-more is marked finished only when the list size
     * equals it exactly.
     */
    private int totalSize;
    private String peopleId;
    /**
     * The adapter is built on this same list instance, so changing it and calling
     * notifyDataSetChanged redraws the rows.
     */
    private List<DiscoverySearchBean> topics = new ArrayList<>();
    /**
     * Point cost from the last HAVE_RED reply, shown in copyLink's payment prompt.
     */
    private int readingCost;
    private View rootView;
    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    private Unbinder unbinder;
    private DiscoverySearchAdapter adapter;

    //刷新数据
    private void requestRefresh() {
        // Page 1 is always requested here, and the REFRESH handler replaces the whole list with
        // the reply.
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("type", topicType);
        params.put("people_id", peopleId);
        params.put("page", "1");
        ((CartPresenter) presenter).requestDataQuietly(SocialApi.peopleThemeList(params), "REFRESH", "");
    }

    //加载更多
    private void requestLoadMore() {
        // page is sent as its string form, so right after a refresh this sends "2".
        Map params = new HashMap();
        params.put("token", App.getInstance().getUserToken());
        params.put("people_id", peopleId);
        params.put("type", topicType);
        params.put("page", page + "");
        ((CartPresenter) presenter).requestDataQuietly(SocialApi.peopleThemeList(params), "LOAD_MORE", "");
    }

    private void reportShareSuccess() {
        // Only the token is sent, with no item id; the SHARE_SUCCESS02 tag has no case in
        // handleResponse.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        ((CartPresenter) presenter).requestDataQuietly(MainApi.shareToGetScore(map), "SHARE_SUCCESS02", "");
    }

    private void reportCheckShare() {
        // Reports a share made to unlock the consult at position; the CHECK_SHARE_SUCCESS reply
        // opens that consult.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("question_id", topics.get(position).getQuestion_id());
        ((CartPresenter) presenter).requestDataQuietly(ConsultApi2.submitShareQuestion(map), "CHECK_SHARE_SUCCESS", "");
    }

    private void reportShare(String shareChannel) {
        // Records a case share with the channel code from the share callback; the SHARE_SUCCESS
        // reply then opens the case at position.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("event_id", topics.get(position).getApplication_id());
        map.put("type", "find");
        map.put("event_type", "project");
        map.put("share_type", shareChannel);
        ((CartPresenter) presenter).requestDataQuietly(MainApi.shareToGetScore(map), "SHARE_SUCCESS", "");
    }

    //显示分享菜单
    private void showShareMenu(String qq) {
        // The argument is a share SDK platform name; when non-null the share goes straight to that
        // platform.
        OnekeyShare oks = new OnekeyShare();
        if (qq != null) {
            oks.setPlatform(qq);
        }

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onCancel(Platform platform, int i) {
                TipsToast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                TipsToast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                // shareType was set when the popup opened, so a completed share is reported
                // through the flow that opened it.
                if (shareType.equals("want_buy")) {
                    reportShareSuccess();
                } else if (shareType.equals("check")) {
                    reportCheckShare();
                } else if (shareType.equals("case")) {
                    // The SDK platform name is mapped to the server's channel code, e.g.
                    // "WechatMoments" becomes "moments" and "QZone" becomes "zone".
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
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                TipsToast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }
        });

        // Fills the share fields that each platform needs from the values saved off the last
        // read-check reply.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                //微信好友
                if ("Wechat".equals(platform.getName())) {
                    // WeChat, Moments and DingTalk all share the same web-page card: title, text,
                    // image and link.
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle(shareTitle);
                    shareParams.setText(shareContent);
                    shareParams.setImageUrl(shareImage);
                    shareParams.setUrl(shareUrl);
                }
                //微信朋友圈
                if ("WechatMoments".equals(platform.getName())) {
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle(shareTitle);
                    shareParams.setText(shareContent);
                    shareParams.setImageUrl(shareImage);
                    shareParams.setUrl(shareUrl);
                }
                //QQ空间
                if ("QZone".equals(platform.getName())) {
                    // QQ and QZone carry the link as the title's hyperlink rather than as a page
                    // URL.
                    shareParams.setTitle(shareTitle);
                    shareParams.setTitleUrl(shareUrl); // 标题的超链接
                    shareParams.setText(shareContent);
                    shareParams.setImagePath(shareImage);
                    shareParams.setSite("DemoSite");
                    shareParams.setSiteUrl("www.demosite.example");
                }
                //QQ
                if ("QQ".equals(platform.getName())) {
                    shareParams.setTitle(shareTitle);
                    shareParams.setTitleUrl(shareUrl); // 标题的超链接
                    shareParams.setText(shareContent);
                    shareParams.setImageUrl(shareImage);
                }
                //新浪微博
                if ("SinaWeibo".equals(platform.getName())) {
                    // Without the Weibo client installed only the link is set; with it, the link
                    // is appended directly after the text with no separator.
                    if (!platform.isClientValid()) {
                        shareParams.setUrl(shareUrl);
                    } else {
                        shareParams.setText(shareContent + shareUrl);
                        shareParams.setImageUrl(shareImage);
                    }
                }
                //钉钉
                if ("Dingding".equals(platform.getName())) {
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle(shareTitle);
                    shareParams.setText(shareContent);
                    shareParams.setImageUrl(shareImage);
                    shareParams.setUrl(shareUrl);
                }

            }
        });
        oks.show(activity);
    }

    /**
     * 处理案例改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedContactEvent event) {
        // The event carries the list index handed to the detail screen, so it is bounds-checked
        // and its project id compared, in case the list was reloaded since. The is_contact guard
        // counts a contact only once per item.
        if (event.getPosition() < topics.size() && event.getProject_id().equals(topics.get(event.getPosition()).getApplication_id()) && topics.get(event.getPosition()).isIs_contact() == false) {
            topics.get(event.getPosition()).setIs_contact(true);
            topics.get(event.getPosition()).setContact_count(topics.get(event.getPosition()).getContact_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理案例改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedReadEvent event) {
        // Unlike contact, the view count rises on every read event, even for an item already
        // marked read.
        if (event.getPosition() < topics.size() && event.getProject_id().equals(topics.get(event.getPosition()).getApplication_id())) {
            if (topics.get(event.getPosition()).isIs_read() == false) {
                topics.get(event.getPosition()).setIs_read(true);
            }
            topics.get(event.getPosition()).setCheck_count(topics.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedRefreshEvent event) {
        // Reloads page 1, replacing every row, since the change cannot be patched into one row.
        requestRefresh();
    }

    /**
     * 处理咨询/求购回答
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyAnswerEvent event) {
        // The people count grows only on the first answer, guarded by is_answer.
        if (event.getPosition() < topics.size() && event.getQuestion_id().equals(topics.get(event.getPosition()).getQuestion_id()) && topics.get(event.getPosition()).isIs_answer() == false) {
            topics.get(event.getPosition()).setIs_answer(true);
            topics.get(event.getPosition()).setPeople_count(topics.get(event.getPosition()).getPeople_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理咨询/求购阅读
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyReadEvent event) {
        // Same pattern as the case read event: mark read once, but count each view.
        if (event.getPosition() < topics.size() && event.getQuestion_id().equals(topics.get(event.getPosition()).getQuestion_id())) {
            if (topics.get(event.getPosition()).isIs_read() == false) {
                topics.get(event.getPosition()).setIs_read(true);
            }
            topics.get(event.getPosition()).setCheck_count(topics.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理方案改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NeedProvidePlanEvent event) {
        // The provide count grows only the first time, guarded by is_provide.
        if (event.getPosition() < topics.size() && event.getProject_id().equals(topics.get(event.getPosition()).getApplication_id()) && topics.get(event.getPosition()).isIs_provide() == false) {
            topics.get(event.getPosition()).setIs_provide(true);
            topics.get(event.getPosition()).setProvide_count(topics.get(event.getPosition()).getProvide_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(QuestionAnswerEvent event) {
        // A question answer reloads the list from page 1.
        requestRefresh();
    }

    @Override
    protected View createView() {
        // EventBus throws when an object registers twice, so the check allows createView to run
        // more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rootView = LayoutInflater.from(activity).inflate(R.layout.topic_fragment, null, false);
        unbinder = ButterKnife.bind(this, rootView);
        recycle_view.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recycle_view.setRefreshProgressStyle(22);
        recycle_view.setLoadingMoreProgressStyle(7);
        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        // Pull-to-refresh is off, so the list reloads only through the initial request and the
        // refresh events above.
        recycle_view.setPullRefreshEnabled(false);
        recycle_view.setLoadingMoreEnabled(true);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        // An empty hint leaves nothing visible once the end is reached.
        recycle_view.getDefaultFootView().setNoMoreHint("");
        recycle_view.addItemDecoration(new ShortGrayLineItemDivider(activity));
        recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestRefresh();
            }

            @Override
            public void onLoadMore() {
                requestLoadMore();
            }
        });
        recycle_view.addItemDecoration(new ShortGrayLineItemDivider(activity));

        requestRefresh();
        // The adapter shares the topics list, so later changes to it only need
        // notifyDataSetChanged.
        adapter = new DiscoverySearchAdapter(activity, topics);
        recycle_view.setAdapter(adapter);
        adapter.setItemClickListener(new DiscoverySearchAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int p) {
                // Routing depends on the item's type string: consult, want_buy, project or demand.
                if (topics.get(p).getType().equals("consult")) {
                    // An open consult, or one the current user owns, opens at once; a closed
                    // consult by someone else must first be checked for read access.
                    if (!topics.get(p).isIs_close() || topics.get(p).getUser_id().equals(App.getInstance().getSessionManager().getUserId())) {
                        Bundle b = new Bundle();
                        b.putString("question_id", topics.get(p).getQuestion_id());
                        b.putInt("position", p);
                        b.putString("type", topics.get(p).isIs_single() ? "single" : "multi");
                        Router.build("mv2025://consult_detail").with(b).navigate(App.getInstance());
                    } else {
                        // position is saved before the request because the HAVE_RED reply and any
                        // share or payment after it read the item from it.
                        position = p;
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", App.getInstance().getUserToken());
                        map.put("question_id", topics.get(p).getQuestion_id());
                        ((CartPresenter) presenter).requestData(ConsultApi2.fetchHaveQuestionReadPackage(map), "HAVE_RED");
                    }
                } else if (topics.get(p).getType().equals("want_buy")) {
                    // The position is passed along so the detail screen's events can find this row
                    // again.
                    Intent intent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
                    intent.putExtra("question_id", topics.get(p).getQuestion_id());
                    intent.putExtra("position", p);
                    intent.putExtra("type", topics.get(p).isIs_single() ? "single" : "multi");
                    startActivity(intent);
                } else if (topics.get(p).getType().equals("project")) {
                    // Projects always go through the HAVE_RED02 read check before the case detail
                    // opens.
                    position = p;
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", App.getInstance().getUserToken());
                    map.put("application_id", topics.get(p).getApplication_id());
                    ((CartPresenter) presenter).requestData(ApplicationApi.haveProjectReadPackage(map), "HAVE_RED02");
                } else if (topics.get(p).getType().equals("demand")) {
                    // Demands open directly, keyed by the item's application id.
                    Bundle b = new Bundle();
                    b.putString("need_id", topics.get(p).getApplication_id());
                    b.putInt("position", p);
                    Router.build("mv2025://need_detail").with(b).navigate(App.getInstance());
                }
            }
        });

        //初始化分享弹窗
        LayoutInflater factory = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // The share popup is created once here and shown later by the read-check replies.
        LinearLayout popView = (LinearLayout) factory.inflate(R.layout.popwindow_check_share, null);
        sharePopup = new SharePopupWindow(activity, popView);
        sharePopup.setAnimationStyle(R.style.BottomPopupAnimation);
        // Dismissing the popup removes the blur that the read-check handlers add to
        // HisRootActivity.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (activity instanceof HisRootActivity) {
                    ((HisRootActivity) activity).hideBlur();
                }
            }
        });
        return rootView;
    }

    public CartPresenter newPresenter() {
        // The presenter field is assigned here too, which keeps every (CartPresenter) cast in this
        // class valid.
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, topicType and peopleId stay null and are sent as null in the list
        // requests.
        Bundle bundle = getArguments();
        if (bundle != null) {
            topicType = bundle.getString("topic_type");
            peopleId = bundle.getString("people_id");
        }
    }

    @Override
    public void onDataSuccess(String requestTag, Object res) {
        // Every successful reply goes to handleResponse, cast unchecked to BaseResponse.
        handleResponse(requestTag, (BaseResponse<Object>) res);
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        // Only load-more needs its footer spinner stopped on failure; other failures get just the
        // base handling.
        super.onDataFailed(tag, msg, code);
        switch (tag) {
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                break;
        }
    }

    public void handleResponse(String requestTag, BaseResponse<Object> res) {
        // The base class handles the reply first, then this switch runs the tag-specific step.
        super.onDataSuccess(requestTag, res);
        Bundle b;
        switch (requestTag) {
            case "REFRESH":
                TopicListResponse response = (TopicListResponse) res.getData();
                // After a refresh page is 2, so the first load-more asks for page 2 and then moves
                // page to 3.
                page = 2;
                totalSize = response.getTotal_size();
                topics.clear();
                topics.addAll(response.getHis_theme());
                adapter.notifyDataSetChanged();
                // No-more is set afresh for page 1, only on an exact match. If the server's total
                // disagrees with the returned items, loading more stays enabled.
                recycle_view.setNoMore(topics.size() == totalSize);
                break;
            case "LOAD_MORE":
                TopicListResponse more_response = (TopicListResponse) res.getData();
                // The footer spinner stops before the new rows are appended.
                recycle_view.loadMoreComplete();
                page++;
                topics.addAll(more_response.getHis_theme());
                adapter.notifyDataSetChanged();
                // Load-more ends only on an exact match, e.g. a total of 25 stops it once the 25th
                // item is added.
                if (topics.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
            case "HAVE_RED":
                ConsultCheckHaveReadResponse r = (ConsultCheckHaveReadResponse) res.getData();
                // is_have means the user may already read this consult, so it opens with request
                // code 1001.
                if (r.isIs_have()) {
                    Intent intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                    intent.putExtra("question_id", topics.get(position).getQuestion_id());
                    intent.putExtra("position", position);
                    intent.putExtra("type", topics.get(position).isIs_single() ? "single" : "multi");
                    startActivityForResult(intent, 1001);
                } else {
                    // Without access, the share details and point cost are saved for the share
                    // callbacks and copyLink.
                    shareTitle = r.getShare_title();
                    shareContent = r.getShare_content();
                    shareUrl = r.getShare_url();
                    shareImage = r.getShare_image();
                    readingCost = r.getReading_cost();
                    if (activity instanceof HisRootActivity) {
                        ((HisRootActivity) activity).showBlur();
                    }
                    // "check" tells the share callback to report through reportCheckShare, and
                    // lets copyLink offer payment.
                    shareType = "check";
                    // 0 equals View.VISIBLE, so the bottom pay option is shown unless the is_pay
                    // branch below hides it.
                    sharePopup.setBottomVisible(0);
                    sharePopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    // The listener is attached after showing; the popup only calls it once the
                    // user picks something.
                    sharePopup.setPikerListener(this);
                    // With is_pay true the popup offers paying the cost in points; otherwise the
                    // pay option is hidden and sharing is the only way in.
                    if (r.isIs_pay()) {
                        sharePopup.setBottomVisible(0);
                        sharePopup.setCopyText("算了，支付" + r.getReading_cost() + "积分直接查看");
                        sharePopup.setTitle("分享并免费查看，我要分享到：");
                    } else {
                        sharePopup.setBottomVisible(View.GONE);
                        sharePopup.setTitle("积分不足，分享后可免费查看，我要分享到：");
                    }
                }
                break;
            case "CONSULT_CHECK_PAY":
            // Paying and sharing both unlock the consult, so either reply opens the detail at
            // position the same way.
            case "CHECK_SHARE_SUCCESS":
                Intent intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                intent.putExtra("question_id", topics.get(position).getQuestion_id());
                intent.putExtra("position", position);
                intent.putExtra("type", topics.get(position).isIs_single() ? "single" : "multi");
                startActivityForResult(intent, 1001);
                break;
            case "HAVE_RED02":
                ConsultCheckHaveReadResponse r2 = (ConsultCheckHaveReadResponse) res.getData();
                // For cases is_pay true opens the detail at once; otherwise a share is required
                // and the pay option stays hidden.
                if (r2.isIs_pay()) {
                    b = new Bundle();
                    b.putString("case_id", topics.get(position).getApplication_id());
                    b.putInt("position", position);
                    Router.build("mv2025://case_detail").with(b).navigate(App.getInstance());
                } else {
                    // "case" makes the share callback record the share with its channel code
                    // through reportShare.
                    shareType = "case";
                    shareTitle = r2.getShare_title();
                    shareContent = r2.getShare_content();
                    shareUrl = r2.getShare_url();
                    shareImage = r2.getShare_image();
                    if (activity instanceof HisRootActivity) {
                        ((HisRootActivity) activity).showBlur();
                    }
                    sharePopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    sharePopup.setPikerListener(this);
                    sharePopup.setBottomVisible(View.GONE);
                    sharePopup.setTitle("积分不足，分享后可免费查看，我要分享到：");
                }
                break;
            case "SHARE_SUCCESS":
                // Once the case share is recorded, the case at position opens.
                b = new Bundle();
                b.putString("case_id", topics.get(position).getApplication_id());
                b.putInt("position", position);
                Router.build("mv2025://case_detail").with(b).navigate(App.getInstance());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in createView, so events stop reaching a
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void pickValue(String channel) {
        // Maps the popup's channel keys to share SDK platform names; unknown keys do nothing.
        switch (channel) {
            case "WeChat":
                showShareMenu(Wechat.NAME);
                break;
            case "Moments":
                showShareMenu(WechatMoments.NAME);
                break;
            case "QQ":
                showShareMenu(QQ.NAME);
                break;
            case "Zone":
                showShareMenu(QZone.NAME);
                break;
            case "Sina":
                showShareMenu(SinaWeibo.NAME);
                break;
            case "Ding":
                showShareMenu(Dingding.NAME);
                break;
            default:
                break;
        }
    }

    @Override
    public void copyLink() {
        // Only the consult read check offers paying with points; in the case flow the button is
        // hidden and this does nothing.
        if (shareType.equals("check")) {
            final ConfirmDialog dialog = new ConfirmDialog(activity, new DialogCallback() {
                @Override
                public void callback(DialogButton button) {
                    switch (button) {
                        // Only the right button sends the payment; any other choice closes the
                        // dialog without a request.
                        case RIGHT:
                            Map<String, Object> map = new HashMap<>();
                            map.put("token", App.getInstance().getUserToken());
                            map.put("question_id", topics.get(position).getQuestion_id());
                            ((CartPresenter) presenter).requestDataQuietly(ConsultApi2.submitBuyReadPackage(map), "CONSULT_CHECK_PAY", "");
                            break;
                    }
                }
            });
            // readingCost comes from the last HAVE_RED reply, so the prompt shows that consult's
            // price.
            dialog.setConfirmTitle("确认支付" + readingCost + "积分查看？");
            // The prompt cannot be dismissed by back or an outside tap, so the user must press a
            // button.
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
