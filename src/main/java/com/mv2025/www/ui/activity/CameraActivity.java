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

/**
 * Camera selector (mv2025://camera): the area scan ("ACE") or line scan ("LINE") cameras that the
 * camera selector recommends, paged; a row opens the product's details.
 */
public class CameraActivity extends BaseActivity {

    private XRecyclerView rc_products;
    private List<ProductBean> products = new ArrayList<>();
    private ProductAdapter productAdapter;
    private String cameraType;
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
        setTitle(getResources().getString("LINE".equals(cameraType) ? R.string.camera_line : R.string.camera_ace));
        rc_products = findViewById(R.id.rc_products);
        rc_products.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new ProductAdapter(this, products);
        productAdapter.setItemListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("product_id", products.get(position).getProduct_id());
                bundle.putString("product_type", "LINE".equals(cameraType) ? "line_camera" : "ace_camera");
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
        String tag = requestPage == 1 ? "UPDATE" : "LOAD_MORE";
        if ("LINE".equals(cameraType)) {
            ((CartPresenter) mPresenter).requestDataQuietly(CameraSelectorApi.getLineCameraRecommendByType(map), tag, "");
        } else {
            ((CartPresenter) mPresenter).requestDataQuietly(CameraSelectorApi.getExpRecommend(map), tag, "");
        }
    }

    @Override
    public void onDataSuccess(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        CameraUpdateFilterResponse data = (CameraUpdateFilterResponse) response.getData();
        if (tag.equals("UPDATE")) {
            products.clear();
            page = 1;
            rc_products.refreshComplete();
        } else {
            rc_products.loadMoreComplete();
        }
        products.addAll(data.getProducts());
        page++;
        rc_products.setNoMore(products.size() >= data.getTotal_size());
        productAdapter.notifyDataSetChanged();
    }
}
