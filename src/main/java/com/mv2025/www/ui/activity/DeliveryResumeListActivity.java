/*
 * Shows the resumes received for one recruitment as a paged, pull-to-refresh list. onCreate reads
 * the recruitment_id extra, and initRecyclerView wires the XRecyclerView listeners and starts a
 * refresh. refreshList and loadMore send the same list request tagged "REFRESH" or "LOAD_MORE",
 * and the presenter's result comes back through onDataSuccess or onDataFailed under that tag. The
 * resumes list is shared by the adapter, the paging code and the EventBus handlers, which patch
 * single rows in place. A refresh must succeed before any load-more, because only the refresh
 * branch creates the adapter.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 投递简历记录
 */
public class DeliveryResumeListActivity extends BaseActivity{
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    /**
     * Made visible only while resumes is empty; updateEmptyView toggles it after each refresh.
     */
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    /**
     * Backing list for ResumeAdapter. A refresh clears and refills it in place, so the adapter and
     * the event handlers keep working on this one list object.
     */
    private List<ResumeBean> resumes = new ArrayList<>();
    private String recruitmentId;
    private ResumeAdapter adapter;

    /**
     * Next page number to request. A refresh sets it to 2 and each successful load-more adds one;
     * for example, a refresh then two load-mores request pages 1, 2 and 3 and leave it at 4.
     */
    int currentPage;
    /**
     * Total count from the last refresh; paging stops once resumes.size() equals it exactly.
     */
    int totalSize;
    private void initRecyclerView(){
        setTitle("求职简历");
        BackButtonListener();
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setLoadingMoreEnabled(true);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recyclerview.getDefaultFootView().setLoadingHint("加载中");
        recyclerview.addItemDecoration(new ShortGrayLineItemDivider(this));
        // Pulling down calls refreshList and reaching the bottom calls loadMore. Both only send a
        // request, and the list changes later in handleResponse.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
              refreshList();
            }

