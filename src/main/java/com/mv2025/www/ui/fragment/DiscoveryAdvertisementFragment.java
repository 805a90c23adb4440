/*
 * Shows a paged, pull-to-refresh list of articles requested with type "advertisement", under a
 * header that holds a scrolling marquee and filter and order buttons. createView binds the views,
 * connects the list's refresh and load-more callbacks to refreshArticles and loadMoreArticles, and
 * then initView either shows the cached last reply or starts a refresh. Replies come back through
 * the presenter to handleDataSuccess. On REFRESH it rebuilds the whole list and caches it as JSON;
 * on LOAD_MORE it appends to the list. EventBus events posted elsewhere change counters and flags
 * on single items, and scrolling releases an inline video once its row leaves the screen.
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
import com.mv2025.www.adapter.ArticleAdapter2;
import com.mv2025.www.adapter.TopicFilterAdapter;
import com.mv2025.www.adapter.TopicOrderAdapter;
import com.mv2025.www.api.ArticleApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.ArticleBean;
import com.mv2025.www.model.ArticleCollectEvent;
import com.mv2025.www.model.ArticleListResponse;
import com.mv2025.www.model.ArticleReadEvent;
import com.mv2025.www.model.ArticleRefreshEvent;
import com.mv2025.www.model.ArticleShareEvent;
import com.mv2025.www.model.ArticleSupportEvent;
import com.mv2025.www.model.BaseResponse;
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
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class DiscoveryAdvertisementFragment extends BaseFragment implements CommonPopupWindow.ViewInterface {

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    private TextView filterView;
    private TextView orderView;
    /**
     * Filled from the reply's type list in showArticleList, with the entry whose id equals typeId
     * marked selected; the filter popup lists these items.
     */
    private List<TopicFilterItemBean> filterItems;
    private List<TopicOrderItemBean> orderItems;
    private CommonPopupWindow filterPopup;
    private CommonPopupWindow orderPopup;
    private View rootView;
    private Unbinder unbinder;

    /**
     * Backing list shared with the current ArticleAdapter2; the event handlers and load-more
     * change it in place and then notify the adapter, while a full reload clears and refills it.
     */
    private List<ArticleBean> articles = new ArrayList<>();
    private ArticleAdapter2 adapter;
    private LinearLayout broadcastLayout;
    private SimpleMarqueeView<String> marqueeView;
    private List<String> countList;

    /**
     * Filter and sort ids sent with every list request; choosing a different entry in a popup
     * stores the new id here and then triggers a refresh.
     */
    private String typeId = "4";
    private String orderId = "1";
    private String orderContent = "";

    /**
     * Next page to ask for on load-more; set to 2 on each full list and incremented only after a
     * page has been appended.
     */
    int page;
    /**
     * Total item count reported by the server; once the loaded list reaches exactly this size,
     * load-more is switched off.
     */
    int totalSize;
    /**
     * This is true only while a cached response is being shown by initView.
     */
    private boolean showingCache;

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the shared video player together with the fragment; onResume below resumes it.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Teardown unbinds the views, leaves EventBus so no handler runs against a destroyed
        // fragment, and releases every video the player holds.
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Forces a reload from elsewhere; refresh() shows the refresh header and runs the loading
     * listener, which calls refreshArticles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleRefreshEvent event) {
        this.recyclerview.refresh();
    }

    /**
     * Applies a collect or uncollect made elsewhere to one item. The position must be in range and
     * that item's find_id must equal the event's id, so an event about a list that has since been
     * replaced is ignored. Example: collect_count 5 becomes 6 when isCollect is true and 4 when it
     * is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleCollectEvent event) {
        if (articles.isEmpty()) {
            return;
        }
        if (event.getPosition() == -1 || StringUtils.isEmpty(event.getArticle_id())) {
            return;
        }
        if (event.getPosition() >= articles.size()) {
            return;
        }
        if (articles.get(event.getPosition()).getFind_id().equals(event.getArticle_id())) {
            articles.get(event.getPosition()).setIs_collect(event.isCollect());

            int count = articles.get(event.getPosition()).getCollect_count();

            if (event.isCollect()) {
                count = count + 1;
            }
            else {
                count = count - 1;
            }

            articles.get(event.getPosition()).setCollect_count(count);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Share only ever counts up: the flag is set to true and share_count grows by one. The
     * position and id guards are the same as in the collect handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleShareEvent event) {
        if (articles.isEmpty()) {
            return;
        }
        if (event.getPosition() == -1 || StringUtils.isEmpty(event.getArticleID())) {
            return;
        }
        if (event.getPosition() >= articles.size()) {
            return;
        }
        if (articles.get(event.getPosition()).getFind_id().equals(event.getArticleID())) {
            articles.get(event.getPosition()).setIs_share(true);
            int count = articles.get(event.getPosition()).getShare_count();
            count = count + 1;

            articles.get(event.getPosition()).setShare_count(count);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Works like the collect handler but for support: is_support is copied from the event, and
     * support_count goes up or down by one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleSupportEvent event) {
        if (articles.isEmpty()) {
            return;
        }
        if (event.getPosition() == -1 || StringUtils.isEmpty(event.getArticle_id())) {
            return;
        }
        if (event.getPosition() >= articles.size()) {
            return;
        }
        if (articles.get(event.getPosition()).getFind_id().equals(event.getArticle_id())) {
            articles.get(event.getPosition()).setIs_support(event.isSupport());

            int count = articles.get(event.getPosition()).getSupport_count();

            if (event.isSupport()) {
                count = count + 1;
            }
            else {
                count = count - 1;
            }

            articles.get(event.getPosition()).setSupport_count(count);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike the other handlers, there is no empty-id check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleReadEvent event) {
        if (articles.isEmpty()) {
            return;
        }
        if (event.getPosition() == -1 || event.getPosition() >= articles.size()) {
            return;
        }
        // check_count grows by one on every matching event, even when the item was already read;
        // only the is_read flag is guarded.
        if (articles.get(event.getPosition()).getFind_id().equals(event.getArticle_id())) {
            if (!articles.get(event.getPosition()).isIs_read()) { //如果已读的话 不需要重复刷新
                articles.get(event.getPosition()).setIs_read(true);
            }
            //记录当前的阅读量 刷新界面
            int count = articles.get(event.getPosition()).getCheck_count();
            articles.get(event.getPosition()).setCheck_count(count + 1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the whole list with one reply, whether from the cache or from a REFRESH. It resets
     * paging, builds a new adapter and fills the marquee header. The type list is read only when
     * the reply's count list is non-empty.
     */
    private void showArticleList(ArticleListResponse response) {
        // Page 1 is now shown, so the next load-more asks for page 2.
        page = 2;
        // If the first item has no article_type_id, the data is treated as unusable and a refresh
        // is started. This only happens for cached data. The return skips refreshComplete, so the
        // refresh header stays active until the new reply arrives.
        if (showingCache && !response.getMicro_article_list().isEmpty() && response.getMicro_article_list().get(0).getArticle_type_id() == null) {
            this.recyclerview.refresh();
            return;
        }

        // Ends the pull-to-refresh spinner; the early return above is the only path that skips
        // this.
        recyclerview.refreshComplete();
        totalSize = response.getTotal_size();
        articles.clear();
        articles.addAll(response.getMicro_article_list());

        // Example: with totalSize 20 and 20 items in the first reply, load-more is turned off at
        // once.
        if (articles.size() == totalSize) { //表示已加载完所有
            recyclerview.setNoMore(true);
        }

        updateEmptyView();
        // A new adapter is built on every full reload; the event handlers and the scroll listener
        // use whichever adapter this field holds at the time.
        adapter = new ArticleAdapter2(activity, articles);
        recyclerview.setAdapter(adapter);

        countList =  response.getCount_list();

        if (countList == null || countList.isEmpty()) {
            broadcastLayout.setVisibility(View.GONE);
        }
        else {
            // A running marquee is stopped before its factory is swapped. It is started again only
            // when there is more than one line to cycle through.
            if (marqueeView.isFlipping()) {
                marqueeView.stopFlipping();
            }
            broadcastLayout.setVisibility(View.VISIBLE);

            final SimpleMF<String> marqueeFactory = new SimpleMF(activity);
            marqueeFactory.setData(countList);
            marqueeView.setMarqueeFactory(marqueeFactory);
            if (countList.size() > 1) {
                marqueeView.startFlipping();
            }

            filterItems = response.getType_list();

            // Marks the entry matching the current typeId so the filter popup shows the active
            // choice; if no entry matches, none is selected.
            for (int i = 0; i < filterItems.size(); i++) {
                if (filterItems.get(i).getType_id().equals(typeId)) {
                    filterItems.get(i).setSelect(true);
                }
                else {
                    filterItems.get(i).setSelect(false);
                }
            }
        }

        // Opening an article needs a login token, and without one the login route opens instead.
        // Otherwise the item's id, type id and list position are passed to the detail route.
        adapter.setItemClickListener(new ArticleAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!App.getInstance().hasUserToken()) {
                    Router.build("mv2025://login_verification").navigate(App.getInstance());
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("article_id", articles.get(position).getFind_id());
                bundle.putString("article_type_id", articles.get(position).getArticle_type_id());
                bundle.putInt("position", position);

                Router.build("mv2025://article_detail").with(bundle).navigate(App.getInstance());
            }
        });
    }

    private void updateEmptyView() {

        if (articles.isEmpty()) {
            this.rl_no_data.setVisibility(View.VISIBLE);
        } else {
            this.rl_no_data.setVisibility(View.GONE);
        }
    }

    /**
     * Always asks for page 1 with the current typeId and orderId; the REFRESH tag sends the reply
     * to showArticleList and to the cache.
     */
    public void refreshArticles() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", "1");
        params.put("type_id", typeId);
        params.put("order_id", orderId);
        params.put("type", "advertisement");
        ((CartPresenter) presenter).requestDataQuietly(ArticleApi.loadArticleList(params), "REFRESH", "");
    }

    /**
     * Asks for the page held in the page field. page is advanced only when the reply arrives, so
     * after a failed load-more the next attempt asks for the same page.
     */
    public void loadMoreArticles() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", "" + page);
        params.put("type_id", typeId);
        params.put("order_id", orderId);
        params.put("type", "advertisement");
        ((CartPresenter) presenter).requestDataQuietly(ArticleApi.loadArticleList(params), "LOAD_MORE", "");
    }

    @Override
    protected View createView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_discovery_article, null);
        unbinder = ButterKnife.bind(this, rootView);

        // Registered here and unregistered in onDestroy; the check avoids registering twice, which
        // EventBus rejects.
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
        // The listener must be set before initView runs below, because initView may call
        // refresh(), and the refresh reaches the network only through this listener.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshArticles();
            }

            @Override
            public void onLoadMore() {
                loadMoreArticles();
            }
        });

        //监听RecyclerView的滑动状态/位置
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int num = (linearLayoutManager).findFirstVisibleItemPosition();
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://停止滑动 第一个可见项不小于8时显示RL_top
                        if (num < 8) {
                            rl_top.setVisibility(View.GONE);
                        } else {
                            rl_top.setVisibility(View.VISIBLE);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖动时隐藏RL_top
                        rl_top.setVisibility(View.GONE);
                        break;
                }

            }

            int firstIndex;
            int lastIndex;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                // Both indexes are shifted by one before they are compared. Example: play position
                // 3 gives currentIndex 4; with rows 6 to 10 visible, firstIndex is 5, so 4 falls
                // outside and the video is released.
                firstIndex = layoutManager.findFirstVisibleItemPosition() - 1;
                lastIndex = layoutManager.findLastVisibleItemPosition();
                // Only a non-negative play position is checked further, and the tag check below
                // limits this to videos started with the "RecyclerView2List" tag.
                if (GSYVideoManager.instance().getPlayPosition() < 0) {
                    return;
                }
                int currentIndex = GSYVideoManager.instance().getPlayPosition() + 1;
                //对应的播放列表TAG
                if (!GSYVideoManager.instance().getPlayTag().equals("RecyclerView2List")) {
                    return;
                }
                //播放项滑出可见范围且不是全屏时释放播放
                if ((currentIndex < firstIndex || currentIndex > lastIndex) && !GSYVideoManager.backFromWindowFull(getContext())) {
                    GSYVideoManager.releaseAllVideos();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // The header is inflated and its views are looked up before initView runs, because
        // showArticleList writes to marqueeView and broadcastLayout.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.discovery_header, container, false);

        marqueeView = (SimpleMarqueeView<String>) headerView.findViewById(R.id.marqueeView);
        broadcastLayout = (LinearLayout) headerView.findViewById(R.id.ll_broadcast);

        filterView = headerView.findViewById(R.id.tv_filter);
        filterView.setVisibility(View.GONE);
        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterItems.isEmpty()) {
                    return;
                }
                // A new popup is built on each tap and shown below the button, shifted left by the
                // x128 dimension; its rows are filled in getChildView.
                filterPopup = new CommonPopupWindow.Builder(activity)
                        .setView(R.layout.black_popupwindow_layout)
                        .setWidthAndHeight(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(DiscoveryAdvertisementFragment.this)
                        .setOutsideTouchable(true)
                        .create();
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
                        .setWidthAndHeight(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(DiscoveryAdvertisementFragment.this)
                        .setOutsideTouchable(true)
                        .create();
                orderPopup.showAsDropDown(orderView, -getResources().getDimensionPixelOffset(R.dimen.x128), 0);
            }
        });

        recyclerview.addHeaderView(headerView);

        initView();

        return rootView;
    }

    /**
     * Shows the cached last reply at once if there is one, otherwise starts a refresh.
     * showingCache is true only around this call, so showArticleList can reject a cache whose
     * first item has no article_type_id.
     */
    @Override
    protected void initView() {
        super.initView();

        String cache = CacheManager.getInstance("topic_advertisement_list").getString("topic_advertisement_list", "");
        if (StringUtils.isEmpty(cache)) {
            this.recyclerview.refresh();
        } else {
            ArticleListResponse response = JsonUtils.parseObject(cache, ArticleListResponse.class);
            showingCache = true;
            showArticleList(response);
            showingCache = false;
        }
    }

    public BasePresenter newPresenter() {
        return createPresenter();
    }

    /**
     * Both methods return the same new CartPresenter stored in presenter; refreshArticles and
     * loadMoreArticles cast presenter back to CartPresenter.
     */
    public CartPresenter createPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    /**
     * Called by CommonPopupWindow with the popup's inflated view and its layout id, and builds the
     * filter or order list inside it. Both branches work the same way, each on its own item list.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.black_popupwindow_layout: {
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                manager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(manager);

                final TopicFilterAdapter adapter = new TopicFilterAdapter(activity, filterItems);
                recyclerView.setAdapter(adapter);

                recyclerView.addItemDecoration(new DividerItemDecoration(activity,
                        0,
                        getResources().getDimensionPixelOffset(R.dimen.y1),
                        Color.parseColor("#5A5A5C")));

                // A scrollbar is shown only when the list has more than the four rows that fit in
                // view.
                if (filterItems.size() > 4) {
                    recyclerView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    recyclerView.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                // Shows at most four rows, each y80 high, plus one pixel for each gap between
                // rows. Example with y80 = 80 px: 3 items give 240 + 2 = 242, and 6 items give 320
                // + 3 = 323 and scroll.
                layoutParams.height = filterItems.size() > 4 ? getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3 :
                        getResources().getDimensionPixelOffset(R.dimen.y80) * filterItems.size() + (filterItems.size() - 1);
                recyclerView.setLayoutParams(layoutParams);

                adapter.setOnItemClickListener(new TopicFilterAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                        // Tapping the entry that is already chosen does nothing and leaves the
                        // popup open.
                        if (filterItems.get(position).isSelect()) {
                            return;
                        }

                        for (int i = 0; i < filterItems.size(); i++) {
                            if (position == i) {
                                filterItems.get(position).setSelect(true);
                                // The new typeId is stored before refresh() runs, so the request
                                // carries it.
                                typeId = filterItems.get(position).getType_id();
                                recyclerview.refresh();
                            } else {
                                filterItems.get(i).setSelect(false);
                            }
                        }

                        adapter.notifyDataSetChanged();
                        filterPopup.dismiss();
                    }
                });
            }
            break;
            case R.layout.order_black_popupwindow_layout: {
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                manager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(manager);

                final TopicOrderAdapter adapter = new TopicOrderAdapter(activity, orderItems);
                recyclerView.setAdapter(adapter);

                recyclerView.addItemDecoration(new DividerItemDecoration(activity,
                        0,
                        getResources().getDimensionPixelOffset(R.dimen.y1),
                        Color.parseColor("#5A5A5C")));

                if (orderItems.size() > 4) {
                    recyclerView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    recyclerView.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                layoutParams.height = orderItems.size() > 4 ? getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3 :
                        getResources().getDimensionPixelOffset(R.dimen.y80) * orderItems.size() + (orderItems.size() - 1);
                recyclerView.setLayoutParams(layoutParams);

                adapter.setOnItemClickListener(new TopicOrderAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // As in the filter list, tapping the chosen entry again does nothing and
                        // leaves the popup open.
                        if (orderItems.get(position).isSelect()) {
                            return;
                        }

                        for (int i = 0; i < orderItems.size(); i++) {
                            if (position == i) {
                                orderItems.get(position).setSelect(true);
                                orderId = orderItems.get(position).getOrder_id();
                                orderContent = orderItems.get(position).getOrder_content();
                                // Only the first two characters of order_content label the button,
                                // so the text must be at least two characters long.
                                orderView.setText(orderContent.substring(0, 2));
                                recyclerview.refresh();
                            } else {
                                orderItems.get(i).setSelect(false);
                            }
                        }

                        adapter.notifyDataSetChanged();
                        orderPopup.dismiss();
                    }
                });
            }
            break;
        }
    }

    @OnClick({R.id.rl_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_top: {
                recyclerview.scrollToPosition(0); //返回到顶部
                // Hidden right away; the scroll listener shows it again only when scrolling stops
                // with row 8 or later first in view.
                rl_top.setVisibility(View.GONE);
            }
            break;
        }
    }

    @Override
    public void onDataSuccess(String type, Object object) {
        // The reply object is treated as a BaseResponse; handleDataSuccess then reads the
        // ArticleListResponse from its data.
        handleDataSuccess(type, (BaseResponse<Object>) object);
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        // Each failure ends the matching spinner so the header or footer does not stay in its
        // loading state; page and the list are left unchanged.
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

    public void handleDataSuccess(String type, BaseResponse<Object> response) {
        super.onDataSuccess(type, response);
        switch (type) {
            // Appends the next page in place, and page moves on only after a successful append. As
            // in showArticleList, load-more is switched off when the list size equals totalSize.
            case "LOAD_MORE": {
                recyclerview.loadMoreComplete();
                page++;
                ArticleListResponse articleListResponse = (ArticleListResponse) response.getData();
                articles.addAll(articleListResponse.getMicro_article_list());
                adapter.notifyDataSetChanged();
                if (articles.size() == totalSize) { //表示已加载完所有
                    recyclerview.setNoMore(true);
                }
            }
            break;
            case "REFRESH": {
                ArticleListResponse articleListResponse = (ArticleListResponse) response.getData();
                showArticleList(articleListResponse);
                // The reply is cached after it is shown, so the next initView can show it before
                // any network call; load-more replies are never written to the cache.
                CacheManager.getInstance("topic_advertisement_list").put(
                        "topic_advertisement_list",
                        JsonUtils.toJson(articleListResponse));
            }
            break;
        }
    }
}
