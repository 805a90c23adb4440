/*
 * Shows the people the signed-in user follows in a pull-to-refresh, paged list, where each row can
 * be followed or unfollowed. Pulling to refresh sends a first-page request tagged "FOLLOW_LIST",
 * and scrolling to the end sends the page held in page, tagged "LOAD_MORE". Both replies come back
 * through onDataSuccess, which switches on the tag. A first-page reply replaces the list, builds a
 * new adapter and sets page to 2, while each later page is appended and moves page forward. Follow
 * and unfollow clicks store the row in clickedPosition before the request, and the matching reply
 * updates that row.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.FollowUserAdapter;
import com.mv2025.www.api.UserApi;
import com.mv2025.www.api.SocialApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.FollowBean;
import com.mv2025.www.model.FollowListResponse;
import com.mv2025.www.model.FriendShipResponse;
import com.mv2025.www.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFollowActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * Rows shown by the adapter. The same list instance is passed to each new FollowUserAdapter,
     * so appending and notifyDataSetChanged are enough to show later pages.
     */
    private List<FollowBean> follows = new ArrayList<>();
    private FollowUserAdapter adapter;
    /**
     * Server total from the first-page reply, stored as text and parsed at each end-of-list check.
     * It is assigned only in the FOLLOW_LIST branch.
     */
    private String totalSize;
    /**
     * Row of the latest follow or unfollow click, which the FOLLOW and CANCEL_FOLLOW branches
     * update.
     */
    private int clickedPosition = 0;
    /**
     * Next page for load-more. A first-page reply sets it to 2 and each load-more reply adds one,
     * so after pages 2 and 3 arrive it holds 4.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_follow);
        // Binding has to happen before initView, because initView configures recycle_view.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.follow_people));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycle_view.setLayoutManager(linearLayoutManager);
        recycle_view.setRefreshProgressStyle(22);
        recycle_view.setLoadingMoreProgressStyle(7);
        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        recycle_view.getDefaultFootView().setNoMoreHint("");
        recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        // Starts the refresh listener, so the first page is requested through loadFirstPage when
        // the screen opens.
        recycle_view.refresh();
    }

    /**
     * Always requests page "1" as a string. The FOLLOW_LIST tag routes the reply to the branch
     * that replaces the whole list.
     */
    private void loadFirstPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", "1");
        ((CartPresenter) mPresenter).requestDataQuietly(UserApi.followList(params), "FOLLOW_LIST", "");
    }

    /**
     * Sends the current page as an int. page only advances on a successful reply, so a failed
     * load-more asks for the same page again.
     */
    private void loadNextPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", page);
        ((CartPresenter) mPresenter).requestDataQuietly(UserApi.followList(params), "LOAD_MORE", "");
    }

    /**
     * Shows the no-data layout when the list is empty. It is only called after a first-page reply.
     */
    private void updateEmptyView() {
        if (follows.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }
    }

    /**
     * mPresenter holds this CartPresenter, and every request and the detachView call in this class
     * cast it back.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void onDataSuccess(String type, Object result) {
        // Casts the result to BaseResponse. Each branch then casts getData() to the type its tag
        // expects.
        handleResult(type, (BaseResponse<Object>) result);
    }

    public void handleResult(String type, BaseResponse<Object> liveBaseResponse) {
        super.onDataSuccess(type, liveBaseResponse);
        switch (type) {
            case "FOLLOW_LIST":
                // Resets paging so the next load-more asks for page 2.
                page = 2;
                recycle_view.refreshComplete();

                FollowListResponse dataResponse = (FollowListResponse) liveBaseResponse.getData();
                totalSize = dataResponse.getTotal_size();

                follows.clear();
                follows.addAll(dataResponse.getFollow_list());
                // Marks the end when the loaded count equals the server total, for example 15 rows
                // against total_size "15". Integer.parseInt throws NumberFormatException on text
                // that is not a decimal integer.
                if (follows.size() == Integer.parseInt(totalSize)) {
                    recycle_view.setNoMore(true);
                }
                // A new adapter, with new click listeners, is built on every first-page reply.
                adapter = new FollowUserAdapter(this, follows);
                recycle_view.setAdapter(adapter);

                updateEmptyView();

                adapter.setFollowClickListener(new FollowUserAdapter.FollowClickListener() {
                    @Override
                    public void onFollowClick(int position) {
                        clickedPosition = position;
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("people_id", follows.get(position).getUser_id());
                        ((CartPresenter) mPresenter).requestData(SocialApi.addFriend(params), "FOLLOW");
                    }

                    @Override
                    public void onCancelFollowClick(int position) {
                        clickedPosition = position;
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("people_id", follows.get(position).getUser_id());
                        ((CartPresenter) mPresenter).requestData(SocialApi.deleteFriend(params), "CANCEL_FOLLOW");
                    }
                });

                adapter.setOnUserClickListener(new FollowUserAdapter.OnUserClickListener() {
                    @Override
                    public void onUserClick(int position) {
                        App.getInstance().openHisRoot(follows.get(position).getUser_id());
                    }
                });
                break;
            case "FOLLOW":
                // Sets the row's relationship to "1" and adds one to its fan count locally,
                // without another list request.
                follows.get(clickedPosition).setFriend_ship("1");
                follows.get(clickedPosition).setFans_count(follows.get(clickedPosition).getFans_count() + 1);
                adapter.notifyDataSetChanged();

                break;
            case "CANCEL_FOLLOW":
                // The new relationship value comes from the reply data, while the fan count is
                // lowered by one locally.
                FriendShipResponse friendShipResponse = (FriendShipResponse) liveBaseResponse.getData();
                follows.get(clickedPosition).setFriend_ship(friendShipResponse.getFriend_ship());
                follows.get(clickedPosition).setFans_count(follows.get(clickedPosition).getFans_count() - 1);
                adapter.notifyDataSetChanged();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                page++;

                FollowListResponse moreResponse = (FollowListResponse) liveBaseResponse.getData();
                follows.addAll(moreResponse.getFollow_list());
                adapter.notifyDataSetChanged();
                // Uses the same end check as the first page. For example, 20 + 10 rows against a
                // total of 30 stops further load-more.
                if (follows.size() == Integer.parseInt(totalSize)) {
                    recycle_view.setNoMore(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataFailed(String type, String msg, int code) {
        super.onDataFailed(type, msg, code);
        // Only the list tags need their spinner stopped. Failed FOLLOW and CANCEL_FOLLOW requests
        // get only the base handling.
        switch (type) {
            case "FOLLOW_LIST":
                recycle_view.refreshComplete();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((CartPresenter) mPresenter).detachView();
    }
}
