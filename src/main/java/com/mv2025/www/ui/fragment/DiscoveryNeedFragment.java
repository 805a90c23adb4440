/*
 * Shows a paged, pull-to-refresh list of demand items fetched from the server through a
 * CartPresenter, with a header that holds a scrolling broadcast and a category filter popup. On
 * creation the first page comes from a local cache when one exists; otherwise a refresh is
 * fetched. Every server reply comes back as a tag string ("REFRESH", "LOAD_MORE", "HAVE_RED",
 * "SHARE_SUCCESS") and is dispatched in handleResponse. EventBus events from other screens patch
 * counters on items in the shared caseNeeds list, matched by position and id. Tapping a project
 * item checks read access first; if the user hasn't paid, a share popup opens, and a completed
 * share is reported to the server before the detail screen opens.
 */
package com.mv2025.www.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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

import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.CaseNeedAdapter;
import com.mv2025.www.adapter.TopicFilterAdapter;
import com.mv2025.www.adapter.TopicOrderAdapter;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CaseNeedBean;
import com.mv2025.www.model.CaseNeedCollectEvent;
import com.mv2025.www.model.CaseNeedContactEvent;
import com.mv2025.www.model.CaseNeedListResponse;
import com.mv2025.www.model.CaseNeedReadEvent;
import com.mv2025.www.model.CaseNeedRefreshEvent;
import com.mv2025.www.model.CaseNeedShareEvent;
import com.mv2025.www.model.ConsultCheckHaveReadResponse;
import com.mv2025.www.model.NeedProvidePlanEvent;
import com.mv2025.www.model.TopicFilterItemBean;
import com.mv2025.www.model.TopicOrderItemBean;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.utils.CacheManager;
import com.mv2025.www.utils.DividerItemDecoration;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.CommonPopupWindow;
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
 * Serves as the content callback for its CommonPopupWindow popups through getChildView, and as the
 * receiver of share choices through pickValue.
 */
public class DiscoveryNeedFragment extends BaseFragment implements CommonPopupWindow.ViewInterface, SharePopupWindow.SharePikerListener {
    @BindView(R.id.container)
    RelativeLayout container;
    private View rootView;
    private Unbinder unbinder;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    //需求列表
    private List<CaseNeedBean> caseNeeds;
    /**
     * A new adapter is built and set on every bind of the first page, so the event handlers always
     * notify the one currently attached.
     */
    private CaseNeedAdapter caseAdapter;
    /**
     * Filter and sort ids sent as industry_label_id and order_id on every list request; they stay
     * null until the user picks one in a popup.
     */
    private String typeId, orderId;
    /**
     * Category options taken from the response's type_list; their select flags mark which one
     * matches typeId.
     */
    private List<TopicFilterItemBean> filterItems;
    /**
     * Sort options for the order popup; that popup's button is hidden in createView.
     */
    private List<TopicOrderItemBean> orderItems;
    private String orderContent;
    //顶部广播
    private List<String> countList;
    private SimpleMarqueeView<String> marqueeView;
    private LinearLayout broadcastLayout;
    private TextView filterView, orderView;
    private CommonPopupWindow filterPopup, orderPopup;
    /**
     * Index of the project item whose read-access check is in flight; handleResponse reads it when
     * the reply arrives to build the detail bundle.
     */
    private int clickedPosition;
    //分享
    private SharePopupWindow sharePopup;
    /**
     * Window whose alpha setWindowAlpha last changed.
     */
    private Window window;
    /**
     * Share texts copied from the "HAVE_RED" reply and read later by the share customization
     * callback.
     */
    private String shareTitle, shareContent, shareUrl, shareImage;
    /**
     * pageIndex is the next page number to request and becomes 2 once page 1 is bound; totalSize
     * is the server's item count, used to turn load-more off.
     */
    int pageIndex, totalSize;

