package com.mv2025.www.ui.activity;

import com.mv2025.www.R;
import com.mv2025.www.api.LensApi;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.LensCalculatorResponse;

import java.util.Map;

import rx.Observable;

/**
 * Industrial lens selector (mv2025://industrial_lens): the lenses that the lens tool recommends,
 * paged; a row opens the product's details.
 */
public class IndustrialLensActivity extends CameraActivity {

    @Override
    protected int titleId() {
        return R.string.industrial_lens;
    }

    @Override
    protected String productType() {
        // This is the product type that CameraActivity receives for this screen.
        return "len";
    }

    @Override
    protected Observable<? extends BaseResponse> request(Map<String, Object> map) {
        // Unlike the light source screen, this request adds no keys of its own to the map.
        return LensApi.lensRecommend(map);
    }

    @Override
    protected void addPage(Object data) {
        // Each page is appended. totalSize is overwritten with the total_size of the latest page.
        products.addAll(((LensCalculatorResponse) data).getProducts());
        totalSize = ((LensCalculatorResponse) data).getTotal_size();
    }
}
