/*
 * Shows the user's collected want-to-buy questions in a pull-to-refresh, paged list and keeps each
 * row in step with EventBus events. createView registers with EventBus, binds the views and starts
 * a refresh. The loading listener sends REFRESH or LOAD_MORE requests through the CartPresenter.
 * Results return through onDataSuccess or onDataFailed, and successes go on to handleResponse.
 * questionList is shared by the adapter, the response handler and the event handlers, and each of
 * them edits it and then calls notifyDataSetChanged. onDestroyView undoes the presenter
 * attachment, the view binding and the EventBus registration.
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
import com.mv2025.www.adapter.ConsultListAdapter;
import com.mv2025.www.api.ConsultApi;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ConsultWantBuyAnswerEvent;
import com.mv2025.www.model.ConsultWantBuyCollectEvent;
import com.mv2025.www.model.ConsultWantBuyCollectListResponse;
import com.mv2025.www.model.ConsultWantBuyNewBean;
import com.mv2025.www.model.ConsultWantBuyReadEvent;
import com.mv2025.www.model.ConsultWantBuyShareEvent;
import com.mv2025.www.model.QuestionAnswerEvent;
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
 * 想要买-收藏
 */

public class MineWantBuyCollectionFragment extends BaseFragment {

    /**
     * Bound by ButterKnife in createView and nulled again by the unbinder in onDestroyView(), so it is only
     * valid between those two calls.
     */
    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;


    private View rootView;
    private Unbinder unbinder;
    /**
     * Next page to ask for on load more. A refresh resets it to 2 and each successful load more
     * adds 1, so after a refresh the first load more sends "2" and, on success, sets it to 3.
     */
    private int page = 1;
    /**
     * Item count reported by the last REFRESH, which the load-more paths compare the list size
     * against.
     */
    private int totalSize;

    /**
     * Handed to the adapter by reference, so changes here show once notifyDataSetChanged is
     * called.
     */
    private List<ConsultWantBuyNewBean> questionList = new ArrayList<>();

    private ConsultListAdapter adapter;

