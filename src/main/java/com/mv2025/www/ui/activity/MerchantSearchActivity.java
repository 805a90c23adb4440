/*
 * Searches merchants by text, first showing hot search words and then a paged list of results.
 * onCreate binds views, registers for events, configures both lists and sends the hot-word
 * request, adds a text watcher, then creates the adapters; each text change then starts a page-1
 * search and scrolling loads later pages. Search replies pass through newest, which drops any
 * reply whose text is no longer the latest, and then reach handleResponse, which branches on the
 * tag to fill hotWords or searchResults and switch between the hot panel and the result panel.
 * Events from the detail page mark a row read or rerun the search.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.DiscoverySearchAdapter;
import com.mv2025.www.adapter.HotSearchAdapter;
import com.mv2025.www.api.DiscoveryApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.DiscoverySearchBean;
import com.mv2025.www.model.DiscoverySearchResponse;
import com.mv2025.www.model.MerchantReadEvent;
import com.mv2025.www.model.MerchantRefreshEvent;
import com.mv2025.www.model.TopicHotSearchListResponse;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.EditTextWithDel;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Func1;

public class MerchantSearchActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout title_back;

    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;

    @BindView(R.id.et_search)
    EditTextWithDel et_search;

    @BindView(R.id.search_cancel)
    TextView search_cancel;

    @BindView(R.id.ll_search)
    RelativeLayout ll_search;

    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;

    @BindView(R.id.line)
    View line;

    @BindView(R.id.line2)
    View line2;

    @BindView(R.id.rl_hot)
    RelativeLayout rl_hot;

    @BindView(R.id.rv_hot)
    XRecyclerView rv_hot;

    /**
     * Created in initAdapters; the HOT_SEARCH reply uses it, so that reply must arrive after
     * initAdapters has run.
     */
    private HotSearchAdapter hotAdapter;
    private DiscoverySearchAdapter resultAdapter;

    /**
     * Next result page for load-more, set to 2 by each page-1 reply and raised after each
     * load-more reply.
     */
    private int page=1;
    /**
     * Result count reported with the latest page-1 reply; load-more stops once searchResults
     * reaches it.
     */
    private int totalCount;

    private List<DiscoverySearchBean> searchResults = new ArrayList<>();
    private List<String> hotWords = new ArrayList<>();
    /**
     * Text of the newest page-1 search; a reply to any other text is dropped.
     */
    private volatile String searchInput;

    private void initRecyclerViews() {
        recycle_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Pull-to-refresh is off, so page 1 is only requested by text changes, an empty hot list
        // or a MerchantRefreshEvent.
        recycle_view.setPullRefreshEnabled(false);
        recycle_view.setLoadingMoreProgressStyle(7);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        // An empty no-more hint shows nothing at the list end once all results are loaded.
        recycle_view.getDefaultFootView().setNoMoreHint("");
        recycle_view.addItemDecoration(new ShortGrayLineItemDivider(this));
        recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }
            @Override
            public void onLoadMore() {
                loadMoreSearch();
            }
        });

        rv_hot.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_hot.setPullRefreshEnabled(false);
        rv_hot.setLoadingMoreProgressStyle(7);
        rv_hot.getDefaultFootView().setLoadingHint("加载中");
        rv_hot.getDefaultFootView().setNoMoreHint("");
        // Hot-word list has no paging, so both callbacks do nothing.
        rv_hot.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }
            @Override
            public void onLoadMore() {

            }
        });

        // Header is inflated without a parent and then added to the hot list above its rows.
        View header = LayoutInflater.from(this).inflate(R.layout.header_topic_hot_search, null, false);
        rv_hot.addHeaderView(header);

        et_search.setHint("搜索企业");
        LinearLayout.LayoutParams ll=(LinearLayout.LayoutParams) et_search.getLayoutParams();
        et_search.setFocusableInTouchMode(true);
        et_search.setEnabled(true);
        title_back.setVisibility(View.VISIBLE);
        // Screen opens on the hot panel with the result panel hidden; the first results reply
        // swaps them.
        ll_search.setVisibility(View.GONE);
        rl_hot.setVisibility(View.VISIBLE);
        ll.leftMargin = 0;
        et_search.setLayoutParams(ll);

        // Hot-word request goes out here, before addSearchWatcher and initAdapters run in
        // onCreate.
        loadHotSearch();
    }

    private void addSearchWatcher() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including the programmatic setText from a hot word or a cancel,
                // starts a new page-1 search. A reply to earlier text that arrives later is
                // dropped.
                searchRefresh();
            }
        });
    }

    private void initAdapters() {
        // Both adapters are given the list fields themselves, so the handlers fill those lists and
        // only notify.
        resultAdapter = new DiscoverySearchAdapter(this, searchResults);
        recycle_view.setAdapter(resultAdapter);

        hotAdapter = new HotSearchAdapter(this, hotWords);
        rv_hot.setAdapter(hotAdapter);
    }

    private void loadHotSearch() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("type", "merchant");
        ((CartPresenter) mPresenter).requestData(DiscoveryApi.searchHot(map), "HOT_SEARCH");
    }

    private void searchRefresh() {
        // Recorded before the request is built so newest can compare each reply's text with the
        // latest one.
        searchInput = et_search.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "1");
        map.put("input", searchInput);
        map.put("type", "merchant");
        ((CartPresenter) mPresenter).requestDataQuietly(newest(DiscoveryApi.searchProductQuestion(map), searchInput), "REFRESH", "");
    }

    private void loadMoreSearch() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        // The counter is put in as a number, unlike the string page 1 in searchRefresh.
        map.put("page", page);
        map.put("input", et_search.getText().toString());
        map.put("type", "merchant");
        ((CartPresenter) mPresenter).requestDataQuietly(newest(DiscoveryApi.searchProductQuestion(map), et_search.getText().toString()), "LOAD_MORE", "");
    }

    /**
     * Passes the reply on only while input is still the newest search text.
     */
    private Observable<BaseResponse<DiscoverySearchResponse>> newest(Observable<BaseResponse<DiscoverySearchResponse>> request, final String input) {
        // For example, typing ab and then abc sends two page-1 requests; if the ab reply arrives
        // after searchInput became abc, ab does not equal abc and the reply is filtered out.
        return request.filter(new Func1<BaseResponse<DiscoverySearchResponse>, Boolean>() {
            @Override
            public Boolean call(BaseResponse<DiscoverySearchResponse> reply) {
                return input.equals(searchInput);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantReadEvent event) {
        // Position comes from the bundle passed to the detail page, so it is range-checked and the
        // merchant id compared in case the list changed since that tap.
        if (event.getPosition() >= 0 && event.getPosition() < searchResults.size()
                && searchResults.get(event.getPosition()).getMerchant_id().equals(event.getMerchant_id())){
            searchResults.get(event.getPosition()).setCheck(true);
            searchResults.get(event.getPosition()).setCheck_count(event.getCount());
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantRefreshEvent event) {
        // Reruns page 1 with the current text, reloading the read counts of all rows.
        searchRefresh();
    }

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
        BaseResponse<Object> response = (BaseResponse<Object>) result;
        handleResponse(tag, response);
    }

    public void handleResponse(String tag, BaseResponse<Object> response) {
        // Base handling runs first, before the tag-specific work below.
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "HOT_SEARCH":
                TopicHotSearchListResponse hotSearch = (TopicHotSearchListResponse) response.getData();
                hotWords.clear();
                hotWords.addAll(hotSearch.getHot_list());
                hotAdapter.notifyDataSetChanged();
                // Listener is set again on every hot-word reply, replacing the previous one.
                hotAdapter.setOnItemClickListener(new HotSearchAdapter.OnItemClickListener(){

                    @Override
                    public void onItemClick(int position) {
                        // setText fires the text watcher, which starts the search; the lines after
                        // it then show the result panel.
                        et_search.setText(hotWords.get(position));
                        et_search.setSelection(hotWords.get(position).length());
                        ll_search.setVisibility(View.VISIBLE);
                        rl_hot.setVisibility(View.GONE);
                    }
                });
                // Without hot words, go straight to the search results
                if (hotWords.isEmpty()) {
                    // With whatever text the box holds, since no hot word can be picked.
                    ll_search.setVisibility(View.VISIBLE);
                    rl_hot.setVisibility(View.GONE);
                    searchRefresh();
                } else {
                    rl_hot.setVisibility(View.VISIBLE);
                }
                break;
            case "REFRESH":
                page = 2;
                DiscoverySearchResponse firstPage = (DiscoverySearchResponse) response.getData();
                searchResults.clear();
                searchResults.addAll(firstPage.getMulti_message_list());
                // For example, total 12 with 10 results on page 1 leaves load-more on; page 2 then
                // brings 12 and sets no-more below.
                totalCount = firstPage.getTotal_size();
                // No-more is set for each new query, so it is turned back off when more pages exist.
                recycle_view.setNoMore(searchResults.size() == totalCount);
                resultAdapter.notifyDataSetChanged();
                // Divider under the search bar is hidden when there are no results.
                if (searchResults.isEmpty()){
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                rl_hot.setVisibility(View.GONE);
                ll_search.setVisibility(View.VISIBLE);
                resultAdapter.setItemClickListener(new DiscoverySearchAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Signed-out users are sent to login instead of the detail page.
                        if (!App.getInstance().hasUserToken()){
                            Router.build("mv2025://login_verification").navigate(App.getInstance());
                        } else {
                            // Only merchant rows open a detail page, which gets the merchant id
                            // and the row position that MerchantReadEvent later echoes back.
                            if (searchResults.get(position).getType().equals("merchant")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("merchant_id", searchResults.get(position).getMerchant_id());
                                bundle.putInt("position", position);
                                Router.build("mv2025://company_detail").with(bundle).navigate(App.getInstance());
                            }
                        }
                    }
                });
                break;
            case "LOAD_MORE":
                page++;
                recycle_view.loadMoreComplete();
                DiscoverySearchResponse nextPage = (DiscoverySearchResponse) response.getData();
                searchResults.addAll(nextPage.getMulti_message_list());
                resultAdapter.notifyDataSetChanged();
                if (searchResults.size() == totalCount) {
                    recycle_view.setNoMore(true);
                }
                break;
        }
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        super.onDataFailed(tag, msg, code);
        // A failed page-1 search has no spinner to stop, so only load-more needs handling.
        if (tag.equals("LOAD_MORE")) {
            recycle_view.loadMoreComplete();
        }
    }

    @OnClick({
            R.id.title_back,
            R.id.search_cancel,
            R.id.et_search,
    })
    public void onClick(View v) {
        LinearLayout.LayoutParams ll=(LinearLayout.LayoutParams) et_search.getLayoutParams();
        switch (v.getId()){
            case R.id.et_search:
                break;
            case R.id.title_back:
            case R.id.search_cancel:
                et_search.setFocusable(false);
                // Clearing the text fires the watcher and sends one more page-1 search just before
                // the screen closes.
                et_search.setText("");
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_search);

        ButterKnife.bind(this);
        // Registered before the lists are set up, so events can arrive from the start and are
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);

        initRecyclerViews();
        addSearchWatcher();
        initAdapters();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so unregistering twice cannot happen if registration never took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
