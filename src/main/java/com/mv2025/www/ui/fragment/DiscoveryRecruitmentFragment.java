/*
 * Shows a pull-to-refresh, paginated list of recruitment posts under a header that holds a rolling
 * ticker of count lines, a type filter popup and a hidden order popup. On creation it shows the
 * cached first page if there is one, and otherwise triggers a refresh. Pulling down or picking a
 * new filter calls requestRefresh, and scrolling to the end calls requestLoadMore. CartPresenter
 * returns results through onDataSuccess or onDataFailed, tagged REFRESH or LOAD_MORE, and typeId,
 * orderId, page and totalSize carry state between the request builders and the result handling.
 * EventBus events patch single rows of recruitmentList by position and then redraw the adapter.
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
import com.mv2025.www.adapter.RecruitmentAdapter;
import com.mv2025.www.adapter.TopicFilterAdapter;
import com.mv2025.www.adapter.TopicOrderAdapter;
import com.mv2025.www.api.RecruitmentApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.RecruitmentBean;
import com.mv2025.www.model.RecruitmentCollectEvent;
import com.mv2025.www.model.RecruitmentDeliveryEvent;
import com.mv2025.www.model.RecruitmentListResponse;
import com.mv2025.www.model.RecruitmentReadEvent;
import com.mv2025.www.model.RecruitmentRefreshEvent;
import com.mv2025.www.model.RecruitmentShareEvent;
import com.mv2025.www.model.TopicFilterItemBean;
import com.mv2025.www.model.TopicOrderItemBean;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.utils.CacheManager;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.DividerItemDecoration;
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
 * Implements CommonPopupWindow.ViewInterface so both popups hand their inflated layout back to
 * getChildView for setup.
 */
public class DiscoveryRecruitmentFragment extends BaseFragment implements CommonPopupWindow.ViewInterface {

