/*
 * Shows the signed-in user's demand list in a pull-to-refresh, load-more recycler view. Pages are
 * fetched through the CartPresenter under the tags "REFRESH" and "LOAD_MORE", and results come
 * back via onDataSuccess into handleResponse. handleResponse replaces or extends demandList, which
 * the adapter shares, and turns off paging once the list size equals the server's total. EventBus
 * events update single items in place by position and id, covering collect, share, contact, read,
 * unread comments and provided plans. EventBus registration happens in createView and is undone in
 * onDestroyView.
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
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CaseNeedBean;
import com.mv2025.www.model.CaseNeedCollectEvent;
import com.mv2025.www.model.CaseNeedCommentUnreadEvent;
import com.mv2025.www.model.CaseNeedContactEvent;
import com.mv2025.www.model.CaseNeedReadEvent;
import com.mv2025.www.model.CaseNeedShareEvent;
import com.mv2025.www.model.MineNeedListResponse;
import com.mv2025.www.model.NeedProvidePlanEvent;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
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

public class MineNeedFragment extends BaseFragment {

    private View rootView;
    private Unbinder unbinder;
    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    /**
     * The adapter holds this same list instance, so refreshes and appends change it in place with
     * clear and addAll instead of assigning a new list.
     */
    private List<CaseNeedBean> demandList = new ArrayList<>();

    private CaseNeedAdapter adapter;
    /**
     * Total item count from the latest REFRESH response; load-more results are compared with it to
     * decide when paging stops.
     */
    private int totalSize;
    /**
     * Next page that load-more will request. A refresh sets it to 2 and each successful load-more
     * adds one, so after a refresh and two load-mores it is 4.
     */
    private int page;

    @Override
    protected View createView() {

        // createView can run again when the view is recreated, and EventBus throws if a subscriber
        // registers twice, so registration is guarded.
        if(!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);
        }

        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_need, null, false);
        unbinder = ButterKnife.bind(this, rootView);

        recycle_view.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        recycle_view.setRefreshProgressStyle(22);
        recycle_view.setLoadingMoreProgressStyle(7);

        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        // An empty no-more hint means the footer shows no text once all pages are loaded.
        recycle_view.getDefaultFootView().setNoMoreHint("");
        recycle_view.addItemDecoration(new ShortGrayLineItemDivider(activity));

        recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                refreshNeeds();
            }

            @Override
            public void onLoadMore() {

                loadMoreNeeds();
            }
        });
        // XRecyclerView.refresh() shows the header spinner and calls the LoadingListener's
        // onRefresh, which starts the first page request through refreshNeeds.
        recycle_view.refresh();

        adapter = new CaseNeedAdapter(activity, demandList);
        recycle_view.setAdapter(adapter);
        adapter.setListener(new CaseNeedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Passes the item's id and its list index; the Event handlers below look items up
                // by exactly such a position and id pair.
                Bundle bundle=new Bundle();
                bundle.putString("need_id", demandList.get(position).getApplication_id());
                bundle.putInt("position", position);
                Router.build("mv2025://need_detail")
                        .with(bundle)
                        .navigate(App.getInstance());
            }
        });

        return rootView;
    }

    @Override
    public void onDataSuccess(String tag, Object data) {

        handleResponse(tag, (BaseResponse) data);
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        // A failed request only stops the matching spinner. The list is kept and page is not
        // advanced, so the next load-more asks for the same page again.
        super.onDataFailed(tag, msg, code);
        switch (tag) {
            case "REFRESH":
                recycle_view.refreshComplete();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {

        return newPresenter();
    }

    public CartPresenter newPresenter() {

        // The presenter field is the one the rest of the class casts to CartPresenter for every
        // request and for detachView.
        presenter=new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ((CartPresenter)presenter).detachView();
        // Unbinding nulls the bound view fields, and unregistering from EventBus afterwards stops
        // item events from reaching this fragment once its view is gone.
        if(unbinder!=null) {

            unbinder.unbind();
        }
        if(EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedCollectEvent event) {

        // Every event is indexed by the position carried in the event. One outside demandList or
        // at another item is ignored.
        if(event.getPosition()<0||event.getPosition()>=demandList.size()||!demandList.get(event.getPosition()).getApplication_id().equals(event.getProject_id())) {

            return;
        }
        // Collecting adds one to the count and uncollecting subtracts one, so a count of 5 becomes
        // 6 or 4.
        demandList.get(event.getPosition()).setIs_collect(event.isCollect());
        int count=demandList.get(event.getPosition()).getCollect_count();
        if(event.isCollect()) {

            count++;
        } else {

            count--;
        }
        demandList.get(event.getPosition()).setCollect_count(count);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedCommentUnreadEvent event) {

        // The flag is cleared only when it is still set, so a repeated event for an already read
        // item causes no redraw.
        if(demandList.get(event.getPosition())!=null&&demandList.get(event.getPosition()).getApplication_id().equals(event.getProject_id())&&demandList.get(event.getPosition()).isHave_unread()) {

            demandList.get(event.getPosition()).setHave_unread(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedContactEvent event) {

        // A contact is counted once per item: only when is_contact is still false does
        // contact_count rise, for example from 3 to 4, and later events change nothing.
        if(demandList.get(event.getPosition()).getApplication_id().equals(event.getProject_id())&&!demandList.get(event.getPosition()).isIs_contact()) {

            demandList.get(event.getPosition()).setIs_contact(true);
            demandList.get(event.getPosition()).setContact_count(demandList.get(event.getPosition()).getContact_count()+1);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedReadEvent event) {

        // is_read is set only once, but check_count rises on every matching event, so two events
        // take a count of 10 to 12.
        if(demandList.get(event.getPosition()).getApplication_id().equals(event.getProject_id())) {

            if(!demandList.get(event.getPosition()).isIs_read()) {

                demandList.get(event.getPosition()).setIs_read(true);
            }
            demandList.get(event.getPosition()).setCheck_count(demandList.get(event.getPosition()).getCheck_count()+1);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedShareEvent event) {

        // Sharing checks no earlier state, so every matching event adds one to the share count.
        if(event.getPosition()<0||event.getPosition()>=demandList.size()||!demandList.get(event.getPosition()).getApplication_id().equals(event.getProjectID())) {

            return;
        }
        demandList.get(event.getPosition()).setIs_share(true);
        int count=demandList.get(event.getPosition()).getShare_count()+1;
        demandList.get(event.getPosition()).setShare_count(count);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NeedProvidePlanEvent event) {

        // Like contact, a provided plan is counted only on the first event, while is_provide is
        // still false.
        if(demandList.get(event.getPosition()).getApplication_id().equals(event.getProject_id())&&!demandList.get(event.getPosition()).isIs_provide()) {

            demandList.get(event.getPosition()).setIs_provide(true);
            demandList.get(event.getPosition()).setProvide_count(demandList.get(event.getPosition()).getProvide_count()+1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Dispatches a successful response by the tag given when the request was made: REFRESH
     * replaces the list and LOAD_MORE appends to it.
     */
    public void handleResponse(String tag, BaseResponse<Object> response) {

        super.onDataSuccess(tag, response);
        switch (tag) {

            case "REFRESH":
                // The refresh request fetched page 1, so the next load-more must ask for page 2.
                page=2;
                recycle_view.refreshComplete();
                MineNeedListResponse data=(MineNeedListResponse)response.getData();
                totalSize=data.getTotal_size();
                demandList.clear();
                demandList.addAll(data.getDemand_list());
                adapter.notifyDataSetChanged();

                // Paging ends when everything on the server is loaded, for example 25 items of a
                // total of 25; with fewer items, load-more stays active.
                if(demandList.size()==totalSize) {

                    recycle_view.setNoMore(true);
                }

                // The empty view is updated only after a refresh, because a load-more can only add
                // items.
                updateEmptyView();
                break;

            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                // page moves on only after a page has actually arrived, so a page fetched as 2
                // leaves page at 3.
                page++;
                MineNeedListResponse moreResponse=(MineNeedListResponse)response.getData();
                demandList.addAll(moreResponse.getDemand_list());
                adapter.notifyDataSetChanged();

                // Compared with totalSize from the latest refresh, since load-more responses do
                // not update it.
                if(demandList.size()==totalSize) {

                    recycle_view.setNoMore(true);
                }
                break;
        }
    }

    public void refreshNeeds() {

        Map<String, Object> params=new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        // A refresh always restarts from the first page, sent as a string.
        params.put("page", "1");
        ((CartPresenter)presenter).requestDataQuietly(ApplicationApi.myDemandList(params), "REFRESH", "");
    }

    private void loadMoreNeeds() {

        Map<String, Object> params=new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        // The page number is sent as a string built from the counter.
        params.put("page", page+"");
        ((CartPresenter)presenter).requestDataQuietly(ApplicationApi.myDemandList(params), "LOAD_MORE", "");
    }

    private void updateEmptyView() {

        // rl_no_data is shown only while demandList has no items.
        rl_no_data.setVisibility(demandList.isEmpty()?View.VISIBLE:View.GONE);
    }
}
