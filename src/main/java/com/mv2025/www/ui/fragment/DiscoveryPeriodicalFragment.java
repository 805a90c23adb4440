/*
 * Shows a paged list of periodicals in a pull-to-refresh XRecyclerView, with a header whose
 * marquee cycles through the response's count list. createView inflates and binds the layout,
 * registers for EventBus, configures the list and header, and then calls initView, which either
 * binds the cached first page or starts a refresh. Refresh and load-more requests go through the
 * CartPresenter tagged "REFRESH" or "LOAD_MORE". Their results come back through onDataSuccess to
 * handleListResult, which replaces or extends the rows and tracks the next page, or through
 * onDataFailed. EventBus handlers patch counters on one row in place, and onDestroy unbinds the
 * views and unregisters.
 */
package com.mv2025.www.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.mv2025.www.adapter.PeriodicalAdapter;
import com.mv2025.www.api.PeriodicalApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.PeriodicalBean;
import com.mv2025.www.model.PeriodicalCommentEvent;
import com.mv2025.www.model.PeriodicalListResponse;
import com.mv2025.www.model.PeriodicalReadEvent;
import com.mv2025.www.model.PeriodicalShareEvent;
import com.mv2025.www.model.PeriodicalSupportEvent;
import com.mv2025.www.model.PeroidicalRefreshEvent;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.activity.PeriodicalDetailActivity;
import com.mv2025.www.utils.CacheManager;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoveryPeriodicalFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * Rebuilt on every bindPeriodicalList call, always over the same periodicalList instance, so
     * the handlers change that list and then notify whichever adapter is current.
     */
    private PeriodicalAdapter adapter;
    private View rootView;
    private Unbinder unbinder;
    /**
     * Backing list shared by the adapter, the item click listener and the event handlers; it is
     * cleared and refilled on refresh and appended to on load-more, never replaced.
     */
    private List<PeriodicalBean> periodicalList = new ArrayList<>();

    /**
     * Server total from the last bound first page; load-more is switched off once the list size
     * equals it exactly.
     */
    int totalSize;
    /**
     * Next page to request on load-more: set to 2 once a first page is bound, and advanced only
     * after a load-more succeeds, so a failed load-more asks for the same page again.
     */
    int page;

    @Override
    protected void initView() {
        super.initView();
        // The cached JSON is the last refresh response stored by handleListResult. An empty string
        // means nothing is cached yet, so a refresh starts and reaches requestRefresh through the
        // loading listener set in createView.
        String json = CacheManager.getInstance("topic_periodical_list").getString("topic_periodical_list", "");
        if (StringUtils.isEmpty(json)) {
            recyclerview.refresh();
        } else {
            // A cached list is shown without any request here; fresh data waits for a pull or a
            // PeroidicalRefreshEvent.
            PeriodicalListResponse response = JsonUtils.parseObject(json, PeriodicalListResponse.class);
            bindPeriodicalList(response);
        }
    }

    /**
     * Replaces the list with a first-page response, whether from the cache or the network. It
     * needs marqueeView and broadcastLayout, which createView finds in the header before it calls
     * initView.
     */
    private void bindPeriodicalList(PeriodicalListResponse response) {
        // Page 1 is now held, so the next load-more asks for page 2.
        page = 2;
        recyclerview.refreshComplete();
        totalSize = response.getTotal_size();
        periodicalList.clear();
        periodicalList.addAll(response.getPeriodical_list());
        // Example: a total_size of 3 with three rows returned switches load-more off at once; the
        // test is exact equality.
        if (periodicalList.size() == totalSize) {
            recyclerview.setNoMore(true);
        }
        updateEmptyView();
        adapter = new PeriodicalAdapter(activity, periodicalList);
        recyclerview.setAdapter(adapter);

        // 播报
        countList = response.getCount_list();
        if (countList != null && !countList.isEmpty()) {
            // A new bind can arrive while the previous marquee is still flipping, so it is stopped
            // before the factory is replaced.
            if (marqueeView.isFlipping()) {
                marqueeView.stopFlipping();
            }
            broadcastLayout.setVisibility(View.VISIBLE);
            SimpleMF marqueeFactory = new SimpleMF(activity);
            marqueeFactory.setData(countList);
            marqueeView.setMarqueeFactory(marqueeFactory);
            // A single entry stays still; flipping starts only when there are at least two to
            // cycle.
            if (countList.size() > 1) {
                marqueeView.startFlipping();
            }
        } else {
            broadcastLayout.setVisibility(View.GONE);
        }
        adapter.setOnItemClickListener(new PeriodicalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opening a detail needs a user token; without one the router opens the login
                // screen instead. The periodical is read from the shared list by the clicked
                // position at click time.
                if (App.getInstance().hasUserToken()) {
                    Intent intent = new Intent(activity, PeriodicalDetailActivity.class);
                    intent.putExtra("periodical_id", periodicalList.get(position).getPeriodical_id());
                    intent.putExtra("position", position);
                    startActivity(intent); // 进入详情
                } else {
                    Router.build("mv2025://" + "login_verification")
                            .navigate(App.getInstance());
                }

            }
        });
    }

    /**
     * Shows the no-data layout exactly when the list is empty; it runs only on a bind, not after
     * load-more appends rows.
     */
    private void updateEmptyView() {
        if (periodicalList.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if createView never ran, and both cleanups are guarded so onDestroy
        // still works then.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PeriodicalCommentEvent event) {
        // Comment-count update for one row. The position must be in range and the row there must
        // still carry the event's id; otherwise the event is dropped, for example after a refresh
        // has moved or removed that row.
        if (periodicalList.isEmpty()) {
            return;
        }
        if (event.getPosition() != -1 &&
                !StringUtils.isEmpty(event.getPeriodicalID()) &&
                event.getPosition() < periodicalList.size() &&
                periodicalList.get(event.getPosition())
                        .getPeriodical_id()
                        .equals(event.getPeriodicalID())) {
            periodicalList.get(event.getPosition()).setDiscuss_count(event.getCommentCount());
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PeriodicalReadEvent event) {
        // Marks the row read and adds one to check_count on every matching event, even if the row
        // was already read.
        if (periodicalList.isEmpty()) {
            return;
        }
        // As in the other handlers, position -1 is skipped before get().
        if (event.getPosition() != -1 &&
                event.getPosition() < periodicalList.size() &&
                periodicalList.get(event.getPosition()).getPeriodical_id().equals(event.getPeriodical_id())) {
            if (!periodicalList.get(event.getPosition()).isIs_read()) {
                periodicalList.get(event.getPosition()).setIs_read(true);
            }
            periodicalList.get(event.getPosition()).setCheck_count(periodicalList.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PeriodicalShareEvent event) {
        // Sets the share flag and adds one to share_count on each matching event, under the same
        // position and id checks.
        if (periodicalList.isEmpty()) {
            return;
        }
        if (event.getPosition() != -1 &&
                !StringUtils.isEmpty(event.getPeriodicalID()) &&
                event.getPosition() < periodicalList.size() &&
                periodicalList.get(event.getPosition())
                        .getPeriodical_id()
                        .equals(event.getPeriodicalID())) {
            periodicalList.get(event.getPosition()).setIs_share(true);
            int shareCount = periodicalList.get(event.getPosition()).getShare_count() + 1;
            periodicalList.get(event.getPosition()).setShare_count(shareCount);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PeriodicalSupportEvent event) {
        // The direction comes from the event: with a support_count of 10, a true event gives 11
        // and a false one gives 9, and the flag takes the event's value either way.
        if (periodicalList.isEmpty()) {
            return;
        }
        if (event.getPosition() != -1 &&
                !StringUtils.isEmpty(event.getPeriodical_id()) &&
                event.getPosition() < periodicalList.size() &&
                periodicalList.get(event.getPosition())
                        .getPeriodical_id()
                        .equals(event.getPeriodical_id())) {
            periodicalList.get(event.getPosition()).setIs_support(event.isSupport());
            int supportCount = periodicalList.get(event.getPosition()).getSupport_count();
            if (event.isSupport()) {
                supportCount = supportCount + 1;
            } else {
                supportCount = supportCount - 1;
            }
            periodicalList.get(event.getPosition()).setSupport_count(supportCount);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PeroidicalRefreshEvent event) {
        // Takes the same path as a user pull, ending in requestRefresh.
        recyclerview.refresh();
    }


    @Override
    public BasePresenter createPresenter() {
        // initPresenter creates a CartPresenter, the type that requestRefresh and requestLoadMore
        // cast presenter to.
        return initPresenter();
    }


    @Override
    public void onDataSuccess(String action, Object obj) {
        // Each successful response is routed to handleListResult with the action tag it was
        // requested with.
        handleListResult(action, (BaseResponse<Object>) obj);
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        // Only the spinner of the failed request is stopped; page and list stay as they were, and
        // other tags are ignored.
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

    public void handleListResult(String action, BaseResponse<Object> response) {
        // The base class sees the response first; the action tag then decides whether the list is
        // replaced or extended.
        super.onDataSuccess(action, response);
        switch (action) {
            case "REFRESH":
                // Binds first, then caches the same response as JSON so the next initView can show
                // it without a request.
                PeriodicalListResponse listResponse = (PeriodicalListResponse) response.getData();
                bindPeriodicalList(listResponse);
                CacheManager.getInstance("topic_periodical_list").put("topic_periodical_list", JsonUtils.toJson(listResponse));
                break;
            case "LOAD_MORE":
                // page advances only here, for example from 2 to 3, so the next load-more asks for
                // the page after the one just added.
                recyclerview.loadMoreComplete();
                page++;
                PeriodicalListResponse data = (PeriodicalListResponse) response.getData();
                // Rows are appended to the shared list and the current adapter is notified; the
                // empty view is not checked again here.
                periodicalList.addAll(data.getPeriodical_list());
                adapter.notifyDataSetChanged();
                if (periodicalList.size() == totalSize) {
                    recyclerview.setNoMore(true);
                }
                break;
            default:
                break;
        }
    }

    public void requestRefresh() {
        // Always asks for page 1 with the current user token; the page goes out as a string, as in
        // requestLoadMore.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "1");
        ((CartPresenter) presenter).requestDataQuietly(PeriodicalApi.periodicalList(map), "REFRESH", "");
    }

    public void requestLoadMore() {
        // Sends the current page unchanged; it is incremented only once the response arrives.
        Map map = new HashMap();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", page + "");
        ((CartPresenter) presenter).requestDataQuietly(PeriodicalApi.periodicalList(map), "LOAD_MORE", "");
    }


    /**
     * The header is inflated apart from rootView, so these views are found by id in createView
     * instead of being bound by ButterKnife.
     */
    private TextView filterView;
    private TextView orderView;
    private SimpleMarqueeView<String> marqueeView;
    /**
     * Marquee lines from the last bound response; null or empty hides the broadcast layout.
     */
    private List<String> countList;
    private LinearLayout broadcastLayout;

    @Override
    protected View createView() {
        // Binding has to follow inflation, and the isRegistered check keeps EventBus from throwing
        // on a second registration.
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_discovery_article, null);
        unbinder = ButterKnife.bind(this, rootView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(22); // 头部进度
        recyclerview.setLoadingMoreProgressStyle(7); // 底部进度
        recyclerview.setLoadingMoreEnabled(true);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        recyclerview.getDefaultFootView().setLoadingHint("加载中");
        recyclerview.addItemDecoration(new ShortGrayLineItemDivider(activity));
        // Links the list's gestures to the requests: a pull calls requestRefresh, and reaching the
        // bottom calls requestLoadMore.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() { // 回调接口-刷新数据
                requestRefresh();
            }

            @Override
            public void onLoadMore() { // 回调接口-加载更多
                requestLoadMore();
            }
        });

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) { // 根据newState判断滑动状态
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition(); //获取可视的第一个view
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: // 停滚动
                        // The back-to-top button appears only when scrolling stops with the first
                        // visible position at 8 or more; dragging hides it, and settling leaves it
                        // as it is.
                        if (firstPosition >= 8) {
                            rl_top.setVisibility(View.VISIBLE);
                        } else {
                            rl_top.setVisibility(View.GONE);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: // 开始滚动
                        rl_top.setVisibility(View.GONE);
                    case RecyclerView.SCROLL_STATE_SETTLING: // 继续滚动
                        break;
                }
            }
        });


        // 以下为头部
        View headerView = LayoutInflater.from(activity).inflate(R.layout.discovery_header, container, false);
        // The header is inflated against container without being attached, then handed to
        // addHeaderView; the filter and order views of that header layout are hidden here.
        marqueeView = headerView.findViewById(R.id.marqueeView);
        broadcastLayout = headerView.findViewById(R.id.ll_broadcast);
        filterView = headerView.findViewById(R.id.tv_filter);
        filterView.setVisibility(View.GONE);
        orderView = headerView.findViewById(R.id.tv_order);
        orderView.setVisibility(View.GONE);
        recyclerview.addHeaderView(headerView);

        // Runs last because bindPeriodicalList needs the header views found above, and a refresh
        // needs the loading listener already set.
        initView();

        return rootView;
    }


    /**
     * Back-to-top button, shown by the scroll listener and hidden again once clicked.
     */
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    @OnClick({
            R.id.rl_top,
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top:
                // Jumps straight to the top instead of scrolling smoothly.
                recyclerview.scrollToPosition(0);
                rl_top.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    public CartPresenter initPresenter() {
        // Stores the presenter in the inherited field as well as returning it, which is what the
        // casts in the request methods rely on.
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

}
