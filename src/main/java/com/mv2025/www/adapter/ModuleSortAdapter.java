/*
 * Outer list of module groups. Each row holds a nested RecyclerView filled by a new
 * ModuleChildAdapter over that group's module_list. Child taps are combined with the group's
 * position and sent to clickListener as (group position, child position). A caller indexes
 * moduleSorts with the first value and that group's module_list with the second.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.ModuleListResponse;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.List;

public class ModuleSortAdapter extends RecyclerView.Adapter<ModuleSortAdapter.ModuleSortViewHolder> {
    /**
     * Public, and also read by the inner holder to build its layout manager and divider.
     */
    public Context context;
    private List<ModuleListResponse> moduleSorts;
    public OnModuleChildClickListener clickListener;

    public interface OnModuleChildClickListener{
        void onModuleChildClick(int modulePosition,int childPosition);
    }

    public ModuleSortAdapter(Context context,  List<ModuleListResponse> moduleSorts) {
        this.context = context;
        this.moduleSorts = moduleSorts;
    }

    @Override
    public ModuleSortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row's root layout params are not applied against the
        // list.
        View view=View.inflate(context, R.layout.item_module_sort,null);
        return new ModuleSortViewHolder(view);
    }

    public void setOnModuleChildClickListener(OnModuleChildClickListener listener){
        clickListener=listener;
    }

    @Override
    public void onBindViewHolder(ModuleSortViewHolder holder, final int position) {
        ModuleListResponse sort=moduleSorts.get(position);
        // A new child adapter on each bind keeps a recycled row from showing another group's
        // modules. Its listener is attached right after setAdapter, before any tap can arrive.
        ModuleChildAdapter adapter=new ModuleChildAdapter(context,sort.getModule_list());
        holder.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ModuleChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int childPosition) {
                // Example: tapping the third module of the second group gives (1, 2).
                // clickListener must be set beforehand because it is called unchecked.
                clickListener.onModuleChildClick(position,childPosition);
            }
        });

    }

    @Override
    public int getItemCount() {
        return moduleSorts.size();
    }

    /**
     * The layout manager and divider are set once here. Adding the decoration in onBindViewHolder
     * would stack another divider on each rebind, because addItemDecoration appends.
     */
    public class ModuleSortViewHolder extends RecyclerView.ViewHolder{
        RecyclerView recyclerView;
        public ModuleSortViewHolder(View itemView) {
            super(itemView);
            recyclerView= (RecyclerView)itemView.findViewById(R.id.recycle_view);
            // Vertical, not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
            recyclerView.addItemDecoration(new ShortGrayLineItemDivider(context));
        }
    }


}
