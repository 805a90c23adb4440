/*
 * Lists already reviewed correction feedback, optionally narrowed by an audit date chosen on a
 * separate screen. Refresh fetches page 1 and rebuilds the adapter, load-more fetches the next
 * page and appends it, and replies are routed by tag. The current date filter lives in timeFilter
 * and is sent with every request; choosing a new date triggers a fresh refresh.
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
import com.mv2025.www.adapter.AuditCorrectionAdapter2;
import com.mv2025.www.api.AuditApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.AuditCorrectionBean;
import com.mv2025.www.model.AuditCorrectionListResponse;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuditCorrectionRecordActivity extends BaseActivity {
	@BindView(R.id.recycle_view)
	XRecyclerView recycle_view;
	@BindView(R.id.rl_no_data)
	RelativeLayout rl_no_data;
	private AuditCorrectionAdapter2 adapter;
	private List<AuditCorrectionBean> productList = new ArrayList<AuditCorrectionBean>();
	private int page = 1;
	/**
	 * Server total as text; the loaded row count is compared with it to end load-more.
	 */
	private String totalSize;
	private int selectedPosition = 0;
	/**
	 * Sent as the time parameter; it starts empty and is replaced only by a 1002 result from the
	 * date screen.
	 */
	private String timeFilter = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audit_correction_record);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		BackButtonListener();
		setTitle(getResources().getString(R.string.audit_record));
		setTitleRight("选择审核日期");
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
		recycle_view.refresh();
	}

	private void refreshData() {
		Map<String, Object> params = new HashMap<>();
		params.put("token", App.getInstance().getUserToken());
		params.put("page", "1");
		// Refresh and load-more send the same filter, so appended pages belong to the list that
		// the refresh began.
		params.put("time", timeFilter);
		((CartPresenter) mPresenter).requestDataQuietly(AuditApi.loadRecordFeedbacks(params),
				"REFRESH", "");
	}

	private void loadMore() {
		Map<String, Object> params = new HashMap<>();
		params.put("token", App.getInstance().getUserToken());
		params.put("page", page + "");
		params.put("time", timeFilter);
		((CartPresenter) mPresenter).requestDataQuietly(AuditApi.loadRecordFeedbacks(params),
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
				Intent intent = new Intent(this, AuditSelectTimeActivity.class);
				// The current filter is passed as the time extra, and request code 1001 identifies
				// the reply in onActivityResult.
				intent.putExtra("time", timeFilter);
				startActivityForResult(intent, 1001);
				break;

			default:
				break;
		}
	}

	@Override
	protected void onActivityResult( int requestCode,  int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1001:
				switch (resultCode) {
					// Only result code 1002 carries a new time extra; any other result keeps the
					// old filter and the current list.
					case 1002:
						timeFilter=data.getStringExtra("time");
						// Refreshing restarts from page 1 with the new filter, replacing the rows
						// rather than appending to them.
						recycle_view.refresh();
						break;

					default:
						break;
						}
				break;

			default:
				break;
		}

	}
	@Override
	public void onDataSuccess(String tag, Object data) {
		BaseResponse response = (BaseResponse) data;
		onDataSuccess(tag, response);
	}

	public void onDataSuccess(String tag, BaseResponse<Object> response) {
		super.onDataSuccess(tag, response);
		switch (tag) {
			case "REFRESH":
				// The next load-more asks for page 2; page advances only after a successful reply,
				// so a failed load retries the same page.
				page = 2;
				recycle_view.refreshComplete();
				AuditCorrectionListResponse baseResponse = (AuditCorrectionListResponse) response.getData();
				totalSize = baseResponse.getTotal_size();
				productList.clear();
				productList.addAll(baseResponse.getProduct_list());
				if (productList.size() == Integer.parseInt(totalSize)) {
					recycle_view.setNoMore(true);
				}
				// Rebuilt on each refresh; load-more only notifies this instance, so it needs a
				// successful refresh first.
				adapter = new AuditCorrectionAdapter2(this, productList);

				recycle_view.setAdapter(adapter);
				updateEmptyView();
				break;
			case "LOAD_MORE":
				page++;
				recycle_view.loadMoreComplete();
				AuditCorrectionListResponse loadMoreResponse = (AuditCorrectionListResponse) response.getData();
				productList.addAll(loadMoreResponse.getProduct_list());
				adapter.notifyDataSetChanged();
				// Example: a total of 12 with 10 rows after refresh keeps load-more on; the next
				// page brings the list to 12 and the footer stops.
				if (productList.size() == Integer.parseInt(totalSize)) {
					recycle_view.setNoMore(true);
				}
				break;
		}
	}

	@Override
	public void onDataFailed(String tag, String msg, int code) {
		super.onDataFailed(tag, msg, code);
		// Failures only end the refresh or load-more spinner; the rows and page stay as they were.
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
