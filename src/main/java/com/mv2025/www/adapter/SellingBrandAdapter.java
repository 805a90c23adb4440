/*
 * Shows brands that are on sale by name, each with an unshelf control, and reports a tap on that
 * control to the host as a list position. RecyclerView's create and bind callbacks delegate to
 * createBrandViewHolder and bindBrandItem. The constructor stores the caller's list reference for
 * both the count and binding. unshelfListener must be set before any unshelf control is tapped.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.BrandBean;

import java.util.List;

public class SellingBrandAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<BrandBean>brandList;
    public OnUnshelfListener unshelfListener;

    public SellingBrandAdapter(Context context, List<BrandBean> brandList){
        this.context=context;
        this.brandList = brandList;
    }
    /**
     * Inflates against the parent without attaching it, so the root layout parameters take effect
     * while RecyclerView adds the row.
     */
    public SellingBrandViewHolder createBrandViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_selling_brand, parent, false);
        return new SellingBrandViewHolder(view);
    }

    public void setUnshelfListener(OnUnshelfListener unshelfListener) {
        this.unshelfListener = unshelfListener;
    }
    /**
     * Receives the position of the row whose unshelf area was tapped.
     */
    public interface OnUnshelfListener{
        void onUnshelf(int position);
    }

    /**
     * Sets the name and a new unshelf handler that captures this position. Nothing here changes
     * brandList, so removing an unshelved brand and notifying the adapter is left to the
     * listener's owner.
     */
    public void bindBrandItem(final SellingBrandViewHolder holder, final int position) {
        final BrandBean brand=brandList.get(position);
        holder.brandNameView.setText(brand.getBrand_name());
        holder.unshelfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unshelfListener.onUnshelf(position);
            }
        });

    }
    /**
     * Caches the name text and the unshelf layout, found once per inflation.
     */
    public class SellingBrandViewHolder extends RecyclerView.ViewHolder{
        TextView brandNameView;
        RelativeLayout unshelfLayout;

        public SellingBrandViewHolder(View itemView) {
            super(itemView);
            brandNameView=itemView.findViewById(R.id.tv_brand_name);
            unshelfLayout=itemView.findViewById(R.id.rl_unshelf);

        }
    }
    /**
     * Reads brandList on every call, so the count reflects the current list.
     */
    @Override
    public int getItemCount() {
        return brandList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindBrandItem((SellingBrandViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBrandViewHolder(parent,viewType);
    }
}
