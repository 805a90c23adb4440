/*
 * Shows a pull-to-refresh, paged list of the products linked to one document, whose id arrives as
 * the "pdf_id" intent extra. onCreate binds the view and registers with EventBus, then initViews
 * sets up the list and starts a refresh. Refresh and load-more requests go through the
 * CartPresenter tagged "UPDATE" or "LOAD_MORE", and that tag routes each success to handleResponse
 * and each failure to onDataFailed. The products list is shared by the adapter, the item click
 * handler and both event handlers, which patch one entry's counters in place and redraw.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.ProductAdapter;
import com.mv2025.www.api.DocumentApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CollectEvent;
import com.mv2025.www.model.ProductBean;
import com.mv2025.www.model.ProductListResponse;
import com.mv2025.www.model.ProductShareEvent;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PdfRelatedProductActivity extends BaseActivity {

    private String pdfId;
    private List<ProductBean> products = new ArrayList<>();
    private ProductAdapter adapter;
    /**
     * Total number of related products reported by the last first-page response; the list stops
     * offering more once products holds this many.
     */
    private int totalSize;
    /**
     * Number of the next page to request on load-more. It is set to 2 after a first page arrives
     * and raised by one after each loaded page, so a failed load-more asks for the same page
     * again.
     */
    private int page = 1;
    @BindView(R.id.rc_products)
    XRecyclerView rc_products;
    private void initViews() {
        setTitle("关联产品");
        BackButtonListener();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_products.setLayoutManager(manager);
        rc_products.setRefreshProgressStyle(22);
        rc_products.setLoadingMoreProgressStyle(7);
        rc_products.setArrowImageView(R.drawable.iconfont_downgrey);
        rc_products.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        rc_products.getDefaultFootView().setLoadingHint("加载中");
        rc_products.getDefaultFootView().setNoMoreHint("已加载全部");
        rc_products.addItemDecoration(new ShortGrayLineItemDivider(this));
        rc_products.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        // Starts a refresh at once, which makes the list's listener call loadFirstPage, so the
        // first page loads when the screen opens.
        rc_products.refresh();
    }
    private void loadFirstPage() {
        Map<String,Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("pdf_id",pdfId);
        // Always page 1; the page field is not read here, so a refresh does not depend on how many
        // pages were loaded before.
        params.put("page","1");
        ((CartPresenter) mPresenter).requestDataQuietly(DocumentApi.documentRelatedProduct(params),"UPDATE","");
    }
    private void loadNextPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("pdf_id", pdfId);
        // Uses page as it stands; it only advances in handleResponse once that page has arrived.
        params.put("page", page);
        ((CartPresenter) mPresenter).requestDataQuietly(DocumentApi.documentRelatedProduct(params),"LOAD_MORE","");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollectEvent event){
        products.get(event.getPosition()).setCollect(event.isCollect());
        int collectCount = products.get(event.getPosition()).getCollect_count();
        if (event.isCollect()){
            collectCount++;
        }else {
            collectCount--;
        }
        products.get(event.getPosition()).setCollect_count(collectCount);
        adapter.notifyDataSetChanged();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ProductShareEvent event){
        products.get(event.getPosition()).setShare(true);
        int shareCount = products.get(event.getPosition()).getShare_count()+1;
        products.get(event.getPosition()).setShare_count(shareCount);
        adapter.notifyDataSetChanged();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_related_product);
        // Binding comes before initViews because initViews uses rc_products; pdfId is read before
        // initViews too, since the refresh it starts sends pdf_id.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        pdfId = getIntent().getStringExtra("pdf_id");
        initViews();
    }
    @Override
    public void onDataSuccess(String action, Object data) {
        // Every success is treated as a BaseResponse; the action tag then decides how
        // handleResponse reads its data.
        BaseResponse<Object> result = (BaseResponse<Object>)data;
        handleResponse(action,result);
    }
    @Override
    public void onDataFailed(String action, String msg, int code) {
        // Ends the spinner that matches the failed request, so the list can be pulled or scrolled
        // again for another try.
        super.onDataFailed(action, msg, code);
        switch (action) {
            case "UPDATE":
                rc_products.refreshComplete();
                break;
            case "LOAD_MORE":
                rc_products.loadMoreComplete();
                break;
            default:
                break;
        }
    }
    /**
     * Stores the presenter in mPresenter, which loadFirstPage and loadNextPage cast back to
     * CartPresenter.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }
    public void handleResponse(String taskID, BaseResponse<Object> baseResponse) {
        super.onDataSuccess(taskID,baseResponse);
        switch (taskID) {
            case "UPDATE":
                // The first page has arrived, so the next load-more asks for page 2.
                page = 2;
                rc_products.refreshComplete();
                ProductListResponse response = (ProductListResponse) baseResponse.getData();
                totalSize = response.getTotal_size();
                // A refresh replaces the whole list rather than appending to it.
                products.clear();
                products.addAll(response.getProducts());
                // Example: with totalSize 25, a first page of 10 leaves loading on; later pages of
                // 10 and 5 bring the size to 25 and switch it off.
                if (products.size() == totalSize) {
                    rc_products.setNoMore(true);
                }
                // A new adapter is built on each refresh around the same products list, so rows
                // appended in LOAD_MORE show up after notifyDataSetChanged.
                adapter = new ProductAdapter(this, products);
                adapter.setActionListener(new ProductAdapter.ProductActionListener() {
                });
                adapter.setItemListener(new ProductAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Bundle bundle = new Bundle();
                        // Passes the product as JSON with its position, module type and id to the
                        // product_detail route, then marks it checked and adds one to its check
                        // count locally.
                        bundle.putString("Product", JsonUtils.toJson(products.get(position)));
                        bundle.putInt("position", position);
                        bundle.putString("product_type", products.get(position).getModule_type());
                        bundle.putString("product_id", products.get(position).getProduct_id());
                        Router.build("mv2025://product_detail")
                                .with(bundle)
                                .navigate(App.getInstance());
                        products.get(position).setCheck(true);
                        int checkCount = products.get(position).getCheck_count() + 1;
                        products.get(position).setCheck_count(checkCount);
                        adapter.notifyDataSetChanged();
                    }
                });
                rc_products.setAdapter(adapter);

                break;

            case "LOAD_MORE":
                page++;
                rc_products.loadMoreComplete();
                ProductListResponse data = (ProductListResponse) baseResponse.getData();
                // Appends the new page after the rows already shown; totalSize keeps the value
                // from the first page.
                products.addAll(data.getProducts());
                adapter.notifyDataSetChanged();
                if (products.size() == totalSize) {
                    rc_products.setNoMore(true);
                }
                break;

            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard keeps unregister from running for an object that is not registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
