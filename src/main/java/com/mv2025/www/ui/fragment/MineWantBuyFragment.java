/*
 * Shows the user's want-to-buy questions in a pull-to-refresh, paged list and keeps rows in step
 * with EventBus events. createView registers with EventBus, binds the views and starts a refresh.
 * The loading listener sends REFRESH or LOAD_MORE requests through CartPresenter. Results return
 * through onDataSuccess or onDataFailed, and successes go on to handleResponse. wantBuyList is
 * shared by the adapter, the response handler and the event handlers, and each of them edits it
 * and calls notifyDataSetChanged. A ReadMessageEvent also clears the unread marker on the row that
 * matches it.
 */
package com.mv2025.www.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.ConsultWantBuyAdapter;
import com.mv2025.www.api.WantBuyApi;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ConsultWantBuyAnswerEvent;
import com.mv2025.www.model.ConsultWantBuyCollectEvent;
import com.mv2025.www.model.ConsultWantBuyNewBean;
import com.mv2025.www.model.ConsultWantBuyReadEvent;
import com.mv2025.www.model.ConsultWantBuyShareEvent;
import com.mv2025.www.model.QuestionAnswerEvent;
import com.mv2025.www.model.ReadMessageEvent;
import com.mv2025.www.model.WantBuyListNewResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.activity.WantBuyDetailActivity;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 想要买
 */

public class MineWantBuyFragment extends BaseFragment {

    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;


    private View rootView;
    private Unbinder unbinder;
    /**
     * Left at 0 until the first successful refresh sets it to 2. Each successful load more then
     * adds 1, for example 2 to 3.
     */
    private int page;
    /**
     * total_size from the last refresh, which the no-more check compares the list size against.
     */
    private int totalSize;

    /**
     * Handed to the adapter by reference, so edits here show once notifyDataSetChanged is called.
     */
    private List<ConsultWantBuyNewBean> wantBuyList = new ArrayList<>();

    private ConsultWantBuyAdapter adapter;

