/*
 * Lists the signed-in user's micro_article items in a pull-to-refresh, paged XRecyclerView.
 * refreshData and loadMore send requests through the CartPresenter tagged REFRESH or LOAD_MORE.
 * Results come back through onDataSuccess into handleResponse, which fills the articles list that
 * ArticleAdapter2 also reads and tracks page and totalSize. EventBus events for collect, read,
 * share and support change matching items in place. Scrolling a playing video's row out of view
 * releases it. In MineTopicActivity with source ArticleProvidePlanActivity, a tap posts the user's
 * own article as JSON and closes the activity; otherwise it opens article detail.
 */
package com.mv2025.www.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import com.mv2025.www.model.ArticleRelateTopicEvent;
import com.mv2025.www.model.ArticleShareEvent;
import com.mv2025.www.model.ArticleSupportEvent;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.activity.MineTopicActivity;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineArticleFragment extends BaseFragment {

    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    private View rootView;
    /**
     * Next page to request. refreshData always asks for page 1, and a REFRESH success sets this to
     * 2. Each LOAD_MORE success adds one, so after a refresh and two load-mores it is 4. A failed
     * request leaves it unchanged, so the same page is asked for again.
     */
    private int page = 1;
    private ArticleAdapter2 adapter;
    /**
     * total_size reported by the last REFRESH; loading stops once articles holds exactly this
     * many.
     */
    private int totalSize;
    private Unbinder unbinder;
    /**
     * Shared with ArticleAdapter2, which is built on this list, so handlers change it in place and
     * then call notifyDataSetChanged instead of replacing it.
     */
    private List<ArticleBean> articles = new ArrayList<>();
    /**
     * The from value of a hosting MineTopicActivity, read at the end of createView; it stays null
     * in any other host, so taps go to the detail route.
     */
    private String source;

    /**
     * Requests the page held in page; page advances only when the LOAD_MORE response succeeds in
     * handleResponse.
     */
    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "" + page);
        map.put("type", "micro_article");
        ((CartPresenter) presenter).requestDataQuietly(ArticleApi.loadMyFindList(map), "LOAD_MORE", "");
    }


    /**
     * Called only after a REFRESH, so load-more results never change the no-data layout.
     */
    private void updateEmptyView() {
        if (articles.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared video player while the fragment is not in the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroyView() {
        // Teardown mirrors createView: the presenter is detached, the ButterKnife bindings are
        // cleared, the EventBus registration is removed and every video is released.
        super.onDestroyView();
        ((CartPresenter) presenter).detachView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Ignores an event whose position is not a valid index into articles or holds another
     * article. Example: collect_count 4 becomes 5 when collected, 3 when uncollected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleCollectEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= articles.size()
                || !articles.get(event.getPosition()).getFind_id().equals(event.getArticle_id())) {
            return;
        }
        articles.get(event.getPosition()).setIs_collect(event.isCollect());
        int temp = articles.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            temp += 1;
        } else {
            temp -= 1;
        }
        articles.get(event.getPosition()).setCollect_count(temp);
        // notifyDataSetChanged rebinds every row, not just the one at the event's position.
        adapter.notifyDataSetChanged();
    }

    //微文阅读事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleReadEvent event) {
        if (articles.isEmpty()) {
            return;
        }
        // A match on position and find_id marks the item read and adds one to check_count on every
        // such event, even when it was already read, so 7 becomes 8.
        if (event.getPosition() < articles.size() && articles.get(event.getPosition()).getFind_id().equals(event.getArticle_id())) {
            if (!articles.get(event.getPosition()).isIs_read()) {
                articles.get(event.getPosition()).setIs_read(true);
            }
            articles.get(event.getPosition()).setCheck_count(articles.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    ////微文分享事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleShareEvent event) {
        // Drops the event unless its position indexes articles and the item there has getArticleID
        // as its find_id.
        if (event.getPosition() < 0 || event.getPosition() >= articles.size()
                || !articles.get(event.getPosition()).getFind_id().equals(event.getArticleID())) {
            return;
        }
        // Sharing only sets is_share and raises share_count, so 0 becomes 1 and a second share
        // makes it 2.
        articles.get(event.getPosition()).setIs_share(true);
        int temp = articles.get(event.getPosition()).getShare_count();
        temp += 1;
        articles.get(event.getPosition()).setShare_count(temp);
        adapter.notifyDataSetChanged();
    }

    ////微文点赞
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleSupportEvent event) {
        if (articles.isEmpty()) {
            return;
        }
        // Accepts the event only when the position is not -1 and is below the list size, the id is
        // non-empty and find_id matches. is_support then takes the event's flag and support_count
        // moves by one, so 10 becomes 11 on support or 9 on removal.
        if (event.getPosition() != -1 && !StringUtils.isEmpty(event.getArticle_id()) && event.getPosition() < articles.size() && articles.get(event.getPosition()).getFind_id().equals(event.getArticle_id())) {

            articles.get(event.getPosition()).setIs_support(event.isSupport());
            int temp = articles.get(event.getPosition()).getSupport_count();
            if (event.isSupport()) {
                temp += 1;
            } else {
                temp -= 1;
            }
            articles.get(event.getPosition()).setSupport_count(temp);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the presenter made by initPresenter, which also stores it in the inherited presenter
     * field that is cast to CartPresenter elsewhere in this class.
     */
    @Override
    public BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * Lets the base class see every successful response first, then acts on the request tag; tags
     * other than REFRESH and LOAD_MORE have no effect here.
     */
    public void handleResponse(String tag, BaseResponse<Object> entity) {
        super.onDataSuccess(tag, entity);
        switch (tag) {
            case "REFRESH":
                // Page 1 has just arrived, so the next load-more asks for page 2.
                page = 2;
                recycle_view.refreshComplete();//传入刷新成功的方法
                ArticleListResponse infoEntity = (ArticleListResponse) entity.getData();
                totalSize = (infoEntity.getTotal_size());
                // Clearing and then adding keeps the same list object the adapter holds, replacing
                // old rows with page 1.
                articles.clear();
                articles.addAll(infoEntity.getTotal_list());
                adapter.notifyDataSetChanged();
                // Example: total_size 12 with 10 items on page 1 leaves loading on; a load-more
                // bringing 2 more gives 12 and turns it off.
                if (articles.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                updateEmptyView();
                break;
            // Appends the next page. totalSize is not refreshed here, so the end check still uses
            // the value from the last REFRESH.
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();//传入加载完成
                page++;
                ArticleListResponse articleListResponse = (ArticleListResponse) entity.getData();
                articles.addAll(articleListResponse.getTotal_list());
                adapter.notifyDataSetChanged();
                if (articles.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
        }
    }

    /**
     * Always requests page 1 without touching page, which is reset only when the REFRESH response
     * succeeds.
     */
    public void refreshData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "1");
        map.put("type", "micro_article");
        ((CartPresenter) presenter).requestDataQuietly(ArticleApi.loadMyFindList(map), "REFRESH", "");
    }

    @Override
    protected View createView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_mine_merchant_collection, null);
        // Binding must come before any use of recycle_view or rl_no_data below.
        unbinder = ButterKnife.bind(this, rootView);
        // The check avoids a second registration, which EventBus rejects, if the view is created
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recycle_view.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recycle_view.setRefreshProgressStyle(22);//设置下拉刷新样式
        recycle_view.setLoadingMoreProgressStyle(7);//设置上拉加载更多样式
        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);//显示刷新时间
        //设置footer
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        recycle_view.getDefaultFootView().setNoMoreHint("");
        recycle_view.addItemDecoration(new ShortGrayLineItemDivider(activity));
        // Pull-down calls refreshData and pull-up calls loadMore. XRecyclerView shows its spinner
        // until refreshComplete or loadMoreComplete is called from the response handlers.
        recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        recycle_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastPosition;
            int firstPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The visible range is compared with the play position plus one. Example: play
                // position 3 gives 4. With rows 6 to 9 visible, lastPosition is 5 and
                // firstPosition is 9, and 4 < 5 counts the video as off screen.
                lastPosition = linearLayoutManager.findFirstVisibleItemPosition() - 1;
                firstPosition = linearLayoutManager.findLastVisibleItemPosition();
                // A negative play position means nothing is playing, so the scroll is ignored.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("RecyclerView2List")
                            && (position + 1 < lastPosition
                            || position + 1 > firstPosition)) {
                        // Only a video tagged RecyclerView2List that is now off screen is handled.
                        // When backFromWindowFull returns false, all videos are released and the
                        // rows are redrawn so their players reset.
                        if (!GSYVideoManager.backFromWindowFull(MineArticleFragment.this.getActivity())) {
                            GSYVideoManager.releaseAllVideos();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        // Starts the first pull-to-refresh, which calls refreshData through the listener set
        // above; the adapter is attached just after.
        recycle_view.refresh();
        adapter = new ArticleAdapter2(activity, articles);
        recycle_view.setAdapter(adapter);
        adapter.setItemClickListener(new ArticleAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // source is read at click time, so setting it at the end of createView is early
                // enough.
                if (!StringUtils.isEmpty(source) && source.equals("ArticleProvidePlanActivity")) {
                    if (MineArticleFragment.this.getActivity() instanceof MineTopicActivity) {
                        if (App.getInstance().isCurrentUser(articles.get(pos).getUser_id())) {
                            // The item is changed in place before it is serialized, so the posted
                            // JSON carries type new_micro_article.
                            articles.get(pos).setType("new_micro_article");
                            String json = JsonUtils.toJson(articles.get(pos));
                            EventBus.getDefault().post(new ArticleRelateTopicEvent(json));
                            MineArticleFragment.this.getActivity().finish();
                        } else {
                            // Articles posted by other users cannot be picked; a toast asks the
                            // user to choose one of their own.
                            TipsToast.makeText(getContext(), "请选择您发布的微文", Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    // Opens the detail route with the item's id, type id and list position. This
                    // is the same position the event handlers check against articles.
                    Bundle bundle = new Bundle();
                    bundle.putString("article_id", articles.get(pos).getFind_id());
                    bundle.putString("article_type_id", articles.get(pos).getArticle_type_id());
                    bundle.putInt("position", pos);
                    Router.build("mv2025://article_detail").with(bundle).navigate(App.getInstance());
                }
            }
        });
        if (MineArticleFragment.this.getActivity() instanceof MineTopicActivity) {
            source = ((MineTopicActivity) MineArticleFragment.this.getActivity()).from;
        }

        return rootView;
    }

    public CartPresenter initPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    /**
     * Every success is cast to BaseResponse and routed by tag through handleResponse.
     */
    @Override
    public void onDataSuccess(String tag, Object data) {
        handleResponse(tag, (BaseResponse) data);
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        // Failures only stop the matching spinner. articles, page and totalSize stay as they were,
        // so the next pull-up asks for the same page again.
        super.onDataFailed(tag, msg, code);
        switch (tag) {
            case "REFRESH":
                recycle_view.refreshComplete();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                break;
        }
    }
}
