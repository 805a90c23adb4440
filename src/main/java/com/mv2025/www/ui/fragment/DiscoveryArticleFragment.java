/*
 * Shows a pull-to-refresh, paged list of articles under a header that holds a scrolling broadcast
 * strip, a filter button and a hidden order button, with inline video playback in rows.
 * Pull-to-refresh and load-more both ask the presenter for a page with the current filter and
 * order ids. Results come back tagged REFRESH or LOAD_MORE: a refresh replaces the list and
 * rebuilds the adapter, and a load-more appends to it. The articles list is shared with the
 * adapter, so EventBus handlers patch counts and flags in place, matching rows by position and
 * article id. Choosing a filter or order in a popup stores the new id and starts a refresh.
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
import com.mv2025.www.model.ArticleProvideCountChangeEvent;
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

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoveryArticleFragment extends BaseFragment implements CommonPopupWindow.ViewInterface{
    private View rootView;
    private Unbinder unbinder;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.container)
    RelativeLayout container;
    /**
     * Server total from the last refresh; load-more is switched off once the list size equals it.
     */
    int totalCount;
    /**
     * Page to ask for on the next load-more: set to 2 by each refresh and raised by one only when
     * a load-more page arrives.
     */
    int pageIndex;
    private ArticleAdapter2 articleAdapter;
    private LinearLayout broadcastLayout;
    private SimpleMarqueeView<String> marqueeView;
    private TextView filterView;
    private CommonPopupWindow filterPopup;
    private TextView orderView;
    private CommonPopupWindow orderPopup;
    private List<String> marqueeTexts;
    /**
     * The same list instance is handed to each new adapter, so in-place edits by the event
     * handlers need only a notify to show.
     */
    private List<ArticleBean> articles = new ArrayList<>();
    private List<TopicFilterItemBean> filterItems;
    private List<TopicOrderItemBean> orderItems;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    /**
     * Filter id sent with every request; "total" is the unfiltered list and the only one whose
     * refresh result is cached.
     */
    private String filterTypeId = "total";
    private String orderId = "1";
    private String orderContent = "";
    LinearLayoutManager layoutManager;

    /**
     * Marks the article as shared and adds one to its share count. The position must be in range
     * and the row there must still hold the event's article id, so an event for a list that was
     * since refreshed is ignored. For example, a share count of 5 at position 3 with a matching id
     * becomes 6.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleShareEvent event) {
        if(articles.isEmpty())
            return;
        if(event.getPosition()!=-1&&!StringUtils.isEmpty(event.getArticleID())
                &&event.getPosition()<articles.size()&&articles.get(event.getPosition()).getFind_id().equals(event.getArticleID())){
            articles.get(event.getPosition()).setIs_share(true);
            int shareCount=articles.get(event.getPosition()).getShare_count()+1;
            articles.get(event.getPosition()).setShare_count(shareCount);
            articleAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Adds one to the check count on each matching event, while the read flag only ever goes from
     * false to true here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleReadEvent event) {
        if(articles.isEmpty())
            return;
        if(event.getPosition()!=-1&&event.getPosition()<articles.size()&&articles.get(event.getPosition()).getFind_id().equals(event.getArticle_id())){
            if(!articles.get(event.getPosition()).isIs_read())
                articles.get(event.getPosition()).setIs_read(true);
            articles.get(event.getPosition()).setCheck_count(articles.get(event.getPosition()).getCheck_count()+1);
            articleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the support flag from the event and moves the count one step that way: a support turns
     * 4 into 5, and a withdrawal turns 5 back into 4. The count moves on every event, whether or
     * not the flag was already in that state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleSupportEvent event) {
        if(articles.isEmpty())
            return;
        if(event.getPosition()!=-1&&!StringUtils.isEmpty(event.getArticle_id())
                &&event.getPosition()<articles.size()&&articles.get(event.getPosition()).getFind_id().equals(event.getArticle_id())){
            articles.get(event.getPosition()).setIs_support(event.isSupport());
            int zanCount=articles.get(event.getPosition()).getSupport_count();
            if(event.isSupport()) {
                zanCount++;
            } else {
                zanCount--;
            }
            articles.get(event.getPosition()).setSupport_count(zanCount);
            articleAdapter.notifyDataSetChanged();
        }
    }
    /**
     * On each matching event the provide flag is set and the count rises by one; there is no path
     * that lowers it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleProvideCountChangeEvent event) {
        if(articles.isEmpty())
            return;
        if(event.getPosition()!=-1&&!StringUtils.isEmpty(event.getArticle_id())
                &&event.getPosition()<articles.size()&&articles.get(event.getPosition()).getFind_id().equals(event.getArticle_id())){
            articles.get(event.getPosition()).setIs_provide(true);
            int provide_count=articles.get(event.getPosition()).getProvide_count()+1;
            articles.get(event.getPosition()).setProvide_count(provide_count);
            articleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same pattern as support: the collect flag follows the event and the count rises or falls by
     * one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleCollectEvent event) {
        if(articles.isEmpty())
            return;
        if(event.getPosition()!=-1&&!StringUtils.isEmpty(event.getArticle_id())
                &&event.getPosition()<articles.size()&&articles.get(event.getPosition()).getFind_id().equals(event.getArticle_id())){
            articles.get(event.getPosition()).setIs_collect(event.isCollect());
            int collectCount=articles.get(event.getPosition()).getCollect_count();
            if(event.isCollect()) {
                collectCount++;
            } else {
                collectCount--;
            }
            articles.get(event.getPosition()).setCollect_count(collectCount);
            articleAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Triggers the list's pull-to-refresh, which runs onRefresh and so requestRefreshData with the
     * current filter and order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleRefreshEvent event) {
        recyclerview.refresh();

    }
    /**
     * Inline playback follows the fragment's lifecycle: resumed here, paused in onPause, and all
     * players released when the view is destroyed.
     */
    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    /**
     * Views are unbound and the fragment leaves EventBus here, so no event handler touches the
     * released views afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Inflates and binds the layout, registers for events, sets up the list, its listeners and its
     * header, then calls initView to show cached or fresh data. Registration is guarded because
     * EventBus throws if the same subscriber registers twice.
     */
    @Override
    protected View createView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_discovery_article, null);
        unbinder = ButterKnife.bind(this, rootView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Kept in a field because the scroll listener reads visible positions from it.
        layoutManager=new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setLoadingMoreEnabled(true);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recyclerview.getDefaultFootView().setLoadingHint("加载中");
        recyclerview.addItemDecoration(new ShortGrayLineItemDivider(activity));
        // A refresh pauses any playing video first, since the rows and their players are about to
        // be replaced.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                GSYVideoManager.onPause();
                requestRefreshData();
            }

            @Override
            public void onLoadMore() {
                requestMoreData();
            }
        });
        // Shows the back-to-top button when scrolling settles with the first visible position at 8
        // or more, hides it while dragging, and releases the inline player once its row leaves the
        // screen.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisible;// 第一个可见的ITEM的POSITION
            int lastVisible;// 最后一个可见的ITEM的POSITION
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int firstPosition = ((LinearLayoutManager)(recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (firstPosition>=8){
                            rl_top.setVisibility(View.VISIBLE);
                        }else {
                            rl_top.setVisibility(View.GONE);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        rl_top.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first visible position is lowered by one and the play position raised by one
                // before they are compared. For example, with positions 5 to 9 visible,
                // firstVisible is 4: a video playing at 3 becomes 4 and is kept, one playing at 2
                // becomes 3 and is released.
                firstVisible = layoutManager.findFirstVisibleItemPosition() - 1;
                lastVisible = layoutManager.findLastVisibleItemPosition();
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition() + 1;
                    if (GSYVideoManager.instance().getPlayTag().equals("RecyclerView2List")) {
                        //对应的播放列表TAG
                        if (position < firstVisible || position > lastVisible) {
                            //播放项滑出可见范围时释放播放器
                            if (!GSYVideoManager.backFromWindowFull(getActivity())) {
                                // Release runs only when backFromWindowFull returns false; the
                                // notify then rebinds the rows after the players are gone.
                                GSYVideoManager.releaseAllVideos();
                                articleAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                }
            }
        });
        // Inflated against the container for its layout parameters but not attached to it;
        // addHeaderView places it at the top of the list.
        View header =  LayoutInflater.from(activity).inflate(R.layout.discovery_header, container, false);
        marqueeView=(SimpleMarqueeView) header.findViewById(R.id.marqueeView);
        broadcastLayout=(LinearLayout)header.findViewById(R.id.ll_broadcast);
        filterView=(TextView)header.findViewById(R.id.tv_filter);
        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no filter choices yet there is nothing to list, so the tap is ignored.
                if(filterItems == null || filterItems.isEmpty()){
                    return;
                }
                // A new popup is built on each tap; getChildView fills it for this layout id, and
                // the negative x offset shifts it left of the button.
                filterPopup = new CommonPopupWindow.Builder(activity)
                        .setView(R.layout.black_popupwindow_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(DiscoveryArticleFragment.this)
                        .setOutsideTouchable(true)
                        .create();
                filterPopup.showAsDropDown(filterView,-getResources().getDimensionPixelOffset(R.dimen.x128),0);
            }
        });
        orderView=(TextView)header.findViewById(R.id.tv_order);
        orderView.setVisibility(View.GONE);
        orderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(orderItems.isEmpty()){
                    return;
                }
                orderPopup = new CommonPopupWindow.Builder(activity)
                        .setView(R.layout.order_black_popupwindow_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(DiscoveryArticleFragment.this)
                        .setOutsideTouchable(true)
                        .create();
                orderPopup.showAsDropDown(orderView,-getResources().getDimensionPixelOffset(R.dimen.x128),0);
            }
        });
        recyclerview.addHeaderView(header);
        initView();
        return rootView;
    }
    /**
     * Jumps back to the top and hides the button, which the scroll listener shows again once the
     * first visible position reaches 8.
     */
    @OnClick({R.id.rl_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                recyclerview.scrollToPosition(0);
                rl_top.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    @Override
    protected void initView() {
        super.initView();
        // A cached response lets the list show at once. With no cache, or a cache with no list, a
        // network refresh starts instead.
        String articleListJson = CacheManager.getInstance("topic_article_list").getString("topic_article_list", "");
        if(StringUtils.isEmpty(articleListJson)) {
            recyclerview.refresh();
        } else {
            // The key read here is the one a REFRESH of the unfiltered list writes; a cached
            // response with a null list only ends the refresh in showArticleList before the
            // network refresh below.
            ArticleListResponse response = JsonUtils.parseObject(articleListJson, ArticleListResponse.class);
            showArticleList(response);
            if(response.getTotal_list()==null){
                recyclerview.refresh();
            }
        }
    }
    /**
     * Applies a refresh result: replaces the articles, resets paging, rebuilds the adapter, and
     * updates the broadcast strip and the filter selection.
     */
    private void showArticleList(ArticleListResponse response) {
        // 下一次加载更多的页码
        pageIndex=2;
        // A response with no list leaves the current items in place and ends the refresh.
        if(response.getTotal_list()==null){
            recyclerview.refreshComplete();
        }else{
            recyclerview.refreshComplete();
            totalCount=response.getTotal_size();
            articles.clear();
            articles.addAll(response.getTotal_list());
            // When everything fits in the first page, load-more is turned off at once; for
            // example, a total of 12 with 12 returned.
            if (articles.size() == totalCount) {
                recyclerview.setNoMore(true);
            }
            // Runs after the list is replaced, so the no-data view matches the new result.
            updateEmptyState();
            // A new adapter is made per refresh, so the item click listener below has to be set
            // again each time.
            articleAdapter=new ArticleAdapter2(activity,articles);
            recyclerview.setAdapter(articleAdapter);
            marqueeTexts=response.getCount_list();
            if(marqueeTexts==null||marqueeTexts.isEmpty()){
                broadcastLayout.setVisibility(View.GONE);
            }else{
                // A running marquee is stopped before its data is swapped.
                if(marqueeView.isFlipping()){
                    marqueeView.stopFlipping();
                }
                broadcastLayout.setVisibility(View.VISIBLE);
                SimpleMF marqueeFactory = new SimpleMF(activity);
                marqueeFactory.setData(marqueeTexts);
                marqueeView.setMarqueeFactory(marqueeFactory);
                // A single text is shown still, without flipping.
                if(marqueeTexts.size()>1){
                    marqueeView.startFlipping();
                }
                // Inside this branch the filter choices are taken from the response, and each one
                // is marked selected when its id equals filterTypeId, so the popup shows the
                // active filter.
                filterItems=response.getType_list();
                for(int i=0;i<filterItems.size();i++){
                    if(filterItems.get(i).getArticle_type_id().equals(filterTypeId)){
                        filterItems.get(i).setSelect(true);
                    }else {
                        filterItems.get(i).setSelect(false);
                    }
                }
            }
            articleAdapter.setItemClickListener(new ArticleAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Without a user token the tap opens login instead of the article.
                    if (!App.getInstance().hasUserToken()) {
                        Router.build("mv2025://login_verification").navigate(App.getInstance());
                        return;
                    }
                    GSYVideoManager.onPause();
                    // The list position travels with the article id, the same pair the event
                    // handlers above check before changing a row.
                    Bundle bundle = new Bundle();
                    bundle.putString("article_id", articles.get(position).getFind_id());
                    bundle.putString("article_type_id", articles.get(position).getArticle_type_id());
                    bundle.putInt("position", position);
                    Router.build("mv2025://article_detail").with(bundle).navigate(App.getInstance());
                }
            });
        }
    }
    private void updateEmptyState() {
        rl_no_data.setVisibility(articles.isEmpty()?View.VISIBLE:View.GONE);

    }

    /**
     * Creates the presenter and stores it in the base class field; requestRefreshData and
     * requestMoreData cast that field back to CartPresenter.
     */
    public CartPresenter newPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Routes a successful response by the tag its request was sent with.
     */
    public void onRequestSuccess(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "REFRESH":
                ArticleListResponse articleListResponse = (ArticleListResponse) response.getData();
                showArticleList(articleListResponse);
                // Only refresh responses of the unfiltered list are cached, as a new start shows
                // the list unfiltered.
                if("total".equals(filterTypeId)){
                    CacheManager.getInstance("topic_article_list").put("topic_article_list", JsonUtils.toJson(articleListResponse));
                }
                break;
            case "LOAD_MORE":
                // The footer spinner is ended first, and pageIndex advances only here, so a failed
                // load-more asks for the same page again.
                recyclerview.loadMoreComplete();
                pageIndex++;
                ArticleListResponse responseMore = (ArticleListResponse) response.getData();
                // A page with no list adds nothing but still rebinds and rechecks the end. For
                // example, with a total of 25, 20 shown and 5 arriving, the size reaches 25 and
                // load-more is turned off.
                if (responseMore.getTotal_list() != null) {
                    articles.addAll(responseMore.getTotal_list());
                }
                articleAdapter.notifyDataSetChanged();
                if (articles.size() == totalCount) {
                    recyclerview.setNoMore(true);
                }
                break;

        }
    }
    /**
     * Always asks for page 1 with the current filter and order; the REFRESH tag routes the answer
     * to showArticleList.
     */
    public void requestRefreshData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", "1");
        params.put("article_type_id", filterTypeId);
        params.put("order_id", orderId);
        ((CartPresenter) presenter).requestDataQuietly(ArticleApi.loadHomeList(params), "REFRESH", "");
    }

    /**
     * Asks for page pageIndex with the same filter and order as the refresh, so appended pages
     * continue the same list.
     */
    public void requestMoreData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", "" + pageIndex);
        params.put("article_type_id", filterTypeId);
        params.put("order_id", orderId);
        ((CartPresenter) presenter).requestDataQuietly(ArticleApi.loadHomeList(params), "LOAD_MORE", "");
    }

    /**
     * Presenter callback: the data is cast to BaseResponse<Object> and handed on with its tag.
     */
    @Override
    public void onDataSuccess(String tag, Object data) {
        onRequestSuccess(tag, (BaseResponse<Object>) data);
    }

    /**
     * On failure the header or footer spinner is ended so the list can be pulled or scrolled
     * again; the items and pageIndex are left unchanged.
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
     * Fills a popup built by the filter or order tap, choosing which one by the layout id passed
     * back.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.black_popupwindow_layout) {
            RecyclerView recyclerView=(RecyclerView)view.findViewById(R.id.recycle_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            final TopicFilterAdapter filterAdapter =new TopicFilterAdapter(activity,filterItems);
            recyclerView.setAdapter(filterAdapter);
            recyclerView.addItemDecoration(new DividerItemDecoration(activity, 0,getResources().getDimensionPixelOffset(R.dimen.y1),Color.parseColor("#5A5A5C")));
            // The scroll bar is sized only when there are more rows than the four that fit.
            if(filterItems.size()>4){
                recyclerView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
            }else {
                recyclerView.setScrollBarSize(0);
            }
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            // The list shows at most four rows: above four it is fixed at four row heights plus 3,
            // otherwise each row's height plus one per gap. For example, three items with a row
            // height of 80 px give 80*3+2 = 242.
            int height = filterItems.size() > 4 ? getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3 : getResources().getDimensionPixelOffset(R.dimen.y80) * filterItems.size() + filterItems.size()-1;
            layoutParams.height=height;
            recyclerView.setLayoutParams(layoutParams);
            filterAdapter.setOnItemClickListener(new TopicFilterAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Tapping the active choice does nothing; otherwise the tapped one is
                    // selected, its id becomes the filter, and the refresh reloads page 1 with it.
                    if(filterItems.get(position).isSelect()){
                        return;
                    }
                    for(int i=0;i<filterItems.size();i++){
                        if(position==i){
                            filterItems.get(position).setSelect(true);
                            filterTypeId=filterItems.get(position).getArticle_type_id();
                            recyclerview.refresh();
                        }else {
                            filterItems.get(i).setSelect(false);
                        }
                    }
                    // Selection flags change in place, so the notify redraws the popup before it
                    // closes.
                    filterAdapter.notifyDataSetChanged();
                    filterPopup.dismiss();
                }
            });
        }else if (layoutResId == R.layout.order_black_popupwindow_layout) {
            RecyclerView recyclerView=(RecyclerView)view.findViewById(R.id.recycle_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            final TopicOrderAdapter orderAdapter = new TopicOrderAdapter(activity,orderItems);
            recyclerView.setAdapter(orderAdapter);
            recyclerView.addItemDecoration(new DividerItemDecoration(activity, 0,getResources().getDimensionPixelOffset(R.dimen.y1),Color.parseColor("#5A5A5C")));
            if(orderItems.size()>4){
                recyclerView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
            }else {
                recyclerView.setScrollBarSize(0);
            }
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            int height = orderItems.size() > 4 ? getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3 : getResources().getDimensionPixelOffset(R.dimen.y80) * orderItems.size() + orderItems.size()-1;
            layoutParams.height=height;
            recyclerView.setLayoutParams(layoutParams);
            orderAdapter.setOnItemClickListener(new TopicOrderAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Works like the filter popup, but also stores the order text and shows its
                    // first two characters on the order button.
                    if(orderItems.get(position).isSelect()){
                        return;
                    }
                    for(int i=0;i<orderItems.size();i++){
                        if(position==i){
                            orderItems.get(position).setSelect(true);
                            orderId=orderItems.get(position).getOrder_id();
                            orderContent=orderItems.get(position).getOrder_content();
                            orderView.setText(orderContent.substring(0,2));
                            recyclerview.refresh();
                        }else {
                            orderItems.get(i).setSelect(false);
                        }
                    }
                    orderAdapter.notifyDataSetChanged();
                    orderPopup.dismiss();
                }
            });
        }
    }
}
