/*
 * Lists the user's resumes in pages and returns one tapped resume to the caller. loadPage sends
 * each list request through CartPresenter.requestDataQuietly, with tag "REFRESH" for page 1 (on
 * start and on pull) or "LOAD_MORE" for the next page. A tap requests that resume's detail with
 * tag "DETAIL". onDataSuccess branches on the tag: detail responses become the result, and list
 * responses replace or extend resumes, which the adapter shares.
 */
package com.mv2025.www.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mv2025.www.R;
import com.mv2025.www.adapter.ResumeAdapter;
import com.mv2025.www.api.ResumeApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ResumeBean;
import com.mv2025.www.model.ResumeDetailResponse;
import com.mv2025.www.model.ResumeListResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.ShortGrayLineItemDivider;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lets DeliveryResumeActivity pick one of the user's published resumes: the tapped resume's
 * details come back with result code 1002 (resume_id, status, position, industry, address,
 * salary and category).
 */
public class SelectMineResumeActivity extends BaseActivity {
    /**
     * Both views are looked up in onCreate right after setContentView and are used by the load and
     * result callbacks.
     */
    SwipeMenuRecyclerView recycler_view;
    SwipeRefreshLayout refresh_layout;

    private List<ResumeBean> resumes = new ArrayList<>();
    private ResumeAdapter adapter;
    /**
     * The next page to request. A refresh response sets it to 1 and every list response increments
     * it, so after a refresh it is 2.
     */
    private int page = 1;
    /**
     * Only refresh responses set this total, and load-more compares the list size against it.
     */
    private int totalSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_resume_list);
        recycler_view = findViewById(R.id.recycler_view);
        refresh_layout = findViewById(R.id.refresh_layout);
        setTitle("选择简历");
        BackButtonListener();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.useDefaultLoadMore();
        recycler_view.addItemDecoration(new ShortGrayLineItemDivider(this));
        adapter = new ResumeAdapter(this, resumes);
        recycler_view.setAdapter(adapter);
        // A tap only starts the detail request. The screen closes later, in onDataSuccess, once
        // the detail arrives.
        adapter.setItemClickListener(new ResumeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Map<String, Object> params = new HashMap<>();
                params.put("token", App.getInstance().getUserToken());
                params.put("resume_id", resumes.get(position).getResume_id());
                ((CartPresenter) mPresenter).requestData(ResumeApi.fetchResumeDetail(params), "DETAIL");
            }
        });
        recycler_view.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the page field, which earlier responses have already
                // advanced.
                loadPage(page, "LOAD_MORE");
            }
        });
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(1, "REFRESH");
            }
        });
        // The first load uses the "REFRESH" tag so its response resets page, totalSize and the
        // list.
        loadPage(1, "REFRESH");
    }

    /**
     * Sends the user token and page number. number is 1 for refreshes and the page field for
     * load-more.
     */
    private void loadPage(int number, String tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", number);
        ((CartPresenter) mPresenter).requestDataQuietly(ResumeApi.fetchMyResume(params), tag, "");
    }

    @Override
    public void onDataSuccess(String tag, BaseResponse<Object> response) {
        // Detail responses return early, so the list and paging state stay as they were.
        if (tag.equals("DETAIL")) {
            ResumeDetailResponse detail = (ResumeDetailResponse) response.getData();
            Intent intent = new Intent();
            intent.putExtra("resume_id", detail.getResume_id());
            intent.putExtra("status", detail.getResume_status());
            intent.putExtra("position", detail.getExpected_position());
            intent.putExtra("industry", detail.getIndustry());
            intent.putExtra("address", detail.getAddress());
            intent.putExtra("salary", detail.getSalary());
            intent.putExtra("category", detail.getWork_type());
            setResult(1002, intent);
            finish();
            return;
        }
        // The list cast relies on every non-"DETAIL" tag carrying a ResumeListResponse.
        ResumeListResponse list = (ResumeListResponse) response.getData();
        // Example: a refresh returns 10 of a total of 25. page goes 1→2 and the list becomes those
        // 10. The next load-more requests page 2, appends 10 and sets page to 3.
        if (tag.equals("REFRESH")) {
            page = 1;
            refresh_layout.setRefreshing(false);
            totalSize = list.getTotal_size();
            resumes.clear();
        }
        page++;
        resumes.addAll(list.getResume_list());
        adapter.notifyDataSetChanged();
        // The first argument flags an empty list, and the second says more remain. With 20 of 25
        // loaded, hasMore is true, and at 25 it turns false.
        recycler_view.loadMoreFinish(resumes.isEmpty(), resumes.size() < totalSize);
        // The empty-state view shows only while no resume is loaded.
        findViewById(R.id.rl_no_data).setVisibility(resumes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected BasePresenter createPresenter() {
        // mPresenter is assigned here as well as returned, so the casts in this class see a
        // CartPresenter.
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }
}
