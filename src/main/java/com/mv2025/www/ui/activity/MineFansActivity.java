/*
 * Shows the signed-in user's fans in a pull-to-refresh, paged list, where each row can be followed
 * or unfollowed. Pulling to refresh sends a first-page request tagged "FANS_LIST", and scrolling
 * to the end sends the page held in page, tagged "LOAD_MORE". Both replies return through
 * onDataSuccess, which switches on the tag. A first-page reply rebuilds the list and adapter and
 * sets page to 2, while each later page is appended and moves page forward. Follow and unfollow
 * clicks store the row in clickedPosition before the request, and the matching reply updates that
 * row's relationship and fan count.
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
import com.mv2025.www.model.FansListResponse;
import com.mv2025.www.model.FollowBean;
import com.mv2025.www.model.FriendShipResponse;
import com.mv2025.www.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFansActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * Rows shown by the adapter. The same list instance is handed to each new FollowUserAdapter,
     * so appending to it and calling notifyDataSetChanged refreshes the screen without a new
     * adapter.
     */
    private List<FollowBean> fans = new ArrayList<>();
    private FollowUserAdapter adapter;
    /**
     * Total count from the first-page reply, kept as text and parsed at each end-of-list check. It
     * is assigned only in the FANS_LIST branch.
     */
    private String totalSize;
    /**
     * Row of the most recent follow or unfollow click, read back when the FOLLOW or CANCEL_FOLLOW
     * reply arrives.
     */
    private int clickedPosition = 0;
    /**
     * Next page for load-more. A first-page reply sets it to 2 and each load-more reply adds one,
     * so after the first page and two more it holds 4.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_fans);
        // Binding has to happen before initView, because initView configures recycle_view.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.my_fans));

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

        // Starts the refresh listener, so the first page loads through loadFirstPage as soon as
        // the screen opens.
        recycle_view.refresh();
    }

    /**
     * Always requests page "1" as a string. The FANS_LIST tag routes the reply to the branch that
     * replaces the whole list.
     */
    private void loadFirstPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", "1");
        ((CartPresenter) mPresenter).requestDataQuietly(UserApi.fansList(params), "FANS_LIST", "");
    }

    /**
     * Sends the current page as an int. page only advances when the reply arrives, so a failed
     * load-more asks for the same page the next time.
     */
    private void loadNextPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", page);
        ((CartPresenter) mPresenter).requestDataQuietly(UserApi.fansList(params), "LOAD_MORE", "");
    }

    /**
     * Shows the no-data layout when the list is empty. It is only called after a first-page reply.
     */
    private void updateEmptyView() {
        if (fans.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }
    }

    /**
     * mPresenter holds this CartPresenter, and every request and the detachView call in this class
     * cast it back to CartPresenter.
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
            case "FANS_LIST":
                // Resets paging so the next load-more asks for page 2.
                page = 2;
                recycle_view.refreshComplete();

                FansListResponse dataResponse = (FansListResponse) liveBaseResponse.getData();
                totalSize = dataResponse.getTotal_size();

                fans.clear();
                fans.addAll(dataResponse.getFans_list());
                // Marks the end when the loaded count equals the server total, for example 20 rows
                // against total_size "20". Integer.parseInt throws NumberFormatException on text
                // that is not a decimal integer.
                if (fans.size() == Integer.parseInt(totalSize)) {
                    recycle_view.setNoMore(true);
                }
                // A new adapter, with new click listeners, is built on every first-page reply.
                adapter = new FollowUserAdapter(this, fans);
                recycle_view.setAdapter(adapter);

                updateEmptyView();

                adapter.setFollowClickListener(new FollowUserAdapter.FollowClickListener() {
                    @Override
                    public void onFollowClick(int position) {
                        clickedPosition = position;
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("people_id", fans.get(position).getUser_id());
                        ((CartPresenter) mPresenter).requestData(SocialApi.addFriend(params), "FOLLOW");
                    }

                    @Override
                    public void onCancelFollowClick(int position) {
                        clickedPosition = position;
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("people_id", fans.get(position).getUser_id());
                        ((CartPresenter) mPresenter).requestData(SocialApi.deleteFriend(params), "CANCEL_FOLLOW");
                    }
                });

                adapter.setOnUserClickListener(new FollowUserAdapter.OnUserClickListener() {
                    @Override
                    public void onUserClick(int position) {
                        App.getInstance().openHisRoot(fans.get(position).getUser_id());
                    }
                });
                break;
            case "FOLLOW":
                // Sets the row's relationship to "1" and adds one to its fan count locally,
                // without reloading the list.
                fans.get(clickedPosition).setFriend_ship("1");
                fans.get(clickedPosition).setFans_count(fans.get(clickedPosition).getFans_count() + 1);
                adapter.notifyDataSetChanged();
                break;
            case "CANCEL_FOLLOW":
                // Here the relationship value is taken from the reply data rather than set
                // locally, and the fan count drops by one.
                FriendShipResponse friendShipResponse = (FriendShipResponse) liveBaseResponse.getData();
                fans.get(clickedPosition).setFriend_ship(friendShipResponse.getFriend_ship());
                fans.get(clickedPosition).setFans_count(fans.get(clickedPosition).getFans_count() - 1);
                adapter.notifyDataSetChanged();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                page++;

                FansListResponse moreResponse = (FansListResponse) liveBaseResponse.getData();
                fans.addAll(moreResponse.getFans_list());
                adapter.notifyDataSetChanged();
                // Uses the same end check as the first page. For example, 20 + 20 rows against a
                // total of 40 stops further load-more.
                if (fans.size() == Integer.parseInt(totalSize)) {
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
            case "FANS_LIST":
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
