/*
 * Runs a search screen where the user either picks a category (product or company) from a type
 * panel or types straight away under the default "total" type. Every text change sends a page-1
 * request through the presenter. Replies arrive in onDataSuccess and go to handleResponse, which
 * fills the shared results list that SearchResultAdapter draws in the XRecyclerView. Reaching the
 * end of the list calls loadMore for the next page. Both kinds of request filter their reply
 * against the volatile searchQuery, so only answers to the newest query are applied, and tapping a
 * row routes to a product or company detail screen.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.SearchResultAdapter;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.SearchBean;
import com.mv2025.www.model.SearchResponse;
import com.mv2025.www.model.SearchResult;
import com.mv2025.www.presenter.ToolListPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.EditTextWithDel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditTextWithDel mEtSearchName;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.search_cancel)
    TextView search_cancel;
    @BindView(R.id.ll_search)
    RelativeLayout ll_search;
    @BindView(R.id.rc_search_result)
    XRecyclerView rc_search_result;
    @BindView(R.id.title_back)
    RelativeLayout title_back;
    @BindView(R.id.ll_search_type)
    LinearLayout ll_search_type;
    @BindView(R.id.tv_type_product)
    TextView tv_type_product;
    @BindView(R.id.tv_type_company)
    TextView tv_type_company;

    /**
     * The adapter is given this same list instance, so it is cleared and refilled in place rather
     * than reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<SearchResult> results = new ArrayList<>();
    private SearchResultAdapter adapter;
    private List<SearchBean> beans = new ArrayList<>();
    /**
     * Next page number for loadMore: set to 2 when a page-1 reply lands and raised by one after
     * each load-more reply, so after pages 1 and 2 have arrived it holds 3.
     */
    private int page = 1;
    /**
     * Category sent as the request's type: "total" by default, "product" or "merchant" once a type
     * label is tapped, and "total" again after title_back. Only under "total" does the text
     * watcher swap between the type panel and the result panel.
     */
    private String searchType = "total";
    /**
     * Hit count from the latest page-1 reply; the list counts as complete only when results.size()
     * equals it exactly.
     */
    private int totalSize;
    /**
     * The newest "SEARCH" query sent, or null once the text is cleared; a reply to any other query,
     * page 1 or a later page, is dropped.
     */
    private volatile Map<String, Object> searchQuery;

    @Override
    protected ToolListPresenter createPresenter() {
        // Stores the presenter in the inherited mPresenter field as well as returning it, because
        // the rest of this class reaches the presenter through mPresenter with a cast.
        mPresenter = new ToolListPresenter(this);
        return (ToolListPresenter) mPresenter;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before the setup calls, which all use injected views. setupSearchInput
        // runs before setupAdapter, but the watcher reads adapter only on a text change, and no
        // text is set between these two calls.
        ButterKnife.bind(this);

        setupRecyclerView();
        setupSearchInput();
        setupAdapter();
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_search_result.setLayoutManager(manager);
        // Pull-to-refresh is turned off, so paging comes only from the onLoadMore callback below.
        rc_search_result.setPullRefreshEnabled(false);
        rc_search_result.setLoadingMoreProgressStyle(7);
        rc_search_result.getDefaultFootView().setLoadingHint("加载中");
        rc_search_result.getDefaultFootView().setNoMoreHint("");

        rc_search_result.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    private void setupSearchInput() {
        mEtSearchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The untrimmed text is tested, so text made only of spaces counts as non-empty
                // and reaches search as an empty trimmed string. Clearing sets searchQuery to null
                // first, so any reply still in flight fails its filter and leaves the cleared list
                // alone.
                if (mEtSearchName.getText().toString().equals("")) {
                    searchQuery = null;
                    // A load-more still on its way is dropped, so its spinner ends here.
                    rc_search_result.loadMoreComplete();
                    results.clear();
                    adapter.notifyDataSetChanged();
                    // Panels are swapped only under "total"; once a type is chosen, onClick has
                    // already shown the result panel and it stays up when the text is cleared.
                    if (searchType.equals("total")) {
                        ll_search_type.setVisibility(View.VISIBLE);
                        ll_search.setVisibility(View.GONE);
                    }
                } else {
                    if (searchType.equals("total")) {
                        ll_search_type.setVisibility(View.GONE);
                        ll_search.setVisibility(View.VISIBLE);
                    }
                    // Each keystroke sends a fresh page-1 search; replies to earlier keystrokes
                    // are dropped on arrival because searchQuery by then points at this newer map.
                    search(mEtSearchName.getText().toString().trim());
                }
            }
        });
    }

    private void setupAdapter() {
        adapter = new SearchResultAdapter(this, results);
        rc_search_result.setAdapter(adapter);
        adapter.setItemClickListener(new SearchResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rows with a null type do nothing. A product row opens only with a non-null,
                // non-empty product_id and also passes its position and product_type. A merchant
                // row opens with whatever name and id it carries. Both routes navigate with the
                // application instance as context.
                if(results.get(position).getType() != null) {
                    Bundle bundle;
                    if(results.get(position).getType().equals("product")) {
                        if (results.get(position).getProduct_id() != null && !results.get(position).getProduct_id().equals("")) {
                            bundle = new Bundle();
                            bundle.putInt("position", position);
                            bundle.putString("product_type", results.get(position).getProduct_type());
                            bundle.putString("product_id", results.get(position).getProduct_id());
                            Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
                        }
                    } else if(results.get(position).getType().equals("merchant")) {
                        bundle = new Bundle();
                        bundle.putString("company_name", results.get(position).getMerchant_name());
                        bundle.putString("merchant_id", results.get(position).getMerchant_id());
                        Router.build("mv2025://company_detail").with(bundle).navigate(App.getInstance());
                    }
                }
            }
        });
    }

    @Override
    public void onDataSuccess(String tag, Object response) {
        // Unchecked cast: every reply is treated as a BaseResponse and sorted by its tag in
        // handleResponse.
        handleResponse(tag, (BaseResponse<Object>) response);
    }

    @Override
    public void onDataFailed(String tag, String message, int code) {
        super.onDataFailed(tag, message, code);
        // A failed "SEARCH" gets only the base handling, "LOAD_MORE" ends the footer's loading
        // state so another load-more can start, and "HOT_SEARCH" shows an error tip.
        switch (tag) {
            case "HOT_SEARCH":
                ((ToolListPresenter) mPresenter).showErrorTip(message);
                break;
            case "LOAD_MORE":
                rc_search_result.loadMoreComplete();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((ToolListPresenter) mPresenter).detachView();
    }

    private void loadMore() {
        // Captures the query that is current when loading starts. The filter passes a reply only
        // if searchQuery is still that same instance (identity, not equality), so a load-more
        // started before the text changed or was cleared never appends to the new list. The
        // content sent here is the field's text as it stands, while search sends it trimmed.
        final Map<String, Object> query = searchQuery;
        Map map = new HashMap();
        map.put("content", mEtSearchName.getText().toString());
        map.put("page", page + "");
        map.put("type", searchType);
        ((ToolListPresenter) mPresenter).requestDataQuietly(MainApi.search(map).filter(new Func1<BaseResponse<SearchResponse>, Boolean>() {
            @Override
            public Boolean call(BaseResponse<SearchResponse> reply) {
                return query == searchQuery;
            }
        }), "LOAD_MORE", "");
    }

    /**
     * 处理API请求结果
     *
     * @param requestType 请求类型标识
     * @param response    响应数据
     */
    public void handleResponse(String requestType, BaseResponse<Object> response) {
        // The base handling runs first for every tag, including tags this method then ignores.
        super.onDataSuccess(requestType, response);
        switch (requestType) {
            case "SEARCH":
                // A page-1 reply replaces the list and makes page 2 next. Example: total_size 25
                // with 10 rows shows 10 and keeps the footer active; load-mores of 10 and then 5
                // rows bring it to 25, where setNoMore(true) stops further loading.
                page = 2;
                SearchResponse searchResponse = (SearchResponse) response.getData();
                totalSize = searchResponse.getTotal_size();
                results.clear();
                results.addAll(searchResponse.getSearch_list());
                adapter.notifyDataSetChanged();
                if (results.size() == totalSize) {
                    rc_search_result.setNoMore(true);
                    return;
                }
                break;
            case "LOAD_MORE":
                // page advances only on a successful load-more, so a failed page is requested
                // again the next time the list end is reached.
                page++;
                rc_search_result.loadMoreComplete();
                SearchResponse loadMoreResponse = (SearchResponse) response.getData();
                results.addAll(loadMoreResponse.getSearch_list());
                adapter.notifyDataSetChanged();
                if (results.size() == totalSize) {
                    rc_search_result.setNoMore(true);
                    return;
                }
                break;
            default:
                // Other tags return before the final setNoMore(false), leaving the footer state
                // unchanged.
                return;
        }
        // Reached when the list size differs from totalSize; this re-enables load-more after an
        // earlier setNoMore(true).
        rc_search_result.setNoMore(false);
    }

    /**
     * 顶部搜索
     */
    private void search(final String content) {
        // The map is both the request body and the identity token stored in searchQuery. It is
        // stored before the request is made, so the filter compares the reply against this map or
        // a newer one.
        final Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("page", "1");
        map.put("type", searchType);
        searchQuery = map;
        ((ToolListPresenter) mPresenter).requestDataQuietly(MainApi.search(map).filter(new Func1<BaseResponse<SearchResponse>, Boolean>() {
            @Override
            public Boolean call(BaseResponse<SearchResponse> reply) {
                return map == searchQuery;
            }
        }), "SEARCH", "");
    }

    @OnClick({R.id.title_back, R.id.et_search, R.id.search_cancel, R.id.tv_type_product, R.id.tv_type_company})
    public void onClick(View view) {
        // The cast runs on every click, so the edit field's parent must be a LinearLayout; the
        // margin is changed only in the back and type cases.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mEtSearchName.getLayoutParams();
        switch (view.getId()) {
            case R.id.title_back:
                // searchType is reset before setText(""), so the watcher's empty branch sees
                // "total", clears the results and shows the type panel again.
                searchType = "total";
                mEtSearchName.setHint("搜索");
                ll_search_type.setVisibility(View.VISIBLE);
                ll_search.setVisibility(View.GONE);
                title_back.setVisibility(View.GONE);
                mEtSearchName.setText("");
                layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.x60);
                mEtSearchName.setLayoutParams(layoutParams);
                break;
            case R.id.et_search:
                if (!mEtSearchName.hasFocus()) {
                    mEtSearchName.setFocusable(true);
                    mEtSearchName.setFocusableInTouchMode(true);
                    mEtSearchName.requestFocus();
                    mEtSearchName.findFocus();
                    showKeyboard(mEtSearchName);
                }
                break;
            case R.id.search_cancel:
                // setText("") runs the watcher's clearing branch before finish().
                mEtSearchName.setFocusable(false);
                mEtSearchName.setText("");
                finish();
                break;
            case R.id.tv_type_company:
                // Choosing a type only changes what later searches send; rows already shown stay
                // until the text changes.
                searchType = "merchant";
                mEtSearchName.setHint("搜索公司");
                title_back.setVisibility(View.VISIBLE);
                ll_search_type.setVisibility(View.GONE);
                ll_search.setVisibility(View.VISIBLE);
                layoutParams.leftMargin = 0;
                mEtSearchName.setLayoutParams(layoutParams);
                break;
            case R.id.tv_type_product:
                searchType = "product";
                mEtSearchName.setHint("搜索产品");
                title_back.setVisibility(View.VISIBLE);
                ll_search_type.setVisibility(View.GONE);
                ll_search.setVisibility(View.VISIBLE);
                layoutParams.leftMargin = 0;
                mEtSearchName.setLayoutParams(layoutParams);
                break;
        }
    }
}
