/*
 * Shows, as a pull-to-refresh list that loads more pages on demand, the cases that
 * ApplicationApi.myProjectList returns for the user's token. createView registers with EventBus,
 * sets up the XRecyclerView and starts a refresh; the loading listener calls refresh for page 1 or
 * loadMore for the next page, tagging each request "REFRESH" or "LOAD_MORE". The presenter answers
 * through onDataSuccess or onDataFailed, and handleResult uses the tag to either replace or extend
 * caseList, the list handed to the adapter. EventBus handlers patch one entry's flags and counters
 * when an event's position and case id match, and onDestroyView releases the presenter, the
 * bindings and the EventBus registration.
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
import com.mv2025.www.adapter.CaseNeedAdapter;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CaseNeedBean;
import com.mv2025.www.model.CaseNeedCollectEvent;
import com.mv2025.www.model.CaseNeedCommentUnreadEvent;
import com.mv2025.www.model.CaseNeedContactEvent;
import com.mv2025.www.model.CaseNeedReadEvent;
import com.mv2025.www.model.CaseNeedShareEvent;
import com.mv2025.www.model.CaseSupportEvent;
import com.mv2025.www.model.MineCaseListResponse;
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

public class MineCaseFragment extends BaseFragment {
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    /**
     * Next page number for loadMore to request. It is set to 2 once page 1 has arrived through a
     * refresh, and raised by one only after a successful load more, so a failed load more asks for
     * the same page again.
     */
    private int page;
    /**
     * Total row count reported by the last refresh; the footer switches to no-more once caseList
     * holds exactly this many rows.
     */
    private int totalSize;
    /**
     * Rows on screen, also passed to the adapter; a refresh clears and refills it and a load more
     * appends to it, and event and click positions index into it.
     */
    private List<CaseNeedBean> caseList = new ArrayList<>();
    private CaseNeedAdapter adapter;
    private View rootView;
    private Unbinder unbinder;

    /**
     * Sends the token and the current page as a string, e.g. "2" right after a refresh, without
     * changing page itself.
     */
    private void loadMore() {
        Map map = new HashMap();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", page + "");
        ((CartPresenter) presenter).requestDataQuietly(ApplicationApi.myProjectList(map), "LOAD_MORE", "");
    }

    /**
     * Called only after a refresh; a load more only appends, so it cannot empty the list.
     */
    private void updateEmptyView() {
        rl_no_data.setVisibility(caseList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Detaches the presenter, clears the ButterKnife bindings and unregisters from EventBus; the
     * isRegistered check pairs with the guarded register in createView, so each created view
     * registers once and is unregistered once.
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
     * Event positions index into caseList; a position outside it or at another case, as after a
     * refresh in between, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedCollectEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= caseList.size()
                || !event.getProject_id().equals(caseList.get(event.getPosition()).getApplication_id())) return;
        caseList.get(event.getPosition()).setIs_collect(event.isCollect());
        // The count follows the toggle: a case with 5 collects shows 6 after a collect event and 5
        // again after an uncollect.
        int count = caseList.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            count++;
        } else {
            count--;
        }
        caseList.get(event.getPosition()).setCollect_count(count);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedCommentUnreadEvent event) {
        // The unread flag is cleared only when the entry's id matches and the flag is still set,
        // so a repeated event triggers no redraw.
        if (caseList.get(event.getPosition()) != null && caseList.get(event.getPosition()).getApplication_id().equals(event.getProject_id()) && caseList.get(event.getPosition()).isHave_unread()) {
            caseList.get(event.getPosition()).setHave_unread(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedContactEvent event) {
        // Marks the case contacted and raises its contact count only the first time: 3 becomes 4,
        // and a later event for the same case leaves it at 4.
        if (caseList.get(event.getPosition()).getApplication_id().equals(event.getProject_id()) && !caseList.get(event.getPosition()).isIs_contact()) {
            caseList.get(event.getPosition()).setIs_contact(true);
            caseList.get(event.getPosition()).setContact_count(caseList.get(event.getPosition()).getContact_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedReadEvent event) {
        // The read flag is set once, but the check count rises on every matching event: two reads
        // take it from 10 to 12.
        if (caseList.get(event.getPosition()).getApplication_id().equals(event.getProject_id())) {
            if (!caseList.get(event.getPosition()).isIs_read()) {
                caseList.get(event.getPosition()).setIs_read(true);
            }
            caseList.get(event.getPosition()).setCheck_count(caseList.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedShareEvent event) {
        // A position outside the list or at another case is ignored.
        if (event.getPosition() < 0 || event.getPosition() >= caseList.size()
                || !event.getProjectID().equals(caseList.get(event.getPosition()).getApplication_id())) return;
        // The share flag stays true while the count grows by one per event, so two shares take it
        // from 0 to 2.
        caseList.get(event.getPosition()).setIs_share(true);
        int count = caseList.get(event.getPosition()).getShare_count() + 1;
        caseList.get(event.getPosition()).setShare_count(count);
        adapter.notifyDataSetChanged();
    }

    /**
     * Same guard and count rule as the collect handler: a support adds one to support_count and a
     * withdrawal subtracts one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseSupportEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= caseList.size()
                || !event.getProject_id().equals(caseList.get(event.getPosition()).getApplication_id())) return;
        caseList.get(event.getPosition()).setIs_support(event.isSupport());
        int count = caseList.get(event.getPosition()).getSupport_count();
        if (event.isSupport()) {
            count++;
        } else {
            count--;
        }
        caseList.get(event.getPosition()).setSupport_count(count);
        adapter.notifyDataSetChanged();
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Every success goes through handleResult, which first hands the response to the base class.
     */
    @Override
    public void onDataSuccess(String action, Object object) {
        this.handleResult(action, (BaseResponse<Object>) object);
    }

    /**
     * Stops only the spinner matching the failed request and leaves page and caseList untouched,
     * so the user can pull or scroll to retry.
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
     * The action tag picks the branch. With a total of 25 and 10 rows per response, a refresh
     * leaves 10 rows and page 2. One load more then gives 20 rows and page 3, and the next gives
     * 25 rows, which equals totalSize and turns on no-more.
     */
    public void handleResult(String action, BaseResponse<Object> baseResponse) {
        super.onDataSuccess(action, baseResponse);
        switch (action) {
            case "REFRESH":
                this.page = 2;
                recycle_view.refreshComplete();
                MineCaseListResponse listResponse = (MineCaseListResponse) baseResponse.getData();
                totalSize = listResponse.getTotal_size();
                caseList.clear();
                caseList.addAll(listResponse.getProject_list());
                adapter.notifyDataSetChanged();
                if (caseList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                updateEmptyView();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                page++;
                MineCaseListResponse moreResponse = (MineCaseListResponse) baseResponse.getData();
                caseList.addAll(moreResponse.getProject_list());
                adapter.notifyDataSetChanged();
                if (caseList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
        }
    }

    /**
     * Always asks for page 1; it runs from the loading listener's onRefresh, including the first
     * refresh started in createView.
     */
    public void refresh() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "1");
        ((CartPresenter) presenter).requestDataQuietly(ApplicationApi.myProjectList(map), "REFRESH", "");
    }

    /**
     * Registers for events before building the list, then configures the XRecyclerView, starts the
     * first refresh and attaches the adapter over caseList.
     */
    @Override
    protected View createView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_case, null, false);
        unbinder = ButterKnife.bind(this, rootView);
        recycle_view.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        //下拉刷新的样式
        recycle_view.setRefreshProgressStyle(22);
        //加载更多的样式
        recycle_view.setLoadingMoreProgressStyle(7);

        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);//显示时间
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        // An empty no-more hint leaves the footer blank once all rows are loaded.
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
        // Starts the first refresh programmatically, which calls back into onRefresh() and so into
        // refresh().
        recycle_view.refresh();

        adapter = new CaseNeedAdapter(activity, caseList);
        recycle_view.setAdapter(adapter);
        // Opens the case detail screen with the row's id and its index in caseList, the same pair
        // the Event handlers check.
        adapter.setListener(new CaseNeedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("case_id", caseList.get(position).getApplication_id());
                bundle.putInt("position", position);
                Router.build("mv2025://case_detail").with(bundle).navigate(App.getInstance());
            }
        });
        return rootView;
    }

    /**
     * Creates a CartPresenter for this fragment and keeps it in the inherited presenter field; the
     * CartPresenter casts in this class depend on it.
     */
    public CartPresenter newPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }
}
