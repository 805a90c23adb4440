/*
 * Renders modules with a name, a colour swatch and a nested vertical brand list driven by
 * UnshelfBrandAdapter, using the item_module_brand_unshelf layout. Each bind builds a new inner
 * adapter for that module's brands and forwards its unshelf callbacks as (module position, brand
 * position) to clickListener. The listener is set through setOnBrandClickListener or the public
 * field. Tapping the top bar collapses or expands the brand area, and whether pickedUpText is
 * visible records which state the row is in.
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

public class UnshelfModuleBrandAdapter extends RecyclerView.Adapter<UnshelfModuleBrandAdapter.UnshelfModuleBrandViewHolder> {
    private Context context;
    private List<ModuleBrandBean> moduleBrands;
    /**
     * Invoked unchecked from the inner adapter's callback, so it must be assigned before any brand
     * can be unshelved.
     */
    public OnBrandClickListener clickListener;

    public interface OnBrandClickListener{
        void onBrandClick(int modulePosition,int brandPosition);
    }

    public UnshelfModuleBrandAdapter(Context context,  List<ModuleBrandBean> moduleBrands) {
        this.context = context;
        this.moduleBrands = moduleBrands;
    }

    @Override
    public UnshelfModuleBrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_module_brand_unshelf,parent,false);
        return new UnshelfModuleBrandViewHolder(view);
    }

    public void setOnBrandClickListener(OnBrandClickListener listener){
        clickListener=listener;
    }

    @Override
    public void onBindViewHolder(final UnshelfModuleBrandViewHolder holder, final int position) {
        final ModuleBrandBean bean=moduleBrands.get(position);

        holder.moduleNameText.setText(bean.getModule_name());
        // Color.parseColor throws IllegalArgumentException for strings it cannot read, such as an
        // empty module_color.
        holder.colorView.setBackgroundColor(Color.parseColor(bean.getModule_color()));
        // Raw List handed to UnshelfBrandAdapter as is. It must not be null, since isEmpty is
        // called on it for both the initial state and each tap.
        final List brands=bean.getBrand_list();
        // A new adapter per bind ties the nested list to this module even when the holder is
        // recycled from another row.
        UnshelfBrandAdapter adapter=new UnshelfBrandAdapter(context,brands);
        holder.brandRecycler.setAdapter(adapter);
        adapter.setUnshelfListener(new UnshelfBrandAdapter.OnUnshelfListener() {
            @Override
            public void onUnshelf(int brandPosition) {
                // Example: the first brand in the third module reports (2, 0).
                clickListener.onBrandClick(position,brandPosition);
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
                    // Visible pickedUpText means expanded, so the tap hides the brands and shows
                    // expandText; the other branch reverses it. Modules with no brands ignore the
                    // tap.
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
     * The vertical layout manager is attached once per holder, so later binds only replace the
     * adapter.
     */
    public class UnshelfModuleBrandViewHolder extends RecyclerView.ViewHolder{
        TextView moduleNameText, expandText, pickedUpText;
        ImageView colorView;
        RecyclerView brandRecycler;
        LinearLayout topLayout;
        LinearLayout brandsLayout;

        public UnshelfModuleBrandViewHolder(View itemView) {
            super(itemView);
            moduleNameText= (TextView)itemView.findViewById(R.id.tv_module_name);
            expandText = (TextView)itemView.findViewById(R.id.tv_expand);
            pickedUpText = (TextView)itemView.findViewById(R.id.tv_picked_up);
            colorView = (ImageView)itemView.findViewById(R.id.iv_module_color);
            brandsLayout = (LinearLayout)itemView.findViewById(R.id.ll_brands);
            brandRecycler = (RecyclerView)itemView.findViewById(R.id.recycle_view);
            topLayout = (LinearLayout)itemView.findViewById(R.id.ll_top);
            // Built from the outer adapter's context, which the inner holder class can read
            // directly.
            LinearLayoutManager manager=new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            brandRecycler.setLayoutManager(manager);
        }
    }
}
