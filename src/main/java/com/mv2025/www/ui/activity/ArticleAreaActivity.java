/*
 * Shows a pull-to-refresh, paged list of articles, in product mode when both product_id and
 * module_type extras are non-empty, or otherwise for a label narrowed by a topic filter. onCreate
 * reads the extras, registers with EventBus and calls initView, which sets up the list, header and
 * filter popup and starts the first refresh. refreshArticles and loadMoreArticles send requests
 * tagged "REFRESH" or "LOAD_MORE" through the presenter, and handleListResponse applies each reply
 * to the shared articleList, page and totalSize. EventBus handlers patch single rows when collect,
 * read, share or support events arrive, and GSYVideoManager playback follows the lifecycle and
 * stops when the playing row scrolls away.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.ArticleAdapter2;
import com.mv2025.www.adapter.TopicFilterAdapter;
import com.mv2025.www.api.ArticleApi;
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
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CommonPopupWindow.ViewInterface because the filter popup built in initView is given
 * this activity through setViewOnclickListener, and getChildView then fills the popup's topic
 * list.
 */
public class ArticleAreaActivity extends BaseActivity implements CommonPopupWindow.ViewInterface {

    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    @BindView(R.id.container)
    LinearLayout container;
    String articleId;
    String labelId;
    String labelName;
    /**
     * When productId and moduleType are both non-null and non-empty, the title, request endpoint
     * and parameters switch to product mode and the filter button is hidden; the same four-part
     * check is repeated in each of those places.
     */
    String productId;
    String moduleType;
    private List<ArticleBean> articleList = new ArrayList<ArticleBean>();
    private ArticleAdapter2 adapter;
    /**
     * Total count from the last REFRESH reply; once articleList.size() equals it, load-more is
     * turned off.
     */
    private int totalSize;
    private CommonPopupWindow popupWindow;
    /**
     * Topic filter sent as type_detail_id in label mode; it starts as "total", is replaced by a
     * popup choice, and marks which topic shows as selected.
     */
    String typeDetailId = "total";
    /**
     * Page number the next load-more asks for: a successful REFRESH sets it to 2, and each
     * successful LOAD_MORE adds one.
     */
    private int page = 1;

    private SimpleMarqueeView<String> marqueeView;
    private TextView filterView;
    private TextView orderView;
    private LinearLayout broadcastLayout;
    private List<String> marqueeTexts;
    /**
     * Stays null until a REFRESH reply arrives with a non-empty count list, because it is only
     * assigned in that branch; the filter click returns early while it is null or empty.
     */
    private List<TopicFilterItemBean> topicList;

    private void initView() {
        // back
        BackButtonListener();
        String title;
        if (productId != null && moduleType != null && !productId.equals("") && !moduleType.equals("")) {
            title = "关联微文";
        } else {
            title = "微文专区-" + labelName;
        }
        setTitle(title);
        // 初始化RecyclerView
        recycle_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycle_view.setRefreshProgressStyle(22);
        recycle_view.setLoadingMoreProgressStyle(7);
        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        // An empty hint means the footer shows no text once there are no more pages.
        recycle_view.getDefaultFootView().setNoMoreHint("");
        recycle_view.addItemDecoration(new ShortGrayLineItemDivider(this));
        recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshArticles();
            }

