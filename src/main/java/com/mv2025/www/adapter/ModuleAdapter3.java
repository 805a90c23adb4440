/*
 * Shows ModuleBean entries as checkbox rows, with an optional footer view added as one extra last
 * item. getItemCount adds one slot when footerView is set, and isFooterPosition, getItemViewType
 * and bindItem all treat that last slot as the footer. In a GridLayoutManager,
 * onAttachedToRecyclerView installs a span lookup that makes the footer fill a whole row. Sold-out
 * modules get the hint text colour and a hidden checkbox whatever their select flag is. As in the
 * other selection lists, a tap only reports the position to ItemClickListener.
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
import com.mv2025.www.model.ModuleBean;

import java.util.List;

public class ModuleAdapter3 extends RecyclerView.Adapter {

    public ItemClickListener listener;

    private Context context;
    private RecyclerView recyclerView;
    private List<ModuleBean> modules;

    /**
     * Optional footer; while it is null there is no footer slot and every position maps to a
     * module.
     */
    private View footerView;
    /**
     * View type ids; getItemViewType returns the footer id only for the footer slot, and
     * createHolder switches on the returned id.
     */
    private int viewTypeItem = 1001;
    private int viewTypeFooter = 1002;

    public ModuleAdapter3(Context context, List<ModuleBean> modules) {
        this.context = context;
        this.modules = modules;
    }

    /**
     * Footer is the last slot, counted with the footer included: with 5 modules and a footer,
     * getItemCount is 6 and only position 5 matches.
     */
    private boolean isFooterPosition(int position) {
        return hasFooter() && position == getItemCount() - 1;
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    // In a grid, the footer takes the whole row
    private void setupGridSpan() {
        if (recyclerView == null) {
            return;
        }

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Clears cached span indexes left by the old lookup before the new one replaces it.
            gridLayoutManager.getSpanSizeLookup().invalidateSpanIndexCache();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    // The footer takes the full span count (for example all 3 columns of a
                    // 3-column grid); every module cell takes one span.
                    return isFooterPosition(position) ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ModuleViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_select_module, parent, false);
            return new ModuleViewHolder(view);
        } else {
            // The footer reuses the ModuleViewHolder type; its checkBox and contentText may not be
            // found in the footer view, which is why bindItem returns before touching them.
            return new ModuleViewHolder(footerView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ModuleViewHolder) holder, position);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(ModuleViewHolder holder, final int position) {
        if (isFooterPosition(position)) {
            return;
        }

        ModuleBean bean = modules.get(position);

        holder.checkBox.setChecked(bean.isSelect());
        holder.contentText.setText(bean.getModule_name());

        if (bean.isSelect()) {
            // Sold-out wins over selection: both branches use the hint colour when the module is
            // sold out, so only unsold modules show the selected or normal colour.
            if (bean.isIs_sold_out()) {
                holder.contentText.setTextColor(context.getResources().getColor(R.color.text_hint_color));
            } else {
                holder.contentText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            }
        } else {
            if (bean.isIs_sold_out()) {
                holder.contentText.setTextColor(context.getResources().getColor(R.color.text_hint_color));
            } else {
                holder.contentText.setTextColor(context.getResources().getColor(R.color.text_black_color));
            }
        }
        if (bean.isIs_sold_out()) {
            // INVISIBLE rather than GONE keeps the checkbox's space, so sold-out rows stay aligned
            // with the others.
            holder.checkBox.setVisibility(View.INVISIBLE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null module list counts as empty, leaving at most the footer slot.
        int count = (modules == null) ? 0 : modules.size();
        if (footerView != null) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return viewTypeFooter;
        }
        return viewTypeItem;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            if (this.recyclerView == null && this.recyclerView != recyclerView) {
                this.recyclerView = recyclerView;
            }
            // Runs here because span sizes depend on the RecyclerView's layout manager, which is
            // reachable only once the adapter is attached.
            setupGridSpan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ModuleViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        TextView contentText;

        public ModuleViewHolder(View view) {
            super(view);

            checkBox = view.findViewById(R.id.checkbox);
            contentText = view.findViewById(R.id.tv_content);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
