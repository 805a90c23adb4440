/*
 * Shows the reviewer's past audit results in a paged pull-to-refresh list, filtered by an optional
 * audit date. The list's refresh and load-more callbacks send page requests tagged REFRESH or
 * LOAD_MORE with the current selectedTime, and replies come back through onDataSuccess into
 * handleResult. The title-right button opens a date screen for a result; a returned date replaces
 * selectedTime and triggers a refresh from page 1. Rows are read-only here; tapping an image opens
 * a preview of that row's images.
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
import com.mv2025.www.adapter.AuditProductRecordAdapter;
import com.mv2025.www.api.AuditApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.AuditProductBean;
import com.mv2025.www.model.AuditProductListResponse;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 审核记录
 */
public class AuditProductRecordActivity extends BaseActivity {

    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * Server total from the last refresh; load-more stops once productList reaches it.
     */
    private int totalSize;

    /**
     * Next page to request on load-more; a refresh reply sets it to 2 and each successful
     * load-more reply adds one.
     */
    private int page = 1;

    private AuditProductRecordAdapter adapter;

    private List<AuditProductBean> productList = new ArrayList<>();

    /**
     * Date filter sent as the time parameter with every page request; starts empty and is replaced
     * only by a result from the date screen.
     */
    private String selectedTime = "";

    /**
     * Same list setup as the pending-audit screen; the closing refresh() loads page 1 with the
     * empty date filter.
     */
    private void initView() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.audit_record));
        setTitleRight("选择审核日期");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(linearLayoutManager);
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
                loadFirstPage();
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        recycle_view.refresh();
    }

    /**
     * Page 1 with the current date filter; the REFRESH reply replaces the whole list.
     */
    private void loadFirstPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", "1");
        params.put("time", selectedTime);
        ((CartPresenter)mPresenter).requestDataQuietly(AuditApi.loadRecordProducts(params), "REFRESH", "");
    }

    /**
     * No rows are removed locally on this screen, so the next page is requested directly without
     * comparing totals.
     */
    private void loadNextPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", page + "");
        params.put("time", selectedTime);
        ((CartPresenter)mPresenter).requestDataQuietly(AuditApi.loadRecordProducts(params), "LOAD_MORE", "");
    }

    private void updateEmptyView() {
        rl_no_data.setVisibility(productList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    public void onDataSuccess(String action, Object baseResponse) {
        // Each successful reply arrives here with its action tag and is cast to
        // BaseResponse<Object> before handleResult.
        handleResult(action, (BaseResponse<Object>) baseResponse);
    }

    public void handleResult(String action, BaseResponse<Object> response) {
        super.onDataSuccess(action, response);
        switch (action) {
            case "REFRESH":
                // Page 1 is now loaded, so the next load-more asks for page 2.
                page = 2;
                recycle_view.refreshComplete();

                AuditProductListResponse data = (AuditProductListResponse) response.getData();
                totalSize = data.getTotal_size();
                productList.clear();
                productList.addAll(data.getProduct_list());
                // Everything fits on the first page, so load-more is switched off.
                if (productList.size() == totalSize)
                    recycle_view.setNoMore(true);
                // A new adapter is built on every refresh; its image listener reads productList
                // when clicked.
                adapter = new AuditProductRecordAdapter(this, productList);
                adapter.setImageClickListener(new AuditProductRecordAdapter.RecordImageClickListener() {
                    @Override
                    public void onImageClick(int position, int imagePosition) {
                        ArrayList<String> imageList = new ArrayList<>();
                        // Copies the row's image strings into an ArrayList, the type
                        // putStringArrayListExtra takes.
                        for (int i = 0; i < productList.get(position).getImage_list().size(); i++) {
                            imageList.add(productList.get(position).getImage_list().get(i));
                        }
                        Intent dpIntent = new Intent(AuditProductRecordActivity.this, PreviewPhotoActivity2.class);
                        dpIntent.putStringArrayListExtra("images", imageList);
                        dpIntent.putExtra("image_position", imagePosition);
                        startActivity(dpIntent);
                    }
                });
                recycle_view.setAdapter(adapter);
                // Only a refresh updates the empty view; load-more adds rows, so it cannot empty
                // the list.
                updateEmptyView();
                break;
            case "LOAD_MORE":
                // Counts the page just received, so the next request asks for the one after it.
                page++;
                recycle_view.loadMoreComplete();

                AuditProductListResponse moreData = (AuditProductListResponse) response.getData();
                productList.addAll(moreData.getProduct_list());
                adapter.notifyDataSetChanged();

                // Example: with pages of 10 and a total of 25, the third page brings the list to
                // 25 and load-more stops.
                if (productList.size() == totalSize)
                    recycle_view.setNoMore(true);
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

    /**
     * Passes the current date so the date screen can show it; the answer comes back in
     * onActivityResult under request code 1001.
     */
    @OnClick(R.id.rl_title_right)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title_right:
                Intent intent = new Intent(AuditProductRecordActivity.this, AuditSelectTimeActivity.class);
                intent.putExtra("time", selectedTime);
                startActivityForResult(intent, 1001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            // Only result code 1002 from that request carries a new date; any other result leaves
            // the filter and list as they are.
            if (resultCode == 1002) {
                selectedTime = data.getStringExtra("time");
                // refresh() goes through the list's refresh listener, so page 1 is reloaded with
                // the new filter.
                recycle_view.refresh();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_product_record);
        ButterKnife.bind(this);
        initView();
    }
}