            @Override
            public void onLoadMore() {
               loadMore();
            }
        });
        // The first load takes the same refresh path, which also builds the adapter.
        recyclerview.refresh();
    }

    private void updateEmptyView() {
        rl_no_data.setVisibility(resumes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies a collect change only if the position is in range and the row there still has the
     * same resume_id, so an event whose position now points at another resume is ignored. The
     * count moves by one in the event's direction, e.g. 5 becomes 6 on collect and 4 on uncollect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeCollectEvent event) {
        if (event.getPosition() < resumes.size() && resumes.get(event.getPosition()).getResume_id().equals(event.getResume_id())) {
            resumes.get(event.getPosition()).setIs_collect(event.isCollect());
            int collect_count = resumes.get(event.getPosition()).getCollect_count();
            if(event.isCollect()){
                collect_count++;
            }else{
                collect_count--;
            }
            resumes.get(event.getPosition()).setCollect_count(collect_count);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the row delivered and raises its delivery count only the first time; a repeat event
     * for an already delivered row changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeDeliveryEvent event) {
        if (event.getPosition() < resumes.size() && resumes.get(event.getPosition()).getResume_id().equals(event.getResume_id())) {
            if (!resumes.get(event.getPosition()).isIs_delivery()){
                resumes.get(event.getPosition()).setIs_delivery(true);
                resumes.get(event.getPosition()).setDelivery_count(resumes.get(event.getPosition()).getDelivery_count() + 1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sets the read flag once, but adds one to check_count on every matching event, so repeated
     * views keep counting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeReadEvent event) {
        if (event.getPosition() < resumes.size() && resumes.get(event.getPosition()).getResume_id().equals(event.getResume_id())) {
            if (!resumes.get(event.getPosition()).isIs_read()){
                resumes.get(event.getPosition()).setIs_read(true);
            }
            resumes.get(event.getPosition()).setCheck_count(resumes.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads from page 1 through the pull-to-refresh listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeRefreshEvent event) {
        recyclerview.refresh();
    }

    /**
     * Unlike the other row handlers, this one checks only that the position is in range, not the
     * resume_id, and it adds one to share_count on every event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeShareEvent event) {
        if (event.getPosition() < resumes.size()) {
            resumes.get(event.getPosition()).setIs_share(true);
            int share_count = resumes.get(event.getPosition()).getShare_count() + 1;
            resumes.get(event.getPosition()).setShare_count(share_count);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the new CartPresenter in the inherited mPresenter, which refreshList and loadMore
     * cast back to CartPresenter.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    public void handleResponse(String method, BaseResponse<Object> dataSet) {
        super.onDataSuccess(method, dataSet);
        switch (method) {
            case "REFRESH":
                ResumeListResponse data = (ResumeListResponse) dataSet.getData();
                // Page 1 has just loaded, so the next load-more asks for page 2.
                currentPage = 2;
                recyclerview.refreshComplete();
                totalSize = data.getTotal_size();
                // The list is cleared and refilled instead of replaced, so the same instance is
                // passed to the new adapter.
                resumes.clear();
                resumes.addAll(data.getResume_list());
                // Turns off load-more when the first page already holds every item, e.g.
                // total_size 8 with 8 returned.
                if (resumes.size() == totalSize) {
                    recyclerview.setNoMore(true);
                }
                updateEmptyView();
                // Each refresh sets a new adapter, so the click listener must be attached again to
                // that instance.
                adapter = new ResumeAdapter(this, resumes);
                recyclerview.setAdapter(adapter);
                adapter.setItemClickListener(new ResumeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Opening a resume needs a login token. Without one the user is sent to
                        // login and nothing else happens.
                        if (!App.getInstance().hasUserToken()) {
                            Router.build("mv2025://login_verification").navigate(App.getInstance());
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("resume_id", resumes.get(position).getResume_id());
                        // The position is passed along with resume_id; the event handlers above
                        // match on that same pair.
                        bundle.putInt("position",position);
                        Router.build("mv2025://resume_detail").with(bundle).navigate(App.getInstance());
                    }
                });
                break;
            case "LOAD_MORE":
                recyclerview.loadMoreComplete();
                // Only a successful load-more advances the page. After a failure currentPage is
                // unchanged, so the next load-more asks for the same page again.
                currentPage += 1;
                ResumeListResponse more_data = (ResumeListResponse) dataSet.getData();
                resumes.addAll(more_data.getResume_list());
                adapter.notifyDataSetChanged();
                // Stops paging when the total collected reaches total_size, e.g. 20 + 20 + 5 = 45
                // of 45.
                if (resumes.size() == totalSize) {
                    recyclerview.setNoMore(true);
                }
                break;
        }

    }

    /**
     * Always asks for page 1, with the user token and the recruitment id from the intent.
     */
    public void refreshList() {
        Map<String, Object> params = new HashMap<>();
        params.put("token",App.getInstance().getUserToken());
        params.put("page","1");
        params.put("recruitment_id",recruitmentId);
        ((CartPresenter) mPresenter).requestDataQuietly(ResumeApi.fetchReceiveResumeList(params), "REFRESH", "");

    }

    /**
     * Asks for currentPage, sent as a string, with the same token and recruitment id as a refresh.
     */
    public void loadMore() {
        Map params = new HashMap();
        params.put("token",App.getInstance().getUserToken());
        params.put("page",currentPage+"");
        params.put("recruitment_id",recruitmentId);
        ((CartPresenter) mPresenter).requestDataQuietly(ResumeApi.fetchReceiveResumeList(params), "LOAD_MORE", "");
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_resume_list);
        ButterKnife.bind(this);
        recruitmentId =  getIntent().getStringExtra("recruitment_id");
        initRecyclerView();
    }

    @Override
    public void onDataSuccess(String method, Object o) {
        // Casts the raw result to BaseResponse for handleResponse, which also calls the base
        // onDataSuccess.
        handleResponse(method,(BaseResponse<Object>)o);
    }

    @Override
    public void onDataFailed(String method, String msg, int code) {
        // Ends the matching spinner so the user can pull or scroll again; the data and the page
        // number stay as they were.
        super.onDataFailed(method, msg, code);
        switch (method) {
            case "REFRESH":
                recyclerview.refreshComplete();
                break;
            case "LOAD_MORE":
                recyclerview.loadMoreComplete();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
