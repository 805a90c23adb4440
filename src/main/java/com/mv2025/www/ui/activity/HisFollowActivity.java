/*
 * Shows a paged list of the people followed by the user whose id arrives in the "user_id" intent
 * extra, with pull-to-refresh for page one and load-more for later pages. Requests go to the
 * CartPresenter tagged "FOLLOW_LIST" or "LOAD_MORE", and onDataSuccess and onDataFailed branch on
 * that tag. The list, the next page number and the total size are shared state: a first-page reply
 * replaces the list and sets the page to 2, and each later reply appends and advances it. Follow
 * buttons keep the tapped row and send "FOLLOW" or "CANCEL_FOLLOW", whose success sets friend_ship
 * to "1" or "0". Tapping a user opens either the signed-in user's own profile or that user's
 * profile.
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
import com.mv2025.www.model.FollowBean;
import com.mv2025.www.model.FollowListResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.routerlib.route.RouteRequest;
import com.mv2025.www.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HisFollowActivity extends BaseActivity {

    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * Profile whose followed users are listed; taken from the intent in onCreate and sent as
     * people_id.
     */
    private String userId;
    /**
     * Total from the last first-page reply, parsed with Integer.parseInt on each list reply; a
     * non-numeric value throws NumberFormatException.
     */
    private String totalSize;
    // position of the item whose follow state is being changed
    private int clickedPosition = 0;
    private FollowUserAdapter followAdapter;
    /**
     * Backing list shared with the adapter; load-more appends to it in place and then notifies the
     * adapter.
     */
    private List<FollowBean> followList = new ArrayList<>();
    /**
     * Next page to request on load-more: 2 after a first-page success, then one more after each
     * load-more success, e.g. 2, 3, 4.
     */
    private int page = 1;
    /**
     * Sets the title and back button and configures the list; the closing refresh() calls
     * onRefresh, which is the only first-page request made when the screen opens.
     */
    private void initRecycleView() {
        BackButtonListener();
        setTitle(getString(R.string.his_follow_people));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(layoutManager);
        recycle_view.setRefreshProgressStyle(22);
        recycle_view.setLoadingMoreProgressStyle(7);
        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        // The empty no-more hint keeps the footer blank after setNoMore(true).
        recycle_view.getDefaultFootView().setNoMoreHint("");

        // Must be registered before refresh() below so that call reaches requestFirstPage.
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
     * Page one goes as the string "1" and the next-page request sends the int field; the
     * "FOLLOW_LIST" flag selects the branch that replaces the list.
     */
    private void requestFirstPage() {
        Map<String, Object> hash = new HashMap<>();
        hash.put("token", App.getInstance().getUserToken());
        hash.put("people_id", userId);
        hash.put("page", "1");
        ((CartPresenter) mPresenter).requestDataQuietly(SocialApi.followList(hash), "FOLLOW_LIST", "");
    }

    /**
     * Reads page without changing it; it advances only in the "LOAD_MORE" success branch, so a
     * failed request asks for the same page next time.
     */
    private void requestNextPage() {
        Map<String, Object> hash = new HashMap<>();
        hash.put("token", App.getInstance().getUserToken());
        hash.put("people_id", userId);
        hash.put("page", page);
        ((CartPresenter) mPresenter).requestDataQuietly(SocialApi.followList(hash), "LOAD_MORE", "");
    }

    /**
     * Runs after each first-page reply, so the placeholder is visible only when that page was
     * empty.
     */
    private void updateEmptyState() {
        rl_no_data.setVisibility(followList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_follow);
        ButterKnife.bind(this);
        userId = getIntent().getStringExtra("user_id");
        // No request is made here directly; loading starts from the refresh() at the end of
        // initRecycleView.
        initRecycleView();
    }

    /**
     * Puts the presenter into the inherited mPresenter, which each request and onDestroy cast to
     * CartPresenter.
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
            case "FOLLOW_LIST": {
                // Page 1 was just loaded, so the next load-more asks for page 2.
                page = 2;
                recycle_view.refreshComplete();
                FollowListResponse response = (FollowListResponse) mData.getData();
                totalSize = response.getTotal_size();

                // Clearing first makes a refresh replace the list rather than append page one
                // again.
                followList.clear();
                followList.addAll(response.getFollow_list());
                // Load-more stops only on exact equality, e.g. total_size "12" with 12 rows
                // loaded; any other count keeps it on.
                if (followList.size() == Integer.parseInt(totalSize)) {
                    recycle_view.setNoMore(true);
                }

                // The adapter is rebuilt on each first-page reply, so the follow and user-click
                // listeners are set again on the new instance.
                followAdapter = new FollowUserAdapter(this, followList);
                recycle_view.setAdapter(followAdapter);
                updateEmptyState();

                followAdapter.setFollowClickListener(new FollowUserAdapter.FollowClickListener() {
                    @Override
                    public void onFollowClick(int position) {
                        // The follow reply names no row, so the tapped index is kept for the
                        // "FOLLOW" and "CANCEL_FOLLOW" branches.
                        clickedPosition = position;
                        Map<String, Object> hash = new HashMap<>();
                        hash.put("token", App.getInstance().getUserToken());
                        hash.put("people_id", followList.get(position).getUser_id());
                        ((CartPresenter) mPresenter).requestData(SocialApi.addFriend(hash), "FOLLOW");
                    }

                    @Override
                    public void onCancelFollowClick(int position) {
                        clickedPosition = position;
                        Map<String, Object> hash = new HashMap<>();
                        hash.put("token", App.getInstance().getUserToken());
                        hash.put("people_id", followList.get(position).getUser_id());
                        ((CartPresenter) mPresenter).requestData(SocialApi.deleteFriend(hash), "CANCEL_FOLLOW");
                    }
                });

                followAdapter.setOnUserClickListener(new FollowUserAdapter.OnUserClickListener() {
                    @Override
                    public void onUserClick(int position) {
                        RouteRequest request;
                        // The signed-in user's id routes to "mine_root" with an empty bundle; any
                        // other id routes to "his_root" carrying it as "user_id".
                        if (App.getInstance().isCurrentUser(followList.get(position).getUser_id())) {
                            Bundle bundle = new Bundle();
                            request = Router.build("mv2025://mine_root")
                                    .with(bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", followList.get(position).getUser_id());
                            request = Router.build("mv2025://his_root")
                                    .with(bundle);
                        }
                        request.navigate(App.getInstance());
                    }
                });
                break;
            }
            case "LOAD_MORE": {
                // Needs followAdapter and totalSize from a prior "FOLLOW_LIST" success; the page
                // counter advances only after the page has arrived.
                recycle_view.loadMoreComplete();
                page++;
                FollowListResponse response = (FollowListResponse) mData.getData();
                followList.addAll(response.getFollow_list());
                followAdapter.notifyDataSetChanged();
                // Uses the total from the last refresh: 10 loaded plus 2 new against a total of 12
                // stops load-more.
                if (followList.size() == Integer.parseInt(totalSize)) {
                    recycle_view.setNoMore(true);
                }
                break;
            }
            case "CANCEL_FOLLOW": {
                // "0" marks the row as no longer followed and "1" in the next branch as followed;
                // both redraw the whole list.
                followList.get(clickedPosition).setFriend_ship("0");
                followAdapter.notifyDataSetChanged();
                break;
            }
            case "FOLLOW": {
                followList.get(clickedPosition).setFriend_ship("1");
                followAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onDataFailed(String flag, String msg, int code) {
        super.onDataFailed(flag, msg, code);
        // Only the list flags need cleanup here, to stop the header or footer spinner; a failed
        // follow leaves the row's state unchanged.
        switch (flag) {
            case "FOLLOW_LIST": {
                recycle_view.refreshComplete();
                break;
            }
            case "LOAD_MORE": {
                recycle_view.loadMoreComplete();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Runs the base teardown, then detaches this activity from the presenter made in
        // initPresenter.
        super.onDestroy();
        ((CartPresenter) mPresenter).detachView();
    }
}
