/*
 * Shows a paged list of case and need items fetched through ApplicationApi.findApplicationHome,
 * topped by a header with a scrolling marquee of count strings and a type-filter dropdown. On
 * creation the list is bound from a JSON cache when one exists; otherwise a pull refresh starts.
 * Refresh responses rebind the list and rewrite the cache, and load-more responses append to it.
 * Presenter callbacks reach handleResponse by tag ("REFRESH", "LOAD_MORE", "HAVE_RED",
 * "SHARE_SUCCESS"). EventBus events change counters and flags on list items in place by position.
 * Tapping a project item asks the server whether it can be opened; if not, the user must share it
 * first, and a reported share then opens the case detail.
 */
package com.mv2025.www.ui.fragment;

import android.content.Context;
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
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CaseNeedBean;
import com.mv2025.www.model.CaseNeedCollectEvent;
import com.mv2025.www.model.CaseNeedContactEvent;
import com.mv2025.www.model.CaseNeedListResponse;
import com.mv2025.www.model.CaseNeedReadEvent;
import com.mv2025.www.model.CaseNeedRefreshEvent;
import com.mv2025.www.model.CaseNeedShareEvent;
import com.mv2025.www.model.CaseSupportEvent;
import com.mv2025.www.model.ConsultCheckHaveReadResponse;
import com.mv2025.www.model.NeedProvidePlanEvent;
import com.mv2025.www.model.TopicFilterItemBean;
import com.mv2025.www.model.TopicOrderItemBean;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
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
 * Implements the popup content callback (getChildView) and the share picker callback (pickValue).
 * Network callbacks, EventBus handlers and popups all read and write the same list and selection
 * fields, so those fields are the shared state of this screen.
 */
public class DiscoveryProjectFragment extends BaseFragment implements CommonPopupWindow.ViewInterface, SharePopupWindow.SharePikerListener {

    /**
     * Used only as the parent for inflating the list header, so the header gets its layout params
     * without being attached here.
     */
    @BindView(R.id.container)
    RelativeLayout container;
    private View rootView;
    private Unbinder unbinder;
    private LinearLayout broadcastLayout;
    /**
     * Strings shown in the header marquee, taken from the latest bound response.
     */
    private List<String> countList;
    private SimpleMarqueeView<String> marqueeView;

    /**
     * The one list behind the adapter. A refresh clears and refills it, a load-more appends to it,
     * and event handlers edit its items in place. The adapter holds this same list, so
     * notifyDataSetChanged is enough to redraw after each change.
     */
    private List<CaseNeedBean> caseNeedList = new ArrayList<>();

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * Replaced by the response's type list during a bind. Each item's select flag mirrors
     * selectedTypeId, and the filter popup's adapter shares this list directly.
     */
    private List<TopicFilterItemBean> filterList = new ArrayList<>();
    private TextView filterView;
    private CommonPopupWindow filterPopup;
    /**
     * Backs the order dropdown. The order view is set to GONE when the header is built.
     */
    private List<TopicOrderItemBean> orderList;
    private TextView orderView;
    private CommonPopupWindow orderPopup;

    /**
     * Number of the next page to request. A bind sets it to 2 because a refresh always loads page
     * 1, and each successful load-more increments it.
     */
    int page;
    /**
     * Total count reported by the last bound response. Load-more is switched off once the list
     * size equals it.
     */
    int totalSize;
    /**
     * Sent as industry_label_id in both list requests. It stays null until a filter entry is
     * picked, and it is used to restore the select flags when a new type list is bound.
     */
    private String selectedTypeId;
    private String selectedOrderId;
    private String selectedOrderContent;

    /**
     * Window whose alpha was last changed by setBackgroundAlpha.
     */
    private Window window;
    private SharePopupWindow sharePopup;
    /**
     * The four share fields are filled from a HAVE_RED response and read later by the share
     * content callback, so they describe the last project that needed sharing.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareImage;
    /**
     * Index of the last tapped project item. The HAVE_RED, SHARE_SUCCESS and reportShare paths all
     * read the application id through it, so the item must still sit at this index when those run.
     */
    private int clickedPosition;
    /**
     * A new adapter is created on every bind. Event handlers and load-more notify whichever
     * adapter is current.
     */
    private CaseNeedAdapter adapter;

