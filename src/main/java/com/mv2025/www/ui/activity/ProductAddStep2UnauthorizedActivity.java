/*
 * Shows the unauthorized brands for the module types passed in the launching intent, lets the user
 * toggle brand selections, and forwards the modules that have at least one pick to a brand
 * authorization screen as JSON. onCreate reads the module types, sets up the list and requests the
 * brands through the CartPresenter; onDataSuccess hands the reply to handleBrandList, which stores
 * the modules and attaches the adapter and click listener. The modules list holds the isSelect
 * flags that the click listener flips, updateCommitState counts and the commit handler reads.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.adapter.UnauthorizedModuleAdapter;
import com.mv2025.www.api.ProductApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BrandBean;
import com.mv2025.www.model.ModuleBean;
import com.mv2025.www.model.ModuleBrandBean;
import com.mv2025.www.model.UnauthorizedModuleBrandListResponse;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.view.TipsToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 未授权添加商品第二步页面（未授权品牌列表）
 */
public class ProductAddStep2UnauthorizedActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    @BindView(R.id.commit)
    TextView commit;  //提交

    private UnauthorizedModuleAdapter adapter;

    /**
     * Null until the BRAND_LIST reply arrives; each ModuleBean carries a brand list whose isSelect
     * flags record the user's picks.
     */
    private List<ModuleBean> modules;
    private ArrayList<String> moduleTypes;//模块类型列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_add_step2_unauthorized);
        ButterKnife.bind(this);

        // Null when the intent has no "module_type" extra; it is sent in the request and passed on
        // to the new-brand apply screen.
        moduleTypes = getIntent().getStringArrayListExtra("module_type");

        initViews();
        // The request is made after initViews so the RecyclerView already has its layout manager
        // when the adapter is attached.
        loadBrandList();
    }

    private void initViews() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.add_product));//添加产品
        // Tapping this title area opens the new-brand apply flow handled in onClick.
        setTitleRight("申请补充新品牌");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(layoutManager);
    }

    private void loadBrandList() {
        // Params carry the user token and the module-type list; the "BRAND_LIST" tag sent with the
        // request is the one handleBrandList switches on.
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("module_type", moduleTypes);
        ((CartPresenter) mPresenter).requestData(ProductApi.selectUnagentBrand(params), "BRAND_LIST");
    }

    /**
     * Stores the presenter in mPresenter so the cast in loadBrandList finds a CartPresenter;
     * createPresenter delegates here.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @OnClick({R.id.rl_title_right, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title_right://申请补充新品牌
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("module_type_list", moduleTypes);
                Router.build("mv2025://brand_add_apply").with(bundle).navigate(App.getInstance());
                break;
            case R.id.commit:
                List<ModuleBrandBean> unauthorizedBrandList = new ArrayList<>();
                // modules is only assigned when the BRAND_LIST response arrives; the commit button
                // starts enabled per layout until updateCommitState runs, so a tap before the list
                // loads is ignored here.
                if (modules == null) {
                    break;
                }
                // Counts the picks per module; a module with at least one pick is copied with its
                // name, type and whole brand list, unpicked brands included. Example: module A
                // with 2 of 3 brands picked and module B with none give a one-entry list for A
                // holding all 3 brands.
                for (int i = 0; i < modules.size(); i++) {
                    int textCount = 0;
                    for (int j = 0; j < modules.get(i).getBrand_list().size(); j++) {
                        if (modules.get(i).getBrand_list().get(j).isSelect()) {
                            textCount++;
                        }
                    }
                    if (textCount > 0) {
                        ModuleBrandBean moduleBrandBean = new ModuleBrandBean();
                        moduleBrandBean.setModule_name(modules.get(i).getModule_name());
                        moduleBrandBean.setModule_type(modules.get(i).getModule_type());
                        moduleBrandBean.setBrand_list(modules.get(i).getBrand_list());
                        unauthorizedBrandList.add(moduleBrandBean);
                    }
                }
                // After the list has loaded, the button is enabled only when something is picked,
                // so this list is then non-empty; it is sent under the "json" key.
                String json = JsonUtils.toJson(unauthorizedBrandList);
                Bundle authorizeBundle = new Bundle();
                authorizeBundle.putString("json", json);
                Router.build("mv2025://brand_authorize").with(authorizeBundle).navigate(App.getInstance());
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * Calls the base handler first, then acts only on "BRAND_LIST"; any other url is ignored. Each
     * reply builds a new adapter that replaces the previous one.
     */
    public void handleBrandList(String url, BaseResponse<Object> lzyResponse) {
        super.onDataSuccess(url, lzyResponse);
        switch (url) {
            case "BRAND_LIST":
                UnauthorizedModuleBrandListResponse response = (UnauthorizedModuleBrandListResponse) lzyResponse.getData();
                modules = response.getModule_list();
                adapter = new UnauthorizedModuleAdapter(this, modules);
                recycle_view.setAdapter(adapter);
                adapter.setOnItemClickListener(new UnauthorizedModuleAdapter.OnBrandClickListener() {
                    @Override
                    public void onBrandClick(int parentPosition, int childPosition) {
                        // Flips the tapped brand's flag in modules, then notifyDataSetChanged
                        // redraws every row and updateCommitState recounts.
                        if (modules.get(parentPosition).getBrand_list().get(childPosition).isSelect()) {
                            modules.get(parentPosition).getBrand_list().get(childPosition).setSelect(false);
                        } else {
                            modules.get(parentPosition).getBrand_list().get(childPosition).setSelect(true);
                            // Only when selecting: a name longer than 10 characters is shown in
                            // full in a toast.
                            if (modules.get(parentPosition).getBrand_list().get(childPosition).getBrand_name().length() > 10) {
                                TipsToast.makeText(ProductAddStep2UnauthorizedActivity.this, modules.get(parentPosition).getBrand_list().get(childPosition).getBrand_name(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        adapter.notifyDataSetChanged();
                        updateCommitState();
                    }
                });
                // Runs once after loading so the button matches the flags as received, disabled if
                // nothing arrives selected.
                updateCommitState();
                break;
        }
    }

    /**
     * Counts picks across all modules; any count above zero enables and colours the commit button,
     * zero disables and greys it. Both callers run after modules is assigned.
     */
    private void updateCommitState() {
        int textCount = 0;
        for (int i = 0; i < modules.size(); i++) {
            for (int j = 0; j < modules.get(i).getBrand_list().size(); j++) {
                if (modules.get(i).getBrand_list().get(j).isSelect()) {
                    textCount++;
                }
            }
        }

        if (textCount > 0) {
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
     * Every successful reply is cast to BaseResponse<Object> and passed to handleBrandList.
     */
    @Override
    public void onDataSuccess(String url, Object object) {
        handleBrandList(url, (BaseResponse<Object>) object);
    }

}
