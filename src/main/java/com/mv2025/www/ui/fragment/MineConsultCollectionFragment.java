/*
 * Shows, page by page, the topics that ConsultApi.showCollectTopic returns for the user token and
 * type consult, in an XRecyclerView with pull-to-refresh and load-more. createView registers for
 * EventBus, binds the layout, wires the refresh and load-more callbacks to refresh and loadMore,
 * and starts a first refresh. Both requests go through the CartPresenter with a tag, and
 * handleResult routes each reply by that tag into consultList, which the adapter draws. pageIndex
 * and totalSize drive paging. Answer, collect, read and share events update one row in place,
 * while a question-answer event reloads the whole list.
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
import com.mv2025.www.adapter.ConsultListAdapter;
import com.mv2025.www.api.ConsultApi;
import com.mv2025.www.presenter.BasePresenter;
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

public class MineConsultCollectionFragment extends BaseFragment {
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;

    private View rootView;
    private Unbinder unbinder;
    private int totalSize;
    /**
     * Starts at 1, but refresh always sends page 1 itself and a successful refresh sets this to 2;
     * each successful load-more then adds one.
     */
    private int pageIndex = 1;
    /**
     * The adapter holds this same list object, so every change needs a notify call; the events and
     * pendingPosition index into it.
     */
    private List<ConsultWantBuyNewBean> consultList = new ArrayList<>();
    private ConsultListAdapter adapter;
    /**
     * Package-private and only read within this class: the COLLECT and CANCEL_COLLECT branches of
     * handleResult change the row at this index.
     */
    int pendingPosition = 0;


    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("type", "consult");
        map.put("page", pageIndex + "");
        ((CartPresenter) presenter).requestDataQuietly(ConsultApi.showCollectTopic(map), "LOAD_MORE", "");
    }

    private void updateEmptyView() {
        rl_no_data.setVisibility(consultList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((CartPresenter) presenter).detachView();
        // unbinder is null if createView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyAnswerEvent event) {
        // A stale position outside the list is ignored.
        if (event.getPosition() >= 0 && event.getPosition() < consultList.size()
                && consultList.get(event.getPosition()).getQuestion_id().equals(event.getQuestion_id())) {
            // An answer counts once per row. Only when is_answer is false is it set and
            // people_count raised, from 3 to 4 for example; a repeated event changes nothing.
            if (! consultList.get(event.getPosition()).isIs_answer()) {
                consultList.get(event.getPosition()).setIs_answer(true);
                consultList.get(event.getPosition()).setPeople_count(consultList.get(event.getPosition()).getPeople_count() + 1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyCollectEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= consultList.size()
                || !consultList.get(event.getPosition()).getQuestion_id().equals(event.getQuestion_id())) {
            return;
        }
        // The count follows the event's state, not the row's old flag: 5 becomes 6 on collect and
        // 4 on uncollect.
        consultList.get(event.getPosition()).setIs_collect(event.isCollect());
        int count = consultList.get(event.getPosition()).getCollect_count();
        if (event.isCollect() == true) {
            count++;
        } else {
            count--;
        }
        consultList.get(event.getPosition()).setCollect_count(count);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyReadEvent event) {
        // The id must match at that position. Unlike an answer, every read event raises
        // check_count, even on a row already marked read.
        if (event.getPosition() >= 0 && event.getPosition() < consultList.size()
                && consultList.get(event.getPosition()).getQuestion_id().equals(event.getQuestion_id())) {
            if (! consultList.get(event.getPosition()).isIs_read()) {
                consultList.get(event.getPosition()).setIs_read(true);
            }
            consultList.get(event.getPosition()).setCheck_count(consultList.get(event.getPosition()).getCheck_count() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyShareEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= consultList.size()
                || !consultList.get(event.getPosition()).getQuestion_id().equals(event.getQuestionID())) {
            return;
        }
        // A share can only set the flag and add one to share_count.
        consultList.get(event.getPosition()).setIs_share(true);
        int count = consultList.get(event.getPosition()).getShare_count();
        consultList.get(event.getPosition()).setShare_count(++count);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(QuestionAnswerEvent event) {
        // Any answered question reloads from page 1 through the refresh listener instead of
        // patching a single row.
        recycle_view.refresh();
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onDataSuccess(String tag, Object object) {
        handleResult(tag, (BaseResponse) object);
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        // Stopping the spinner lets the user pull again; pageIndex is untouched, so a failed
        // load-more retries the same page.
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

    public void handleResult(String tag, BaseResponse<Object> result) {
        super.onDataSuccess(tag, result);
        switch (tag) {
            case "REFRESH":
                // The first page has arrived, so the next load-more asks for page 2.
                pageIndex = 2;
                recycle_view.refreshComplete();
                ConsultWantBuyCollectListResponse response = (ConsultWantBuyCollectListResponse) result.getData();
                totalSize = response.getTotal_size();
                // A refresh replaces the list, discarding earlier pages and any counts that events
                // changed.
                consultList.clear();
                consultList.addAll(response.getTopic_list());
                adapter.notifyDataSetChanged();
                // An exact size check: for a total of 25 delivered as 10, 10 and 5 rows, the third
                // reply ends paging.
                if (consultList.size() ==  totalSize) {
                    recycle_view.setNoMore(true);
                }
                updateEmptyView();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                ++pageIndex;
                ConsultWantBuyCollectListResponse moreResponse = (ConsultWantBuyCollectListResponse) result.getData();
                consultList.addAll(moreResponse.getTopic_list());
                adapter.notifyDataSetChanged();
                if (consultList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
            // Neither refresh nor loadMore uses the COLLECT or CANCEL_COLLECT tags. These branches
            // set only the flag, not collect_count, on the row pendingPosition names.
            case "COLLECT":
                consultList.get(pendingPosition).setIs_collect(true);
                adapter.notifyDataSetChanged();
                break;
            case "CANCEL_COLLECT":
                consultList.get(pendingPosition).setIs_collect(false);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    public void refresh() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("type", "consult");
        // Always page 1, with the same type as loadMore, so both requests page through one list.
        map.put("page", "1");
        ((CartPresenter) presenter).requestDataQuietly(ConsultApi.showCollectTopic(map), "REFRESH", "");
    }

    @Override
    protected View createView() {
        // Guarded because EventBus throws on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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
        // XRecyclerView's refresh calls the listener's onRefresh, which sends the page-1 request.
        recycle_view.refresh();

        adapter = new ConsultListAdapter(activity, consultList);
        recycle_view.setAdapter(adapter);
        adapter.setItemClickListener(new ConsultListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The id, position and type go to the detail route; the event handlers here find a
                // row by position and confirm it by question id.
                bundle.putString("question_id", consultList.get(position).getQuestion_id());
                bundle.putInt("position", position);
                // The detail route is told single or multi from the row's is_single flag.
                bundle.putString("type", consultList.get(position).isIs_single() ? "single" : "multi");
                Router.build("mv2025://consult_detail").with(bundle).navigate(App.getInstance());
            }
        });
        adapter.setListener(new ConsultListAdapter.ChangeListener() {

        });
        return rootView;
    }

    public CartPresenter newPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }
}
