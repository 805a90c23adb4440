/*
 * Lists the user's collected project cases in a pull-to-refresh, paged XRecyclerView. refreshData
 * and loadMore send tagged requests through the CartPresenter. handleResponse fills the cases list
 * shared with CaseNeedAdapter and tracks page and totalSize. EventBus events for collect, contact,
 * read, share and support update the matching case in place after a position and id check. COLLECT
 * and CANCEL_COLLECT responses set is_collect on the case at collectPosition. Tapping a row opens
 * the case detail route.
 */
package com.mv2025.www.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class MineCaseCollectionFragment extends BaseFragment {

    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    private View rootView;
    /**
     * Next page to request. A REFRESH success sets it to 2 and each LOAD_MORE success adds one,
     * while failures leave it unchanged.
     */
    private int page = 1;
    private CaseNeedAdapter adapter;
    /**
     * total_size from the last REFRESH; loading stops once cases holds exactly this many.
     */
    private int totalSize;
    private Unbinder unbinder;
    /**
     * Shared with CaseNeedAdapter, so it is changed in place and followed by notifyDataSetChanged.
     */
    private List<CaseNeedBean> cases = new ArrayList<>();
    /**
     * Index used by the COLLECT and CANCEL_COLLECT responses; it starts at 0.
     */
    int collectPosition = 0;

    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "" + page);
        map.put("type", "project");
        ((CartPresenter) presenter).requestDataQuietly(ApplicationApi.showCollectCase(map), "LOAD_MORE", "");
    }


    /**
     * Called only from a REFRESH result, so load-more results never change the no-data layout.
     */
    private void updateEmptyView() {
        if (cases.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter, clears the bindings and removes the EventBus registration made
        // in createView.
        super.onDestroyView();
        ((CartPresenter) presenter).detachView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //微需收藏
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedCollectEvent event) {
        // An event whose position is outside cases or at another case is ignored.
        if (event.getPosition() < 0 || event.getPosition() >= cases.size()
                || !cases.get(event.getPosition()).getApplication_id().equals(event.getProject_id())) {
            return;
        }
        // is_collect takes the event's flag and collect_count moves one step with it, so 4 becomes
        // 5 on collect or 3 on removal.
        cases.get(event.getPosition()).setIs_collect(event.isCollect());
        int temp = cases.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            temp += 1;
        } else {
            temp -= 1;
        }
        cases.get(event.getPosition()).setCollect_count(temp);
        adapter.notifyDataSetChanged();
    }

    //微需留联
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedContactEvent event) {
        // Counts a contact only once per case: the position must be in cases, the id must match
        // and is_contact must still be false.
        if (event.getPosition() >= 0 && event.getPosition() < cases.size()
                && cases.get(event.getPosition()).getApplication_id().equals(event.getProject_id()) && !cases.get(event.getPosition()).isIs_contact()) {
            // Example: contact_count 2 becomes 3, and a repeat event is then stopped by
            // is_contact.
            cases.get(event.getPosition()).setIs_contact(true);
            cases.get(event.getPosition()).setContact_count(cases.get(event.getPosition()).getContact_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    //微需阅读事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedReadEvent event) {
        // The position is checked to be in cases and the id to match before the count is raised.
        if (event.getPosition() >= 0 && event.getPosition() < cases.size()
                && cases.get(event.getPosition()).getApplication_id().equals(event.getProject_id())) {
            if (!cases.get(event.getPosition()).isIs_read()) {
                cases.get(event.getPosition()).setIs_read(true);
            }
            // check_count rises on each matching event even when the case was already read, so 7
            // becomes 8.
            cases.get(event.getPosition()).setCheck_count(cases.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    //微需分享事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedShareEvent event) {
        // Drops the event unless its position indexes cases and the case there has getProjectID as
        // its application_id.
        if (event.getPosition() < 0 || event.getPosition() >= cases.size()
                || !cases.get(event.getPosition()).getApplication_id().equals(event.getProjectID())) {
            return;
        }
        // Sharing only raises the count, so share_count 0 becomes 1.
        cases.get(event.getPosition()).setIs_share(true);
        int temp = cases.get(event.getPosition()).getShare_count();
        temp += 1;
        cases.get(event.getPosition()).setShare_count(temp);
        adapter.notifyDataSetChanged();
    }

    //微需点赞
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseSupportEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= cases.size()
                || !cases.get(event.getPosition()).getApplication_id().equals(event.getProject_id())) {
            return;
        }
        // Support follows the event's flag, so support_count 10 becomes 11 or 9.
        cases.get(event.getPosition()).setIs_support(event.isSupport());
        int temp = cases.get(event.getPosition()).getSupport_count();
        if (event.isSupport()) {
            temp += 1;
        } else {
            temp -= 1;
        }
        cases.get(event.getPosition()).setSupport_count(temp);
        adapter.notifyDataSetChanged();
    }

    @Override
    public BasePresenter createPresenter() {
        return initPresenter();
    }


    /**
     * Passes every success to the base class first, then acts on the tag; unknown tags are
     * ignored.
     */
    public void handleResponse(String tag, BaseResponse<Object> entity) {
        super.onDataSuccess(tag, entity);
        switch (tag) {
            case "REFRESH":
                // Page 1 has arrived, so the next load-more asks for page 2.
                page = 2;
                recycle_view.refreshComplete();//传入刷新成功的方法
                MineCaseListResponse infoEntity = (MineCaseListResponse) entity.getData();
                totalSize = (infoEntity.getTotal_size());
                cases.clear();
                // Clearing and adding keeps the list object held by the adapter.
                cases.addAll(infoEntity.getProject_list());
                adapter.notifyDataSetChanged();
                // Example: total_size 12 with 10 cases loaded leaves loading on; 2 more from a
                // load-more make it 12 and end it.
                if (cases.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                // Each successful refresh installs a fresh ItemCallback that declares no methods
                // of its own.
                adapter.setCallback(new CaseNeedAdapter.ItemCallback() {});
                updateEmptyView();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();//传入加载完成
                page++;
                MineCaseListResponse caseListResponse = (MineCaseListResponse) entity.getData();
                cases.addAll(caseListResponse.getProject_list());
                adapter.notifyDataSetChanged();
                if (cases.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
            // These tags change only is_collect at collectPosition; collect_count is left as it
            // is.
            case "COLLECT":
                cases.get(collectPosition).setIs_collect(true);
                adapter.notifyDataSetChanged();
                break;
            case "CANCEL_COLLECT":
                cases.get(collectPosition).setIs_collect(false);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Requests page 1 of collected projects without touching page, which is reset when the
     * response succeeds.
     */
    public void refreshData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "1");
        map.put("type", "project");
        ((CartPresenter) presenter).requestDataQuietly(ApplicationApi.showCollectCase(map), "REFRESH", "");
    }

    /**
     * Registers for events before inflating, then binds views, configures the list, starts the
     * first refresh and attaches the adapter.
     */
    @Override
    protected View createView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // attachToRoot is false, so the view is returned unattached for the fragment to add.
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_case, null, false);
        unbinder = ButterKnife.bind(this, rootView);
        recycle_view.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recycle_view.setRefreshProgressStyle(22);//设置下拉刷新样式
        recycle_view.setLoadingMoreProgressStyle(7);//设置上拉加载更多样式
        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);//显示刷新时间
        //设置footer
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        recycle_view.getDefaultFootView().setNoMoreHint("");
        recycle_view.addItemDecoration(new ShortGrayLineItemDivider(activity));

        // Pull-down calls refreshData and pull-up calls loadMore; the spinners run until the
        // response handlers complete them.
        recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Triggers the first refresh through the listener; the adapter is set right after.
        recycle_view.refresh();
        adapter = new CaseNeedAdapter(activity, cases);
        recycle_view.setAdapter(adapter);
        adapter.setListener(new CaseNeedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Opens the detail route with the case's application_id and list position. This is
                // the position the event handlers check against cases.
                Bundle bundle = new Bundle();
                bundle.putString("case_id", cases.get(pos).getApplication_id());
                bundle.putInt("position", pos);
                Router.build("mv2025://case_detail").with(bundle).navigate(App.getInstance());
            }
        });
        return rootView;
    }

    /**
     * Creates the CartPresenter and stores it in the inherited presenter field used by the casts
     * in this class.
     */
    public CartPresenter initPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    @Override
    public void onDataSuccess(String tag, Object data) {
        handleResponse(tag, (BaseResponse) data);
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        // Failures only end the matching spinner. page and cases are kept, so a retry asks for the
        // same page.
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
}
