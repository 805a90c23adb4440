/*
 * Shows a list of brand name strings in a RecyclerView, one inflated row per string, and reports a
 * tap on a row's text to a single registered OnBrandClickListener as that row's position. The
 * adapter keeps the caller's list by reference and reads it at count and bind time, so the caller
 * owns that list.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;

import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> {

    private List<String> brandNames;
    private Context context;
    private OnBrandClickListener listener;

    public BrandAdapter(Context context, List<String> brandNames) {
        this.context = context;
        this.brandNames = brandNames;
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row layout's own width and height
        // against the RecyclerView without adding the view, since RecyclerView attaches rows
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_brand,parent,false);
        return new BrandViewHolder(view);
    }

    public void setOnBrandClickListener(OnBrandClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        final String brandName = brandNames.get(position);
        holder.nameView.setText(brandName);

        // A new click listener is set on every bind, replacing the one left by the row's previous
        // item, so a recycled row reports its current position; setOnBrandClickListener must be
        // called before the first tap.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBrandClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return brandNames.size();
    }

    /**
     * Receives the adapter position of the tapped brand, and the receiver looks the name up in its
     * own copy of the list.
     */
    public interface OnBrandClickListener{
        void onBrandClick(int position);
    }

    public class BrandViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        public BrandViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_brand);
        }
    }
}