            @Override
            public void onLoadMore() {
                loadMoreArticles();
            }
        });
        recycle_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // lastVisibleItem holds the lower bound (first visible position minus one) and
            // firstVisibleItem holds the upper bound (last visible position), as assigned in
            // onScrolled.
            int lastVisibleItem;
            int firstVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //  根据滚动距离分别处理事件
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The player's position plus one is compared with the range [first visible - 1,
                // last visible]. For example, with rows 3 to 7 visible, a player at 1 gives 2,
                // which is not below 2 and keeps playing; a player at 8 gives 9, which is above 7
                // and is released.
                lastVisibleItem = linearLayoutManager.findFirstVisibleItemPosition() - 1;
                firstVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //大于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition() + 1;
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("RecyclerView2List")) {

                        // Playback is released only when the row is out of range and the scroll is
                        // not caused by returning from full-screen video.
                        if ((position < lastVisibleItem || position > firstVisibleItem)//上下滑动时，只要不可视，就停止
                                && !GSYVideoManager.backFromWindowFull(ArticleAreaActivity.this)) {
                            GSYVideoManager.releaseAllVideos();
                            // Rebinding every row lets the released player's row redraw in its
                            // stopped state.
                            adapter.notifyDataSetChanged();
                        }

                    }
                }
            }
        });

        // refresh() fires the loading listener's onRefresh, so the first-page request starts here;
        // the reply handler uses adapter, which is assigned on the next lines.
        recycle_view.refresh();
        adapter = new ArticleAdapter2(this, articleList);
        recycle_view.setAdapter(adapter);
        adapter.setItemClickListener(new ArticleAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The list position goes along with the ids, so events that carry it back can be
                // matched against articleList by the Event handlers below.
                bundle.putString("article_id", articleList.get(position).getFind_id());
                bundle.putString("article_type_id", articleList.get(position).getArticle_type_id());
                bundle.putInt("position", position);
                Router.build("mv2025://article_detail").with(bundle).navigate(App.getInstance());
            }
        });

        // The header is inflated with container only for its layout params and is not attached
        // there; it is added to the list as a header further down.
        View header = LayoutInflater.from(this).inflate(R.layout.discovery_header, container, false);
        marqueeView = header.findViewById(R.id.marqueeView);
        broadcastLayout = header.findViewById(R.id.ll_broadcast);
        filterView = header.findViewById(R.id.tv_filter);

        //相关微文产品不显示筛选
        if (productId != null && moduleType != null && !productId.equals("") && !moduleType.equals("")) {
            filterView.setVisibility(View.GONE);
        }

        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (topicList == null || topicList.isEmpty()) {
                    return;
                }
                popupWindow = new CommonPopupWindow.Builder(ArticleAreaActivity.this)
                        .setView(R.layout.black_popupwindow_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(ArticleAreaActivity.this)
                        .setOutsideTouchable(true)
                        .create();

                // The negative x offset shifts the popup left of the filter button by the x128
                // dimension.
                popupWindow.showAsDropDown(filterView, -getResources().getDimensionPixelOffset(R.dimen.x128), 0);
            }
        });


        orderView = header.findViewById(R.id.tv_order);
        // The order control is hidden and its click does nothing.
        orderView.setVisibility(View.GONE);
        orderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        recycle_view.addHeaderView(header);
    }

    /**
     * Builds the same mode-dependent parameters as refreshArticles but sends the current page and
     * the "LOAD_MORE" tag, which routes the reply in handleListResponse. page only advances on
     * success, so a failed load asks for the same page again.
     */
    private void loadMoreArticles() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", "" + page);

        if (productId != null && moduleType != null && !productId.equals("") && !moduleType.equals("")) {
            params.put("product_id", productId);
            params.put("module_type", moduleType);
            ((CartPresenter) mPresenter).requestDataQuietly(ArticleApi.loadProductArticleZone(params), "LOAD_MORE", "");
        } else {
            params.put("article_type_id", labelId);
            params.put("type_detail_id", typeDetailId);
            ((CartPresenter) mPresenter).requestDataQuietly(ArticleApi.loadArticleZone(params), "LOAD_MORE", "");
        }

    }


    /**
     * Applies a collect or uncollect from elsewhere to the matching row. Position -1 or an empty
     * id is ignored, and a row is changed only if the position is in range and the article id
     * there matches. The count moves by one: 10 becomes 11 on collect and 9 on uncollect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleCollectEvent event) {
        if (articleList.isEmpty()) {
            return;
        }
        if (event.getPosition() == -1 || StringUtils.isEmpty(event.getArticle_id())) {
            return;
        }
        if (event.getPosition() < articleList.size() && articleList.get(event.getPosition()).getFind_id().equals(event.getArticle_id())) {
            articleList.get(event.getPosition()).setIs_collect(event.isCollect());
            int count = articleList.get(event.getPosition()).getCollect_count();
            if (event.isCollect()) {
                count += 1;
            } else {
                count -= 1;
            }
            articleList.get(event.getPosition()).setCollect_count(count);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the matching row read and adds one to its check count on every event, even when the
     * row was already read, so opening an article twice counts twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleReadEvent event) {
        if (articleList.isEmpty()) {
            return;
        }

        if (event.getPosition() >= 0 && event.getPosition() < articleList.size() && articleList.get(event.getPosition()).getFind_id().equals(event.getArticle_id())) {
            if (!articleList.get(event.getPosition()).isIs_read()) {
                articleList.get(event.getPosition()).setIs_read(true);
            }
            articleList.get(event.getPosition()).setCheck_count(articleList.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Repeats a full pull-to-refresh, which reloads page 1 through onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleRefreshEvent event) {
        recycle_view.refresh();
    }

    /**
     * Unlike collect and support, a share is never undone: the flag is set and the share count
     * always goes up by one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleShareEvent event) {
        if (articleList.isEmpty()) {
            return;
        }
        if (event.getPosition() == -1 || StringUtils.isEmpty(event.getArticleID())) {
            return;
        }
        if (event.getPosition() < articleList.size() && articleList.get(event.getPosition()).getFind_id().equals(event.getArticleID())) {
            articleList.get(event.getPosition()).setIs_share(true);
            int count = articleList.get(event.getPosition()).getShare_count();
            count += 1;
            articleList.get(event.getPosition()).setShare_count(count);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same matching rules as the collect handler; the support count goes up or down by one
     * according to event.isSupport().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleSupportEvent event) {
        if (articleList.isEmpty()) {
            return;
        }
        if (event.getPosition() == -1 || StringUtils.isEmpty(event.getArticle_id())) {
            return;
        }
        if (event.getPosition() < articleList.size() && articleList.get(event.getPosition()).getFind_id().equals(event.getArticle_id())) {
            articleList.get(event.getPosition()).setIs_support(event.isSupport());
            int count = articleList.get(event.getPosition()).getSupport_count();
            if (event.isSupport()) {
                count += 1;
            } else {
                count -= 1;
            }
            articleList.get(event.getPosition()).setSupport_count(count);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Stores the presenter in mPresenter and returns it; the request methods cast mPresenter to
     * CartPresenter, which relies on this being the presenter created.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    public void onDataSuccess(String method, Object object) {
        // Every successful reply is cast to BaseResponse<Object> and handled by method tag.
        handleListResponse(method, (BaseResponse<Object>) object);

    }

    public void handleListResponse(String method, BaseResponse<Object> object) {
        // The base class handles the reply before this screen applies the list data.
        super.onDataSuccess(method, object);

        switch (method) {
            case "REFRESH":
                // Page 1 has just been loaded, so the next load-more asks for page 2.
                page = 2; //下次加载更多的页码
                recycle_view.refreshComplete();

                ArticleListResponse listData = (ArticleListResponse) object.getData();
                totalSize = listData.getTotal_size();
                // Clearing before adding replaces the list, so a refresh never leaves duplicate
                // rows from earlier pages.
                articleList.clear();
                articleList.addAll(listData.getTotal_list());
                adapter.notifyDataSetChanged();

                // Only exact equality turns off load-more: with totalSize 25, the footer stops
                // once the list reaches 25 rows.
                if (articleList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }

                marqueeTexts = listData.getCount_list();
                if (marqueeTexts == null || marqueeTexts.isEmpty()) {
                    // Without broadcast texts the whole strip is hidden, and topicList is not
                    // updated either.
                    broadcastLayout.setVisibility(View.GONE);
                } else {

                    // Flipping is stopped before the factory is replaced, so the marquee does not
                    // keep running over old data during a repeated refresh.
                    if (marqueeView.isFlipping()) {
                        marqueeView.stopFlipping();
                    }
                    broadcastLayout.setVisibility(View.VISIBLE);
                    SimpleMF marqueeFactory = new SimpleMF<String>(this);
                    marqueeFactory.setData(marqueeTexts);
                    marqueeView.setMarqueeFactory(marqueeFactory);
                    // One text is shown without flipping; flipping starts only when there are two
                    // or more.
                    if (marqueeTexts != null && marqueeTexts.size() > 1) {
                        marqueeView.startFlipping();
                    }

                    topicList = listData.getType_detail_list();
                    // Marks as selected the topic whose id equals typeDetailId and clears the
                    // rest, so the popup shows the active filter.
                    for (int i = 0; i < topicList.size(); i++) {
                        if (topicList.get(i).getType_detail_id().equals(typeDetailId)) {
                            topicList.get(i).setSelect(true);
                        } else {
                            topicList.get(i).setSelect(false);
                        }
                    }
                }
                break;

            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                // Advanced only after a successful load-more, so the next request asks for the
                // following page.
                page++;
                ArticleListResponse listDataMore = (ArticleListResponse) object.getData();
                articleList.addAll(listDataMore.getTotal_list());
                adapter.notifyDataSetChanged();

                if (articleList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
        }
    }

    /**
     * On failure the matching spinner is stopped so the list can be pulled or scrolled again; page
     * and the list are left as they were.
     */
    @Override
    public void onDataFailed(String method, String msg, int code) {
        super.onDataFailed(method, msg, code);
        switch (method) {
            case "REFRESH":
                recycle_view.refreshComplete();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                break;
        }
    }

    /**
     * Always asks for page 1 with the "REFRESH" tag; the reply resets page and replaces
     * articleList.
     */
    public void refreshArticles() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", "1"); // 第一页
        if (productId != null && moduleType != null && !productId.equals("") && !moduleType.equals("")) {
            params.put("product_id", productId);
            params.put("module_type", moduleType);
            ((CartPresenter) mPresenter).requestDataQuietly(ArticleApi.loadProductArticleZone(params), "REFRESH", "");
        } else {
            params.put("article_type_id", labelId);
            params.put("type_detail_id", typeDetailId);
            ((CartPresenter) mPresenter).requestDataQuietly(ArticleApi.loadArticleZone(params), "REFRESH", "");
        }


    }

    /**
     * Called with the popup's inflated layout; for the filter layout it fills a list of topicList
     * and sizes it. Rows after the first get a one-pixel-high divider in a fixed gray.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.black_popupwindow_layout) {
            RecyclerView zone_recycle_view = view.findViewById(R.id.recycle_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            zone_recycle_view.setLayoutManager(layoutManager);
            final TopicFilterAdapter topicAdapter = new TopicFilterAdapter(this, topicList);
            zone_recycle_view.setAdapter(topicAdapter);

            zone_recycle_view.addItemDecoration(new DividerItemDecoration(this, 0,
                    getResources().getDimensionPixelOffset(R.dimen.y1), Color.parseColor("#5A5A5C")));

            // More than four topics get a scroll bar; otherwise the bar width is zero.
            if (topicList.size() > 4) {
                zone_recycle_view.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
            } else {
                zone_recycle_view.setScrollBarSize(0);
            }


            ViewGroup.LayoutParams layoutParams = zone_recycle_view.getLayoutParams();

            // The height fits up to four rows of the y80 dimension plus the dividers between them:
            // 3 topics give 3 rows plus 2, and 6 topics are capped at 4 rows plus 3 and scroll.
            if (topicList.size() > 4) {
                layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3;
            } else {
                layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.y80) * topicList.size() + topicList.size() - 1;
            }

            zone_recycle_view.setLayoutParams(layoutParams);


            topicAdapter.setOnItemClickListener(new TopicFilterAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Tapping the topic already selected does nothing and leaves the popup open.
                    if (topicList.get(position).isSelect()) {
                        return;
                    } else {
                        for (int i = 0; i < topicList.size(); i++) {
                            if (position == i) {
                                topicList.get(position).setSelect(true);
                                // The new filter is stored before refresh() so the page-1 request
                                // sends it as type_detail_id.
                                typeDetailId = topicList.get(position).getType_detail_id();
                                recycle_view.refresh();
                            } else {
                                topicList.get(i).setSelect(false);
                            }
                        }
                        topicAdapter.notifyDataSetChanged();
                        // Dismisses the popup created by the last filter click; the list is
                        // already reloading.
                        popupWindow.dismiss();
                    }
                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull((Context) this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the Event handlers from running after the activity is gone, and
        // releasing the videos frees the player.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming the shared video manager keeps playback in step with this screen
        // being visible.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_area);
        // 注册事件总线
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registered before initView, so events sent once loading has started are not missed.
            EventBus.getDefault().register(this);
        }

        ButterKnife.bind(this);//绑定ButterKnife

        // Extras are read before initView, which uses productId, moduleType, labelName, labelId
        // and typeDetailId to build the title and the first request.
        articleId = getIntent().getStringExtra("article_id");
        labelId = getIntent().getStringExtra("label_id");
        labelName = getIntent().getStringExtra("label_name");
        productId = getIntent().getStringExtra("product_id");
        moduleType = getIntent().getStringExtra("module_type");
        // 初始化控件
        initView();
    }
}
