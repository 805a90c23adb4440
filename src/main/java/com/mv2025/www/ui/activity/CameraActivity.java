/*
 * Shows a paged list of cameras that the camera selector recommends, and opens a product's detail
 * page when a row is tapped. onCreate reads the "Camera_Type" extra, builds the list and asks for
 * page 1. Pull to refresh asks for page 1 again, and load more asks for the page held in the page
 * field. Each answer comes back through onDataSuccess, which uses the tag to tell a fresh first
 * page from a further page, hands the data to addPage and advances page. A subclass overrides
 * titleId, productType, request and addPage to reuse this paging for another selector.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.ProductAdapter;
import com.mv2025.www.api.CameraSelectorApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CameraUpdateFilterResponse;
import com.mv2025.www.model.ProductBean;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Camera selector (mv2025://camera): the area scan ("ACE") or line scan ("LINE") cameras that the
 * camera selector recommends, paged; a row opens the product's details. The lens and light source
 * selectors are this list with their own title, product type and request.
 */
public class CameraActivity extends BaseActivity {

    private XRecyclerView rc_products;
    /**
     * Filled by addPage and read by both the adapter and the click handler, so a row's position is
     * its index in this list.
     */
    protected List<ProductBean> products = new ArrayList<>();
    /**
     * The total count the server reports; load more turns off once products holds at least this
     * many.
     */
    protected int totalSize;
    private ProductAdapter productAdapter;
    private String cameraType;
    /**
     * The next page to request on load more: it becomes 2 after the first page arrives and grows
     * by one with each later answer.
     */
    private int page = 1;

    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selector);
        cameraType = getIntent().getStringExtra("Camera_Type");
        BackButtonListener();
        setTitle(getResources().getString(titleId()));
        rc_products = findViewById(R.id.rc_products);
        rc_products.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new ProductAdapter(this, products);
        productAdapter.setItemListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("product_id", products.get(position).getProduct_id());
                bundle.putString("product_type", productType());
                Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
            }
        });
        rc_products.setAdapter(productAdapter);
        rc_products.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestCameras(1);
            }

            @Override
            public void onLoadMore() {
                requestCameras(page);
            }
        });
        requestCameras(1);
    }

    private void requestCameras(int requestPage) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("parameterList", "[]");
        map.put("page", requestPage);
        // A request for page 1 is always tagged as a refresh, so onDataSuccess clears the list for
        // it; any later page is appended.
        String tag = requestPage == 1 ? "UPDATE" : "LOAD_MORE";
        ((CartPresenter) mPresenter).requestDataQuietly(request(map), tag, "");
    }

    protected int titleId() {
        // Any value other than "LINE", null included, falls to the area scan title; productType
        // and request choose in the same way.
        return "LINE".equals(cameraType) ? R.string.camera_line : R.string.camera_ace;
    }

    protected String productType() {
        return "LINE".equals(cameraType) ? "line_camera" : "ace_camera";
    }

    protected Observable<? extends BaseResponse> request(Map<String, Object> map) {
        return "LINE".equals(cameraType) ? CameraSelectorApi.getLineCameraRecommendByType(map) : CameraSelectorApi.getExpRecommend(map);
    }

    /** The products of one answer, and the total they come from. */
    protected void addPage(Object data) {
        // Appends rather than replaces, because onDataSuccess has already cleared the list when
        // the answer is a first page.
        products.addAll(((CameraUpdateFilterResponse) data).getProducts());
        totalSize = ((CameraUpdateFilterResponse) data).getTotal_size();
    }

    @Override
    public void onDataSuccess(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        if (tag.equals("UPDATE")) {
            products.clear();
            // Reset before the increment below, so that after a refresh the next load more asks
            // for page 2.
            page = 1;
            rc_products.refreshComplete();
        } else {
            rc_products.loadMoreComplete();
        }
        addPage(response.getData());
        page++;
        // Example: after pages of 10, 10 and 5 the list holds 25 items, which reaches a totalSize
        // of 25 and turns load more off.
        rc_products.setNoMore(products.size() >= totalSize);
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        super.onDataFailed(tag, msg, code);
        // Only the spinner of the tagged request is stopped; the list keeps the items it already
        // had.
        if (tag.equals("UPDATE")) {
            rc_products.refreshComplete();
        } else if (tag.equals("LOAD_MORE")) {
            rc_products.loadMoreComplete();
        }
    }
}
