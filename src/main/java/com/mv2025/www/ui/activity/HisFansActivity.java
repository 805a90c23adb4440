/*
 * Shows a paged list of the fans of the user whose id arrives in the "user_id" intent extra, with
 * XRecyclerView pull-to-refresh for page one and load-more for later pages. Each request goes
 * through the CartPresenter with a flag string, and the reply comes back to onDataSuccess or
 * onDataFailed, which branch on that same flag. The list, the page counter and the total size are
 * shared by these callbacks: a "FANS_LIST" reply replaces the list and sets the next page to 2,
 * and each "LOAD_MORE" reply appends and advances it. Follow buttons record the tapped row and
 * send "FOLLOW" or "CANCEL_FOLLOW"; on success that row's friend_ship becomes "1" or "0". Tapping
 * a user opens a profile screen.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.FollowUserAdapter;
import com.mv2025.www.api.SocialApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.FansListResponse;
import com.mv2025.www.model.FollowBean;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.routerlib.route.RouteRequest;
import com.mv2025.www.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HisFansActivity extends BaseActivity {

    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * Profile whose fans are listed; read once in onCreate and sent as people_id in every list
     * request.
     */
    private String userId;
    /**
     * Total count from the latest first-page reply, kept as a string and parsed with
     * Integer.parseInt on each list reply, so a non-numeric value throws NumberFormatException.
     */
    private String totalSize;
    // position of the item whose follow state is being changed
    private int clickedPosition = 0;

    private FollowUserAdapter fansAdapter;
    /**
     * Backing list given to the adapter; it is changed in place, so appended pages show without
     * building a new adapter.
     */
    private List<FollowBean> fansList = new ArrayList<>();
    /**
     * Next page to ask for on load-more: a first-page success sets it to 2 and each load-more
     * success adds one, giving pages 2 then 3 after two scrolls to the end.
     */
    private int page = 1;

    /**
     * The final refresh() puts the list into its refreshing state and calls onRefresh, which
     * fetches page one.
     */
    private void initRecycleView() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.his_fans));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(layoutManager);
        recycle_view.setRefreshProgressStyle(22);
        recycle_view.setLoadingMoreProgressStyle(7);
        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        // An empty no-more hint leaves the footer blank once setNoMore(true) is called.
        recycle_view.getDefaultFootView().setNoMoreHint("");

        // The listener must be set before refresh() below, or that refresh would have no callback
        // to load data.
        recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestFirstPage();
            }

            @Override
            public void onLoadMore() {
                requestNextPage();
            }
        });

        recycle_view.refresh();
    }

    /**
     * Page one is sent as the string "1", while requestNextPage sends the int field; the
     * "FANS_LIST" flag routes the reply to the branch that replaces the list.
     */
    private void requestFirstPage() {
        Map<String, Object> hash = new HashMap<>();
        hash.put("token", App.getInstance().getUserToken());
        hash.put("people_id", userId);
        hash.put("page", "1");
        ((CartPresenter) mPresenter).requestDataQuietly(SocialApi.fansList(hash), "FANS_LIST", "");
    }

    /**
     * Sends page without changing it; page advances only when the "LOAD_MORE" reply succeeds, so
     * after a failure the same page is asked for again.
     */
    private void requestNextPage() {
        Map<String, Object> hash = new HashMap<>();
        hash.put("token", App.getInstance().getUserToken());
        hash.put("people_id", userId);
        hash.put("page", page);
        ((CartPresenter) mPresenter).requestDataQuietly(SocialApi.fansList(hash), "LOAD_MORE", "");
    }

    /**
     * Called after each first-page reply, so the placeholder shows only when that page held no
     * fans.
     */
    private void updateEmptyState() {
        rl_no_data.setVisibility(fansList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_fans);
        ButterKnife.bind(this);
        userId = getIntent().getStringExtra("user_id");
        initRecycleView();
        requestFirstPage();
    }

    /**
     * Stores the presenter in the inherited mPresenter field, which every request and onDestroy
     * cast back to CartPresenter.
     */
    protected CartPresenter initPresenter() {
        this.mPresenter = new CartPresenter(this);
        return (CartPresenter) this.mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void onDataSuccess(String flag, Object obj) {
        handleResponse(flag, (BaseResponse<Object>) obj);
    }

    public void handleResponse(String flag, BaseResponse<Object> mData) {
        super.onDataSuccess(flag, mData);
        switch (flag) {
            case "FANS_LIST": {
                // Page 1 has just arrived, so the next load-more must ask for page 2.
                page = 2;
                recycle_view.refreshComplete();
                FansListResponse response = (FansListResponse) mData.getData();
                totalSize = response.getTotal_size();

                // Clearing first makes a refresh replace the list instead of appending page one
                // again.
                fansList.clear();
                fansList.addAll(response.getFans_list());
                // The end is found only by exact equality: total_size "25" with 25 fans loaded
                // calls setNoMore(true); fewer leaves load-more on.
                if (fansList.size() == Integer.parseInt(totalSize)) {
                    recycle_view.setNoMore(true);
                }

                // A new adapter is built on each first-page reply, so both click listeners are
                // attached again to that new instance.
                fansAdapter = new FollowUserAdapter(this, fansList);
                recycle_view.setAdapter(fansAdapter);
                updateEmptyState();

                fansAdapter.setFollowClickListener(new FollowUserAdapter.FollowClickListener() {
                    @Override
                    public void onFollowClick(int position) {
                        // The follow reply carries no row, so the tapped index is kept here for
                        // the "FOLLOW" and "CANCEL_FOLLOW" branches.
                        clickedPosition = position;
                        Map<String, Object> hash = new HashMap<>();
                        hash.put("token", App.getInstance().getUserToken());
                        hash.put("people_id", fansList.get(position).getUser_id());
                        ((CartPresenter) mPresenter).requestData(SocialApi.addFriend(hash), "FOLLOW");
                    }

                    @Override
                    public void onCancelFollowClick(int position) {
                        clickedPosition = position;
                        Map<String, Object> hash = new HashMap<>();
                        hash.put("token", App.getInstance().getUserToken());
                        hash.put("people_id", fansList.get(position).getUser_id());
                        ((CartPresenter) mPresenter).requestData(SocialApi.deleteFriend(hash), "CANCEL_FOLLOW");
                    }
                });

                fansAdapter.setOnUserClickListener(new FollowUserAdapter.OnUserClickListener() {
                    @Override
                    public void onUserClick(int position) {
                        RouteRequest request;
                        // The signed-in user's own id opens the "mine_root" route with an empty
                        // bundle; any other id opens "his_root" with that id as "user_id".
                        if (App.getInstance().isCurrentUser(fansList.get(position).getUser_id())) {
                            Bundle bundle = new Bundle();
                            request = Router.build("mv2025://mine_root")
                                    .with(bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", fansList.get(position).getUser_id());
                            request = Router.build("mv2025://his_root")
                                    .with(bundle);
                        }
                        request.navigate(App.getInstance());
                    }
                });
                break;
            }
            case "LOAD_MORE": {
                // Relies on fansAdapter and totalSize from an earlier "FANS_LIST" success; the
                // page counter moves on only here, after the page arrived.
                recycle_view.loadMoreComplete();
                page++;
                FansListResponse response = (FansListResponse) mData.getData();
                fansList.addAll(response.getFans_list());
                fansAdapter.notifyDataSetChanged();
                // Same end check as the first page, against the total from the last refresh: 20
                // loaded plus 5 new against 25 stops load-more.
                if (fansList.size() == Integer.parseInt(totalSize)) {
                    recycle_view.setNoMore(true);
                }
                break;
            }
            case "FOLLOW": {
                // Marks the row as followed with "1" and redraws the whole list; the next branch
                // marks it unfollowed with "0".
                fansList.get(clickedPosition).setFriend_ship("1");
                fansAdapter.notifyDataSetChanged();
                break;
            }
            case "CANCEL_FOLLOW": {
                fansList.get(clickedPosition).setFriend_ship("0");
                fansAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onDataFailed(String flag, String msg, int code) {
        super.onDataFailed(flag, msg, code);
        // Only the two list flags need cleanup here, to stop the header or footer spinner; a
        // failed follow request leaves the row as it was.
        switch (flag) {
            case "FANS_LIST":
                recycle_view.refreshComplete();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Runs the base teardown first, then detaches this activity from the presenter made in
        // initPresenter.
        super.onDestroy();
        ((CartPresenter) mPresenter).detachView();
    }
}