    /**
     * A position outside the list or at another item is ignored. The collect count moves by
     * exactly one per event in the direction of the new state. Repeated events with the same state
     * keep changing the count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedCollectEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= caseNeeds.size()
                || !event.getProject_id().equals(caseNeeds.get(event.getPosition()).getApplication_id())) return;
        caseNeeds.get(event.getPosition()).setIs_collect(event.isCollect());
        // Example: an item with 5 collects receiving a collect=true event ends at 6, and a
        // collect=false event would take it to 4.
        int collect_count = caseNeeds.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            collect_count++;
        } else {
            collect_count--;
        }
        caseNeeds.get(event.getPosition()).setCollect_count(collect_count);
        caseAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedContactEvent event) {
        // A contact is counted once per item: after is_contact is set, further matching events
        // change nothing.
        if (caseNeeds.get(event.getPosition()).getApplication_id().equals(event.getProject_id())) {
            if (!caseNeeds.get(event.getPosition()).isIs_contact()) {
                caseNeeds.get(event.getPosition()).setIs_contact(true);
                caseNeeds.get(event.getPosition()).setContact_count(caseNeeds.get(event.getPosition()).getContact_count() + 1);
                caseAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedReadEvent event) {
        // The read flag is set only once, but check_count still grows by one on every matching
        // event, even for an item already read.
        if (caseNeeds.get(event.getPosition()).getApplication_id().equals(event.getProject_id())) {
            if (!caseNeeds.get(event.getPosition()).isIs_read()) {
                caseNeeds.get(event.getPosition()).setIs_read(true);
            }
            caseNeeds.get(event.getPosition()).setCheck_count(caseNeeds.get(event.getPosition()).getCheck_count() + 1);
            caseAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedRefreshEvent event) {
        // refresh() shows the pull header and fires the loading listener's onRefresh, which leads
        // to requestRefresh and a reload of page 1.
        recyclerview.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedShareEvent event) {
        // A position outside the list or at another item is ignored.
        if (event.getPosition() < 0 || event.getPosition() >= caseNeeds.size()
                || !event.getProjectID().equals(caseNeeds.get(event.getPosition()).getApplication_id())) return;
        // Unlike contact and provide, the share count grows on every matching event, whether or
        // not is_share was already true.
        caseNeeds.get(event.getPosition()).setIs_share(true);
        int shareCount = caseNeeds.get(event.getPosition()).getShare_count() + 1;
        caseNeeds.get(event.getPosition()).setShare_count(shareCount);
        caseAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NeedProvidePlanEvent event) {
        // A plan is counted once per item: the count grows only on the first event that sets
        // is_provide.
        if (caseNeeds.get(event.getPosition()).getApplication_id().equals(event.getProject_id())) {
            if (!caseNeeds.get(event.getPosition()).isIs_provide()) {
                caseNeeds.get(event.getPosition()).setIs_provide(true);
                caseNeeds.get(event.getPosition()).setProvide_count(caseNeeds.get(event.getPosition()).getProvide_count() + 1);
                caseAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unbinds the views and unregisters from EventBus, which was registered in createView, so
        // no more events reach this fragment.
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Called with 0.5 when the share popup opens and with 1.0 from the popup's dismiss listener,
     * dimming the screen behind it.
     */
    public void setWindowAlpha(float alpha) {
        // This dims the parent activity's window when there is one, otherwise this fragment's own
        // activity window.
        Activity host = activity.getParent() != null ? activity.getParent() : activity;
        window = host.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }

    /**
     * Builds a one-key share for the given platform name; pickValue always passes a ShareSDK
     * platform name, so setPlatform is always reached from there.
     */
    private void shareToPlatform(String platformName) {
        OnekeyShare oks = new OnekeyShare();
        if (platformName != null) {
            oks.setPlatform(platformName);
        }
        // A completed share triggers requestShareSuccess, whose "SHARE_SUCCESS" reply opens the
        // case detail. Errors and cancels only show a toast and open nothing.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                requestShareSuccess();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                TipsToast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                TipsToast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        // Fills in the share parameters per platform, matching the platform's name against fixed
        // strings. A platform whose name matches none of the branches gets no parameters here.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                // 如果分享是微信 以网页形式分享
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                    paramsToShare.setUrl(shareUrl);
                }

