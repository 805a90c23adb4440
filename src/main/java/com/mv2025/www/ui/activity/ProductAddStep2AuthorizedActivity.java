/*
 * Shows the brands for one module and lets the user pick among them. It reads module_name and
 * module_type from the intent, asks the server for that module type's brands, and shows the
 * reply's agent and unagent brand lists in two grids headed by the module name. The tap handlers
 * allow one brand from the first list or any number from the second, refusing a tap that would mix
 * the two, and keep the commit button in step with the selection count. onClick then routes either
 * to product_add_step3 with the module type and one brand name, or to brand_authorize with the
 * picked brands serialised as JSON.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.adapter.BrandFilterAdapter;
import com.mv2025.www.api.ProductApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.AuthorizedModuleBrandListResponse;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BrandBean;
import com.mv2025.www.model.ModuleBrandBean;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.CustomGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductAddStep2AuthorizedActivity extends BaseActivity {

    @BindView(R.id.ll_authorized_brand)
    LinearLayout ll_authorized_brand;
    @BindView(R.id.module_name1)
    TextView module_name1;
    @BindView(R.id.gv_authorized_brand)
    CustomGridView gv_authorized_brand;
    @BindView(R.id.ll_unauthorized_brand)
    LinearLayout ll_unauthorized_brand;
    @BindView(R.id.module_name2)
    TextView module_name2;
    @BindView(R.id.gv_unauthorized_brand)
    CustomGridView gv_unauthorized_brand;
    @BindView(R.id.commit)
    TextView commit;

    /**
     * Taken from the intent in onCreate. moduleType is sent with the brand request and carried
     * into every route; moduleName labels both grids and goes into the JSON payload.
     */
    private String moduleName;
    private String moduleType;
    /**
     * Null until the BRAND_LIST reply arrives, so updateCommitButton, the tap handlers and onClick
     * depend on it having been received.
     */
    private List<BrandBean> authorizedBrands;
    private List<BrandBean> unauthorizedBrands;
    private BrandFilterAdapter authorizedAdapter;
    private BrandFilterAdapter unauthorizedAdapter;
    /**
     * Set to AUTHORIZED or UNAUTHORIZED only by a select tap, and a deselect keeps the old value.
     * Nothing here reads the reply's existing flags into it, so it stays null until the first
     * pick.
     */
    private String selectedType;

    /**
     * Set in onCreate and cleared in onDestroy; getInstance returns null while no instance is
     * alive.
     */
    private static ProductAddStep2AuthorizedActivity instance;

    public static ProductAddStep2AuthorizedActivity getInstance() {
        return instance;
    }

    /**
     * initPresenter also stores the presenter in mPresenter, which loadBrands casts back to
     * CartPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_add_step2_authorized);
        ButterKnife.bind(this);
        instance = this;

        // Either value is null if the intent lacks that extra, and both are used as they are
        // below.
        moduleName = getIntent().getStringExtra("module_name");
        moduleType = getIntent().getStringExtra("module_type");

        initTitle();
        loadBrands();
    }

    private void initTitle() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.add_product));
        setTitleRight("申请补充新品牌");
    }

    private void loadBrands() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        // The module type narrows the brand request; the reply is matched by the BRAND_LIST tag.
        params.put("module_type", moduleType);
        ((CartPresenter) mPresenter).requestData(ProductApi.selectAgentBrand(params), "BRAND_LIST");
    }

    /**
     * Commit is enabled only while at least one brand in either list is selected. For example, two
     * picks in the second list give 2 and enable it, while none greys it out and blocks clicks.
     */
    private void updateCommitButton() {
        int count = 0;
        for (int i = 0; i < authorizedBrands.size(); i++) {
            if (authorizedBrands.get(i).isSelect()) {
                count++;
            }
        }
        for (int i = 0; i < unauthorizedBrands.size(); i++) {
            if (unauthorizedBrands.get(i).isSelect()) {
                count++;
            }
        }
        if (count > 0) {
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

    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    public void onDataSuccess(String tag, Object data) {
        // The cast runs before super, so a reply that is not a BaseResponse throws before the base
        // class sees it.
        BaseResponse result = (BaseResponse) data;
        super.onDataSuccess(tag, data);
        switch (tag) {
            case "BRAND_LIST":
                AuthorizedModuleBrandListResponse brandRes = (AuthorizedModuleBrandListResponse) result.getData();
                authorizedBrands = brandRes.getAgent_brand_list();
                unauthorizedBrands = brandRes.getUnagent_brand_list();

                // Both adapters are built even for empty lists, since listeners are set on both;
                // an empty list only hides its section.
                authorizedAdapter = new BrandFilterAdapter(ProductAddStep2AuthorizedActivity.this, authorizedBrands);
                unauthorizedAdapter = new BrandFilterAdapter(ProductAddStep2AuthorizedActivity.this, unauthorizedBrands);

                if (authorizedBrands.isEmpty()) {
                    ll_authorized_brand.setVisibility(View.GONE);
                } else {
                    ll_authorized_brand.setVisibility(View.VISIBLE);
                    gv_authorized_brand.setAdapter(authorizedAdapter);
                }
                if (unauthorizedBrands.isEmpty()) {
                    ll_unauthorized_brand.setVisibility(View.GONE);
                } else {
                    ll_unauthorized_brand.setVisibility(View.VISIBLE);
                    gv_unauthorized_brand.setAdapter(unauthorizedAdapter);
                }

                // Both headings show the same module name, one above each grid.
                module_name1.setText(moduleName);
                module_name2.setText(moduleName);

                // First-list taps are single choice. A selected brand in the second list blocks
                // the tap with a toast; otherwise, tapping the selected brand clears it, and
                // tapping another clears the list and selects only that one.
                authorizedAdapter.setSelectListener(new BrandFilterAdapter.BrandSelectListener() {
                    @Override
                    public void onSelect(int position) {
                        for (int j = 0; j < unauthorizedBrands.size(); j++) {
                            if (unauthorizedBrands.get(j).isSelect()) {
                                TipsToast.makeText(ProductAddStep2AuthorizedActivity.this,
                                        "已认证的品牌和未认证的品牌不能同时选择", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        if (authorizedBrands.get(position).isSelect()) {
                            authorizedBrands.get(position).setSelect(false);
                        } else {
                            for (int i = 0; i < authorizedBrands.size(); i++) {
                                authorizedBrands.get(i).setSelect(false);
                            }
                            authorizedBrands.get(position).setSelect(true);
                            // Names longer than ten characters are also shown in full in a toast;
                            // a twelve-character name triggers it, a ten-character one does not.
                            if (authorizedBrands.get(position).getBrand_name().length() > 10) {
                                TipsToast.makeText(ProductAddStep2AuthorizedActivity.this,
                                        authorizedBrands.get(position).getBrand_name(), Toast.LENGTH_SHORT).show();
                            }
                            selectedType = "AUTHORIZED";
                        }
                        authorizedAdapter.notifyDataSetChanged();
                        updateCommitButton();
                    }
                });

                // Second-list taps toggle one brand without touching the others, so several can be
                // selected; any selected brand in the first list blocks the tap with a toast.
                unauthorizedAdapter.setSelectListener(new BrandFilterAdapter.BrandSelectListener() {
                    @Override
                    public void onSelect(int position) {
                        for (int j = 0; j < authorizedBrands.size(); j++) {
                            if (authorizedBrands.get(j).isSelect()) {
                                TipsToast.makeText(ProductAddStep2AuthorizedActivity.this,
                                        "您只能选择已认证或未认证的品牌", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        if (unauthorizedBrands.get(position).isSelect()) {
                            unauthorizedBrands.get(position).setSelect(false);
                        } else {
                            unauthorizedBrands.get(position).setSelect(true);
                            selectedType = "UNAUTHORIZED";
                            if (unauthorizedBrands.get(position).getBrand_name().length() > 10) {
                                TipsToast.makeText(ProductAddStep2AuthorizedActivity.this,
                                        unauthorizedBrands.get(position).getBrand_name(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        unauthorizedAdapter.notifyDataSetChanged();
                        updateCommitButton();
                    }
                });

                // Sets the starting commit state from whatever flags the reply already carries.
                updateCommitButton();
                break;
        }
    }

    @OnClick({R.id.commit, R.id.rl_title_right})
    public void onClick(View view) {
        Bundle b;
        switch (view.getId()) {
            case R.id.commit:
                // selectedType must be non-null here or the switch throws; only a select tap sets
                // it.
                switch (selectedType) {
                    case "AUTHORIZED":
                        // The loop keeps the last flagged name, which is the only one when picks
                        // came from taps, and leaves an empty string if none is flagged.
                        String brand_name = "";
                        for (int i = 0; i < authorizedBrands.size(); i++) {
                            if (authorizedBrands.get(i).isSelect()) {
                                brand_name = authorizedBrands.get(i).getBrand_name();
                            }
                        }
                        b = new Bundle();
                        b.putString("module_type", moduleType);
                        b.putString("brand_name", brand_name);
                        Router.build("mv2025://product_add_step3").with(b).navigate(App.getInstance());
                        break;
                    case "UNAUTHORIZED":
                        // All selected brands go into one ModuleBrandBean with this screen's
                        // module name and type, and that bean is wrapped in a one-element list.
                        // For example, two picked brands give a list of one entry whose brand list
                        // holds two.
                        List<ModuleBrandBean> moduleBrandBeans = new ArrayList<>();
                        List<BrandBean> brands = new ArrayList<>();
                        for (int i = 0; i < unauthorizedBrands.size(); i++) {
                            if (unauthorizedBrands.get(i).isSelect()) {
                                brands.add(unauthorizedBrands.get(i));
                            }
                        }
                        ModuleBrandBean mb = new ModuleBrandBean();
                        mb.setModule_name(moduleName);
                        mb.setModule_type(moduleType);
                        mb.setBrand_list(brands);
                        moduleBrandBeans.add(mb);
                        // The whole selection travels as a single JSON string under the json key
                        // rather than as separate extras.
                        String json = JsonUtils.toJson(moduleBrandBeans);
                        b = new Bundle();
                        b.putString("json", json);
                        Router.build("mv2025://brand_authorize").with(b).navigate(App.getInstance());
                        break;
                }
                break;
            case R.id.rl_title_right:
                // The brand application route takes a list of module types, so the single type
                // from the intent is wrapped in a one-element list.
                ArrayList<String> types = new ArrayList<>();
                types.add(moduleType);
                b = new Bundle();
                b.putStringArrayList("module_type_list", types);
                Router.build("mv2025://brand_add_apply").with(b).navigate(App.getInstance());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so getInstance stops handing out a destroyed activity.
        instance = null;
    }
}
