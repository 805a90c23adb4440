/*
 * Shows the signed-in user's resumes in a paged swipe list that supports pull-to-refresh,
 * load-more and swipe-to-delete. onCreate binds the views, registers with EventBus and calls
 * initViews, which wires the list and requests page 1. Each request goes through CartPresenter
 * with the tag "REFRESH", "LOAD_MORE" or "DELETE", and handleResponse routes the reply by that
 * tag: a refresh replaces the list and rebuilds the adapter, a load-more appends, and a delete
 * reloads page 1. The fields resumes, page, totalSize and clickedPosition carry state between
 * these replies, and EventBus events patch single rows in place by position.
 */
package com.mv2025.www.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mv2025.www.R;
import com.mv2025.www.adapter.ResumeAdapter;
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

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineResumeListActivity extends BaseActivity implements SwipeItemClickListener {
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recycler_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;

    /**
     * Backing list for the adapter; the adapter is built on this same list, so in-place edits
     * followed by notifyDataSetChanged show up on screen.
     */
    private List<ResumeBean> resumes = new ArrayList<>();
    /**
     * Next page number to request: it is reset to 2 after every refresh and incremented after each
     * append, so after page 1 and two appends it is 4.
     */
    private int page = 1;

    /**
     * Total count reported by the last refresh; it is compared with resumes.size() to decide
     * whether load-more stays enabled.
     */
    private int totalSize;
    private ResumeAdapter adapter;
    /**
     * Adapter position of the row whose delete item was tapped, written by menuItemClickListener
     * and read by deleteResume.
     */
    private int clickedPosition;
    /**
     * Gives every row one right-side red delete item, with its width taken from dimen x70 and the
     * full row height.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu vLeftMenu, SwipeMenu vRightMenu, int position) {
            int width = getResources().getDimensionPixelSize(R.dimen.x70);
            SwipeMenuItem deleteMenuItem = new SwipeMenuItem(MineResumeListActivity.this);
            deleteMenuItem.setBackground(R.drawable.selector_red);
            deleteMenuItem.setText("删除");
            deleteMenuItem.setTextColor(Color.WHITE);
            deleteMenuItem.setWidth(width);
            deleteMenuItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            vRightMenu.addMenuItem(deleteMenuItem);
        }
    };

    /**
     * Closes the menu before acting, records the row position, and starts deletion only for item
     * index 0 of the right menu, the one item menuCreator adds.
     */
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            clickedPosition = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();

            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION && menuPosition == 0) {
                deleteResume();
            }
        }
    };

    /**
     * Stores the presenter in the inherited mPresenter, which every request below casts back to
     * CartPresenter.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    public void onDataSuccess(String tag, Object entity) {
        handleResponse(tag, (BaseResponse<Object>) entity);
    }

    /**
     * Calls the base handler first and then dispatches on the request tag; tags other than these
     * three get only the base handling.
     */
    public void handleResponse(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "REFRESH":
                refreshSuccess(response);
                break;
            case "LOAD_MORE":
                appendSuccess(response);
                break;
            case "DELETE":
                // reload the list after a resume was deleted
                loadFirstPage();
                break;
        }
    }

    /**
     * Page 1 has just arrived, so the next request is page 2. loadMoreFinish receives (dataEmpty,
     * hasMore): an empty list gives (true, false), 10 of 10 gives (false, false), and 10 of 25
     * gives (false, true). A new adapter and click listener are attached on every refresh.
     */
    private void refreshSuccess(BaseResponse<Object> response) {
        ResumeListResponse tempResponse = (ResumeListResponse) response.getData();
        page = 2;
        refresh_layout.setRefreshing(false);
        totalSize = tempResponse.getTotal_size();
        resumes.clear();
        resumes.addAll(tempResponse.getResume_list());
        if (resumes.isEmpty()) {
            recycler_view.loadMoreFinish(true, false);
        } else if (resumes.size() == totalSize) {
            recycler_view.loadMoreFinish(false, false);
        } else {
            recycler_view.loadMoreFinish(false, true);
        }
        updateEmptyView();
        adapter = new ResumeAdapter(this, resumes);
        recycler_view.setAdapter(adapter);
        adapter.setItemClickListener(new ResumeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Without a token the tap opens login; otherwise it opens the detail screen with
                // the resume id and the position, which the events below carry back.
                if (!App.getInstance().hasUserToken()) {
                    Router.build("mv2025://login_verification").navigate(App.getInstance());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("resume_id", resumes.get(position).getResume_id());
                    bundle.putInt("position", position);
                    Router.build("mv2025://resume_detail").with(bundle).navigate(App.getInstance());
                }
            }
        });

    }

    /**
     * Uses totalSize from the last refresh: for example, 20 of 25 loaded keeps load-more on, while
     * 25 of 25 turns it off.
     */
    private void appendSuccess(BaseResponse<Object> response) {
        page ++;
        ResumeListResponse tempResponse = (ResumeListResponse) response.getData();
        resumes.addAll(tempResponse.getResume_list());
        adapter.notifyDataSetChanged();
        if (resumes.size() == totalSize) {
            recycler_view.loadMoreFinish(false, false);
        } else {
            recycler_view.loadMoreFinish(false, true);
        }
    }

    /**
     * Needs the views bound by ButterKnife; the listeners are attached before the first
     * loadFirstPage call.
     */
    private void initViews() {
        setTitle("我的简历");
        BackButtonListener();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setSwipeItemClickListener(this);
        recycler_view.setSwipeMenuCreator(menuCreator);
        recycler_view.setSwipeMenuItemClickListener(menuItemClickListener);
        recycler_view.useDefaultLoadMore();
        recycler_view.addItemDecoration(new ShortGrayLineItemDivider(this));

        recycler_view.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });

        loadFirstPage();
    }

    /**
     * Shows the no-data layout only when the list is empty; it is called only after a refresh.
     */
    private void updateEmptyView() {
        rl_no_data.setVisibility(resumes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the resume id at clickedPosition; the reply, tagged "DELETE", triggers a reload of
     * page 1.
     */
    private void deleteResume() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("resume_id", resumes.get(clickedPosition).getResume_id());
        ((CartPresenter) mPresenter).requestData(ResumeApi.submitDeleteResume(params), "DELETE");
    }

    /**
     * The range check and id match skip events whose position no longer holds that resume. The
     * collect count goes up by one when collected and down by one when uncollected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeCollectEvent event) {

        if (event.getPosition() < resumes.size()){
            if (resumes.get(event.getPosition()).getResume_id().equals(event.getResume_id())) {
                resumes.get(event.getPosition()).setIs_collect(event.isCollect());
                int collectCount = resumes.get(event.getPosition()).getCollect_count();
                collectCount = event.isCollect() ? ++collectCount : --collectCount;
                resumes.get(event.getPosition()).setCollect_count(collectCount);

                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Counts only the first delivery: an event for a row already marked delivered changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeDeliveryEvent event) {

        if (event.getPosition() < resumes.size()){
            if (resumes.get(event.getPosition()).getResume_id().equals(event.getResume_id())) {
                if (!resumes.get(event.getPosition()).isIs_delivery()){
                    resumes.get(event.getPosition()).setIs_delivery(true);
                    resumes.get(event.getPosition()).setDelivery_count(resumes.get(event.getPosition()).getDelivery_count()+1);
                    adapter.notifyDataSetChanged();
                }

            }
        }

    }

    /**
     * Marks the row read once, but adds one to the check count on every matching event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeReadEvent event) {
        if (event.getPosition() < resumes.size()) {
            if (resumes.get(event.getPosition()).getResume_id().equals(event.getResume_id())) {
                if (!resumes.get(event.getPosition()).isIs_read()){
                    resumes.get(event.getPosition()).setIs_read(true);
                }
                resumes.get(event.getPosition()).setCheck_count(resumes.get(event.getPosition()).getCheck_count()+1);
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Always asks for page "1" under the "REFRESH" tag; it is used for the first load,
     * pull-to-refresh, after a delete and on ResumeRefreshEvent.
     */
    public void loadFirstPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", "1");
        ((CartPresenter) mPresenter).requestDataQuietly(ResumeApi.fetchMyResume(params), "REFRESH", "");
    }

    /**
     * Requests the page held in the page field under the "LOAD_MORE" tag.
     */
    public void loadNextPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", page);
        ((CartPresenter) mPresenter).requestDataQuietly(ResumeApi.fetchMyResume(params), "LOAD_MORE", "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeRefreshEvent event) {
        loadFirstPage();

    }

    /**
     * Matches the row by position alone, with no id comparison; each event sets the shared flag
     * and adds one to the share count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeShareEvent event){
        if (event.getPosition() < resumes.size()){
            resumes.get(event.getPosition()).setIs_share(true);
            int shareCount = resumes.get(event.getPosition()).getShare_count();
            ++shareCount;
            resumes.get(event.getPosition()).setShare_count(shareCount);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The layout must be set before ButterKnife.bind, and the bind must happen before initViews
     * reads the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_resume_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();

    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Unregisters only if registered, so a second or missing registration does not throw.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Left empty; row taps are handled by the adapter listener set in refreshSuccess.
     */
    @Override
    public void onItemClick(View itemView, int position) {

    }
}
