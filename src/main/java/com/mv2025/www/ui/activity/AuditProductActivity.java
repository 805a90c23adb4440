/*
 * Shows products and categories waiting for audit in a paged pull-to-refresh list, and lets the
 * reviewer pass or reject each row. Page requests go out from the list's refresh and load-more
 * callbacks, tagged REFRESH or LOAD_MORE. Every reply comes back through onDataSuccess into
 * handleResult, which switches on that tag. A pass or reject stores the row index in
 * productPosition or moduleIndex, opens a dialog and sends the audit request on confirmation; the
 * row is removed only when the reply arrives. totalSize drops with each removal while
 * refreshedTotal keeps the page-1 count, and a mismatch makes the next load-more restart from page
 * 1.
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
import com.mv2025.www.adapter.AuditProductAdapter;
import com.mv2025.www.api.AuditApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.callback.RejectCallback;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.AuditProductBean;
import com.mv2025.www.model.AuditProductListResponse;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.view.ProductRejectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品审核
 */
public class AuditProductActivity extends BaseActivity {

    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    /**
     * Made visible by updateEmptyView only while productList is empty.
     */
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * Row index of the category whose pass or reject dialog was opened last; it is read when the
     * dialog confirms, and again when the MODULE_PASS or MODULE_REJECT reply removes that row.
     */
    int moduleIndex;

    /**
     * Server total from the last refresh, minus one for each row removed after a successful audit;
     * compared with productList.size() to decide when no more pages remain.
     */
    private int totalSize;

    /**
     * Total reported by the server with the last page-1 reply; differs from totalSize once rows
     * have been passed or rejected, which shifts the server's later pages.
     */
    private int refreshedTotal;

    /**
     * Next page to request on load-more. A refresh reply sets it to 2 and each successful
     * load-more reply adds one, so a failed load-more asks for the same page again.
     */
    private int page = 1;

    private AuditProductAdapter adapter;

    /**
     * Rows on screen, in server order; handed to the adapter on each refresh and changed here
     * before each notifyDataSetChanged.
     */
    private List<AuditProductBean> productList = new ArrayList<>();

    /**
     * Row index of the product whose pass or reject dialog was opened last; both the outgoing
     * request and the later PASS or REJECT reply read it.
     */
    private int productPosition = 0;

