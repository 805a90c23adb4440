/*
 * Shows each BrandBean by name, with an on-shelf area that reports the row's bound position
 * through onUnshelf. Only that area is clickable, not the whole row. The listener is used without
 * a null check, so it must be set, either through the setter or through the public field, before a
 * row is tapped.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.BrandBean;

import java.util.List;

/**
 * Lists brands taken off sale. Each row has a put-on-sale action that reports its position to the
 * listener.
 */
public class UnshelfBrandAdapter extends RecyclerView.Adapter<UnshelfBrandAdapter.UnshelfBrandViewHolder> {
    private Context context;
    private List<BrandBean> brandList;
    /**
     * Public, so it can also be assigned directly; the setter writes the same field.
     */
    public OnUnshelfListener unshelfListener;

    public UnshelfBrandAdapter(Context context, List<BrandBean> brandList) {
        this.context = context;
        this.brandList = brandList;
    }

    public void setUnshelfListener(OnUnshelfListener unshelfListener) {
        this.unshelfListener = unshelfListener;
    }

    public interface OnUnshelfListener {
        void onUnshelf(int position);
    }

    @Override
    public UnshelfBrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UnshelfBrandViewHolder(LayoutInflater.from(context).inflate(R.layout.item_unshelf_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(UnshelfBrandViewHolder holder, final int position) {
        holder.brandNameView.setText(brandList.get(position).getBrand_name());
        // Only this layout reacts to a tap; the brand name and the rest of the row do not.
        holder.onshelfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Precondition: a listener must be set, because it is called without a null check.
                unshelfListener.onUnshelf(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Read without a null check, so a list must be given at construction.
        return brandList.size();
    }

    public class UnshelfBrandViewHolder extends RecyclerView.ViewHolder {
        TextView brandNameView;
        RelativeLayout onshelfLayout;

        public UnshelfBrandViewHolder(View itemView) {
            super(itemView);
            brandNameView = itemView.findViewById(R.id.tv_brand_name);
            onshelfLayout = itemView.findViewById(R.id.rl_onshelf);
        }
    }
}
