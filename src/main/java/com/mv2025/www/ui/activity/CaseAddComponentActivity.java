/*
 * Lets the user edit a list of system components, starting from a JSON list in the
 * "component_list" extra. The edited list is sent back as JSON with result code 1080 when the
 * title-bar submit is tapped. onCreate requests the module list, and onDataSuccess routes each
 * response by tag: "MODULE_BRAND" fills moduleList, "BRAND_FILTER" replaces brandList and pushes
 * it into the open dialog, and "FUZZY_QUERY" feeds product matches to the dialog while it is still
 * showing. Either add button opens a new AddComponentDialog whose listeners request brands for a
 * chosen module, run fuzzy product searches and append the picked component. The continue button
 * is greyed out at five items and restored from its saved look after a removal.
 */
package com.mv2025.www.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.adapter.ComponentAdapter;
import com.mv2025.www.adapter.OnSubmitListener;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.listener.ComponentSelectListener;
import com.mv2025.www.listener.ModuleTypeListener;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BrandBean;
import com.mv2025.www.model.CaseComponentBean;
import com.mv2025.www.model.ComponentFuzzyQueryResponse;
import com.mv2025.www.model.ComponentModuleBrandResponse;
import com.mv2025.www.model.ModuleBean;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.AddComponentDialog;
import com.mv2025.www.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加清单-组件-页面
 */
public class CaseAddComponentActivity extends BaseActivity {

