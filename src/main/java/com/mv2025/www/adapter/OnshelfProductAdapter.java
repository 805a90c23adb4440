/*
 * Shows a list of product beans in a RecyclerView, one row per bean with its product model as the
 * title. onCreateViewHolder and onBindViewHolder hand off to createItemViewHolder and
 * bindViewHolder, which inflate item_product_unshelf and fill an OnshelfViewHolder. Each row has
 * two click targets: the rl_onshelf area goes to the action listener and the container goes to the
 * item listener, each with the row position. Both listeners are set through the setters and should
 * be in place before any row is clicked.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.ProductEasyBean;

import java.util.List;

/**
 * 已下架产品适配器
 */

public class OnshelfProductAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference, so getItemCount always reflects the caller's current list; after changing
     * it the caller must notify the adapter so rows are rebound.
     */
    private List<ProductEasyBean> products;
    public OnshelfProductAdapter.OnActionClickListener actionListener;
    public OnshelfProductAdapter.OnItemClickListener itemClickListener;

    public OnshelfProductAdapter(Context context,List<ProductEasyBean> products) {
        this.context = context;
        this.products=products;
    }


    public OnshelfProductAdapter.OnshelfViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_product_unshelf, parent, false);
        return new OnshelfProductAdapter.OnshelfViewHolder(itemView);
    }

    public void setItemClickListener(OnshelfProductAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    public void setActionListener(OnshelfProductAdapter.OnActionClickListener listener) {
        this.actionListener = listener;
    }


    /**
     * Each call replaces both click listeners on the recycled holder, so a reused row never keeps
     * the callbacks of the product it showed before.
     */
    public void bindViewHolder(OnshelfProductAdapter.OnshelfViewHolder holder, final int position) {
        final ProductEasyBean productEasyBean=products.get(position);
        holder.nameText.setText(productEasyBean.getProduct_model());
        holder.onshelfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound, not a value read at click
                // time.
                actionListener.onActionClick(position);
            }
        });

        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });

    }


    public class OnshelfViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        RelativeLayout onshelfLayout,containerLayout;

        public OnshelfViewHolder(View itemView) {
            super(itemView);
            nameText=(TextView)itemView.findViewById(R.id.tv_product_name);
            onshelfLayout=(RelativeLayout) itemView.findViewById(R.id.rl_onshelf);
            // The container is looked up as a RelativeLayout, so the item layout must declare it
            // with that type or the cast fails.
            containerLayout=(RelativeLayout)itemView.findViewById(R.id.container);
        }



    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds OnshelfViewHolder instances.
        bindViewHolder( (OnshelfProductAdapter.OnshelfViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder( parent, viewType);
    }

    public interface OnActionClickListener {
        void onActionClick(int position);
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