    private Unbinder unbinder;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.container)
    RelativeLayout container;
    private View rootView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    private RecruitmentAdapter adapter;
    /**
     * Kept as the same object for the whole fragment (cleared and refilled, never replaced), so
     * each adapter built in showList and every event handler index into one list.
     */
    private List<RecruitmentBean> recruitmentList = new ArrayList<>();
    /**
     * Next page number to send on load-more; showList resets it to 2 because a refresh always
     * fetches page 1.
     */
    int page;
    /**
     * Server's total item count from the last refresh; load-more is turned off once
     * recruitmentList reaches it.
     */
    int totalSize;
    private List<String> countList;
    private SimpleMarqueeView<String> marqueeView;
    private LinearLayout broadcastLayout;
    private TextView filterView;
    /**
     * Type options from the last response; each item's select flag marks the entry equal to
     * typeId.
     */
    private List<TopicFilterItemBean> filterList;
    private CommonPopupWindow filterPopup;
    /**
     * Current filter and order sent with every list request; "total" is also the only typeId whose
     * first page gets cached.
     */
    private String typeId = "total";
    private String orderId = "1";
    private TextView orderView;
    private List<TopicOrderItemBean> orderList;
    private CommonPopupWindow orderPopup;
    private String orderContent ="";
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    /**
     * Releases the view bindings and the EventBus subscription taken in createView, so no handler
     * runs against views of a destroyed layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Collect toggle for one row. The position must be in range and the row's id must still match,
     * so a position that no longer points at the same post after a reload is ignored. The count
     * moves one step toward the new state, e.g. 5 becomes 6 on collect or 4 on uncollect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentCollectEvent event) {
        if (event.getPosition() < recruitmentList.size() && recruitmentList.get(event.getPosition()).getRecruitment_id().equals(event.getRecruitment_id())) {
            recruitmentList.get(event.getPosition()).setIs_collect(event.isCollect());
            int collect_count = recruitmentList.get(event.getPosition()).getCollect_count();
            if (event.isCollect()) {
                collect_count++;
            } else {
                collect_count--;
            }
            recruitmentList.get(event.getPosition()).setCollect_count(collect_count);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks a row as applied. The count grows only on the first event, so a repeated event for an
     * already joined row changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentDeliveryEvent event) {
        if (event.getPosition() < recruitmentList.size() && recruitmentList.get(event.getPosition()).getRecruitment_id().equals(event.getRecruitment_id())) {
            if (!recruitmentList.get(event.getPosition()).isIs_join()) {
                recruitmentList.get(event.getPosition()).setIs_join(true);
                recruitmentList.get(event.getPosition()).setJoin_people_count(recruitmentList.get(event.getPosition()).getJoin_people_count() + 1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentReadEvent event) {
        // Like the other handlers this checks that the position is in range and the id still
        // matches; position -1 is skipped.
        if (event.getPosition() != -1 && event.getPosition() < recruitmentList.size() && recruitmentList.get(event.getPosition()).getRecruitment_id().equals(event.getRecruitment_id())) {
            if (!recruitmentList.get(event.getPosition()).isIs_read()) {
                recruitmentList.get(event.getPosition()).setIs_read(true);
            }
            // check_count rises on every matching event, even when the row was already marked
            // read.
            recruitmentList.get(event.getPosition()).setCheck_count(recruitmentList.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches the row by position only, with no id check, and the share count grows by one on
     * every event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentShareEvent event) {
        if (event.getPosition() < recruitmentList.size()) {
            recruitmentList.get(event.getPosition()).setIs_share(true);
            int shareCount = recruitmentList.get(event.getPosition()).getShare_count() + 1;
            recruitmentList.get(event.getPosition()).setShare_count(shareCount);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Calls XRecyclerView.refresh, which shows the header and runs the onRefresh callback, so a
     * full reload with the current filter follows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentRefreshEvent event) {
        recyclerview.refresh();
    }

    /**
     * Inflates and binds the layout, registers for events, configures the list and its header, and
     * only then calls initView. The header views must be looked up before initView, because
     * showList fills them.
     */
    @Override
    protected View createView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_discovery_recruitment, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Guarded because EventBus rejects a second register of the same subscriber.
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
        // Both callbacks only send a request; the spinners are stopped later in handleResult or
        // onDataFailed.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//下拉刷新
                requestRefresh();
            }

            @Override
            public void onLoadMore() {//上拉加载
                requestLoadMore();
            }
        });
        this.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Idle: show the back-to-top button once scrolled far enough; dragging: hide it
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (position >= 8)
                            rl_top.setVisibility(View.VISIBLE);
                        else
                            rl_top.setVisibility(View.GONE);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        rl_top.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // Inflated against container to get layout params but not attached to it, since
        // addHeaderView below places it in the list.
        View header = LayoutInflater.from(activity).inflate(R.layout.discovery_header, container, false);
        marqueeView = (SimpleMarqueeView) header.findViewById(R.id.marqueeView);
        broadcastLayout = (LinearLayout) header.findViewById(R.id.ll_broadcast);
        filterView = (TextView) header.findViewById(R.id.tv_filter);
        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // filterList is only assigned in showList when the response has a non-empty count
                // list; before that it is null and nothing is shown.
                if (filterList == null || filterList.isEmpty()) return;
                // A new popup is built on every click; its content is filled in getChildView
                // through the view listener passed here.
                filterPopup = new CommonPopupWindow.Builder(activity)
                        .setView(R.layout.black_popupwindow_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(DiscoveryRecruitmentFragment.this)
                        .setOutsideTouchable(true)
                        .create();
                // Opens below the filter label, shifted left by the x128 dimension.
                filterPopup.showAsDropDown(filterView, -getResources().getDimensionPixelOffset(R.dimen.x128), 0);
            }
        });

        //隐藏排序,
        orderView = (TextView) header.findViewById(R.id.tv_order);
        orderView.setVisibility(View.GONE);
        orderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderList.isEmpty()) return;
                orderPopup = new CommonPopupWindow.Builder(activity)
                        .setView(R.layout.order_black_popupwindow_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(DiscoveryRecruitmentFragment.this)
                        .setOutsideTouchable(true)
                        .create();
                orderPopup.showAsDropDown(orderView, -getResources().getDimensionPixelOffset(R.dimen.x128), 0);
            }
        });
        recyclerview.addHeaderView(header);
        initView();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        // Reads the first page that handleResult cached under this key. An empty string means
        // nothing is cached, so a network refresh starts instead of parsing.
        String information_list = CacheManager.getInstance("topic_recruitment_list").getString("topic_recruitment_list", "");
        if (StringUtils.isEmpty(information_list))
            recyclerview.refresh();
        else {
            RecruitmentListResponse response = JsonUtils.parseObject(information_list, RecruitmentListResponse.class);
            showList(response);
        }
    }

    /**
     * Replaces the list contents with one response and rebuilds the adapter, the header ticker and
     * the filter selection. It serves both the cached page from initView and fresh REFRESH
     * results.
     */
    private void showList(RecruitmentListResponse response) {
        // The response holds page 1, so the next load-more asks for page 2.
        page = 2;
        // Ends any pull-to-refresh in progress.
        recyclerview.refreshComplete();
        totalSize = response.getTotal_size();
        recruitmentList.clear();
        recruitmentList.addAll(response.getRecruitment_list());
        // Example: total_size 12 with 12 items loaded turns load-more off; with 10 of 12 it stays
        // on.
        if (recruitmentList.size() == totalSize) {
            recyclerview.setNoMore(true);
        }
        updateEmptyView();
        adapter = new RecruitmentAdapter(activity, recruitmentList);
        recyclerview.setAdapter(adapter);
        // A non-empty count list drives the ticker and is also the only case in which filterList
        // is replaced.
        countList = response.getCount_list();
        if (countList != null && countList.isEmpty() == false) {
            // Stopped before the new factory is set, so flipping restarts with the new lines.
            if (marqueeView.isFlipping()) {
                marqueeView.stopFlipping();
            }
            broadcastLayout.setVisibility(View.VISIBLE);
            SimpleMF marqueeFactory = new SimpleMF(activity);
            marqueeFactory.setData(countList);
            marqueeView.setMarqueeFactory(marqueeFactory);
            // A single line is left static; flipping starts only with two or more.
            if (countList.size() > 1) {
                marqueeView.startFlipping();
            }
            // Re-applies the current typeId to the fresh type list, so the popup still marks the
            // active filter after a reload.
            filterList = response.getType_list();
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
        // Set on each new adapter. A user without a token is sent to login; otherwise the detail
        // screen receives the row's id and position, the same pair the event handlers check.
        adapter.setListener(new RecruitmentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!App.getInstance().hasUserToken()) {
                    Router.build("mv2025://login_verification").navigate(App.getInstance());
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("recruitment_id", recruitmentList.get(position).getRecruitment_id());
                bundle.putInt("position", position);
                Router.build("mv2025://recruitment_detail").with(bundle).navigate(App.getInstance());
            }
        });
    }

    private void updateEmptyView() {
        rl_no_data.setVisibility(recruitmentList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Always asks for page 1 with the current type and order; the answer comes back tagged
     * REFRESH.
     */
    public void requestRefresh() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "" + 1);
        map.put("type_id", typeId);
        map.put("order_id", orderId);
        map.put("type", "recruitment");
        ((CartPresenter) presenter).requestDataQuietly(RecruitmentApi.fetchRecruitmentList(map), "REFRESH", "");
    }

    public void requestLoadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        // page is advanced after each successful load-more.
        map.put("page", page + "");
        map.put("type_id", typeId);
        map.put("order_id", orderId);
        map.put("type", "recruitment");
        ((CartPresenter) presenter).requestDataQuietly(RecruitmentApi.fetchRecruitmentList(map), "LOAD_MORE", "");
    }

    @Override
    public BasePresenter createPresenter() {
        return createCartPresenter();
    }

    /**
     * Stores the presenter in the inherited field, which the request methods cast back to
     * CartPresenter.
     */
    public CartPresenter createCartPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    /**
     * Called by CommonPopupWindow with the inflated popup view; builds the option list for
     * whichever of the two popup layouts was inflated.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.black_popupwindow_layout:
                RecyclerView recycleView = (RecyclerView) view.findViewById(R.id.recycle_view);
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                recycleView.setLayoutManager(manager);
                // The adapter works on filterList itself, so select flags changed in the click
                // handler appear after notifyDataSetChanged.
                TopicFilterAdapter filterAdapter = new TopicFilterAdapter(activity, filterList);
                recycleView.setAdapter(filterAdapter);
                recycleView.addItemDecoration(new DividerItemDecoration(activity,
                        0, getResources().getDimensionPixelOffset(R.dimen.y1), Color.parseColor("#5A5A5C")));
                // With more than four options the list is capped at four rows and shows a scroll
                // bar; with four or fewer the bar is hidden.
                if (filterList.size() > 4) {
                    recycleView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    recycleView.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams layoutParams = recycleView.getLayoutParams();
                // Height is y80 per row plus one pixel per gap between rows. For example, if y80
                // is 80 px, three options give 80*3+2 = 242 px, and six give 80*4+3 = 323 px.
                layoutParams.height = filterList.size() > 4 ? getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3
                        : getResources().getDimensionPixelOffset(R.dimen.y80) * filterList.size() + filterList.size() - 1;
                recycleView.setLayoutParams(layoutParams);
                filterAdapter.setOnItemClickListener(new TopicFilterAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Picking the type that is already selected does nothing, so no reload is
                        // sent.
                        if (filterList.get(position).isSelect())
                            return;
                        for (int i = 0; i < filterList.size(); i++) {
                            if (position == i) {
                                filterList.get(position).setSelect(true);
                                // typeId is set before refresh so requestRefresh sends the new
                                // type; only one index matches, so only one refresh runs.
                                typeId = filterList.get(position).getType_id();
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
                RecyclerView orderRecycleView = (RecyclerView) view.findViewById(R.id.recycle_view);
                LinearLayoutManager orderManager = new LinearLayoutManager(activity);
                orderManager.setOrientation(LinearLayoutManager.VERTICAL);
                orderRecycleView.setLayoutManager(orderManager);
                TopicOrderAdapter topicOrderAdapter = new TopicOrderAdapter(activity, orderList);
                orderRecycleView.setAdapter(topicOrderAdapter);
                orderRecycleView.addItemDecoration(new DividerItemDecoration(activity,
                        0, getResources().getDimensionPixelOffset(R.dimen.y1), Color.parseColor("#5A5A5C")));
                // Same four-row cap and height rule as the filter list.
                if (orderList.size() > 4) {
                    orderRecycleView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    orderRecycleView.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams orderLayoutParams = orderRecycleView.getLayoutParams();
                orderLayoutParams.height = orderList.size() > 4 ? getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3
                        : getResources().getDimensionPixelOffset(R.dimen.y80) * orderList.size() + orderList.size() - 1;
                orderRecycleView.setLayoutParams(orderLayoutParams);
                topicOrderAdapter.setOnItemClickListener(new TopicOrderAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (orderList.get(position).isSelect())
                            return;
                        for (int i = 0; i < orderList.size(); i++) {
                            if (position == i) {
                                orderList.get(position).setSelect(true);
                                // orderId is updated before refresh so the request uses the new
                                // order, and the label shows the first two characters of the
                                // chosen option's text.
                                orderId = orderList.get(position).getOrder_id();
                                orderContent = orderList.get(position).getOrder_content();
                                orderView.setText(orderContent.substring(0, 2));
                                recyclerview.refresh();
                            } else {
                                orderList.get(i).setSelect(false);
                            }

                        }
                        topicOrderAdapter.notifyDataSetChanged();
                        orderPopup.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Routes a successful result by its tag; for both tags the data is cast to
     * RecruitmentListResponse.
     */
    public void handleResult(String tag, BaseResponse<Object> result) {
        super.onDataSuccess(tag, result);
        switch (tag) {
            case "REFRESH":
                RecruitmentListResponse response = (RecruitmentListResponse) result.getData();//注意此处的转换类型
                showList(response);
                // Only the unfiltered first page is cached, and it is the one initView shows on the
                // next launch.
                if ("total".equals(typeId)) {
                    CacheManager.getInstance("topic_recruitment_list").put("topic_recruitment_list", JsonUtils.toJson(response));
                }
                break;
            case "LOAD_MORE":
                // Stops the footer spinner first, then appends the page. page only advances here,
                // so a failed load-more asks for the same page again.
                recyclerview.loadMoreComplete();
                RecruitmentListResponse info = (RecruitmentListResponse) result.getData();//注意此处的转换类型
                recruitmentList.addAll(info.getRecruitment_list());
                page++;
                adapter.notifyDataSetChanged();
                // Example: totalSize 25 with 20 rows loaded plus 5 new ones reaches 25 and ends
                // load-more.
                if (recruitmentList.size() == totalSize) {
                    recyclerview.setNoMore(true);
                }
                break;
        }
    }

    @Override
    public void onDataSuccess(String tag, Object result) {
        // Unchecked cast; presenter results for this fragment arrive as BaseResponse.
        handleResult(tag, (BaseResponse<Object>) result);
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        // Only stops the spinner that matches the tag. The list and page stay as they were, so
        // pulling or scrolling again retries.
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
     * Jumps to the top and hides the button at once rather than waiting for the scroll listener.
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
}
