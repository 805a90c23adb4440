/*
 * Shows the signed-in user's own consult questions as a paged pull-to-refresh list, and keeps the
 * loaded rows in step with actions taken on other screens. A pull or a QuestionAnswerEvent runs
 * refresh, which asks the presenter for page 1. Scrolling to the end runs loadMore with the stored
 * page number. Both results come back through onDataSuccess into handleResult, tagged REFRESH or
 * LOAD_MORE. The fragment joins the default EventBus in createView and leaves it in onDestroyView.
 * In between, main-thread handlers patch flags and counts on the row at an event's position and
 * redraw through the adapter.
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
import com.mv2025.www.adapter.ConsultWantBuyAdapter;
import com.mv2025.www.api.ConsultApi;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ConsultListNewResponse;
import com.mv2025.www.model.ConsultWantBuyAnswerEvent;
import com.mv2025.www.model.ConsultWantBuyCollectEvent;
import com.mv2025.www.model.ConsultWantBuyNewBean;
import com.mv2025.www.model.ConsultWantBuyReadEvent;
import com.mv2025.www.model.ConsultWantBuyShareEvent;
import com.mv2025.www.model.QuestionAnswerEvent;
import com.mv2025.www.model.ReadMessageEvent;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*我的采购询盘*/
public class MineConsultFragment extends BaseFragment{
    @BindView(R.id.rl_no_data) RelativeLayout rl_no_data;
    @BindView(R.id.recycle_view) XRecyclerView recycle_view;

    private View rootView;
    private Unbinder unbinder;
    private ConsultWantBuyAdapter adapter;
    /**
     * Created once in createView and handed to the adapter. Refresh clears and refills this same
     * instance rather than replacing it, so the adapter always reads the current rows.
     */
    private List<ConsultWantBuyNewBean> consultList;

    /**
     * Next page for loadMore. A successful refresh sets it to 2 and each successful load-more adds
     * 1, so a refresh followed by two loads asks for pages 1, 2 and 3. A failed request leaves it
     * as it was, so the next load asks for the same page again.
     */
    private int page;
    /**
     * Total from the last successful refresh; load-more results are compared with it but never
     * change it.
     */
    private int totalSize;

