/*
 * Lists the demands the user has collected in an XRecyclerView with pull-to-refresh and paging,
 * and keeps each row's counters in step with EventBus events. createView registers for events,
 * binds views and sets the loading listener before calling refresh(), which starts the first load
 * through onRefresh. Responses come back in onDataSuccess or onDataFailed, keyed by "REFRESH" or
 * "LOAD_MORE". needList is one list object shared with the adapter, which is cleared and refilled
 * rather than replaced. onDestroy detaches the presenter, unbinds the views and unregisters from
 * EventBus.
 */
package com.mv2025.www.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.CaseNeedAdapter;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CaseNeedBean;
import com.mv2025.www.model.CaseNeedCollectEvent;
import com.mv2025.www.model.CaseNeedContactEvent;
import com.mv2025.www.model.CaseNeedReadEvent;
import com.mv2025.www.model.CaseNeedShareEvent;
import com.mv2025.www.model.MineNeedListResponse;
import com.mv2025.www.model.NeedProvidePlanEvent;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineNeedCollectionFragment extends BaseFragment {

  private View rootView;
  private Unbinder unbinder;

  /**
   * Starts at 1, becomes 2 after a refresh and goes up by one after each appended page.
   */
  private int page = 1;
  private int totalSize;
  /**
   * Created once and handed to the adapter, so every update mutates this instance.
   */
  private List<CaseNeedBean> needList = new ArrayList<>();
  private CaseNeedAdapter adapter;

  @BindView(R.id.rl_no_data)
  RelativeLayout rl_no_data;
  @BindView(R.id.recycle_view)
  XRecyclerView recycle_view;

  /**
   * Row index that the "COLLECT" and "CANCEL_COLLECT" responses update.
   */
  int collectPosition = 0;

  private void loadMoreNeeds() {
    Map map = new HashMap<>();
    map.put("token", App.getInstance().getUserToken());
    // The page number is sent as a string.
    map.put("page", "" + page);
    map.put("type", "demand");
    ((CartPresenter) presenter).requestDataQuietly(ApplicationApi.showCollectNeed(map), "LOAD_MORE", "");
  }

  private void updateEmptyView() {
    if (needList.isEmpty()) {
      rl_no_data.setVisibility(View.VISIBLE);
    } else {
      rl_no_data.setVisibility(View.GONE);
    }
  }

  @Override
  public void onDestroy() {
    // The presenter is detached and the views are unbound before unregistering, and each step is
    // guarded for a fragment whose view was never built.
    super.onDestroy();
    ((CartPresenter) presenter).detachView();

    if (unbinder != null) {
      unbinder.unbind();
    }
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void Event(CaseNeedCollectEvent caseNeedCollectEvent) {
    // The position comes from the event, and the id check skips it if the row at that index is now
    // a different demand, for example after a refresh.
    if (caseNeedCollectEvent.getPosition() >= needList.size()
        || !needList.get(caseNeedCollectEvent.getPosition()).getApplication_id().equals(caseNeedCollectEvent.getProject_id())) {
      return;
    }
    needList.get(caseNeedCollectEvent.getPosition()).setIs_collect(caseNeedCollectEvent.isCollect());
    // The collect count moves by one in the event's direction: 5 becomes 6 on collect and 4 on
    // uncollect.
    int count = needList.get(caseNeedCollectEvent.getPosition()).getCollect_count();
    if (caseNeedCollectEvent.isCollect()) {
      count += 1;
    } else {
      count -= 1;
    }
    needList.get(caseNeedCollectEvent.getPosition()).setCollect_count(count);
    adapter.notifyDataSetChanged();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void Event(CaseNeedContactEvent caseNeedContactEvent) {
    if (needList.get(caseNeedContactEvent.getPosition()).getApplication_id().equals(caseNeedContactEvent.getProject_id())) {
      // A contact is counted once per row. An already-contacted row returns early, so repeated
      // events do not raise the count.
      if (needList.get(caseNeedContactEvent.getPosition()).isIs_contact()) {
        return;
      } else {
        needList.get(caseNeedContactEvent.getPosition()).setIs_contact(true);
        needList.get(caseNeedContactEvent.getPosition()).setContact_count(needList.get(caseNeedContactEvent.getPosition()).getContact_count() + 1);
        adapter.notifyDataSetChanged();
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void Event(CaseNeedReadEvent caseNeedReadEvent) {
    if (needList.get(caseNeedReadEvent.getPosition()).getApplication_id().equals(caseNeedReadEvent.getProject_id())) {
      if (!needList.get(caseNeedReadEvent.getPosition()).isIs_read()) {
        needList.get(caseNeedReadEvent.getPosition()).setIs_read(true);
      }
      // Unlike contact, the check count rises on every matching read event, even for rows already
      // marked read.
      needList.get(caseNeedReadEvent.getPosition()).setCheck_count(needList.get(caseNeedReadEvent.getPosition()).getCheck_count() + 1);
      adapter.notifyDataSetChanged();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void Event(CaseNeedShareEvent caseNeedShareEvent) {
    if (caseNeedShareEvent.getPosition() >= needList.size()
        || !needList.get(caseNeedShareEvent.getPosition()).getApplication_id().equals(caseNeedShareEvent.getProjectID())) {
      return;
    }
    // Each matching share event adds one share, with no once-only check.
    needList.get(caseNeedShareEvent.getPosition()).setIs_share(true);
    int count = needList.get(caseNeedShareEvent.getPosition()).getShare_count();
    count += 1;
    needList.get(caseNeedShareEvent.getPosition()).setShare_count(count);
    adapter.notifyDataSetChanged();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void Event(NeedProvidePlanEvent needProvidePlanEvent) {
    if (needList.get(needProvidePlanEvent.getPosition()).getApplication_id().equals(needProvidePlanEvent.getProject_id())) {
      // A plan provision is counted once per row, like contact.
      if (needList.get(needProvidePlanEvent.getPosition()).isIs_provide()) {
        return;
      } else {
        needList.get(needProvidePlanEvent.getPosition()).setIs_provide(true);
        needList.get(needProvidePlanEvent.getPosition()).setProvide_count(needList.get(needProvidePlanEvent.getPosition()).getProvide_count() + 1);
        adapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public BasePresenter createPresenter() {
    return initPresenter();
  }

  @Override
  public void onDataSuccess(String type, BaseResponse<Object> response) {
    super.onDataSuccess(type, response);
    switch (type) {
      case "REFRESH":
        // Page one has arrived, so the next load-more requests page 2.
        page = 2;
        recycle_view.refreshComplete();
        //刷新
        MineNeedListResponse dataResponse = (MineNeedListResponse) response.getData();
        totalSize = dataResponse.getTotal_size();
        // Clearing and refilling keeps the list object the adapter holds.
        needList.clear();
        needList.addAll(dataResponse.getDemand_list());
        adapter.notifyDataSetChanged();
        // Paging stops only when the loaded count equals the total. For example, a total of 10
        // with 10 received sets no-more right after the refresh.
        if (needList.size() == totalSize) {
          recycle_view.setNoMore(true);
        }
        updateEmptyView();
        break;
      case "LOAD_MORE":
        // Stops the footer spinner before the page is appended.
        recycle_view.loadMoreComplete();
        page++;
        MineNeedListResponse moreResponse = (MineNeedListResponse) response.getData();
        needList.addAll(moreResponse.getDemand_list());
        adapter.notifyDataSetChanged();
        if (needList.size() == totalSize) {
          recycle_view.setNoMore(true);
        }
        break;
      case "CANCEL_COLLECT":
        // Marks the row at collectPosition uncollected and redraws the list.
        needList.get(collectPosition).setIs_collect(false);
        adapter.notifyDataSetChanged();
        break;
      case "COLLECT":
        needList.get(collectPosition).setIs_collect(true);
        adapter.notifyDataSetChanged();
        break;
    }
  }

  @Override
  public void onDataFailed(String type, String msg, int code) {
    // Only the spinners are stopped and page is left unchanged, so a retry asks for the same page.
    super.onDataFailed(type, msg, code);
    switch (type) {
      case "REFRESH":
        recycle_view.refreshComplete();
        break;
      case "LOAD_MORE":
        recycle_view.loadMoreComplete();
        break;
    }
  }

  public void loadFirstPage() {
    Map<String, Object> map = new HashMap<>();
    map.put("token", App.getInstance().getUserToken());
    map.put("page", "1");
    map.put("type", "demand");
    ((CartPresenter) presenter).requestDataQuietly(ApplicationApi.showCollectNeed(map), "REFRESH", "");
  }

  @Override
  protected View createView() {
    // EventBus rejects registering the same subscriber twice, so registration is skipped if
    // createView runs again.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);//eventbus注册事件
    }
    rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_need, null, false);
    unbinder = ButterKnife.bind(this, rootView);
    //recycler view
    recycle_view.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    recycle_view.setRefreshProgressStyle(22);
    recycle_view.setLoadingMoreProgressStyle(7);
    recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
    recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
    recycle_view.getDefaultFootView().setLoadingHint("加载中");
    recycle_view.getDefaultFootView().setNoMoreHint("");
    recycle_view.addItemDecoration(new ShortGrayLineItemDivider(activity));
    // The listener must be set before refresh(), which reaches loadFirstPage through onRefresh.
    recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        loadFirstPage();
      }

      @Override
      public void onLoadMore() {
        loadMoreNeeds();
      }
    });
    recycle_view.refresh();
    adapter = new CaseNeedAdapter(activity, needList);
    recycle_view.setAdapter(adapter);
    adapter.setListener(new CaseNeedAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("need_id", needList.get(position).getApplication_id());
        // The position is passed on with the id, and later events echo both back for the checks in
        // the Event handlers.
        bundle.putInt("position", position);
        Router.build("mv2025://need_detail").with(bundle).navigate(App.getInstance());
      }
    });

    return rootView;
  }

  public CartPresenter initPresenter() {
    presenter = new CartPresenter(this);
    return (CartPresenter) presenter;
  }

}
