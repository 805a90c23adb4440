/*
 * Shows a paginated, pull-to-refresh list of resumes, with a header that holds a scrolling
 * broadcast marquee and a filter button. createView binds the views, registers on EventBus and
 * builds the list and header, then initView either renders a cached first page or starts a
 * refresh. Refresh and load-more requests go through a CartPresenter tagged "REFRESH" or
 * "LOAD_MORE", and their results come back through onDataSuccess and handleDataResult. A refresh
 * replaces the list and a load-more appends to it. EventBus events update the collect, delivery,
 * read and share state of one row by position, and choosing a filter in the popup changes typeId
 * and refreshes the list.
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
import com.mv2025.www.adapter.ResumeAdapter;
import com.mv2025.www.adapter.TopicFilterAdapter;
import com.mv2025.www.adapter.TopicOrderAdapter;
import com.mv2025.www.api.ResumeApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ResumeBean;
import com.mv2025.www.model.ResumeCollectEvent;
import com.mv2025.www.model.ResumeDeliveryEvent;
import com.mv2025.www.model.ResumeListResponse;
import com.mv2025.www.model.ResumeReadEvent;
import com.mv2025.www.model.ResumeRefreshEvent;
import com.mv2025.www.model.ResumeShareEvent;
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
 * Popups built with setViewOnclickListener(this) hand their content view back through
 * getChildView, which uses the layout id to tell the filter popup from the order popup.
 */
public class DiscoveryResumeFragment extends BaseFragment implements CommonPopupWindow.ViewInterface {
    private View rootView;

    private Unbinder unbinder;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    /**
     * Holds the next page number to request: showResumeList sets it to 2 after page 1 is shown,
     * and each successful load-more adds one.
     */
    int page; //分页用到的参数
    /**
     * Comes only from a refresh response and is compared against resumeList.size() to decide when
     * loading more stops.
     */
    int total; //列表总长度
    private ResumeAdapter adapter;
    /**
     * Passed to each new ResumeAdapter; load-more and the event handlers change it in place and
     * then call notifyDataSetChanged.
     */
    private List<ResumeBean> resumeList = new ArrayList<>();
    private SimpleMarqueeView<String> marqueeView;
    private List<String> countList;
    private LinearLayout broadcastLayout;
    /**
     * Filter options from the response's type_list; each item's select flag mirrors whether its
     * type_id equals typeId.
     */
    private List<TopicFilterItemBean> filterList;
    private CommonPopupWindow filterPopup;
    private CommonPopupWindow orderPopup;
    private List<TopicOrderItemBean> orderList;
    /**
     * Sent as type_id; only while it is "total" is a refresh response written to the cache.
     */
    private String typeId = "total";
    /**
     * Sent as order_id with every list request.
     */
    private String orderId = "1";
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    private TextView filterView;
    private TextView orderView;
    private String orderContent = "";

    /**
     * Renders a full first page, from the network or from the cache. It resets paging, rebuilds
     * the adapter, refreshes the marquee and filter options, and wires row clicks.
     */
    private void showResumeList(ResumeListResponse response) {
        // The page just shown is page 1, so the next load-more asks for page 2; this also holds
        // when the data came from the cache.
        page = 2;
        // Ends the pull-to-refresh spinner; this is harmless when rendering cached data without a
        // request.
        recyclerview.refreshComplete();
        total = response.getTotal_size();
        resumeList.clear();
        resumeList.addAll(response.getResume_list());
        // With total 3 and three rows received, loading more is switched off at once; with total
        // 25 and 10 rows it stays on.
        if (resumeList.size() == total) {
            recyclerview.setNoMore(true);
        }

        updateEmptyView();

        // A new adapter is created on every refresh, so the row click listener below is attached
        // again each time.
        adapter = new ResumeAdapter(activity, resumeList);
        recyclerview.setAdapter(adapter);

        countList = response.getCount_list();
        if (countList != null && !countList.isEmpty()) {
            // A marquee from an earlier refresh may still be flipping; it is stopped before the
            // new lines are set.
            if (marqueeView.isFlipping()) {
                marqueeView.stopFlipping();
            }
            broadcastLayout.setVisibility(View.VISIBLE);
            SimpleMF mf = new SimpleMF<>(activity);
            mf.setData(countList);
            marqueeView.setMarqueeFactory(mf);
            // A single line is shown statically; flipping starts only with two or more lines.
            if (countList.size() > 1) {
                marqueeView.startFlipping();
            }

            filterList = response.getType_list();
            // Marks the option matching the current typeId as selected, so the popup shows the
            // active filter after each refresh.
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
        adapter.setItemClickListener(new ResumeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Without a user token, a tap goes to the login route and the detail screen is not
                // opened.
                if (!App.getInstance().hasUserToken()) {
                    Router.build("mv2025://login_verification").navigate(App.getInstance());
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("resume_id", resumeList.get(position).getResume_id());
                // The row's position travels with resume_id; the event handlers below use both and
                // drop an event whose id no longer matches the row at that position.
                bundle.putInt("position", position);
                Router.build("mv2025://resume_detail").with(bundle).navigate(App.getInstance());
            }
        });
    }

