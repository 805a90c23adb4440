/*
 * Shows the college list as a paged XRecyclerView whose header holds a broadcast marquee and
 * filter and order pop-up buttons. createView binds views, registers with EventBus, builds the
 * header and then lets initView either render the cached last refresh or start a refresh.
 * requestRefresh and requestLoadMore send findCollege through the CartPresenter tagged "REFRESH"
 * or "LOAD_MORE", and the presenter's callbacks route by that tag to handleDataSuccess or
 * onDataFailed. collegeList is the one list shared by the adapter, the item click listener and the
 * EventBus handlers, which patch a single row when another screen reports a collect, read, share
 * or support change. Choosing a filter or order item changes typeId or orderId and calls
 * recyclerview.refresh(), which runs the refresh path again with the new parameters.
 */
package com.mv2025.www.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.CollegeAdapter;
import com.mv2025.www.adapter.TopicFilterAdapter;
import com.mv2025.www.adapter.TopicOrderAdapter;
import com.mv2025.www.api.CollegeApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CollegeBean;
import com.mv2025.www.model.CollegeCollectEvent;
import com.mv2025.www.model.CollegeListResponse;
import com.mv2025.www.model.CollegeReadEvent;
import com.mv2025.www.model.CollegeRefreshEvent;
import com.mv2025.www.model.CollegeShareEvent;
import com.mv2025.www.model.CollegeSupportEvent;
import com.mv2025.www.model.TopicFilterItemBean;
import com.mv2025.www.model.TopicOrderItemBean;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.utils.CacheManager;
import com.mv2025.www.utils.DividerItemDecoration;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.CommonPopupWindow;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CommonPopupWindow.ViewInterface so that both pop-ups, built with
 * setViewOnclickListener(this), call back getChildView with their inflated layout id.
 */
public class DiscoveryCollegeFragment extends BaseFragment implements CommonPopupWindow.ViewInterface {

    private View rootView;
    private Unbinder unbinder;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    private LinearLayout broadcastLayout;
    private SimpleMarqueeView<String> marqueeView;
    private TextView filterView;
    private CommonPopupWindow filterPopup;
    private TextView orderView;
    private CommonPopupWindow orderPopup;
    /**
     * Marquee lines from the last rendered response; only a non-empty list makes the broadcast
     * strip visible.
     */
    private List<String> countList;  // 播放数据
    /**
     * Next page number to request; showCollegeList sets it to 2 because a refresh loads page 1,
     * and each successful load-more adds one, so after refresh and one load-more it is 3.
     */
    int currentPage;//当前页数
    /**
     * Total entry count reported by the last refresh; once collegeList.size() equals it, load-more
     * is switched off.
     */
    int totalSize;//总数
    /**
     * The same list instance is handed to every CollegeAdapter, so clear and addAll on it are what
     * the adapter shows after notifyDataSetChanged.
     */
    private List<CollegeBean> collegeList = new ArrayList<>();
    private CollegeAdapter collegeAdapter;

