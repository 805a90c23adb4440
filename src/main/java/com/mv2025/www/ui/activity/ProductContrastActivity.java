/*
 * Lists products passed in as JSON, lets the user toggle each one for comparison, and opens the
 * product comparison detail screen with the toggled ones. Toggle state is kept in each
 * ProductBean's contrast flag. A toggle here also posts a ContrastEvent, so other registered
 * subscribers to that event, such as the lens comparison list, can follow the same ids.
 * ContrastEvent messages received on the main thread update matching products here too. The
 * CartPresenter stored in mPresenter is detached in onDestroy, together with the EventBus
 * unregistration.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.ContrastSelectAdapter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.ContrastEvent;
import com.mv2025.www.model.ProductBean;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 產品對比頁面
 **/
public class ProductContrastActivity extends BaseActivity {
    @BindView(R.id.rc_contrast)
    XRecyclerView rc_contrast;

    private ContrastSelectAdapter adapter;
    private List<ProductBean> productList;
    private List<ProductBean> selectedList = new ArrayList<>();
    private LinearLayout addProductView;
    private String productType;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_contrast);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initToolbar();
        initRecyclerView();
        loadProducts();
        bindFooterClick();
    }

    /**
     * Stores the new CartPresenter in mPresenter and returns it; createPresenter hands back this
     * same object, which onDestroy later casts back to call detachView.
     */
    protected CartPresenter createCartPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createCartPresenter();
    }

    private void initToolbar() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.product_contrast));
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 1: 垂直方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_contrast.setLayoutManager(layoutManager);
        rc_contrast.setLoadingMoreEnabled(false);
        rc_contrast.setPullRefreshEnabled(false);
    }

    private void loadProducts() {
        // 從上頁取得list
        String jsonList = getIntent().getStringExtra("contrast_products");
        // A missing extra throws here. An empty string gives an empty productList, and the
        // adapter and footer are still set up.
        if (jsonList.equals("")) {
            productList = new ArrayList<>();
        } else {
            productList = JsonUtils.parseList(jsonList, ProductBean.class);
        }
        // product_type is read once and forwarded unchanged to every product detail opened from
        // this list.
        productType = getIntent().getStringExtra("product_type");
        adapter = new ContrastSelectAdapter(this, productList);
        rc_contrast.setAdapter(adapter);

        // 新增產品按鈕
        View footerView = View.inflate(this, R.layout.prodruct_contrast_foot, null);
        // The footer view is kept so bindFooterClick, which runs after this method, can attach its
        // click.
        addProductView = (LinearLayout) footerView.findViewById(R.id.ll_add_product);
        adapter.addFooter(footerView);

        // 產品點擊事件
        adapter.setItemClickListener(new ContrastSelectAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle data = new Bundle();
                data.putString("Product", JsonUtils.toJson(productList.get(position)));
                data.putInt("position", position);
                data.putString("product_type", productType);
                data.putString("product_id", productList.get(position).getProduct_id());
                Router.build("mv2025://product_detail").with(data).navigate(App.getInstance());
            }
        });

        // 勾選事件
        adapter.setCheckListener(new ContrastSelectAdapter.CheckListener() {
            @Override
            public void onCheckChanged(int position) {
                // 0: 列表未滾動
                if (rc_contrast.getScrollState() == 0 && !rc_contrast.isComputingLayout()) {
                    productList.get(position).setContrast(!productList.get(position).isContrast());
                    adapter.notifyDataSetChanged();
                    // The event is posted only for a non-empty id. Because this activity is itself
                    // subscribed, it also receives the event and sets the same flag again on every
                    // product with that id.
                    if (productList.get(position).getProduct_id() != null && !productList.get(position).getProduct_id().equals("")) {
                        EventBus.getDefault().post(new ContrastEvent(productList.get(position).getProduct_id(), productList.get(position).isContrast()));
                    }
                }
            }
        });
    }

    private void bindFooterClick() {
        // 返回上一頁
        addProductView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ContrastEvent contrastEvent) {
        // Flags are updated for every matching id whatever the scroll state, but the list is
        // redrawn only when idle; otherwise the rows keep showing the old state until the next
        // redraw.
        for (int i = 0; i < productList.size(); i++) {
            if (contrastEvent.getProductID().equals(productList.get(i).getProduct_id())) {
                productList.get(i).setContrast(contrastEvent.isContrast());
            }
        }
        if (rc_contrast.getScrollState() == 0 && !rc_contrast.isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.contrast})
    public void onClick(View view) {
        if (view.getId() == R.id.contrast) {
            // Rebuilt on each press from the current flags; with none set, the press does nothing.
            // Only the products are sent, with no product type.
            selectedList.clear();
            for (int i = 0; i < productList.size(); i++) {
                if (productList.get(i).isContrast()) {
                    selectedList.add(productList.get(i));
                }
            }
            if (selectedList.isEmpty()) {
                return;
            }

            Bundle data = new Bundle();
            data.putString("Products", JsonUtils.toJson(selectedList));
            Router.build("mv2025://product_contrast_detail").with(data).navigate(App.getInstance());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((CartPresenter) mPresenter).detachView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