    /**
     * Stores the CartPresenter in the inherited presenter field, which the request methods cast
     * back.
     */
    public CartPresenter newPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * 望购列表
     */
    public void requestRefresh() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        // A refresh always asks for page 1 and, on success, replaces the whole list.
        params.put("page", "1");
        ((CartPresenter) presenter).requestDataQuietly(WantBuyApi.loadNewList(params), "REFRESH", "");
    }


    /**
     * 更新数据改变后的回调
     */
    public void handleResponse(String label, BaseResponse<Object> response) {

        // The base class sees the response first, and then the label picks the list update.
        super.onDataSuccess(label, response);

        switch (label) {

            case "REFRESH":
                page = 2;
                recycle_view.refreshComplete();
                WantBuyListNewResponse listResponse = (WantBuyListNewResponse) response.getData();
                totalSize = listResponse.getTotal_size();
                wantBuyList.clear();
                wantBuyList.addAll(listResponse.getWant_buy_list());
                adapter.notifyDataSetChanged();
                // The test is equality. With total_size 10 and 10 rows back, the footer shows
                // no-more at once; otherwise load more continues until the size equals 10.
                if (wantBuyList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                // Load more only adds rows, so only a refresh can leave the list empty, and the
                // empty view is updated here.
                updateEmptyView();
                break;

            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                // page advances only on success, so a failed load more leaves it unchanged and a
                // retry asks for the same page.
                page = page + 1;
                WantBuyListNewResponse listResponseMore = (WantBuyListNewResponse) response.getData();
                wantBuyList.addAll(listResponseMore.getWant_buy_list());
                adapter.notifyDataSetChanged();
                if (wantBuyList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;

        }

    }


    /**
     * 加载更多
     */
    private void requestLoadMore() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", App.getInstance().getUserToken());
        // Sends the current page as a string along with the token.
        params.put("page", page + "");
        ((CartPresenter) presenter).requestDataQuietly(WantBuyApi.loadNewList(params), "LOAD_MORE", "");
    }


    /**
     * 更新无数据view
     */
    private void updateEmptyView() {
        if (wantBuyList.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }

    }


    @Override
    public void onDestroyView() {
        // Releases the bound views and then the EventBus registration, so no later event reaches
        // the nulled recycle_view.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyAnswerEvent event) {

        // people_count rises by 1 only on the first answer for a row, so repeated events leave it
        // unchanged.
        if (wantBuyList.get(event.getPosition()).getQuestion_id().equals(event.getQuestion_id())) {
            if (!wantBuyList.get(event.getPosition()).isIs_answer()) {
                wantBuyList.get(event.getPosition()).setIs_answer(true);
                wantBuyList.get(event.getPosition()).setPeople_count(wantBuyList.get(event.getPosition()).getPeople_count() + 1);
                adapter.notifyDataSetChanged();
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyCollectEvent event) {

        // The row at the position is updated only if it is in range and still holds the event's
        // question, and each event moves collect_count by 1.
        if (event.getPosition() < 0 || event.getPosition() >= wantBuyList.size()
                || !wantBuyList.get(event.getPosition()).getQuestion_id().equals(event.getQuestion_id())) {
            return;
        }
        wantBuyList.get(event.getPosition()).setIs_collect(event.isCollect());

        // For example, a collect_count of 4 becomes 5 on collect and 3 on uncollect.
        int count = wantBuyList.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            count++;
        } else {
            count--;
        }
        wantBuyList.get(event.getPosition()).setCollect_count(count);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyReadEvent event) {

        // is_read is set once, but check_count rises by 1 on every matching event.
        if (wantBuyList.get(event.getPosition()).getQuestion_id().equals(event.getQuestion_id())) {
            if (!wantBuyList.get(event.getPosition()).isIs_read()) {
                wantBuyList.get(event.getPosition()).setIs_read(true);
            }
            wantBuyList.get(event.getPosition()).setCheck_count(wantBuyList.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyShareEvent event) {

        // The row changes only when the position is in range and the question id matches. is_share
        // is set, and share_count rises by 1 on each such event.
        if (event.getPosition() < 0 || event.getPosition() >= wantBuyList.size()
                || !wantBuyList.get(event.getPosition()).getQuestion_id().equals(event.getQuestionID())) {
            return;
        }
        wantBuyList.get(event.getPosition()).setIs_share(true);

        int count = wantBuyList.get(event.getPosition()).getShare_count();
        count++;

        wantBuyList.get(event.getPosition()).setShare_count(count);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(QuestionAnswerEvent event) {
        // An answered question reloads the list from page 1 through the loading listener.
        recycle_view.refresh();
    }

    /**
     * 页面上显示有未读消息，已读后清除掉
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ReadMessageEvent event) {
        // Finds the first row whose question id and single flag both match the event, clears its
        // unread marker and stops. If no row matches, nothing changes.
        for (int i = 0; i < wantBuyList.size(); i++) {
            if (wantBuyList.get(i).getQuestion_id().equals(event.getQuestion_id())
                    && wantBuyList.get(i).isIs_single() == event.isIs_single()) {
                wantBuyList.get(i).setHave_unread(false);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onDataSuccess(String label, Object object) {
        // The result is cast to BaseResponse<Object>, and handleResponse casts getData() to the
        // type that the label implies.
        handleResponse(label, (BaseResponse<Object>) object);
    }

    @Override
    public void onDataFailed(String label, String msg, int code) {
        // Only the matching spinner stops. The list, page and totalSize keep their values.
        super.onDataFailed(label, msg, code);
        switch (label) {
            case "REFRESH":
                recycle_view.refreshComplete();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                break;
        }
    }

    @Override
    protected View createView() {

        // The guard keeps a recreated view from registering twice. onDestroyView() unregisters symmetrically.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The layout must be inflated before ButterKnife.bind so that both annotated fields can be
        // found in it.
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_want_buy, null, false);
        unbinder = ButterKnife.bind(this, rootView);

        recycle_view.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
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
                requestRefresh();
            }

            @Override
            public void onLoadMore() {
                requestLoadMore();
            }
        });
        // refresh() goes through the loading listener set just above, so it sends the first
        // REFRESH request.
        recycle_view.refresh();
        adapter = new ConsultWantBuyAdapter(activity, wantBuyList);
        recycle_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new ConsultWantBuyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the detail screen with the row's question id, list position and its type
                // as single or multi. Events carry a position and an id, and the handlers above
                // use both to find the row again.
                Intent intent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
                intent.putExtra("question_id", wantBuyList.get(position).getQuestion_id());
                intent.putExtra("position", position);
                intent.putExtra("type", wantBuyList.get(position).isIs_single() ? "single" : "multi");
                startActivity(intent);
            }
        });
        return rootView;
    }
}
