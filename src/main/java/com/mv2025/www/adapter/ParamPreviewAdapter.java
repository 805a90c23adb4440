/*
 * Shows product parameters as read-only name/value cells, with an optional header at position 0
 * and an optional footer at the last position. getItemCount, getItemViewType and bindItem all work
 * out the slot from the same rules, so they must change together. For example, a header plus 3
 * items plus a footer gives a count of 5: position 0 is the header, positions 1 to 3 are items 0
 * to 2, and position 4 is the footer. When the list is in a GridLayoutManager, updateSpanSize
 * makes the header and footer span the whole row, and it runs from both the add methods and
 * onAttachedToRecyclerView.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.ProductParameterBean;

import java.util.List;

public class ParamPreviewAdapter extends RecyclerView.Adapter {


    private List<ProductParameterBean> items;
    private Context context;

    public ParamPreviewAdapter(Context context, List<ProductParameterBean> items) {
        this.context = context;
        this.items = items;
    }


    private View headerView;
    private View footerView;

    /**
     * These view-type codes are shared by getItemViewType and createItemView.
     */
    private int typeItem = 1000;
    private int typeHeader = 1001;
    private int typeFooter = 1002;


    private boolean hasHeader() {
        return headerView != null;
    }

    private boolean isHeaderPosition(int pos) {
        return hasHeader() && pos == 0;
    }

    private boolean isFooterPosition(int position) {
        return hasFooter() && position == getItemCount() - 1;

    }

    /**
     * Stored by onAttachedToRecyclerView. It stays null until then, so a header or footer added
     * before attachment gets its full span only once the adapter attaches.
     */
    private RecyclerView recyclerView;

    private void updateSpanSize() {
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
                    // The header and footer take all the columns, and every item cell takes one.
                    return (isHeaderPosition(position) || isFooterPosition(position)) ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
                }
            });
        }
    }


    /**
     * Used for items, header and footer alike. For the header and footer, the lookups here may
     * find no views, but bindItem returns before it touches them.
     */
    public class ParamPreviewViewHolder extends RecyclerView.ViewHolder {


        TextView nameView;
        TextView valueView;

        public ParamPreviewViewHolder(View itemView) {
            super(itemView);


            nameView = itemView.findViewById(R.id.tv_key);
            valueView = itemView.findViewById(R.id.tv_value);


        }
    }

    public ParamPreviewViewHolder createItemView(ViewGroup parent, int viewType) {
        ParamPreviewViewHolder holder;

        // The header and footer holders wrap the single views stored by the add methods rather
        // than inflated layouts.
        if (viewType == typeFooter) {
            holder = new ParamPreviewViewHolder(footerView);

        } else if (viewType == typeHeader) {
            holder = new ParamPreviewViewHolder(headerView);

        } else {


            View convertView = LayoutInflater.from(context).inflate(R.layout.item_param_preview, parent, false);
            holder = new ParamPreviewViewHolder(convertView);

        }
        return holder;
    }

    /**
     * Throws if a header is already present. It inserts at 0, which shifts every existing item
     * down by one.
     */
    public void addHeaderView(View headerView) {
        if (hasHeader()) {
            throw new IllegalStateException("hearview has already exists!");
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(params);
        this.headerView = headerView;
        updateSpanSize();
        this.notifyItemInserted(0);
    }

    public void bindItem(ParamPreviewViewHolder holder, final int position) {
        // Every holder that is bound is marked as not recyclable, so RecyclerView will not put it
        // back in its pool for reuse.
        holder.setIsRecyclable(false);

        // The header is checked before the footer. With a header and nothing else, the count is 1
        // and position 0 is the header.
        if (isHeaderPosition(position)) {

            return;
        }

        if (isFooterPosition(position)) {
            return;
        }

        // Moves back by one to skip the header. For example, position 1 with a header reads
        // items[0].
        int pos = position;
        if (hasHeader()) {
            pos = position - 1;
        }
        final ProductParameterBean bean = items.get(pos);
        holder.nameView.setText(bean.getParameter_name());
        holder.valueView.setText(bean.getParameter_value());

    }


    public boolean hasFooter() {
        return footerView != null;
    }

    public void addFooterView(View footerView) {
        if (hasFooter()) {
            throw new IllegalStateException("footerView has already exists!");
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(params);
        this.footerView = footerView;
        updateSpanSize();
        // The footer is assigned before this call, so getItemCount() - 1 is the footer's new
        // index.
        this.notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {

        // A null item list counts as empty, so only the header and footer are counted.
        int count = items == null ? 0 : items.size();
        if (footerView != null) {
            count++;
        }
        return headerView != null ? count + 1 : count;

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
    public void onAttachedToRecyclerView(RecyclerView recycler) {
        try {
            if (recyclerView == null && recyclerView != recycler) {
                recyclerView = recycler;
            }
            updateSpanSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((ParamPreviewViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createItemView(parent, i);
    }
}