    /**
     * Applies a collect toggle to the item at the event's position: it sets the flag and moves the
     * count by one. For example, a count of 5 becomes 6 when collecting and 4 when uncollecting.
     * No id check is made here, unlike the contact and read handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedCollectEvent event) {
        caseNeedList.get(event.getPosition()).setIs_collect(event.isCollect());
        int collectCount = caseNeedList.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            collectCount++;
        } else {
            collectCount--;
        }
        caseNeedList.get(event.getPosition()).setCollect_count(collectCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * Acts only when the item at the position has the event's project id. An item that is already
     * contacted is skipped, so its contact count rises at most once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedContactEvent event) {
        if (caseNeedList.get(event.getPosition())
                .getApplication_id()
                .equals(event.getProject_id())) {
            if (caseNeedList.get(event.getPosition()).isIs_contact()) {
                return;
            }
            caseNeedList.get(event.getPosition()).setIs_contact(true);
            int contactCount = caseNeedList.get(event.getPosition()).getContact_count();
            contactCount++;
            caseNeedList.get(event.getPosition()).setContact_count(contactCount);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Also checks the id first. The read flag is set once, but check_count rises on every matching
     * event, for example 10 to 11, and then to 12 on a second event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedReadEvent event) {
        if (caseNeedList.get(event.getPosition())
                .getApplication_id()
                .equals(event.getProject_id())) {
            if (!caseNeedList.get(event.getPosition()).isIs_read()) {
                caseNeedList.get(event.getPosition()).setIs_read(true);
            }
            int readCount = caseNeedList.get(event.getPosition()).getCheck_count();
            readCount++;
            caseNeedList.get(event.getPosition()).setCheck_count(readCount);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts the list's pull refresh, which calls onRefresh and so refreshList with the current
     * filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedRefreshEvent event) {
        recyclerview.refresh();
    }

    /**
     * Marks the item as shared and adds one to its share count on every event, with no id or
     * duplicate check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedShareEvent event) {
        caseNeedList.get(event.getPosition()).setIs_share(true);
        int shareCount = caseNeedList.get(event.getPosition()).getShare_count();
        shareCount++;
        caseNeedList.get(event.getPosition()).setShare_count(shareCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * Same pattern as the collect handler: the flag follows the event, and the count goes up one
     * on support and down one on withdrawal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseSupportEvent event) {
        caseNeedList.get(event.getPosition()).setIs_support(event.isSupport());
        int supportCount = caseNeedList.get(event.getPosition()).getSupport_count();
        if (event.isSupport()) {
            supportCount++;
        } else {
            supportCount--;
        }
        caseNeedList.get(event.getPosition()).setSupport_count(supportCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * Same once-only pattern as the contact handler: the id must match, an item that already has a
     * plan is skipped, and the provide count rises by one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NeedProvidePlanEvent event) {
        if (caseNeedList.get(event.getPosition())
                .getApplication_id()
                .equals(event.getProject_id())) {
            if (caseNeedList.get(event.getPosition()).isIs_provide()) {
                return;
            }
            caseNeedList.get(event.getPosition()).setIs_provide(true);
            int provideCount = caseNeedList.get(event.getPosition()).getProvide_count();
            provideCount++;
            caseNeedList.get(event.getPosition()).setProvide_count(provideCount);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Goes through createCartPresenter so the presenter field holds a CartPresenter. Every request
     * below casts presenter to that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return createCartPresenter();
    }

    /**
     * Called with 0.5 before the share popup is shown and with 1 from the popup's dismiss
     * listener, so the dim lasts exactly as long as the popup is visible.
     */
    public void setBackgroundAlpha(float alpha) {
        // The dim is applied to the parent activity's window when the host activity is embedded
        // in one, otherwise to the host activity's own window.
        window = (activity.getParent() != null ? activity.getParent() : activity).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    /**
     * Shared by the cache path in initView and the REFRESH response. It replaces the whole list,
     * resets paging, rebuilds the adapter and its click listener, and refreshes the header marquee
     * and filter data.
     */
    private void bindCaseNeedList(CaseNeedListResponse data) {

        // Bound data always counts as page 1, so the next load-more asks for page 2.
        page = 2;
        recyclerview.refreshComplete();
        totalSize = data.getTotal_size();
        caseNeedList.clear();
        caseNeedList.addAll(data.getApplication_list());
        // Load-more stops only when every item has arrived. For example, with a total of 12 and 12
        // items on the first page, no-more is set; with 10 of 25, loading stays on.
        if (caseNeedList.size() == totalSize) {
            recyclerview.setNoMore(true);
        }
        updateEmptyView();
        // The click listener is attached further down, after this new adapter exists. Moving that
        // step above this line would attach it to the previous adapter.
        adapter = new CaseNeedAdapter(activity, caseNeedList);
        recyclerview.setAdapter(adapter);

        countList = data.getCount_list();
        if (countList != null && !countList.isEmpty()) {
            // Flipping is stopped before the factory is swapped, so the new strings start cleanly.
            if (marqueeView.isFlipping()) {
                marqueeView.stopFlipping();
            }
            broadcastLayout.setVisibility(View.VISIBLE);
            SimpleMF<String> marqueeFactory = new SimpleMF<>(activity);
            marqueeFactory.setData(countList);
            marqueeView.setMarqueeFactory(marqueeFactory);
            // A single string is shown without flipping; flipping starts only with two or more.
            if (countList.size() > 1) {
                marqueeView.startFlipping();
            }

            // The filter list is only refreshed when the broadcast list is non-empty. Otherwise
            // filterList keeps its previous value, which is still empty before the first bind.
            filterList = data.getType_list();
            // Copies the current selection onto the new type list. While selectedTypeId is null,
            // equals(null) is false for every item, so nothing is marked.
            for (int i = 0; i < filterList.size(); i++) {
                if (filterList.get(i).getType_id().equals(selectedTypeId)) {
                    filterList.get(i).setSelect(true);
                } else {
                    filterList.get(i).setSelect(false);
                }
            }

        } else {
            broadcastLayout.setVisibility(View.GONE);
        }

        adapter.setListener(new CaseNeedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A user without a token is sent to the login route, and nothing else happens.
                if (!App.getInstance().hasUserToken()) {
                    Router.build("mv2025://login_verification")
                            .navigate(App.getInstance());
                    return;
                }

                // Project items need a server check before they open. Any other type opens the
                // need detail directly, passing the item's id and list position.
                if (caseNeedList.get(position).getType().equals("project")) {
                    // Stored before the request so the HAVE_RED response can tell which item was
                    // tapped.
                    clickedPosition = position;
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", App.getInstance().getUserToken());
                    map.put("application_id", caseNeedList.get(position).getApplication_id());
                    ((CartPresenter) presenter).requestData(ApplicationApi.haveProjectReadPackage(map), "HAVE_RED");

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("need_id", caseNeedList.get(position).getApplication_id());
                    bundle.putInt("position", position);
                    Router.build("mv2025://need_detail")
                            .with(bundle)
                            .navigate(App.getInstance());
                }

            }

        });

    }

    /**
     * Called only from bindCaseNeedList. Appending through load-more never changes the empty view.
     */
    private void updateEmptyView() {
        rl_no_data.setVisibility(caseNeedList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * With a null platform, OnekeyShare presents its own choice of platforms; pickValue always
     * passes a name. Success reports the share to the server, while an error or cancel only shows
     * a toast.
     */
    private void share(String platform) {
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }

        //分享的回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //微信好友
                if ("Wechat".equals(platform.getName())) {
                    reportShare("wechat");
                }
                if ("WechatMoments".equals(platform.getName())) {
                    reportShare("moments");
                }
                if ("QZone".equals(platform.getName())) {
                    reportShare("zone");
                }
                if ("QQ".equals(platform.getName())) {
                    reportShare("qq");
                }
                if ("SinaWeibo".equals(platform.getName())) {
                    reportShare("sina");
                }
                if ("Dingding".equals(platform.getName())) {
                    reportShare("ding");
                }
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

        //按平台设置分享内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                //微信好友
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                    paramsToShare.setUrl(shareUrl);
                }
                //微信朋友圈
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                    paramsToShare.setUrl(shareUrl);
                }
                //QQ空间
                if ("QZone".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImagePath(shareImage);
                    paramsToShare.setSite("DemoApp");
                    paramsToShare.setSiteUrl("www.demoapp.example");
                }
                //QQ
                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                }
                if ("SinaWeibo".equals(platform.getName())) {
                    // When isClientValid() is false, the text and link are joined into the URL
                    // field. Otherwise they are joined into the text and sent with the image.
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
        // 启动分享GUI
        oks.show(activity);
    }

    /**
     * Reports the share for the item at clickedPosition under the tag SHARE_SUCCESS. Its success
     * response is what finally opens the case detail.
     */
    private void reportShare(String platform) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("event_id", caseNeedList.get(clickedPosition).getApplication_id());
        map.put("type", "find");
        map.put("event_type", "project");
        map.put("share_type", platform);
        ((CartPresenter) presenter).requestDataQuietly(MainApi.shareToGetScore(map), "SHARE_SUCCESS", "");
    }

    /**
     * Undoes what createView set up: it releases the ButterKnife bindings and unregisters from
     * EventBus, so events no longer reach a destroyed list.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Dispatches presenter results by the tag given when each request was made.
     */
    public void handleResponse(String stag, BaseResponse<Object> result) {
        super.onDataSuccess(stag, result);
        switch (stag) {
            case "REFRESH":
                CaseNeedListResponse data = (CaseNeedListResponse) result.getData();
                bindCaseNeedList(data);
                // The cache is written after binding, so the next createView can show this page at
                // once through initView.
                CacheManager.getInstance("topic_case_list").put("topic_case_list", JsonUtils.toJson(data));
                break;
            case "LOAD_MORE":
                recyclerview.loadMoreComplete();
                // The page moves forward only on success, so a failed load-more retries the same
                // page.
                page = page + 1;
                CaseNeedListResponse loadMoreData = (CaseNeedListResponse) result.getData();
                caseNeedList.addAll(loadMoreData.getApplication_list());
                adapter.notifyDataSetChanged();
                // Checked with equality, so load-more stays on unless the list size lands exactly
                // on the total.
                if (caseNeedList.size() == totalSize) {
                    recyclerview.setNoMore(true);
                }
                break;
            case "HAVE_RED":
                ConsultCheckHaveReadResponse response = (ConsultCheckHaveReadResponse) result.getData();
                Bundle bundle;
                // When is_pay is false, the item cannot be opened yet. The share popup is shown
                // instead, and the return skips the navigation below.
                if (!response.isIs_pay()) {
                    shareTitle = response.getShare_title();
                    shareContent = response.getShare_content();
                    shareUrl = response.getShare_url();
                    shareImage = response.getShare_image();
                    // Dims the window before showing the popup; the dismiss listener set in
                    // createView restores it.
                    setBackgroundAlpha(0.5f);
                    sharePopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    sharePopup.setPikerListener(this);
                    sharePopup.setBottomVisible(View.GONE);
                    sharePopup.setTitle("积分不足，分享后可免费查看，我要分享到：");
                    return;
                }
                bundle = new Bundle();
                bundle.putString("case_id", caseNeedList.get(clickedPosition).getApplication_id());
                bundle.putInt("position", clickedPosition);
                Router.build("mv2025://case_detail")
                        .with(bundle)
                        .navigate(App.getInstance());
                break;
            case "SHARE_SUCCESS":
                TipsToast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
                // Shows the server's message, then opens the case detail that the share just
                // unlocked, using the same id and position as the paid path.
                bundle = new Bundle();
                bundle.putString("case_id", caseNeedList.get(clickedPosition).getApplication_id());
                bundle.putInt("position", clickedPosition);
                Router.build("mv2025://case_detail")
                        .with(bundle)
                        .navigate(App.getInstance());
                break;
        }


    }

    /**
     * Assigns the field before returning it, so the presenter field is set as a side effect.
     */
    public CartPresenter createCartPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    /**
     * Always asks for page 1 with the current type and order ids. Null selections go into the map
     * as they are.
     */
    public void refreshList() {
        Map<String, Object> options = new HashMap<>();
        options.put("token", App.getInstance().getUserToken());
        options.put("industry_label_id", selectedTypeId);
        options.put("order_id", selectedOrderId);
        options.put("page", "1");
        options.put("type", "project");
        ((CartPresenter) presenter).requestDataQuietly(ApplicationApi.findApplicationHome(options), "REFRESH", "");
    }

    /**
     * Same request as refreshList except for the page, which is the field set by the last bind or
     * load-more.
     */
    public void loadMoreList() {
        Map<String, Object> options = new HashMap<>();
        options.put("token", App.getInstance().getUserToken());
        options.put("industry_label_id", selectedTypeId);
        options.put("order_id", selectedOrderId);
        options.put("page", page + "");
        options.put("type", "project");
        ((CartPresenter) presenter).requestDataQuietly(ApplicationApi.findApplicationHome(options), "LOAD_MORE", "");
    }

    /**
     * The order of setup matters: views are bound and EventBus is registered first, then the list
     * and header are configured, the share popup is built, and initView runs last. initView may
     * bind cached data right away, and that bind uses marqueeView, broadcastLayout and
     * recyclerview.
     */
    @Override
    protected View createView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_discovery_project, null);
        unbinder = ButterKnife.bind(this, rootView);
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
        // Pull-down and scroll-to-end both reach the network through these two methods.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }

            @Override
            public void onLoadMore() {
                loadMoreList();
            }
        });

        // The back-to-top button appears when scrolling stops with the first visible position at 8
        // or more, and hides while dragging. The settling state leaves it as it is.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (firstVisiblePosition >= 8) {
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

        // Inflated against container only for layout params, then added to the list as its header.
        View topView = LayoutInflater.from(activity).inflate(R.layout.discovery_header, container, false);
        marqueeView = topView.findViewById(R.id.marqueeView);
        broadcastLayout = topView.findViewById(R.id.ll_broadcast);
        filterView = topView.findViewById(R.id.tv_filter);
        // A fresh popup is built on each tap. getChildView fills it, keyed by the layout id.
        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until filter data exists. A tap before the first bind returns
                // here, because filterList is then empty.
                if (filterList.isEmpty()) {
                    return;
                }
                filterPopup = new CommonPopupWindow.Builder(activity)
                        .setView(R.layout.black_popupwindow_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(DiscoveryProjectFragment.this)
                        .setOutsideTouchable(true)
                        .create();
                // Shifts the dropdown left by the x128 dimension relative to the filter label.
                filterPopup.showAsDropDown(filterView, -getResources().getDimensionPixelOffset(R.dimen.x128), 0);
            }
        });

        orderView = topView.findViewById(R.id.tv_order);
        orderView.setVisibility(View.GONE);
        orderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderList.isEmpty()) {
                    return;
                }
                orderPopup = new CommonPopupWindow.Builder(activity)
                        .setView(R.layout.order_black_popupwindow_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(DiscoveryProjectFragment.this)
                        .setOutsideTouchable(true)
                        .create();
                orderPopup.showAsDropDown(orderView, -getResources().getDimensionPixelOffset(R.dimen.x128), 0);
            }
        });

        recyclerview.addHeaderView(topView);

        // Built once and reused for every project that needs sharing.
        LinearLayout shareLayout = (LinearLayout) ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popwindow_check_share, null);
        sharePopup = new SharePopupWindow(activity, shareLayout);
        sharePopup.setAnimationStyle(R.style.BottomPopupAnimation);
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复背景透明度
                setBackgroundAlpha(1f);
            }
        });
        // Runs last so that a cached bind finds every view already in place.
        initView();
        return rootView;
    }

    /**
     * Works cache first. With no cached JSON, a pull refresh loads page 1; with a cache, the
     * cached data is bound and no request is made here.
     */
    @Override
    protected void initView() {
        super.initView();
        String caseListDataCache = CacheManager.getInstance("topic_case_list").getString("topic_case_list", "");
        if (StringUtils.isEmpty(caseListDataCache)) {
            recyclerview.refresh();
        } else {
            CaseNeedListResponse data = JsonUtils.parseObject(caseListDataCache, CaseNeedListResponse.class);
            bindCaseNeedList(data);
        }

    }

    @Override
    public void onDataSuccess(String tag, Object data) {
        handleResponse(tag, (BaseResponse) data);
    }

    /**
     * Only the list tags need cleanup: ending the refresh or load-more spinner lets the user try
     * again. Other tags get only the base handling.
     */
    @Override
    public void onDataFailed(String tag, String msg, int code) {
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
     * Maps the picker's keys to ShareSDK platform names. An unknown key returns without sharing.
     */
    @Override
    public void pickValue(String value) {
        String platform = "";
        switch (value) {
            case "WeChat":
                platform = Wechat.NAME;
                break;
            case "Moments":
                platform = WechatMoments.NAME;
                break;
            case "QQ":
                platform = QQ.NAME;
                break;
            case "Zone":
                platform = QZone.NAME;
                break;
            case "Sina":
                platform = SinaWeibo.NAME;
                break;
            case "Ding":
                platform = Dingding.NAME;
                break;
            default:
                return;
        }
        share(platform);
    }

    @Override
    public void copyLink() {

    }

    /**
     * Builds the list inside a filter or order popup. A fresh adapter wraps the shared list, so
     * marking an entry also updates the field state.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.black_popupwindow_layout:
                RecyclerView recycleView = view.findViewById(R.id.recycle_view);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recycleView.setLayoutManager(linearLayoutManager);
                final TopicFilterAdapter filterAdapter = new TopicFilterAdapter(activity, filterList);
                recycleView.setAdapter(filterAdapter);
                recycleView.addItemDecoration(new DividerItemDecoration(activity, 0,
                        getResources().getDimensionPixelOffset(R.dimen.y1), Color.parseColor("#5A5A5C")));
                // Shows a scroll bar only when there are more than four entries to scroll through.
                if (filterList.size() > 4) {
                    recycleView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    recycleView.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams params = recycleView.getLayoutParams();
                // At most four rows are visible, and one pixel is added for each gap between rows.
                // For example, with a y80 of 100 px, 3 entries give 300 + 2 = 302 px, and 6
                // entries are capped at 400 + 3 = 403 px.
                params.height = filterList.size() > 4 ?
                        getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3 :
                        getResources().getDimensionPixelOffset(R.dimen.y80) * filterList.size() + filterList.size() - 1;
                recycleView.setLayoutParams(params);
                filterAdapter.setOnItemClickListener(new TopicFilterAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Tapping the entry that is already selected does nothing.
                        if (filterList.get(position).isSelect()) {
                            return;
                        }
                        // Marks only the tapped entry, stores its id and starts a refresh, so page
                        // 1 is requested with the new filter. The other entries are cleared.
                        for (int i = 0; i < filterList.size(); i++) {
                            if (position == i) {
                                filterList.get(position).setSelect(true);
                                selectedTypeId = filterList.get(position).getType_id();
                                recyclerview.refresh();

                            } else {
                                filterList.get(i).setSelect(false);
                            }
                        }
                        filterAdapter.notifyDataSetChanged();
                        filterPopup.dismiss();
                    }

                });
                break;

            case R.layout.order_black_popupwindow_layout:
                RecyclerView rv = view.findViewById(R.id.recycle_view);
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                rv.setLayoutManager(manager);
                final TopicOrderAdapter orderAdapter = new TopicOrderAdapter(activity, orderList);
                rv.setAdapter(orderAdapter);
                rv.addItemDecoration(new DividerItemDecoration(activity, 0,
                        getResources().getDimensionPixelOffset(R.dimen.y1), Color.parseColor("#5A5A5C")));
                if (orderList.size() > 4) {
                    rv.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    rv.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams orderParams = rv.getLayoutParams();
                orderParams.height = orderList.size() > 4 ?
                        getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3 :
                        getResources().getDimensionPixelOffset(R.dimen.y80) * orderList.size() + orderList.size() - 1;
                rv.setLayoutParams(orderParams);
                orderAdapter.setOnItemClickListener(new TopicOrderAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Same flow as the filter list. The label shows the first two characters
                        // of the order content, so that content must have at least two characters.
                        if (orderList.get(position).isSelect()) {
                            return;
                        }
                        for (int i = 0; i < orderList.size(); i++) {
                            if (position == i) {
                                orderList.get(position).setSelect(true);
                                selectedOrderId = orderList.get(position).getOrder_id();
                                selectedOrderContent = orderList.get(position).getOrder_content();
                                // substring(0, 2) throws for content shorter than two characters.
                                orderView.setText(selectedOrderContent.substring(0, 2));
                                recyclerview.refresh();

                            } else {
                                orderList.get(i).setSelect(false);
                            }
                        }
                        orderAdapter.notifyDataSetChanged();
                        orderPopup.dismiss();
                    }

                });
                break;
        }
    }

    /**
     * Jumps to the top and hides the button at once, without waiting for the scroll listener.
     */
    @OnClick({R.id.rl_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                recyclerview.scrollToPosition(0);
                rl_top.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }


}
