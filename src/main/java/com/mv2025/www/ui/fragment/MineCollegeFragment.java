/*
 * Shows, page by page, the college list that CollegeApi.myCollegeList returns for the user token,
 * in an XRecyclerView with pull-to-refresh and load-more. createView inflates and binds the
 * layout, registers for EventBus, wires the list's refresh and load-more callbacks to refresh and
 * loadMore, and starts a first refresh. Both methods send a request through the CartPresenter
 * tagged REFRESH or LOAD_MORE, and handleResult routes each reply by that tag into the colleges
 * list the adapter draws. pageIndex holds the next page to fetch and totalSize the server's total,
 * which decides when paging stops. Collect, read, share and support events update one row's flags
 * and counts in place.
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

public class MineCollegeFragment extends BaseFragment {
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;

    private View rootView;
    private CollegeAdapter adapter;
    private Unbinder unbinder;
    /**
     * The adapter holds this same list object, so every change here must be followed by a notify
     * call before the rows redraw; the event handlers index into it by the position the event
     * carries.
     */
    private List<CollegeBean> colleges = new ArrayList<>();
    /**
     * Next page number for loadMore: a successful refresh sets it to 2 and each successful
     * load-more adds one, so after a refresh and two load-mores it is 4.
     */
    private int pageIndex;
    /**
     * Total row count from the last refresh reply; once the list size equals it, the footer
     * switches to no-more.
     */
    private int totalSize;


    /**
     * The LOAD_MORE tag brings the reply back to the matching branch of handleResult or
     * onDataFailed.
     */
    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", pageIndex + "");
        ((CartPresenter) presenter).requestDataQuietly(CollegeApi.myCollegeList(map), "LOAD_MORE", "");
    }

    /**
     * Called only from the REFRESH branch, so the panel reflects the list as replaced by the first
     * page.
     */
    private void updateEmptyView() {
        rl_no_data.setVisibility(colleges.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((CartPresenter) presenter).detachView();
        // unbinder is null if createView never ran, so unbinding happens only when binding did.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Unregistering here stops events from reaching handlers that use views this method has
        // just released.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Ignores an event whose position lies outside this list or holds another college.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeCollectEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= colleges.size()
                || !colleges.get(event.getPosition()).getCollege_id().equals(event.getCollege_id())) {
            return;
        }
        // The count moves by one toward the new state whatever the row held before: 5 collects
        // becomes 6 on collect and 4 on uncollect.
        colleges.get(event.getPosition()).setIs_collect(event.isCollect());
        int count = colleges.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            count++;
        } else {
            count--;
        }
        colleges.get(event.getPosition()).setCollect_count(count);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeReadEvent event) {
        if (colleges.isEmpty()) return;
        if (event.getPosition() >= colleges.size()) {
            return;
        }
        // Only the id at the event position must match. The read flag is set once, but check_count
        // rises on every read event, so 10 becomes 11.
        if (colleges.get(event.getPosition()).getCollege_id().equals(event.getCollege_id())) {
            if (! colleges.get(event.getPosition()).isIs_read()) {
                colleges.get(event.getPosition()).setIs_read(true);
            }
            colleges.get(event.getPosition()).setCheck_count(colleges.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeShareEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= colleges.size()
                || !colleges.get(event.getPosition()).getCollege_id().equals(event.getCollegeID())) {
            return;
        }
        // The share flag is only ever set, and share_count only rises by one, for example from 2
        // to 3.
        colleges.get(event.getPosition()).setIs_share(true);
        int count = colleges.get(event.getPosition()).getShare_count();
        colleges.get(event.getPosition()).setShare_count(++count);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeSupportEvent event) {
        // Before any id comparison, the handler returns on an empty list, a position of -1, an
        // empty college id or a position past the end.
        if (colleges.isEmpty()) return;
        if (event.getPosition() == -1)return;
        if (StringUtils.isEmpty(event.getCollege_id()))return;
        if (event.getPosition() >= colleges.size()) {
            return;
        }
        if (colleges.get(event.getPosition()).getCollege_id().equals(event.getCollege_id())) {
            // As with collect, the support count follows the event's state, not the row's previous
            // one: 7 becomes 8 on support and 6 on withdrawal.
            colleges.get(event.getPosition()).setIs_support(event.isSupport());
            int count = colleges.get(event.getPosition()).getSupport_count();
            if (event.isSupport() == true) {
                count++;
            } else {
                count--;
            }
            colleges.get(event.getPosition()).setSupport_count(count);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Delegating assigns the inherited presenter field as well as returning it; the request
        // and destroy code cast that field back to CartPresenter.
        return newPresenter();
    }

    @Override
    public void onDataSuccess(String tag, Object object) {
        handleResult(tag, (BaseResponse) object);
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        // The matching spinner is stopped so the user can pull again. The list and pageIndex stay
        // as they were, so a failed load-more retries the same page.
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

    public void handleResult(String tag, BaseResponse<Object> result) {
        super.onDataSuccess(tag, result);
        switch (tag) {
            case "REFRESH":
                // The reply carries page 1, so the next load-more asks for page 2.
                pageIndex = 2;
                recycle_view.refreshComplete();
                CollegeListResponse response = (CollegeListResponse) result.getData();
                totalSize = response.getTotal_size();
                // The list is replaced, not appended to, so a refresh drops earlier pages and any
                // counts that events changed.
                colleges.clear();
                colleges.addAll(response.getCollege_list());
                adapter.notifyDataSetChanged();
                // An exact size check. For a total of 25 returned as 10, 10 and 5 rows, paging
                // ends only when the third reply brings the size to 25.
                if (colleges.size() ==  totalSize) {
                    recycle_view.setNoMore(true);
                }
                updateEmptyView();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                // pageIndex advances only on success.
                ++pageIndex;
                CollegeListResponse collegeListResponse = (CollegeListResponse) result.getData();
                colleges.addAll(collegeListResponse.getCollege_list());
                adapter.notifyDataSetChanged();
                if (colleges.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
        }
    }

    public void refresh() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        // Always page 1; the REFRESH branch of handleResult then moves pageIndex on.
        map.put("page", "1");
        ((CartPresenter) presenter).requestDataQuietly(CollegeApi.myCollegeList(map), "REFRESH", "");
    }

    @Override
    protected View createView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_mine_merchant_collection, null);
        unbinder = ButterKnife.bind(this, rootView);
        // The guard matters because EventBus throws if an already registered subscriber registers
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recycle_view.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recycle_view.setRefreshProgressStyle(22);
        recycle_view.setLoadingMoreProgressStyle(7);
        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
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
        // XRecyclerView's refresh calls the listener's onRefresh, which sends the page-1 request.
        recycle_view.refresh();

        adapter = new CollegeAdapter(activity, colleges);
        recycle_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new CollegeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Passes both the id and the row position. The event handlers here look a row up
                // by that position and check the id, so a stale position leaves other rows
                // untouched.
                bundle.putString("college_id", colleges.get(position).getCollege_id());
                bundle.putInt("position", position);
                Router.build("mv2025://college_detail").with(bundle).navigate(App.getInstance());
            }

        });
        return rootView;
    }

    public CartPresenter newPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }
}
