/*
 * Shows ModuleBean entries as rows that each hold a module name above a CustomGridView of that
 * module's brands. Each grid is filled by its own BrandFilterAdapter. A brand choice in any grid
 * is reported through OnBrandClickListener as two indexes, the module row and the brand within it.
 * With those, the caller can reach the BrandBean as items.get(module).getBrand_list().get(brand).
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.BrandBean;
import com.mv2025.www.model.ModuleBean;
import com.mv2025.www.view.CustomGridView;

import java.util.List;

public class UnauthorizedModuleAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ModuleBean> items;

    public OnBrandClickListener listener;

    public UnauthorizedModuleAdapter(Context context, List<ModuleBean> items) {
        this.context = context;
        this.items = items;
    }

    public interface OnBrandClickListener {
        void onBrandClick(int module_position, int brand_position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ModuleViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context. The stored context is used only for the nested
        // BrandFilterAdapter in bindItem.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unauthorized_module_brand, parent, false);
        return new ModuleViewHolder(view);
    }

    public void setOnItemClickListener(OnBrandClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ModuleViewHolder) holder, position);
    }

    /**
     * Each bind creates a new BrandFilterAdapter and gives it to the grid, replacing the one from
     * any earlier bind. That way a recycled holder never shows another module's brands. The
     * position is final so the inner callback can capture it. For example, a brand selection with
     * index 2 in the second module arrives as onBrandClick(1, 2).
     */
    public void bindItem(ModuleViewHolder holder, final int position) {
        ModuleBean moduleBean = items.get(position);
        holder.nameView.setText(moduleBean.getModule_name());
        List<BrandBean> brands = moduleBean.getBrand_list();
        final BrandFilterAdapter brandAdapter = new BrandFilterAdapter(context, brands);
        holder.brandGrid.setAdapter(brandAdapter);
        brandAdapter.setSelectListener(new BrandFilterAdapter.BrandSelectListener() {
            @Override
            public void onSelect(int brandPosition) {
                // The outer listener is called without a null check, so it has to be set before a
                // brand can be chosen.
                listener.onBrandClick(position, brandPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the module name view and the brand grid, which gets a new adapter on every bind.
     */
    public class ModuleViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        CustomGridView brandGrid;

        public ModuleViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.module_name);
            brandGrid = itemView.findViewById(R.id.gv_brand);
        }
    }

}
