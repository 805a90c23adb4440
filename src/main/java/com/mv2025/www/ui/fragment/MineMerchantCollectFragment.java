/*
 * Shows the merchants the user has collected as a paged pull-to-refresh list, and keeps each row's
 * counters in step with events posted elsewhere. refresh asks the presenter for page 1 and
 * loadMore asks for the stored page. Results come back tagged REFRESH or LOAD_MORE to
 * handleResult, which replaces or extends merchantList and marks no-more once its size reaches the
 * total from the last refresh. Between createView and onDestroyView the fragment is on the default
 * EventBus. Its four handlers update the collect, read, share or support fields of the row at an
 * event's position after checking the merchant id there.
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
import com.mv2025.www.adapter.MerchantAdapter;
import com.mv2025.www.api.MerchantApi;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.MerchantBean;
import com.mv2025.www.model.MerchantCollectEvent;
import com.mv2025.www.model.MerchantCollectListResponse;
import com.mv2025.www.model.MerchantReadEvent;
import com.mv2025.www.model.MerchantShareEvent;
import com.mv2025.www.model.MerchantSupportEvent;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*厂商收藏列表*/
public class MineMerchantCollectFragment extends BaseFragment{
    @BindView(R.id.recycle_view) XRecyclerView recycle_view;
    @BindView(R.id.rl_no_data) RelativeLayout rl_no_data;

    private View rootView;
    private Unbinder unbinder;

    /**
     * Starts at 1. A successful refresh sets it to 2 and each successful load-more adds 1, so
     * loads after a refresh ask for pages 2, 3 and on. Failures leave it unchanged.
     */
    private int page = 1;
    private MerchantAdapter adapter;
    /**
     * Created with the field and handed to the adapter; refresh clears and refills this same
     * instance.
     */
    private List<MerchantBean> merchantList = new ArrayList<>();
    /**
     * Set only by refresh; load-more results are compared with it but never change it.
     */
    private int totalSize;

