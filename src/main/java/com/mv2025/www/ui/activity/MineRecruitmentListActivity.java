/*
 * Shows the signed-in user's own recruitment posts as a paged, pull-to-refresh list, and each row
 * can be swiped to reveal a delete action. refreshList and loadMoreData send page requests through
 * the CartPresenter tagged "REFRESH" or "LOAD_MORE", and a swipe delete sends one tagged "DELETE".
 * When onDataSuccess delivers a reply, handleResponse branches on that tag. Both paging branches
 * compare the size of recruitmentList with totalSize to tell the recycler view whether more pages
 * remain, and page holds the next page number to ask for. EventBus events update single rows in
 * place, matched by position and usually also by recruitment id, or trigger a full reload.
 */
package com.mv2025.www.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mv2025.www.R;
import com.mv2025.www.adapter.RecruitmentAdapter;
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
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.ShortGrayLineItemDivider;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Swipe-level item clicks land in the empty onItemClick below, so row taps are handled by the
 * adapter listener that the REFRESH branch installs.
 */
public class MineRecruitmentListActivity extends BaseActivity implements SwipeItemClickListener {

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recycler_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;

    private RecruitmentAdapter adapter;

    /**
     * Set from the swiped row's adapter position when a menu item is clicked, and used to pick the
     * recruitment id to delete.
     */
    private int clickedPosition;

    /**
     * The REFRESH branch clears and refills this list rather than replacing it, and it is the list
     * handed to each new RecruitmentAdapter; the event handlers and LOAD_MORE change it and then
     * call notifyDataSetChanged.
     */
    private List<RecruitmentBean> recruitmentList = new ArrayList<>();

    /**
     * Next page to request. A refresh loads page 1 and sets this to 2, and each successful
     * LOAD_MORE adds one: refresh gives 2, loading page 2 gives 3, and so on.
     */
    private int page = 1;
    /**
     * Total item count taken from the latest REFRESH reply; reaching it in recruitmentList stops
     * further load-more calls.
     */
    private int totalSize;

