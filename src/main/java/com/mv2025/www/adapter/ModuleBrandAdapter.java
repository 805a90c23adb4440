/*
 * Renders modules as rows, each with a name, a colour swatch and a nested vertical list of brands.
 * Each bind creates a new SellingBrandAdapter over that module's brand list. Its unshelf events
 * are forwarded to brandClickListener as (module position, brand position) pairs. Tapping a row's
 * top bar toggles the brand area between expanded and collapsed, and the visibility of the
 * picked-up label serves as the stored state.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.ModuleBrandBean;

import java.util.List;

public class ModuleBrandAdapter extends RecyclerView.Adapter<ModuleBrandAdapter.ModuleBrandViewHolder> {
    private Context context;
    private List<ModuleBrandBean> moduleBrands;
    /**
     * No setter is shown here, so callers assign this public field directly. It must be non-null
     * before any unshelf event, because onUnshelf calls it unchecked.
     */
    public OnBrandClickListener brandClickListener;

    public interface OnBrandClickListener{
        void onBrandClick(int modulePosition,int brandPosition);
    }

    public ModuleBrandAdapter(Context context,  List<ModuleBrandBean> moduleBrands) {
        this.context = context;
        this.moduleBrands = moduleBrands;
    }

    @Override
    public ModuleBrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_module_brand,parent,false);
        return new ModuleBrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ModuleBrandViewHolder holder, final int position) {
        final ModuleBrandBean bean=moduleBrands.get(position);

        holder.moduleNameText.setText(bean.getModule_name());
        // Color.parseColor accepts forms like #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on anything it cannot parse, so a bad module_color fails the
        // bind.
        holder.colorView.setBackgroundColor(Color.parseColor(bean.getModule_color()));
        // A raw List, passed unchanged to the inner adapter. It must be non-null because isEmpty
        // is called on it below.
        final List brands=bean.getBrand_list();
        // A new inner adapter on each bind makes a recycled holder show this module's brands
        // rather than those of its previous row.
        SellingBrandAdapter adapter=new SellingBrandAdapter(context,brands);
        holder.brandRecycler.setAdapter(adapter);
        adapter.setUnshelfListener(new SellingBrandAdapter.OnUnshelfListener() {
            @Override
            public void onUnshelf(int brandPosition) {
                // Example: unshelving the second brand of the fourth module reports (3, 1).
                brandClickListener.onBrandClick(position,brandPosition);
            }
        });
        // Empty modules hide the brand area and both toggle labels; non-empty modules start
        // expanded, as a new row does, so a reused holder does not keep those GONE states.
        if(brands.isEmpty()){
            holder.brandsLayout.setVisibility(View.GONE);
            holder.expandText.setVisibility(View.GONE);
            holder.pickedUpText.setVisibility(View.GONE);
        }else{
            holder.brandsLayout.setVisibility(View.VISIBLE);
            holder.expandText.setVisibility(View.GONE);
            holder.pickedUpText.setVisibility(View.VISIBLE);
        }
        holder.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!brands.isEmpty()){
                    // If pickedUpText is visible the row counts as expanded, so a tap collapses it
                    // and shows expandText; otherwise it expands again. Taps on modules with no
                    // brands do nothing.
                    if (holder.pickedUpText.getVisibility()==View.VISIBLE){
                        holder.pickedUpText.setVisibility(View.GONE);
                        holder.expandText.setVisibility(View.VISIBLE);
                        holder.brandsLayout.setVisibility(View.GONE);
                    }else{
                        holder.expandText.setVisibility(View.GONE);
                        holder.pickedUpText.setVisibility(View.VISIBLE);
                        holder.brandsLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return moduleBrands.size();
    }



    /**
     * The layout manager is set once per holder in the constructor, so each rebind only swaps the
     * adapter.
     */
    public class ModuleBrandViewHolder extends RecyclerView.ViewHolder{
        TextView moduleNameText, expandText, pickedUpText;
        ImageView colorView;
        RecyclerView brandRecycler;
        LinearLayout topLayout;
        LinearLayout brandsLayout;

        public ModuleBrandViewHolder(View itemView) {
            super(itemView);
            moduleNameText= (TextView)itemView.findViewById(R.id.tv_module_name);
            expandText = (TextView)itemView.findViewById(R.id.tv_expand);
            pickedUpText = (TextView)itemView.findViewById(R.id.tv_picked_up);
            colorView = (ImageView)itemView.findViewById(R.id.iv_module_color);
            brandsLayout = (LinearLayout)itemView.findViewById(R.id.ll_brands);
            brandRecycler = (RecyclerView)itemView.findViewById(R.id.recycle_view);
            topLayout = (LinearLayout)itemView.findViewById(R.id.ll_top);
            // context is the outer adapter's field, reachable because the holder is an inner
            // (non-static) class.
            LinearLayoutManager manager=new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            brandRecycler.setLayoutManager(manager);
        }
    }
}