    // 添加组件数量上限
    private static final int MAX_COMPONENT_ADD_NUM = 5;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.add_component)
    TextView add_component;

    @BindView(R.id.add_continue)
    TextView add_continue;

    /**
     * Holds the list and the continue button; it is shown when at least one component is selected,
     * while add_component is shown alone when the list is empty.
     */
    @BindView(R.id.ll_component)
    LinearLayout ll_component;
    /**
     * The adapter displays this same list object, so each add or remove here is followed by
     * notifyDataSetChanged.
     */
    private List<CaseComponentBean> selectedComponents;

    private ComponentAdapter componentAdapter;

    // 模块列表
    private List<ModuleBean> moduleList;

    // 品牌列表
    private List<BrandBean> brandList = new ArrayList<>();

    /**
     * Latest dialog opened; BRAND_FILTER is only requested from inside a dialog listener, so this
     * is set whenever that response is handled.
     */
    private AddComponentDialog componentDialog;

    // 继续添加按钮初始样式
    private CharSequence continueText;
    private Drawable continueBackground;
    private ColorStateList continueTextColors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_add_component);
        ButterKnife.bind(this);
        selectedComponents = JsonUtils.parseList(getIntent().getStringExtra("component_list"), CaseComponentBean.class);
        initView();
        // 查询模块品牌
        loadModuleBrand();
    }

    private void initView() {
        BackButtonListener();
        setTitle("系统配置清单");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Captured before any disabling, so a removal can restore the exact original text,
        // background and colours; capturing later could save the greyed-out style.
        continueText = add_continue.getText();
        continueBackground = add_continue.getBackground();
        continueTextColors = add_continue.getTextColors();
        if (selectedComponents.isEmpty()) {
            add_component.setVisibility(View.VISIBLE);
            ll_component.setVisibility(View.GONE);
        } else {
            add_component.setVisibility(View.GONE);
            ll_component.setVisibility(View.VISIBLE);
            setTitleRight("提交");
            // For example, opening the page with five components shows the list with the continue
            // button already disabled.
            if (selectedComponents.size() >= MAX_COMPONENT_ADD_NUM) {
                add_continue.setText("已达上限");
                add_continue.setClickable(false);
                add_continue.setFocusable(false);
                add_continue.setBackgroundColor(getResources().getColor(R.color.line_color));
                add_continue.setTextColor(getResources().getColor(R.color.text_hint_color));
            }
        }
        componentAdapter = new ComponentAdapter(this, selectedComponents);
        recyclerView.setAdapter(componentAdapter);
        // 组件删除
        componentAdapter.setRemoveListener(new ComponentAdapter.ComponentRemoveListener() {
            @Override
            public void onRemove(int position) {
                // Removing the last item returns to the empty-state layout, and dropping below
                // the limit restores the continue button.
                selectedComponents.remove(position);
                componentAdapter.notifyDataSetChanged();
                if (selectedComponents.isEmpty()) {
                    add_component.setVisibility(View.VISIBLE);
                    ll_component.setVisibility(View.GONE);
                }
                // The !isClickable test means the restore runs only when the button had been
                // disabled; for example, removing one of five leaves four, below the limit, so the
                // original look returns.
                if (selectedComponents.size() < MAX_COMPONENT_ADD_NUM && !add_continue.isClickable()) {
                    add_continue.setText(continueText);
                    add_continue.setClickable(true);
                    add_continue.setFocusable(true);
                    add_continue.setBackground(continueBackground);
                    add_continue.setTextColor(continueTextColors);
                }
            }
        });
    }

    // 查询模块品牌
    private void loadModuleBrand() {
        // 模块品牌
        Map<String, Object> params = new HashMap<>();
        // Module list arrives asynchronously; until it does, moduleList is null and the add
        // buttons do nothing.
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(ApplicationApi.selectSystemModule(params), "MODULE_BRAND");
    }

    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }


    /**
     * Called when the data is successfully obtained.
     */
    @Override
    public void onDataSuccess(String type, BaseResponse<Object> response) {
        super.onDataSuccess(type, response);
        // The tag picks the response shape; each cast assumes the presenter delivers the matching
        // data class for that tag.
        switch (type) {
            case "MODULE_BRAND":
                // 模块列表
                ComponentModuleBrandResponse moduleBrandResponse = (ComponentModuleBrandResponse) response.getData();
                // Once this is non-null, both add buttons start opening the dialog.
                moduleList = moduleBrandResponse.getModule_list();
                break;
            case "FUZZY_QUERY":
                // 模糊查询产品
                ComponentFuzzyQueryResponse fuzzyQueryResponse = (ComponentFuzzyQueryResponse) response.getData();
                // Search results that arrive after the dialog has closed are dropped.
                if (componentDialog != null && componentDialog.isShowing()) {
                    componentDialog.setProducts(fuzzyQueryResponse.getProduct_list());
                }
                break;
            case "BRAND_FILTER":
                // 通过模块查询品牌
                ComponentModuleBrandResponse brandResponse = (ComponentModuleBrandResponse) response.getData();
                // The list is replaced, not merged; the next dialog opening resets the selection
                // flags on this new list.
                brandList = brandResponse.getBrand_list();
                componentDialog.setBrands(brandList);
                break;
        }
    }

    @OnClick({R.id.add_component, R.id.add_continue, R.id.rl_title_right,})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_component:
                if (moduleList == null) {
                    break;
                }
                // The same module and brand objects go to every new dialog, so selection flags
                // left by an earlier dialog are cleared first.
                for (int i = 0; i < moduleList.size(); i++) {
                    moduleList.get(i).setSelect(false);
                }
                for (int i = 0; i < brandList.size(); i++) {
                    brandList.get(i).setSelect(false);
                }
                // 选择组件
                componentDialog = new AddComponentDialog(this, new ModuleTypeListener() {
                    @Override
                    public void onModuleTypeSelected(String moduleType) {
                        // 查询品牌
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("module_type", moduleType);
                        ((CartPresenter) mPresenter).requestData(ApplicationApi.selectSystemBrand(params), "BRAND_FILTER");
                    }
                }, new ComponentSelectListener() {
                    @Override
                    public void onComponentSelected(String moduleType, String moduleName, String brandName, String productId, String model) {
                        // The first pick switches from the empty layout to the list and shows the
                        // submit action.
                        add_component.setVisibility(View.GONE);
                        ll_component.setVisibility(View.VISIBLE);
                        setTitleRight("提交");
                        CaseComponentBean bean = new CaseComponentBean();
                        bean.setModule_type(moduleType);
                        bean.setModule_name(moduleName);
                        bean.setBrand_name(brandName);
                        bean.setProduct_id(productId);
                        bean.setModel(model);
                        // This path does not check the limit; it is reached only from the
                        // empty-state button.
                        selectedComponents.add(bean);
                        componentAdapter.notifyDataSetChanged();
                    }
                }, new OnSubmitListener() {
                    @Override
                    public void onSubmit(String moduleType, String moduleName, String brandName, String model, int source) {
                        // 模糊查询产品
                        fuzzyQuery(moduleType, moduleName, brandName, model);
                    }
                }, moduleList, brandList);
                componentDialog.setCanceledOnTouchOutside(false);
                componentDialog.show();
                break;
            // Same flow as add_component, except that each pick is checked against the limit.
            case R.id.add_continue:
                if (moduleList == null) {
                    break;
                }
                for (int i = 0; i < moduleList.size(); i++) {
                    moduleList.get(i).setSelect(false);
                }
                for (int i = 0; i < brandList.size(); i++) {
                    brandList.get(i).setSelect(false);
                }
                // 选择组件
                componentDialog = new AddComponentDialog(this, new ModuleTypeListener() {
                    @Override
                    public void onModuleTypeSelected(String moduleType) {
                        // 查询品牌
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("module_type", moduleType);
                        ((CartPresenter) mPresenter).requestData(ApplicationApi.selectSystemBrand(params), "BRAND_FILTER");
                    }
                }, new ComponentSelectListener() {
                    @Override
                    public void onComponentSelected(String moduleType, String moduleName, String brandName, String productId, String model) {
                        add_component.setVisibility(View.GONE);
                        ll_component.setVisibility(View.VISIBLE);
                        setTitleRight("提交");
                        CaseComponentBean bean = new CaseComponentBean();
                        bean.setModule_type(moduleType);
                        bean.setModule_name(moduleName);
                        bean.setBrand_name(brandName);
                        bean.setProduct_id(productId);
                        bean.setModel(model);
                        selectedComponents.add(bean);
                        componentAdapter.notifyDataSetChanged();
                        // For example, with four components, picking a fifth makes the size 5 and
                        // disables the button until a removal.
                        if (selectedComponents.size() >= MAX_COMPONENT_ADD_NUM) {
                            add_continue.setText("已达上限");
                            add_continue.setClickable(false);
                            add_continue.setFocusable(false);
                            add_continue.setBackgroundColor(getResources().getColor(R.color.line_color));
                            add_continue.setTextColor(getResources().getColor(R.color.text_hint_color));
                        }
                    }
                }, new OnSubmitListener() {
                    @Override
                    public void onSubmit(String moduleType, String moduleName, String brandName, String model, int source) {
                        // 模糊查询产品
                        fuzzyQuery(moduleType, moduleName, brandName, model);
                    }
                }, moduleList, brandList);
                componentDialog.setCanceledOnTouchOutside(false);
                componentDialog.show();
                break;
            case R.id.rl_title_right:
                Intent intent = new Intent();
                // The whole current list is serialized, including components that came in through
                // the original extra.
                intent.putExtra("component_list", JsonUtils.toJson(selectedComponents));
                // The caller is expected to recognize 1080 as the result code that carries the
                // updated list.
                setResult(1080, intent);
                finish();
                break;
        }
    }

    // 模糊查询产品
    private void fuzzyQuery(String moduleType, String moduleName, String brandName, String model) {
        // 产品查询
        Map<String, Object> params = new HashMap<>();
        // The response is tagged FUZZY_QUERY, and onDataSuccess passes its product list to the
        // dialog that is showing.
        params.put("token", App.getInstance().getUserToken());
        params.put("module_type", moduleType);
        params.put("module_name", moduleName);
        params.put("brand_name", brandName);
        params.put("model", model);
        ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.fuzzyQuery(params), "FUZZY_QUERY", "");
    }
}
