/*
 * Lists brands as checkable rows, with an optional single footer view after the last brand, in a
 * linear or grid RecyclerView. getItemCount adds one slot for the footer, and isFooterPosition
 * treats that last slot as the footer. getItemViewType, onCreateViewHolder and onBindViewHolder
 * all branch on that check. On attach the RecyclerView is remembered so configureSpanSize can make
 * the footer span every column of a GridLayoutManager. addFooter runs it again in case the footer
 * arrives after attachment. Brand row taps reach the listener with the row's position, which
 * equals the brand index.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.BrandBean;

import java.util.List;

public class BrandAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View footerView;
    /**
     * Two distinct view-type values; only their inequality matters to getItemViewType and
     * onCreateViewHolder.
     */
    private int viewTypeItem = 0x3e9;
    private int viewTypeFooter = 0x3ea;

    private Context context;
    private List<BrandBean> brands;

    public OnBrandClickListener listener;

    /**
     * Stored on the first attach and used by configureSpanSize to reach the layout manager.
     */
    private RecyclerView recyclerView;

    public BrandAdapter2(Context context, List<BrandBean> brands) {
        this.context = context;
        this.brands = brands;
    }

    public class BrandViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkbox;
        TextView name;
        TextView agentLabel;
        RelativeLayout container;

        public BrandViewHolder(View view) {
            super(view);

            checkbox = view.findViewById(R.id.checkbox);
            name = view.findViewById(R.id.tv_content);
            agentLabel = view.findViewById(R.id.tv_agent);
            container = view.findViewById(R.id.container);
        }

    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void addFooter(View footerView) {
        // Only one footer is allowed; a second call throws IllegalStateException.
        if (hasFooter()) {
            throw new IllegalStateException("footerView has already exists!");
        }

        // Any layout params the footer view already had are replaced by WRAP_CONTENT in both
        // directions.
        footerView.setLayoutParams(new ViewGroup.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams
                .WRAP_CONTENT));

        this.footerView = footerView;
        configureSpanSize();
        // The footer is already counted here, so getItemCount() - 1 is its slot; e.g. 5 brands
        // give a count of 6 and an insert at position 5.
        notifyItemInserted(getItemCount() - 1);
    }


    // the footer spans the full width in a grid
    private void configureSpanSize() {

        // Before attachment there is no layout manager yet; onAttachedToRecyclerView calls this
        // method again later.
        if (this.recyclerView == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            final GridLayoutManager layoutManager1 = (GridLayoutManager) layoutManager;
            layoutManager1.getSpanSizeLookup();

            // Replaces any span lookup already set: the footer takes getSpanCount() columns (all 3
            // in a 3-column grid) and every brand takes 1.
            layoutManager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    return isFooterPosition(position) ? layoutManager1.getSpanCount() : 1;
                }
            });
        }
    }


    public void setListener(OnBrandClickListener listener) {
        this.listener = listener;
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    private boolean isFooterPosition(int position) {
        // The footer can only be the final position; with no footer, no position matches.
        return hasFooter() && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero brands, so the adapter can still show just the footer.
        int itemCount = (null == brands ? 0 : brands.size());
        if (hasFooter()) {
            itemCount++;
        }
        return itemCount;
    }



    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return viewTypeFooter;
        } else {
            return viewTypeItem;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        try {
            // Only the first RecyclerView is kept; later attachments rerun configureSpanSize
            // against that first one.
            if (this.recyclerView == null) {
                if (this.recyclerView != recyclerView) {
                    this.recyclerView = recyclerView;
                }
            }

            configureSpanSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The footer slot needs no binding because its content is the caller's view.
        if (isFooterPosition(position)) {
            return;
        }

        // Brands come before the footer, so the adapter position indexes the list with no offset.
        final BrandBean brand = brands.get(position);

        if (holder instanceof BrandViewHolder) {

            BrandViewHolder h = (BrandViewHolder)holder;

            // Check state, text colour and agent label are set in both cases on every bind because
            // holders are recycled.
            h.checkbox.setChecked(brand.isSelect());
            h.name.setText(brand.getBrand_name());
            if (brand.isSelect()) {
                h.name.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            } else {
                h.name.setTextColor(context.getResources().getColor(R.color.text_black_color));
            }

            if (brand.is_agent()) {
                h.agentLabel.setVisibility(View.VISIBLE);
            } else {
                h.agentLabel.setVisibility(View.GONE);
            }

            h.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBrandClick(position);
                }
            });

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Rows are inflated with a null parent, so RecyclerView supplies default layout params
        // when the row is added.
        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_add_product_select_brand, null);
            return new BrandViewHolder(view);
        } else if (viewType == viewTypeFooter) {
            // Each footer holder wraps the same footerView instance given to addFooter.
            return new FooterViewHolder(footerView);
        }
        // getItemViewType only returns the two types above, so this null is reached only for some
        // other viewType value.
        return null;
    }


    public interface OnBrandClickListener {

        void onBrandClick(int position);

    }

}
