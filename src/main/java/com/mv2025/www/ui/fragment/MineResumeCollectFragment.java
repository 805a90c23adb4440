/*
 * Lists the résumés the user has collected, with pull-to-refresh and page-by-page loading.
 * refreshData asks for page 1 under the tag REFRESH and is triggered by pulling down or by a
 * ResumeRefreshEvent; requestMore asks for the current page under LOAD_MORE when the end of the
 * list is reached. onDataLoaded replaces or appends to resumes, which the ResumeAdapter renders
 * directly. While the view exists, the fragment listens on EventBus and adjusts one résumé's flags
 * and counters when a collect, delivery, read or share is reported for it.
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
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineResumeCollectFragment extends BaseFragment {

    /**
     * The next page for load-more: each successful refresh sets it to 2, and each successful
     * load-more raises it by one.
     */
    private int page = 1;
    /**
     * Set only by a refresh; load-more compares the list size against it.
     */
    private int totalSize;

    private ResumeAdapter adapter;

    private Unbinder unbinder;

    private View rootView;

    /**
     * Shared with the adapter, which renders this list in place.
     */
    private List<ResumeBean> resumes = new ArrayList<>();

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
        // A failure just stops the matching spinner and leaves resumes and page untouched.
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
                page = 2;

                recycle_view.refreshComplete();
                ResumeListResponse resumeListResponse = (ResumeListResponse) response.getData();
                totalSize = resumeListResponse.getTotal_size();
                // Cleared before adding, so a refresh replaces the list rather than appending to
                // it.
                resumes.clear();
                resumes.addAll(resumeListResponse.getResume_list());
                adapter.notifyDataSetChanged();

                // With a total of 8 and 8 items returned, paging ends right after the refresh.
                if (resumes.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }

                updateEmptyView();

                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                // Example: after a refresh page is 2, and a successful load-more makes it 3 for
                // the next request.
                page++;

                ResumeListResponse moreResponse = (ResumeListResponse) response.getData();

                resumes.addAll(moreResponse.getResume_list());
                adapter.notifyDataSetChanged();

                // Paging stops once the loaded count reaches the reported total.
                if (resumes.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }

                break;
        }
    }

    @Override
    protected View createView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_mine_resume_collection, null);

        unbinder = ButterKnife.bind(this, rootView);

        // Registration is guarded because EventBus rejects a second registration of the same
        // subscriber.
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

        // Starts the first load through the refresh listener, which calls refreshData.
        recycle_view.refresh();

        adapter = new ResumeAdapter(activity, resumes);
        recycle_view.setAdapter(adapter);

        adapter.setItemClickListener(new ResumeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The position travels with the id; the event handlers index resumes by an event's
                // position and check the id before changing anything.
                bundle.putString("resume_id", resumes.get(position).getResume_id());
                bundle.putInt("position", position);
                Router.build("mv2025://resume_detail")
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

        // Unregistered here, so the handlers stop touching the list after the views are unbound.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 收藏事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeCollectEvent event) {
        // Skips events whose position is out of range or whose row now holds a different résumé.
        if (event.getPosition() < resumes.size() && resumes.get(event.getPosition()).getResume_id().equals(event.getResume_id())) {
            resumes.get(event.getPosition()).setIs_collect(event.isCollect());
            int c = resumes.get(event.getPosition()).getCollect_count();
            // Moves the count one step per event: collect raises it and uncollect lowers it.
            if (event.isCollect()) {
                c++;
            } else {
                c--;
            }
            resumes.get(event.getPosition()).setCollect_count(c);

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 投递事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeDeliveryEvent event) {
        if (event.getPosition() < resumes.size() && resumes.get(event.getPosition()).getResume_id().equals(event.getResume_id())) {
            // A delivery is counted only once; later events for a résumé that is already delivered
            // are ignored.
            if (!resumes.get(event.getPosition()).isIs_delivery()) {
                resumes.get(event.getPosition()).setIs_delivery(true);
                resumes.get(event.getPosition()).setDelivery_count(resumes.get(event.getPosition()).getDelivery_count() + 1);

                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 已读事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeReadEvent event) {
        if (!resumes.isEmpty() && event.getPosition() < resumes.size() && resumes.get(event.getPosition()).getResume_id().equals(event.getResume_id())) {
            // is_read flips once, while check_count goes up on every matching event.
            if (!resumes.get(event.getPosition()).isIs_read()) {
                resumes.get(event.getPosition()).setIs_read(true);
            }

            resumes.get(event.getPosition()).setCheck_count(resumes.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeRefreshEvent event) {
        refreshData();
    }

    /**
     * 分享事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeShareEvent event) {
        // Only the range is checked here, with no id check; each event adds one share.
        if (event.getPosition() < resumes.size()) {
            resumes.get(event.getPosition()).setIs_share(true);
            int c = resumes.get(event.getPosition()).getShare_count() + 1;

            resumes.get(event.getPosition()).setShare_count(c);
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
        // Sends the current page as text, for example "3" on the second load-more after a refresh.
        data.put("page", "" + page);

        ((CartPresenter) presenter).requestDataQuietly(ResumeApi.fetchShowCollectResume(data), "LOAD_MORE", "");
    }

    private void updateEmptyView() {
        if (resumes.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }
    }

    public void refreshData() {
        Map<String, Object> data = new HashMap<>();
        data.put("token", App.getInstance().getUserToken());
        // Always asks for the first page; a success then moves page to 2.
        data.put("page", "1");

        ((CartPresenter) presenter).requestDataQuietly(ResumeApi.fetchShowCollectResume(data), "REFRESH", "");
    }
}
