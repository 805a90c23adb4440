/*
 * Lets the user narrow a product list by checking child options in filter groups, and shows how
 * many products match before returning them to the calling screen. The filter groups arrive as
 * JSON in the launching Intent, and calculator_type picks which of seven server queries is used.
 * That query is rerun on each checkbox change and on reset. Each query sends the checked option
 * names plus fixed inputs from the Intent through CartPresenter, tagged with a key. handleResult
 * uses that key to store the products and total, refresh the count label and mark options with
 * zero stock. Pressing the result label posts the filters and last product list on EventBus and
 * closes the screen.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.adapter.FilterAdapter;
import com.mv2025.www.api.CameraSelectorApi;
import com.mv2025.www.api.LensApi;
import com.mv2025.www.api.ProductApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CameraUpdateFilterResponse;
import com.mv2025.www.model.FilterBean;
import com.mv2025.www.model.FilterChildrenBean;
import com.mv2025.www.model.LensCalculatorResponse;
import com.mv2025.www.model.LensLineCalculatorResponse;
import com.mv2025.www.model.ProductBean;
import com.mv2025.www.model.ProductFilterEvent;
import com.mv2025.www.model.ProductListResponse;
import com.mv2025.www.model.ServerFilterBean;
import com.mv2025.www.model.StockBean;
import com.mv2025.www.model.StockList;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The Intent must set "filters" to a JSON list of FilterBean, and may set products_count,
 * module_type, calculator_type (default 0) and the inputs that type needs.
 */
public class ProductFilterActivity extends BaseActivity {


    /**
     * Result button: shows the match count, and tapping it submits the current filters.
     */
    @BindView(R.id.tv_check_result)
    TextView tv_check_result;
    /**
     * Count passed in by the caller, shown only until the first server reply replaces the label
     * text.
     */
    private String productsCount;
    /**
     * Total matches from the latest reply; posted with the products on submit.
     */
    private int totalSize;


    @BindView(R.id.rc_filters)
    RecyclerView rc_filters;

    /**
     * Filter groups rebuilt from the Intent JSON in onCreate, then shared by reference with
     * FilterAdapter, which toggles their checked flags in place. handleResult and reset mutate the
     * same objects, then notify the adapter.
     */
    private List<FilterBean> filters = new ArrayList<>();
    private FilterAdapter filterAdapter;
    /**
     * Stays null until a reply arrives; submitFilters posts nothing while it is null.
     */
    private List<ProductBean> products;
    private String moduleType;

    /**
     * Selects the request used on every refresh: 0 product filter, 1 lens calculator, 2 exposure,
     * 3 row frequency, 4 line lens calculator, 5 horizontal resolution, 6 horizontal plus vertical
     * resolution.
     */
    private int calculatorType;

    /**
     * Calculator inputs copied from the Intent in onCreate; which fields are filled depends on
     * calculatorType, and the rest keep their defaults.
     */
    private String targetSize;
    private String focal;

    /**
     * Read with getDoubleExtra default 0, so a missing extra is sent as 0.0 rather than omitted.
     */
    private double exposureTime;
    private String resolution;
    private double rowFrequency;

    private String pixelSize;

    // type is the id of the input field that target_size belongs to
    private void requestCalculator(String focal_length, String target_size,int type) {
        // Converts every group into a ServerFilterBean holding only the names of its checked
        // children. A group with nothing checked is still sent, with an empty list, so the server
        // sees one entry per group in the same order as filters.
        List<ServerFilterBean> serverFilterBeans = new ArrayList<>();
        for (int i = 0; i < filters.size(); i++) {
            ServerFilterBean serverFilterBean = new ServerFilterBean();
            serverFilterBean.setFilter_name(filters.get(i).getParent());
            List<String> children = new ArrayList<>();
            for (int j = 0; j < filters.get(i).getChildrenFilter().size(); j++) {
                if (filters.get(i).getChildrenFilter().get(j).isChecked()) {
                    children.add(filters.get(i).getChildrenFilter().get(j).getChildren_name());
                }
            }
            serverFilterBean.setChildren_filter_list(children);
            serverFilterBeans.add(serverFilterBean);
        }

        // Every request in this class carries the user token and asks only for page 1 of results.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("focal_length", focal_length);
        // Adds at most one size key, named after the input field. Callers in this class pass 0
        // with an empty string, so if 0 matches none of the three ids no size key is added.
        switch (type){
            case R.id.et_distance:
                map.put("object_distance",target_size);
                break;
            case R.id.et_height:
                map.put("vertical_resolution",target_size);
                break;
            case R.id.et_width:
                map.put("horizontal_resolution",target_size);
                break;
        }

        // The target_size key always comes from the field set in onCreate, not from the
        // target_size argument, which only feeds the id-keyed entry above.
        map.put("case", "8");
        map.put("target_size", this.targetSize);
        // The group list is sent as a JSON string inside the form map, not as a nested object.
        map.put("parameterList", JsonUtils.toJson(serverFilterBeans));
        map.put("page", "1");
        ((CartPresenter) mPresenter).requestData(LensApi.lensRecommend(map), "CALCULATOR");
    }

