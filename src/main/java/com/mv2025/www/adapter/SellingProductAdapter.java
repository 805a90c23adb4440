/*
 * Shows the products currently for sale in a RecyclerView, one row per bean, titled with its
 * product model. onCreateViewHolder and onBindViewHolder hand off to createItemViewHolder and
 * bindViewHolder, which inflate item_product_selling into a SellingViewHolder. A tap on the
 * rl_unshelf area goes to the unshelf listener and a tap on the container goes to the item
 * listener, each with the row position. Both listeners are set through the setters before rows are
 * clicked.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.ProductEasyBean;

import java.util.List;

/**
 * 在售产品适配器
 */

public class SellingProductAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference; getItemCount reads its size directly, so removing an item from it needs a
     * matching notify call before the next layout.
     */
    private List<ProductEasyBean> products;
    public SellingProductAdapter.OnUnshelfClickListener unshelfListener;
    public SellingProductAdapter.OnItemClickListener itemClickListener;

    public SellingProductAdapter(Context context,List<ProductEasyBean> products) {
        this.context = context;
        this.products=products;
    }


    public SellingProductAdapter.SellingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_product_selling, parent, false);
        return new SellingProductAdapter.SellingViewHolder(itemView);
    }

    public void setItemClickListener(SellingProductAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    public void setUnshelfListener(SellingProductAdapter.OnUnshelfClickListener listener) {
        this.unshelfListener = listener;
    }


    /**
     * Both click listeners are replaced on every bind, so a recycled holder always calls back with
     * the position of the product it now shows.
     */
    public void bindViewHolder(SellingProductAdapter.SellingViewHolder holder, final int position) {
        final ProductEasyBean productEasyBean=products.get(position);
        holder.nameText.setText(productEasyBean.getProduct_model());
        holder.unshelfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time; if the list shifts without a
                // rebind, it can point to a different product.
                unshelfListener.onUnshelfClick(position);
            }
        });

        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });

    }


    public class SellingViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        RelativeLayout unshelfLayout;
        LinearLayout containerLayout;

        public SellingViewHolder(View itemView) {
            super(itemView);
            nameText=(TextView)itemView.findViewById(R.id.tv_product_name);
            unshelfLayout=(RelativeLayout) itemView.findViewById(R.id.rl_unshelf);
            // In this layout the container is a LinearLayout, and the cast must match what
            // item_product_selling declares.
            containerLayout=(LinearLayout)itemView.findViewById(R.id.container);
        }



    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds SellingViewHolder instances.
        bindViewHolder( (SellingProductAdapter.SellingViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder( parent, viewType);
    }

    public interface OnUnshelfClickListener {
        void onUnshelfClick(int position);
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
