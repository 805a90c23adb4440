/*
 * Shows a paged, pull-to-refresh list of want-buy entries for the signed-in user. Two intent
 * extras pick one of four server lists: 'type1' chooses single or multi entries, and 'type2'
 * chooses launch or join. Refresh and load-more requests go through CartPresenter with a string
 * tag. The presenter's onDataSuccess or onDataFailed callback switches on that tag to update the
 * list, the paging counter and the recycler's loading state. A refresh rebuilds the adapter and
 * its click handlers, while a load-more appends to the existing list; tapping an avatar opens that
 * user's page and tapping an entry opens WantBuyDetailActivity.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.WantBuyInfoAdapter;
import com.mv2025.www.adapter.WantBuyInfoSingleAdapter;
import com.mv2025.www.api.WantBuyApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.WantBuyInfo;
import com.mv2025.www.model.WantBuyJoinListResponse;
import com.mv2025.www.model.WantBuyLaunchListResponse;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.SharePopupWindow;
import com.mv2025.www.view.GrayRectItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWantBuyListActivity extends BaseActivity {

	@BindView(R.id.recycle_view)
	XRecyclerView recycle_view;
	@BindView(R.id.rl_no_data)
	RelativeLayout rl_no_data;
	@BindView(R.id.rl_blur)
	RelativeLayout rl_blur;

	/**
	 * The sessionType chosen in onCreate decides which adapter/list pair this activity instance
	 * uses; the other pair is never filled.
	 */
	private WantBuyInfoAdapter multiAdapter;
	private WantBuyInfoSingleAdapter singleAdapter;
	/**
	 * Next page for load-more to request. A refresh fetches page 1 and then sets this to 2, and
	 * each successful load-more adds one. A failed load-more leaves it unchanged, so the same page
	 * is asked for again.
	 */
	private int pageIndex = 1;
	/**
	 * total_size from the latest refresh; load-more is switched off once the list's size equals
	 * this.
	 */
	private int totalSize;
	private String title;
	private String sessionType;
	private String listMode;
	private List<WantBuyInfo> multiList = new ArrayList<>();
	private List<WantBuyInfo> singleList = new ArrayList<>();

	private SharePopupWindow sharePopupWindow;

	/**
	 * Creates the presenter and stores it in the inherited mPresenter, which the request methods
	 * later cast back to CartPresenter.
	 */
	protected CartPresenter newPresenter() {
		mPresenter = new CartPresenter( this );
		return (CartPresenter) mPresenter;
	}

	@Override
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_want_buy_list);
		ButterKnife.bind(this);

		// sessionType and listMode must both be present, because refreshData and loadMoreData call
		// equals on them, which throws on null. Any sessionType other than 'single' is sent as
		// multi, and any listMode other than 'launch' requests the join list.
		title = getIntent().getStringExtra("title");
		sessionType = getIntent().getStringExtra("type1"); //single multi
		listMode = getIntent().getStringExtra("type2"); //join launch
		initViews();
	}

	private void initViews() {
		BackButtonListener();
		setTitle(title);
		recycle_view.setLayoutManager(new LinearLayoutManager(this));
		GrayRectItemDivider divider = new GrayRectItemDivider(this);
		recycle_view.addItemDecoration(divider);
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
				loadMoreData();
			}
		});
		// The loading listener is set above, so this call already reaches onRefresh and loads page
		// 1 as soon as the screen opens.
		recycle_view.refresh();

		//加载底部菜单布局
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout menuView = (LinearLayout) inflater.inflate(
				R.layout.popwindow_check_share, null);
		// The share popup is built once here; its dismiss listener hides the rl_blur overlay.
		sharePopupWindow = new SharePopupWindow(MyWantBuyListActivity.this, menuView);
		sharePopupWindow.setAnimationStyle(R.style.BottomPopupAnimation);
		sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				rl_blur.setVisibility(View.GONE);
			}
		});
	}


	private void refreshData() {
		Map<String, Object> options = new HashMap<>();
		options.put("token", App.getInstance().getUserToken());
		// Every refresh asks for page 1 regardless of pageIndex; the success handler then resets
		// pageIndex to 2.
		options.put("page", "1");
		options.put("type", sessionType.equals("single")?"single":"multi");
		// The tag passed with the request comes back as request_code in onDataSuccess or
		// onDataFailed and selects how the reply is applied.
		if(listMode.equals("launch")){
			((CartPresenter) mPresenter).requestDataQuietly(WantBuyApi.loadLaunchList(options), "REFRESH_LAUNCH", "");
		}else{
			((CartPresenter) mPresenter).requestDataQuietly(WantBuyApi.loadJoinList(options), "REFRESH_JOIN", "");
		}
	}

	private void loadMoreData() {
		Map<String, Object> options = new HashMap<>();
		options.put("token", App.getInstance().getUserToken());
		// Sends pageIndex as it stands; the counter advances only when the response succeeds.
		options.put("page", pageIndex);
		options.put("type", sessionType.equals("single")?"single":"multi");
		if(listMode.equals("launch")){
			((CartPresenter) mPresenter).requestDataQuietly(WantBuyApi.loadLaunchList(options), "LOAD_MORE_LAUNCH", "");
		}else{
			((CartPresenter) mPresenter).requestDataQuietly(WantBuyApi.loadJoinList(options), "LOAD_MORE_JOIN", "");
		}
	}

	@Override
	public void onDataSuccess(String request_code, Object data) {
		// The payload is cast unchecked to BaseResponse; the concrete type of its data is decided
		// per tag in handleResponse.
		BaseResponse<Object> response = (BaseResponse<Object>) data;
		handleResponse(request_code, response);
	}

	public void handleResponse(String request_code, BaseResponse<Object> response) {
		// The base class sees every successful response before the tag-specific handling below.
		super.onDataSuccess(request_code, response);
		switch (request_code) {
			case "REFRESH_LAUNCH":
				// Example: after a refresh pageIndex is 2. The first load-more then requests page
				// 2 and, on success, moves it to 3.
				pageIndex = 2;
				recycle_view.refreshComplete();
				WantBuyLaunchListResponse reqLaunch = (WantBuyLaunchListResponse) response.getData();
				totalSize = reqLaunch.getTotal_size();
				if(sessionType.equals("single")){
					singleList.clear();
					singleList.addAll(reqLaunch.getSession_launch_total_list());
					// If the first page already holds every entry, for example total_size 8 with 8
					// entries returned, load-more is switched off at once.
					if (singleList.size() == totalSize) {
						recycle_view.setNoMore(true);
					}
					// A new adapter replaces the old one on every refresh, so both click listeners
					// have to be set again each time; they read the clicked entry from singleList
					// by position.
					singleAdapter = new WantBuyInfoSingleAdapter(this, singleList);
					recycle_view.setAdapter(singleAdapter);

					singleAdapter.setAvatarListener(new WantBuyInfoSingleAdapter.OnAvatarClickListener() {
						@Override
						public void onAvatarClick(int position) {
							App.getInstance().openHisRoot(singleList.get(position).getUser_id());
						}
					});
					singleAdapter.setInfoListener(new WantBuyInfoSingleAdapter.OnInfoClickListener() {
						@Override
						public void onInfoClick(int position) {
							Intent intent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
							intent.putExtra("question_id",singleList.get(position).getQuestion_id());
							intent.putExtra("type","single");
							// The detail screen is opened for a result with request code 1001,
							// passing the entry's question id and its type.
							startActivityForResult(intent, 1001);
						}
					});
				}else{
					multiList.clear();
					multiList.addAll(reqLaunch.getSession_launch_total_list());
					if (multiList.size() == totalSize) {
						recycle_view.setNoMore(true);
					}
					multiAdapter = new WantBuyInfoAdapter(this, multiList);
					recycle_view.setAdapter(multiAdapter);

					multiAdapter.setAvatarListener(new WantBuyInfoAdapter.OnAvatarClickListener() {
						@Override
						public void onAvatarClick(int position) {
							App.getInstance().openHisRoot(multiList.get(position).getUser_id());
						}
					});
					multiAdapter.setContainerListener(new WantBuyInfoAdapter.OnContainerClickListener() {
						@Override
						public void onContainerClick(int position) {
							Intent intent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
							intent.putExtra("question_id",multiList.get(position).getQuestion_id());
							intent.putExtra("type","multi");
							startActivityForResult(intent, 1001);
						}
					});
				}
				break;
			// Same flow as the launch branch, but the entries come from the join list of
			// WantBuyJoinListResponse.
			case "REFRESH_JOIN":
				pageIndex = 2;
				recycle_view.refreshComplete();
				WantBuyJoinListResponse reqJoin = (WantBuyJoinListResponse) response.getData();
				totalSize = reqJoin.getTotal_size();
				if(sessionType.equals("single")){
					singleList.clear();
					singleList.addAll(reqJoin.getSession_join_total_list());
					if (singleList.size() == totalSize) {
						recycle_view.setNoMore(true);
					}
					singleAdapter = new WantBuyInfoSingleAdapter(this, singleList);
					recycle_view.setAdapter(singleAdapter);

					singleAdapter.setAvatarListener(new WantBuyInfoSingleAdapter.OnAvatarClickListener() {
						@Override
						public void onAvatarClick(int position) {
							App.getInstance().openHisRoot(singleList.get(position).getUser_id());
						}
					});
					singleAdapter.setInfoListener(new WantBuyInfoSingleAdapter.OnInfoClickListener() {
						@Override
						public void onInfoClick(int position) {
							Intent intent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
							intent.putExtra("question_id",singleList.get(position).getQuestion_id());
							intent.putExtra("type","single");
							startActivityForResult(intent, 1001);
						}
					});
				}else{
					multiList.clear();
					multiList.addAll(reqJoin.getSession_join_total_list());
					if (multiList.size() == totalSize) {
						recycle_view.setNoMore(true);
					}
					multiAdapter = new WantBuyInfoAdapter(this, multiList);
					recycle_view.setAdapter(multiAdapter);

					multiAdapter.setAvatarListener(new WantBuyInfoAdapter.OnAvatarClickListener() {
						@Override
						public void onAvatarClick(int position) {
							App.getInstance().openHisRoot(multiList.get(position).getUser_id());
						}
					});
					multiAdapter.setContainerListener(new WantBuyInfoAdapter.OnContainerClickListener() {
						@Override
						public void onContainerClick(int position) {
							Intent intent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
							intent.putExtra("question_id",multiList.get(position).getQuestion_id());
							intent.putExtra("type","multi");
							startActivityForResult(intent, 1001);
						}
					});
				}
				break;
			case "LOAD_MORE_LAUNCH":
				// Ends the footer's loading state, then appends to the existing list and notifies
				// the current adapter. This relies on an earlier refresh having created
				// singleAdapter or multiAdapter.
				recycle_view.loadMoreComplete();
				pageIndex++;
				WantBuyLaunchListResponse loadMoreLaunch = (WantBuyLaunchListResponse) response.getData();
				if(sessionType.equals("single")){
					singleList.addAll(loadMoreLaunch.getSession_launch_total_list());
					singleAdapter.notifyDataSetChanged();
					// No-more is set only when the grown list's size exactly equals the totalSize
					// from the last refresh.
					if (singleList.size() == totalSize) {
						recycle_view.setNoMore(true);
					}
				}else{
					multiList.addAll(loadMoreLaunch.getSession_launch_total_list());
					multiAdapter.notifyDataSetChanged();
					if (multiList.size() == totalSize) {
						recycle_view.setNoMore(true);
					}
				}
				break;
			case "LOAD_MORE_JOIN":
				recycle_view.loadMoreComplete();
				pageIndex++;
				WantBuyJoinListResponse loadMoreJoin = (WantBuyJoinListResponse) response.getData();
				if(sessionType.equals("single")){
					singleList.addAll(loadMoreJoin.getSession_join_total_list());
					singleAdapter.notifyDataSetChanged();
					if (singleList.size() == totalSize) {
						recycle_view.setNoMore(true);
					}
				}else{
					multiList.addAll(loadMoreJoin.getSession_join_total_list());
					multiAdapter.notifyDataSetChanged();
					if (multiList.size() == totalSize) {
						recycle_view.setNoMore(true);
					}
				}
				break;
		}
	}

	@Override
	public void onDataFailed(String request_code, String msg, int code) {
		super.onDataFailed(request_code, msg, code);
		// Whichever request failed, the matching refresh or load-more indicator is stopped so the
		// user can retry; the lists and pageIndex stay as they were.
		switch (request_code) {
			case "REFRESH_LAUNCH":
			case "REFRESH_JOIN":
				recycle_view.refreshComplete();
				break;
			case "LOAD_MORE_LAUNCH":
			case "LOAD_MORE_JOIN":
				recycle_view.loadMoreComplete();
				break;
		}
	}


}
