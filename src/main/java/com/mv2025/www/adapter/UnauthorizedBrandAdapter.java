/*
 * Shows each BrandNewBean as a row with its brand name and its Chinese-name field. Tapping a row
 * reports the position it was bound at to the listener. The listener is called without a null
 * check, so it must be set before any row can be tapped.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.BrandNewBean;

import java.util.List;

/**
 * Lists the company's brands that are not certified yet; tapping a row reports its position so the
 * brand can be certified.
 */
public class UnauthorizedBrandAdapter extends RecyclerView.Adapter<UnauthorizedBrandAdapter.UnauthorizedBrandViewHolder> {
    private Context context;
    /**
     * Kept by reference, so the owner edits this list and notifies after a brand's state changes.
     */
    private List<BrandNewBean> brandList;
    private OnUnauthorizedBrandClickListener brandClickListener;

    public interface OnUnauthorizedBrandClickListener {
        void onBrandClick(int position);
    }

    public UnauthorizedBrandAdapter(Context context, List<BrandNewBean> brandList) {
        this.context = context;
        this.brandList = brandList;
    }

    public void setOnBrandClickListener(OnUnauthorizedBrandClickListener brandClickListener) {
        this.brandClickListener = brandClickListener;
    }

    @Override
    public UnauthorizedBrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UnauthorizedBrandViewHolder(LayoutInflater.from(context).inflate(R.layout.item_unauthorized_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(UnauthorizedBrandViewHolder holder, final int position) {
        BrandNewBean brand = brandList.get(position);
        // Both name fields are set on every bind, so a recycled row never shows a previous brand's
        // text.
        holder.brandNameView.setText(brand.getBrand_name());
        holder.brandCnNameView.setText(brand.getBrand_cn_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Precondition: setOnBrandClickListener must have been called, because the
                // listener is used without a null check.
                brandClickListener.onBrandClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return brandList.size();
    }

    public class UnauthorizedBrandViewHolder extends RecyclerView.ViewHolder {
        TextView brandNameView, brandCnNameView;

        public UnauthorizedBrandViewHolder(View itemView) {
            super(itemView);
            brandNameView = itemView.findViewById(R.id.tv_brand_name);
            brandCnNameView = itemView.findViewById(R.id.tv_brand_cn_name);
        }
    }
}
