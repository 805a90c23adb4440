/*
 * Lists CompanyProductBrandBean brands as checkable filter rows. Each row shows the brand name
 * with a selected or unselected icon and colour, plus an agent tag when the brand is an agent.
 * Colours and drawables are resolved once in the constructor, and bindHolder picks between them
 * from each bean's checked flag. Taps on the name go to the registered listener with the position;
 * the adapter never changes the checked flag itself, so a new look appears only after the row is
 * rebound.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.CompanyProductBrandBean;

import java.util.List;

public class CompanyProductBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    int selectedColor, unselectedColor;
    Drawable unselectedDrawable, selectedDrawable;
    private OnItemClickListener clickListener;
    private Context context;
    private List<CompanyProductBrandBean> brands;

    public CompanyProductBrandAdapter(Context context, List<CompanyProductBrandBean> brands) {
        this.context = context;
        this.brands = brands;
        selectedColor = context.getResources().getColor(R.color.second_theme_color);
        unselectedColor = context.getResources().getColor(R.color.text_black_color);
        unselectedDrawable = context.getResources().getDrawable(R.drawable.unselect);
        selectedDrawable = context.getResources().getDrawable(R.drawable.red_select);
    }

    public BrandViewHolder createHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root drops the layout root's own layout attributes, so the
        // layout manager supplies default params for the row.
        View view = View.inflate(context, R.layout.item_company_product_children_filter, null);
        return new BrandViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bindHolder(BrandViewHolder holder, final int position) {
        CompanyProductBrandBean brand = brands.get(position);
        holder.brandText.setText(brand.getBrand_name());
        // Icon and text colour change together on every bind, so a recycled row never mixes the
        // selected and unselected looks.
        if (brand.isChecked()) {
            holder.brandText.setCompoundDrawablesWithIntrinsicBounds(selectedDrawable, null, null, null);
            holder.brandText.setTextColor(selectedColor);
        } else {
            holder.brandText.setCompoundDrawablesWithIntrinsicBounds(unselectedDrawable, null, null, null);
            holder.brandText.setTextColor(unselectedColor);
        }
        if (brand.isIs_agent()) {
            holder.agentText.setVisibility(View.VISIBLE);
        } else {
            holder.agentText.setVisibility(View.GONE);
        }
        // Only the name text takes taps, not the agent tag; the listener is called without a null
        // check, so it must be set first.
        holder.brandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((BrandViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class BrandViewHolder extends RecyclerView.ViewHolder {

        public TextView brandText, agentText;

        public BrandViewHolder(View itemView) {
            super(itemView);
            brandText = itemView.findViewById(R.id.tv_children);
            agentText = itemView.findViewById(R.id.tv_agent);
        }
    }
}
