/*
 * A RecyclerView adapter listing products that can be added to a comparison, with one checkbox per
 * row and an optional footer. Its positions, view types and full-row grid spans for decoration
 * views work as in the other header and footer adapter, with the footer always last. A row tap
 * sends the list index to itemListener. A checkbox toggle sends the index and the new state to
 * checkListener, and the checkbox is bound from isContrast.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.LensBean;

import java.util.List;

public class ProductContrastAdapter extends RecyclerView.Adapter<ProductContrastAdapter.ContrastViewHolder> {

    private RecyclerView recyclerView;
    private Context context;
    private List<LensBean> items;
    /**
     * Both listeners are called without a null check, so both must be set before users touch the
     * rows.
     */
    private OnCheckChangeListener checkListener;
    private OnItemClickListener itemListener;

    public interface OnCheckChangeListener {
        void onCheckChanged(int position, boolean isChecked);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private int normalViewType = 1000;
    private int headerViewType = 1001;
    private int footerViewType = 1002;
    /**
     * Only addFooterView sets a decoration view in this class, so headerView stays null, header
     * checks are false and adapter positions equal list indices.
     */
    private View headerView;
    private View footerView;

    private boolean hasHeader() {
        return headerView != null;
    }

    private void updateGridSpan() {
        if (null == recyclerView) {
            return;
        }
        final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager glm = (GridLayoutManager) lm;
            glm.getSpanSizeLookup();
            // 头部和尾部占满整行
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeaderPosition(position) || isFooterPosition(position)) {
                        return glm.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    private boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    private boolean isFooterPosition(int position) {
        // Compared against the total count, so the footer is always the final position.
        return hasFooter() && position == getItemCount() - 1;
    }

    public ProductContrastAdapter(Context context, List<LensBean> lenses) {
        this.context = context;
        this.items = lenses;
    }

    @Override
    public ContrastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the stored views instead of inflating new ones.
        if (viewType == footerViewType) {
            return new ContrastViewHolder(footerView);
        }
        if (viewType == headerViewType) {
            return new ContrastViewHolder(headerView);
        }
        // With a null parent, the layout's root attributes are not applied as layout params.
        View view = View.inflate(context, R.layout.item_product_contrast, null);
        return new ContrastViewHolder(view);
    }

    public void setCheckListener(OnCheckChangeListener listener) {
        this.checkListener = listener;
    }

    public void setItemListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public void onBindViewHolder(ContrastViewHolder holder, int itemPosition) {
        // Decoration rows have nothing to bind.
        if (!isHeaderPosition(itemPosition) && !isFooterPosition(itemPosition)) {
            if (hasHeader()) {
                itemPosition -= 1;
            }
            final int position = itemPosition;
            LensBean bean = items.get(position);
            // The old listener is cleared before setChecked, so with a recycled row it does not call
            // the previous row's listener and its captured position.
            holder.checkBox.setOnCheckedChangeListener(null);
            // No listener is attached while the state is set, so binding never reports a change.
            holder.checkBox.setChecked(bean.isContrast());
            holder.nameText.setText(bean.getProduct_name());
            holder.infoText.setText(bean.getAccessory_developer());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the list index; itemListener must already be set.
                    itemListener.onItemClick(position);
                }
            });

            // Attached after setChecked, so only later changes to the checkbox report to
            // checkListener, with the list index and the new state.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkListener.onCheckChanged(position, isChecked);
                }
            });

        }
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    public void addFooterView(View footer) {
        if (hasFooter()) {
            // A second footer is refused with an exception.
            throw new IllegalStateException("footerView has already exists!");
        } else {
            // Full width and wrap height let the footer stretch across the list.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footer.setLayoutParams(params);
            this.footerView = footer;
            this.updateGridSpan();
            // The footer is counted now, so getItemCount()-1 is its index; for example 3 products
            // put it at 3.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, and each decoration view adds one.
        int itemCount = items == null ? 0 : items.size();
        itemCount = footerView == null ? itemCount : itemCount + 1;
        return headerView == null ? itemCount : itemCount + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return headerViewType;
        } else  if (isFooterPosition(position)) {
            return footerViewType;
        } else {
            return normalViewType;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            // True only while the field is null, so the first RecyclerView attached is the one
            // kept.
            if (null == this.recyclerView && this.recyclerView != recyclerView) {
                this.recyclerView = recyclerView;
            }
            updateGridSpan();
        } catch (Exception e) {
            // Setup errors are printed and swallowed, so attaching never fails.
            e.printStackTrace();
        }
    }

    public class ContrastViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;
        private TextView nameText;
        private TextView infoText;

        public ContrastViewHolder(final View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            infoText = (TextView) view.findViewById(R.id.tv_info);
        }
    }
}
