/*
 * Shows a list of CompanyProductFilterBean rows, each with a module name, an optional band text
 * and an arrow image that together reflect the row's checked flag. onCreateViewHolder and
 * onBindViewHolder only forward to createProductViewHolder and bindProductViewHolder, which
 * inflate item_company_product_filter and fill a ProductViewHolder from the list entry at the
 * bound position. Taps go to the listener given to setItemClickListener, which has to be set
 * before the first tap because the click handler calls it without a null check.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.CompanyProductFilterBean;

import java.util.List;

public class CompanyProductFilterAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CompanyProductFilterBean> products;
    /**
     * Text color for unchecked rows, read once from resources in the constructor; selectedColor
     * holds the checked color the same way, so later color changes in resources are not picked up
     * by an existing adapter.
     */
    int normalColor;

    public CompanyProductFilterAdapter(Context context, List<CompanyProductFilterBean> products) {
        this.context = context;
        this.products = products;
        selectedColor = context.getResources().getColor(R.color.second_theme_color);
        normalColor = context.getResources().getColor(R.color.text_black_color);
        arrowUpDrawable = context.getResources().getDrawable(R.mipmap.common_filter_arrow_up);
        arrowDownDrawable = context.getResources().getDrawable(R.mipmap.common_filter_arrow_down);
    }

    int selectedColor;

    private Drawable arrowUpDrawable;
    private Drawable arrowDownDrawable;

    public ProductViewHolder createProductViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(context, R.layout.item_company_product_filter, null);

        return new ProductViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Each check below sets visibility, text color and arrow in both of its branches, because a
     * recycled holder keeps whatever an earlier row left on it.
     */
    public void bindProductViewHolder(final ProductViewHolder holder, final int position) {

        final CompanyProductFilterBean bean = products.get(position);

        holder.nameView.setText(bean.getModule_name());
        // A null or empty children value hides the band view; any other value is shown after a
        // dash, so "ABC" displays as " - ABC".
        if (bean.getChildren() == null || bean.getChildren().equals("")) {
            holder.bandView.setVisibility(View.GONE);
        } else {
            holder.bandView.setVisibility(View.VISIBLE);
            holder.bandView.setText(" - " + bean.getChildren());
        }

        if (bean.isChecked()) {
            holder.nameView.setTextColor(selectedColor);
            holder.bandView.setTextColor(selectedColor);
            holder.imageView.setBackgroundResource(R.mipmap.common_filter_arrow_up);
        } else {
            holder.nameView.setTextColor(normalColor);
            holder.bandView.setTextColor(normalColor);
            holder.imageView.setBackgroundResource(R.mipmap.common_filter_arrow_down);
        }

        // The click reports the name view and the position captured at bind time, so after the
        // list changes the adapter must be notified for the reported position to match the item
        // again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(holder.nameView, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProductViewHolder((ProductViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProductViewHolder(parent, viewType);
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView bandView;
        ImageView imageView;

        public ProductViewHolder(View view) {
            super(view);

            nameView = (TextView) view.findViewById(R.id.tv_module_name);
            bandView = (TextView) view.findViewById(R.id.tv_band_name);
            imageView = (ImageView) view.findViewById(R.id.image);

        }
    }


}
