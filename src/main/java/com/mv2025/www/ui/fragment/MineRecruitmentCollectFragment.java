/*
 * Lists the recruitment posts the user has collected, in a pull-to-refresh list with paging.
 * Pulling down and RecruitmentRefreshEvent both call refreshData, which asks for page 1 under the
 * tag REFRESH; reaching the end of the list calls requestMore for the current page under
 * LOAD_MORE. Both responses come back through onDataLoaded, which replaces or extends
 * recruitments, the same list the adapter renders. EventBus handlers patch single items in that
 * list when a collect, delivery, read or share is reported, and the fragment is registered between
 * createView and onDestroyView.
 */
package com.mv2025.www.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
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
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineRecruitmentCollectFragment extends BaseFragment {

    /**
     * The next page to ask for on load-more; a successful refresh has loaded page 1, so it sets
     * this to 2.
     */
    private int page = 1;
    /**
     * The total count reported by the last refresh, used to detect when every item has been
     * loaded.
     */
    private int totalSize;

    private RecruitmentAdapter adapter;

    private Unbinder unbinder;

    private View rootView;

    /**
     * The adapter is built on this same list, so changes made here only show after
     * notifyDataSetChanged.
     */
    private List<RecruitmentBean> recruitments = new ArrayList<>();

    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;

    @Override
    public BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void onDataSuccess(String tag, Object data) {
        onDataLoaded(tag, (BaseResponse<Object>) data);
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        // On failure only the spinner is stopped; the list and page stay as they were, so a retry
        // asks for the same page.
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

    public void onDataLoaded(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "REFRESH":
                // Reset on every refresh, whatever page had been reached before.
                page = 2;

                recycle_view.refreshComplete();
                RecruitmentListResponse recruitmentListResponse = (RecruitmentListResponse) response.getData();
                totalSize = recruitmentListResponse.getTotal_size();
                recruitments.clear();
                recruitments.addAll(recruitmentListResponse.getRecruitment_list());
                adapter.notifyDataSetChanged();

                // Turns off load-more once everything has arrived, for example total 12 with 12
                // items returned; a total of 0 with an empty list also meets this.
                if (recruitments.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }

                // The no-data view is only updated on refresh, since load-more can only add items.
                updateEmptyView();

                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                // Advanced only after a successful load, so a failed load-more retries the same
                // page.
                page++;

                RecruitmentListResponse moreResponse = (RecruitmentListResponse) response.getData();

                recruitments.addAll(moreResponse.getRecruitment_list());
                adapter.notifyDataSetChanged();

                // Example: with total 12, a refresh loads 10 and leaves page at 2; this load adds
                // 2, which makes 12 and ends paging.
                if (recruitments.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }

                break;
        }
    }

    @Override
    protected View createView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_mine_recruitment_collection, null);
        unbinder = ButterKnife.bind(this, rootView);

        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        recycle_view.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recycle_view.setRefreshProgressStyle(22);
        recycle_view.setLoadingMoreProgressStyle(7);
        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);  //显示下拉刷新时间
        recycle_view.getDefaultFootView().setLoadingHint("加载中");  //设置上拉加载提示信息
        recycle_view.getDefaultFootView().setNoMoreHint("");  //设置加载完成后提示信息，设置为空不显示
        recycle_view.addItemDecoration(new ShortGrayLineItemDivider(activity));
        recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                requestMore();
            }
        });

        // Starts the first load by triggering the refresh listener, which calls refreshData.
        recycle_view.refresh();

        adapter = new RecruitmentAdapter(activity, recruitments);
        recycle_view.setAdapter(adapter);

        adapter.setListener(new RecruitmentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The id and the position are sent to the detail screen; the handlers below look
                // items up by an event's position and confirm the match by id.
                bundle.putString("recruitment_id", recruitments.get(position).getRecruitment_id());
                bundle.putInt("position", position);
                Router.build("mv2025://recruitment_detail")
                        .with(bundle)
                        .navigate(App.getInstance());
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }

        // Unregistered together with the views, so events no longer reach this fragment once its
        // views are unbound.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 收藏事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentCollectEvent event) {
        // Applies only if the position is still in range and still holds the same id, so a list
        // that changed since the event was posted is not patched at the wrong row.
        if (event.getPosition() < recruitments.size() && recruitments.get(event.getPosition()).getRecruitment_id().equals(event.getRecruitment_id())) {
            recruitments.get(event.getPosition()).setIs_collect(event.isCollect());
            int c = recruitments.get(event.getPosition()).getCollect_count();
            // The count moves by one per event: a count of 5 becomes 6 on collect and 4 on
            // uncollect.
            if (event.isCollect()) {
                c++;
            } else {
                c--;
            }
            recruitments.get(event.getPosition()).setCollect_count(c);

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 投递事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentDeliveryEvent event) {
        if (event.getPosition() < recruitments.size() && recruitments.get(event.getPosition()).getRecruitment_id().equals(event.getRecruitment_id())) {
            // Only the first delivery counts; a repeat event for an item that is already joined
            // changes nothing.
            if (!recruitments.get(event.getPosition()).isIs_join()) {
                recruitments.get(event.getPosition()).setIs_join(true);
                recruitments.get(event.getPosition()).setJoin_people_count(recruitments.get(event.getPosition()).getJoin_people_count() + 1);

                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 已读事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentReadEvent event) {
        // The read flag is set once, but check_count rises on every matching event.
        if (!recruitments.isEmpty() && event.getPosition() < recruitments.size() && recruitments.get(event.getPosition()).getRecruitment_id().equals(event.getRecruitment_id())) {
            if (!recruitments.get(event.getPosition()).isIs_read()) {
                recruitments.get(event.getPosition()).setIs_read(true);
            }

            recruitments.get(event.getPosition()).setCheck_count(recruitments.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentRefreshEvent event) {
        // Reloads from page 1, which replaces the whole list.
        refreshData();
    }

    /**
     * 分享事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentShareEvent event) {
        // Matched by position alone; the share count rises by one for every event.
        if (event.getPosition() < recruitments.size()) {
            recruitments.get(event.getPosition()).setIs_share(true);
            int c = recruitments.get(event.getPosition()).getShare_count() + 1;

            recruitments.get(event.getPosition()).setShare_count(c);
            adapter.notifyDataSetChanged();
        }
    }

    public CartPresenter initPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    private void requestMore() {
        Map<String, Object> data = new HashMap<>();
        data.put("token", App.getInstance().getUserToken());
        // The page is sent as a string, for example "2" for the first load-more after a refresh.
        data.put("page", "" + page);

        ((CartPresenter) presenter).requestDataQuietly(RecruitmentApi.fetchShowCollectRecruitment(data), "LOAD_MORE", "");
    }

    private void updateEmptyView() {
        if (recruitments.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }
    }

    public void refreshData() {
        Map<String, Object> data = new HashMap<>();
        data.put("token", App.getInstance().getUserToken());
        // Always asks for page 1; onDataLoaded moves page to 2 when this request succeeds.
        data.put("page", "1");

        ((CartPresenter) presenter).requestDataQuietly(RecruitmentApi.fetchShowCollectRecruitment(data), "REFRESH", "");
    }
}
