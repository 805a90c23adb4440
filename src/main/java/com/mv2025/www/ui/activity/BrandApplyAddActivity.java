/*
 * Lets the user fill in brand names for a list of module types, then either submit them or go on
 * to brand authorization. onCreate reads the module types from the intent and requests the module
 * list. The presenter's replies arrive in onDataSuccess, which passes them to handleResult by tag.
 * The MODULE_LIST reply fills the adapter, whose position callback re-checks the commit button.
 * The commit click opens a dialog that either uploads the list under the ADD_BRAND tag or passes
 * it as JSON to the authorize route. modules stays null until the MODULE_LIST reply is handled.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.adapter.ModuleBrandAdapter2;
import com.mv2025.www.api.BrandApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ModuleBrandBean;
import com.mv2025.www.model.ModuleBrandResponse;
import com.mv2025.www.param.ApiClient;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandApplyAddActivity extends BaseActivity {

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;

    @BindView(R.id.commit)
    TextView commit;

    private ModuleBrandAdapter2 adapter;
    /**
     * Module entries from the server. The adapter is given this same list, and the same list is
     * later turned into JSON for upload or authorization.
     */
    private List<ModuleBrandBean> modules;
    /**
     * Module type names from the intent's module_type_list extra; null when that extra is absent.
     */
    private ArrayList<String> moduleTypes;

    /**
     * Holds the live instance from onCreate until onDestroy clears it.
     */
    public static BrandApplyAddActivity currentInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_apply_add);
        ButterKnife.bind(this);
        currentInstance = this;

        moduleTypes = getIntent().getStringArrayListExtra("module_type_list");

        initViews();
        requestModuleList();
    }

    private void initViews() {
        BackButtonListener();

        setTitle(getResources().getString(R.string.apply_add_brand));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycle_view.setLayoutManager(layoutManager);
    }

    private void requestModuleList() {
        Map<String, Object> params = new HashMap<>();
        // Sends the type list under module_type; the reply comes back through onDataSuccess tagged
        // MODULE_LIST.
        params.put("module_type", moduleTypes);

        ((CartPresenter) mPresenter).requestData(BrandApi.loadModuleColors(params), "MODULE_LIST");
    }

    /**
     * Enables commit only when every module has a first brand with a non-blank name. With 3
     * modules of which 2 are filled, filled is 2, which is not 3, so the button is greyed and
     * disabled. An empty module list gives 0 == 0 and enables it.
     */
    private void updateCommitButton() {
        int filled = 0;
        for (int i = 0; i < modules.size(); i++) {
            // Only the first brand of each module is checked; a null or empty brand list counts as
            // unfilled.
            if (modules.get(i).getBrand_list() != null && !modules.get(i).getBrand_list().isEmpty() &&
                    !modules.get(i).getBrand_list().get(0).getBrand_name().trim().equals("")) {
                filled++;
            }
        }

        if (filled == modules.size()) {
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
     * Assigns mPresenter as well as returning it, so the CartPresenter casts elsewhere hold once
     * createPresenter has run.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    public void handleResult(String tag, BaseResponse<Object> resp) {
        // The base class handles the reply first, then this method acts by tag; other tags are
        // ignored.
        super.onDataSuccess(tag, resp);

        switch (tag) {
            case "MODULE_LIST":
                modules = ((ModuleBrandResponse) resp.getData()).getModule_list();
                adapter = new ModuleBrandAdapter2(this, modules);
                recycle_view.setAdapter(adapter);
                // Each position change in the adapter re-runs the fill check, so the button
                // follows the user's edits.
                adapter.setListener(new ModuleBrandAdapter2.OnPositionChangedListener() {
                    @Override
                    public void onPositionChanged(int position) {
                        updateCommitButton();
                    }
                });
                // Sets the starting button state for the newly loaded list.
                updateCommitButton();
                break;
            case "ADD_BRAND":
                // After a successful add, this screen closes and the brand manager shows page 3.
                // If a manager instance is live it switches in place; otherwise the router opens
                // it with position 3.
                finish();
                BrandManageActivity activity = BrandManageActivity.getInstance();
                if (activity != null) {
                    activity.selectPage(3);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 3);
                    Router.build("mv2025://brand_manage")
                            .with(bundle)
                            .navigate(App.getInstance());
                }
                break;
        }
    }

    @OnClick(R.id.commit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton button) {
                        switch (button) {
                            case LEFT:
                                // This button uploads the token and the whole module list as JSON
                                // text; a successful upload returns as ADD_BRAND.
                                Map<String, RequestBody> params = new HashMap<>();
                                params.put("token", ApiClient.buildTextBody(App.getInstance().getUserToken()));
                                params.put("module_list", ApiClient.buildTextBody(JsonUtils.toJson(modules)));
                                ((CartPresenter) mPresenter).requestData(BrandApi.uploadBrandRecord(params), "ADD_BRAND");
                                break;
                            case RIGHT:
                                // This button skips the upload and hands the same JSON to the
                                // authorize route under the json key; this screen stays open.
                                String json = JsonUtils.toJson(modules);
                                Bundle bundle = new Bundle();
                                bundle.putString("json", json);
                                com.mv2025.www.routerlib.Router.build("mv2025://brand_authorize")
                                        .with(bundle)
                                        .navigate(App.getInstance());
                                break;
                            default:
                                break;
                        }
                    }
                });
                confirmDialog.setDialogTitle("品牌认证");
                confirmDialog.setConfirmTitle("您是否想去认证您刚才补充的新品牌？");
                confirmDialog.setCancelText("不认证");
                confirmDialog.setSureText("去认证");
                confirmDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the static reference so the destroyed activity can no longer be reached through
        // it.
        if (currentInstance != null) {
            currentInstance = null;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void onDataSuccess(String tag, Object object) {
        handleResult(tag, (BaseResponse<Object>) object);
    }
}
