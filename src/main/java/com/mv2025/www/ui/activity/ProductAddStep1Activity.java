/*
 * Lets the user pick modules for a new product from two grids filled by one server request, then
 * routes on to one of two second-step screens. onCreate sends the request through the
 * CartPresenter tagged "MODULE_LIST". onDataSuccess turns the reply's agent and unagent lists into
 * adapters, wires their select listeners and sets the starting selectedType. Each tap then updates
 * the items' select flags and the commit button, and onClick reads the flags back to build the
 * route's extras. The tap handlers refuse to mix picks from the two lists: the first list allows
 * one item and the second any number.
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
import com.mv2025.www.adapter.ModuleFilterAdapter;
import com.mv2025.www.api.ProductApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ModuleAllResponse;
import com.mv2025.www.model.ModuleBean;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.CustomGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductAddStep1Activity extends BaseActivity {

    @BindView(R.id.ll_authorized_module)
    LinearLayout ll_authorized_module;
    @BindView(R.id.gv_authorized_module)
    CustomGridView gv_authorized_module;
    @BindView(R.id.ll_unauthorized_module)
    LinearLayout ll_unauthorized_module;
    @BindView(R.id.gv_unauthorized_module)
    CustomGridView gv_unauthorized_module;
    @BindView(R.id.commit)
    TextView commit;

    /**
     * Both lists come from the module list reply and stay null until it arrives, so
     * updateCommitButton, the tap handlers and onClick may only run after onDataSuccess. The
     * handlers change the isSelect flags on these items and then call notifyDataSetChanged so the
     * grids redraw.
     */
    private List<ModuleBean> authorizedModules;
    private List<ModuleBean> unauthorizedModules;
    private ModuleFilterAdapter authorizedAdapter;
    private ModuleFilterAdapter unauthorizedAdapter;
    /**
     * Holds the list the last selection was made in; it stays null until the first pick or a
     * selection flagged in the module list response, and a pick in either list overwrites it.
     */
    private String selectedType; // "AUTHORIZED" or "UNAUTHORIZED"

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no instance
     * of this screen is alive. With several instances only the last one created is held, and
     * destroying any of them clears it.
     */
    private static ProductAddStep1Activity instance;

    public static ProductAddStep1Activity getInstance() {
        return instance;
    }

    /**
     * The presenter comes from initPresenter, which also stores it in mPresenter; loadModules
     * later casts mPresenter back to CartPresenter, so the two must stay in step.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_add_step1);
        ButterKnife.bind(this);
        // instance is set only after binding, so a caller of getInstance never receives the
        // activity before its views are bound.
        instance = this;

        initTitle();
        // Both module lists are set only when the reply reaches onDataSuccess with the MODULE_LIST
        // tag.
        loadModules();
    }

    private void initTitle() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.add_product));
        // The right-hand title text asks to apply for a new module category; tapping it opens
        // module_add_apply in onClick.
        setTitleRight("申请补充新品类");
    }

    private void loadModules() {
        Map<String, Object> params = new HashMap<>();
        // The user's token is the only parameter; the reply is matched in onDataSuccess by the
        // MODULE_LIST tag given here.
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(ProductApi.agentModuleList(params), "MODULE_LIST");
    }

    /**
     * Counts selected items across both lists and enables commit only when the count is above
     * zero. For example, one item flagged in the second list gives 1, so commit turns
     * theme-coloured and clickable; clearing it gives 0, which greys it out and stops clicks. All
     * four properties are set together so the look and the clickability agree.
     */
    private void updateCommitButton() {
        int count = 0;
        for (int i = 0; i < authorizedModules.size(); i++) {
            if (authorizedModules.get(i).isSelect()) {
                count++;
            }
        }
        for (int i = 0; i < unauthorizedModules.size(); i++) {
            if (unauthorizedModules.get(i).isSelect()) {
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
        // The cast runs before super, so a reply that is not a BaseResponse throws here before the
        // base class sees it. Tags other than MODULE_LIST then do nothing in the switch.
        BaseResponse result = (BaseResponse) data;
        super.onDataSuccess(tag, data);
        switch (tag) {
            case "MODULE_LIST":
                ModuleAllResponse modRes = (ModuleAllResponse) result.getData();
                authorizedModules = modRes.getAgent_module_list();
                unauthorizedModules = modRes.getUnagent_module_list();

                // Adapters are built for both lists even when a list is empty, because the
                // listeners below are set on both regardless. An empty list only hides its section
                // and leaves its grid without an adapter.
                authorizedAdapter = new ModuleFilterAdapter(ProductAddStep1Activity.this, authorizedModules);
                unauthorizedAdapter = new ModuleFilterAdapter(ProductAddStep1Activity.this, unauthorizedModules);

                if (authorizedModules.isEmpty()) {
                    ll_authorized_module.setVisibility(View.GONE);
                } else {
                    ll_authorized_module.setVisibility(View.VISIBLE);
                    gv_authorized_module.setAdapter(authorizedAdapter);
                }
                if (unauthorizedModules.isEmpty()) {
                    ll_unauthorized_module.setVisibility(View.GONE);
                } else {
                    ll_unauthorized_module.setVisibility(View.VISIBLE);
                    gv_unauthorized_module.setAdapter(unauthorizedAdapter);
                }

                // First-list taps are single choice. Any selected item in the second list blocks
                // the tap with a toast and leaves all flags as they were. Otherwise, tapping the
                // selected item clears it, and tapping another clears the whole list before
                // selecting it. With A selected, tapping B leaves only B selected, so the count
                // stays 1.
                authorizedAdapter.setSelectListener(new ModuleFilterAdapter.ModuleSelectListener() {
                    @Override
                    public void onSelect(int position) {
                        for (int j = 0; j < unauthorizedModules.size(); j++) {
                            if (unauthorizedModules.get(j).isSelect()) {
                                TipsToast.makeText(ProductAddStep1Activity.this,
                                        "已做过品牌认证的和未做过品牌认证的不能同时选择", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // A deselect leaves selectedType as it was. Commit still turns off,
                        // because the guard above found no picks in the second list and this list
                        // now has none.
                        if (authorizedModules.get(position).isSelect()) {
                            authorizedModules.get(position).setSelect(false);
                        } else {
                            for (int i = 0; i < authorizedModules.size(); i++) {
                                authorizedModules.get(i).setSelect(false);
                            }
                            authorizedModules.get(position).setSelect(true);
                            selectedType = "AUTHORIZED";
                        }
                        authorizedAdapter.notifyDataSetChanged();
                        updateCommitButton();
                    }
                });

                // Second-list taps toggle one item without clearing the others, so several can be
                // selected; a selected item in the first list blocks the tap with a toast.
                // Selecting three items gives a count of 3, and later three module types in the
                // commit extras.
                unauthorizedAdapter.setSelectListener(new ModuleFilterAdapter.ModuleSelectListener() {
                    @Override
                    public void onSelect(int position) {
                        for (int j = 0; j < authorizedModules.size(); j++) {
                            if (authorizedModules.get(j).isSelect()) {
                                TipsToast.makeText(ProductAddStep1Activity.this,
                                        "您只能选择已认证或未认证的品类", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        if (unauthorizedModules.get(position).isSelect()) {
                            unauthorizedModules.get(position).setSelect(false);
                        } else {
                            unauthorizedModules.get(position).setSelect(true);
                            selectedType = "UNAUTHORIZED";
                        }
                        unauthorizedAdapter.notifyDataSetChanged();
                        updateCommitButton();
                    }
                });

                // Restores selectedType from flags already set in the reply. The first-list loop
                // runs second, so if both lists arrive with flagged items the value ends as
                // AUTHORIZED.
                for (int i = 0; i < unauthorizedModules.size(); i++) {
                    if (unauthorizedModules.get(i).isSelect()) {
                        selectedType = "UNAUTHORIZED";
                    }
                }
                for (int i = 0; i < authorizedModules.size(); i++) {
                    if (authorizedModules.get(i).isSelect()) {
                        selectedType = "AUTHORIZED";
                    }
                }
                // Called once here so that commit starts enabled when the reply already carries
                // flagged items, and disabled otherwise.
                updateCommitButton();
                break;
        }
    }

    @OnClick({R.id.commit, R.id.rl_title_right})
    public void onClick(View view) {
        Bundle b;
        switch (view.getId()) {
            case R.id.commit:
                b = new Bundle();
                // A switch on a null String throws, so this case relies on commit only being
                // enabled once selectedType has been set.
                switch (selectedType) {
                    case "AUTHORIZED":
                        String module_name = "";
                        String module_type = "";
                        // Taps leave at most one item selected in this list. If several are
                        // flagged, the last one wins; with none, both extras stay empty strings.
                        for (int i = 0; i < authorizedModules.size(); i++) {
                            if (authorizedModules.get(i).isSelect()) {
                                module_name = authorizedModules.get(i).getModule_name();
                                module_type = authorizedModules.get(i).getModule_type();
                            }
                        }
                        b.putString("module_name", module_name);
                        b.putString("module_type", module_type);
                        // These keys match the extras ProductAddStep2AuthorizedActivity reads in
                        // onCreate.
                        Router.build("mv2025://product_add_step2_authorized").with(b).navigate(App.getInstance());
                        break;
                    case "UNAUTHORIZED":
                        // Collects every selected item's module type in list order. It is passed
                        // under the same module_type key, but as a string list rather than the
                        // single string used in the other branch.
                        ArrayList<String> types = new ArrayList<>();
                        for (int i = 0; i < unauthorizedModules.size(); i++) {
                            if (unauthorizedModules.get(i).isSelect()) {
                                types.add(unauthorizedModules.get(i).getModule_type());
                            }
                        }
                        b.putStringArrayList("module_type", types);
                        Router.build("mv2025://product_add_step2_unauthorized").with(b).navigate(App.getInstance());
                        break;
                }
                break;
            case R.id.rl_title_right:
                // This route carries no extras.
                Router.build("mv2025://module_add_apply").navigate(App.getInstance());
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
