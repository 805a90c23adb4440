/*
 * Shows each CaseComponentBean as one row whose text joins its module name, brand name and model.
 * A tap on the row and a tap on its delete view go to two separate optional listeners, each given
 * the position the row had when it was bound. The adapter never changes the list itself, so the
 * owner must edit the list and notify for any removal to show.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.CaseComponentBean;

import java.util.List;

/**
 * The components picked for a post being edited, one row each as "module-brand-model", with a
 * delete button; tapping a row or its delete button reports the row's position.
 */
public class ComponentAdapter extends RecyclerView.Adapter<ComponentAdapter.ComponentViewHolder> {

    private Context context;
    /**
     * Kept by reference; the owner edits this same list and then notifies the adapter.
     */
    private List<CaseComponentBean> components;
    private ComponentClickListener clickListener;
    private ComponentRemoveListener removeListener;

    public ComponentAdapter(Context context, List<CaseComponentBean> components) {
        this.context = context;
        this.components = components;
    }

    public void setClickListener(ComponentClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setRemoveListener(ComponentRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public int getItemCount() {
        return components.size();
    }

    @Override
    public ComponentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ComponentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_component, parent, false));
    }

    @Override
    public void onBindViewHolder(ComponentViewHolder holder, final int position) {
        CaseComponentBean component = components.get(position);
        // String concatenation joins the three values with hyphens, so module "Camera", brand "B"
        // and model "A1" give "Camera-B-A1". A null value prints as the word "null".
        holder.titleText.setText(component.getModule_name() + "-" + component.getBrand_name() + "-" + component.getModel());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // Reports the position captured when the row was bound, not a looked-up
                    // component.
                    clickListener.onItemClick(position);
                }
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (removeListener != null) {
                    // Only reports the removal. The owner must delete the entry and notify, so the
                    // rows rebind and pick up their new positions.
                    removeListener.onRemove(position);
                }
            }
        });
    }

    public class ComponentViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        View deleteView;

        public ComponentViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.text);
            deleteView = itemView.findViewById(R.id.iv_delete);
        }
    }

    public interface ComponentClickListener {
        void onItemClick(int position);
    }

    public interface ComponentRemoveListener {
        void onRemove(int position);
    }
}
