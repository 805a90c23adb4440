/*
 * Searches the user's products by model text as it is typed and lists grouped results with
 * per-product actions. Each non-blank edit stores the text in keyword and sends a quiet search
 * whose reply is filtered against keyword, and a surviving reply replaces the list. Adapter
 * callbacks either confirm and send unshelf or onshelf requests, after which the search reruns
 * with the current keyword, or fetch review parameters shown in a dialog, or open a correction
 * screen. Back first closes an open parameter dialog.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.adapter.ProductSearchAdapter;
import com.mv2025.www.api.ProductApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ProductParamListResponse;
import com.mv2025.www.model.ProductSearchBean;
import com.mv2025.www.model.ProductSearchResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.ui.dialog.ProductParamDialog;
import com.mv2025.www.view.EditTextWithDel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class ProductSearchActivity extends BaseActivity {
    @BindView(R.id.rc_search_result)
    RecyclerView rc_search_result;
    @BindView(R.id.search_cancel)
    TextView search_cance;
    @BindView(R.id.et_search)
    EditTextWithDel mEtSearchName;

    /**
     * The adapter is given this same list instance, so results are changed in place with clear and
     * addAll; a new list here would not reach the adapter.
     */
    private List<ProductSearchBean> searchResults = new ArrayList<>();
    private ProductSearchAdapter searchAdapter;
    /**
     * Holds the most recently shown parameter dialog so onBackPressed can dismiss it.
     */
    private ProductParamDialog paramDialog;
    /**
     * Last query sent. It is reused to refresh the list after an onshelf or unshelf action, and a
     * reply to any other query is dropped.
     */
    private volatile String keyword = "";

    /**
     * The parameter shadows the field: the filter compares this request's query with the field's
     * value when the reply arrives. For example, typing ab then abc sends two searches; if the ab
     * reply comes after keyword became abc, it is filtered out.
     */
    private void searchProduct(final String keyword) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("model", keyword);
        ((CartPresenter) mPresenter).requestDataQuietly(ProductApi.searchProduct(map).filter(new Func1<BaseResponse<ProductSearchResponse>, Boolean>() {
            @Override
            public Boolean call(BaseResponse<ProductSearchResponse> reply) {
                // The field is volatile, so if the filter runs on another thread it still sees the
                // latest value written by the text watcher.
                return keyword.equals(ProductSearchActivity.this.keyword);
            }
        }), "SEARCH_PRODUCT","");
    }

    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rc_search_result.setLayoutManager(layoutManager);
        searchAdapter=new ProductSearchAdapter(this,searchResults);
        rc_search_result.setAdapter(searchAdapter);

        // groupPos selects a search group and childPos a product within it; both index
        // searchResults as it is when the tap happens.
        searchAdapter.setUnshelfListener(new ProductSearchAdapter.UnshelfListener() {
            @Override
            public void onUnshelf(final int groupPos, final int childPos) {
                // The row's values are read when the dialog opens, so results replaced before the
                // user confirms do not change which product is sent.
                final String moduleType = searchResults.get(groupPos).getProduct_list().get(childPos).getModule_type();
                final String productId = searchResults.get(groupPos).getProduct_list().get(childPos).getProduct_id();
                final String brandName = searchResults.get(groupPos).getProduct_list().get(childPos).getBrand_name();
                ConfirmDialog confirmDialog = new ConfirmDialog(ProductSearchActivity.this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton dialogButton) {
                        switch (dialogButton) {
                            // Only the confirm button sends the request; any other button closes
                            // without action.
                            case RIGHT:
                                Map<String,Object> map=new HashMap<>();
                                map.put("token",App.getInstance().getUserToken());
                                map.put("module_type", moduleType);
                                map.put("product_id", productId);
                                map.put("brand_name", brandName);
                                // The UNSHELF reply triggers a fresh search, which redraws the row
                                // with its new status.
                                mPresenter.requestData(ProductApi.unshelf(map),"UNSHELF");
                                break;
                            default:
                                break;
                        }
                    }
                });
                confirmDialog.setDialogTitle("产品下架");
                confirmDialog.setConfirmTitle("确定下架此产品吗？");
                confirmDialog.setCancelText("取消");
                confirmDialog.setSureText("确定 ");
                confirmDialog.show();
            }
        });

        // Works like the unshelf listener, but sends an onshelf request whose ONSHELF reply also
        // reruns the search.
        searchAdapter.setOnshelfListener(new ProductSearchAdapter.OnshelfListener() {
            @Override
            public void onOnshelf(final int groupPos, final int childPos) {
                final String moduleType = searchResults.get(groupPos).getProduct_list().get(childPos).getModule_type();
                final String productId = searchResults.get(groupPos).getProduct_list().get(childPos).getProduct_id();
                final String brandName = searchResults.get(groupPos).getProduct_list().get(childPos).getBrand_name();
                ConfirmDialog confirmDialog = new ConfirmDialog(ProductSearchActivity.this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton dialogButton) {
                        switch (dialogButton) {
                            case RIGHT:
                                Map<String,Object> map=new HashMap<>();
                                map.put("token",App.getInstance().getUserToken());
                                map.put("module_type", moduleType);
                                map.put("product_id", productId);
                                map.put("brand_name", brandName);
                                mPresenter.requestData(ProductApi.onshelf(map),"ONSHELF");
                                break;
                            default:
                                break;
                        }
                    }
                });
                confirmDialog.setDialogTitle("产品上架");
                confirmDialog.setConfirmTitle("确定上架此产品吗？");
                confirmDialog.setCancelText("取消");
                confirmDialog.setSureText("确定 ");
                confirmDialog.show();
            }
        });

        // Sends at once without confirming, reading the row's values at call time; the PARAM_LIST
        // reply opens the parameter dialog.
        searchAdapter.setAuthorizingListener(new ProductSearchAdapter.AuthorizingListener() {
            @Override
            public void onAuthorizing(int groupPos, int childPos) {
                Map<String,Object> map=new HashMap<>();
                map.put("token",App.getInstance().getUserToken());
                map.put("module_type",searchResults.get(groupPos).getProduct_list().get(childPos).getModule_type());
                map.put("brand_name",searchResults.get(groupPos).getProduct_list().get(childPos).getBrand_name());
                map.put("product_id",searchResults.get(groupPos).getProduct_list().get(childPos).getProduct_id());
                mPresenter.requestData(ProductApi.auditingProductMessage(map),"PARAM_LIST");
            }
        });

        // The product id here comes from getId, while the shelf actions use getProduct_id. The
        // position passed on is only the child index within its group.
        searchAdapter.setItemClickListener(new ProductSearchAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int groupPos, int childPos) {
                Bundle bundle = new Bundle();
                bundle.putInt("position",childPos);
                bundle.putString("product_type",searchResults.get(groupPos).getProduct_list().get(childPos).getModule_type());
                bundle.putString("product_id",searchResults.get(groupPos).getProduct_list().get(childPos).getId());
                bundle.putString("product_model",searchResults.get(groupPos).getProduct_list().get(childPos).getProduct_model());
                Router.build("mv2025://product_correction")
                        .with(bundle)
                        .navigate(App.getInstance());

            }
        });

    }

    /**
     * Only afterTextChanged acts, so each completed edit, including every typed character, can
     * send a search.
     */
    private void addSearchListener(){
        mEtSearchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text sends nothing and leaves keyword and the list as
                // they were. Non-blank text is stored untrimmed, so "  ab " is sent with its
                // spaces.
                if(!mEtSearchName.getText().toString().trim().equals("")){
                    keyword = mEtSearchName.getText().toString();
                    searchProduct(keyword);
                }
            }
        });
    }

    @OnClick({
            R.id.search_cancel,
            R.id.iv_del
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_cancel:
                // The keyboard is hidden before finishing, so it is not left open over the
                // previous screen.
                hideKeyboard();
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_search);
        ButterKnife.bind(this);
        initRecyclerView();
        addSearchListener();
    }

    protected CartPresenter newPresenter() {
        // Stored in mPresenter, which searchProduct casts back to CartPresenter to call
        // requestDataQuietly.
        mPresenter = new CartPresenter(this);
        return ((CartPresenter) mPresenter);
    }

    /**
     * Runs the base success handling, then dispatches on the request key; keys not listed are
     * ignored.
     */
    public void handleResult(String key, BaseResponse<Object> response) {
        super.onDataSuccess(key, response);
        switch (key) {
            //产品搜索返回
            case "SEARCH_PRODUCT":
                ProductSearchResponse searchBean = (ProductSearchResponse) response.getData();
                // The list is replaced, not appended. A reply to an earlier query that arrives
                // after a newer one was sent never gets here, so the list matches the newest query.
                searchResults.clear();
                searchResults.addAll(searchBean.getSearch_list());
                searchAdapter.notifyDataSetChanged();
                break;
            //产品下架返回
            case "UNSHELF":
            //产品上架返回
            case "ONSHELF":
                // Re-searches with the last non-blank query so the shown status matches the server
                // after the shelf change.
                searchProduct(keyword);
                break;
            //产品参数信息返回
            case "PARAM_LIST":
                ProductParamListResponse listBean = (ProductParamListResponse) response.getData();
                // A new dialog is built for each reply and replaces the reference, so back only
                // dismisses the latest one.
                paramDialog = new ProductParamDialog(this,
                        listBean.getModule_name(),
                        listBean.getBrand_name(),
                        listBean.getParam_supplement(),listBean.getParameter_list(),listBean.getImage_list(),listBean.getDescribe());
                paramDialog.show();
                break;
            }
        }

    @Override
    public void onDataSuccess(String methodName, Object data) {
        // Unchecked cast: the data is treated as a BaseResponse and passed to handleResult.
        this.handleResult(methodName, (BaseResponse<Object>)data);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, which also assigns mPresenter.
        return newPresenter();
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open parameter dialog; only a back press with no dialog
        // open leaves the screen.
        if (paramDialog != null && paramDialog.isShowing()) {
            paramDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
