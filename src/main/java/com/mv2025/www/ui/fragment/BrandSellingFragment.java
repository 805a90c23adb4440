/*
 * Shows the signed-in user's brands from the selling-brands endpoint as a vertical list, with a
 * no-data panel when the list is empty. Each onResume() requests the list with the user token
 * under tag MODULE_BRAND, and the presenter's reply comes back through onDataSuccess(), which
 * routes it by tag into handleResponse(). A list reply rebuilds the adapter and wires its
 * listeners: image taps open a one-photo preview, a row tap routes to the authorize screen, and
 * cancel opens a confirmation that sends a CANCEL_AUDIT request. brandList, adapter and
 * selectedPosition are shared between these callbacks and the later reply handling.
 */
package com.mv2025.www.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mv2025.www.R;
import com.mv2025.www.adapter.AuditingBrandAdapter;
import com.mv2025.www.api.BrandApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BrandAuditResponse;
import com.mv2025.www.model.BrandNewBean;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.activity.PreviewPhotoActivity2;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandSellingFragment extends BaseFragment {

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    /**
     * Panel shown in place of the list when brandList is empty; only updateEmptyView() changes its
     * visibility.
     */
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    private Unbinder unbinder;
    private View rootView;
    private AuditingBrandAdapter adapter;
    /**
     * The list the adapter was built from, so every listener position indexes the same row the
     * user tapped; a CANCEL_AUDIT reply removes from it in place.
     */
    private List<BrandNewBean> brandList;
    /**
     * Row picked in the latest cancel dialog; the CANCEL_AUDIT reply carries no position, so this
     * tells the handler which row to drop.
     */
    int selectedPosition;

    /**
     * Stores the presenter in the inherited field; every request below casts it back to
     * CartPresenter.
     */
    @Override
    public CartPresenter createPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Only the layout manager is set here; the adapter is attached once the first list reply
        // arrives.
        recycle_view.setLayoutManager(layoutManager);
    }

    /**
     * The reply arrives later in onDataSuccess() with the same tag, which is what sends
     * handleResponse() into its MODULE_BRAND branch.
     */
    private void requestBrandList() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", App.getInstance().getUserToken());
        ((CartPresenter) presenter).requestData(BrandApi.loadSellingBrands(paramMap), "MODULE_BRAND");
    }

    @Override
    public void onDataSuccess(String tag, Object obj) {
        // Unchecked cast: every reply handled here is assumed to be a BaseResponse.
        handleResponse(tag, (BaseResponse<Object>) obj);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the authorize screen or the photo preview
        // shows current data.
        requestBrandList();
        // The page name must match the onPageEnd() call in onPause() so the analytics visit is
        // paired.
        MobclickAgent.onPageStart("BrandSelling");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BrandSelling");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // unbinder is set only in createView(), so the check skips unbinding when no view was
            // ever bound.
            unbinder.unbind();
        }
    }

    @Override
    protected View createView() {
        rootView = View.inflate(activity, R.layout.fragment_brand_selling, null);
        unbinder = ButterKnife.bind(this, rootView);
        setupRecyclerView();
        return rootView;
    }

    public void handleResponse(String tag, BaseResponse<Object> baseResponse) {
        // The reply goes to the base class first, then to the tag-specific handling.
        super.onDataSuccess(tag, baseResponse);
        switch (tag) {
            case "MODULE_BRAND":
                // Unchecked cast: the MODULE_BRAND payload must be a BrandAuditResponse.
                brandList = ((BrandAuditResponse) baseResponse.getData()).getBrand_list();
                // Runs before the adapter exists because it reads only brandList, which must be
                // non-null here.
                updateEmptyView();
                // A new adapter is built on every reload, so all four listeners below are
                // registered again each time.
                adapter = new AuditingBrandAdapter(activity, brandList);
                recycle_view.setAdapter(adapter);
                adapter.setAuditImageListener(new AuditingBrandAdapter.OnAuditImageClickListener() {
                    @Override
                    public void onAuditImageClick(int brandPosition) {
                        ArrayList<String> photo_list = new ArrayList<>();
                        // The preview gets a one-item list, so image_position 0 is always the
                        // tapped image.
                        photo_list.add(brandList.get(brandPosition).getAgent_image());
                        Intent intent = new Intent(activity, PreviewPhotoActivity2.class);
                        intent.putStringArrayListExtra("images", photo_list);
                        intent.putExtra("image_position", 0);
                        startActivity(intent);
                    }
                });
                adapter.setLogoListener(new AuditingBrandAdapter.OnLogoClickListener() {
                    @Override
                    public void onLogoClick(int brandPosition) {
                        ArrayList<String> photo_list = new ArrayList<>();
                        photo_list.add(brandList.get(brandPosition).getLogo_image());
                        Intent intent = new Intent(activity, PreviewPhotoActivity2.class);
                        intent.putStringArrayListExtra("images", photo_list);
                        intent.putExtra("image_position", 0);
                        startActivity(intent);
                    }
                });
                adapter.setTopListener(new AuditingBrandAdapter.OnTopClickListener() {
                    @Override
                    public void onTopClick(int position) {
                        // Copies the row's fields into the Bundle the authorize screen reads;
                        // 'from' names which list opened it.
                        BrandNewBean brandNewBean = brandList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("brand_name_en", brandNewBean.getBrand_name());
                        bundle.putString("brand_name_cn", brandNewBean.getBrand_cn_name());
                        bundle.putString("brand_agent_image", brandNewBean.getAgent_image());
                        bundle.putString("brand_id", brandNewBean.getBrand_management_id());
                        bundle.putString("brand_logo_image", brandNewBean.getLogo_image());
                        bundle.putString("brand_intro", brandNewBean.getDescribe());
                        bundle.putString("is_self", brandNewBean.getIs_proprietary());
                        bundle.putString("from", "BrandSellingFragment");
                        // Navigation uses the application instance as its context, not the
                        // activity.
                        Router.build("mv2025://brand_new_module_authorize")
                                .with(bundle)
                                .navigate(App.getInstance());
                    }
                });
                adapter.setCancelAuditListener(new AuditingBrandAdapter.OnCancelAuditListener() {
                    @Override
                    public void onCancelAudit(int position) {
                        // Saved for the reply handler; the dialog callback itself still uses the
                        // captured position.
                        selectedPosition = position;
                        ConfirmDialog dialog = new ConfirmDialog(activity, new DialogCallback() {
                            @Override
                            public void callback(DialogButton dialogButton) {
                                switch (dialogButton) {
                                    // Only the right button sends the request; any other button
                                    // closes the dialog with no change.
                                    case RIGHT:
                                        Map<String, Object> paramMap = new HashMap<>();
                                        paramMap.put("token", App.getInstance().getUserToken());
                                        // The server is told which brand by its name, not by its
                                        // management id.
                                        paramMap.put("brand_name", brandList.get(position).getBrand_name());
                                        ((CartPresenter) presenter).requestData(BrandApi.cancelBrand(paramMap), "CANCEL_AUDIT");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        // The prompt warns that cancelling takes all of the brand's products off
                        // sale and that certifying again needs the authorization letter or the
                        // maker's proof uploaded again.
                        dialog.setConfirmTitle("取消认证后，该品牌下的产品将全部下架，再次认证需重新上传授权书或原厂证明，是否确认取消认证此品牌？");
                        // Not cancelable, so the dialog closes only through its buttons.
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                });
                break;
            case "CANCEL_AUDIT":
                ((CartPresenter) presenter).showSuccessTip(baseResponse.getMessage());
                // After showing the server's message, the row is removed locally instead of
                // reloading: with 3 brands and selectedPosition 1 the list drops to 2 and the
                // adapter redraws, while removing the only brand leaves 0 and shows the no-data
                // panel.
                brandList.remove(selectedPosition);
                adapter.notifyDataSetChanged();
                updateEmptyView();
                break;
            case "BRAND_UNSHELF":
                // Reloads the whole list rather than editing it locally.
                requestBrandList();
                break;
        }
    }

    /**
     * Example: a reply with 0 brands shows the panel, and any row at all hides it.
     */
    private void updateEmptyView() {
        if (brandList.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }
    }
}