    private List<TopicFilterItemBean> filterList;//筛选项
    /**
     * Stays null until a filter item is tapped; sent as type_id by both request methods and
     * compared in showCollegeList to mark the selected filter.
     */
    private String typeId;
    private List<TopicOrderItemBean> orderList;//排序项
    /**
     * Stays null until an order item is tapped; sent as order_id by both request methods.
     */
    private String orderId;
    private String orderContent;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to initPresenter, which also stores the presenter in the inherited presenter
        // field that the request methods cast back to CartPresenter.
        return initPresenter();
    }

    @Override
    public void onDataSuccess(String type, Object o) {
        // The presenter's result is cast to BaseResponse and handled by the tag it was requested
        // with.
        handleDataSuccess(type, (BaseResponse) o);
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        // After the base handling, only the spinner of the failed request is closed so the list
        // does not stay in a refreshing or loading state; other tags fall through untouched.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if createView never ran, so unbinding is skipped then.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Registration happens only in createView, so the check avoids unregistering a subscriber
        // that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Updates one row after a collect change elsewhere; the position must be valid and the row's
     * college_id must equal the event's, so a position that no longer matches after a refresh
     * changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeCollectEvent event) {
        if (collegeList.isEmpty()) {
            return;
        }

        // 处理学院信息（如果选中的位置有学院并且学院id与选中位置的学院id一致）
        if (event.getPosition() != -1 && !StringUtils.isEmpty(event.getCollege_id())
            && event.getPosition() < collegeList.size()
            && collegeList.get(event.getPosition()).getCollege_id()
                .equals(event.getCollege_id())) {
            // 把收藏后的内容更新
            collegeList.get(event.getPosition()).setIs_collect(event.isCollect());

            // 把收藏后的数目更新
            int collectCount = collegeList.get(event.getPosition()).getCollect_count();
            // The count moves by one in the direction of the new state: a count of 5 becomes 6 on
            // collect and 4 on uncollect.
            if (event.isCollect()) {
                ++collectCount;
            } else {
                --collectCount;
            }

            // 把新的数目更新到视图
            collegeList.get(event.getPosition()).setCollect_count(collectCount);

            collegeAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeReadEvent event) {
        if (collegeList.isEmpty()) {
            return;
        }
        // 处理学院阅读（如果选中的位置有学院并且学院id与选中位置的学院id一致）
        if (event.getPosition() < collegeList.size()
                && collegeList.get(event.getPosition()).getCollege_id()
                .equals(event.getCollege_id())) {
            if (!collegeList.get(event.getPosition()).isIs_read()) {
                // 把阅读后的内容更新
                collegeList.get(event.getPosition()).setIs_read(true);
            }

            // 把阅读后的数目更新
            int recvATCount = collegeList.get(event.getPosition()).getCheck_count();
            ++recvATCount;

            // 把新的数目更新到视图
            collegeList.get(event.getPosition()).setCheck_count(recvATCount);

            collegeAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeRefreshEvent event) {
        // Reloads from page 1 through the loading listener, with the current typeId and orderId.
        recyclerview.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeShareEvent event) {
        if (collegeList.isEmpty()) {
            return;
        }
        // 处理学院信息（如果选中的位置有学院并且学院id与选中位置的学院id一致）
        if (event.getPosition() != -1 && !StringUtils.isEmpty(event.getCollegeID())
                && event.getPosition() < collegeList.size()
                && collegeList.get(event.getPosition()).getCollege_id()
                .equals(event.getCollegeID())) {
            // 把分享后的内容更新
            collegeList.get(event.getPosition()).setIs_share(true);

            // 把分享后的数目更新
            int recvATCount = collegeList.get(event.getPosition()).getShare_count();

            ++recvATCount;

            // 把新的数目更新到视图
            collegeList.get(event.getPosition()).setShare_count(recvATCount);

            collegeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same checks as the collect handler; support_count goes up by one when isSupport() is true
     * and down by one otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeSupportEvent event) {
        if (collegeList.isEmpty()) {
            return;
        }

        // 处理学院信息（如果选中的位置有学院并且学院id与选中位置的学院id一致）
        if (event.getPosition() != -1 && !StringUtils.isEmpty(event.getCollege_id())
            && event.getPosition() < collegeList.size()
            && collegeList.get(event.getPosition()).getCollege_id()
            .equals(event.getCollege_id())) {
            // 把点赞后的内容更新
            collegeList.get(event.getPosition()).setIs_support(event.isSupport());

            // 把点赞后的数目更新
            int supportCount = collegeList.get(event.getPosition()).getSupport_count();
            if (event.isSupport()) {
                ++supportCount;
            } else {
                --supportCount;
            }

            // 把新的数目更新到视图
            collegeList.get(event.getPosition()).setSupport_count(supportCount);

            collegeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the CartPresenter in the inherited field before returning it, which requestRefresh
     * and requestLoadMore rely on for their cast.
     */
    public CartPresenter initPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    public void handleDataSuccess(String type, BaseResponse<Object> response) {
        // Base handling runs first, then the tag decides whether the data replaces or extends the
        // list.
        super.onDataSuccess(type, response);
        CollegeListResponse collegeListResponse;
        switch (type) {
            case "REFRESH": // 刷新
                // A refresh renders the data and also saves it as JSON under "topic_college_list",
                // which initView reads to show the list before any network call on the next
                // creation.
                collegeListResponse = (CollegeListResponse) response.getData();
                showCollegeList(collegeListResponse);
                CacheManager.getInstance("topic_college_list").put("topic_college_list", JsonUtils.toJson(collegeListResponse));
                break;
            case "LOAD_MORE": // 加载更多
                // The footer spinner is closed before the data is appended.
                recyclerview.loadMoreComplete();//加载更多完成
                // currentPage only advances on success, so a failed load-more asks for the same
                // page again.
                ++currentPage;
                collegeListResponse = (CollegeListResponse) response.getData();
                collegeList.addAll(collegeListResponse.getCollege_list());
                collegeAdapter.notifyDataSetChanged();

                // With totalSize 25, a list growing from 20 to 25 turns load-more off; at 20 it
                // stays on.
                if (collegeList.size() == totalSize) {
                    recyclerview.setNoMore(true);
                }
                break;
        }
    }

    /**
     * Renders a full response, either fresh from a refresh or restored from cache, replacing
     * whatever the list held.
     */
    private void showCollegeList(CollegeListResponse collegeListResponse) {
        // 初始化分页
        currentPage = 2;
        recyclerview.refreshComplete();//刷新完成

        totalSize = collegeListResponse.getTotal_size();
        collegeList.clear();
        collegeList.addAll(collegeListResponse.getCollege_list());
        // When the first page already holds every entry, the footer shows no-more right away.
        if (collegeList.size() == totalSize) {
            recyclerview.setNoMore(true);
        }
        updateEmptyView();

        // A new adapter is built on every render, so the click listener below has to be attached
        // each time too.
        collegeAdapter = new CollegeAdapter(activity, collegeList);
        recyclerview.setAdapter(collegeAdapter);

        countList = collegeListResponse.getCount_list();
        if (countList != null && !countList.isEmpty()) {
            // A running flipper is stopped before its factory is replaced with the new lines.
            if (marqueeView.isFlipping()) {
                marqueeView.stopFlipping();
            }
            broadcastLayout.setVisibility(View.VISIBLE);
            SimpleMF<String> marqueeFactory = new SimpleMF<>(activity);
            marqueeFactory.setData(countList);
            marqueeView.setMarqueeFactory(marqueeFactory);
            // With a single line the marquee shows it without flipping.
            if (countList.size() > 1) {
                marqueeView.startFlipping();
            }

            // filterList is only refreshed in this branch; each item is re-marked by comparing
            // with typeId, so the pop-up highlights the current choice after every refresh and
            // shows none while typeId is null.
            filterList = collegeListResponse.getType_list();
            for (int i = 0; i < filterList.size(); i++) {
                if (filterList.get(i).getType_id().equals(typeId)) {
                    filterList.get(i).setSelect(true);
                } else {
                    filterList.get(i).setSelect(false);
                }
            }
        } else {
            broadcastLayout.setVisibility(View.GONE);
        }

        // The listener reads collegeList at click time, so it always sees the list as it is then.
        collegeAdapter.setOnItemClickListener(new CollegeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Without a user token the tap opens the login route instead of the detail screen.
                if (!App.getInstance().hasUserToken()) {
                    Router.build("mv2025://login_verification").navigate(App.getInstance());
                } else {
                    // 跳转到学院详情
                    Bundle bundle = new Bundle();
                    // college_id and position are the same pair the Event handlers check before
                    // patching a row.
                    bundle.putString("college_id", collegeList.get(position).getCollege_id());
                    bundle.putInt("position", position);
                    Router.build("mv2025://college_detail").with(bundle)
                            .navigate(App.getInstance());
                }
            }
        });
    }

    /**
     * Always asks for page "1"; typeId and orderId go in as they are, null included.
     */
    public void requestRefresh() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", "1");
        params.put("type_id", typeId);
        params.put("order_id", orderId);
        ((CartPresenter) presenter).requestDataQuietly(CollegeApi.findCollege(params), "REFRESH", "");
    }

    // 加载更多
    public void requestLoadMore() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        // The page number is sent as a string, like the "1" of a refresh.
        params.put("page", "" + currentPage);
        params.put("type_id", typeId);
        params.put("order_id", orderId);
        ((CartPresenter) presenter).requestDataQuietly(CollegeApi.findCollege(params), "LOAD_MORE", "");
    }

    /**
     * Order matters: the header views must exist before initView, because rendering a cached
     * response uses marqueeView and broadcastLayout.
     */
    @Override
    protected View createView() {
        // 加载自定义布局
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_discovery_college, null);
        unbinder = ButterKnife.bind(this, rootView);

        //注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setLoadingMoreEnabled(true);// 设置是否加载更多属性，会出现加载更多布局
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recyclerview.getDefaultFootView().setLoadingHint("加载中");
        recyclerview.addItemDecoration(new ShortGrayLineItemDivider(activity));
        // Pull-to-refresh and reaching the footer map to the two request methods.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestRefresh();
            }

            @Override
            public void onLoadMore() {
                requestLoadMore();
            }
        });

        // The back-to-top button is shown only when scrolling stops with the first visible
        // position at 8 or more, hidden while dragging, and left as it is during settling.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 获取 RecyclerView 的 LayoutManager
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: // 当列表停止滚动时
                        if (firstVisibleItemPosition >= 8)
                            rl_top.setVisibility(View.VISIBLE);
                        else
                            rl_top.setVisibility(View.GONE);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: // 当列表正在被拖动时
                        rl_top.setVisibility(View.GONE);
                        break;
                }
            }
        });

        // 添加头部
        View headerView = LayoutInflater.from(activity).inflate(R.layout.discovery_header, container, false);
        marqueeView = (SimpleMarqueeView) headerView.findViewById(R.id.marqueeView);
        broadcastLayout = headerView.findViewById(R.id.ll_broadcast);

        filterView = (TextView) headerView.findViewById(R.id.tv_filter);
        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // filterList comes from the last response. It is null until a response with
                // count_list has been shown, and the tap is ignored until then.
                if (filterList == null || filterList.isEmpty()) { // 为空时
                    return;
                }
                // A new pop-up is built on each tap; its list is filled in getChildView, and
                // filterPopup keeps the latest one so the item listener can dismiss it.
                filterPopup = new CommonPopupWindow.Builder(activity)
                        .setView(R.layout.black_popupwindow_layout) // 加载自定义布局
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(DiscoveryCollegeFragment.this) // 具体点击控件取决于布局，所以具体点击事件方法则需要再次类的getChildView(View view, int layoutResId)里面写。
                        .setOutsideTouchable(true) // 是否PopupWindow 以外触摸dissmiss
                        .create();

                // The pop-up drops below the button, shifted left by the x128 dimension.
                filterPopup.showAsDropDown(filterView, -DiscoveryCollegeFragment.this.getResources().getDimensionPixelOffset(R.dimen.x128), 0);
            }
        });

        orderView = (TextView) headerView.findViewById(R.id.tv_order);
        // The order button starts hidden.
        orderView.setVisibility(View.GONE);
        orderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored when there are no order items.
                if (orderList.isEmpty()) { // 为空时
                    return;
                }
                orderPopup = new CommonPopupWindow.Builder(activity)
                        .setView(R.layout.order_black_popupwindow_layout) // 加载自定义布局
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(DiscoveryCollegeFragment.this) // 具体点击控件取决于布局，所以具体点击事件方法则需要再次类的getChildView(View view, int layoutResId)里面写。
                        .setOutsideTouchable(true) // 是否PopupWindow 以外触摸dissmiss
                        .create();

                orderPopup.showAsDropDown(orderView, -DiscoveryCollegeFragment.this.getResources().getDimensionPixelOffset(R.dimen.x128), 0);
            }
        });

        // The header is added before initView so a cached render already has its marquee views.
        recyclerview.addHeaderView(headerView);
        initView();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        // An empty string means nothing has been cached yet, so a network refresh runs instead.
        String respLogJson = CacheManager.getInstance("topic_college_list").getString("topic_college_list", "");
        if (StringUtils.isEmpty(respLogJson)) {
            recyclerview.refresh();
        } else {
            CollegeListResponse collegeListResponse = JsonUtils.parseObject(respLogJson, CollegeListResponse.class);
            showCollegeList(collegeListResponse);
        }
    }

    /**
     * Called by each pop-up with its layout id; the filter and order branches build the same list
     * and differ only in data and what a tap sets.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.black_popupwindow_layout:
                RecyclerView filterRecyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
                LinearLayoutManager filterLinearLayoutManager = new LinearLayoutManager(activity);
                filterLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                filterRecyclerView.setLayoutManager(filterLinearLayoutManager);
                TopicFilterAdapter filterTopicAdapter = new TopicFilterAdapter(activity, filterList);
                filterRecyclerView.setAdapter(filterTopicAdapter);
                filterRecyclerView.addItemDecoration(new DividerItemDecoration(activity,
                        0,
                        getResources().getDimensionPixelOffset(R.dimen.y1),
                        Color.parseColor("#5A5A5C")));
                // 超过4个显示滚动条
                if (filterList.size() > 4) {
                    filterRecyclerView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    filterRecyclerView.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams layoutParams = filterRecyclerView.getLayoutParams();
                // 超过4个只显示4个的高度
                layoutParams.height = filterList.size() > 4 ?
                        getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + (3 * 1) :
                        getResources().getDimensionPixelOffset(R.dimen.y80) * filterList.size() + (filterList.size() - 1);
                filterRecyclerView.setLayoutParams(layoutParams);
                filterTopicAdapter.setOnItemClickListener(new TopicFilterAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Tapping the already selected item does nothing and leaves the pop-up
                        // open.
                        if (filterList.get(position).isSelect()) {
                            return;
                        }
                        // Only the tapped item is marked selected; its type_id becomes typeId and
                        // a refresh starts with it.
                        for (int i = 0; i < filterList.size(); i++) {
                            if (position == i) {
                                filterList.get(position).setSelect(true);
                                typeId = filterList.get(position).getType_id();
                                recyclerview.refresh();
                            } else {
                                filterList.get(i).setSelect(false);
                            }
                        }
                        filterTopicAdapter.notifyDataSetChanged();
                        // The filterPopup field holds the pop-up this list belongs to, since each
                        // tap on the filter button replaces it.
                        filterPopup.dismiss();
                    }
                });
                break;
            case R.layout.order_black_popupwindow_layout:
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                TopicOrderAdapter orderTopicAdapter = new TopicOrderAdapter(activity, orderList);
                recyclerView.setAdapter(orderTopicAdapter);
                recyclerView.addItemDecoration(new DividerItemDecoration(activity,
                        0,
                        getResources().getDimensionPixelOffset(R.dimen.y1),
                        Color.parseColor("#5A5A5C")));
                // 超过4个显示滚动条
                if (orderList.size() > 4) {
                    recyclerView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    recyclerView.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams LayoutParams = recyclerView.getLayoutParams();
                // 超过4个只显示4个的高度
                LayoutParams.height = orderList.size() > 4 ?
                        getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + (3 * 1) :
                        getResources().getDimensionPixelOffset(R.dimen.y80) * orderList.size() + (orderList.size() - 1);
                recyclerView.setLayoutParams(LayoutParams);
                orderTopicAdapter.setOnItemClickListener(new TopicOrderAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (orderList.get(position).isSelect()) {
                            return;
                        }
                        for (int i = 0; i < orderList.size(); i++) {
                            if (position == i) {
                                orderList.get(position).setSelect(true);
                                orderId = orderList.get(position).getOrder_id();
                                orderContent = orderList.get(position).getOrder_content();
                                // The button shows the first two characters of the chosen order's
                                // text.
                                orderView.setText(orderContent.substring(0, 2));
                                recyclerview.refresh();
                            } else {
                                orderList.get(i).setSelect(false);
                            }
                        }
                        orderTopicAdapter.notifyDataSetChanged();
                        orderPopup.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Called only from showCollegeList, so the no-data view follows full renders and never
     * load-more.
     */
    private void updateEmptyView() {
        if (collegeList.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }
    }

    /**
     * Bound to rl_top; jumps the list to the top and hides the button until the next idle check.
     */
    @OnClick({R.id.rl_top})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top:
                recyclerview.scrollToPosition(0);
                rl_top.setVisibility(View.GONE);
                break;
        }
    }
}
