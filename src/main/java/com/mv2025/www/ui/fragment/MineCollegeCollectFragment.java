/*
 * Shows, as a pull-to-refresh list with paging, the colleges that CollegeApi.showCollectCollege
 * returns for the user's token. createView binds views, registers with EventBus and starts a
 * refresh. refresh and loadMore tag their requests "REFRESH" and "LOAD_MORE", and handleResult
 * uses the tag to replace or extend collegeList, the list given to the adapter. EventBus handlers
 * update one college's collect, read, share and support state when the event's position and
 * college id match, and onDestroyView releases the presenter, the bindings and the registration.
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
import com.mv2025.www.adapter.CollegeAdapter;
import com.mv2025.www.api.CollegeApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CollegeBean;
import com.mv2025.www.model.CollegeCollectEvent;
import com.mv2025.www.model.CollegeListResponse;
import com.mv2025.www.model.CollegeReadEvent;
import com.mv2025.www.model.CollegeShareEvent;
import com.mv2025.www.model.CollegeSupportEvent;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineCollegeCollectFragment extends BaseFragment {
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    /**
     * Page number loadMore asks for next; it is 2 after a refresh and is raised only when a load
     * more succeeds.
     */
    private int page;
    /**
     * Total from the last refresh; reaching exactly this many rows puts the footer in no-more
     * state.
     */
    private int totalSize;
    private List<CollegeBean> collegeList = new ArrayList<>();
    private CollegeAdapter adapter;
    private View rootView;
    private Unbinder unbinder;

    /**
     * Requests the current page without advancing it; handleResult advances page on success.
     */
    private void loadMore() {
        Map map = new HashMap();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", page + "");
        ((CartPresenter) presenter).requestDataQuietly(CollegeApi.showCollectCollege(map), "LOAD_MORE", "");
    }

    /**
     * Used after a refresh only, since a load more cannot shrink the list.
     */
    private void updateEmptyView() {
        rl_no_data.setVisibility(collegeList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Releases what createView set up: the presenter, the view bindings and the EventBus
     * registration.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((CartPresenter) presenter).detachView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Ignores events whose position lies outside collegeList or points at a different college.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeCollectEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= collegeList.size()
                || !collegeList.get(event.getPosition()).getCollege_id().equals(event.getCollege_id())) {
            return;
        }
        collegeList.get(event.getPosition()).setIs_collect(event.isCollect());
        // The collect count moves with the toggle, e.g. from 8 to 9 on a collect and back to 8 on
        // an uncollect.
        int count = collegeList.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            count++;
        } else {
            count--;
        }
        collegeList.get(event.getPosition()).setCollect_count(count);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeReadEvent event) {
        // An empty list or a position at or past the end is ignored, as is a college id that
        // differs from the row's.
        if (collegeList.isEmpty()) {
            return;
        }
        if (event.getPosition() < collegeList.size()) {
            if (collegeList.get(event.getPosition()).getCollege_id().equals(event.getCollege_id())) {
                // The read flag is set once, while the check count rises on every matching event:
                // 3 reads take it from 0 to 3.
                if (!collegeList.get(event.getPosition()).isIs_read()) {
                    collegeList.get(event.getPosition()).setIs_read(true);
                }
                collegeList.get(event.getPosition()).setCheck_count(collegeList.get(event.getPosition()).getCheck_count() + 1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Ignores events whose position lies outside the list or points at a different college.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeShareEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= collegeList.size()
                || !collegeList.get(event.getPosition()).getCollege_id().equals(event.getCollegeID())) {
            return;
        }
        // The share flag stays set, and each event adds one share, e.g. 4 becomes 5.
        collegeList.get(event.getPosition()).setIs_share(true);
        int count = collegeList.get(event.getPosition()).getShare_count() + 1;
        collegeList.get(event.getPosition()).setShare_count(count);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeSupportEvent event) {
        // Events are dropped for an empty list, position -1, an empty college id, a position past
        // the end, or a different college at that position.
        if (collegeList.isEmpty()) {
            return;
        }
        if (event.getPosition() == -1) {
            return;
        }
        if (StringUtils.isEmpty(event.getCollege_id())) {
            return;
        }
        if (event.getPosition() < collegeList.size()) {
            if (collegeList.get(event.getPosition()).getCollege_id().equals(event.getCollege_id())) {
                collegeList.get(event.getPosition()).setIs_support(event.isSupport());
                int count = collegeList.get(event.getPosition()).getSupport_count();
                // The support count follows the toggle: 2 becomes 3 on a support and 1 on a
                // withdrawal.
                if (event.isSupport()) {
                    count++;
                } else {
                    count--;
                }
                collegeList.get(event.getPosition()).setSupport_count(count);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Every success is routed to handleResult, which calls the base handler first.
     */
    @Override
    public void onDataSuccess(String action, Object object) {
        this.handleResult(action, (BaseResponse<Object>) object);
    }

    /**
     * Ends only the spinner for the failed request; page and collegeList stay as they were, so the
     * same page is asked for again.
     */
    @Override
    public void onDataFailed(String action, String msg, int code) {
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

    /**
     * REFRESH resets page to 2 and replaces the list; LOAD_MORE appends and advances page. With
     * totalSize 12 and 5 rows per response, a refresh gives 5 rows and load mores give 10 and then
     * 12, at which point no more pages are offered.
     */
    public void handleResult(String action, BaseResponse<Object> baseResponse) {
        super.onDataSuccess(action, baseResponse);
        switch (action) {
            case "REFRESH":
                this.page = 2;
                recycle_view.refreshComplete();
                CollegeListResponse listResponse = (CollegeListResponse) baseResponse.getData();
                totalSize = listResponse.getTotal_size();
                collegeList.clear();
                collegeList.addAll(listResponse.getCollege_list());
                adapter.notifyDataSetChanged();
                if (collegeList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                updateEmptyView();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                page++;
                CollegeListResponse moreResponse = (CollegeListResponse) baseResponse.getData();
                collegeList.addAll(moreResponse.getCollege_list());
                adapter.notifyDataSetChanged();
                if (collegeList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
        }
    }

    /**
     * Always requests page 1; it is triggered by the listener's onRefresh, including the first
     * refresh started in createView.
     */
    public void refresh() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "1");
        ((CartPresenter) presenter).requestDataQuietly(CollegeApi.showCollectCollege(map), "REFRESH", "");
    }

    /**
     * Binds views before registering with EventBus, configures the list, starts the first refresh,
     * then attaches the adapter over collegeList.
     */
    @Override
    protected View createView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_mine_merchant_collection, null);
        unbinder = ButterKnife.bind(this, rootView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recycle_view.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        //下拉刷新的样式
        recycle_view.setRefreshProgressStyle(22);
        //加载更多的样式
        recycle_view.setLoadingMoreProgressStyle(7);

        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);//显示时间
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        // An empty no-more hint keeps the footer blank after the last page.
        recycle_view.getDefaultFootView().setNoMoreHint("");
        recycle_view.addItemDecoration(new ShortGrayLineItemDivider(activity));
        recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        recycle_view.refresh();

        adapter = new CollegeAdapter(activity, collegeList);
        recycle_view.setAdapter(adapter);
        // Opens the college detail screen with the row's college id and its position in
        // collegeList, the pair the Event handlers compare.
        adapter.setOnItemClickListener(new CollegeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("college_id", collegeList.get(position).getCollege_id());
                bundle.putInt("position", position);
                Router.build("mv2025://college_detail").with(bundle).navigate(App.getInstance());
            }
        });
        return rootView;
    }

    /**
     * Creates the CartPresenter and stores it in the inherited field that the casts in this class
     * rely on.
     */
    public CartPresenter newPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }
}