    /**
     * Detaches the presenter, releases the bindings and leaves the EventBus, so events no longer
     * reach this fragment's handlers.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((CartPresenter) presenter).detachView();
        if(unbinder != null){
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** 收藏监听 **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantCollectEvent event){
        // Like the support handler below, this ignores a position outside the list or at another
        // merchant.
        if (event.getPosition() < 0 || event.getPosition() >= merchantList.size()
                || !merchantList.get(event.getPosition()).getMerchant_id().equals(event.getMerchant_id())) return;
        // The flag takes the event's value and the count moves one step that way: 7 becomes 8 on
        // collect and 6 on uncollect.
        merchantList.get(event.getPosition()).setCollect(event.isCollect());
        int collect_count = merchantList.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            collect_count++;
        }else{
            collect_count--;
        }
        merchantList.get(event.getPosition()).setCollect_count(collect_count);
        adapter.notifyDataSetChanged();
    }

    /** 阅读监听 **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantReadEvent event){
        if (event.getPosition() >= 0 && event.getPosition() < merchantList.size() && merchantList.get(event.getPosition()).getMerchant_id().equals(event.getMerchant_id())) {
            // The view count is taken from the event, not incremented, so repeated events carrying
            // 5 leave it at 5.
            merchantList.get(event.getPosition()).setCheck(true);
            merchantList.get(event.getPosition()).setCheck_count(event.getCount());
            adapter.notifyDataSetChanged();
        }
    }

    /** 分享监听 **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantShareEvent event){
        if (event.getPosition() < 0 || event.getPosition() >= merchantList.size()
                || !merchantList.get(event.getPosition()).getMerchant_id().equals(event.getMerchantID())) return;
        // Each matching event adds one share, whatever the flag was before.
        merchantList.get(event.getPosition()).setShare(true);
        int shareCount = merchantList.get(event.getPosition()).getShare_count();
        shareCount += 1;
        merchantList.get(event.getPosition()).setShare_count(shareCount);
        adapter.notifyDataSetChanged();
    }

    /** 点赞监听 **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantSupportEvent event){
        // The position must be in range and the id must match before the list is touched.
        if (merchantList.isEmpty()) return;
        if (event.getPosition() != -1 && !StringUtils.isEmpty(event.getMerchant_id()) && event.getPosition() < merchantList.size() && merchantList.get(event.getPosition()).getMerchant_id().equals(event.getMerchant_id())) {
            // The support count moves one step with the event's flag: 3 becomes 4 on support and 2
            // when support is withdrawn.
            merchantList.get(event.getPosition()).setSupport(event.isSupport());
            int support_count = merchantList.get(event.getPosition()).getSupport_count();
            if (event.isSupport()) {
                support_count++;
            }else{
                support_count--;
            }
            merchantList.get(event.getPosition()).setSupport_count(support_count);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected View createView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_mine_merchant_collection, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Registered only after the views are bound.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recycle_view.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recycle_view.setRefreshProgressStyle(22);
        recycle_view.setLoadingMoreProgressStyle(7);
        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        recycle_view.getDefaultFootView().setNoMoreHint("");
        recycle_view.addItemDecoration(new ShortGrayLineItemDivider(activity));
        recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Must follow setLoadingListener, since the first load reaches refresh through onRefresh.
        recycle_view.refresh();
        // The adapter wraps merchantList itself, so changing that list and calling
        // notifyDataSetChanged updates the screen.
        adapter = new MerchantAdapter(activity,merchantList);
        recycle_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new MerchantAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(int position) {
                // Passes the merchant id and its index; the handlers above use such an index
                // together with the id to find the row.
                Bundle bundle=new Bundle();
                bundle.putString("merchant_id",merchantList.get(position).getMerchant_id());
                bundle.putInt("position", position);
                Router.build("mv2025://company_detail").with(bundle).navigate(App.getInstance());
            }
        });

        return rootView;
    }

    /**
     * Sends the stored page as text; it advances only on a successful LOAD_MORE result.
     */
    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", page + "");
        ((CartPresenter) presenter).requestDataQuietly(MerchantApi.showCollectedMerchants(map), "LOAD_MORE", "");
    }

    /**
     * Always asks for page 1; page is set to 2 only when the result arrives.
     */
    public void refresh() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "1");
        ((CartPresenter) presenter).requestDataQuietly(MerchantApi.showCollectedMerchants(map), "REFRESH", "");
    }

    /**
     * Called only after a refresh, so the no-data view reflects the first page.
     */
    private void updateEmptyView(){
        rl_no_data.setVisibility(merchantList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the presenter in the inherited field as well as returning it, which the CartPresenter
     * casts in this class depend on.
     */
    public CartPresenter newPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onDataSuccess(String from, Object result) {
        handleResult(from, (BaseResponse<Object>) result);
    }

    @Override
    public void onDataFailed(String from, String msg, int code) {
        // Only stops the matching spinner, leaving the list and page untouched; other tags do
        // nothing here.
        super.onDataFailed(from, msg, code);
        switch (from) {
            case "REFRESH":
                recycle_view.refreshComplete();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                break;
        }
    }

    public void handleResult(String from, BaseResponse<Object> result) {
        // Base handling runs before the list is changed.
        super.onDataSuccess(from, result);
        switch (from){
            case "REFRESH":
                page = 2;
                recycle_view.refreshComplete();
                MerchantCollectListResponse merchantCollectListResponse = (MerchantCollectListResponse) result.getData();
                totalSize = merchantCollectListResponse.getTotal_size();
                merchantList.clear();
                merchantList.addAll(merchantCollectListResponse.getMerchant_list());
                adapter.notifyDataSetChanged();
                // For example, with total_size 8 and 8 merchants returned, the footer switches to
                // no more at once.
                if(merchantList.size() == totalSize){
                    recycle_view.setNoMore(true);
                }
                updateEmptyView();
                break;

            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                // Advances only after the requested page has arrived.
                page ++;
                MerchantCollectListResponse moreResponse = (MerchantCollectListResponse) result.getData();
                merchantList.addAll(moreResponse.getMerchant_list());
                adapter.notifyDataSetChanged();
                // Compared with the total from the last refresh; if refresh brought 10 of 15, one
                // load of 5 reaches it.
                if(merchantList.size() == totalSize){
                    recycle_view.setNoMore(true);
                }
                break;
        }

    }
}
