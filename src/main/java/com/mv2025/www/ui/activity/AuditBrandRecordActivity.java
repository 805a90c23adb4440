/*
 * Lists brands that have already been audited, with pull-to-refresh, page-by-page loading and an
 * optional date filter. Requests go through the CartPresenter tagged REFRESH or LOAD_MORE, and
 * handleResponse applies each reply to recordList. The filter is chosen on a separate screen; its
 * result is stored in timeFilter, which both requests send, and a refresh is started so the list
 * restarts from page 1 under the new filter.
 */
package com.mv2025.www.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.AuditBrandRecordAdapter;
import com.mv2025.www.api.AuditApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.AuditBrandListResponse;
import com.mv2025.www.model.AuditBrandModuleBean;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuditBrandRecordActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    private AuditBrandRecordAdapter adapter;

    private List<AuditBrandModuleBean> recordList;

    /**
     * Next page for load-more: reset to 2 by each refresh and raised by one after each successful
     * load-more.
     */
    private int page = 1;

    /**
     * Sent unchanged as the time parameter with every request and handed to the date picker as its
     * starting value.
     */
    private String timeFilter = "";
    /**
     * Server total from the last refresh, used to tell when every record has been loaded.
     */
    private int totalSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_brand_record);
        ButterKnife.bind(this);
        recordList = new ArrayList<>();
        initViews();
    }

    private void initViews() {
        BackButtonListener();
        setTitle(this.getResources().getString(R.string.audit_record));
        setTitleRight("选择审核日期");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(layoutManager);
        recycle_view.setFocusableInTouchMode(false);
        recycle_view.requestFocus();
        recycle_view.setRefreshProgressStyle(22);
        recycle_view.setLoadingMoreProgressStyle(7);
        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        recycle_view.getDefaultFootView().setNoMoreHint("");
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

        recycle_view.refresh();
    }

    /**
     * Always page 1 with the current filter; its reply replaces the whole list.
     */
    private void refreshData() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", "1");
        params.put("token", App.getInstance().getUserToken());
        params.put("time", timeFilter);
        ((CartPresenter) mPresenter).requestDataQuietly(AuditApi.loadRecordBrands(params), "REFRESH", "");
    }

    /**
     * Asks for the stored page with the same filter, so a filter change must go through a refresh,
     * which resets page.
     */
    private void loadMore() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("token", App.getInstance().getUserToken());
        params.put("time", timeFilter);
        ((CartPresenter) mPresenter).requestDataQuietly(AuditApi.loadRecordBrands(params), "LOAD_MORE", "");
    }

    private void updateEmptyView() {
        rl_no_data.setVisibility(recordList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    public void onDataSuccess(String action, Object result) {
        BaseResponse<Object> response = (BaseResponse<Object>) result;
        handleResponse(action, response);
    }

    public void handleResponse(String action, BaseResponse<Object> response) {

        super.onDataSuccess(action, response);
        switch (action) {
            case "REFRESH":
                // Page 1 has just arrived, so the next load-more asks for page 2.
                page = 2;
                recycle_view.refreshComplete();

                AuditBrandListResponse data = (AuditBrandListResponse) response.getData();
                totalSize = data.getTotal_size();
                recordList.clear();
                recordList.addAll(data.getBrand_list());

                // Example: if the total is 4 and page 1 returns 4 rows, the footer stops offering
                // more.
                if (recordList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }

                // A new adapter is built on each refresh; its listeners read recordList whenever
                // they are called.
                adapter = new AuditBrandRecordAdapter(this, recordList);
                adapter.setAgentImageListener(new AuditBrandRecordAdapter.AgentImageListener() {
                    @Override
                    public void onAgentImage(int position) {
                        ArrayList<String> images = new ArrayList<>();
                        images.add(recordList.get(position).getAgent_image());
                        Intent intent = new Intent(AuditBrandRecordActivity.this, PreviewPhotoActivity2.class);
                        intent.putStringArrayListExtra("images", images);
                        intent.putExtra("image_position", position);
                        startActivity(intent);
                    }
                });
                adapter.setLogoImageListener(new AuditBrandRecordAdapter.LogoImageListener() {
                    @Override
                    public void onLogoImage(int position) {
                        ArrayList<String> images = new ArrayList<>();
                        images.add(recordList.get(position).getLogo_image());
                        Intent intent = new Intent(AuditBrandRecordActivity.this, PreviewPhotoActivity2.class);
                        intent.putStringArrayListExtra("images", images);
                        intent.putExtra("image_position", position);
                        startActivity(intent);
                    }
                });
                recycle_view.setAdapter(adapter);
                // Only the refresh updates the empty view, since a load-more can only add rows.
                updateEmptyView();
                break;
            case "LOAD_MORE":
                // Raised only on success, so a failed load retries the same page.
                page++;
                recycle_view.loadMoreComplete();

                AuditBrandListResponse moreData = (AuditBrandListResponse) response.getData();
                recordList.addAll(moreData.getBrand_list());
                adapter.notifyDataSetChanged();

                // Example: a total of 23 loaded in pages of 10 stops after the third page, when 23
                // rows are held.
                if (recordList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
            default:
                break;
        }
    }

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

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The date picker answers request 1001 with result 1002 and the chosen "time"
        if (requestCode == 1001 && resultCode == 1002) {
            // The new filter takes effect through refresh, which reloads page 1 and resets page to
            // 2.
            timeFilter = data.getStringExtra("time");
            recycle_view.refresh();
        }
    }

    @OnClick({R.id.rl_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title_right:
                // Passes the current filter so the picker can start from it; the reply comes back
                // in onActivityResult under request 1001.
                Intent timeIntent = new Intent(this, AuditSelectTimeActivity.class);
                timeIntent.putExtra("time", timeFilter);
                startActivityForResult(timeIntent, 1001);
                break;
        }
    }
}
