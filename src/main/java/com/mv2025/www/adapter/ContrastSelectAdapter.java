/*
 * Lists products as checkable rows for choosing which ones to compare. It uses the same position
 * scheme as the comparison tiles: a header at 0 when one exists, then the products, then the
 * footer last. Each row's checkbox shows the bean's contrast flag. A checkbox tap calls
 * CheckListener and a row tap calls ItemClickListener, both with the product index, and neither
 * changes the bean here. A footer can be added once through addFooter, which also installs a
 * full-row span lookup when a grid layout is in use.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.ProductBean;

import java.util.List;

public class ContrastSelectAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ProductBean> products;
    private ItemClickListener itemClickListener;
    private CheckListener checkListener;

    /**
     * View type codes for the item, header and footer rows; only their distinctness matters.
     */
    private int typeItem = 1000;
    private int typeHeader = 1001;
    private int typeFooter = 1002;
    private RecyclerView recyclerView;
    private View footerView;
    private View headerView;

    public ContrastSelectAdapter(Context context, List<ProductBean> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Header and footer holders reuse the stored views directly, so the checkbox and text
        // lookups are only relied on for inflated product rows.
        if (viewType == typeFooter) {
            return new SelectViewHolder(footerView);
        } else if (viewType == typeHeader) {
            return new SelectViewHolder(headerView);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_contrast, parent, false);
        return new SelectViewHolder(view);
    }

    private boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    // Header and footer take a whole row in a grid
    private void adjustSpanSize() {
        if (recyclerView == null) {
            return;
        }
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override

                public int getSpanSize(int position) {
                    boolean isHeaderOrFooter =
                            isHeaderPosition(position) || isFooterPosition(position);
                    return isHeaderOrFooter ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
                }
            });
        }
    }

    private boolean isFooterPosition(int position) {
        // The footer is the last adapter position, so it moves whenever the product count changes.
        return hasFooter() && position == getItemCount() - 1;
    }

    private boolean hasHeader() {
        return headerView != null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProduct((SelectViewHolder) holder, position);
    }

    public void bindProduct(SelectViewHolder holder, final int index) {
        // Header and footer rows carry no product, so binding stops here for them.
        if (isHeaderPosition(index) || isFooterPosition(index)) {
            return;
        }
        // Subtracts one only when a header is present, so the listeners below always get a product
        // index.
        final int position = hasHeader() ? index - 1 : index;
        ProductBean productBean = products.get(position);
        // setChecked runs before the new click listener is attached, and only click listeners are
        // used, so restoring the state here triggers neither callback.
        holder.checkBox.setChecked(productBean.isContrast());
        // The model goes in the name text and the provider in the info text, the reverse of the
        // comparison tiles' title and subtitle order.
        holder.nameText.setText(productBean.getProduct_model());
        holder.infoText.setText(productBean.getProduct_provider());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });

        // A checkbox tap flips the box on screen at once, but the listener is told only the index,
        // so the bean's contrast flag must be updated for the state to survive a rebind.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkListener.onCheckChanged(position);
            }
        });
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public void setCheckListener(CheckListener listener) {
        this.checkListener = listener;
    }

    public interface CheckListener {
        void onCheckChanged(int position);
    }

    @Override
    public int getItemCount() {
        // A null product list counts as zero products; one is added for each extra view that
        // exists.
        int count = (products == null) ? 0 : products.size();
        if (footerView != null) {
            count++;
        }
        if (headerView != null) {
            count++;
        }
        return count;
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    /**
     * Throws if a footer already exists. The footer fills the width and wraps its height, and its
     * inserted position is computed after it is stored, so it lands last.
     */
    public void addFooter(View footer) {
        if (hasFooter()) {
            throw new IllegalStateException("footerView has already exists!");
        }

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footer.setLayoutParams(params);
        this.footerView = footer;
        adjustSpanSize();
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return typeHeader;
        }

        if (isFooterPosition(position)) {
            return typeFooter;
        }

        return typeItem;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            // Keeps only the first RecyclerView seen, then reinstalls the span lookup; any
            // exception is printed rather than thrown.
            if (this.recyclerView == null && this.recyclerView != recyclerView) {
                this.recyclerView = recyclerView;
            }
            adjustSpanSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class SelectViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private TextView nameText;
        private TextView infoText;

        public SelectViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            infoText = (TextView) itemView.findViewById(R.id.tv_info);
        }
    }
}
