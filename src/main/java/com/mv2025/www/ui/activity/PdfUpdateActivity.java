/*
 * Lets the user edit which products are linked to one document, identified by the pdf_id intent
 * extra, and submit the edited list. Startup requests the module list, and only that response
 * triggers loading the document's current products, so the two requests run in that order. The
 * components list is the one piece of edited state. The adapter, the add-dialog callbacks and the
 * commit request all read or change it, and each change re-runs the count label update and
 * refreshCommitButton against the snapshot in articleDetail. A successful update posts
 * PdfUpdateSuccessEvent and closes the screen.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.mv2025.www.api.DocumentApi;
import com.mv2025.www.listener.ComponentSelectListener;
import com.mv2025.www.listener.ModuleTypeListener;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.ArticleDetailResponse;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BrandBean;
import com.mv2025.www.model.CaseComponentBean;
import com.mv2025.www.model.ComponentFuzzyQueryResponse;
import com.mv2025.www.model.ComponentModuleBrandResponse;
import com.mv2025.www.model.ModuleBean;
import com.mv2025.www.model.PdfUpdateSuccessEvent;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.AddComponentDialog;
import com.mv2025.www.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PdfUpdateActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.tv_component_count)
    TextView tv_component_count;
    @BindView(R.id.rl_components)
    RelativeLayout rl_components;
    @BindView(R.id.tv_add_component)
    TextView tv_add_component;
    @BindView(R.id.rc_component)
    RecyclerView recyclerView_component;
    @BindView(R.id.rl_relate)
    RelativeLayout rl_relate;

    /**
     * Products currently shown and to be submitted. The same list object is handed to
     * componentAdapter, so every change here is followed by notifyDataSetChanged.
     */
    private List<CaseComponentBean> components = new ArrayList<>();
    /**
     * Module choices for the add dialog. Stays null until the MODULE_BRAND response arrives.
     */
    private List<ModuleBean> moduleList;
    /**
     * Brands from the latest BRAND_FILTER response, handed to each new dialog. It starts empty so
     * the reset loop in onClick works before any brand query.
     */
    private List<BrandBean> brands = new ArrayList<>();
    private AddComponentDialog componentDialog;
    private ComponentAdapter componentAdapter;
    /**
     * Server snapshot from COMPONENT_LIST. Its component_list is the baseline refreshCommitButton
     * compares against. Entries are copied by reference into the separate components list, so
     * removing an item from components does not shrink this baseline.
     */
    private ArticleDetailResponse articleDetail;

    private String pdfId;
    private String pdfName;
    /**
     * Next page number for the dialog's product search. queryComponents records the requested
     * page, a first-page response resets it to 2, and each load-more response adds one.
     */
    int page;

    /**
     * Sends a product search for the dialog's filters. A page of 1 or lower is sent as page "1"
     * tagged FUZZY_QUERY, and anything higher is tagged FUZZY_QUERY_LOAD_MORE; the tag decides
     * whether handleResponse replaces or appends the dialog's results.
     */
    private void queryComponents(String moduleType, String moduleName, String brandName, String model, int page) {
        this.page = page;
        if (page > 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("token", App.getInstance().getUserToken());
            map.put("module_type", moduleType);
            map.put("module_name", moduleName);
            map.put("brand_name", brandName);
            map.put("model", model);
            map.put("page", page + "");
            ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.fuzzyQuery(map), "FUZZY_QUERY_LOAD_MORE", "");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("token", App.getInstance().getUserToken());
            map.put("module_type", moduleType);
            map.put("module_name", moduleName);
            map.put("brand_name", brandName);
            map.put("model", model);
            map.put("page", "1");
            ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.fuzzyQuery(map), "FUZZY_QUERY", "");
        }
    }

    private void initViews() {
        setTitle("文档关联产品");
        BackButtonListener();
        recyclerView_component.setLayoutManager(new LinearLayoutManager(PdfUpdateActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView_component.setNestedScrollingEnabled(false);
        componentAdapter = new ComponentAdapter(PdfUpdateActivity.this, components);
        recyclerView_component.setAdapter(componentAdapter);
        componentAdapter.setRemoveListener(new ComponentAdapter.ComponentRemoveListener() {
            @Override
            public void onRemove(int position) {
                // Removing by adapter position keeps components and the adapter aligned. The label
                // and the visibility of the list sections then follow the new size, and the commit
                // state is recomputed because a removal can create or undo a difference from the
                // snapshot.
                components.remove(position);
                componentAdapter.notifyDataSetChanged();
                if (components.isEmpty()) {
                    tv_component_count.setText("(选填)");
                    rl_components.setVisibility(View.GONE);
                    rl_relate.setVisibility(View.GONE);
                } else {
                    tv_component_count.setText("(共" + components.size() + "个产品)");
                    rl_components.setVisibility(View.VISIBLE);
                    rl_relate.setVisibility(View.VISIBLE);
                }
                refreshCommitButton();
            }
        });
        componentAdapter.setClickListener(new ComponentAdapter.ComponentClickListener() {
            @Override
            public void onItemClick(int position) {
                // Entries with a null or empty product_id have no detail page to open, so the tap
                // is ignored.
                if (components.get(position).getProduct_id() == null || components.get(position).getProduct_id().equals("")) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("product_type", components.get(position).getModule_type());
                bundle.putString("product_id", components.get(position).getProduct_id());
                // The entry's module type is passed as product_type, together with its id, to the
                // product detail route.
                Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
            }
        });
        tv_name.setText(pdfName);
    }

    /**
     * First request of the startup chain. Its MODULE_BRAND response stores the module list and
     * then requests the document's linked products.
     */
    private void loadModuleBrands() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(ApplicationApi.selectSystemModule(map), "MODULE_BRAND");
    }

    // The commit button is only enabled when the list differs from the one loaded from the server
    private void refreshCommitButton() {
        boolean diff = false;
        // With no snapshot yet, the button stays disabled. Otherwise entries are compared by index
        // on module type, name, brand and model, so the same items in another order still count as
        // a change. For example, snapshot [A, B] against edited [B, A] enables the button, while
        // removing B and adding it back at the end gives [A, B] and disables it again.
        if (articleDetail == null) {
            diff = false;
        } else if (components.size() == articleDetail.getComponent_list().size()) {
            for (int i = 0; i < components.size(); i++) {
                if (!components.get(i).getModule_type().equals(articleDetail.getComponent_list().get(i).getModule_type())
                        || !components.get(i).getModule_name().equals(articleDetail.getComponent_list().get(i).getModule_name())
                        || !components.get(i).getBrand_name().equals(articleDetail.getComponent_list().get(i).getBrand_name())
                        || !components.get(i).getModel().equals(articleDetail.getComponent_list().get(i).getModel())
                ) {
                    diff = true;
                    break;
                }
            }
        } else {
            diff = true;
        }
        // Both states set colours as well as the focusable, enabled and clickable flags, so the
        // button's look matches whether a tap sends the update.
        if (diff) {
            commit.setBackgroundResource(R.color.theme_color);
            commit.setTextColor(getResources().getColor(R.color.white_color));
            commit.setFocusable(true);
            commit.setEnabled(true);
            commit.setClickable(true);
        } else {
            commit.setBackgroundResource(R.color.line_color);
            commit.setTextColor(getResources().getColor(R.color.text_hint_color));
            commit.setFocusable(false);
            commit.setEnabled(false);
            commit.setClickable(false);
        }
    }

    /**
     * Stores the presenter in mPresenter, which every request in this class casts back to
     * CartPresenter.
     */
    protected CartPresenter createComponentPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createComponentPresenter();
    }

    @Override
    public void onDataSuccess(String flag, Object object) {
        handleResponse(flag, (BaseResponse) object);
    }

    public void handleResponse(String flag, BaseResponse<Object> data) {
        // The base handler runs first for every flag, before the flag-specific work below.
        super.onDataSuccess(flag, data);
        switch (flag) {
            case "FUZZY_QUERY":
                ComponentFuzzyQueryResponse fuzzyQueryResponse = (ComponentFuzzyQueryResponse) data.getData();
                // A new search restarts paging. The dialog's list is replaced and the dialog is
                // given the next page, 2, and the total count; a response arriving after the
                // dialog has closed only updates page.
                page = 2;
                if (componentDialog != null && componentDialog.isShowing()) {
                    componentDialog.setProducts(fuzzyQueryResponse.getProduct_list());
                    componentDialog.setPageNumber(page);
                    componentDialog.setTotalCount(fuzzyQueryResponse.getTotal_size());
                }
                break;
            case "FUZZY_QUERY_LOAD_MORE":
                ComponentFuzzyQueryResponse nextPage = (ComponentFuzzyQueryResponse) data.getData();
                // Example: the first search requests page 1 and its response sets page to 2. The
                // dialog then submits page 2, queryComponents stores 2, and this response raises
                // it to 3 for the next request.
                page++;
                if (componentDialog != null && componentDialog.isShowing()) {
                    componentDialog.appendProducts(nextPage.getProduct_list());
                    componentDialog.setPageNumber(page);
                }
                break;
            case "BRAND_FILTER":
                ComponentModuleBrandResponse brandResponse = (ComponentModuleBrandResponse) data.getData();
                brands = brandResponse.getBrand_list();
                // BRAND_FILTER is only requested from the dialog's module-type callback, so
                // componentDialog already exists when this runs.
                componentDialog.setBrands(brands);
                break;
            case "MODULE_BRAND":
                ComponentModuleBrandResponse extendResponse = (ComponentModuleBrandResponse) data.getData();
                // Second step of the startup chain. Once the modules are stored, the add button
                // becomes usable, and the document's products are requested by pdf_id.
                moduleList = extendResponse.getModule_list();
                Map<String, Object> map = new HashMap<>();
                map.put("token", App.getInstance().getUserToken());
                map.put("pdf_id", pdfId);
                ((CartPresenter) mPresenter).requestData(DocumentApi.relatedProductList(map), "COMPONENT_LIST");
                break;
            case "COMPONENT_LIST":
                articleDetail = (ArticleDetailResponse) data.getData();
                // COMPONENT_LIST is requested once per MODULE_BRAND response, which comes only
                // from onCreate, so components is empty before this append. The
                // refreshCommitButton call below then finds no difference, and the button starts
                // disabled.
                components.addAll(articleDetail.getComponent_list());
                componentAdapter.notifyDataSetChanged();
                if (components.isEmpty()) {
                    tv_component_count.setText("(选填)");
                    rl_components.setVisibility(View.GONE);
                    rl_relate.setVisibility(View.GONE);
                } else {
                    tv_component_count.setText("(共" + components.size() + "个产品)");
                    rl_components.setVisibility(View.VISIBLE);
                    rl_relate.setVisibility(View.VISIBLE);
                }
                refreshCommitButton();
                break;
            case "UPDATE":
                ((CartPresenter) mPresenter).showSuccessTip("修改成功");
                // Listeners elsewhere learn of the saved change through this event before the
                // screen finishes.
                EventBus.getDefault().post(new PdfUpdateSuccessEvent());
                finish();
                break;
        }
    }

    @OnClick({R.id.commit, R.id.ll_add_component})
    public void onClick(View view) {
        switch (view.getId()) {
            // moduleList is only set after MODULE_BRAND succeeds, so this click does nothing until
            // that response has arrived.
            case R.id.ll_add_component:
                if (moduleList == null) {
                    break;
                }
                // The module and brand objects are reused across dialogs, so their selected flags
                // are cleared before each new dialog opens.
                for (int i = 0; i < moduleList.size(); i++) {
                    moduleList.get(i).setSelect(false);
                }
                for(int i = 0;i<brands.size();i++){
                   brands.get(i).setSelect(false);
                }
                // A new dialog replaces componentDialog on every click. Its three callbacks
                // request brands for a chosen module, append a picked product, and run searches
                // through queryComponents.
                componentDialog = new AddComponentDialog(PdfUpdateActivity.this, new ModuleTypeListener() {
                    @Override
                    public void onModuleTypeSelected(String module) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", App.getInstance().getUserToken());
                        map.put("module_type", module);
                        ((CartPresenter) mPresenter).requestData(ApplicationApi.selectSystemBrand(map), "BRAND_FILTER");
                    }
                }, new ComponentSelectListener() {
                    @Override
                    public void onComponentSelected(String module_type, String module_name, String brand_name, String product_id, String model) {
                        CaseComponentBean componentBean = new CaseComponentBean();
                        componentBean.setModule_type(module_type);
                        componentBean.setModule_name(module_name);
                        componentBean.setBrand_name(brand_name);
                        componentBean.setProduct_id(product_id);
                        componentBean.setModel(model);
                        // Picked products go to the end of the list, and the count label and
                        // commit state are then refreshed the same way as after a removal.
                        components.add(componentBean);
                        componentAdapter.notifyDataSetChanged();
                        if (components.isEmpty()) {
                            tv_component_count.setText("(选填)");
                            rl_components.setVisibility(View.GONE);
                            rl_relate.setVisibility(View.GONE);
                        } else {
                            tv_component_count.setText("(共" + components.size() + "个产品)");
                            rl_components.setVisibility(View.VISIBLE);
                            rl_relate.setVisibility(View.VISIBLE);
                        }
                        refreshCommitButton();
                    }
                }, new OnSubmitListener() {
                    @Override
                    public void onSubmit(String module_type, String module_name, String brand_name, String model, int page) {
                        queryComponents(module_type, module_name, brand_name, model, page);
                    }
                }, moduleList, brands);
                // Touching outside the dialog does not close it.
                componentDialog.setCanceledOnTouchOutside(false);
                componentDialog.show();
                break;
            case R.id.commit:
                Map<String, Object> map = new HashMap<>();
                map.put("token", App.getInstance().getUserToken());
                map.put("pdf_id", pdfId);
                // The whole edited list, in its current order, is serialized into one JSON string
                // parameter.
                map.put("component_list", JsonUtils.toJson(components));
                ((CartPresenter) mPresenter).requestData(DocumentApi.alterPdf(map), "UPDATE");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_update);
        ButterKnife.bind(this);
        pdfId = getIntent().getStringExtra("pdf_id");
        pdfName = getIntent().getStringExtra("pdf_name");
        initViews();
        // Must come after ButterKnife.bind and initViews, because the response chain it starts
        // uses the bound views and componentAdapter.
        loadModuleBrands();
    }
}
