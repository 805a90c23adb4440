/*
 * Lists the user's consults for one pairing of single or multi with asked or answered, with pull
 * to refresh, load more and a tap that opens a consult's detail. onCreate picks one of two
 * adapters from the single/multi extra and starts a refresh, which loadPage turns into a request
 * to either the asked or the answered list endpoint. onDataSuccess tells the two answer shapes
 * apart by their type, replaces the list on a refresh and appends on load more. pageIndex tracks
 * the next page to ask for. Both adapters share the consults list, so the positions their
 * callbacks pass index it directly.
 */
package com.mv2025.www.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.ConsultInfoAdapter;
import com.mv2025.www.adapter.ConsultInfoSingleAdapter;
import com.mv2025.www.api.ConsultApi2;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ConsultInfo;
import com.mv2025.www.model.ConsultJoinListResponse;
import com.mv2025.www.model.ConsultLaunchListResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.GrayRectItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "View all" list of my consults: "type1" picks single or multi, "type2" picks launch (questions I
 * asked) or join (questions I answered); "title" is the title bar. Pages with pull to refresh and
 * load more, and a tap opens the consult detail.
 */
public class MyConsultListActivity extends BaseActivity {

    XRecyclerView recycle_view;
    RelativeLayout rl_no_data;

    private String consultType;
    private String listMode;
    /**
     * The next page for load more; set to 2 after a refresh answer and raised by one after each
     * appended page.
     */
    private int pageIndex = 1;
    private int totalSize;
    private List<ConsultInfo> consults = new ArrayList<>();
    /**
     * Held as the base adapter type because either adapter may be in use; only
     * notifyDataSetChanged is called on it.
     */
    private RecyclerView.Adapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_want_buy_list);
        recycle_view = (XRecyclerView) findViewById(R.id.recycle_view);
        rl_no_data = (RelativeLayout) findViewById(R.id.rl_no_data);
        consultType = getIntent().getStringExtra("type1"); //single multi
        listMode = getIntent().getStringExtra("type2"); //launch join

        BackButtonListener();
        setTitle(getIntent().getStringExtra("title"));
        recycle_view.setLayoutManager(new LinearLayoutManager(this));
        recycle_view.addItemDecoration(new GrayRectItemDivider(this));
        // Any value other than "single", null included, gets the multi adapter, and the request
        // and the detail screen then use "multi" too, so all three choices stay in step.
        if ("single".equals(consultType)) {
            ConsultInfoSingleAdapter singleAdapter = new ConsultInfoSingleAdapter(this, consults);
            singleAdapter.setAvatarListener(new ConsultInfoSingleAdapter.OnAvatarClickListener() {
                @Override
                public void onAvatarClick(int position) {
                    // An avatar tap opens that user's page, using the user id of the tapped row.
                    App.getInstance().openHisRoot(consults.get(position).getUser_id());
                }
            });
            singleAdapter.setDetailListener(new ConsultInfoSingleAdapter.OnDetailClickListener() {
                @Override
                public void onDetailClick(int position) {
                    openDetail(position);
                }
            });
            adapter = singleAdapter;
        } else {
            ConsultInfoAdapter multiAdapter = new ConsultInfoAdapter(this, consults);
            multiAdapter.setAvatarListener(new ConsultInfoAdapter.OnAvatarClickListener() {
                @Override
                public void onAvatarClick(int position) {
                    App.getInstance().openHisRoot(consults.get(position).getUser_id());
                }
            });
            multiAdapter.setDetailListener(new ConsultInfoAdapter.OnDetailClickListener() {
                @Override
                public void onDetailClick(int position) {
                    openDetail(position);
                }
            });
            adapter = multiAdapter;
        }
        recycle_view.setAdapter(adapter);
        recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadPage(1, "REFRESH");
            }

            @Override
            public void onLoadMore() {
                loadPage(pageIndex, "LOAD_MORE");
            }
        });
        // refresh() shows the pull spinner and triggers onRefresh, so the first page loads through
        // the same path as a manual pull.
        recycle_view.refresh();
    }

    private void openDetail(int position) {
        Intent intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
        intent.putExtra("question_id", consults.get(position).getQuestion_id());
        // The detail screen gets the same single or multi choice as the list, together with the
        // row's question id.
        intent.putExtra("type", "single".equals(consultType) ? "single" : "multi");
        startActivityForResult(intent, 1001);
    }

    private void loadPage(int page, String tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", page);
        params.put("type", "single".equals(consultType) ? "single" : "multi");
        // "launch" asks for the questions the user raised; any other value, null included, asks
        // for the answers they gave.
        if ("launch".equals(listMode)) {
            ((CartPresenter) mPresenter).requestDataQuietly(ConsultApi2.fetchQuestionTotalList(params), tag, "");
        } else {
            ((CartPresenter) mPresenter).requestDataQuietly(ConsultApi2.fetchAnswerTotalList(params), tag, "");
        }
    }

    @Override
    public void onDataSuccess(String tag, BaseResponse<Object> response) {
        Object result = response.getData();
        List<ConsultInfo> page;
        // The launch endpoint's answer arrives as ConsultLaunchListResponse, and any other data is
        // cast to the join shape, so a third answer type would need its own branch here.
        if (result instanceof ConsultLaunchListResponse) {
            totalSize = ((ConsultLaunchListResponse) result).getTotal_size();
            page = ((ConsultLaunchListResponse) result).getQuestion_total_list();
        } else {
            totalSize = ((ConsultJoinListResponse) result).getTotal_size();
            page = ((ConsultJoinListResponse) result).getAnswer_total_list();
        }
        if (tag.equals("REFRESH")) {
            recycle_view.refreshComplete();
            consults.clear();
            // Page 1 has just been stored, so the next load more must ask for page 2.
            pageIndex = 2;
        } else {
            recycle_view.loadMoreComplete();
            pageIndex++;
        }
        consults.addAll(page);
        adapter.notifyDataSetChanged();
        // Example: a total_size of 7 with pages of 5 and 2 gives 7 entries after the second
        // answer, which turns load more off.
        recycle_view.setNoMore(consults.size() >= totalSize);
        // The empty view shows only when the list holds nothing after an answer.
        rl_no_data.setVisibility(consults.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        super.onDataFailed(tag, msg, code);
        // On failure the current entries stay, and only the spinner of the matching request stops.
        if (tag.equals("REFRESH")) {
            recycle_view.refreshComplete();
        } else if (tag.equals("LOAD_MORE")) {
            recycle_view.loadMoreComplete();
        }
    }
}
