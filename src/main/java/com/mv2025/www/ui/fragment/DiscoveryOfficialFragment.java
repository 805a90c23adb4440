/*
 * Shows a paged list of official articles in an XRecyclerView, with a header that holds a
 * scrolling broadcast line and hidden filter and order buttons. On creation it renders the last
 * response cached by CacheManager, or starts a refresh if there is none. A refresh requests page 1
 * and a load-more requests page `page` through CartPresenter, tagged "REFRESH" or "LOAD_MORE". The
 * replies come back through onDataSuccess into handleResponse, which routes them by tag, and
 * refresh results are written back to the cache. EventBus events from other screens update one
 * row's counters in `articles` by position, and a scroll listener drives the back-to-top button
 * and stops inline video.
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

import androidx.annotation.NonNull;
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
 * Implements CommonPopupWindow.ViewInterface because the popups built with
 * setViewOnclickListener(this) call back getChildView to fill in their content.
 */
public class DiscoveryOfficialFragment extends BaseFragment implements CommonPopupWindow.ViewInterface {

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    /**
     * One list instance backs the adapter and all event handlers. Event positions index into it,
     * so renderArticleList clears and refills it rather than replacing it.
     */
    private List<ArticleBean> articles = new ArrayList<>();
    /**
     * Replaced with a new instance on every renderArticleList call, so anything that uses it must
     * run after the first render.
     */
    private ArticleAdapter2 adapter;

    private View rootView;
    private Unbinder unbinder;

    private SimpleMarqueeView<String> marqueeView;
    private LinearLayout llBroadcast;

    private TextView tvFilter;
    private List<TopicFilterItemBean> filterItems;
    private CommonPopupWindow filterPopup;

    private TextView tvOrder;
    private List<TopicOrderItemBean> orderItems;
    private CommonPopupWindow orderPopup;

    /**
     * Sent as order_id by both refresh and load-more. It starts at "1" and changes only when an
     * entry is picked in the order popup.
     */
    private String orderId = "1";
    private String orderContent = "";

    /**
     * Lines for the marquee taken from the last rendered response; it may be null or empty, which
     * hides the broadcast bar.
     */
    private List<String> countList;
    /**
     * This is true only while a cached response is being shown by initView.
     */
    private boolean showingCache;

    /**
     * Server-reported total. When the local list size equals it, load-more is switched off.
     */
    int totalSize;

    /**
     * Next page number for load-more. A render sets it to 2 because the list then holds page 1,
     * and each successful load-more adds one.
     */
    int page;