    /**
     * Sets up the title bar and the list, wires pull-to-refresh to page 1 and load-more to the
     * next page, then calls refresh() so the first page loads when the screen opens.
     */
    private void initView() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.product_audit));
        setTitleRight("审核记录");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(linearLayoutManager);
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
                loadFirstPage();
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        recycle_view.refresh();
    }

    /**
     * Always asks for page 1 with the user's token; the REFRESH tag sends the reply to the branch
     * that rebuilds the list.
     */
    private void loadFirstPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", "1");
        ((CartPresenter)mPresenter).requestDataQuietly(AuditApi.loadProducts(params), "REFRESH", "");
    }

    private void loadNextPage() {
        // Example: a refresh reports 25 pending and shows 10. Passing one row makes totalSize 24
        // while refreshedTotal stays 25, so this refreshes instead of asking for page 2, whose
        // first row on the server is now the original 12th item.
        if (totalSize != refreshedTotal) {
            // Rows were removed since page 1 was loaded, so later server pages have shifted;
            // start again from page 1 so no pending item is missed.
            recycle_view.loadMoreComplete();
            recycle_view.refresh();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", page + "");
        ((CartPresenter)mPresenter).requestDataQuietly(AuditApi.loadProducts(params), "LOAD_MORE", "");
    }

    /**
     * Called after refreshes and removals, the only steps that can change whether the list is
     * empty.
     */
    private void updateEmptyView() {
        rl_no_data.setVisibility(productList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * Stores the presenter in mPresenter as well as returning it; the request calls in this class
     * cast mPresenter back to CartPresenter.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Each successful reply arrives here with its action tag and is cast to BaseResponse<Object>
     * before handleResult.
     */
    @Override
    public void onDataSuccess(String action, Object baseResponse) {
        handleResult(action, (BaseResponse<Object>) baseResponse);
    }

    public void handleResult(String action, BaseResponse<Object> response) {
        // The base handler runs before any list change for the tag.
        super.onDataSuccess(action, response);
        switch (action) {
            case "REFRESH":
                // Page 1 is now loaded, so the next load-more asks for page 2.
                page = 2;
                recycle_view.refreshComplete();

                AuditProductListResponse data = (AuditProductListResponse) response.getData();
                totalSize = data.getTotal_size();
                // Resets the snapshot that loadNextPage compares against, so removals are counted
                // afresh after each refresh.
                refreshedTotal = totalSize;
                productList.clear();
                productList.addAll(data.getProduct_list());
                // Everything fits on the first page, for example 7 rows of a total of 7, so
                // load-more is switched off.
                if (productList.size() == totalSize)
                    recycle_view.setNoMore(true);
                // A new adapter and new listeners are built on every refresh; the listeners read
                // productList when clicked, not the rows present now.
                adapter = new AuditProductAdapter(this, productList);
                adapter.setProductPassListener(new AuditProductAdapter.ProductPassListener() {
                    @Override
                    public void onPass(int position) {
                        // Kept in a field because the request below and the later PASS reply both
                        // need the index after this method returns.
                        productPosition = position;
                        ConfirmDialog confirmDialog = new ConfirmDialog(AuditProductActivity.this, new DialogCallback() {
                            @Override
                            public void callback(DialogButton button) {
                                switch (button) {
                                    // Only the RIGHT button sends the request; other buttons do
                                    // nothing here.
                                    case RIGHT:
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("token", App.getInstance().getUserToken());
                                        params.put("module_type", productList.get(productPosition).getModule_type());
                                        params.put("product_id", productList.get(productPosition).getProduct_id());
                                        ((CartPresenter)mPresenter).requestData(AuditApi.auditProduct(params), "PASS");
                                        break;
                                }
                            }
                        });
                        confirmDialog.setDialogTitle("产品审核");
                        confirmDialog.setConfirmTitle("确定审核通过此产品吗？");
                        confirmDialog.setCancelText("取消");
                        confirmDialog.setSureText("确定 ");
                        confirmDialog.show();
                    }
                });
                adapter.setProductRejectListener(new AuditProductAdapter.ProductRejectListener() {
                    @Override
                    public void onReject(int position) {
                        // Shares productPosition with the pass listener, so the dialog opened last
                        // decides which row a later reply removes.
                        productPosition = position;
                        ProductRejectDialog productRejectDialog = new ProductRejectDialog(AuditProductActivity.this, new RejectCallback() {
                            @Override
                            public void onReject(int position, String reason, boolean isAlt) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("token", App.getInstance().getUserToken());
                                params.put("module_type", productList.get(productPosition).getModule_type());
                                params.put("product_id", productList.get(productPosition).getProduct_id());
                                params.put("reason", reason);
                                // The dialog's isAlt flag is sent under the is_unalter key.
                                params.put("is_unalter", isAlt);
                                ((CartPresenter)mPresenter).requestData(AuditApi.auditProductAlt(params), "REJECT");
                            }
                        }, "CHECKBOX");
                        productRejectDialog.setTitle("驳回原因");
                        productRejectDialog.show();
                    }
                });
                adapter.setImageClickListener(new AuditProductAdapter.ImageClickListener() {
                    @Override
                    public void onImageClick(int position, int imagePosition) {
                        ArrayList<String> imageList = new ArrayList<>();
                        // Copies the row's image strings into an ArrayList, the type
                        // putStringArrayListExtra takes.
                        for (int i = 0; i < productList.get(position).getImage_list().size(); i++) {
                            imageList.add(productList.get(position).getImage_list().get(i));
                        }
                        Intent dpIntent = new Intent(AuditProductActivity.this, PreviewPhotoActivity2.class);
                        dpIntent.putStringArrayListExtra("images", imageList);
                        dpIntent.putExtra("image_position", imagePosition);
                        startActivity(dpIntent);
                    }
                });
                adapter.setModulePassListener(new AuditProductAdapter.ModulePassListener() {
                    @Override
                    public void onPass(int position) {
                        // Categories use moduleIndex instead of productPosition, so a category
                        // dialog does not change which product a pending PASS or REJECT reply
                        // removes.
                        moduleIndex = position;
                        ConfirmDialog confirmDialog = new ConfirmDialog(AuditProductActivity.this, new DialogCallback() {
                            @Override
                            public void callback(DialogButton button) {
                                switch (button) {
                                    case RIGHT:
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("token", App.getInstance().getUserToken());
                                        // Categories are identified by module_id alone, without
                                        // token-free product fields.
                                        params.put("module_id", productList.get(moduleIndex).getModule_id());
                                        ((CartPresenter)mPresenter).requestData(AuditApi.auditModule(params), "MODULE_PASS");
                                        break;
                                }
                            }
                        });
                        confirmDialog.setDialogTitle("品类审核");
                        confirmDialog.setConfirmTitle("确定审核通过此品类吗？");
                        confirmDialog.setCancelText("取消");
                        confirmDialog.setSureText("确定 ");
                        confirmDialog.show();
                    }
                });
                adapter.setModuleRejectListener(new AuditProductAdapter.ModuleRejectListener() {
                    @Override
                    public void onReject(int position) {
                        moduleIndex = position;
                        ProductRejectDialog productRejectDialog = new ProductRejectDialog(AuditProductActivity.this, new RejectCallback() {
                            @Override
                            public void onReject(int position, String reason, boolean isAlt) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("token", App.getInstance().getUserToken());
                                // The reason text is sent with the same auditModule call used for
                                // a pass; MODULE_REJECT tags the reply.
                                params.put("module_id", productList.get(moduleIndex).getModule_id());
                                params.put("reason", reason);
                                ((CartPresenter)mPresenter).requestData(AuditApi.auditModule(params), "MODULE_REJECT");
                            }
                        }, "");
                        productRejectDialog.setTitle("驳回原因");
                        productRejectDialog.setType("MODULE");
                        productRejectDialog.show();
                    }
                });
                // Replaces any earlier adapter so the new listeners take effect.
                recycle_view.setAdapter(adapter);
                break;
            case "LOAD_MORE":
                // Counts the page just received, so the next request asks for the one after it.
                page++;
                recycle_view.loadMoreComplete();

                AuditProductListResponse moreData = (AuditProductListResponse) response.getData();
                productList.addAll(moreData.getProduct_list());
                adapter.notifyDataSetChanged();

                // Example: with pages of 10 and a total of 25, the list holds 25 after the third
                // page and load-more stops.
                if (productList.size() == totalSize)
                    recycle_view.setNoMore(true);
                // Returns instead of breaking: adding rows never empties the list, so the empty
                // view is left as it is.
                return;
            case "REJECT":
                // The row is removed only after the server accepts the rejection; on failure it
                // stays.
                productList.remove(productPosition);
                // List size and totalSize drop together, so the check keeps its earlier result: 25
                // of 25 becomes 24 of 24 and stays true, while 10 of 25 becomes 9 of 24 and stays
                // false.
                totalSize--;
                adapter.notifyDataSetChanged();

                if (productList.size() == totalSize)
                    recycle_view.setNoMore(true);
                break;
            case "PASS":
                // Same removal as REJECT, for the row stored in productPosition.
                productList.remove(productPosition);
                totalSize--;
                adapter.notifyDataSetChanged();

                if (productList.size() == totalSize)
                    recycle_view.setNoMore(true);
                break;
            case "MODULE_PASS":
                // Category rows are removed by moduleIndex, not productPosition.
                productList.remove(moduleIndex);
                totalSize--;
                adapter.notifyDataSetChanged();

                if (productList.size() == totalSize)
                    recycle_view.setNoMore(true);
                break;
            case "MODULE_REJECT":
                productList.remove(moduleIndex);
                totalSize--;
                adapter.notifyDataSetChanged();

                if (productList.size() == totalSize)
                    recycle_view.setNoMore(true);
                break;
            // Unknown actions change nothing, including the empty view.
            default:
                return;
        }
        // Reached after REFRESH and after each removal, either of which may leave the list empty.
        updateEmptyView();
    }

    /**
     * Only stops the refresh or load-more spinner so the user can try again; page is not advanced,
     * and a failed audit request leaves its row and totalSize unchanged.
     */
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

    /**
     * Opens the audit-record screen through the router, using the application instance as the
     * context.
     */
    @OnClick(R.id.rl_title_right)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title_right:
                Router.build("mv2025://product_audit_record").navigate(App.getInstance());
                break;
        }
    }

    /**
     * The layout must be set before ButterKnife.bind looks up the views, and initView runs last
     * because it uses recycle_view and starts the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_product);
        ButterKnife.bind(this);
        initView();
    }
}