    /**
     * Undoes createView in three steps: it detaches the presenter, releases the view bindings and
     * leaves the EventBus, so no event reaches handlers that use views from a destroyed layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((CartPresenter) presenter).detachView();
        if(null != unbinder){
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** 回复监听 **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyAnswerEvent event){
        // Acts only if the row at the event's position still holds the same question id.
        if (consultList.get(event.getPosition()).getQuestion_id().equals(event.getQuestion_id())) {
            // Only the first reply counts. A row showing 3 people becomes 4 and is marked
            // answered, and later replies for it change nothing.
            if (!consultList.get(event.getPosition()).isIs_answer()) {
                /*当第一次回复的时候需要去更新ui*/
                consultList.get(event.getPosition()).setIs_answer(true);
                consultList.get(event.getPosition()).setPeople_count(consultList.get(event.getPosition()).getPeople_count() + 1);
                adapter.notifyDataSetChanged();
            }
        }
    }


    /** 收藏监听 **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyCollectEvent event){
        // Like the answer and read handlers, an event whose position is out of range or now holds
        // another item is ignored.
        if (event.getPosition() < 0 || event.getPosition() >= consultList.size()
                || !consultList.get(event.getPosition()).getQuestion_id().equals(event.getQuestion_id())) {
            return;
        }
        // The flag takes the event's value and the count moves one step that way: 10 becomes 11 on
        // collect and 9 on uncollect.
        consultList.get(event.getPosition()).setIs_collect(event.isCollect());
        int collect_count = consultList.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            collect_count++;
        }else{
            collect_count--;
        }
        consultList.get(event.getPosition()).setCollect_count(collect_count);
        adapter.notifyDataSetChanged();
    }


    /** 阅读监听 **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyReadEvent event){
        if (consultList.get(event.getPosition()).getQuestion_id().equals(event.getQuestion_id())) {
            // Unlike the answer handler, the view count rises on every matching event, even for a
            // row already read; 4 becomes 5 each time.
            if (!consultList.get(event.getPosition()).isIs_read())
                consultList.get(event.getPosition()).setIs_read(true);
            consultList.get(event.getPosition()).setCheck_count(consultList.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    /** 分享监听 **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyShareEvent event){
        if (event.getPosition() < 0 || event.getPosition() >= consultList.size()
                || !consultList.get(event.getPosition()).getQuestion_id().equals(event.getQuestionID())) {
            return;
        }
        // Each matching event marks the row shared and adds one, so sharing the same item twice
        // adds 2.
        consultList.get(event.getPosition()).setIs_share(true);
        int shareCount = consultList.get(event.getPosition()).getShare_count();
        shareCount += 1;
        consultList.get(event.getPosition()).setShare_count(shareCount);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(QuestionAnswerEvent event){
        // XRecyclerView.refresh calls back onRefresh, so this reloads the list from page 1.
        recycle_view.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ReadMessageEvent event){
        // Clears the unread mark on the first row that matches both the question id and the
        // single/multi kind, then stops. A row with the same id but the other kind stays unread.
        for (int i = 0; i < consultList.size(); i++) {
            if (consultList.get(i).getQuestion_id().equals(event.getQuestion_id()) && consultList.get(i).isIs_single() == event.isIs_single()) {
                consultList.get(i).setHave_unread(false);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }


    @Override
    protected View createView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        consultList = new ArrayList<>();
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_consult, null, false);
        unbinder = ButterKnife.bind(this, rootView);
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
        // Relies on the loading listener set just above, because the first load starts through
        // onRefresh.
        recycle_view.refresh();
        // The adapter wraps consultList itself, so the clear/addAll calls followed by
        // notifyDataSetChanged are what update the screen.
        adapter = new ConsultWantBuyAdapter(activity,consultList);
        recycle_view.setAdapter(adapter);

        //列表项的点击事件
        adapter.setOnItemClickListener(new ConsultWantBuyAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(int position) {
                // The handlers above find rows by an event position and check the id at that
                // index, so the position stored here is an index into consultList. The type is
                // single or multi, taken from the row's is_single flag.
                Bundle bundle=new Bundle();
                bundle.putString("question_id", consultList.get(position).getQuestion_id());
                bundle.putBoolean("unread",consultList.get(position).isHave_unread());
                bundle.putInt("position", position);
                bundle.putString("type", consultList.get(position).isIs_single() ? "single" : "multi");
                Router.build("mv2025://consult_detail").with(bundle).navigate(App.getInstance());
            }
        });

        return rootView;
    }

    /**
     * Always asks for page 1; the page field changes only when the result arrives in handleResult.
     */
    public void refresh(){
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "1");
        ((CartPresenter) presenter).requestDataQuietly(ConsultApi.myQuestionList(map), "REFRESH", "");
    }

    /**
     * Sends the stored page as text; it advances only on a successful LOAD_MORE result.
     */
    private void loadMore(){
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", page + "");
        ((CartPresenter) presenter).requestDataQuietly(ConsultApi.myQuestionList(map), "LOAD_MORE", "");
    }

    /**
     * Called only after a refresh, so the no-data view reflects the first page, not later loads.
     */
    private void updateEmptyView(){
        rl_no_data.setVisibility(consultList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the presenter in the inherited field as well as returning it, which the CartPresenter
     * casts elsewhere in this class depend on.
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
        switch (from) {
            case "REFRESH":
                // Page 1 has just arrived, so the next load asks for 2.
                page = 2;
                recycle_view.refreshComplete();
                ConsultListNewResponse consultListNewResponse = (ConsultListNewResponse) result.getData();
                totalSize = consultListNewResponse.getTotal_size();
                consultList.clear();
                consultList.addAll(consultListNewResponse.getConsult_list());
                adapter.notifyDataSetChanged();
                // For example, with total_size 12 and all 12 items returned, the sizes match and
                // the footer switches to no more.
                if (consultList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                updateEmptyView();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                // Advances only after the page it asked for has arrived.
                page++;
                ConsultListNewResponse moreResponse = (ConsultListNewResponse) result.getData();
                consultList.addAll(moreResponse.getConsult_list());
                adapter.notifyDataSetChanged();
                // Say refresh brought 10 of 25 and two loads bring 10 and then 5: only after the
                // second load does the size reach 25.
                if (consultList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
        }
    }

}
