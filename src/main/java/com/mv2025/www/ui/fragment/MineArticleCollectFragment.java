/*
 * Lists the articles the signed-in user has collected, with pull-to-refresh, page-by-page loading
 * and inline video playback. createView binds views, registers with EventBus, sets up the
 * XRecyclerView and triggers a refresh. requestRefresh and requestLoadMore send their requests
 * under the actions "REFRESH" and "LOAD_MORE", and results return through onDataSuccess into
 * handleResponse, or through onDataFailed. Article events posted from elsewhere update the
 * matching item in the shared articles list, which the adapter displays directly. Video playback
 * follows the fragment's pause, resume and destroy, and is released when the playing row scrolls
 * out of view.
 */
package com.mv2025.www.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.ArticleAdapter2;
import com.mv2025.www.api.ArticleApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.ArticleBean;
import com.mv2025.www.model.ArticleCollectEvent;
import com.mv2025.www.model.ArticleListResponse;
import com.mv2025.www.model.ArticleReadEvent;
import com.mv2025.www.model.ArticleShareEvent;
import com.mv2025.www.model.ArticleSupportEvent;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.ShortGrayLineItemDivider;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineArticleCollectFragment extends BaseFragment {
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    private Unbinder unbinder;
    private View rootView;

    /**
     * Next page to request: a refresh sets it to 2 because page 1 has just been loaded, and each
     * successful load-more adds one; a failed request leaves it alone, so the next attempt asks
     * for the same page again.
     */
    private int page = 1;
    /**
     * Total item count reported by the last refresh; load-more is switched off once the list size
     * equals it.
     */
    private int totalSize;
    private ArticleAdapter2 adapter;
    /**
     * The same list object is handed to ArticleAdapter2, so the handlers change it in place
     * (clear, addAll, setters) and then call notifyDataSetChanged rather than replacing it.
     */
    private List<ArticleBean> articles = new ArrayList<>();

    private void requestLoadMore() {
        Map map = new HashMap();
        map.put("token", App.getInstance().getUserToken());
        // Sends the current value of page, e.g. 2 right after a refresh; page is raised only when
        // the response is handled.
        map.put("page", "" + page);
        ((CartPresenter) presenter).requestDataQuietly(ArticleApi.loadShowCollectList(map), "LOAD_MORE", "");
    }

    private void updateEmptyView() {
        rl_no_data.setVisibility(articles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses and resumes the shared video player along with the fragment, so playback stops
        // while the screen is in the background.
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
        ((CartPresenter) presenter).detachView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Registered in createView; unregistering here stops the event handlers from touching the
        // list after the fragment is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            //解除注册
            EventBus.getDefault().unregister(this);
        }

        // Releases any video still held by the player so it does not keep running after the screen
        // closes.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Like the read and support events, this one is checked against the list size and the article
     * id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleCollectEvent event) {
        // Example: a collect event for position 2 raises that item's count from 5 to 6, and a
        // later uncollect lowers it back to 5; the count is adjusted by one per event, not
        // reloaded.
        if (event.getPosition() < 0 || event.getPosition() >= articles.size()
                || !articles.get(event.getPosition()).getFind_id().equals(event.getArticle_id())) return;
        articles.get(event.getPosition()).setIs_collect(event.isCollect());
        int collect_count = articles.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            collect_count++;
        } else {
            collect_count--;
        }
        articles.get(event.getPosition()).setCollect_count(collect_count);

        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleReadEvent event) {
        // An empty list has no item to match, so the event is dropped.
        if (articles.isEmpty()) return;
        // The id check stops a stale position from marking the wrong article after the list has
        // been refreshed or reordered; position -1 is skipped.
        if (event.getPosition() != -1 && event.getPosition() < articles.size() && articles.get(event.getPosition()).getFind_id().equals(event.getArticle_id())) {
            if (!articles.get(event.getPosition()).isIs_read()) {
                articles.get(event.getPosition()).setIs_read(true);
            }
            // The read flag is set once, but the view count rises by one on every matching event,
            // e.g. two read events turn 10 into 12.
            articles.get(event.getPosition()).setCheck_count(articles.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleShareEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= articles.size()
                || !articles.get(event.getPosition()).getFind_id().equals(event.getArticleID())) return;
        articles.get(event.getPosition()).setIs_share(true);
        // Sharing only ever adds: each matching event sets the share flag and adds one to the
        // count.
        int shareCount = articles.get(event.getPosition()).getShare_count() + 1;
        articles.get(event.getPosition()).setShare_count(shareCount);

        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleSupportEvent event) {
        if (articles.isEmpty()) return;
        // Position -1 or an empty article id means the event names no list item.
        if (event.getPosition() == -1 || StringUtils.isEmpty(event.getArticle_id()))
            return;
        // Same position-plus-id match as the other handlers; the count moves up or down by one
        // depending on isSupport.
        if (event.getPosition() < articles.size() && articles.get(event.getPosition()).getFind_id().equals(event.getArticle_id())) {
            articles.get(event.getPosition()).setIs_support(event.isSupport());
            int support_count = articles.get(event.getPosition()).getSupport_count();
            if (event.isSupport()) {
                support_count++;
            } else {
                support_count--;
            }
            articles.get(event.getPosition()).setSupport_count(support_count);

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return initPresenter();
    }

    public void handleResponse(String action, BaseResponse<Object> response) {
        super.onDataSuccess(action, response);
        switch (action) {
            case "REFRESH":
                // Page 1 has just arrived, so the next load-more must ask for page 2.
                page = 2;
                recycle_view.refreshComplete();

                ArticleListResponse data = (ArticleListResponse) response.getData();

                totalSize = data.getTotal_size();

                // Clearing and refilling keeps the adapter pointing at the same list object.
                articles.clear();
                articles.addAll(data.getTotal_list());
                adapter.notifyDataSetChanged();

                // Example: with totalSize 25 and 25 items loaded, load-more is switched off; only
                // an exact match turns it off.
                if (articles.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }

                updateEmptyView();

                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                // Example: after a refresh page is 2; the load-more for page 2 succeeds and page
                // becomes 3 for the next request.
                page++;

                ArticleListResponse moreResponse = (ArticleListResponse) response.getData();

                // New items are appended after the ones already shown, then the same size check as
                // in REFRESH decides whether more can load.
                articles.addAll(moreResponse.getTotal_list());
                adapter.notifyDataSetChanged();

                if (articles.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }

                break;
        }
    }

    public void requestRefresh() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        // Always asks for page 1; handleResponse then moves page to 2.
        map.put("page", "1");
        ((CartPresenter) presenter).requestDataQuietly(ArticleApi.loadShowCollectList(map), "REFRESH", "");
    }

    @Override
    protected View createView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_mine_merchant_collection, null);
        unbinder = ButterKnife.bind(this, rootView);

        //注册
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered guard keeps a repeated createView on the same instance from
            // registering twice.
            EventBus.getDefault().register(this);
        }

        recycle_view.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recycle_view.setRefreshProgressStyle(22);
        recycle_view.setLoadingMoreProgressStyle(7);
        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        // An empty hint leaves the footer blank once no more pages remain.
        recycle_view.getDefaultFootView().setNoMoreHint("");
        recycle_view.addItemDecoration(new ShortGrayLineItemDivider(activity));
        // Pull-down calls requestRefresh and reaching the bottom calls requestLoadMore; both end
        // in handleResponse or onDataFailed, which stop the matching indicator.
        recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestRefresh();
            }

            @Override
            public void onLoadMore() {
                requestLoadMore();
            }
        });

        recycle_view.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int firstVisiblePos;
            int lastVisiblePos;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Both positions are shifted before comparing: the player's position gets +1 and
                // the first visible position gets -1. Example: playPosition 3 gives
                // adapterPosition 4; with first visible position 6, firstVisiblePos is 5 and 4 <
                // 5, so the video counts as off screen.
                firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition() - 1;
                lastVisiblePos = linearLayoutManager.findLastVisibleItemPosition();

                int playPosition = GSYVideoManager.instance().getPlayPosition();

                if (playPosition >= 0) {
                    int adapterPosition = playPosition + 1;
                    String tag = GSYVideoManager.instance().getPlayTag();

                    // Only a video playing under the tag "RecyclerView2List" is checked; videos
                    // with other tags are left alone.
                    if (tag.equals("RecyclerView2List") && (adapterPosition < firstVisiblePos || adapterPosition > lastVisiblePos)) {

                        //证明已经不在视线内
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            // A full-screen video is kept even when its row is off screen;
                            // otherwise it is released and the list redrawn so the rows rebind
                            // after the player is released.
                            GSYVideoManager.releaseAllVideos();

                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        // refresh() shows the header and triggers onRefresh, which calls requestRefresh; the
        // adapter must be set before the REFRESH result reaches handleResponse, which calls
        // adapter.notifyDataSetChanged.
        recycle_view.refresh();

        adapter = new ArticleAdapter2(activity, articles);
        recycle_view.setAdapter(adapter);

        adapter.setItemClickListener(new ArticleAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("article_id", articles.get(position).getFind_id());
                bundle.putString("article_type_id", articles.get(position).getArticle_type_id());
                // The position travels with the article id; the event handlers above change an
                // item only when a later event's position and id both match it.
                bundle.putInt("position", position);
                Router.build("mv2025://article_detail").with(bundle).navigate(App.getInstance());
            }
        });

        return rootView;
    }

    public CartPresenter initPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    @Override
    public void onDataSuccess(String action, Object response) {
        // Unchecked cast; handleResponse picks the data type by action.
        handleResponse(action, (BaseResponse<Object>) response);
    }

    @Override
    public void onDataFailed(String action, String msg, int code) {
        // On failure only the matching indicator is stopped; page and the list stay unchanged.
        super.onDataFailed(action, msg, code);
        switch (action) {
            case "REFRESH":
                recycle_view.refreshComplete();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                break;
        }
    }
}
