/*
 * A RecyclerView adapter that shows a list of strings as text rows and can add one caller-supplied
 * footer view after the last row. getItemCount adds one for the footer, and isFooterPosition
 * treats the final index as the footer. getItemViewType, onBindViewHolder and the grid span lookup
 * therefore all agree that the footer is last. The RecyclerView is kept from
 * onAttachedToRecyclerView so configureFooterSpan can set up a grid. addFooterView also calls
 * configureFooterSpan, so adding the footer before or after attaching gives the same span setup.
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

import java.util.List;

public class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> items;

    /**
     * The two view type values differ. onCreateViewHolder inflates a row only for itemType, and
     * any other type gets a holder wrapping footerView.
     */
    private int itemType = 1001;
    private View footerView;
    private int footerType = 1002;

    private OnItemClickListener itemClickListener;
    private RecyclerView recyclerView;
    public FooterAdapter(Context context, List<String> items){
        this.context = context;
        this.items = items;
    }

    // In a grid, the footer spans the whole row
    private void configureFooterSpan() {
        // Before attachment no RecyclerView is stored, so this returns early. The call from
        // onAttachedToRecyclerView sets up the spans later.
        if (recyclerView == null) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with spanCount 3 and 4 items plus a footer, the count is 5.
                    // Position 4 spans all 3 columns, and positions 0 to 3 each take 1.
                    return isFooterPosition(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    private boolean isFooterPosition(int position) {
        // The footer is always the last index because getItemCount adds it after the items.
        return hasFooterView() && position == getItemCount() - 1;
    }

    public void addFooterView(View footerView) {
        if (hasFooterView()) {
            // Only one footer is allowed. A second call fails before changing anything.
            throw new IllegalStateException("footerView has already exists!");
        }

        // This replaces any layout params the view already had with wrap-content in both
        // directions.
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        this.footerView = footerView;
        configureFooterSpan();
        // footerView is set first, so getItemCount already includes it here. With 4 items, the
        // footer is inserted at index 4.
        notifyItemInserted(getItemCount() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public boolean hasFooterView() {
        return footerView != null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items. With a footer set, the count is then 1, and position 0
        // is the footer.
        int count = items == null ? 0 : items.size();
        if (footerView != null) {
            ++count;
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return footerType;
        }

        return itemType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            // The RecyclerView is stored only when none is held yet and the argument is non-null.
            // Later attaches keep the first one.
            if (this.recyclerView != null || this.recyclerView == recyclerView) {
            } else {
                this.recyclerView = recyclerView;
            }

            configureFooterSpan();
        } catch (Exception e) {
            // Any exception from the span setup is printed and then swallowed.
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer holder is not bound here. What the footer view shows is up to the code that
        // supplied it.
        if (isFooterPosition(position)) {
            return;
        }else{
            // Because the footer is last, any position reaching here is below items.size().
            String item = items.get(position);
            if(holder instanceof ItemViewHolder){
                ((ItemViewHolder) holder).brandText.setText(item);
                ((ItemViewHolder) holder).brandText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This reports the position captured at bind time. itemClickListener must
                        // be set before a row is tapped.
                        itemClickListener.onItemClick(position);
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == itemType){
            View view = LayoutInflater.from(context).inflate(R.layout.item_product_param, parent, false);
            return new ItemViewHolder(view);
        }

        // Every footer holder wraps the same footerView instance given to addFooterView.
        return new FooterViewHolder(footerView);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView brandText;
        public ItemViewHolder(View view) {
            super(view);
            brandText = view.findViewById(R.id.tv_brand);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
