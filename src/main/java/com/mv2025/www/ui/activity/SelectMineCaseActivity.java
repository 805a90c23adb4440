/*
 * Shows the user's own cases in a pull-to-refresh, load-more list and returns the one tapped to
 * the caller. setupRecyclerView starts with a refresh that asks for page 1. Responses come back by
 * tag to handleDataSuccess, which refills or appends to cases and stops offering more once the
 * size reaches the reported total. Tapping a row requests that case's details; on success they are
 * passed back as JSON with result code 1002 and the screen finishes.
 */
package com.mv2025.www.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.CaseNeedAdapter;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CaseDetailResponse;
import com.mv2025.www.model.CaseNeedBean;
import com.mv2025.www.model.MineCaseListResponse;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectMineCaseActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    /**案例数据集合*/
    private List<CaseNeedBean> cases = new ArrayList<>();
    /**
     * The adapter is built on cases, which refresh clears and refills in place rather than
     * replacing.
     */
    private CaseNeedAdapter adapter;

    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter)mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**案例总条数*/
    private int totalSize;
    /**页面设置*/
    private void setupRecyclerView() {
        BackButtonListener();
        setTitle("我的案例");

        recycle_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycle_view.setRefreshProgressStyle(22);
        recycle_view.setLoadingMoreProgressStyle(7);
        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        recycle_view.getDefaultFootView().setNoMoreHint("");
        recycle_view.addItemDecoration(new ShortGrayLineItemDivider(this));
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
        // Starts the first load through the listener's onRefresh, which requests page 1.
        recycle_view.refresh();

        adapter = new CaseNeedAdapter(this, cases);
        recycle_view.setAdapter(adapter);
        // Uses the application_id of the row at the clicked position. The "CASE_DETAIL" response
        // ends this screen.
        adapter.setListener(new CaseNeedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Map map = new HashMap();
                map.put("token", App.getInstance().getUserToken());
                map.put("application_id",cases.get(position).getApplication_id());
                ((CartPresenter) mPresenter).requestData(ApplicationApi.caseDetail(map), "CASE_DETAIL");
            }
        });
    }

    /**加载数据*/
    private int page = 1;
    /**
     * Requests the page held in page. It starts at 1, becomes 2 after each refresh, and rises by
     * one after each successful load-more. A failed load leaves it unchanged, so the next attempt
     * asks for the same page. Example: a refresh loads page 1 and sets page to 2; load-more then
     * asks for page 2, and success moves it to 3.
     */
    private void loadMore() {
        Map map = new HashMap();
        map.put("token", App.getInstance().getUserToken());
        map.put("page",""+page);
        ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.myPublishProject(map), "LOAD_MORE","");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_mine_caes);
        ButterKnife.bind(this);
        setupRecyclerView();
    }

    @Override
    public void onDataSuccess(String action, Object response) {
        handleDataSuccess(action, (BaseResponse) response);
    }

    public void handleDataSuccess(String action, BaseResponse<Object> response) {
        super.onDataSuccess(action, response);
        switch (action) {
            case "REFRESH":

                // Page 1 has just arrived, so the next load-more asks for page 2.
                page = 2;
                recycle_view.refreshComplete();
                MineCaseListResponse refreshResponse = (MineCaseListResponse) response.getData();
                // totalSize is taken only from refresh responses; load-more results are checked
                // against this value.
                totalSize = refreshResponse.getTotal_size();
                // A refresh replaces the whole list instead of appending.
                cases.clear();
                cases.addAll(refreshResponse.getProject_list());
                adapter.notifyDataSetChanged();
                // An equal size means every case is loaded, so the footer stops offering more.
                // Example: with a total of 12, a first page of 10 leaves more to load; a second
                // page of 2 brings the size to 12 and ends loading.
                if (cases.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                // Raised only on success, so the counter points at the first page not yet loaded.
                page++;
                MineCaseListResponse loadMoreResponse = (MineCaseListResponse) response.getData();
                cases.addAll(loadMoreResponse.getProject_list());
                adapter.notifyDataSetChanged();
                if (cases.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
            case "CASE_DETAIL":
                CaseDetailResponse caseDetail = (CaseDetailResponse) response.getData();
                // The detail is serialized with JsonUtils and handed back under the "json" extra.
                Intent intent = new Intent();
                intent.putExtra("json", JsonUtils.toJson(caseDetail));
                setResult(1002,intent);
                finish();
                break;
        }
    }

    @Override
    public void onDataFailed(String action, String msg, int code) {
        // Failures only end the matching spinner, and the list and page stay as they were. A
        // "CASE_DETAIL" failure gets only the base handling.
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

    public void refresh() {
        Map map = new HashMap();
        map.put("token", App.getInstance().getUserToken());
        map.put("page","1");
        ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.myPublishProject(map), "REFRESH","");
    }
}
