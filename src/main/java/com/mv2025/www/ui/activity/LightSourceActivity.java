package com.mv2025.www.ui.activity;

import com.mv2025.www.R;
import com.mv2025.www.api.ProductApi;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ProductListResponse;

import java.util.Map;

import rx.Observable;

/**
 * Light source selector (mv2025://light_source): the products of the light source module, paged;
 * a row opens the product's details.
 */
public class LightSourceActivity extends CameraActivity {

    @Override
    protected int titleId() {
        return R.string.light_source;
    }

    @Override
    protected String productType() {
        return "light";
    }

    @Override
    protected Observable<? extends BaseResponse> request(Map<String, Object> map) {
        map.put("module_type", "light");
        return ProductApi.filterList(map);
    }

    @Override
    protected void addPage(Object data) {
        products.addAll(((ProductListResponse) data).getProducts());
        totalSize = ((ProductListResponse) data).getTotal_size();
    }
}
