/*
 * Shows a paged, pull-to-refresh list of want-buy entries fetched through the presenter, narrowed
 * by the module and product passed in the launch intent. initView wires the list's refresh and
 * load-more callbacks and starts a refresh at once. Each request carries a tag ("REFRESH" or
 * "LOAD_MORE"), and handleDataSuccess uses that tag to route the response. A refresh replaces
 * dataList, rebuilds the adapter and starts a one-second task that advances every entry's current
 * time. Load-more appends to the same list and moves page forward. onCreate creates the shared
 * Timer, and onDestroy cancels it along with any open dialog.
 */
package com.mv2025.www.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.ConsultListAdapter;
import com.mv2025.www.api.DiscoveryApi;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.callback.ConsultCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ConsultWantBuyNewBean;
import com.mv2025.www.model.NewQuestionResponse;
import com.mv2025.www.model.WantBuyListResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.WantBuyDialog;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class WantBuyListActivity extends BaseActivity {

    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * Rebuilt on every successful refresh; load-more handling and the timer tick both call
     * notifyDataSetChanged on it, so they assume a refresh has already set it.
     */
    private ConsultListAdapter adapter;
    /**
     * Next page for load-more to request. A refresh always fetches page 1 and then sets this to 2,
     * and each successful load-more adds one: after a refresh, load-more asks for page 2, then
     * page 3.
     */
    private int page = 1;
    /**
     * Total reported by the server on the last refresh; once dataList holds exactly this many
     * entries, loading more is switched off.
     */
    private int totalSize;
    private String moduleType;
    private String moduleName;
    private String productId;
    private String productName;
    /**
     * Sent as is_local only when both a module type and a product id are present.
     */
    private boolean local;
    /**
     * The one list the adapter displays; it is changed in place so the adapter, load-more and the
     * timer all see the same entries.
     */
    private List<ConsultWantBuyNewBean> dataList = new ArrayList<>();
    private Timer timer;
    private TimerTask timerTask;
    private WantBuyDialog leaveWordDialog;
    /**
     * Index into dataList whose question_id is sent with a submitted leave-word message.
     */
    private int clickedPosition;

    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_want_buy_list);
        ButterKnife.bind(this);
        timer = new Timer();
        // Missing extras come back as null, which the null-or-empty checks below treat the same as
        // an empty string.
        moduleType = getIntent().getStringExtra("module_type");
        moduleName = getIntent().getStringExtra("module_name");
        productId = getIntent().getStringExtra("product_id");
        productName = getIntent().getStringExtra("product_name");
        local = getIntent().getBooleanExtra("local", false);
        initView();
    }

    private void initView() {
        BackButtonListener();
        // With no module type the title is the plain want-buy label; with a module but no product
        // it becomes label + "-" + moduleName; with both it becomes label + "-" + productName.
        setTitle(moduleType == null || moduleType.equals("") ? getResources().getString(R.string.want_buy_area) : (productId == null || productId.equals("")) ? getResources().getString(R.string.want_buy_area) + "-" + moduleName :
                getResources().getString(R.string.want_buy_area) + "-" + productName);
        recycle_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycle_view.addItemDecoration(new ShortGrayLineItemDivider(this));
        recycle_view.setRefreshProgressStyle(22);
        recycle_view.setLoadingMoreProgressStyle(7);
        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        // An empty hint leaves the footer blank once there is nothing more to load.
        recycle_view.getDefaultFootView().setNoMoreHint("");
        recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadRefreshData();
            }

            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
        // Fires onRefresh, so the first page loads without the user pulling down.
        recycle_view.refresh();
    }

    /**
     * Always asks for page 1 with tag "REFRESH"; module_type falls back to "total" when no module
     * is given, and product_id and is_local are added only when a module and a product are both
     * set.
     */
    private void loadRefreshData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", "1");
        if (moduleType == null || moduleType.equals("")) {
            params.put("module_type", "total");
        } else {
            params.put("module_type", moduleType);
            if (productId != null && !productId.equals("")) {
                params.put("product_id", productId);
                params.put("is_local", local);
            }
        }
        ((CartPresenter) mPresenter).requestDataQuietly(DiscoveryApi.moduleSalesmanQuestionList(params), "REFRESH", "");
    }

    /**
     * Builds the same filters as a refresh but asks for the current page value, tagged
     * "LOAD_MORE".
     */
    private void loadMoreData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", page);
        if (moduleType == null || moduleType.equals("")) {
            params.put("module_type", "total");
        } else {
            params.put("module_type", moduleType);
            if (productId != null && !productId.equals("")) {
                params.put("product_id", productId);
                params.put("is_local", local);
            }
        }
        ((CartPresenter) mPresenter).requestDataQuietly(DiscoveryApi.moduleSalesmanQuestionList(params), "LOAD_MORE", "");
    }

    /**
     * Routes a successful response by its tag; each branch casts the data to the response type
     * expected for that tag.
     */
    public void handleDataSuccess(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "REFRESH":
                page = 2;
                recycle_view.refreshComplete();
                WantBuyListResponse rData = (WantBuyListResponse) response.getData();
                totalSize = rData.getSession_total_size();
                dataList.clear();
                dataList.addAll(rData.getSession_list());
                // Exact-count check: with totalSize 25, ten entries keep loading on, and
                // twenty-five stop it.
                if (dataList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                // A new adapter and click listener are attached on every refresh, replacing the
                // previous ones.
                adapter = new ConsultListAdapter(this, dataList);
                recycle_view.setAdapter(adapter);
                adapter.setItemClickListener(new ConsultListAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Opens the detail screen with the entry's question id and "single" or
                        // "multi" from its is_single flag, under request code 1001.
                        Intent intent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
                        intent.putExtra("question_id", dataList.get(position).getQuestion_id());
                        intent.putExtra("type", dataList.get(position).isIs_single() ? "single" : "multi");
                        startActivityForResult(intent, 1001);
                    }
                });
                updateNoDataView();
                if (timerTask != null && !timerTask.cancel()) {
                    timerTask.cancel();
                    timer.cancel();
                }
                // Starts a fresh ticking task so the newly loaded entries' times keep advancing.
                scheduleTimer();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                // Incremented only on success, so a failed load-more retries the same page.
                page++;
                WantBuyListResponse rrData = (WantBuyListResponse) response.getData();
                dataList.addAll(rrData.getSession_list());
                adapter.notifyDataSetChanged();
                if (dataList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
            case "NEW_WANT_BUY_RELEASE_NEW_LEAVE_WORD":
                NewQuestionResponse newQuestionResponse = (NewQuestionResponse) response.getData();
                // A new question opens a dialog whose submission posts the entered text against
                // the entry at clickedPosition; otherwise the app routes to the user's leave-word
                // screen with position 1 in the bundle.
                if (newQuestionResponse.isIs_new()) {
                    leaveWordDialog = new WantBuyDialog(this, new ConsultCallback() {
                        @Override
                        public void onSubmit(String editText, String lastEditText) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("token", App.getInstance().getUserToken());
                            params.put("question_id", dataList.get(clickedPosition).getQuestion_id());
                            // The message body is the dialog's second callback argument.
                            params.put("content", lastEditText);
                            ((CartPresenter) mPresenter).requestData(MainApi.salesmanSession(params), "WANT_BUT_LEAVE_WORD");
                        }
                    });
                    leaveWordDialog.setContentHint("请输入文字描述");
                    leaveWordDialog.setCommitText("发布留言");
                    leaveWordDialog.show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 1);
                    Router.build("mv2025://mine_leave_word").with(bundle).navigate(App.getInstance());
                }
                break;
        }

    }

    /**
     * Runs at once and then every 1000 ms on the Timer's own thread; each run posts the work to
     * the UI thread because it changes dataList and the adapter, which the UI also uses.
     */
    public void scheduleTimer() {

        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Advance each item's current time by one second
                        for (int i = 0; i < dataList.size(); i++) {
                            // Parses the entry's time to milliseconds, adds 1000 and writes it
                            // back formatted, so a time of t ms becomes t + 1000 ms each tick.
                            long time = TimeUtils.toMillis(dataList.get(i).getCurrent_time());
                            time += 1000;
                            dataList.get(i).setCurrent_time(TimeUtils.formatMillis(time));
                        }
                        // Redraws the whole list every second so every shown time updates.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };

        timer.schedule(timerTask, 0, (long) 1000);
    }

    private void updateNoDataView() {
        // The empty-state view is visible only while dataList has no entries.
        rl_no_data.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDataSuccess(String tag, Object data) {
        // The unchecked cast assumes every response delivered here is a BaseResponse.
        handleDataSuccess(tag, (BaseResponse<Object>) data);
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        // Only the matching spinner is stopped; page and dataList stay unchanged, so the next pull
        // or scroll repeats the same request.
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
    public void onDestroy() {
        super.onDestroy();
        // The pending task and the Timer thread are both stopped.
        if (timerTask != null) {
            timerTask.cancel();
        }
        timer.cancel();
        // Closing a dialog that is still showing keeps it from outliving the destroyed activity's
        // window.
        if (leaveWordDialog != null && leaveWordDialog.isShowing()) {
            leaveWordDialog.dismiss();
        }
    }
}
