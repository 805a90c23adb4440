/*
 * Shows a vertical list of lenses passed in as JSON, lets the user tick lenses for comparison, and
 * opens the comparison detail screen with the ticked ones. The list comes from the
 * contrast_products intent extra, and tick state lives in each LensBean's contrast flag. That flag
 * is set both by the adapter's check callback and by ContrastEvent messages from EventBus.
 * onCreate binds views before the list setup that uses rc_contrast_lens, and builds the footer in
 * loadContrastLenses before bindFooterClick attaches its click. The EventBus registration made in
 * onCreate is removed in onDestroy.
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
import com.mv2025.www.adapter.ProductContrastAdapter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ContrastEvent;
import com.mv2025.www.model.LensBean;
import com.mv2025.www.presenter.BasePresenter;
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
public class ProductComparisonActivity extends BaseActivity {
    @BindView(R.id.rc_contrast_lens)
    XRecyclerView rc_contrast_lens;

    private ProductContrastAdapter lensAdapter;
    private List<LensBean> lensList;
    private List<LensBean> contrastList = new ArrayList<>();
    private LinearLayout addProductView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_comparison);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTitle();
        initRecyclerView();
        loadContrastLenses();
        bindFooterClick();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    private void initTitle() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.product_contrast));
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 1: 垂直方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_contrast_lens.setLayoutManager(layoutManager);
        // Paging and pull to refresh are both off; the list only ever comes from the intent extra.
        rc_contrast_lens.setLoadingMoreEnabled(false);
        rc_contrast_lens.setPullRefreshEnabled(false);
    }

    private void loadContrastLenses() {
        String jsonList = getIntent().getStringExtra("contrast_products");
        // Throws if the extra is absent, since getStringExtra then gives null. On an empty string
        // it starts from an empty list, so lensList, lensAdapter and addProductView still exist
        // for bindFooterClick and later events.

        // 解析產品列表
        lensList = jsonList.equals("") ? new ArrayList<LensBean>()
                : JsonUtils.parseList(jsonList, LensBean.class);
        lensAdapter = new ProductContrastAdapter(this, lensList);
        rc_contrast_lens.setAdapter(lensAdapter);

        // 新增產品按鈕
        View footerView = View.inflate(this, R.layout.prodruct_contrast_foot, null);
        // The footer is added through the adapter, and the same view is kept in addProductView so
        // bindFooterClick can attach its click afterwards.
        addProductView = (LinearLayout) footerView.findViewById(R.id.ll_add_product);
        lensAdapter.addFooterView(footerView);

        // 產品點擊事件
        lensAdapter.setItemListener(new ProductContrastAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Sends the tapped lens as JSON, together with its index and lens id, to the lens
                // detail route; position is used directly as an index into lensList.
                Bundle data = new Bundle();
                data.putString("LensJson", JsonUtils.toJson(lensList.get(position)));
                data.putInt("position", position);
                data.putString("product_id", lensList.get(position).getLens_id());
                Router.build("mv2025://lens_detail").with(data).navigate(App.getInstance());
            }
        });

        // 勾選事件
        lensAdapter.setCheckListener(new ProductContrastAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(int position, boolean isChecked) {
                // Only the bean's flag changes here; nothing is posted and the list is not
                // redrawn.
                lensList.get(position).setContrast(isChecked);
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
        // Every lens whose id matches gets the event's flag, so duplicate ids stay in step; the
        // whole list is redrawn afterwards even when nothing matched.
        for (int i = 0; i < lensList.size(); i++) {
            if (contrastEvent.getProductID().equals(lensList.get(i).getLens_id())) {
                lensList.get(i).setContrast(contrastEvent.isContrast());
            }
        }
        lensAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.contrast})
    public void onClick(View view) {
        if (view.getId() == R.id.contrast) {
            // contrastList is rebuilt from scratch on each press, so earlier presses leave nothing
            // behind. Example: with three lenses where the first and third are ticked, it holds
            // those two, in list order.
            contrastList.clear();
            for (int i = 0; i < lensList.size(); i++) {
                if (lensList.get(i).isContrast()) {
                    contrastList.add(lensList.get(i));
                }
            }
            // With nothing ticked, the press is ignored and no navigation happens.
            if (contrastList.isEmpty()) {
                return;
            }

            Bundle data = new Bundle();
            // Product_Type is fixed to LENS for the detail screen, and the ticked lenses are sent
            // as one JSON array.
            data.putString("Product_Type", "LENS");
            data.putString("Products", JsonUtils.toJson(contrastList));
            Router.build("mv2025://contrast_detail").with(data).navigate(App.getInstance());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check means unregister is only called while this activity is still
        // subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
