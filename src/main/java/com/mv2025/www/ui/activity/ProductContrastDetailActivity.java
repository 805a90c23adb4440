/*
 * Shows the products chosen for comparison as a horizontal row of cards, with a table in container
 * below. The table has one row per parameter: the first cell is the label taken from the first
 * product, followed by one value cell per product. products drives the cards and the full table.
 * filteredProducts is a second parse of the same JSON, whose parameter lists get pruned so that
 * only rows where the products differ remain. tv_hide switches between the two tables, and
 * deleting a card removes that product from both lists and redraws whichever table is showing.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.adapter.ContrastAdapter;
import com.mv2025.www.model.ProductBean;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.LogUtils;
import com.mv2025.www.view.TableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 產品對比明細頁面
 **/
public class ProductContrastDetailActivity extends BaseActivity {
    @BindView(R.id.rc_products)
    RecyclerView rc_products;
    @BindView(R.id.hs_table)
    HorizontalScrollView hs_table;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.tv_hide)
    TextView tv_hide;

    private ContrastAdapter adapter;
    private List<ProductBean> products; // 真實產品
    private List<ProductBean> filteredProducts; // 過濾相同參數的產品
    private View headerView;
    private View footerView;

    /**
     * Scratch references reused by both render methods; after a render they hold only the last row
     * and cell built.
     */
    private LinearLayout rowLayout;
    private RelativeLayout cellLayout;
    private TableTextView cellText;
    /**
     * Starts false to match the full table drawn by initAdapter; onClick flips it, and the delete
     * handler reads it to redraw in the same mode.
     */
    private boolean hideSame = false; // 是否隱藏相同值

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_contrast_detail);
        ButterKnife.bind(this);
        products = JsonUtils.parseList(getIntent().getStringExtra("Products"), ProductBean.class);
        // Parsing the string again gives filteredProducts its own beans, so removing parameters
        // from them leaves products, and so the full table, intact.
        filteredProducts = JsonUtils.parseList(getIntent().getStringExtra("Products"), ProductBean.class); // 取出一份進行過濾
        initView();
        initAdapter();
    }

    protected CartPresenter createCartPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createCartPresenter();
    }

    private void initView() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.contrast_detail));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 0: 水平方向
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_products.setLayoutManager(layoutManager);
        // 填充頭部與尾部布局
        headerView = View.inflate(this, R.layout.contrast_detail_header, null);
        footerView = View.inflate(this, R.layout.contrast_detail_footer, null);
        // Tapping the footer card closes the screen.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initAdapter() {
        adapter = new ContrastAdapter(this, products);
        // 設置頭尾布局
        adapter.addHeader(headerView);
        adapter.addFooter(footerView);
        rc_products.setAdapter(adapter);
        adapter.setDeleteListener(new ContrastAdapter.DeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                // position indexes both lists; removing from each keeps them aligned, so row cell
                // j of the filtered table is still the product shown on card j.
                LogUtils.error(products.get(position).getProduct_id());
                products.remove(position);
                filteredProducts.remove(position);
                adapter.notifyDataSetChanged();
                // Once the last product is gone there is no first product to read labels from, so
                // the screen closes instead of redrawing.
                if (products.isEmpty()) {
                    finish();
                    return;
                }
                // 當前是否顯示全部，如果是隱藏相同（否則顯示所有）
                if (hideSame) renderDiffTable();
                else renderFullTable();
            }
        });
        // 渲染表格
        renderFullTable();
    }

    // 渲染所有明細
    private void renderFullTable() {
        container.removeAllViews();
        // 表頭渲染
        for (int i = 0; i < products.get(0).getParam().size(); i++) {
            rowLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null); // 一行
            cellLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null); // 一元素
            cellText = cellLayout.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_default_color));
            cellText.setText(products.get(0).getParam().get(i).getKey_value().get(0));
            rowLayout.addView(cellLayout);
            // 內容渲染
            for (int j = 0; j < products.size(); j++) {
                cellLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                TableTextView valueText = cellLayout.findViewById(R.id.tv_table);
                List<String> keyValue = products.get(j).getParam().get(i).getKey_value();
                // A key_value holding only a label shows an empty cell.
                valueText.setText(keyValue.size() > 1 ? keyValue.get(1) : "");
                valueText.setTextColor(getResources().getColor(R.color.text_black_color));
                rowLayout.addView(cellLayout);
            }
            container.addView(rowLayout);
        }
    }

    // 渲染不同的部分
    private void renderDiffTable() {
        // With one product, every parameter would count as equal and the filter would strip them
        // all, so the full table is shown instead.
        if (products.size() == 1) {
            renderFullTable();
            return;
        }
        container.removeAllViews();
        // Filtering changes the beans in filteredProducts in place. Parameters removed once stay
        // removed, so later calls, such as after a delete, can only prune further.
        filteredProducts = filterSameParams();
        // 表頭的渲染
        for (int i = 0; i < filteredProducts.get(0).getParam().size(); i++) {
            rowLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null); // 一行
            cellLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null); // 一元素
            cellText = cellLayout.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_default_color));
            cellText.setText(filteredProducts.get(0).getParam().get(i).getKey_value().get(0));
            rowLayout.addView(cellLayout);
            // 內容渲染
            for (int j = 0; j < filteredProducts.size(); j++) {
                cellLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                TableTextView valueText = cellLayout.findViewById(R.id.tv_table);
                List<String> keyValue = filteredProducts.get(j).getParam().get(i).getKey_value();
                valueText.setText(keyValue.size() > 1 ? keyValue.get(1) : "");
                valueText.setTextColor(getResources().getColor(R.color.text_black_color));
                rowLayout.addView(cellLayout);
            }
            container.addView(rowLayout);
        }
    }

    @OnClick({R.id.tv_hide})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_hide) {
            // The label shows the action the next tap will take: show_all while differences are
            // hidden, hide_same while everything is shown.
            if (hideSame) {
                renderFullTable();
                tv_hide.setText(getResources().getString(R.string.hide_same));
                hideSame = false;
            } else {
                renderDiffTable();
                hideSame = true;
                tv_hide.setText(getResources().getString(R.string.show_all));
            }
        }
    }

    // 過濾相同的參數，並且同時返回不同的參數
    private List<ProductBean> filterSameParams() {
        // The bound is reread on each pass, so it shrinks as parameters are removed. Example with
        // two products whose values are A/A, B/C and D/D: index 0 is removed, B/C shifts to 0 and
        // is kept, then D/D sits at 1 and is removed, leaving one row.
        for (int i = 0; i < filteredProducts.get(0).getParam().size(); i++) {
            List<String> compareValues = new ArrayList<>();
            for (ProductBean product : filteredProducts) {
                List<String> keyValue = product.getParam().get(i).getKey_value();
                // Uses the same empty-value rule as the table, so a label-only entry compares
                // equal to an empty value.
                compareValues.add(keyValue.size() > 1 ? keyValue.get(1) : "");
            }
            // 全部產品的指定位置參數是否相同
            if (allSame(compareValues)) {
                // 遍歷移除全部指定位置的參數
                for (int j = 0; j < filteredProducts.size(); j++) {
                    // Index i is removed from every product, so the remaining parameter lists stay
                    // aligned by index.
                    filteredProducts.get(j).getParam().remove(i);
                }
                // 移除後要把 i--, 否則會 i+2 個
                i--;
            }
        }
        return filteredProducts;
    }

    // 判断所有参数是否相同
    private boolean allSame(List<String> list) {
        if (null != list) {
            // Values are compared after trimming, so "5 " and "5" count as equal; a one-element
            // list always counts as all the same.
            String first = list.get(0).trim();
            for (int i = 1; i < list.size(); i++) {
                if (!list.get(i).trim().equals(first)) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the CartPresenter made by createCartPresenter.
        super.onDestroy();
        ((CartPresenter) mPresenter).detachView();
    }
}
