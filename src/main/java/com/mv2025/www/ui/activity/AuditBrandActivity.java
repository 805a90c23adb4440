/*
 * Shows the brands awaiting audit in a pull-to-refresh, paged list, and lets the reviewer pass,
 * reject, edit or dismiss each row. Every request goes through the CartPresenter with an action
 * tag, and onDataSuccess hands the reply to handleResponse, which switches on that tag to update
 * brandList, the adapter and the no-more and empty states. A REFRESH reply rebuilds the adapter
 * and wires the row listeners. Those listeners store selectedPosition (and editingField) before
 * sending, and the matching reply reads them to find the row to remove or update. page, totalSize
 * and refreshedTotal together decide what the next load-more asks for.
 */
package com.mv2025.www.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.AuditBrandModuleAdapter;
import com.mv2025.www.api.AuditApi;
import com.mv2025.www.api.BrandApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.callback.RejectCallback;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.AuditBrandListResponse;
import com.mv2025.www.model.AuditBrandModuleBean;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.view.ProductRejectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuditBrandActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * Built anew on every REFRESH reply and null before the first one, so the handlers that call
     * notifyDataSetChanged rely on a refresh having succeeded first.
     */
    private AuditBrandModuleAdapter adapter;

    /**
     * The one list the adapter renders; it is changed in place so the adapter sees every removal
     * and append.
     */
    private List<AuditBrandModuleBean> brandList;

    /**
     * Next server page for load-more: 2 after a refresh, then raised by one after each successful
     * load-more.
     */
    private int page = 1;
    /**
     * Server total from the last refresh, minus one for each row passed, rejected or read since
     * then.
     */
    private int totalSize;
    /**
     * Total reported by the server with the last page-1 reply; differs from totalSize once rows
     * have been passed, rejected or read, which shifts the server's later pages.
     */
    private int refreshedTotal;
    /**
     * Row index of the last pass, reject, read or edit that was started; the reply handlers remove
     * or update brandList at this index, so it must still name the same row when the reply
     * arrives.
     */
    int selectedPosition;
    /**
     * Key of the field sent by the last edit; BRAND_UPDATE uses it to choose which change flag to
     * clear.
     */
    String editingField;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_brand);
        ButterKnife.bind(this);
        // The list must exist before initViews, because initViews starts the first refresh, whose
        // reply fills it.
        brandList = new ArrayList<>();
        initViews();
    }

    private void initViews() {
        BackButtonListener();
        setTitle(this.getResources().getString(R.string.brand_audit));
        setTitleRight("审核记录");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(layoutManager);
        recycle_view.setFocusableInTouchMode(false);
        recycle_view.requestFocus();
        recycle_view.setRefreshProgressStyle(22);
        recycle_view.setLoadingMoreProgressStyle(7);
        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        recycle_view.getDefaultFootView().setNoMoreHint("");
        recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        // Shows the refresh header and fires onRefresh, so the first page loads as soon as the
        // screen opens.
        recycle_view.refresh();
    }

    /**
     * Always asks for page 1; its reply, tagged REFRESH, replaces the whole list.
     */
    private void refreshData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", "1");

        ((CartPresenter) mPresenter).requestDataQuietly(AuditApi.loadBrands(params), "REFRESH", "");
    }

    private void loadMore() {
        // Example: the refresh reports 25, so both totals are 25; passing one row makes totalSize
        // 24 while refreshedTotal stays 25, so the next scroll reloads from page 1 instead of
        // asking for page 2.
        if (totalSize != refreshedTotal) {
            // Rows were removed since page 1 was loaded, so later server pages have shifted;
            // start again from page 1 so no pending brand is missed.
            recycle_view.loadMoreComplete();
            recycle_view.refresh();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", "" + page);

        ((CartPresenter) mPresenter).requestDataQuietly(AuditApi.loadBrands(params), "LOAD_MORE", "");
    }


    /**
     * Shows the no-data view only while brandList is empty.
     */
    private void updateEmptyView() {
        rl_no_data.setVisibility(brandList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the presenter in mPresenter and returns it; createPresenter calls this, and every
     * request casts mPresenter back to CartPresenter.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    public void onDataSuccess(String action, Object result) {
        BaseResponse<Object> response = (BaseResponse<Object>) result;
        handleResponse(action, response);
    }

    /**
     * The base handler runs first. REFRESH and the three removal tags end with the empty-view
     * update below, while LOAD_MORE, BRAND_UPDATE and unknown tags return before reaching it.
     */
    public void handleResponse(String action, BaseResponse<Object> response) {

        super.onDataSuccess(action, response);
        switch (action) {
            case "REFRESH":
                // Page 1 has just arrived, so the next load-more must ask for page 2.
                page = 2;

                recycle_view.refreshComplete();

                AuditBrandListResponse data = (AuditBrandListResponse) response.getData();
                totalSize = data.getTotal_size();
                refreshedTotal = totalSize;
                brandList.clear();
                brandList.addAll(data.getBrand_list());
                // Example: if the total is 8 and page 1 holds all 8 rows, the footer stops
                // offering more.
                if (brandList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }

                // Each listener below reads brandList through this activity, so it sees the
                // current contents whenever it runs.
                adapter = new AuditBrandModuleAdapter(this, brandList);
                adapter.setPassListener(new AuditBrandModuleAdapter.PassListener() {
                    @Override
                    public void onPass(int postion) {
                        selectedPosition = postion;
                        ConfirmDialog confirmDialog = new ConfirmDialog(AuditBrandActivity.this, new DialogCallback() {
                            @Override
                            public void callback(DialogButton button) {
                                switch (button) {
                                    case RIGHT:
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("token", App.getInstance().getUserToken());
                                        // Uses the position captured when the dialog opened, not
                                        // selectedPosition.
                                        params.put("brand_id", brandList.get(postion).getBrand_id());
                                        ((CartPresenter) mPresenter).requestData(AuditApi.auditBrand(params), "BRAND_PASS");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        confirmDialog.setDialogTitle("品牌审核");
                        confirmDialog.setConfirmTitle("确认审核通过此品牌吗？");
                        confirmDialog.setCancelText("取消");
                        confirmDialog.setSureText("确认 ");
                        confirmDialog.show();
                    }
                });
                adapter.setRejectListener(new AuditBrandModuleAdapter.RejectListener() {
                    @Override
                    public void onReject(int postion) {
                        selectedPosition = postion;
                        ProductRejectDialog rejectDialog;
                        // The checkbox variant is only offered when an agent image exists
                        if (brandList.get(postion).getAgent_image() == null || brandList.get(postion).getAgent_image().equals("")) {
                            // Both dialogs send the same request; they differ only in the mode
                            // string passed last.
                            rejectDialog = new ProductRejectDialog(AuditBrandActivity.this, new RejectCallback() {
                                @Override
                                public void onReject(int position, String reason, boolean checkbox) {
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("token", App.getInstance().getUserToken());
                                    params.put("brand_id", brandList.get(postion).getBrand_id());
                                    params.put("reason", reason);
                                    // The dialog's checkbox state is sent as is_unalter together
                                    // with the typed reason.
                                    params.put("is_unalter", checkbox);
                                    ((CartPresenter) mPresenter).requestData(AuditApi.auditBrand(params), "BRAND_REJECT");
                                }
                            }, "");
                        } else {
                            rejectDialog = new ProductRejectDialog(AuditBrandActivity.this, new RejectCallback() {
                                @Override
                                public void onReject(int position, String reason, boolean checkbox) {
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("token", App.getInstance().getUserToken());
                                    params.put("brand_id", brandList.get(postion).getBrand_id());
                                    params.put("reason", reason);
                                    params.put("is_unalter", checkbox);
                                    ((CartPresenter) mPresenter).requestData(AuditApi.auditBrand(params), "BRAND_REJECT");
                                }
                            }, "CHECKBOX");
                        }
                        rejectDialog.setTitle("驳回原因");
                        rejectDialog.show();
                    }
                });

                adapter.setAgentImageListener(new AuditBrandModuleAdapter.AgentImageListener() {
                    @Override
                    public void onAgentImage(int position) {
                        // The preview takes a list of image URLs; it gets just this row's agent
                        // image.
                        ArrayList<String> images = new ArrayList<>();
                        images.add(brandList.get(position).getAgent_image());
                        Intent intent = new Intent(AuditBrandActivity.this, PreviewPhotoActivity2.class);
                        intent.putStringArrayListExtra("images", images);
                        // The preview gets a single image, so its position extra is the index
                        // into that one-element list.
                        intent.putExtra("image_position", 0);
                        startActivity(intent);
                    }
                });

                adapter.setLogoImageListener(new AuditBrandModuleAdapter.LogoImageListener() {
                    @Override
                    public void onLogoImage(int position) {
                        ArrayList<String> images = new ArrayList<>();
                        images.add(brandList.get(position).getLogo_image());
                        Intent intent = new Intent(AuditBrandActivity.this, PreviewPhotoActivity2.class);
                        intent.putStringArrayListExtra("images", images);
                        intent.putExtra("image_position", 0);
                        startActivity(intent);
                    }
                });

                // No confirmation here; the edit is sent at once, and the reply, tagged
                // BRAND_UPDATE, reads selectedPosition and editingField.
                adapter.setReplaceListener(new AuditBrandModuleAdapter.ReplaceListener() {
                    @Override
                    public void onReplace(int position, String field, String content) {
                        selectedPosition = position;
                        editingField = field;
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("brand_id", brandList.get(position).getBrand_name());
                        params.put("brand_management_id", brandList.get(position).getBrand_id());
                        // The edited field name is the parameter key and the new content is its
                        // value.
                        params.put(field, content);
                        ((CartPresenter) mPresenter).requestData(BrandApi.auditBrandParameter(params), "BRAND_UPDATE");
                    }
                });

                adapter.setReadListener(new AuditBrandModuleAdapter.ReadListener() {
                    @Override
                    public void onRead(int position) {
                        selectedPosition = position;

                        ConfirmDialog confirmDialog = new ConfirmDialog(AuditBrandActivity.this, new DialogCallback() {
                            @Override
                            public void callback(DialogButton button) {
                                switch (button) {
                                    case RIGHT:
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("token", App.getInstance().getUserToken());
                                        // Reads selectedPosition when the confirm button is
                                        // pressed rather than the captured position.
                                        params.put("brand_id", brandList.get(selectedPosition).getBrand_id());
                                        ((CartPresenter) mPresenter).requestData(AuditApi.confirmBrandAlter(params), "BRAND_AUDIT_READ");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });

                        confirmDialog.setConfirmTitle("确认将此项从列表中移出吗？");
                        // The dialog cannot be dismissed by tapping outside or pressing back.
                        confirmDialog.setCancelable(false);
                        confirmDialog.show();
                    }
                });


                recycle_view.setAdapter(adapter);
                break;
            case "BRAND_AUDIT_READ":
                // Removing a row and decrementing totalSize keep the list and the server in step,
                // so later pages can be detected as shifted in loadMore.
                brandList.remove(selectedPosition);
                totalSize = totalSize - 1;
                adapter.notifyDataSetChanged();
                // Both sides have just dropped by one, so this check holds only if they were
                // already equal before the removal.
                if (brandList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
            case "LOAD_MORE":
                // The page is raised only on success, so a failed load-more retries the same page.
                page++;
                recycle_view.loadMoreComplete();

                AuditBrandListResponse moreData = (AuditBrandListResponse) response.getData();
                brandList.addAll(moreData.getBrand_list());
                adapter.notifyDataSetChanged();

                // Example: with a total of 25 and pages of 10, this becomes true after the third
                // load, when the list reaches 25.
                if (brandList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                // Returns early because the list only grew and cannot be empty.
                return;
            case "BRAND_PASS":
                brandList.remove(selectedPosition);
                totalSize = totalSize - 1;
                adapter.notifyDataSetChanged();
                if (brandList.size()==totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
            case "BRAND_REJECT":
                brandList.remove(selectedPosition);
                totalSize = totalSize - 1;
                adapter.notifyDataSetChanged();
                if (brandList.size()==totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
            case "BRAND_UPDATE":
                ((CartPresenter) mPresenter).showSuccessTip(response.getMessage());
                if (editingField.equals("brand_name")){
                    brandList.get(selectedPosition).setBrand_name_alter(false);
                }
                if (editingField.equals("brand_cn_name")){
                    brandList.get(selectedPosition).setBrand_cn_name_alter(false);
                }
                if (editingField.equals("describe")){
                    brandList.get(selectedPosition).setDescribe_alter(false);
                }
                if (editingField.equals("logo_image")){
                    brandList.get(selectedPosition).setLogo_image_alter(false);
                }
                adapter.notifyDataSetChanged();
                return;
            default:
                return;
        }

        // Reached only after a refresh or a removal, the cases where the list may have become
        // empty.
        updateEmptyView();
    }

    @Override
    public void onDataFailed(String action, String msg, int code) {
        super.onDataFailed(action, msg, code);
        switch (action) {
            case "REFRESH":
                recycle_view.refreshComplete();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                break;
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @OnClick({R.id.rl_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title_right:
                // Opens the audit-record screen through the router path.
                Router.build("mv2025://brand_audit_record").navigate(App.getInstance());
                break;
        }
    }
}
