/*
 * Shows a list of brands, each row with a name, an agent tag and a nested product list that the
 * user opens or folds by tapping the row's top bar. Each bind builds a fresh
 * UnauthorizedProductAdapter for the brand's products. Its two callbacks are forwarded to
 * ProductClickListener and ProductCheckListener, tagged with the brand position. Opening a brand
 * whose product list is empty calls BrandExpandListener with that position so the products can be
 * supplied. The three listeners are called without a null check, so each must be set before its
 * event can happen.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.BrandProductBean;
import com.mv2025.www.model.ProductEasyBean;

import java.util.List;

public class BrandProductAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<BrandProductBean> brands;
    /**
     * Receives taps on rows of the nested product list; it can be assigned directly or through
     * setProductCheckListener.
     */
    public ProductCheckListener productCheckListener;
    public BrandExpandListener expandListener;
    /**
     * Receives the nested list's action taps as a (brand position, product index) pair.
     */
    public ProductClickListener productClickListener;
    /**
     * Reassigned on every bind, so it holds the product list of the most recently bound brand, not
     * of any particular row; the fold handler reads its brand's list through brandProductBean
     * instead.
     */
    private List<ProductEasyBean> easyProducts;

    public BrandProductAdapter(Context context, List<BrandProductBean> brands) {
        this.context = context;
        this.brands = brands;
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_brand_selling, parent, false);
        return new BrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBrand((BrandViewHolder) holder, position);
    }

    public void bindBrand(final BrandViewHolder holder, final int position) {
        final BrandProductBean brandProductBean = brands.get(position);
        holder.brandNameView.setText(brandProductBean.getBrand_name());
        easyProducts = brands.get(position).getProduct_list();

        // A new nested adapter is made on every bind, so a recycled holder never keeps the
        // previous brand's products; each productPosition from its callbacks indexes this brand's
        // product_list.
        final UnauthorizedProductAdapter unauthorizedProductAdapter = new UnauthorizedProductAdapter(context, easyProducts);
        holder.productList.setAdapter(unauthorizedProductAdapter);
        unauthorizedProductAdapter.setActionListener(new UnauthorizedProductAdapter.OnActionClickListener() {
            @Override
            public void onActionClick( final int productPosition) {
                // Pairs the brand position captured at bind time with the product index; for
                // example, the third product of the second brand arrives as (1, 2).
                productClickListener.onProductClick(position, productPosition);
            }
        });
        unauthorizedProductAdapter.setItemClickListener(new UnauthorizedProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int productPosition) {
                productCheckListener.onProductCheck(position, productPosition);
            }
        });

        // The starting fold state follows the data: a brand with no products starts folded with
        // the expand text shown, and one with products starts open with the picked-up text shown.
        if (easyProducts.isEmpty()) {
            holder.pickedUpText.setVisibility(View.GONE);
            holder.expandText.setVisibility(View.VISIBLE);
            holder.productsLayout.setVisibility(View.GONE);
        } else {
            holder.pickedUpText.setVisibility(View.VISIBLE);
            holder.expandText.setVisibility(View.GONE);
            holder.productsLayout.setVisibility(View.VISIBLE);
        }

        if (brandProductBean.isIs_agent()) {
            holder.agentText.setVisibility(View.VISIBLE);

        } else {
            holder.agentText.setVisibility(View.GONE);
        }

        holder.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The expand text's visibility is the fold state, and the three views are always
                // switched together so it stays consistent with the other two.
                if (holder.expandText.getVisibility() == View.VISIBLE) {
                    holder.expandText.setVisibility(View.GONE);
                    holder.pickedUpText.setVisibility(View.VISIBLE);
                    holder.productsLayout.setVisibility(View.VISIBLE);
                    // Products of a brand are loaded on first expansion
                    if (brandProductBean.getProduct_list().isEmpty()) {
                        // Passes the brand position, and asks again on every opening for as long
                        // as the list stays empty.
                        expandListener.onExpand(position);
                    }
                } else {
                    holder.expandText.setVisibility(View.VISIBLE);
                    holder.pickedUpText.setVisibility(View.GONE);
                    holder.productsLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setProductCheckListener(ProductCheckListener listener) {
        this.productCheckListener = listener;
    }

    public void setExpandListener(BrandExpandListener listener) {
        this.expandListener = listener;
    }

    public void setProductClickListener(ProductClickListener listener) {
        this.productClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    /**
     * Holds one brand row's views; the nested product list is set up once per holder, not per
     * bind.
     */
    public class BrandViewHolder extends RecyclerView.ViewHolder {
        TextView brandNameView;
        TextView expandText;
        TextView pickedUpText;
        TextView agentText;
        LinearLayout productsLayout;
        LinearLayout topLayout;
        RecyclerView productList;

        public BrandViewHolder(View itemView) {
            super(itemView);
            brandNameView = (TextView) itemView.findViewById(R.id.tv_brand_name);
            expandText = (TextView) itemView.findViewById(R.id.tv_expand);
            pickedUpText = (TextView) itemView.findViewById(R.id.tv_picked_up);
            productsLayout = (LinearLayout) itemView.findViewById(R.id.ll_products);
            topLayout = (LinearLayout) itemView.findViewById(R.id.ll_top);
            productList = (RecyclerView) itemView.findViewById(R.id.rc_products);
            agentText = (TextView) itemView.findViewById(R.id.tv_agent);

            productList.setFocusableInTouchMode(false);
            productList.requestFocus();

            // Each holder gets its own vertical layout manager, since one layout manager can serve
            // only a single RecyclerView.
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            productList.setLayoutManager(mLinearLayoutManager);

        }

    }

    /**
     * brandPosition is the row in brands; productPosition is the index inside that brand's product
     * list.
     */
    public interface ProductCheckListener {
        void onProductCheck(int brandPosition, int productPosition);

    }

    /**
     * Called with the brand position when a brand whose product list is empty is opened.
     */
    public interface BrandExpandListener {
        void onExpand(int position);

    }

    public interface ProductClickListener {
        void onProductClick(int brandPosition, int productPosition);
    }
}
