/*
 * Lists pending product-correction feedback for review and lets the reviewer pass or reject each
 * entry. Pull-to-refresh fetches page 1 and load-more fetches later pages; every reply comes back
 * through onDataSuccess or onDataFailed, keyed by the tag given with the request. A pass or reject
 * first records the row in selectedPosition, asks for confirmation or a reason in a dialog, then
 * sends the request; its reply removes that row and sets audited, which turns the next load-more
 * into a full refresh.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.AuditCorrectionAdapter;
import com.mv2025.www.api.AuditApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.callback.RejectCallback;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.AuditCorrectionBean;
import com.mv2025.www.model.AuditCorrectionListResponse;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.view.ProductRejectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuditCorrectionActivity extends BaseActivity {
	@BindView(R.id.recycle_view)
	XRecyclerView recycle_view;
	@BindView(R.id.rl_no_data)
	RelativeLayout rl_no_data;
	private AuditCorrectionAdapter adapter;
	private List<AuditCorrectionBean> productList = new ArrayList<AuditCorrectionBean>();
	/**
	 * Next page for load-more: set to 2 by each successful refresh and advanced only after a
	 * successful load-more, so a failed request retries the same page.
	 */
	private int page = 1;
	/**
	 * Total row count reported by the server, kept as text and parsed each time the list length is
	 * compared to it.
	 */
	private String totalSize;
	/**
	 * Row chosen for pass or reject; the PASS or REJECT reply removes this index, so it must still
	 * name that row when the reply arrives.
	 */
	private int selectedPosition = 0;
	// Set once a row is passed or rejected: the server's later pages have moved up by then
	private boolean audited;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audit_correction);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		BackButtonListener();
		setTitle(getResources().getString(R.string.correction_audit));
		setTitleRight("审核记录");
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recycle_view.setLayoutManager(manager);
		recycle_view.setFocusableInTouchMode(false);
		recycle_view.requestFocus();
		//刷新动画
		recycle_view.setRefreshProgressStyle(22);
		recycle_view.setLoadingMoreProgressStyle(7);
		//自定义header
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
		// Starts the first load through the same refresh listener that a user pull triggers.
		recycle_view.refresh();
	}

	private void refreshData() {
		Map<String, Object> params = new HashMap<>();
		params.put("token", App.getInstance().getUserToken());
		params.put("page", "1");
		((CartPresenter) mPresenter).requestDataQuietly(AuditApi.loadProductFeedbacks(params),
				"REFRESH", "");
	}

	private void loadMore() {
		// Example: with 10-row pages, after pages 1 and 2 page is 3; passing one row moves the
		// server's row 21 onto page 2, so asking for page 3 would never show it.
		if (audited) {
			// Start again from page 1, so no pending record is skipped
			recycle_view.loadMoreComplete();
			recycle_view.refresh();
			return;
		}
		Map<String, Object> params = new HashMap<>();
		params.put("token", App.getInstance().getUserToken());
		params.put("page", page + "");
		((CartPresenter) mPresenter).requestDataQuietly(AuditApi.loadProductFeedbacks(params),
				"LOAD_MORE", "");
	}

	private void updateEmptyView() {
		rl_no_data.setVisibility(productList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	protected CartPresenter newAuditPresenter() {
		mPresenter = new CartPresenter(this);
		return (CartPresenter) mPresenter;
	}

	@Override
	protected BasePresenter createPresenter() {
		return newAuditPresenter();
	}

	@OnClick({  R.id.rl_title_right})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_title_right:
				Router.build("mv2025://correction_audit_record").navigate(App.getInstance());
				break;

			default:
				break;
		}
	}

	/**
	 * Casts the raw reply to BaseResponse and hands it to the overload below, which dispatches on
	 * the tag.
	 */
	@Override
	public void onDataSuccess(String tag, Object data) {
		BaseResponse response = (BaseResponse) data;
		onDataSuccess(tag, response);
	}

	public void onDataSuccess(String tag, BaseResponse<Object> response) {
		super.onDataSuccess(tag, response);
		switch (tag) {
			case "REFRESH":
				// Refresh restarts paging at page 2 and clears audited, since the list now matches
				// the server again.
				page = 2;
				audited = false;
				recycle_view.refreshComplete();
				AuditCorrectionListResponse baseResponse = (AuditCorrectionListResponse) response.getData();
				totalSize = baseResponse.getTotal_size();
				productList.clear();
				productList.addAll(baseResponse.getProduct_list());
				// Example: a total of 25 with 10 rows back leaves load-more on; once the list
				// reaches 25 rows the footer stops asking.
				if (productList.size() == Integer.parseInt(totalSize)) {
					recycle_view.setNoMore(true);
				}
				// A new adapter is built on every refresh and carries the pass and reject
				// listeners; load-more only notifies it, so load-more needs one successful refresh
				// first.
				adapter = new AuditCorrectionAdapter(this, productList);
				adapter.setPassListener(new AuditCorrectionAdapter.PassListener() {
					@Override
					public void onPass(int position) {
						selectedPosition = position;
						ConfirmDialog auditDialog=new ConfirmDialog(AuditCorrectionActivity.this, new DialogCallback() {
							@Override
							public void callback(DialogButton button) {
								switch (button) {
									case RIGHT:
										Map<String, Object> params = new HashMap<>();
										params.put("token", App.getInstance().getUserToken());
										// Read from productList when the reviewer confirms, using
										// the index saved when the dialog opened.
										params.put("module_type", productList.get(selectedPosition).getModule_type());
										params.put("feedback_id", productList.get(selectedPosition).getFeedback_id());
										((CartPresenter) mPresenter).requestData(AuditApi.auditProductFeedback(params),
												"PASS");
										break;
									default:
										break;
								}
							}
						});
						auditDialog.setDialogTitle("产品审核");
						auditDialog.setConfirmTitle("确定审核通过此产品吗？");
						auditDialog.setCancelText("取消");
						auditDialog.setSureText("确定 ");
						auditDialog.show();
					}
				});
				adapter.setRejectListener(new AuditCorrectionAdapter.RejectListener() {
					@Override
					public void onReject( int position) {
						selectedPosition = position;
						ProductRejectDialog productRejectDialog=new ProductRejectDialog(AuditCorrectionActivity.this, new RejectCallback() {
							@Override
							public void onReject( int requestId, String note, boolean isFinish) {
								Map<String, Object> params = new HashMap<>();
								params.put("token", App.getInstance().getUserToken());
								params.put("module_type", productList.get(selectedPosition).getModule_type());
								params.put("feedback_id", productList.get(selectedPosition).getFeedback_id());
								// The reason typed in the dialog is sent with the row's module
								// type and feedback id.
								params.put("reason", note);
								((CartPresenter) mPresenter).requestData(AuditApi.auditProductFeedbackAlt(params),
										"REJECT");
							}
						},"");
						productRejectDialog.setTitle("驳回原因");
						productRejectDialog.show();
					}
				});
				recycle_view.setAdapter(adapter);
				updateEmptyView();
				break;
			case "LOAD_MORE":
				// page moves on only after the reply arrives, so it always follows the page just
				// received.
				page++;
				recycle_view.loadMoreComplete();
				AuditCorrectionListResponse loadMoreResponse = (AuditCorrectionListResponse) response.getData();
				productList.addAll(loadMoreResponse.getProduct_list());
				adapter.notifyDataSetChanged();
				if (productList.size() == Integer.parseInt(totalSize)) {
					recycle_view.setNoMore(true);
				}
				break;
			case "PASS":
				// PASS and REJECT handle their reply the same way: drop the row locally instead of
				// reloading, scroll back near it, show the empty view if it was the last row, and
				// mark the list as audited.
				productList.remove(selectedPosition);
				adapter.notifyDataSetChanged();
				recycle_view.scrollToPosition(selectedPosition);
				updateEmptyView();
				audited = true;
				break;
			case "REJECT":
				productList.remove(selectedPosition);
				adapter.notifyDataSetChanged();
				recycle_view.scrollToPosition(selectedPosition);
				updateEmptyView();
				audited = true;
				break;
		}
	}

	@Override
	public void onDataFailed(String tag, String msg, int code) {
		super.onDataFailed(tag, msg, code);
		// Only the spinners are stopped; a failed PASS or REJECT leaves the list and audited
		// untouched, so the row stays for another try.
		switch (tag) {
			case "REFRESH":
				recycle_view.refreshComplete();
				break;
			case "LOAD_MORE":
				recycle_view.loadMoreComplete();
				break;
		}
	}
}