    /**
     * Line-scan lens query for calculatorType 4. It takes resolution, pixel size and focal from
     * fields read in onCreate, and its reply is handled under "LINE_CALCULATOR".
     */
    private void requestLineCalculator(String camera_horizontal_resolution,String pixel_size ,String focal_length) {
        List<ServerFilterBean> serverFilterBeans = new ArrayList<>();
        for (int i = 0; i < filters.size(); i++) {
            ServerFilterBean serverFilterBean = new ServerFilterBean();
            serverFilterBean.setFilter_name(filters.get(i).getParent());
            List<String> children = new ArrayList<>();
            for (int j = 0; j < filters.get(i).getChildrenFilter().size(); j++) {
                if (filters.get(i).getChildrenFilter().get(j).isChecked()) {
                    children.add(filters.get(i).getChildrenFilter().get(j).getChildren_name());
                }
            }
            serverFilterBean.setChildren_filter_list(children);
            serverFilterBeans.add(serverFilterBean);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "1");
        map.put("case", "1");
        map.put("camera_horizontal_resolution",camera_horizontal_resolution);
        map.put("parameterList", JsonUtils.toJson(serverFilterBeans));
        map.put("pixel_size", pixel_size);
        map.put("focal_length", focal_length);
        ((CartPresenter) mPresenter).requestData(LensApi.lineCameraLensRecommend(map), "LINE_CALCULATOR");
    }