    /**
     * Stores the new CartPresenter in the inherited presenter field, which the request methods
     * cast back to CartPresenter.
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
     * 更新数据改变后的回调
     */
    public void handleResponse(String label, BaseResponse<Object> response) {

        // The base class sees the response first, and then the label picks which list update
        // applies.
        super.onDataSuccess(label, response);

        switch (label) {

            case "REFRESH":
                // Page 1 has just arrived, so the next load more asks for page 2.
                page = 2;
                recycle_view.refreshComplete();
                ConsultWantBuyCollectListResponse responseCollectList = (ConsultWantBuyCollectListResponse) response.getData();
                totalSize = responseCollectList.getTotal_size();
                // Clearing before adding replaces the whole list, so rows from earlier load mores
                // are dropped.
                questionList.clear();
                questionList.addAll(responseCollectList.getTopic_list());
                adapter.notifyDataSetChanged();
                // The test is equality. With total_size 10 and 10 rows returned, the footer shows
                // no-more at once; with fewer rows, load more stays on until the size equals 10.
                if (questionList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                // Only a refresh can leave the list empty, so the empty view is updated here and
                // not after a load more.
                updateEmptyView();
                break;

            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                // page moves on only after a page has arrived, so a failed load more asks for the
                // same page again.
                page = page + 1;
                ConsultWantBuyCollectListResponse responseCollectListMore = (ConsultWantBuyCollectListResponse) response.getData();
                questionList.addAll(responseCollectListMore.getTopic_list());
                adapter.notifyDataSetChanged();
                if (questionList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;

            // Both collect results only flip is_collect on the row at collectPosition and leave
            // collect_count as it is.
            case "CANCEL_COLLECT":
                questionList.get(collectPosition).setIs_collect(false);
                adapter.notifyDataSetChanged();
                break;

            case "COLLECT":
                questionList.get(collectPosition).setIs_collect(true);
                adapter.notifyDataSetChanged();
                break;
        }

    }


    /**
     * 加载更多
     */
    private void requestLoadMore() {
        // Asks for the want_buy collection at the current page, sending the page number as a
        // string.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", App.getInstance().getUserToken());
        params.put("type", "want_buy");
        params.put("page", page + "");
        ((CartPresenter) presenter).requestDataQuietly(ConsultApi.showCollectTopic(params), "LOAD_MORE", "");
    }


    /**
     * 更新无数据view
     */
    private void updateEmptyView() {
        if (questionList.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((CartPresenter) presenter).detachView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Unregisters only if registered, matching the guarded register in createView, so a
        // repeated onDestroyView() does not unregister twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyAnswerEvent event) {

        // people_count rises by 1 only when is_answer goes from false to true, so a repeated event
        // for a row already answered changes nothing.
        if (questionList.get(event.getPosition()).getQuestion_id().equals(event.getQuestion_id())) {
            if (!questionList.get(event.getPosition()).isIs_answer()) {
                questionList.get(event.getPosition()).setIs_answer(true);
                questionList.get(event.getPosition()).setPeople_count(questionList.get(event.getPosition()).getPeople_count() + 1);
                adapter.notifyDataSetChanged();
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyCollectEvent event) {

        // The row at the event's position is changed only if it is in range and still holds the
        // event's question. The count moves by exactly 1 per event, and duplicate events
        // shift it repeatedly.
        if (event.getPosition() < 0 || event.getPosition() >= questionList.size()
                || !questionList.get(event.getPosition()).getQuestion_id().equals(event.getQuestion_id())) {
            return;
        }
        questionList.get(event.getPosition()).setIs_collect(event.isCollect());

        int count = questionList.get(event.getPosition()).getCollect_count();
        // For example, a collect_count of 4 becomes 5 on collect and 3 on uncollect, and the row
        // stays in the list either way.
        if (event.isCollect()) {
            count++;
        } else {
            count--;
        }
        questionList.get(event.getPosition()).setCollect_count(count);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyReadEvent event) {

        // is_read is set once, but check_count rises by 1 on every matching event, so two reads of
        // the same row add 2.
        if (questionList.get(event.getPosition()).getQuestion_id().equals(event.getQuestion_id())) {
            if (!questionList.get(event.getPosition()).isIs_read()) {
                questionList.get(event.getPosition()).setIs_read(true);
            }
            questionList.get(event.getPosition()).setCheck_count(questionList.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyShareEvent event) {

        // Uses the same range and question-id check as the collect handler, sets is_share, and
        // adds 1 to share_count on every matching event.
        if (event.getPosition() < 0 || event.getPosition() >= questionList.size()
                || !questionList.get(event.getPosition()).getQuestion_id().equals(event.getQuestionID())) {
            return;
        }
        questionList.get(event.getPosition()).setIs_share(true);

        int count = questionList.get(event.getPosition()).getShare_count();
        count++;

        questionList.get(event.getPosition()).setShare_count(count);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(QuestionAnswerEvent event) {
        // Any answered question reloads the list from page 1 through the loading listener.
        recycle_view.refresh();
    }


    /**
     * Index of the row that COLLECT and CANCEL_COLLECT results update. It starts at 0.
     */
    int collectPosition = 0;


    @Override
    public void onDataSuccess(String label, Object object) {
        // Each success is cast to BaseResponse<Object>, and handleResponse then casts getData() to
        // the type that the label implies.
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

        // A fragment whose view is created again is already registered, and this check stops a
        // second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The layout must be inflated before ButterKnife.bind so that both annotated fields can be
        // found in it.
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_consult, null, false);
        unbinder = ButterKnife.bind(this, rootView);

        recycle_view.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recycle_view.setRefreshProgressStyle(22);
        recycle_view.setLoadingMoreProgressStyle(7);
        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        recycle_view.getDefaultFootView().setNoMoreHint("");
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
        recycle_view.addItemDecoration(new ShortGrayLineItemDivider(activity));
        // refresh() goes through the loading listener set just above, so it sends the first
        // REFRESH request. The listener has to be in place before this call.
        recycle_view.refresh();
        adapter = new ConsultListAdapter(activity, questionList);
        recycle_view.setAdapter(adapter);

        adapter.setItemClickListener(new ConsultListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the detail screen with request code 1001, passing the row's question id,
                // list position and its type as single or multi.
                Intent intent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
                intent.putExtra("question_id", questionList.get(position).getQuestion_id());
                intent.putExtra("position", position);
                intent.putExtra("type", questionList.get(position).isIs_single() ? "single" : "multi");
                startActivityForResult(intent, 1001);
            }
        });
        adapter.setListener(new ConsultListAdapter.ChangeListener() {
            @Override
            public void onChange(int type, int position) {
                // 此处不做处理
            }
        });


        return rootView;
    }

    /**
     * 下拉刷新
     */
    public void requestRefresh() {
        // Always asks for page 1. On success, handleResponse sets page to 2 and replaces the list.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", App.getInstance().getUserToken());
        params.put("type", "want_buy");
        params.put("page", "1");
        ((CartPresenter) presenter).requestDataQuietly(ConsultApi.showCollectTopic(params), "REFRESH", "");
    }
}
