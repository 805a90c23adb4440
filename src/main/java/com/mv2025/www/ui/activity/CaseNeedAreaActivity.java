/*
 * Shows a paged, pull-to-refresh list of cases or demands, filtered either by a product and module
 * pair or by an industry label, all taken from the launching intent. onCreate reads the extras and
 * calls initView, which sets up the list and starts the first refresh. The list's refresh and
 * load-more callbacks call refresh and loadMore, which build the same request with a different
 * page and task ID. Responses come back through onDataSuccess or onDataFailed and are routed by
 * that task ID, sharing pageNo, totalSize and caseNeedList. Tapping a row opens the case or demand
 * detail screen.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.CaseNeedAdapter;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CaseNeedBean;
import com.mv2025.www.model.CaseNeedListResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 案例需求专区
 */
public class CaseNeedAreaActivity extends BaseActivity {

    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;

    String projectId;
    String type;
    String labelId;
    String labelName;
    String productId;
    String moduleType;

    /**
     * pageNo holds the next page to request. refresh sets it to 2 once page 1 arrives, and each
     * successful load more increments it, so a failed request leaves it unchanged and the next
     * attempt asks for the same page again.
     */
    private int pageNo = 1;
    /**
     * Total item count reported by the last successful refresh; both response paths compare the
     * list size against it to decide when paging stops.
     */
    private int totalSize;
    private CaseNeedAdapter adapter;
    /**
     * This is the list handed to the adapter. It is cleared and refilled in place, never replaced,
     * so the adapter always sees the same list object.
     */
    private List<CaseNeedBean> caseNeedList = new ArrayList<>();

    private void initView() {
        BackButtonListener();
        // A product and module pair that are both non-empty give the fixed related-cases title.
        // Otherwise the prefix depends on type, and labelName is appended to whichever prefix is
        // chosen: type "project" with label "A" gives "案例专区-A". type must be present in the
        // intent, since equals is called on it.
        String title=(productId!=null&&moduleType!=null&&!productId.equals("")&&!moduleType.equals(""))?"关联案例":(type.equals("project")?"案例专区-":"需求专区-")+labelName;
        setTitle(title);

        recycle_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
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
        // Starts the first load through the listener set above, which calls refresh.
        recycle_view.refresh();
        adapter = new CaseNeedAdapter(this, caseNeedList);
        recycle_view.setAdapter(adapter);
        adapter.setListener(new CaseNeedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                Bundle bundle = new Bundle();
                String url;
                // Rows of type "project" open the case detail with case_id, and any other type
                // opens the demand detail with need_id. Both ids come from the row's
                // application_id.
                if (type.equals("project")) {
                    bundle.putString("case_id", caseNeedList.get(postion).getApplication_id());
                    url = "mv2025://case_detail";
                } else {
                    bundle.putString("need_id", caseNeedList.get(postion).getApplication_id());
                    url = "mv2025://need_detail";
                }
                Router.build(url).with(bundle).navigate(App.getInstance());
            }
        });
    }

    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        // refresh and the title use the same filter test: product and module replace the industry
        // label only when both are non-empty, so the three checks must stay in step.
        if(productId!=null&&moduleType!=null&&!productId.equals("")&&!moduleType.equals("")){
            map.put("product_id", productId);
            map.put("module_type", moduleType);
        }else{
            map.put("industry_label_id", labelId);
        }
        map.put("type", type);
        // Sends the current pageNo, which is incremented only after the response succeeds.
        map.put("page", pageNo + "");
        ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.industryApplicationList(map), "LOAD_MORE", "");
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void onDataSuccess(String taskID, Object object) {
        // Every successful response is cast to BaseResponse and handled by its task ID.
        handleResponse(taskID, (BaseResponse<Object>) object);
    }

    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    public void handleResponse(String taskID, BaseResponse<Object> response) {
        // Base handling runs before the list is touched.
        super.onDataSuccess(taskID, response);
        switch (taskID) {
            case "REFRESH":
                // Page 1 has just been loaded, so the next load more asks for page 2.
                pageNo = 2;
                recycle_view.refreshComplete();
                CaseNeedListResponse list = (CaseNeedListResponse) response.getData();
                totalSize = list.getTotal_size();
                // Refresh replaces the whole list. For example, totalSize 25 with 10 items
                // returned leaves paging open.
                caseNeedList.clear();
                caseNeedList.addAll(list.getApplication_list());
                adapter.notifyDataSetChanged();
                // Paging stops only on an exact match; an empty result with totalSize 0 also stops
                // it.
                if (caseNeedList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                pageNo++;
                CaseNeedListResponse moreData = (CaseNeedListResponse) response.getData();
                // Appends without clearing. After two pages of ten with totalSize 25, a third page
                // of 5 makes the size 25 and switches off load more.
                caseNeedList.addAll(moreData.getApplication_list());
                adapter.notifyDataSetChanged();
                if (caseNeedList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
        }
    }

    @Override
    public void onDataFailed(String taskID, String msg, int code) {
        super.onDataFailed(taskID, msg, code);
        switch (taskID) {
            case "REFRESH":
                // On failure only the spinner is stopped; pageNo and the list stay as they were.
                recycle_view.refreshComplete();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                break;
        }
    }

    public void refresh() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        if(productId!=null&&moduleType!=null&&!productId.equals("")&&!moduleType.equals("")){
            map.put("product_id", productId);
            map.put("module_type", moduleType);
        }else{
            map.put("industry_label_id", labelId);
        }
        map.put("type", type);
        // Always asks for page 1; pageNo itself is reset in handleResponse, not here.
        map.put("page", "1");
        ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.industryApplicationList(map), "REFRESH", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_need_area);
        ButterKnife.bind(this);
        // The extras must be read before initView, which builds the title and the first request
        // from them.
        projectId = getIntent().getStringExtra("project_id");
        type = getIntent().getStringExtra("type");
        labelId = getIntent().getStringExtra("label_id");
        labelName = getIntent().getStringExtra("label_name");
        productId = getIntent().getStringExtra("product_id");
        moduleType = getIntent().getStringExtra("module_type");
        initView();
    }
}
