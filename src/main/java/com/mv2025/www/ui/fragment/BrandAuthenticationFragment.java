/*
 * Lists the user's brand audit entries and shows a placeholder when the list is empty. Each
 * onResume requests the list with the user token under the tag "MODULE_BRAND". The reply reaches
 * handleBrandList, which builds a new AuditRejectAdapter and wires two row actions: one shows a
 * BrandDetailDialog for the entry, and the other opens the brand authorize route carrying the
 * entry's fields. handleBackPress dismisses that dialog if it is showing and otherwise finishes
 * the host activity.
 */
package com.mv2025.www.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mv2025.www.R;
import com.mv2025.www.adapter.AuditRejectAdapter;
import com.mv2025.www.api.BrandApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BrandAuditResponse;
import com.mv2025.www.model.BrandNewBean;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.dialog.BrandDetailDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandAuthenticationFragment extends BaseFragment {

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;

    //布局
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    private AuditRejectAdapter adapter;
    private View rootView;
    private Unbinder unbinder;

    /**
     * Replaced on each reply. Both row listeners and updateEmptyView read from it.
     */
    private List<BrandNewBean> brandList; // 品牌认证列表
    /**
     * Keeps the most recently opened dialog so that handleBackPress can close it.
     */
    private BrandDetailDialog detailDialog;

    /*无参构造*/
    public BrandAuthenticationFragment() {
    }

    @Override
    protected View createView() {
        rootView = View.inflate(activity, R.layout.fragment_brand_authentication, null);
        unbinder = ButterKnife.bind(this, rootView);
        initRecyclerView();
        return rootView;
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycle_view.setLayoutManager(manager);
    }

    /**
     * 请求品牌认证列表数据
     */
    private void requestBrandList() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        ((CartPresenter) presenter).requestData(BrandApi.loadBrandAudits(map), "MODULE_BRAND");
    }

    /**
     * 更新空状态显示
     */
    private void updateEmptyView() {
        // Depends on brandList having been assigned, which is why handleBrandList calls this last.
        rl_no_data.setVisibility(brandList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting in onResume reloads the list each time the fragment returns to the
        // foreground, not just the first time.
        requestBrandList();
        // Page start here and page end in onPause bracket the visible period for Umeng page
        // statistics.
        MobclickAgent.onPageStart("BrandAuthentication");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BrandAuthentication");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check covers destruction before createView has bound any views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onDataSuccess(String apiTag, Object data) {
        // Casts the reply and passes it to handleBrandList, which acts only on the "MODULE_BRAND"
        // tag.
        handleBrandList(apiTag, (BaseResponse<Object>) data);
    }

    /**
     * 处理品牌认证列表数据
     *
     * @param apiTag API 请求标识
     * @param data   响应数据
     */
    public void handleBrandList(String apiTag, BaseResponse<Object> data) {
        super.onDataSuccess(apiTag, data);
        if (apiTag.equals("MODULE_BRAND")) {
            // The payload is read as a BrandAuditResponse. A new adapter is built from its list on
            // each reply.
            BrandAuditResponse response = (BrandAuditResponse) data.getData();
            brandList = response.getBrand_list();
            adapter = new AuditRejectAdapter(activity, brandList);
            recycle_view.setAdapter(adapter);

            // 设置授权查看监听
            adapter.setAuthorizeListener(new AuditRejectAdapter.OnAuthorizeListener() {
                @Override
                public void onAuthorize(int position) {
                    // A new dialog is created for every tap and stored in detailDialog.
                    detailDialog = new BrandDetailDialog(activity, brandList.get(position));
                    detailDialog.show();
                }
            });

            // 设置跳转授权页监听
            adapter.setRejectListener(new AuditRejectAdapter.OnRejectListener() {
                @Override
                public void onReject(int position) {
                    BrandNewBean bean = brandList.get(position);
                    // The bundle passes the entry's id, names, images, description and
                    // self-operated flag to the authorize screen.
                    Bundle bundle = new Bundle();
                    bundle.putString("brand_id", bean.getBrand_management_id());
                    bundle.putString("brand_name_en", bean.getBrand_name());
                    bundle.putString("brand_name_cn", bean.getBrand_cn_name());
                    bundle.putString("brand_agent_image", bean.getAgent_image());
                    bundle.putString("brand_id", bean.getBrand_management_id());
                    bundle.putString("brand_logo_image", bean.getLogo_image());
                    bundle.putString("brand_intro", bean.getDescribe());
                    bundle.putString("is_self", bean.getIs_proprietary());
                    Router.build("mv2025://brand_new_module_authorize").with(bundle).navigate(App.getInstance());
                }
            });

            // The empty-state placeholder is shown only when the returned list has no entries.
            updateEmptyView();
        }
    }

    public void handleBackPress() {
        // Back first closes an open detail dialog, and only when none is showing does it finish
        // the activity.
        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.dismiss();
        } else {
            getActivity().finish();
        }
    }

    public CartPresenter newPresenter() {
        // Assigns the inherited presenter field that requestBrandList casts to CartPresenter.
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }
}