    @Override
    protected View createView() {
        // Inflated with no parent; the fragment base class receives the returned root view.
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_discovery_article, null);
        unbinder = ButterKnife.bind(this, rootView);
        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        recyclerview.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setLoadingMoreEnabled(true);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recyclerview.getDefaultFootView().setLoadingHint("加载中");
        recyclerview.addItemDecoration(new ShortGrayLineItemDivider(activity));
        // Pull-down calls loadRefreshData and reaching the bottom calls loadMoreData. Both are
        // asynchronous, and the spinners are stopped later in handleResponse or onDataFailed.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadRefreshData();
            }

            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int visibleStart, visibleEnd;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int firstItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        // Only the state when scrolling stops decides visibility, for example
                        // stopping with position 10 first shows the button and position 5 hides
                        // it. Dragging always hides it.
                        if (firstItemPosition >= 8) {
                            rl_top.setVisibility(View.VISIBLE);
                        } else {
                            rl_top.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case RecyclerView.SCROLL_STATE_DRAGGING: {
                        rl_top.setVisibility(View.GONE);
                        break;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The offsets shift both sides before comparing, for example play position 3
                // becomes 4 and a first visible position of 6 becomes 5, so 4 < 5 counts as
                // off-screen.
                visibleStart = layoutManager.findFirstVisibleItemPosition() - 1;
                visibleEnd = layoutManager.findLastVisibleItemPosition();
                if (com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayPosition() + 1;
                    // Players registered under any other tag are left alone.
                    if (com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayTag().equals("RecyclerView2List")) {
                        // The full-screen check keeps a video alive while it is shown full-screen,
                        // even if its row has scrolled away.
                        if ((position < visibleStart || position > visibleEnd) && !com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(getActivity())) {
                            //正在播放的视频滑出可见范围且不在全屏时释放
                            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
                            // Rows are rebound so that their players reflect the release.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        // Inflated against `container` with attachToRoot false so layout params resolve, then
        // attached through addHeaderView below.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.discovery_header, container, false);
        marqueeView = (SimpleMarqueeView) headerView.findViewById(R.id.marqueeView);
        llBroadcast = (LinearLayout) headerView.findViewById(R.id.ll_broadcast);
        tvFilter = (TextView) headerView.findViewById(R.id.tv_filter);
        tvFilter.setVisibility(View.GONE);
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no filter items the click does nothing.
                if (filterItems.isEmpty()) {
                    return;
                }
                // A new popup is built on every click. Its content comes from getChildView, which
                // fills only the order layout.
                filterPopup = new CommonPopupWindow.Builder(activity)
                        .setView(R.layout.black_popupwindow_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(DiscoveryOfficialFragment.this)
                        .setOutsideTouchable(true)
                        .create();
                // Drops below the button, shifted left by the x128 dimension.
                filterPopup.showAsDropDown(tvFilter, -getResources().getDimensionPixelOffset(R.dimen.x128), 0);
            }
        });

        tvOrder = (TextView) headerView.findViewById(R.id.tv_order);
        tvOrder.setVisibility(View.GONE);
        tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no order items the click does nothing, so no popup opens.
                if (orderItems.isEmpty()) {
                    return;
                }
                orderPopup = new CommonPopupWindow.Builder(activity)
                        .setView(R.layout.order_black_popupwindow_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(DiscoveryOfficialFragment.this)
                        .setOutsideTouchable(true)
                        .create();
                orderPopup.showAsDropDown(tvOrder, -getResources().getDimensionPixelOffset(R.dimen.x128), 0);
            }
        });
        recyclerview.addHeaderView(headerView);

        // Called here, after binding and header setup, because initView uses recyclerview and the
        // header views.
        initView();

        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        // Reads what handleResponse stores after each successful refresh, under the same store
        // name and key.
        String cache = CacheManager.getInstance("topic_official_list").getString("topic_official_list", "");
        if (StringUtils.isEmpty(cache)) {
            // With no cache, refresh() triggers onRefresh, which calls loadRefreshData.
            recyclerview.refresh();
        } else {
            ArticleListResponse response = JsonUtils.parseObject(cache, ArticleListResponse.class);
            // The flag is set only for this call so that renderArticleList can treat cached data
            // differently from a live reply.
            showingCache = true;
            renderArticleList(response);
            showingCache = false;
        }
    }

    private void renderArticleList(ArticleListResponse response) {
        int visibility;
        // Set before the stale-cache check, so it is 2 even when the cached data is dropped and a
        // refresh starts.
        page = 2;
        if (!response.getMicro_article_list().isEmpty()) {
            // If the first cached item has a null article_type_id, the cached data is thrown away
            // and a refresh is started instead.
            if (showingCache && response.getMicro_article_list().get(0).getArticle_type_id() == null) {
                recyclerview.refresh();
                return;
            }
        }
        // Ends the pull-to-refresh indicator both after a live refresh and after a cached render.
        recyclerview.refreshComplete();

        totalSize = response.getTotal_size();
        articles.clear();
        articles.addAll(response.getMicro_article_list());
        // For example, a total of 20 with 20 items received switches load-more off. With 10 of 20
        // received it stays on.
        if (articles.size() == totalSize) {
            recyclerview.setNoMore(true);
        }

        updateEmptyView();
        // A fresh adapter is created per render, which is why the item click listener is set again
        // below.
        adapter = new ArticleAdapter2(activity, articles);
        recyclerview.setAdapter(adapter);

        countList = response.getCount_list();
        if (countList != null && !countList.isEmpty()) {
            // Flipping is stopped before a new factory replaces the lines.
            if (marqueeView.isFlipping()) {
                marqueeView.stopFlipping();
            }
            visibility = View.VISIBLE;
            llBroadcast.setVisibility(visibility);
            SimpleMF marqueeFactory = new SimpleMF(activity);
            marqueeFactory.setData(countList);
            marqueeView.setMarqueeFactory(marqueeFactory);
            // A single line is shown without flipping.
            if (countList.size() > 1) {
                marqueeView.startFlipping();
            }
        } else {
            visibility = View.GONE;
            llBroadcast.setVisibility(visibility);
        }

        // Without a user token the click opens login instead. Otherwise it opens the detail screen
        // with find_id as article_id, plus the row position, which the article events later carry
        // back.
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

    /**
     * 更新空视图显示
     */
    private void updateEmptyView() {
        rl_no_data.setVisibility(articles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared video manager is paused and resumed with the fragment.
        com.shuyu.gsyvideoplayer.GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
        // Unregistering here pairs with the register in createView, so a recreated view registers
        // again without error.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Any inline video still playing is released when the view goes away.
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
    }

    /**
     * Updates collect state and count only when the position is in range, the id is non-empty and
     * the row at that position still has the same find_id. This ignores events that are stale
     * after the list was refreshed. For example, a count of 5 becomes 6 on collect and 4 on
     * uncollect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleCollectEvent event) {
        if (articles.isEmpty()) {
            return;
        }
        if ((event.getPosition() != -1)
                && (!StringUtils.isEmpty(event.getArticle_id()))
                && (event.getPosition() < articles.size())
                && articles.get(event.getPosition()).getFind_id().equals(event.getArticle_id())
        ) {
            articles.get(event.getPosition()).setIs_collect(event.isCollect());
            int count = articles.get(event.getPosition()).getCollect_count();
            if (event.isCollect()) {
                articles.get(event.getPosition()).setCollect_count(++count);
            } else {
                articles.get(event.getPosition()).setCollect_count(--count);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The read flag is set once, but check_count goes up by one on every matching event, even for
     * an item that is already read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleReadEvent event) {
        if (articles.isEmpty()) {
            return;
        }
        // A position of -1 is skipped; there is no empty-id guard here.
        if ((event.getPosition() != -1)
                && (event.getPosition() < articles.size())
                && articles.get(event.getPosition()).getFind_id().equals(event.getArticle_id())
        ) {
            if (!articles.get(event.getPosition()).isIs_read()) {
                articles.get(event.getPosition()).setIs_read(true);
            }
            int count = articles.get(event.getPosition()).getCheck_count();
            articles.get(event.getPosition()).setCheck_count(++count);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Any refresh request from elsewhere reloads page 1 through the same pull-to-refresh path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleRefreshEvent event) {
        recyclerview.refresh();
    }

    /**
     * Sharing only counts upward: is_share is set to true and share_count goes up by one for each
     * matching event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleShareEvent event) {
        if (articles.isEmpty()) {
            return;
        }
        if ((event.getPosition() != -1)
                && (!StringUtils.isEmpty(event.getArticleID()))
                && (event.getPosition() < articles.size())
                && articles.get(event.getPosition()).getFind_id().equals(event.getArticleID())
        ) {
            articles.get(event.getPosition()).setIs_share(true);

            int count = articles.get(event.getPosition()).getShare_count();
            articles.get(event.getPosition()).setShare_count(++count);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirrors the collect handler: support_count moves by one in the direction of
     * event.isSupport().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleSupportEvent event) {
        if (articles.isEmpty()) {
            return;
        }
        if ((event.getPosition() != -1)
                && (!StringUtils.isEmpty(event.getArticle_id()))
                && (event.getPosition() < articles.size())
                && articles.get(event.getPosition()).getFind_id().equals(event.getArticle_id())
        ) {
            articles.get(event.getPosition()).setIs_support(event.isSupport());
            int count = articles.get(event.getPosition()).getSupport_count();
            if (event.isSupport()) {
                articles.get(event.getPosition()).setSupport_count(++count);
            } else {
                articles.get(event.getPosition()).setSupport_count(--count);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // newPresenter also stores the instance in `presenter`, which both loaders cast to
        // CartPresenter.
        return newPresenter();
    }

    @Override
    public void onDataSuccess(String tag, Object data) {
        // Every successful reply is cast to BaseResponse and routed by its request tag.
        handleResponse(tag, (BaseResponse) data);
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        // On failure only the indicator matching the tag is stopped, so the list does not stay in
        // a loading state. The data is left as it was.
        super.onDataFailed(tag, msg, code);
        switch (tag) {
            case "REFRESH" -> recyclerview.refreshComplete();
            case "LOAD_MORE" -> recyclerview.loadMoreComplete();
        }
    }

    public void handleResponse(String tag, BaseResponse response) {
        // The base class handling runs before the tag-specific work.
        super.onDataSuccess(tag, response);

        switch (tag) {
            // Live data is rendered with showingCache false, so the null article_type_id check
            // does not apply. The result is then cached as JSON for the next createView.
            case "REFRESH" -> {
                ArticleListResponse result = (ArticleListResponse) response.getData();
                renderArticleList(result);
                CacheManager.getInstance("topic_official_list").put("topic_official_list", JsonUtils.toJson(result));
            }
            case "LOAD_MORE" -> {
                // The page is advanced only on success; for example, a reply to page 2 makes the
                // next load-more ask for page 3. A failure keeps the same page for a retry.
                recyclerview.loadMoreComplete();
                page++;
                ArticleListResponse data = (ArticleListResponse) response.getData();
                articles.addAll(data.getMicro_article_list());
                adapter.notifyDataSetChanged();
                if (articles.size() == totalSize) {
                    recyclerview.setNoMore(true);
                }
            }

        }
    }

    /**
     * Always asks for page "1" with the current orderId. The reply goes to handleResponse under
     * "REFRESH".
     */
    public void loadRefreshData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", "1");
        params.put("order_id", orderId);

        ((CartPresenter) presenter).requestDataQuietly(ArticleApi.loadOfficialArticles(params), "REFRESH", "");
    }

    /**
     * Uses `page` as it stands, and only a successful reply advances it.
     */
    public void loadMoreData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", String.valueOf(page));
        params.put("order_id", orderId);

        ((CartPresenter) presenter).requestDataQuietly(ArticleApi.loadOfficialArticles(params), "LOAD_MORE", "");
    }

    /**
     * Assigns the shared `presenter` field as well as returning it.
     */
    public CartPresenter newPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the order popup gets content here; other layouts pass through unchanged.
        if (layoutResId == R.layout.order_black_popupwindow_layout) {
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            TopicOrderAdapter orderAdapter = new TopicOrderAdapter(activity, orderItems);
            recyclerView.setAdapter(orderAdapter);
            recyclerView.addItemDecoration(new DividerItemDecoration(activity, 0,
                    getResources().getDimensionPixelOffset(R.dimen.y1), Color.parseColor("#5A5A5C")));
            // A scrollbar, x4 wide, is shown only when there are more than four entries to scroll.
            if (orderItems.size() > 4) {
                recyclerView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
            } else {
                recyclerView.setScrollBarSize(0);
            }
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            // Height fits at most four rows of y80 plus one pixel per divider. With y80 as h, six
            // items give 4h+3 and three items give 3h+2.
            if (orderItems.size() > 4) {
                layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3;
            } else {
                layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.y80) * orderItems.size() + orderItems.size() - 1;
            }
            recyclerView.setLayoutParams(layoutParams);
            orderAdapter.setOnItemClickListener(new TopicOrderAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Tapping the entry that is already selected leaves the popup open and changes
                    // nothing.
                    if (orderItems.get(position).isSelect()) {
                        return;
                    }
                    // Keeps exactly one entry selected. The chosen one updates orderId and
                    // orderContent, puts the first two characters of the content on the button,
                    // and triggers a refresh that sends the new order_id.
                    for (int i = 0; i < orderItems.size(); i++) {
                        if (position == i) {
                            orderItems.get(position).setSelect(true);
                            orderId = orderItems.get(position).getOrder_id();
                            orderContent = orderItems.get(position).getOrder_content();
                            tvOrder.setText(orderContent.substring(0, 2));

                            // Runs once per tap, since only one index matches the position.
                            recyclerview.refresh();
                        } else {
                            orderItems.get(i).setSelect(false);
                        }
                    }
                    orderAdapter.notifyDataSetChanged();
                    // The popup is dismissed after the adapter has been notified of the new
                    // selection.
                    orderPopup.dismiss();
                }
            });
        }
    }

    /**
     * Wired to rl_top by the generated binding class. It jumps to the top and hides the button
     * until a later idle scroll past position 8.
     */
    @OnClick({R.id.rl_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_top -> {
                recyclerview.scrollToPosition(0);
                rl_top.setVisibility(View.GONE);
            }
        }
    }
}
