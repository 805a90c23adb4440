/*
 * Shows one merchant's adverts in a paged pull-to-refresh list and lets the user delete an advert,
 * open it for editing, or start adding a new one. Every server call goes through the CartPresenter
 * with a string tag. The result comes back to onDataSuccess or onDataFailed, which switch on that
 * tag to update the shared adverts list, the page counter and the list's refresh or load-more
 * state.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.MerchantAdvertAdapter;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.AdvertConditionResponse;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.MerchantAdvertBean;
import com.mv2025.www.model.MerchantAdvertListResponse;
import com.mv2025.www.model.MerchantReloadEvent;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.api.BannerApi;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AdvertManagementActivity extends BaseActivity {

  @BindView(R.id.recycle_view)
  XRecyclerView recycle_view;

  /**
   * onDataSuccess only ever clears and appends to this one list object, then notifies the adapter,
   * which was given this same list in initView.
   */
  private List<MerchantAdvertBean> adverts = new ArrayList<>();
  private MerchantAdvertAdapter adapter;
  /**
   * Holds the next page to request on load-more. A successful refresh sets it to 2 and each
   * successful load-more adds 1, so after a refresh and two load-mores the next request asks for
   * page 4.
   */
  private int pageNumber = 1;
  /**
   * Holds the total reported by the last successful refresh. If it is 12, the list stops offering
   * more once 12 adverts have been loaded.
   */
  private int totalSize;

  private String merchantId;


  private void initView() {
    setTitle("广告管理");

    BackButtonListener();

    recycle_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    recycle_view.setRefreshProgressStyle(22);
    recycle_view.setLoadingMoreProgressStyle(7);
    recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
    recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
    recycle_view.getDefaultFootView().setLoadingHint("加载中");
    recycle_view.getDefaultFootView().setNoMoreHint("");
    recycle_view.addItemDecoration(new ShortGrayLineItemDivider(this));
    recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        refreshAdverts();
      }

      @Override
      public void onLoadMore() {
        loadMoreAdverts();
      }
    });

    // starts the first load through onRefresh
    recycle_view.refresh();

    adapter = new MerchantAdvertAdapter(AdvertManagementActivity.this, adverts);
    recycle_view.setAdapter(adapter);

    adapter.setOnDeleteListener(new MerchantAdvertAdapter.OnDeleteListener() {
      @Override
      public void onDelete(int position) {
        // Deletion is sent only when the user confirms with the RIGHT button; any other button
        // does nothing. The banner id is read from position at that moment, and the DELETE result
        // is handled in onDataSuccess.
        ConfirmDialog dialog = new ConfirmDialog(AdvertManagementActivity.this, new DialogCallback() {
          @Override
          public void callback(DialogButton button) {
            switch (button) {
              case RIGHT:
                Map<String, Object> map = new HashMap<>();
                map.put("token", App.getInstance().getUserToken());
                map.put("banner_id", adverts.get(position).getBanner_id());
                ((CartPresenter) mPresenter).requestData(BannerApi.deleteMerchantBanner(map), "DELETE");
                break;
              default:
                break;
            }
          }
        });
        dialog.setConfirmTitle("确认删除此广告位吗？");
        dialog.setCancelable(false);
        dialog.show();
      }
    });

    adapter.setOnItemClickListener(new MerchantAdvertAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("banner_id", adverts.get(position).getBanner_id());
        // Opens the edit screen through the router, passing only the tapped advert's banner_id in
        // the bundle.
        Router.build("mv2025://advert_edit")
            .with(bundle)
            .navigate(App.getInstance());
      }
    });
  }

  /**
   * Always asks for page 1, because the REFRESH result replaces the whole list and resets
   * pageNumber to 2.
   */
  private void refreshAdverts() {
    Map<String, Object> map = new HashMap<>();
    map.put("token", App.getInstance().getUserToken());
    map.put("page", "1");
    map.put("merchant_id", merchantId);
    ((CartPresenter) mPresenter).requestDataQuietly(BannerApi.showMerchantBanner(map), "REFRESH", "");
  }

  /**
   * Sends pageNumber as it stands. The counter advances only when LOAD_MORE succeeds, so a failed
   * load-more asks for the same page next time.
   */
  private void loadMoreAdverts() {
    Map<String, Object> map = new HashMap<>();
    map.put("token", App.getInstance().getUserToken());
    map.put("page", pageNumber);
    map.put("merchant_id", merchantId);
    ((CartPresenter) mPresenter).requestDataQuietly(BannerApi.showMerchantBanner(map), "LOAD_MORE", "");
  }

  private void requestAdvertCondition() {
    Map<String, Object> map = new HashMap<>();
    map.put("token", App.getInstance().getUserToken());
    ((CartPresenter) mPresenter).requestData(BannerApi.getBannerCondition(map), "ADVERT_CONDITION");
  }

  /**
   * Stores the new CartPresenter in mPresenter as well as returning it, because every request in
   * this class casts mPresenter back to CartPresenter.
   */
  protected CartPresenter newPresenter() {
    mPresenter = new CartPresenter(this);
    return (CartPresenter) mPresenter;
  }

  @Override
  public void onDataSuccess(String tag, Object data) {

    BaseResponse<Object> response = (BaseResponse<Object>) data;

    super.onDataSuccess(tag, response);

    switch (tag) {
      // After a delete, the list is reloaded from page 1 and a MerchantReloadEvent is posted so
      // that EventBus subscribers can reload too.
      case "DELETE":
        ((CartPresenter) mPresenter).showSuccessTip("删除成功");
        recycle_view.refresh();
        EventBus.getDefault().post(new MerchantReloadEvent());
        break;
      case "REFRESH":
        pageNumber = 2;
        recycle_view.refreshComplete();
        MerchantAdvertListResponse refreshResponse = (MerchantAdvertListResponse) response.getData();
        adverts.clear();
        adverts.addAll(refreshResponse.getMerchant_banner_list());
        totalSize = refreshResponse.getTotal_size();
        // The counts are compared exactly, so the list stops loading pages only when the loaded
        // count equals the server's total.
        if (adverts.size() == totalSize) {
          recycle_view.setNoMore(true);
        }

        if (adverts.isEmpty()) {
          TipsToast.makeText(AdvertManagementActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
        }

        adapter.notifyDataSetChanged();
        break;
      case "LOAD_MORE":
        pageNumber++;
        recycle_view.loadMoreComplete();
        MerchantAdvertListResponse loadMoreResponse = (MerchantAdvertListResponse) response.getData();
        adverts.addAll(loadMoreResponse.getMerchant_banner_list());
        adapter.notifyDataSetChanged();
        if (adverts.size() == totalSize) {
          recycle_view.setNoMore(true);
        }
        break;
      // Both branches pass from=home_title. is_all only chooses the destination: advert_select
      // when true, advert_condition otherwise.
      case "ADVERT_CONDITION":
        AdvertConditionResponse conditionResponse = (AdvertConditionResponse) response.getData();
        Bundle bundle;
        String advertConditionUrl;
        if (conditionResponse.isIs_all()) {
          bundle = new Bundle();
          bundle.putString("from", "home_title");
          advertConditionUrl = "mv2025://advert_select";
        } else {
          bundle = new Bundle();
          bundle.putString("from", "home_title");
          advertConditionUrl = "mv2025://advert_condition";
        }

        Router.build(advertConditionUrl)
            .with(bundle)
            .navigate(App.getInstance());
        break;
      default:
        break;
    }
  }

  @Override
  public void onDataFailed(String tag, String msg, int code) {
    // A failure still ends the refresh or load-more progress, so the list is not left stuck and
    // can be pulled again. Other tags are left to the base class.
    super.onDataFailed(tag, msg, code);
    switch (tag) {
      case "REFRESH":
        recycle_view.refreshComplete();
        break;
      case "LOAD_MORE":
        recycle_view.loadMoreComplete();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_advert_management);
    // Views are bound, and merchantId read, before initView, because initView uses recycle_view at
    // once and its first refresh sends merchantId.
    ButterKnife.bind(this);

    merchantId = getIntent().getStringExtra("merchant_id");
    initView();
  }

  /**
   * The add flow first asks the server for the advert condition, then navigates from the
   * ADVERT_CONDITION result.
   */
  @OnClick({R.id.rl_add})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rl_add:
        requestAdvertCondition();
        break;
    }
  }

  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }
}
