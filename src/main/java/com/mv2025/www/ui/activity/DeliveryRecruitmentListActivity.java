/*
 * Lists, page by page, the job offers that one resume has been delivered to. Pull to refresh and
 * the first load request page 1 under "REFRESH", and scrolling to the end requests the current
 * page counter under "LOAD_MORE". onDataSuccess uses the tag to decide whether to clear the list
 * before adding rows, advances the counter, and tells the load-more footer whether more rows
 * remain. Tapping a row opens that offer's detail.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mv2025.www.R;
import com.mv2025.www.adapter.RecruitmentAdapter;
import com.mv2025.www.api.RecruitmentApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.RecruitmentBean;
import com.mv2025.www.model.RecruitmentListResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.ShortGrayLineItemDivider;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The job offers that the resume given as "resume_id" was delivered to (opened by its owner
 * from ResumeDetailActivity's delivery count); a row opens the offer.
 */
public class DeliveryRecruitmentListActivity extends BaseActivity {
    /**
     * Found with findViewById in onCreate, after setContentView.
     */
    SwipeMenuRecyclerView recycler_view;
    SwipeRefreshLayout refresh_layout;

    private List<RecruitmentBean> recruitmentList = new ArrayList<>();
    private RecruitmentAdapter adapter;
    private String resumeId;
    /**
     * The next page to request, starting at 1; a refresh response resets it to 1 and every
     * response then adds one.
     */
    private int page = 1;
    /**
     * The total reported by the last refresh response. Load-more responses do not change it, and
     * it decides whether more pages remain.
     */
    private int totalSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_recruitment_list);
        recycler_view = findViewById(R.id.recycler_view);
        refresh_layout = findViewById(R.id.refresh_layout);
        resumeId = getIntent().getStringExtra("resume_id");
        setTitle("投递记录");
        BackButtonListener();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.useDefaultLoadMore();
        recycler_view.addItemDecoration(new ShortGrayLineItemDivider(this));
        adapter = new RecruitmentAdapter(this, recruitmentList);
        recycler_view.setAdapter(adapter);
        adapter.setListener(new RecruitmentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("recruitment_id", recruitmentList.get(position).getRecruitment_id());
                // The row index is passed along with the id so the detail screen knows which row
                // it came from.
                bundle.putInt("position", position);
                Router.build("mv2025://recruitment_detail").with(bundle).navigate(App.getInstance());
            }
        });
        recycler_view.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests whatever page the last response left in the counter.
                loadPage(page, "LOAD_MORE");
            }
        });
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(1, "REFRESH");
            }
        });
        // The first load uses the refresh tag, so it sets totalSize and starts the counter.
        loadPage(1, "REFRESH");
    }

    private void loadPage(int number, String tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("resume_id", resumeId);
        params.put("page", number);
        ((CartPresenter) mPresenter).requestDataQuietly(RecruitmentApi.fetchJoinRecruitmentList(params), tag, "");
    }

    @Override
    public void onDataSuccess(String tag, BaseResponse<Object> response) {
        RecruitmentListResponse list = (RecruitmentListResponse) response.getData();
        // A refresh restarts paging: the counter goes back to 1, the list is cleared and the total
        // is taken again. For example, a refresh returning 10 of 25 leaves page at 2 and more to
        // load; after two more pages, 25 of 25 are loaded and loading stops.
        if (tag.equals("REFRESH")) {
            page = 1;
            refresh_layout.setRefreshing(false);
            totalSize = list.getTotal_size();
            recruitmentList.clear();
        }
        page++;
        recruitmentList.addAll(list.getRecruitment_list());
        adapter.notifyDataSetChanged();
        // The first argument reports an empty list and the second whether fewer rows are shown
        // than the total, which keeps load-more active.
        recycler_view.loadMoreFinish(recruitmentList.isEmpty(), recruitmentList.size() < totalSize);
        // The no-data view is shown only while the list is empty.
        findViewById(R.id.rl_no_data).setVisibility(recruitmentList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }
}
