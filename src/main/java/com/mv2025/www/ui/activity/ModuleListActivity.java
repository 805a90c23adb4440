/*
 * Shows a vertical list of module categories fetched from the server and opens the product screen
 * for a tapped module. onCreate inflates the layout, binds views, prepares the list and asks
 * CartPresenter for data tagged "Module_List". The presenter reports back through onDataSuccess,
 * which passes the response to handleModuleList to build the adapter. kindList keeps the fetched
 * categories so the click listener can look up the tapped module.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mv2025.www.R;
import com.mv2025.www.adapter.ModuleSortAdapter;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ModuleAllListResponse;
import com.mv2025.www.model.ModuleListResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;

import java.util.List;

/**
 * 全部模块列表
 */
public class ModuleListActivity extends BaseActivity {


    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    /**
     * Filled only when the "Module_List" response arrives; clicks read from it by group and child
     * position.
     */
    private List<ModuleListResponse> kindList;


    private void initView() {
        BackButtonListener();
        setTitle("更多品类");
        recycle_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }


    private void loadModules() {
        ((CartPresenter) mPresenter).requestData(MainApi.readMoreModule(), "Module_List");
    }


    /**
     * Stores the presenter in mPresenter as well as returning it, so loadModules can cast
     * mPresenter back to CartPresenter.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_list);
        // Must run before initView, because initView sets a layout manager on recycle_view, which
        // is null until binding.
        ButterKnife.bind(this);
        initView();
        loadModules();
    }


    @Override
    public void onDataSuccess(String tag, Object object) {
        handleModuleList(tag, (BaseResponse<Object>) object);
    }

    public void handleModuleList(String tag, BaseResponse<Object> object) {
        // The base class handles the response first; only the "Module_List" tag is acted on here,
        // and other tags fall through the switch.
        super.onDataSuccess(tag, object);
        switch (tag) {
            case "Module_List":
                // The response data is expected to be a ModuleAllListResponse; any other type
                // throws ClassCastException here.
                ModuleAllListResponse moduleAllListResponse = (ModuleAllListResponse) object.getData();
                kindList = moduleAllListResponse.getKind_list();
                ModuleSortAdapter moduleSortAdapter = new ModuleSortAdapter(this, kindList);
                recycle_view.setAdapter(moduleSortAdapter);
                moduleSortAdapter.setOnModuleChildClickListener(new ModuleSortAdapter.OnModuleChildClickListener() {
                    @Override
                    public void onModuleChildClick(int groupPosition, int childPosition) {
                        Bundle bundle = new Bundle();
                        // groupPosition selects the category in kindList and childPosition the
                        // module inside it, whose type and name are passed to the product route.
                        bundle.putString("module_type", kindList.get(groupPosition).getModule_list().get(childPosition).getModule_type());
                        bundle.putString("module_name", kindList.get(groupPosition).getModule_list().get(childPosition).getModule_name());
                        Router.build("mv2025://product").with(bundle).navigate(App.getInstance());

                    }
                });
                break;
        }
    }


}
