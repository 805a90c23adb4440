/*
 * Searches one merchant's products by free text and shows the matches as a paged list. Each edit
 * of the search box starts a refresh when the text isn't blank, or clears the list locally when it
 * is. searchVersion counts result replacements: a refresh remembers the value it started with and
 * its reply is filtered out if a newer search began, and a load-more reply is dropped when
 * searchVersion moved since it was sent. In pick mode, set by a "from" extra, choosing a product
 * posts it together with a ProductSelectSuccessEvent and closes.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.ProductAdapter;
import com.mv2025.www.api.MerchantApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.AdvertLinkEvent;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CollectEvent;
import com.mv2025.www.model.CompanyProductsResponse;
import com.mv2025.www.model.ProductBean;
import com.mv2025.www.model.ProductSelectSuccessEvent;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.view.EditTextWithDel;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Func1;

public class CompanyProductSearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditTextWithDel mEtSearchName;
    @BindView(R.id.search_cancel)
    TextView search_cance;
    @BindView(R.id.rc_products)
    XRecyclerView rc_products;

    /**
     * 其他
     */
    private ProductAdapter productAdapter;
    /**
     * Shared with the adapter made once in initViews; replies change this list in place and
     * notify.
     */
    private List<ProductBean> productList = new ArrayList<>();
    /**
     * Next page for load-more: a refresh reply sets it to 2 and each accepted load-more adds one.
     */
    private int pageNumber = 1;
    private int totalSize;
    /**
     * Current search text as typed, untrimmed; while empty, refresh and load-more send nothing.
     */
    private String keyword = "";
    /**
     * Raised whenever the results are replaced, so a page asked for earlier can be recognised: a
     * page-1 reply is dropped, a load-more reply is ignored.
     */
    private volatile int searchVersion;
    /**
     * searchVersion at the time the last load-more was sent; only the latest load-more is tracked.
     */
    private int loadMoreVersion;
    private String from;
    private String merchantId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_product_search);
        // 借助ButterKnifer完成id绑定
        ButterKnife.bind(this);
        // 绑定EventBus
        EventBus.getDefault().register(this);

        from = getIntent().getStringExtra("from");
        merchantId = getIntent().getStringExtra("merchant_id");

        // 初始化控件
        initViews();
    }

    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    private void initViews(){

        // 商品列表
        rc_products.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rc_products.setRefreshProgressStyle(22);
        rc_products.setLoadingMoreProgressStyle(7);
        rc_products.setArrowImageView(R.drawable.iconfont_downgrey);
        rc_products.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        rc_products.getDefaultFootView().setLoadingHint("加载中");
        rc_products.getDefaultFootView().setNoMoreHint("已全部加载");
        rc_products.addItemDecoration(new ShortGrayLineItemDivider(this));
        rc_products.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 刷新
                if (StringUtils.isEmpty(keyword))
                    return;
                refreshSearch();
            }

            @Override
            public void onLoadMore() {
                // 加载更多
                if (StringUtils.isEmpty(keyword))
                    return;
                loadMoreSearch();
            }
        });
        // The adapter is created once here over productList and kept for the life of the screen.
        productAdapter = new ProductAdapter(this, productList);
        rc_products.setAdapter(productAdapter);

        mEtSearchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as blank, but a non-blank keyword is stored
                // untrimmed, e.g. " tv " is sent as " tv ".
                if (!mEtSearchName.getText().toString().trim().equals("")) {
                    keyword = mEtSearchName.getText().toString();
                    // The refresh call fires onRefresh, which runs refreshSearch with the new
                    // keyword.
                    rc_products.refresh();
                } else {
                    keyword = "";
                    // Raising the version makes a pending page-1 reply fail its filter and a
                    // pending load-more reply get ignored.
                    searchVersion += 1;
                    // Clearing the text empties the results locally without sending a request. A
                    // refresh still on its way is dropped, so its spinner ends here.
                    rc_products.refreshComplete();
                    productList.clear();
                    productAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    // 刷新搜索数据
    private void refreshSearch() {
        // Raise and capture the version, e.g. searching "a" takes version 5 and typing "ab" takes
        // 6; when the "a" reply arrives the filter compares 5 with 6 and drops it.
        searchVersion += 1;
        final int version = searchVersion;
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "1");
        map.put("merchant_id", merchantId);
        map.put("content", keyword);
        ((CartPresenter) mPresenter).requestDataQuietly(MerchantApi.searchMerchantProduct(map).filter(new Func1<BaseResponse<CompanyProductsResponse>, Boolean>() {
            @Override
            public Boolean call(BaseResponse<CompanyProductsResponse> reply) {
                // searchVersion is volatile so this check sees the latest value on whichever
                // thread the filter runs.
                return version == searchVersion;
            }
        }), "REFRESH", "");
    }

    // 加载搜索数据
    private void loadMoreSearch() {
        // Remembers which result set this page belongs to, for the check in the LOAD_MORE branch.
        loadMoreVersion = searchVersion;
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        // pageNumber is 2 right after a refresh reply.
        map.put("page", pageNumber);
        map.put("merchant_id", merchantId);
        map.put("content", keyword);
        ((CartPresenter) mPresenter).requestDataQuietly(MerchantApi.searchMerchantProduct(map), "LOAD_MORE", "");
    }

    @OnClick({R.id.search_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_cancel:
                // The keyboard is hidden before the screen closes.
                hideKeyboard();
                finish();
                break;
        }
    }

    /**
     * 收藏/取消收藏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollectEvent event) {
        // The event's position indexes productList directly, so it must lie within the current
        // results.
        productList.get(event.getPosition()).setCollect(event.isCollect());
        productAdapter.notifyDataSetChanged();
    }

    // 处理请求返回的结果
    public void handleResult(String tag, BaseResponse<Object> response) {
        // Base handling first; onDataSuccess routes here and this calls the super version, so it
        // does not loop.
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "REFRESH": // 刷新数据
                // The next load-more asks for page 2.
                pageNumber = 2;
                rc_products.refreshComplete();
                CompanyProductsResponse searchResponse = (CompanyProductsResponse) response.getData();
                totalSize = searchResponse.getTotal_size();
                productList.clear();
                productList.addAll(searchResponse.getProducts());
                // Equality with totalSize ends paging, e.g. 25 results delivered in full on the
                // first page set no-more straight away.
                if (productList.size() == totalSize)
                    rc_products.setNoMore(true);
                productAdapter.notifyDataSetChanged();
                // The adapter is kept across refreshes, so these listeners simply replace the
                // previous ones.
                productAdapter.setActionListener(new ProductAdapter.ProductActionListener(){});
                productAdapter.setItemListener(new ProductAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (StringUtils.isEmpty(from)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("Product", JsonUtils.toJson(productList.get(position)));
                            bundle.putInt("position",position);
                            // Search results can come from any module, so each product's own
                            // module type is sent.
                            bundle.putString("product_type", productList.get(position).getModule_type());
                            bundle.putString("product_id", productList.get(position).getProduct_id());
                            Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
                        } else {
                            EventBus.getDefault().post(new AdvertLinkEvent("product", JsonUtils.toJson(productList.get(position))));
                            // CompanyProductActivity subscribes to this event and finishes too, so
                            // both screens close after a pick.
                            EventBus.getDefault().post(new ProductSelectSuccessEvent());
                            finish();
                        }
                    }
                });
                break;
            case "LOAD_MORE": // 加载更多
                // Checked before loadMoreComplete and the page step, so a stale reply changes
                // nothing, e.g. a load-more sent at version 3 whose reply arrives after a new
                // search raised it to 4 is skipped.
                if (loadMoreVersion != searchVersion)
                    break;
                pageNumber += 1;
                rc_products.loadMoreComplete();
                CompanyProductsResponse moreSearchResponse = (CompanyProductsResponse) response.getData();
                productList.addAll(moreSearchResponse.getProducts());
                productAdapter.notifyDataSetChanged();
                if (productList.size() == totalSize)
                    rc_products.setNoMore(true);
                break;
        }
    }

    @Override
    public void onDataSuccess(String tag, Object response) {
        handleResult(tag, (BaseResponse<Object>) response);
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        super.onDataFailed(tag, msg, code);
        switch (tag) {
            case "REFRESH":
                // Stopping the spinner lets the list be pulled again; pageNumber stays where it
                // was.
                rc_products.refreshComplete();
                break;
            case "LOAD_MORE":
                rc_products.loadMoreComplete();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 如果EventBus没有进行注销，则进行注销
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