    /**
     * Uses the bound views, so it must run after ButterKnife.bind in onCreate.
     */
    private void initView() {
        setTitle("我的招聘");

        BackButtonListener();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setSwipeItemClickListener(this);
        recycler_view.setSwipeMenuCreator(menuCreator);
        recycler_view.setSwipeMenuItemClickListener(menuItemClickListener);
        // Turns on the library's built-in load-more footer, which calls the LoadMoreListener set
        // below when the list is scrolled to its end.
        recycler_view.useDefaultLoadMore();
        recycler_view.addItemDecoration(new ShortGrayLineItemDivider(this));

        recycler_view.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });

        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        // Initial load. The adapter stays null until this first REFRESH reply arrives, and the
        // row-event handlers only reach it when recruitmentList has entries.
        refreshList();
    }


    private void updateEmptyView() {
        if (recruitmentList.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }
    }


    /**
     * A collect toggle changes the count by one in either direction: a count of 5 becomes 6 on
     * collect and 4 on uncollect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentCollectEvent event) {
        // The position check guards against an index past the end, and the id check confirms that
        // the row at that position is still the same post, for example after a refresh reordered
        // or shortened the list.
        if (event.getPosition() < recruitmentList.size() && recruitmentList.get(event.getPosition()).getRecruitment_id().equals(event.getRecruitment_id())) {
            recruitmentList.get(event.getPosition()).setIs_collect(event.isCollect());

            int collect = recruitmentList.get(event.getPosition()).getCollect_count();

            if (event.isCollect()) collect++;
            else collect--;

            recruitmentList.get(event.getPosition()).setCollect_count(collect);

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the first delivery to a post counts. A repeat event for a row already marked as joined
     * changes nothing and does not redraw.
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

    /**
     * Unlike the join count, the view count rises on every read event, even if the row is already
     * marked read: a check count of 10 becomes 11 each time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentReadEvent event) {
        if (!recruitmentList.isEmpty() && event.getPosition() < recruitmentList.size() && recruitmentList.get(event.getPosition()).getRecruitment_id().equals(event.getRecruitment_id())) {

            if (!recruitmentList.get(event.getPosition()).isIs_read()) {
                recruitmentList.get(event.getPosition()).setIs_read(true);
            }
            recruitmentList.get(event.getPosition()).setCheck_count(recruitmentList.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads from page 1 through the same path as pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentRefreshEvent event) {
        refreshList();
    }

    /**
     * Matches by position alone, without comparing recruitment ids, and adds one share each time
     * the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentShareEvent event) {
        if (event.getPosition() < recruitmentList.size()) {
            recruitmentList.get(event.getPosition()).setIs_share(true);

            int share = recruitmentList.get(event.getPosition()).getShare_count() + 1;

            recruitmentList.get(event.getPosition()).setShare_count(share);

            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Left empty; row taps go to the RecruitmentAdapter.ItemClickListener instead.
     */
    @Override
    public void onItemClick(View itemView, int position) {

    }


    /**
     * Gives every row, whatever its view type, one red "delete" item on its right-side menu.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.x70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(MineRecruitmentListActivity.this)
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);

        }
    };

    /**
     * Handles taps on swipe-menu items. Direction -1 with menu position 0 identifies the
     * right-side delete item created above.
     */
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Closes the menu before sending the request so the row slides back.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            clickedPosition = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();

            // first item of the right-side menu: delete
            if (direction == -1 && menuPosition == 0) {
                // Sends the token and the swiped row's recruitment id. When the request succeeds,
                // the DELETE branch reloads page 1 rather than removing the row locally.
                Map<String, Object> params = new HashMap<>();
                params.put("token", App.getInstance().getUserToken());
                params.put("recruitment_id", recruitmentList.get(clickedPosition).getRecruitment_id());
                ((CartPresenter) mPresenter).requestData(RecruitmentApi.submitDeleteRecruitment(params), "DELETE");
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_recruitment_list);
        // Binding must come before initView, which configures the bound views and starts the first
        // refresh.
        ButterKnife.bind(this);

        // Needed for the @Subscribe handlers to receive events; it is undone in onDestroy.
        EventBus.getDefault().register(this);

        initView();
    }

    @Override
    public void onDataSuccess(String apiconst, Object response) {
        // Every reply is treated as a BaseResponse and routed by its request tag.
        handleResponse(apiconst, (BaseResponse) response);
    }


    /**
     * Stores the presenter in mPresenter. The (CartPresenter) casts in the request methods rely on
     * this being the presenter that createPresenter returns.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    @SuppressWarnings("unchecked")
    public void handleResponse(String apiConst, BaseResponse<Object> args) {
        // Lets the base activity handle the reply before the tag-specific handling below.
        super.onDataSuccess(apiConst, args);
        switch (apiConst) {
            case "REFRESH":
                RecruitmentListResponse refreshResponse = (RecruitmentListResponse) args.getData();
                // Page 1 has just been loaded, so the next load-more asks for page 2.
                page = 2;
                refresh_layout.setRefreshing(false);
                totalSize = refreshResponse.getTotal_size();
                recruitmentList.clear();
                recruitmentList.addAll(refreshResponse.getRecruitment_list());

                // The first argument to loadMoreFinish marks the data as empty, and the second
                // says whether more pages remain. For example, 10 of 25 items gives (false, true)
                // and 25 of 25 gives (false, false).
                if (recruitmentList.isEmpty()) {
                    recycler_view.loadMoreFinish(true, false);
                } else {
                    if (recruitmentList.size() == totalSize) {
                        recycler_view.loadMoreFinish(false, false);
                    } else {
                        recycler_view.loadMoreFinish(false, true);
                    }
                }

                updateEmptyView();

                // Each refresh builds a new adapter and attaches its click listener, replacing the
                // previous one.
                adapter = new RecruitmentAdapter(MineRecruitmentListActivity.this, recruitmentList);
                recycler_view.setAdapter(adapter);
                adapter.setListener(new RecruitmentAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Without a user token, a tap opens the login route instead of the detail
                        // screen.
                        if (!App.getInstance().hasUserToken()) {
                            Router.build("mv2025://login_verification").navigate(App.getInstance());
                            return;
                        }

                        // The row position is sent along with the id, matching the position and id
                        // pair that the event handlers check.
                        Bundle bundle = new Bundle();
                        bundle.putString("recruitment_id", recruitmentList.get(position).getRecruitment_id());
                        bundle.putInt("position", position);
                        Router.build("mv2025://recruitment_detail").with(bundle).navigate(App.getInstance());
                    }
                });


                break;
            case "DELETE":
                // Reloads the first page, so the deleted row disappears and totalSize is updated
                // from the server.
                refreshList();
                break;
            case "LOAD_MORE":
                // Moves past the page that this reply answered.
                page++;
                RecruitmentListResponse recruitmentListResponse = (RecruitmentListResponse) args.getData();
                recruitmentList.addAll(recruitmentListResponse.getRecruitment_list());
                adapter.notifyDataSetChanged();

                // Stops load-more once every item is present. With totalSize 25, pages of 10, 10
                // and 5 reach 25 and end paging.
                if (recruitmentList.size() == totalSize) {
                    recycler_view.loadMoreFinish(false, false);
                } else {
                    recycler_view.loadMoreFinish(false, true);
                }
                break;
        }
    }

    /**
     * Always asks for page 1; the reply resets page, totalSize and the list in the REFRESH branch.
     */
    public void refreshList() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", "1");
        ((CartPresenter) mPresenter).requestDataQuietly(RecruitmentApi.fetchMyRecruitment(params), "REFRESH", "");
    }

    /**
     * Asks for the current page value, which is only increased once that page's reply arrives.
     */
    public void loadMoreData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", page);
        ((CartPresenter) mPresenter).requestDataQuietly(RecruitmentApi.fetchMyRecruitment(params), "LOAD_MORE", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, so a second call does not reach unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
