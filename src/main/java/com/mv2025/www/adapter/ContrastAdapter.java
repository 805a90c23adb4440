/*
 * Shows the products picked for comparison as tiles, with at most one optional header view before
 * them and one optional footer view after them. Positions are laid out as header, products,
 * footer: getItemCount adds one for each extra view, getItemViewType tags both ends, and
 * bindProduct shifts the index by one when a header exists before reading products. When the
 * attached RecyclerView uses a GridLayoutManager, a span lookup is installed on attach and again
 * whenever a header or footer is added. The delete listener receives the product index, not the
 * adapter position.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.ProductBean;

import java.util.List;

public class ContrastAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ProductBean> products;
    private DeleteListener deleteListener;
    /**
     * View type codes for the three kinds of rows; they only need to differ from each other.
     */
    private int typeItem = 1000;
    private int typeHeader = 1001;
    private int typeFooter = 1002;
    /**
     * Kept from onAttachedToRecyclerView so that addHeader and addFooter can reinstall the grid
     * span lookup later.
     */
    private RecyclerView recyclerView;
    private View footerView;
    private View headerView;

    public ContrastAdapter(Context context, List<ProductBean> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public ContrastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Header and footer holders wrap the very views passed to addHeader and addFooter instead
        // of inflating new ones.
        if (viewType == typeFooter) {
            return new ContrastViewHolder(footerView);
        } else if (viewType == typeHeader) {
            return new ContrastViewHolder(headerView);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_contrast, parent, false);
        return new ContrastViewHolder(view);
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
            // The lookup calls hasHeader and getItemCount on each query, so it stays correct as
            // items change. For example, with span count 3, four products and a footer, position 4
            // spans 3 and positions 0 to 3 span 1.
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
        // Measured from getItemCount, so the footer is always the last position; a header, three
        // products and a footer give a count of 5 and a footer at position 4.
        return hasFooter() && position == getItemCount() - 1;
    }

    private boolean hasHeader() {
        return headerView != null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProduct((ContrastViewHolder) holder, position);
    }

    public void bindProduct(ContrastViewHolder holder, final int index) {
        // Header and footer rows have no product data to bind.
        if (isHeaderPosition(index) || isFooterPosition(index)) {
            return;
        }
        // With a header, adapter position 1 maps to product 0; without one, positions map
        // directly.
        final int position = hasHeader() ? index - 1 : index;
        ProductBean productBean = products.get(position);
        holder.titleText.setText(productBean.getProduct_provider());
        holder.subtitleText.setText(productBean.getProduct_model());
        // Colors alternate by product index, not adapter position, so adding a header does not
        // swap them: product 0 is purple, product 1 green and product 2 purple.
        if (position % 2 == 0) {
            holder.itemContainer.setBackgroundColor(context.getResources().getColor(R.color.light_purple));
            holder.deleteLayout.setBackgroundResource(R.drawable.purple_triangle);
        } else {
            holder.itemContainer.setBackgroundColor(context.getResources().getColor(R.color.light_green));
            holder.deleteLayout.setBackgroundResource(R.drawable.green_triangle);
        }

        // Same image options as elsewhere: the disk cache is off, and the original-size marker
        // makes Glide decode at source size before centerCrop.
        ImageLoader2 loader2 = ImageLoader2.with(holder.image);
        com.bumptech.glide.request.RequestOptions options = loader2.createOptions(R.drawable.title_color, R.drawable.title_color).centerCrop()
                .skipMemoryCache(false).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        loader2.load(productBean.getPositive_image(), options);


        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the product index captured at bind time, already corrected for the
                // header.
                deleteListener.onDeleteClick(position);
            }
        });

    }

    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    public interface DeleteListener {
        void onDeleteClick(int position);
    }

    @Override
    public int getItemCount() {
        // A null product list counts as empty, so the adapter can still show just its header and
        // footer.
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
     * Only one footer is allowed, and a second call throws. The span lookup is installed before
     * the insert is announced so the footer takes a full row right away. The inserted position is
     * computed after the footer is stored, so it is the last one.
     */
    public void addFooter(View footer) {
        if (hasFooter()) {
            throw new IllegalStateException("footerView has already exists!");
        }


        // The footer wraps its width and fills the parent's height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        footer.setLayoutParams(params);
        this.footerView = footer;
        adjustSpanSize();
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Only one header is allowed, and a second call throws. The header always goes in at position
     * 0 and moves every product down by one.
     */
    public void addHeader(View header) {
        if (hasHeader()) {
            throw new IllegalStateException("hearview has already exists!");
        }

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        header.setLayoutParams(params);
        this.headerView = header;
        adjustSpanSize();
        notifyItemInserted(0);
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
            // Only the first RecyclerView the adapter is attached to is stored, and later
            // attachments reuse it. An exception from the span setup is printed and swallowed, so
            // it does not interrupt the attach.
            if (this.recyclerView == null && this.recyclerView != recyclerView) {
                this.recyclerView = recyclerView;
            }
            adjustSpanSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ContrastViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView titleText;
        private TextView subtitleText;
        private ImageView deleteIcon;
        private RelativeLayout itemContainer;
        private RelativeLayout deleteLayout;

        public ContrastViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            titleText = (TextView) itemView.findViewById(R.id.text1);
            subtitleText = (TextView) itemView.findViewById(R.id.text2);
            deleteIcon = (ImageView) itemView.findViewById(R.id.iv_delete);
            itemContainer = (RelativeLayout) itemView.findViewById(R.id.item_container);
            deleteLayout = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
        }
    }
}