    private void updateEmptyView() {
        rl_no_data.setVisibility(resumeList.isEmpty() ? View.VISIBLE : View.GONE);
    }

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeCollectEvent event) {
        // The id check keeps an event from changing the wrong row if a refresh has reordered the
        // list since it was sent.
        if (event.getPosition() < resumeList.size() && resumeList.get(event.getPosition()).getResume_id().equals(event.getResume_id())) {
            resumeList.get(event.getPosition()).setIs_collect(event.isCollect());
            // The count follows the event's direction: collect_count 5 becomes 6 on collect and 4
            // on uncollect.
            int count = resumeList.get(event.getPosition()).getCollect_count();
            if (event.isCollect()) {
                count++;
            } else {
                count--;
            }
            resumeList.get(event.getPosition()).setCollect_count(count);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeDeliveryEvent event) {
        if (event.getPosition() < resumeList.size() && resumeList.get(event.getPosition()).getResume_id().equals(event.getResume_id())) {
            // A delivery is counted once per row: if the row is already delivered, nothing
            // changes.
            if (!resumeList.get(event.getPosition()).isIs_delivery()) {
                resumeList.get(event.getPosition()).setIs_delivery(true);
                resumeList.get(event.getPosition()).setDelivery_count(resumeList.get(event.getPosition()).getDelivery_count() + 1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Like the other handlers, this one checks the position against the list size and the id;
     * position -1 is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeReadEvent event) {
        if (event.getPosition() != -1 && event.getPosition() < resumeList.size() && resumeList.get(event.getPosition()).getResume_id().equals(event.getResume_id())) {
            if (!resumeList.get(event.getPosition()).isIs_read()) {
                resumeList.get(event.getPosition()).setIs_read(true);
            }
            // The read flag is set once, but check_count grows on every matching event, so 10
            // becomes 11, then 12.
            resumeList.get(event.getPosition()).setCheck_count(resumeList.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeRefreshEvent event) {
        // refresh() shows the header spinner and fires the loading listener's onRefresh, which
        // runs refreshData.
        recyclerview.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeShareEvent event) {
        // Only the position bound is checked here, not the id. The row at that index is marked
        // shared and its share_count grows by one per event.
        if (event.getPosition() < resumeList.size()) {
            resumeList.get(event.getPosition()).setIs_share(true);
            int shareCount = resumeList.get(event.getPosition()).getShare_count() + 1;
            resumeList.get(event.getPosition()).setShare_count(shareCount);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Stores a CartPresenter in presenter, which refreshData and loadMoreData cast back to.
        return createCartPresenter();
    }

    @Override
    public void onDataSuccess(String apiTag, Object data) {
        // Forwards to handleDataResult, which calls the base onDataSuccess itself before handling
        // the tag.
        handleDataResult(apiTag, (BaseResponse<Object>) data);
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        super.onDataFailed(tag, msg, code);
        // Stops whichever spinner belongs to the failed request so the list can be pulled or
        // scrolled again; other tags only reach the base handler.
        switch (tag) {
            case "REFRESH":
                recyclerview.refreshComplete();
                break;
            case "LOAD_MORE":
                recyclerview.loadMoreComplete();
                break;
        }
    }

    public void handleDataResult(String apiTag, BaseResponse<Object> response) {
        super.onDataSuccess(apiTag, response);
        switch (apiTag) {
            case "REFRESH": {
                ResumeListResponse data = (ResumeListResponse) response.getData();
                showResumeList(data);

                // Only the unfiltered list is cached, so a filtered result never becomes the
                // startup content that initView shows.
                if ("total".equals(typeId)) {
                    CacheManager.getInstance("topic_resume_list").put("topic_resume_list", JsonUtils.toJson(data));
                }
            }
            break;
            case "LOAD_MORE": {
                recyclerview.loadMoreComplete();
                // page advances only after a successful load-more, so a failed one asks for the
                // same page again: after a refresh, page is 2, and the first success makes it 3.
                page++;
                ResumeListResponse data = (ResumeListResponse) response.getData();
                // Appends in place and keeps the current adapter, so rows already shown keep their
                // positions.
                resumeList.addAll(data.getResume_list());
                adapter.notifyDataSetChanged();
                if (resumeList.size() == total) {
                    recyclerview.setNoMore(true);
                }

            }
            break;
            default:
                break;
        }

    }

    /**
     * Always requests page "1" with the current typeId and orderId; the result arrives under the
     * "REFRESH" tag.
     */
    public void refreshData() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", App.getInstance().getUserToken());
        paramMap.put("page", "1");
        paramMap.put("type_id", typeId);
        paramMap.put("order_id", orderId);
        paramMap.put("type", "resume");
        ((CartPresenter) presenter).requestDataQuietly(ResumeApi.fetchResumeList(paramMap), "REFRESH", "");
    }


    /**
     * Requests the page stored in page, sent as a string, under the "LOAD_MORE" tag.
     */
    public void loadMoreData() {
        Map paramMap = new HashMap<>();
        paramMap.put("token", App.getInstance().getUserToken());
        paramMap.put("page", page + "");
        paramMap.put("type_id", typeId);
        paramMap.put("order_id", orderId);
        paramMap.put("type", "resume");
        ((CartPresenter) presenter).requestDataQuietly(ResumeApi.fetchResumeList(paramMap), "LOAD_MORE", "");
    }

    @Override
    protected View createView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_discovery_resume, null);
        unbinder = ButterKnife.bind(this, rootView);
        // EventBus throws if the same subscriber registers twice, so registration is guarded for
        // repeated view creation.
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

        // Pulling down runs refreshData, and reaching the bottom runs loadMoreData.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });

        // Drives the back-to-top button: it shows only when scrolling stops far enough down, and
        // hides while the user drags.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int firstVisibleItem = 0;

                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://当屏幕停止滚动时
                        // For example, stopping with item 12 first visible shows the button, while
                        // stopping at item 3 falls through and hides it.
                        if (firstVisibleItem >= 8) {
                            rl_top.setVisibility(View.VISIBLE);
                            break;
                        }
                        //未滚过8项时与拖动时一样隐藏
                    case RecyclerView.SCROLL_STATE_DRAGGING://当屏幕滚动且用户使用的触碰或手指还在屏幕
                        rl_top.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
        // Inflated against container only for its layout params and not attached; it becomes part
        // of the list through addHeaderView.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.discovery_header, container, false);
        marqueeView = headerView.findViewById(R.id.marqueeView);
        broadcastLayout = headerView.findViewById(R.id.ll_broadcast);
        filterView = headerView.findViewById(R.id.tv_filter);
        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // filterList is only set once a response with broadcast entries has arrived.
                // Before that it is null and the tap is ignored.
                if (filterList == null || filterList.isEmpty()) {
                    return;
                }

                // A new popup is built on each tap, and the field keeps the latest one so the
                // option click in getChildView can dismiss it.
                filterPopup = new CommonPopupWindow.Builder(activity)
                        .setView(R.layout.black_popupwindow_layout).setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(DiscoveryResumeFragment.this)
                        .setOutsideTouchable(true)
                        .create();
                // Drops the popup below the filter button, shifted left by the x128 dimension.
                filterPopup.showAsDropDown(filterView, -getResources().getDimensionPixelOffset(R.dimen.x128), 0);
            }
        });
        orderView = headerView.findViewById(R.id.tv_order);
        orderView.setVisibility(View.GONE);
        orderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderList.isEmpty()) {
                    return;
                }

                // Built the same way as the filter popup, with the order layout, so getChildView
                // fills it in its second case.
                orderPopup = new CommonPopupWindow.Builder(activity)
                        .setView(R.layout.order_black_popupwindow_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(DiscoveryResumeFragment.this)
                        .setOutsideTouchable(true)
                        .create();
                orderPopup.showAsDropDown(orderView, -getResources().getDimensionPixelOffset(R.dimen.x128), 0);
            }
        });
        recyclerview.addHeaderView(headerView);
        // Runs only after the header views are looked up, because showResumeList, reached from
        // here through the cache path, uses marqueeView and broadcastLayout.
        initView();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        String cache = CacheManager.getInstance("topic_resume_list").getString("topic_resume_list", "");
        // With no cached list, refresh() fetches page 1. Otherwise the cached response is shown
        // without any network request until the user pulls.
        if (StringUtils.isEmpty(cache)) {
            recyclerview.refresh();
        } else {
            ResumeListResponse response = JsonUtils.parseObject(cache, ResumeListResponse.class);
            showResumeList(response);
        }
    }

    public CartPresenter createCartPresenter() {
        // Assigns the shared presenter field and returns it typed, so callers need no further
        // cast.
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.black_popupwindow_layout: {
                RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                TopicFilterAdapter adapter = new TopicFilterAdapter(activity, filterList);
                recyclerView.setAdapter(adapter);
                recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayout.HORIZONTAL, getResources().getDimensionPixelOffset(R.dimen.y1), Color.parseColor("#5A5A5C")));
                // With more than four options the list gets a scrollbar and its height is capped
                // at four rows.
                if (filterList.size() > 4) {
                    recyclerView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    recyclerView.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
                // The height is n rows of y80 plus one pixel for each of the n-1 gaps, capped at
                // four rows. With y80 at 80px, 3 options give 242px, and 6 options give 80*4+3 =
                // 323px.
                lp.height = filterList.size() > 4 ? getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3 : getResources().getDimensionPixelOffset(R.dimen.y80) * filterList.size() + filterList.size() - 1;
                recyclerView.setLayoutParams(lp);
                adapter.setOnItemClickListener(new TopicFilterAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Tapping the option that is already selected does nothing and leaves the
                        // popup open.
                        if (filterList.get(position).isSelect()) {
                            return;
                        }
                        for (int i = 0; i < filterList.size(); i++) {
                            if (position == i) {
                                filterList.get(position).setSelect(true);
                                // typeId is set before refresh(), so the request built by
                                // refreshData carries the new type_id; only one index matches, so
                                // one refresh runs.
                                typeId = filterList.get(position).getType_id();
                                recyclerview.refresh();
                            } else {
                                filterList.get(i).setSelect(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        filterPopup.dismiss();
                    }
                });
            }
            break;
            case R.layout.order_black_popupwindow_layout: {
                RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                TopicOrderAdapter adapter = new TopicOrderAdapter(activity, orderList);
                recyclerView.setAdapter(adapter);
                recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayout.HORIZONTAL, getResources().getDimensionPixelOffset(R.dimen.y1), Color.parseColor("#5A5A5C")));
                if (orderList.size() > 4) {
                    recyclerView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    recyclerView.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
                lp.height = orderList.size() > 4 ? getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3 : getResources().getDimensionPixelOffset(R.dimen.y80) * orderList.size() + orderList.size() - 1;
                recyclerView.setLayoutParams(lp);
                adapter.setOnItemClickListener(new TopicOrderAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (orderList.get(position).isSelect()) {
                            return;
                        }
                        for (int i = 0; i < orderList.size(); i++) {
                            if (position == i) {
                                orderList.get(position).setSelect(true);
                                // orderId is set before refresh(), so the new order_id goes out
                                // with the request.
                                orderId = orderList.get(position).getOrder_id();
                                orderContent = orderList.get(position).getOrder_content();
                                // Only the first two characters of the chosen order's content
                                // appear on the order button.
                                orderView.setText(orderContent.substring(0, 2));
                                recyclerview.refresh();
                            } else {
                                orderList.get(i).setSelect(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        orderPopup.dismiss();
                    }
                });
            }
            break;
            default:
                break;
        }
    }

    @OnClick({R.id.rl_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_top: {
                recyclerview.scrollToPosition(0);
                rl_top.setVisibility(View.GONE);
            }
            break;
            default:
                break;
        }
    }
}
