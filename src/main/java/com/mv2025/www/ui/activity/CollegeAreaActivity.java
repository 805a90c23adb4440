/*
 * Shows a paged, pull-to-refresh list of college entries, filtered either by a product and module
 * pair or by a type label from the launching intent. onCreate reads the extras and calls initView,
 * which sets up the list and starts the first refresh. refresh and loadMore build the same request
 * with page 1 or pageNo and tag it with a task ID. handleResponse and onDataFailed route on that
 * ID, sharing pageNo, totalSize and collegeList. Tapping a row opens the college detail screen
 * with the row's id and position.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.CollegeAdapter;
import com.mv2025.www.api.CollegeApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CollegeBean;
import com.mv2025.www.model.CollegeListResponse;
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
 * 学院专区
 */
public class CollegeAreaActivity extends BaseActivity {

    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;

    String collegeId;

    String labelId;
    String labelName;
    String productId;
    String moduleType;

    /**
     * pageNo is the next page to load. It is set to 2 after page 1 arrives and incremented after
     * each successful load more; a failure leaves it unchanged.
     */
    private int pageNo = 1;
    /**
     * The total count from the last refresh decides when paging stops.
     */
    private int totalSize;
    private CollegeAdapter adapter;
    /**
     * The same list instance is passed to the adapter and updated in place.
     */
    private List<CollegeBean> collegeList = new ArrayList<>();

    private void initView() {
        BackButtonListener();
        // Because + binds tighter than ?:, labelName is appended only to the zone title. With both
        // product and module set, the title is just the related-colleges text.
        setTitle((productId!=null&&moduleType!=null&&!productId.equals("")&&!moduleType.equals(""))?"关联学院":"学院专区-" + labelName);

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
        // Triggers the listener's onRefresh, which loads page 1.
        recycle_view.refresh();
        adapter = new CollegeAdapter(this, collegeList);
        recycle_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new CollegeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                Bundle bundle = new Bundle();
                bundle.putString("college_id", collegeList.get(postion).getCollege_id());
                // The row position is passed to the detail screen along with the id.
                bundle.putInt("position", postion);
                Router.build("mv2025://college_detail").with(bundle).navigate(App.getInstance());
            }
        });
    }

    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        // The product and module filter replaces type_id only when both are non-empty; refresh and
        // the title use the same test. Unlike the case list, no type parameter is sent.
        if(productId!=null&&moduleType!=null&&!productId.equals("")&&!moduleType.equals("")){
            map.put("product_id", productId);
            map.put("module_type", moduleType);
        }else{
            map.put("type_id", labelId);
        }
        map.put("page", pageNo + "");
        ((CartPresenter) mPresenter).requestDataQuietly(CollegeApi.collegeZone(map), "LOAD_MORE", "");
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void onDataSuccess(String taskID, Object object) {
        handleResponse(taskID, (BaseResponse<Object>) object);
    }

    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    public void handleResponse(String taskID, BaseResponse<Object> response) {
        super.onDataSuccess(taskID, response);
        switch (taskID) {
            case "REFRESH":
                // Page 1 has just loaded, so the next load more requests page 2.
                pageNo = 2;
                recycle_view.refreshComplete();
                CollegeListResponse list = (CollegeListResponse) response.getData();
                totalSize = list.getTotal_size();
                collegeList.clear();
                collegeList.addAll(list.getCollege_list());
                adapter.notifyDataSetChanged();
                // Only an exact match stops paging. totalSize 12 with 10 items keeps it open, and
                // an empty list with a total of 0 closes it.
                if (collegeList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                pageNo++;
                CollegeListResponse loadMoreResponse = (CollegeListResponse) response.getData();
                // Appends the next page. With 10 loaded and totalSize 12, two more items make the
                // size 12 and load more turns off.
                collegeList.addAll(loadMoreResponse.getCollege_list());
                adapter.notifyDataSetChanged();
                if (collegeList.size() == totalSize) {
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
                // A failure only stops the spinner; the list and page are kept for the next
                // attempt.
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
            map.put("type_id", labelId);
        }
        // The page is always 1 here; pageNo is reset in handleResponse.
        map.put("page", "1");
        ((CartPresenter) mPresenter).requestDataQuietly(CollegeApi.collegeZone(map), "REFRESH", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_area);
        ButterKnife.bind(this);
        collegeId = getIntent().getStringExtra("college_id");
        labelId=getIntent().getStringExtra("label_id");
        labelName=getIntent().getStringExtra("label_name");

        productId = getIntent().getStringExtra("product_id");
        moduleType = getIntent().getStringExtra("module_type");
        // initView needs the extras read above for its title and its requests.
        initView();
    }
}