                // 如果分享是朋友圈 以网页形式分享
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                    paramsToShare.setUrl(shareUrl);
                }
                // QQ and QZone link the title to shareUrl instead of setting a page URL.
                if ("QZone".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImagePath(shareImage);
                    paramsToShare.setSite("DemoApp");
                    paramsToShare.setSiteUrl("www.demoapp.example");
                }
                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                }
                // When the Weibo client isn't installed, the content and link are joined into the
                // URL. When it is installed, they are joined into the text and the image is added.
                if ("SinaWeibo".equals(platform.getName())) {
                    if (!platform.isClientValid()) {
                        paramsToShare.setUrl(shareContent + shareUrl);
                    } else {
                        paramsToShare.setText(shareContent + shareUrl);
                        paramsToShare.setImageUrl(shareImage);
                    }
                }
                // 如果分享是钉钉 以网页形式分享
                if ("Dingding".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                    paramsToShare.setUrl(shareUrl);
                }
            }
        });
        oks.show(activity);
    }

    @Override
    public void pickValue(String value) {
        // Maps the picker's labels to ShareSDK platform names. Example: "Moments" becomes
        // WechatMoments.NAME. Any other label returns without sharing.
        String shareType = "";
        switch (value) {
            case "WeChat":
                shareType = Wechat.NAME;
                break;
            case "Moments":
                shareType = WechatMoments.NAME;
                break;
            case "QQ":
                shareType = QQ.NAME;
                break;
            case "Zone":
                shareType = QZone.NAME;
                break;
            case "Sina":
                shareType = SinaWeibo.NAME;
                break;
            case "Ding":
                shareType = Dingding.NAME;
                break;
            default:
                return;
        }
        shareToPlatform(shareType);
    }

    @Override
    public void copyLink() {

    }

    /**
     * Stores the new presenter in the inherited presenter field, which the request methods later
     * cast back to CartPresenter.
     */
    public CartPresenter newPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDataSuccess(String tag, Object data) {
        // Every reply is cast to BaseResponse<Object>; the payload type depends on the tag and is
        // cast again in handleResponse.
        handleResponse(tag, (BaseResponse<Object>) data);
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        // Failed list requests only end the refresh or load-more spinner so the user can pull
        // again; other tags get just the base failure handling.
        super.onDataFailed(tag, msg, code);
        switch (tag) {
            case "REFRESH":
                recyclerview.refreshComplete();
                break;
            case "LOAD_MORE":
                recyclerview.loadMoreComplete();
                break;
        }
    }

    /**
     * Runs the base success handling first. "REFRESH", "LOAD_MORE" and the unpaid branch of
     * "HAVE_RED" return early; a paid "HAVE_RED" and "SHARE_SUCCESS" break out of the switch to
     * open the case detail at the end.
     */
    public void handleResponse(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        Bundle bundle;
        switch (tag) {
            case "REFRESH":
                CaseNeedListResponse caseNeedListResponse = (CaseNeedListResponse) response.getData();
                bindCaseNeedList(caseNeedListResponse);
                // Saves the whole first-page response as JSON; initView reads this same cache key
                // to show the list before any network request.
                CacheManager.getInstance("topic_need_list").put("topic_need_list", JsonUtils.toJson(caseNeedListResponse));
                return;
            case "LOAD_MORE":
                recyclerview.loadMoreComplete();
                // pageIndex only grows on success, so a failed load-more asks for the same page
                // again next time.
                pageIndex++;
                CaseNeedListResponse moreResponse = (CaseNeedListResponse) response.getData();
                caseNeeds.addAll(moreResponse.getApplication_list());
                caseAdapter.notifyDataSetChanged();
                // Stops load-more once the list length equals the server total. Example: totalSize
                // 25 and pages of 10 give 10, 20, then 25, and the third page turns it off.
                if (caseNeeds.size() == totalSize) {
                    recyclerview.setNoMore(true);
                }
                return;
            case "HAVE_RED":
                ConsultCheckHaveReadResponse haveRedResponse = (ConsultCheckHaveReadResponse) response.getData();
                // A user who has paid skips sharing and goes straight to the case detail.
                if (haveRedResponse.isIs_pay()) {
                    bundle = new Bundle();
                    break;
                }
                // Otherwise the share texts are stored for the share callback, the screen is
                // dimmed and the share popup opens at the bottom of the window.
                shareTitle = haveRedResponse.getShare_title();
                shareContent = haveRedResponse.getShare_content();
                shareUrl = haveRedResponse.getShare_url();
                shareImage = haveRedResponse.getShare_image();
                setWindowAlpha(0.5f);
                sharePopup.showAtLocation(activity.getWindow().getDecorView(),
                        Gravity.BOTTOM, 0, 0);
                sharePopup.setPikerListener(this);
                sharePopup.setBottomVisible(View.GONE);
                sharePopup.setTitle("积分不足，分享后可免费查看，我要分享到：");
                return;
            case "SHARE_SUCCESS":
                TipsToast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                bundle = new Bundle();
                break;
            default:
                return;
        }
        // Common tail for the paid and shared paths: opens the case detail for the item saved in
        // clickedPosition, passing its id and position so detail-screen events can find it again.
        bundle.putString("case_id", caseNeeds.get(clickedPosition).getApplication_id());
        bundle.putInt("position", clickedPosition);
        Router.build("mv2025://case_detail").with(bundle).navigate(App.getInstance());
    }


    /**
     * Used both for a fresh server page and for the cached JSON. It resets paging to page 2,
     * because page 1 is what is being bound.
     */
    private void bindCaseNeedList(CaseNeedListResponse caseNeedListResponse) {
        pageIndex = 2;
        recyclerview.refreshComplete();
        totalSize = caseNeedListResponse.getTotal_size();
        // Clears and refills the same list object instead of replacing it, so the adapter and the
        // event handlers keep indexing into caseNeeds.
        caseNeeds.clear();
        caseNeeds.addAll(caseNeedListResponse.getApplication_list());
        if (caseNeeds.size() == totalSize) {
            recyclerview.setNoMore(true);
        }
        updateEmptyView();
        caseAdapter = new CaseNeedAdapter(activity, caseNeeds);
        recyclerview.setAdapter(caseAdapter);
        //滚动类型
        countList = caseNeedListResponse.getCount_list();
        if (countList != null && !countList.isEmpty()) {
            // Flipping is stopped before the factory is replaced, then restarted only when there
            // is more than one message to cycle through.
            if (marqueeView.isFlipping())
                marqueeView.stopFlipping();
            broadcastLayout.setVisibility(View.VISIBLE);
            SimpleMF<String> simpleMF = new SimpleMF<>(activity);
            simpleMF.setData(countList);
            marqueeView.setMarqueeFactory(simpleMF);
            if (countList.size() > 1) {
                marqueeView.startFlipping();
            }
            // The filter options are reloaded only when there are broadcast messages. Each
            // option's selection is reset so that only the one whose id equals the current typeId
            // is marked.
            filterItems = caseNeedListResponse.getType_list();
            for (int i = 0; i < filterItems.size(); i++) {
                if (filterItems.get(i).getType_id().equals(typeId)) {
                    filterItems.get(i).setSelect(true);
                } else {
                    filterItems.get(i).setSelect(false);
                }
            }
        } else {
            broadcastLayout.setVisibility(View.GONE);
        }

        caseAdapter.setListener(new CaseNeedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Users without a token are sent to the login screen and nothing else happens.
                if (!App.getInstance().hasUserToken()) {
                    Router.build("mv2025://login_verification").navigate(App.getInstance());
                    return;
                }
                Bundle bundle;
                // Items of type "project" first ask the server for read access; the reply comes
                // back as "HAVE_RED". Any other type opens the need detail directly.
                if (caseNeeds.get(position).getType().equals("project")) {
                    clickedPosition = position;
                    Map<String, Object> params = new HashMap<>();
                    params.put("token", App.getInstance().getUserToken());
                    params.put("application_id", caseNeeds.get(position).getApplication_id());
                    ((CartPresenter) presenter).requestData(ApplicationApi.haveProjectReadPackage(params), "HAVE_RED");
                } else {
                    bundle = new Bundle();
                    bundle.putString("need_id", caseNeeds.get(position).getApplication_id());
                    bundle.putInt("position", position);
                    Router.build("mv2025://need_detail").with(bundle).navigate(App.getInstance());
                }
            }
        });
    }

    /**
     * Reports a finished share to the server; its "SHARE_SUCCESS" reply shows the server message
     * and opens the detail for clickedPosition.
     */
    private void requestShareSuccess() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) presenter).requestDataQuietly(MainApi.shareToGetScore(params), "SHARE_SUCCESS", "");
    }

    /**
     * Always asks for page 1 with the current filter and sort ids; the reply replaces the list in
     * bindCaseNeedList.
     */
    public void requestRefresh() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("industry_label_id", typeId);
        params.put("order_id", orderId);
        params.put("page", "1");
        params.put("type", "demand");
        ((CartPresenter) presenter).requestDataQuietly(ApplicationApi.findApplicationHome(params), "REFRESH", "");
    }

    /**
     * Asks for the page in pageIndex with the same filters; handleResponse appends the result and
     * advances pageIndex.
     */
    public void requestLoadMore() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("industry_label_id", typeId);
        params.put("order_id", orderId);
        params.put("page", pageIndex + "");
        params.put("type", "demand");
        ((CartPresenter) presenter).requestDataQuietly(ApplicationApi.findApplicationHome(params), "LOAD_MORE", "");
    }

    @Override
    protected View createView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_discovery_project, null);
        unbinder = ButterKnife.bind(this, rootView);

        // The guard keeps a second createView from registering this fragment twice on EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setLoadingMoreEnabled(true);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recyclerview.getDefaultFootView().setLoadingHint("加载中");
        recyclerview.addItemDecoration(new ShortGrayLineItemDivider(activity));
        // Pull-down and pull-up both go to the server; spinners are ended in handleResponse or
        // onDataFailed.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            // 下拉刷新
            @Override
            public void onRefresh() {
                requestRefresh();

            }

            // 上拉加载更多
            @Override
            public void onLoadMore() {
                requestLoadMore();
            }
        });
        // Back-to-top button: shown when scrolling stops with the first visible position at 8 or
        // more, hidden while the user drags.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int fv = linearLayoutManager.findFirstVisibleItemPosition();
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (fv >= 8) {
                            rl_top.setVisibility(View.VISIBLE);
                        } else {
                            rl_top.setVisibility(View.GONE);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        rl_top.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // The header is inflated with container only for layout params and is not attached to it;
        // addHeaderView below puts it at the top of the list.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.discovery_header, container, false);
        marqueeView = headerView.findViewById(R.id.marqueeView);
        broadcastLayout = headerView.findViewById(R.id.ll_broadcast);
        filterView = headerView.findViewById(R.id.tv_filter);
        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does nothing while there are no filter options; each click builds a
                // new popup, whose contents are filled in getChildView.
                if (filterItems.isEmpty()) {
                    return;
                }
                filterPopup = new CommonPopupWindow.Builder(activity)
                        .setView(R.layout.black_popupwindow_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(DiscoveryNeedFragment.this)
                        .setOutsideTouchable(true)
                        .create();
                // The negative x offset shifts the dropdown left of the filter button by the x128
                // dimension.
                filterPopup.showAsDropDown(filterView, -getResources().getDimensionPixelOffset(R.dimen.x128), 0);
            }
        });
        orderView = headerView.findViewById(R.id.tv_order);
        orderView.setVisibility(View.GONE);
        orderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderItems.isEmpty()) {
                    return;
                }
                orderPopup = new CommonPopupWindow.Builder(activity)
                        .setView(R.layout.order_black_popupwindow_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(DiscoveryNeedFragment.this)
                        .setOutsideTouchable(true)
                        .create();
                orderPopup.showAsDropDown(orderView, -getResources().getDimensionPixelOffset(R.dimen.x128), 0);
            }
        });
        recyclerview.addHeaderView(headerView);
        // The share popup is built once here and reused for every unpaid project tap.
        LinearLayout popwindowsCheck = (LinearLayout) ((LayoutInflater) activity.getSystemService
                (Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_check_share, null);
        sharePopup = new SharePopupWindow(activity, popwindowsCheck);
        sharePopup.setAnimationStyle(R.style.BottomPopupAnimation);
        // Dismissing the share popup, by any means, restores full window opacity.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        // initView runs last because bindCaseNeedList needs the list, header views and marquee set
        // up above.
        initView();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both lists are created before the cache is read, so bindCaseNeedList and the filter
        // click have lists to work with.
        caseNeeds = new ArrayList<>();
        filterItems = new ArrayList<>();
        String topic_need_list = CacheManager.getInstance("topic_need_list").getString("topic_need_list", "");
        // With no cached JSON, refresh() starts the first network load; with cached JSON, the list
        // is bound from it and no request is made here.
        if (StringUtils.isEmpty(topic_need_list)) {
            recyclerview.refresh();
        } else {
            CaseNeedListResponse caseNeedListResponse = JsonUtils.parseObject(topic_need_list, CaseNeedListResponse.class);
            bindCaseNeedList(caseNeedListResponse);
        }
    }


    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.black_popupwindow_layout:
                RecyclerView recycleView = (RecyclerView) view.findViewById(R.id.recycle_view);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recycleView.setLayoutManager(linearLayoutManager);
                TopicFilterAdapter topicFilterAdapter = new TopicFilterAdapter(activity, filterItems);
                recycleView.setAdapter(topicFilterAdapter);
                int dividerColor = Color.parseColor("#5A5A5C");
                int dividerHeight = getResources().getDimensionPixelOffset(R.dimen.y1);
                recycleView.addItemDecoration(
                        new DividerItemDecoration(activity, 0, dividerHeight, dividerColor));
                // A scrollbar is shown only when there are more than four options, which matches
                // the height cap below.
                if (filterItems.size() > 4) {
                    int scrollbarWidth = getResources().getDimensionPixelSize(R.dimen.x4);
                    recycleView.setScrollBarSize(scrollbarWidth);
                } else {
                    recycleView.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams linearParams = recycleView.getLayoutParams();
                if (filterItems.size() > 4) {
                    // Height is capped at four rows plus 3 pixels between them. Example: with 3
                    // options it is 3 rows plus 2 pixels instead.
                    int recyclerViewHeight = getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3;
                    linearParams.height = recyclerViewHeight;
                } else {
                    int recyclerViewHeight = getResources().getDimensionPixelOffset(R.dimen.y80) * filterItems.size() + filterItems.size() - 1;
                    linearParams.height = recyclerViewHeight;
                }
                recycleView.setLayoutParams(linearParams);
                topicFilterAdapter.setOnItemClickListener(new TopicFilterAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Tapping the option that is already selected only leaves the popup open.
                        if (filterItems.get(position).isSelect()) {
                            return;
                        }
                        for (int i = 0; i < filterItems.size(); i++) {
                            if (position == i) {
                                filterItems.get(position).setSelect(true);
                                typeId = filterItems.get(position).getType_id();
                                // refresh() runs once, for the tapped index, reloading page 1 with
                                // the new typeId while the other options are cleared.
                                recyclerview.refresh();
                            } else {
                                filterItems.get(i).setSelect(false);
                            }
                        }
                        topicFilterAdapter.notifyDataSetChanged();
                        filterPopup.dismiss();
                    }
                });
                break;
            case R.layout.order_black_popupwindow_layout:
                RecyclerView orderRecycleView = (RecyclerView) view.findViewById(R.id.recycle_view);
                LinearLayoutManager orderLinearLayoutManager = new LinearLayoutManager(activity);
                orderLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                orderRecycleView.setLayoutManager(orderLinearLayoutManager);
                TopicOrderAdapter topicOrderAdapter = new TopicOrderAdapter(activity, orderItems);
                orderRecycleView.setAdapter(topicOrderAdapter);
                int orderDividerColor = Color.parseColor("#5A5A5C");
                int orderDividerHeight = getResources().getDimensionPixelOffset(R.dimen.y1);
                orderRecycleView.addItemDecoration(
                        new DividerItemDecoration(activity, 0, orderDividerHeight, orderDividerColor));
                if (orderItems.size() > 4) {
                    int scrollbarWidth = getResources().getDimensionPixelSize(R.dimen.x4);
                    orderRecycleView.setScrollBarSize(scrollbarWidth);
                } else {
                    orderRecycleView.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams orderLinearParams = orderRecycleView.getLayoutParams();
                if (orderItems.size() > 4) {
                    int recyclerViewHeight = getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3;
                    orderLinearParams.height = recyclerViewHeight;
                } else {
                    int recyclerViewHeight = getResources().getDimensionPixelOffset(R.dimen.y80) * orderItems.size() + orderItems.size() - 1;
                    orderLinearParams.height = recyclerViewHeight;
                }
                orderRecycleView.setLayoutParams(orderLinearParams);
                topicOrderAdapter.setOnItemClickListener(new TopicOrderAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (orderItems.get(position).isSelect()) {
                            return;
                        }
                        for (int i = 0; i < orderItems.size(); i++) {
                            if (position == i) {
                                orderItems.get(position).setSelect(true);
                                orderId = orderItems.get(position).getOrder_id();
                                orderContent = orderItems.get(position).getOrder_content();
                                // The order button shows only the first two characters of the
                                // chosen option's text.
                                orderView.setText(orderContent.substring(0, 2));
                                recyclerview.refresh();
                            } else {
                                orderItems.get(i).setSelect(false);
                            }
                        }
                        topicOrderAdapter.notifyDataSetChanged();
                        orderPopup.dismiss();
                    }
                });
                break;
        }

    }

    @OnClick({R.id.rl_top})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top:
                recyclerview.scrollToPosition(0);
                rl_top.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the no-data view while caseNeeds is empty; it is called only after a first-page bind,
     * not after load-more or events.
     */
    private void updateEmptyView() {
        if (caseNeeds.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }
    }
}
