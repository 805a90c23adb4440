package com.mv2025.www.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.ProductAdapter;
import com.mv2025.www.api.ProductApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ProductListResponse;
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
 * Light source selector (mv2025://light_source): the products of the light source module, paged;
 * a row opens the product's details.
 */
public class LightSourceActivity extends BaseActivity {

    private XRecyclerView rc_products;
    private List<ProductBean> products = new ArrayList<>();
    private ProductAdapter productAdapter;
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
        BackButtonListener();
        setTitle(getResources().getString(R.string.light_source));
        rc_products = findViewById(R.id.rc_products);
        rc_products.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new ProductAdapter(this, products);
        productAdapter.setItemListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("product_id", products.get(position).getProduct_id());
                bundle.putString("product_type", "light");
                Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
            }
        });
        rc_products.setAdapter(productAdapter);
        rc_products.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestLightSources(1);
            }

            @Override
            public void onLoadMore() {
                requestLightSources(page);
            }
        });
        requestLightSources(1);
    }

    private void requestLightSources(int requestPage) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("module_type", "light");
        map.put("parameterList", "[]");
        map.put("page", requestPage);
        String tag = requestPage == 1 ? "UPDATE" : "LOAD_MORE";
        ((CartPresenter) mPresenter).requestDataQuietly(ProductApi.filterList(map), tag, "");
    }

    @Override
    public void onDataSuccess(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        ProductListResponse data = (ProductListResponse) response.getData();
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