    /**
     * Calls the base-class helpers for back handling and title, then shows the count the caller
     * passed in. A null or empty count is shown as 0 until a server reply overwrites the label.
     */
    private void updateResultText() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.filter));
        if (productsCount == null || productsCount.equals("")) {
            tv_check_result.setText("查看0个筛选结果");
        } else {
            tv_check_result.setText("查看" + productsCount + "个筛选结果");
        }
    }

    /**
     * Binds filters to a vertical list. The change listener must be attached after the adapter
     * exists, because each checkbox change reruns the query for the current calculatorType.
     */
    private void initFilterList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rc_filters.setLayoutManager(linearLayoutManager);

        filterAdapter = new FilterAdapter(this, filters);
        rc_filters.setAdapter(filterAdapter);
        filterAdapter.setFilterChangeListener(new FilterAdapter.FilterChangeListener() {
            @Override
            public void onFilterChanged() {
                // Mirrors the switch in onCreate and onClick. A new calculatorType value needs a
                // case in all three places, or changes here send no request.
                switch (calculatorType){
                    case 0:
                        requestUpdate();
                        break;
                    case 1:
                        // Focal length comes from the field. The empty size and type 0 mean only
                        // the stored targetSize is sent as the size input.
                        requestCalculator(focal,"",0);
                        break;
                    case 2:
                        requestExposure();
                        break;
                    case 3:
                        requestRowFrequency();
                        break;
                    case 4:
                        requestLineCalculator(resolution,pixelSize,focal);
                        break;
                    case 5:
                        requestHorizontalResolution();
                        break;
                    case 6:
                        requestHorizontalVerticalResolution();
                        break;
            }

            }
        });

    }

    /**
     * Plain product filter, used for calculatorType 0 and scoped by module_type, which onCreate
     * turns into an empty string when the extra is missing.
     */
    private void requestUpdate() {
        List<ServerFilterBean> serverFilterBeans = new ArrayList<>();
        for (int i = 0; i < filters.size(); i++) {
            ServerFilterBean serverFilterBean = new ServerFilterBean();
            serverFilterBean.setFilter_name(filters.get(i).getParent());
            List<String> children = new ArrayList<>();
            for (int j = 0; j < filters.get(i).getChildrenFilter().size(); j++) {
                if (filters.get(i).getChildrenFilter().get(j).isChecked()) {
                    children.add(filters.get(i).getChildrenFilter().get(j).getChildren_name());
                }
            }
            serverFilterBean.setChildren_filter_list(children);
            serverFilterBeans.add(serverFilterBean);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("parameterList", JsonUtils.toJson(serverFilterBeans));
        map.put("page", "1");
        // module_type is sent only by this request; the calculator requests rely on their own
        // parameters instead.
        map.put("module_type", moduleType);
        ((CartPresenter) mPresenter).requestData(ProductApi.filterList(map), "UPDATE");
    }

    /**
     * Camera recommendation limited by maximum exposure time; the reply is handled under
     * "EXPOSURE" as a CameraUpdateFilterResponse.
     */
    private void requestExposure() {
        List<ServerFilterBean> serverFilterBeans = new ArrayList<>();
        for (int i = 0; i < filters.size(); i++) {
            ServerFilterBean serverFilterBean = new ServerFilterBean();
            serverFilterBean.setFilter_name(filters.get(i).getParent());
            List<String> children = new ArrayList<>();
            for (int j = 0; j < filters.get(i).getChildrenFilter().size(); j++) {
                if (filters.get(i).getChildrenFilter().get(j).isChecked()) {
                    children.add(filters.get(i).getChildrenFilter().get(j).getChildren_name());
                }
            }
            serverFilterBean.setChildren_filter_list(children);
            serverFilterBeans.add(serverFilterBean);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        // Stored as a Double in the map, unlike most values here, which are Strings.
        map.put("max_exposure_time", exposureTime);
        map.put("parameterList", JsonUtils.toJson(serverFilterBeans));
        map.put("page", "1");
        ((CartPresenter) mPresenter).requestData(CameraSelectorApi.getCameraRecommend(map), "EXPOSURE");
    }

    /**
     * Line camera recommendation from line frequency and resolution, both read in onCreate for
     * calculatorType 3.
     */
    private void requestRowFrequency() {
        List<ServerFilterBean> serverFilterBeans = new ArrayList<>();
        for (int i = 0; i < filters.size(); i++) {
            ServerFilterBean serverFilterBean = new ServerFilterBean();
            serverFilterBean.setFilter_name(filters.get(i).getParent());
            List<String> children = new ArrayList<>();
            for (int j = 0; j < filters.get(i).getChildrenFilter().size(); j++) {
                if (filters.get(i).getChildrenFilter().get(j).isChecked()) {
                    children.add(filters.get(i).getChildrenFilter().get(j).getChildren_name());
                }
            }
            serverFilterBean.setChildren_filter_list(children);
            serverFilterBeans.add(serverFilterBean);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("line_frequency", rowFrequency);
        map.put("resolution", resolution);
        map.put("parameterList", JsonUtils.toJson(serverFilterBeans));
        map.put("page", "1");
        ((CartPresenter) mPresenter).requestData(CameraSelectorApi.getLineCameraRecommend(map), "ROW_FREQUENCY");
    }

    /**
     * Set in onCreate for calculatorType 5 and 6, and shared by the two requests below.
     */
    private String horizontalResolution;

    /**
     * Recommendation for calculatorType 5; it sends only the horizontal resolution with the
     * groups.
     */
    private void requestHorizontalResolution() {
        List<ServerFilterBean> serverFilterBeans = new ArrayList<>();
        for (int i = 0; i < filters.size(); i++) {
            ServerFilterBean serverFilterBean = new ServerFilterBean();
            serverFilterBean.setFilter_name(filters.get(i).getParent());
            List<String> children = new ArrayList<>();
            for (int j = 0; j < filters.get(i).getChildrenFilter().size(); j++) {
                if (filters.get(i).getChildrenFilter().get(j).isChecked()) {
                    children.add(filters.get(i).getChildrenFilter().get(j).getChildren_name());
                }
            }
            serverFilterBean.setChildren_filter_list(children);
            serverFilterBeans.add(serverFilterBean);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("horizontal_resolution", horizontalResolution);
        map.put("parameterList", JsonUtils.toJson(serverFilterBeans));
        map.put("page", "1");
        ((CartPresenter) mPresenter).requestData(CameraSelectorApi.getLineCameraRecommendByType(map), "HORIZONTAL_RESOLUTION");
    }

    /**
     * Set in onCreate only for calculatorType 6; otherwise it stays null.
     */
    private String verticalResolution;

    /**
     * Recommendation for calculatorType 6, which sends both resolutions; the reply is handled
     * under "HORIZONTAL_VERTICAL_RESOLUTION".
     */
    private void requestHorizontalVerticalResolution() {
        List<ServerFilterBean> serverFilterBeans = new ArrayList<>();
        for (int i = 0; i < filters.size(); i++) {
            ServerFilterBean serverFilterBean = new ServerFilterBean();
            serverFilterBean.setFilter_name(filters.get(i).getParent());
            List<String> children = new ArrayList<>();
            for (int j = 0; j < filters.get(i).getChildrenFilter().size(); j++) {
                if (filters.get(i).getChildrenFilter().get(j).isChecked()) {
                    children.add(filters.get(i).getChildrenFilter().get(j).getChildren_name());
                }
            }
            serverFilterBean.setChildren_filter_list(children);
            serverFilterBeans.add(serverFilterBean);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("horizontal_resolution", horizontalResolution);
        map.put("vertical_resolution", verticalResolution);
        map.put("parameterList", JsonUtils.toJson(serverFilterBeans));
        map.put("page", "1");
        ((CartPresenter) mPresenter).requestData(CameraSelectorApi.getExpRecommend(map), "HORIZONTAL_VERTICAL_RESOLUTION");
    }

    /**
     * Hands the result back to the listener and closes the screen. If no reply has arrived yet,
     * the screen closes without posting, so the caller keeps its old list.
     */
    private void submitFilters() {
        // The event carries the same filters objects the adapter edited, so the receiver sees the
        // user's checked state directly.
        if (products != null) {
            EventBus.getDefault().post(new ProductFilterEvent(filters, products, totalSize, moduleType));
        }
        finish();
    }


    /**
     * Order matters: views are bound before the label is set, filters is replaced before
     * initFilterList gives it to the adapter, and the calculator fields are read before any
     * refresh can use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_filter);
        ButterKnife.bind(this);
        String s = getIntent().getStringExtra("filters");
        productsCount = getIntent().getStringExtra("products_count");
        // Replaces the empty list from the field initializer. The adapter created later in
        // initFilterList wraps this parsed list.
        filters = JsonUtils.parseList(s, FilterBean.class);
        // A missing module type becomes an empty string, so requestUpdate never sends null for
        // module_type.
        moduleType = getIntent().getStringExtra("module_type") == null ? "" : getIntent().getStringExtra("module_type");
       calculatorType = getIntent().getIntExtra("calculator_type",0);
       // Only type 0 fetches at startup. The other types keep the caller's count and stock flags
       // until the user changes a filter or presses reset.
       switch (calculatorType){
           case 0:
               requestUpdate();
               break;
           case 1:
               targetSize = getIntent().getStringExtra("target_size");
               focal = getIntent().getStringExtra("focal");
               break;
           case 2:
               exposureTime = getIntent().getDoubleExtra("exposure_time",0);
               break;
           case 3:
               resolution = getIntent().getStringExtra("resolution");
               rowFrequency = getIntent().getDoubleExtra("row_frequency",0);
               break;
           case 4:
               pixelSize = getIntent().getStringExtra("pixel_size");
               resolution = getIntent().getStringExtra("resolution");
               focal = getIntent().getStringExtra("focal");
               break;
           case 5:
               horizontalResolution = getIntent().getStringExtra("horizontal_resolution");
               break;
           case 6:
               horizontalResolution = getIntent().getStringExtra("horizontal_resolution");
               verticalResolution = getIntent().getStringExtra("vertical_resolution");
       }

        // handleResult calls filterAdapter, which is only assigned in initFilterList at the end of
        // onCreate.
        updateResultText();
        initFilterList();
    }

    /**
     * The base class calls this to get its presenter; initPresenter also stores it in mPresenter,
     * which the request methods cast to CartPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * After the base teardown, the presenter is detached from this view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((CartPresenter) mPresenter).detachView();
    }

    /**
     * Receives every successful reply, with key being the tag passed to requestData. Each case
     * casts the data to the response type for that request, stores products and total, updates the
     * label, then refreshes stock flags.
     */
    @SuppressWarnings("unchecked")
    public void handleResult(String key, BaseResponse<Object> result) {
        // Lets the base activity handle the reply before this screen applies it.
        super.onDataSuccess(key, result);
        switch (key) {
            case "UPDATE":
                // Assumes the UPDATE reply holds a ProductListResponse; a different data type
                // throws ClassCastException here.
                ProductListResponse data = (ProductListResponse) result.getData();

                products = data.getProducts();
                totalSize = data.getTotal_size();
                tv_check_result.setText("查看" + data.getTotal_size() + "个筛选结果");
                List<StockList> stockLists = data.getParameterList();
                // Stock lists are matched to filters by position, not by name, so the server must
                // return groups and children in the same order and no longer than filters. For
                // example, group 0 with stocks ["0","5"] marks child 0 of filters group 0 as
                // nothing and child 1 as available.
                for (int i = 0; i < stockLists.size(); i++) {
                    for (int j = 0; j < stockLists.get(i).getStock_list().size(); j++) {
                        // Only the exact string "0" counts as out of stock. Any other value,
                        // including an empty string, sets nothing to false; a null stock throws on
                        // equals.
                        if (stockLists.get(i).getStock_list().get(j).getStock().equals("0")) {
                            filters.get(i).getChildrenFilter().get(j).setNothing(true);
                        } else {
                            filters.get(i).getChildrenFilter().get(j).setNothing(false);
                        }
                    }

                }
                break;
            case "CALCULATOR":

                // Same handling as UPDATE, but the calculator reply comes typed as
                // LensCalculatorResponse.
                LensCalculatorResponse data1 = (LensCalculatorResponse) result.getData();
                products = data1.getProducts();
                totalSize = data1.getTotal_size();
                tv_check_result.setText("查看" + data1.getTotal_size() + "个筛选结果");
                List<StockList> stockLists1 = data1.getParameterList();
                for (int i = 0; i < stockLists1.size(); i++) {
                    for (int j = 0; j < stockLists1.get(i).getStock_list().size(); j++) {
                        if (stockLists1.get(i).getStock_list().get(j).getStock().equals("0")) {
                            filters.get(i).getChildrenFilter().get(j).setNothing(true);
                        } else {
                            filters.get(i).getChildrenFilter().get(j).setNothing(false);
                        }
                    }

                }
                break;

            case "EXPOSURE":
                // The exposure, row frequency and both resolution replies share
                // CameraUpdateFilterResponse, so those cases differ only in their key.
                CameraUpdateFilterResponse data4 = (CameraUpdateFilterResponse) result.getData();
                products = data4.getProducts();
                totalSize = data4.getTotal_size();
                tv_check_result.setText("查看" + data4.getTotal_size() + "个筛选结果");
                List<StockList> stockLists4 = data4.getParameterList();
                for (int i = 0; i < stockLists4.size(); i++) {
                    for (int j = 0; j < stockLists4.get(i).getStock_list().size(); j++) {
                        if (stockLists4.get(i).getStock_list().get(j).getStock().equals("0")) {
                            filters.get(i).getChildrenFilter().get(j).setNothing(true);
                        } else {
                            filters.get(i).getChildrenFilter().get(j).setNothing(false);
                        }
                    }

                }
                break;
            case "ROW_FREQUENCY":
                CameraUpdateFilterResponse data5 = (CameraUpdateFilterResponse) result.getData();
                products = data5.getProducts();
                totalSize = data5.getTotal_size();
                tv_check_result.setText("查看" + data5.getTotal_size() + "个筛选结果");
                List<StockList> stockLists5 = data5.getParameterList();
                for (int i = 0; i < stockLists5.size(); i++) {
                    for (int j = 0; j < stockLists5.get(i).getStock_list().size(); j++) {
                        if (stockLists5.get(i).getStock_list().get(j).getStock().equals("0")) {
                            filters.get(i).getChildrenFilter().get(j).setNothing(true);
                        } else {
                            filters.get(i).getChildrenFilter().get(j).setNothing(false);
                        }
                    }

                }
                break;
            case "LINE_CALCULATOR":
                // Line calculator replies use their own LensLineCalculatorResponse type but the
                // same positional stock mapping.
                LensLineCalculatorResponse data6 = (LensLineCalculatorResponse) result.getData();
                products = data6.getProducts();
                totalSize = data6.getTotal_size();
                tv_check_result.setText("查看" + data6.getTotal_size() + "个筛选结果");
                List<StockList> stockLists6 = data6.getParameterList();
                for (int i = 0; i < stockLists6.size(); i++) {
                    for (int j = 0; j < stockLists6.get(i).getStock_list().size(); j++) {
                        if (stockLists6.get(i).getStock_list().get(j).getStock().equals("0")) {
                            filters.get(i).getChildrenFilter().get(j).setNothing(true);
                        } else {
                            filters.get(i).getChildrenFilter().get(j).setNothing(false);
                        }
                    }

                }
                break;
            case "HORIZONTAL_RESOLUTION":
                CameraUpdateFilterResponse data7 = (CameraUpdateFilterResponse) result.getData();
                products = data7.getProducts();
                totalSize = data7.getTotal_size();
                tv_check_result.setText("查看" + data7.getTotal_size() + "个筛选结果");
                List<StockList> stockLists7 = data7.getParameterList();
                for (int i = 0; i < stockLists7.size(); i++) {
                    for (int j = 0; j < stockLists7.get(i).getStock_list().size(); j++) {
                        if (stockLists7.get(i).getStock_list().get(j).getStock().equals("0")) {
                            filters.get(i).getChildrenFilter().get(j).setNothing(true);
                        } else {
                            filters.get(i).getChildrenFilter().get(j).setNothing(false);
                        }
                    }

                }
                break;
            case "HORIZONTAL_VERTICAL_RESOLUTION":
                CameraUpdateFilterResponse data8 = (CameraUpdateFilterResponse) result.getData();
                products = data8.getProducts();
                totalSize = data8.getTotal_size();
                tv_check_result.setText("查看" + data8.getTotal_size() + "个筛选结果");
                List<StockList> stockLists8 = data8.getParameterList();
                for (int i = 0; i < stockLists8.size(); i++) {
                    for (int j = 0; j < stockLists8.get(i).getStock_list().size(); j++) {
                        if (stockLists8.get(i).getStock_list().get(j).getStock().equals("0")) {
                            filters.get(i).getChildrenFilter().get(j).setNothing(true);
                        } else {
                            filters.get(i).getChildrenFilter().get(j).setNothing(false);
                        }
                    }

                }
                break;
            // Unknown keys return early, so the adapter is not refreshed and stored results stay
            // unchanged.
            default:
                return;
        }
        // One refresh after any case redraws both the new stock flags and the checked state.
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * The result label submits; reset clears every checkbox and then re-queries with the same
     * calculator inputs.
     */
    @OnClick({R.id.tv_check_result, R.id.tv_reset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check_result:
                submitFilters();
                break;
            case R.id.tv_reset:
                // Each reset case clears the checked state in place, refreshes the list, then
                // sends the request for its type. The reply then rewrites the nothing flags from
                // the stock data.
                switch (calculatorType){
                    case 0:
                        for (int i = 0; i < filters.size(); i++) {
                            for (int j = 0; j < filters.get(i).getChildrenFilter().size(); j++) {
                                filters.get(i).getChildrenFilter().get(j).setChecked(false);
                                filters.get(i).getChildrenFilter().get(j).setNothing(false);
                            }
                        }
                        filterAdapter.notifyDataSetChanged();
                        requestUpdate();
                        break;
                    // Lens calculator reset: groups whose name starts with the focal-length or
                    // sensor target-size labels are unchecked and marked nothing. Every other
                    // group is unchecked and marked available.
                    case 1:
                        for (int i = 0; i < filters.size(); i++) {
                            // Groups are matched by prefix of their display name, so renaming
                            // these labels on the server changes which groups get marked nothing.
                            if (filters.get(i).getParent().startsWith("焦距(mm)") || filters.get(i).getParent().startsWith("匹配传感器靶面尺寸")) {
                                for (int j = 0; j < filters.get(i).getChildrenFilter().size(); j++) {
                                    filters.get(i).getChildrenFilter().get(j).setChecked(false);
                                    filters.get(i).getChildrenFilter().get(j).setNothing(true);
                                }
                            }else {
                                for (int j = 0; j < filters.get(i).getChildrenFilter().size(); j++) {
                                    filters.get(i).getChildrenFilter().get(j).setChecked(false);
                                    filters.get(i).getChildrenFilter().get(j).setNothing(false);
                                }
                            }
                        }
                        filterAdapter.notifyDataSetChanged();
                        requestCalculator(focal,"",0);
                        break;
                    case 2:
                        for (int i = 0; i < filters.size(); i++) {
                                for (int j = 0; j < filters.get(i).getChildrenFilter().size(); j++) {
                                    filters.get(i).getChildrenFilter().get(j).setChecked(false);
                                    filters.get(i).getChildrenFilter().get(j).setNothing(false);
                                }

                        }
                        filterAdapter.notifyDataSetChanged();
                        requestExposure();
                        break;
                    case 3:
                        for (int i = 0; i < filters.size(); i++) {
                            // Row frequency reset marks the resolution and line frequency groups
                            // as nothing; the rest become available again.
                            if (filters.get(i).getParent().startsWith("分辨率") || filters.get(i).getParent().startsWith("行频")) {
                                for (int j = 0; j < filters.get(i).getChildrenFilter().size(); j++) {
                                    filters.get(i).getChildrenFilter().get(j).setChecked(false);
                                    filters.get(i).getChildrenFilter().get(j).setNothing(true);
                                }
                            }else {
                                for (int j = 0; j < filters.get(i).getChildrenFilter().size(); j++) {
                                    filters.get(i).getChildrenFilter().get(j).setChecked(false);
                                    filters.get(i).getChildrenFilter().get(j).setNothing(false);
                                }
                            }
                        }
                        filterAdapter.notifyDataSetChanged();
                        requestRowFrequency();
                        break;
                    case 4:
                        for (int i = 0; i < filters.size(); i++) {
                            // Line calculator reset marks only groups whose name starts with the
                            // resolution label as nothing.
                            if (filters.get(i).getParent().startsWith("分辨率")) {
                                for (int j = 0; j < filters.get(i).getChildrenFilter().size(); j++) {
                                    filters.get(i).getChildrenFilter().get(j).setChecked(false);
                                    filters.get(i).getChildrenFilter().get(j).setNothing(true);
                                }
                            }else {
                                for (int j = 0; j < filters.get(i).getChildrenFilter().size(); j++) {
                                    filters.get(i).getChildrenFilter().get(j).setChecked(false);
                                    filters.get(i).getChildrenFilter().get(j).setNothing(false);
                                }
                            }
                        }
                        filterAdapter.notifyDataSetChanged();
                        requestLineCalculator(resolution,pixelSize,focal);
                        break;
                    // Types 2, 5 and 6 clear every group to unchecked and available with no
                    // special groups.
                    case 5:
                        for (int i = 0; i < filters.size(); i++) {
                            for (int j = 0; j < filters.get(i).getChildrenFilter().size(); j++) {
                                filters.get(i).getChildrenFilter().get(j).setChecked(false);
                                filters.get(i).getChildrenFilter().get(j).setNothing(false);
                            }

                        }
                        filterAdapter.notifyDataSetChanged();
                        requestHorizontalResolution();
                        break;
                    case 6:
                        for (int i = 0; i < filters.size(); i++) {
                            for (int j = 0; j < filters.get(i).getChildrenFilter().size(); j++) {
                                filters.get(i).getChildrenFilter().get(j).setChecked(false);
                                filters.get(i).getChildrenFilter().get(j).setNothing(false);
                            }

                        }
                        filterAdapter.notifyDataSetChanged();
                        requestHorizontalVerticalResolution();
                }

                break;
        }
    }

    /**
     * Presenter callback entry point. It casts the raw reply to BaseResponse before dispatching by
     * key, so a reply of another type throws here.
     */
    @Override
    public void onDataSuccess(String key, Object o) {
        handleResult(key, (BaseResponse<Object>) o);
    }
}
