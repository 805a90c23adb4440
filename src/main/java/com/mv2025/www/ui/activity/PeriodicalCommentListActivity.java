/*
 * Shows the paginated comment list for one periodical, whose id comes from the launching intent,
 * and lets the user post a new comment. Pull-to-refresh and load-more on the XRecyclerView call
 * refreshComments and loadMoreComments, and the send button sends a comment; each sends a request
 * through CartPresenter with the tag "REFRESH", "LOAD_MORE" or "COMMENT". Results come back
 * through onDataSuccess and onDataFailed, which branch on that tag and update the shared comments
 * list, page and totalSize. The activity listens on EventBus from onCreate to onDestroy: a reply
 * event reloads the list, and posting a comment publishes the new count.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.CommentAdapter;
import com.mv2025.www.api.PeriodicalApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CommentBean;
import com.mv2025.www.model.PeriodicalCommentEvent;
import com.mv2025.www.model.PeriodicalCommentListResponse;
import com.mv2025.www.model.PeriodicalReplyCommentEvent;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.ScrollEditText;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends BaseActivity, which supplies mPresenter, setTitle, BackButtonListener and hideKeyboard
 * as used below.
 */
public class PeriodicalCommentListActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.ll_input)
    LinearLayout ll_input;
    @BindView(R.id.et_input)
    ScrollEditText et_input;
    private CommentAdapter adapter;
    /**
     * Stays -1 when the intent has no "position" extra; the reply-event handler then skips posting
     * the count, but the COMMENT branch posts it with -1 anyway.
     */
    int position = -1;
    String periodicalId;

    /**
     * A single list instance that each adapter is built on, so clear, addAll and add(0, …) here
     * are what the adapter shows after a notify or setAdapter.
     */
    private List<CommentBean> comments = new ArrayList<>();
    /**
     * The next page to request; REFRESH sets it to 2 after page 1 arrives, and a successful
     * LOAD_MORE adds one, e.g. 2 is requested and then page becomes 3.
     */
    int page;
    /**
     * The server's total count from the last REFRESH; once comments.size() equals it, load-more is
     * turned off.
     */
    int totalSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_periodical_comment_list);
        EventBus.getDefault().register(this);
        position = getIntent().getIntExtra("position", -1);
        periodicalId = getIntent().getStringExtra("periodical_id");
        // Must run before initRecyclerView, which uses the bound recyclerview; binding is a no-op
        // cast if done later only for fields not yet read.
        ButterKnife.bind(this);
        initRecyclerView();
    }


    private void initRecyclerView() {
        setTitle("全部评论");
        BackButtonListener();
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(22);//设置刷新样式
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setLoadingMoreEnabled(true);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recyclerview.getDefaultFootView().setLoadingHint("加载中");
        recyclerview.addItemDecoration(new ShortGrayLineItemDivider(this));
        // Both callbacks only start a request; the spinner is stopped later in handleDataResult or
        // onDataFailed for the matching tag.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshComments();
            }

            @Override
            public void onLoadMore() {
                loadMoreComments();
            }
        });
        // Starts the first load through the refresh listener, so page 1 arrives as a "REFRESH"
        // result.
        recyclerview.refresh();
    }

    /**
     * Only the REFRESH branch calls this, so the empty view is not updated by load-more or a new
     * comment.
     */
    private void updateEmptyView() {
        rl_no_data.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs on the main thread. The count posted here is the size before the refresh result
     * arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PeriodicalReplyCommentEvent event) {
        recyclerview.refresh();
        if (position != -1) {
            EventBus.getDefault().post(new PeriodicalCommentEvent(position, periodicalId, comments.size()));
        }
    }

    /**
     * createPresenter delegates here; the result is kept in mPresenter, which the request methods
     * cast back to CartPresenter.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    public void onDataSuccess(String tag, Object data) {
        handleDataResult(tag, (BaseResponse) data);

    }

    /**
     * Calls the base handler first, then branches on the request tag; unknown tags do nothing.
     */
    public void handleDataResult(String tag, BaseResponse<Object> baseResult) {
        super.onDataSuccess(tag, baseResult);

        switch (tag) {
            case "REFRESH":
                PeriodicalCommentListResponse response = (PeriodicalCommentListResponse) baseResult.getData();
                // Page 1 was just loaded, so the next load-more asks for page 2.
                page = 2;
                recyclerview.refreshComplete();
                totalSize = response.getTotal_size();
                comments.clear();
                comments.addAll(response.getDiscuss_list());
                // Equality, not >=: if the list ever held more than totalSize, load-more would
                // stay on. Example: totalSize 8 and a first page of 8 stops it at once.
                if (comments.size() == totalSize) {
                    recyclerview.setNoMore(true);
                }
                updateEmptyView();
                // A new adapter and its listeners are built on every refresh; load-more and
                // comment notify whichever adapter is current; a comment made before the first one
                // refreshes instead.
                adapter = new CommentAdapter(this, comments);
                recyclerview.setAdapter(adapter);
                adapter.setOnAvatarClickListener(new CommentAdapter.OnAvatarClickListener() {
                    @Override
                    public void onAvatarClick(int position) {
                        // position indexes comments, which the adapter shares.
                        App.getInstance().openHisRoot(comments.get(position).getPeople_id());
                    }
                });
                adapter.setOnContainerClickListener(new CommentAdapter.OnContainerClickListener() {
                    @Override
                    public void onContainerClick(int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("periodical_id", periodicalId);
                        // The whole comment is passed to the reply screen as JSON alongside the
                        // periodical id.
                        bundle.putString("json", JsonUtils.toJson(comments.get(position)));
                        Router.build("mv2025://reply_comment")
                                .with(bundle)
                                .navigate(App.getInstance());
                    }
                });
                break;
            case "LOAD_MORE":
                recyclerview.loadMoreComplete();
                // Only incremented on success; a failed load-more leaves page unchanged, so the
                // next attempt asks for the same page.
                page++;
                PeriodicalCommentListResponse nextPage = (PeriodicalCommentListResponse) baseResult.getData();
                comments.addAll(nextPage.getDiscuss_list());
                adapter.notifyDataSetChanged();
                // Same end-of-list test as after a refresh, against the totalSize from that
                // refresh.
                if (comments.size() == totalSize) {
                    recyclerview.setNoMore(true);
                }
                break;
            case "COMMENT":
                CommentBean commentBean = (CommentBean) baseResult.getData();
                et_input.setText("");
                // The new comment goes first instead of re-fetching; totalSize is left unchanged.
                // Before a first page has arrived there is no adapter yet, so a refresh builds it
                // and shows the list with this comment.
                comments.add(0, commentBean);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    recyclerview.refresh();
                }
                hideKeyboard(et_input);
                // Publishes the count including the new comment, e.g. 10 loaded plus one posted
                // gives 11.
                EventBus.getDefault().post(new PeriodicalCommentEvent(position, periodicalId, comments.size()));
                break;
        }
    }

    /**
     * Failures only stop the matching spinner; a failed COMMENT leaves the input text in place.
     */
    @Override
    public void onDataFailed(String tag, String msg, int code) {
        super.onDataFailed(tag, msg, code);
        switch (tag) {
            case "REFRESH":
                recyclerview.refreshComplete();
                break;
            case "LOAD_MORE":
                recyclerview.loadMoreComplete();
                break;
        }
    }

    /**
     * Always asks for page "1"; page itself is reset only when the result arrives.
     */
    public void refreshComments() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "1");
        map.put("periodical_id", periodicalId);
        ((CartPresenter) mPresenter).requestDataQuietly(PeriodicalApi.periodicalDiscussList(map), "REFRESH", "");
    }

    public void loadMoreComments() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        // The page number is sent as a string, like the "1" used for refresh.
        map.put("page", page + "");
        map.put("periodical_id", periodicalId);
        ((CartPresenter) mPresenter).requestDataQuietly(PeriodicalApi.periodicalDiscussList(map), "LOAD_MORE", "");
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * Only btn_send is bound to this handler.
     */
    @OnClick({R.id.btn_send})
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btn_send) {
            return;
        }
        // Audit status 0 or 3 blocks posting and routes to the real_name_authorize screen; status
        // 1 only shows a message; any other status continues.
        if (App.getInstance().getSessionManager().getUser().getAudit_status() == 0 ||
                App.getInstance().getSessionManager().getUser().getAudit_status() == 3) {
            TipsToast.makeText(App.getInstance(), "请先进行实名认证，请通过后再提交评论。", Toast.LENGTH_SHORT).show();
            Router.build("mv2025://real_name_authorize").navigate(App.getInstance());
            return;
        }
        if (App.getInstance().getSessionManager().getUser().getAudit_status() == 1) {
            TipsToast.makeText(App.getInstance(), "实名认证审核中，请通过后再提交评论。", Toast.LENGTH_SHORT).show();
            return;
        }
        // Whitespace-only input counts as empty and nothing is sent.
        if (et_input.getText().toString().trim().equals("")) {
            TipsToast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("periodical_id", periodicalId);
        // The trimmed text is sent; the input is cleared only after the COMMENT result arrives.
        map.put("reply_content", et_input.getText().toString().trim());
        ((CartPresenter) mPresenter).requestData(PeriodicalApi.discussPeriodical(map), "COMMENT");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so unregistering never runs for an instance that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
