/*
 * Lists the merchants recommended for the product shown in the hosting ProductDetailActivity.
 * initView reads the product id and type from that activity and requests them, tagged
 * "RECOMMEND_MERCHANT", through PassivePresenterB. The reply reaches handleResult via
 * onDataSuccess, which fills the list, toggles the line view and routes user taps to a profile
 * page. onResume and onPause mark the start and end of the page for analytics.
 */
package com.mv2025.www.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mv2025.www.R;
import com.mv2025.www.adapter.RecommendMerchantAdapter;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.PassivePresenterB;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.RecommendMerchantBean;
import com.mv2025.www.model.RecommendMerchantResponse;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.routerlib.route.RouteRequest;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.activity.ProductDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendMerchantFragment extends BaseFragment {

    @BindView(R.id.rc_company)
    RecyclerView rc_company;
    @BindView(R.id.line)
    LinearLayout line;
    private View rootView;
    private Unbinder unbinder;
    private RecommendMerchantAdapter merchantAdapter;

    /**
     * Both stay null when the host is not a ProductDetailActivity, and are then sent as null
     * values in the request.
     */
    private String moduleType;
    private String productId;
    List<RecommendMerchantBean> merchantList;

    private void initViews() {
        // Uses a vertical list and replaces its layout params with full width and content height.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_company.setLayoutManager(manager);

        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rc_company.setLayoutParams(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible period is
        // recorded.
        MobclickAgent.onPageStart("RecommendMerchant");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RecommendMerchant");
    }

    @Override
    protected View createView() {
        rootView = View.inflate(activity, R.layout.fragment_recommend_merchant, null);
        unbinder = ButterKnife.bind(this, rootView);

        initViews();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();

        // Only a ProductDetailActivity host supplies the product. The request below is sent in
        // either case.
        if (activity instanceof ProductDetailActivity) {
            moduleType = ((ProductDetailActivity) activity).getProductType();
            productId = ((ProductDetailActivity) activity).getProductId();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("module_type", moduleType);
        ((PassivePresenterB) presenter).requestData(MainApi.recommendMerchant(params), "RECOMMEND_MERCHANT");

    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Stores the presenter in the inherited field, which initView and onDestroy cast back to
     * PassivePresenterB.
     */
    public PassivePresenterB newPresenter() {
        presenter = new PassivePresenterB(this);
        return (PassivePresenterB) presenter;
    }

    @Override
    public void onDataSuccess(String type, Object data) {
        handleResult(type, (BaseResponse) data);
    }

    /**
     * Detaches the presenter and clears the bindings. unbinder is null if createView never ran,
     * hence the check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((PassivePresenterB) presenter).detachView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void handleResult(String type, BaseResponse<Object> result) {
        // Runs the base handler before acting on the tag; other tags are ignored.
        super.onDataSuccess(type, result);
        switch (type) {
            case "RECOMMEND_MERCHANT":
                merchantList = ((RecommendMerchantResponse) result.getData()).getMerchant_list();
                merchantAdapter = new RecommendMerchantAdapter(activity, merchantList);
                rc_company.setAdapter(merchantAdapter);

                // The line view is shown only when at least one merchant is returned.
                if (merchantList.isEmpty()) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                merchantAdapter.setUserClickListener(new RecommendMerchantAdapter.OnUserClickListener() {
                    @Override
                    public void onUserClick(String userId) {
                        RouteRequest routeRequest;
                        // A tap on the current user opens their own root page with an empty
                        // bundle. A tap on anyone else opens his_root with that user's id.
                        if (App.getInstance().isCurrentUser(userId)) {
                            Bundle bundle = new Bundle();
                            routeRequest = Router.build("mv2025://mine_root").with(bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", userId);
                            routeRequest = Router.build("mv2025://his_root").with(bundle);
                        }
                        routeRequest.navigate(App.getInstance());
                    }
                });
                break;
            default:
                break;
        }
    }
}
