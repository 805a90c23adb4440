/*
 * Shows a paged list of products collected by the person in peopleId for the module in moduleType.
 * Each row can toggle its collected flag and can be picked for a side-by-side comparison. The
 * XRecyclerView's refresh and load-more callbacks send tagged requests through the CartPresenter,
 * and onDataSuccess passes each result to handleResponse, whose tag switch updates the products
 * list, the page counter and the adapter. The click listeners put the tapped row in
 * selectedPosition before sending collect or cancel requests, and the response branches read it
 * back. contrastProducts survives refreshes and feeds both the floating compare bar and its badge
 * count.
 */
package com.mv2025.www.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.CollectionProductAdapter;
import com.mv2025.www.api.ProductApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CollectEvent;
import com.mv2025.www.model.CollectionResponse;
import com.mv2025.www.model.ProductBean;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.view.BadgeButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HisCollectionProductFragment extends BaseFragment {

    @BindView(R.id.rc_lens)
    XRecyclerView rc_product;
    @BindView(R.id.rl_vs)
    RelativeLayout rl_vs;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.reb_point)
    BadgeButton reb_point;

    /**
     * Server-reported total count as a string. It is parsed on every page load to decide when
     * load-more should stop.
     */
    private String totalSize;
    /**
     * Next page number that load-more will ask for. A successful refresh sets it to 2, and each
     * successful load-more adds one, so a failed request leaves it unchanged.
     */
    private int page = 1;

    /**
     * Backing list handed to the adapter. A refresh clears and refills it, load-more appends to
     * it, and CollectEvent removals take entries out of it.
     */
    private List<ProductBean> products = new ArrayList<>();

    private CollectionProductAdapter adapter;
    private String peopleId;
    private String moduleType;

    private View rootView;
    private Unbinder unbinder;
    /**
     * Products chosen for comparison. The list is kept across refreshes, and on each refresh any
     * entry whose product_id matches a fresh row is replaced by that row, so toggling the row's
     * contrast flag affects the same object.
     */
    public List<ProductBean> contrastProducts = new ArrayList<>();

    @Override
    protected View createView() {
        // Registered here and unregistered in onDestroy only if still registered, so the Event
        // subscriber is live for the fragment's whole life.
        EventBus.getDefault().register(this);
        rootView = View.inflate(activity, R.layout.fragment_collection, null);
        unbinder = ButterKnife.bind(this, rootView);
        initRecyclerView();
        return rootView;
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_product.setLayoutManager(linearLayoutManager);
        rc_product.setRefreshProgressStyle(22);
        rc_product.setLoadingMoreProgressStyle(7);
        rc_product.setArrowImageView(R.drawable.iconfont_downgrey);
        rc_product.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        rc_product.getDefaultFootView().setLoadingHint("加载中");
        // An empty no-more hint keeps the footer blank once setNoMore(true) has been called.
        rc_product.getDefaultFootView().setNoMoreHint("");
        // The compare bar is hidden during drag or fling and shown again on idle only when at
        // least one product is picked, so it never covers rows while the list moves.
        rc_product.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (!contrastProducts.isEmpty()) {
                            rl_vs.setVisibility(View.VISIBLE);
                        } else {
                            rl_vs.setVisibility(View.GONE);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        rl_vs.setVisibility(View.GONE);
                        break;
                }
            }
        });
        rc_product.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestCollectionList();
            }

            @Override
            public void onLoadMore() {
                requestMoreCollections();
            }
        });
        // Starts the first load as soon as the view is built, so peopleId and moduleType must
        // already be set through their setters.
        rc_product.refresh();
    }

    /**
     * Always asks for page 1 as a string and tags the call COLLECTION, which makes handleResponse
     * replace the whole list.
     */
    private void requestCollectionList() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "1");
        map.put("people_id", peopleId);
        map.put("module_type", moduleType);
        ((CartPresenter) presenter).requestDataQuietly(ProductApi.showCollectProduct(map),
                "COLLECTION", "");
    }

    private void requestMoreCollections() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        // Sends the current page counter, which starts at 2 after a refresh; the refresh request
        // sends the literal string "1" instead.
        map.put("page", page);
        map.put("people_id", peopleId);
        map.put("module_type", moduleType);
        ((CartPresenter) presenter).requestDataQuietly(ProductApi.showCollectProduct(map),
                "LOAD_MORE", "");
    }

    /**
     * Reads the row from selectedPosition, so the click listener must set it first; the same index
     * is used again when the COLLECT response arrives.
     */
    private void collectProduct() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("product_id", products.get(selectedPosition).getProduct_id());
        map.put("module_type", moduleType);
        ((CartPresenter) presenter).requestData(ProductApi.collectProduct(map), "COLLECT");
    }

    private void cancelCollect() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("product_id", products.get(selectedPosition).getProduct_id());
        map.put("module_type", moduleType);
        ((CartPresenter) presenter).requestData(ProductApi.cancelProduct(map), "CANCEL_COLLECT");
    }


    @Override
    public BasePresenter createPresenter() {
        return createCartPresenter();
    }

    /**
     * Dispatches on the tag the request was sent with. COLLECTION rebuilds the list and adapter,
     * LOAD_MORE appends, and COLLECT or CANCEL_COLLECT flip the collected flag on the row at
     * selectedPosition.
     */
    public void handleResponse(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "COLLECTION":
                // Page 1 has just arrived, so the next load-more asks for page 2.
                page = 2;
                rc_product.refreshComplete();
                CollectionResponse collectionResponse = (CollectionResponse) response.getData();
                totalSize = collectionResponse.getTotal_size();
                products.clear();
                products.addAll(collectionResponse.getProduct_list());
                // Restores comparison picks across a refresh. If contrastProducts holds a product
                // with id "A" and the new page also has "A", the new row is flagged contrast and
                // takes its place in contrastProducts, keeping row and pick as one object.
                for (ProductBean product : products)
                    for (int i = 0; i < contrastProducts.size(); i++)
                        if (contrastProducts.get(i).getProduct_id().equals(product.getProduct_id())) {
                            product.setContrast(true);
                            contrastProducts.set(i, product);
                        }
                // Stops load-more once the local count equals the server total. For example, with
                // totalSize "25", a 20-row first page leaves load-more on, and after a 5-row
                // second page it turns off. totalSize must parse as a decimal integer.
                if (products.size() == Integer.parseInt(totalSize))
                    rc_product.setNoMore(true);
                // A new adapter is built on every refresh, so all three listeners are attached
                // again below before it is set on the view.
                adapter = new CollectionProductAdapter(activity, products);
                updateEmptyView();

                adapter.setCollectionListener(new CollectionProductAdapter.CollectionListener() {
                    @Override
                    public void onCollectionClick(int position) {
                        // Users without a token are sent to the login route instead of sending a
                        // collect request.
                        if (App.getInstance().hasUserToken()) {
                            selectedPosition = position;
                            if (products.get(position).isCollect()) {
                                cancelCollect();
                            } else {
                                collectProduct();
                            }
                        } else {
                            Router.build("mv2025://login_verification").navigate(App.getInstance());
                        }
                    }
                });

                adapter.setContrastListener(new CollectionProductAdapter.ContrastListener() {
                    @Override
                    public void onContrastClick(int position) {
                        // Unpicking removes every contrastProducts entry with this product_id;
                        // picking appends the row object itself, so later flag changes on it show
                        // in both lists.
                        if (products.get(position).isContrast()) {
                            products.get(position).setContrast(false);
                            for (int i = 0; i < contrastProducts.size(); i++)
                                if (contrastProducts.get(i).getProduct_id().equals(products.get(position).getProduct_id())) {
                                    contrastProducts.remove(i);
                                }
                        } else {
                            products.get(position).setContrast(true);
                            contrastProducts.add(products.get(position));
                        }
                        HisCollectionProductFragment.this.adapter.notifyDataSetChanged();
                        // The badge shows the number of picks, for example "3" after three rows
                        // are picked, and it is hidden together with the bar when none remain.
                        if (contrastProducts.isEmpty()) {
                            rl_vs.setVisibility(View.GONE);
                            reb_point.setBadgeVisible(false);
                        } else {
                            rl_vs.setVisibility(View.VISIBLE);
                            reb_point.setBadgeVisible(true);
                            reb_point.setBadgeText(contrastProducts.size() + "");
                        }
                    }
                });
                adapter.setItemClickListener(new CollectionProductAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Bundle bundle = new Bundle();
                        // The detail screen receives the whole product as JSON plus its list
                        // position, module type and id.
                        bundle.putString("Product", JsonUtils.toJson(products.get(position)));
                        bundle.putInt("position", position);
                        bundle.putString("product_type", moduleType);
                        bundle.putString("product_id", products.get(position).getProduct_id());
                        Router.build("mv2025://product_detail")
                                .with(bundle)
                                .navigate(App.getInstance());
                    }
                });
                rc_product.setAdapter(adapter);
                break;
            case "LOAD_MORE":
                rc_product.loadMoreComplete();
                // The counter moves on only after a page arrives, so a failed load-more asks for
                // the same page again.
                page++;
                CollectionResponse moreResponse = (CollectionResponse) response.getData();
                products.addAll(moreResponse.getProduct_list());
                HisCollectionProductFragment.this.adapter.notifyDataSetChanged();
                if (products.size() == Integer.parseInt(totalSize))
                    rc_product.setNoMore(true);
                break;
            case "COLLECT":
                // Updates only the local flag for the row stored in selectedPosition; the list is
                // not reloaded.
                products.get(selectedPosition).setCollect(true);
                HisCollectionProductFragment.this.adapter.notifyDataSetChanged();
                break;
            case "CANCEL_COLLECT":
                products.get(selectedPosition).setCollect(false);
                HisCollectionProductFragment.this.adapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Index of the row whose collect toggle was last tapped. collectProduct, cancelCollect and
     * their response branches all read it.
     */
    int selectedPosition = 0;


    /**
     * Shows the no-data layout when the list is empty. It is called from the COLLECTION branch.
     */
    private void updateEmptyView() {
        rl_no_data.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HisCollectionProduct"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HisCollectionProduct");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ((CartPresenter) presenter).detachView();
        // Clears the ButterKnife bindings, which nulls the view fields.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * When another screen reports a product as uncollected, rows with that product_id are dropped
     * from this list. Events with the collected flag set are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollectEvent event) {
        if (!event.isCollect()) {
            for (int i = 0; i < products.size(); i++)
                if (products.get(i).getProduct_id().equals(event.getProduct_id())) {
                    products.remove(i);
                    adapter.notifyDataSetChanged();
                }
        }
    }

    /**
     * Must be called before the view is created, because the first refresh request sends this
     * value as people_id.
     */
    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

    /**
     * Sent as module_type with every request and passed on to the detail and comparison screens,
     * so it must be set before the view is created.
     */
    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * Assigns the shared presenter field and returns it, so the casts to CartPresenter elsewhere
     * hold.
     */
    public CartPresenter createCartPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }


    @OnClick({R.id.rl_vs})
    public void onClick(View view) {
        // Tapping the compare bar opens the comparison screen with all picked products serialized
        // as one JSON array plus the module type.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_vs:
                bundle.putString("product_type", moduleType);
                bundle.putString("contrast_products", JsonUtils.toJson(contrastProducts));
                Router.build("mv2025://product_contrast")
                        .with(bundle)
                        .navigate(App.getInstance());
                break;
        }
    }

    @Override
    public void onDataSuccess(String tag, Object response) {
        // Every successful response is cast to BaseResponse and routed through the tag switch in
        // handleResponse.
        handleResponse(tag, (BaseResponse<Object>) response);
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        super.onDataFailed(tag, msg, code);
        // Only the list requests need cleanup here, to stop the refresh or load-more spinner;
        // failed collect toggles leave the local flags as they were.
        switch (tag) {
            case "COLLECTION":
                rc_product.refreshComplete();
                break;
            case "LOAD_MORE":
                rc_product.loadMoreComplete();
                break;
        }
    }
}
