/*
 * Shows one merchant's message board as a paged list and lets the user post and delete messages.
 * onCreate reads the merchant id and whether to show the input bar, then initRecyclerView triggers
 * a refresh whose listener asks the CartPresenter for page 1, while scrolling asks for later
 * pages. Every reply comes back through onDataSuccess into handleResponse, which branches on the
 * request tag (REFRESH, LOAD_MORE, COMMENT, DELETE) and updates the shared messages list, page
 * counter and total. Posting and deleting set dataChanged, and onPause uses it to ask the merchant
 * page to reload when this board belongs to the signed-in user's own merchant.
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
import com.mv2025.www.adapter.MerchantMessageAdapter;
import com.mv2025.www.api.MerchantApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.MerchantMessageBean;
import com.mv2025.www.model.MerchantMessageListResponse;
import com.mv2025.www.model.MerchantReloadEvent;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.ScrollEditText;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MerchantMessageActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;

    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    @BindView(R.id.ll_input)
    LinearLayout ll_input;

    @BindView(R.id.et_input)
    ScrollEditText et_input;

    /**
     * Rebuilt on every REFRESH reply and null until the first one arrives; the COMMENT branch
     * checks for that null, while LOAD_MORE assumes a refresh already succeeded.
     */
    private MerchantMessageAdapter adapter;

    /**
     * The one list handed to each adapter. Refresh replaces its contents in place and load-more
     * and comment change it directly, so an adapter position indexes straight into it.
     */
    private List<MerchantMessageBean> messages = new ArrayList<>();

    /**
     * Message count the server reported with the latest first page; load-more is switched off once
     * messages.size() reaches it.
     */
    int total;
    /**
     * Next page to request. It is set to 2 when page 1 arrives and raised by one only after a
     * load-more reply succeeds, so a failed load-more asks for the same page again.
     */
    int page;

    /**
     * From the show_bottom extra, true when absent; false hides the input bar so the board is
     * read-only.
     */
    boolean showBottom;
    String merchantId;

    /**
     * Set after a successful post or delete and read in onPause; nothing in this class clears it.
     */
    boolean dataChanged = false;

    private void initRecyclerView() {
        setTitle("留言板");
        BackButtonListener();

        // Hidden input bar means btn_send and et_input stay laid out but cannot be reached.
        ll_input.setVisibility(showBottom ? View.VISIBLE : View.GONE);

        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setLoadingMoreEnabled(true);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recyclerview.getDefaultFootView().setLoadingHint("加载中");
        recyclerview.addItemDecoration(new ShortGrayLineItemDivider(this));

        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestRefresh();
            }

            @Override
            public void onLoadMore() {
                requestLoadMore();
            }
        });

        // Starts the first load: the refresh calls onRefresh above, which sends the page-1
        // request.
        recyclerview.refresh();

    }

    private void updateEmptyView() {
        // Empty view follows the list itself, so it must be called after each change to messages.
        rl_no_data.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the presenter in the base mPresenter field, which every request in this class casts
     * back to CartPresenter.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDataSuccess(String tag, Object result) {
        // Every tag this screen sends returns a BaseResponse, and handleResponse casts getData()
        // per tag.
        BaseResponse<Object> response = (BaseResponse<Object>) result;
        handleResponse(tag, response);
    }

    public void handleResponse(String tag, BaseResponse<Object> response) {
        // Base handling runs first, before the tag-specific work below.
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "REFRESH":
                MerchantMessageListResponse firstPage = (MerchantMessageListResponse) response.getData();
                // Page 1 just arrived, so the next load-more asks for page 2.
                page = 2;
                recyclerview.refreshComplete();

                total = firstPage.getTotal_size();

                messages.clear();
                messages.addAll(firstPage.getMessage_list());

                // For example, total 25 with 10 messages on page 1 leaves load-more on; if the
                // whole board fits, say 6 of 6, no-more is set at once.
                if (messages.size() == total) {
                    recyclerview.setNoMore(true);
                }
                updateEmptyView();
                // A new adapter and new listeners are built on every refresh. Later load-more
                // replies rely on this adapter existing.
                adapter = new MerchantMessageAdapter(this, messages);
                recyclerview.setAdapter(adapter);

                adapter.setOnItemClickListener(new MerchantMessageAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A tap opens the page of the person who wrote that message.
                        App.getInstance().openHisRoot(messages.get(position).getPeople_id());
                    }
                });

                adapter.setOnItemLongClickListener(new MerchantMessageAdapter.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(final int position) {
                        // Only the RIGHT button sends the delete; the position is captured at
                        // long-press time and read again when the button is pressed.
                        ConfirmDialog confirmDialog = new ConfirmDialog(MerchantMessageActivity.this, new DialogCallback() {
                            @Override
                            public void callback(DialogButton button) {
                                switch (button) {
                                    case RIGHT:
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("token", App.getInstance().getUserToken());
                                        map.put("message_id", messages.get(position).getMessage_id());
                                        ((CartPresenter) mPresenter).requestData(MerchantApi.deleteMerchantMessage(map), "DELETE");
                                        break;
                                }
                            }
                        });
                        confirmDialog.setConfirmTitle("确认删除此留言？");
                        confirmDialog.setCancelable(false);
                        confirmDialog.show();
                    }
                });

                break;

            case "LOAD_MORE":
                recyclerview.loadMoreComplete();
                // Continuing the example, page 2 brings the list to 20 and page becomes 3; page 3
                // brings 25, which equals total and sets no-more below.
                page++;
                MerchantMessageListResponse nextPage = (MerchantMessageListResponse) response.getData();
                messages.addAll(nextPage.getMessage_list());
                // The adapter shares messages, so a full notify is enough to show the appended
                // page.
                adapter.notifyDataSetChanged();

                if (messages.size() == total) {
                    recyclerview.setNoMore(true);
                }

                break;

            case "COMMENT":
                MerchantMessageBean bean = (MerchantMessageBean) response.getData();
                et_input.setText("");
                // The new message goes first without a reload. This adds one to the local count
                // but not to the stored total. Before a first page has arrived there is no adapter
                // yet, so a refresh builds it and shows the list with this message.
                messages.add(0, bean);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    recyclerview.refresh();
                }
                // Input is cleared above and the keyboard hidden only after a successful post, so
                // a failed post keeps the typed text.
                hideKeyboard(et_input);
                dataChanged = true;
                updateEmptyView();
                break;

            case "DELETE":
                ((CartPresenter) mPresenter).showSuccessTip("删除成功");
                dataChanged = true;
                recyclerview.refresh();
                break;
        }
    }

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

    @OnClick({
            R.id.btn_send
    })
    public void onClick(View v) {
        // Audit status is checked before the content, so an unverified user is sent to
        // verification even with text typed.
        if (v.getId() == R.id.btn_send) {

            // Audit status 0 or 3: not yet verified, 1: verification pending
            if (App.getInstance().getSessionManager().getUser().getAudit_status() == 0 ||
                    App.getInstance().getSessionManager().getUser().getAudit_status() == 3) {
                TipsToast.makeText(App.getInstance(),"请先进行实名认证，请通过后再提交留言。", Toast.LENGTH_SHORT).show();
                Router.build("mv2025://real_name_authorize").navigate(App.getInstance());
                return;
            }
            else if (App.getInstance().getSessionManager().getUser().getAudit_status() == 1){
                TipsToast.makeText(App.getInstance(),"实名认证审核中，请通过后再提交留言。", Toast.LENGTH_SHORT).show();
                return;
            }

            // Whitespace-only input counts as empty and sends nothing.
            if (et_input.getText().toString().trim().equals("")) {
                TipsToast.makeText(this,"请输入留言内容", Toast.LENGTH_SHORT).show();
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("token", App.getInstance().getUserToken());
            map.put("merchant_id", merchantId);
            // The same trimmed text that passed the check above is what gets posted.
            map.put("message_content", et_input.getText().toString().trim());
            ((CartPresenter) mPresenter).requestData(MerchantApi.publishMerchantMessage(map), "COMMENT");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_message);

        ButterKnife.bind(this);

        // Missing extras leave the input bar shown, and merchantId null, which the requests and
        // onPause then use as is.
        showBottom = getIntent().getBooleanExtra("show_bottom", true);
        merchantId = getIntent().getStringExtra("merchant_id");

        initRecyclerView();
    }

    public void requestRefresh() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        // Refresh always asks for page 1 and does not touch the page counter; the reply handler
        // sets it.
        map.put("page", "1");
        map.put("merchant_id", merchantId);
        ((CartPresenter) mPresenter).requestDataQuietly(MerchantApi.listMerchantMessages(map), "REFRESH", "");
    }

    public void requestLoadMore() {
        Map map = new HashMap();
        map.put("token", App.getInstance().getUserToken());
        // The counter is sent as a string, matching the page value in requestRefresh.
        map.put("page", page + "");
        map.put("merchant_id", merchantId);
        ((CartPresenter) mPresenter).requestDataQuietly(MerchantApi.listMerchantMessages(map), "LOAD_MORE", "");
    }

    @Override
    public void onPause() {
        super.onPause();

        // Ask the merchant page to reload when the user's own message board changed
        if (dataChanged) {
            // Compares this board's merchant id with the signed-in user's merchant id, so only the
            // owner's changes post a MerchantReadEvent-free MerchantReloadEvent.
            if (merchantId.equals(App.getInstance().getSessionManager().getUser().getMerchant_id())) {
                EventBus.getDefault().post(new MerchantReloadEvent());
            }
        }
    }
}
