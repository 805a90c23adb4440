/*
 * Lists component products as RecyclerView rows that show only the model text, and reports taps by
 * position. onCreateViewHolder and onBindViewHolder delegate to inflateItem and bindItem, which
 * use a single layout for every row. The product list is held by reference and read on every count
 * and bind. Only the model text is clickable, and its listener must be set through setListener
 * before a tap.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.ComponentProductBean;

import java.util.List;

public class ComponentProductAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ComponentProductBean> components;
    public ComponentProductAdapter.OnItemClickListener listener;

    public ComponentProductAdapter(Context context, List<ComponentProductBean> components) {
        this.context = context;
        this.components = components;
    }


    @Override
    public int getItemCount() {
        return components.size();
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItem(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ComponentProductAdapter.ComponentViewHolder) holder,position);
    }

    /**
     * viewType is ignored, and every row inflates the same layout. Passing false for attachToRoot
     * leaves attaching to the RecyclerView.
     */
    public ComponentProductAdapter.ComponentViewHolder inflateItem(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(context).inflate(R.layout.item_case_component_product,parent,false);

        return new ComponentProductAdapter.ComponentViewHolder(view);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(ComponentProductAdapter.ComponentViewHolder holder,final int position) {

        ComponentProductBean component = components.get(position);
        holder.modelText.setText(component.getModel());

        // The handler sits on the model text, not on the whole row, so taps elsewhere in the row
        // do nothing. It reports the position captured when the row was bound.
        holder.modelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);
            }
        });
    }



    /**
     * Caches the model TextView so that binding only sets its text and click handler.
     */
    public class ComponentViewHolder extends RecyclerView.ViewHolder {

        TextView modelText;

        public ComponentViewHolder(View itemView) {
            super(itemView);
            modelText = itemView.findViewById(R.id.tv_model);

        }

    }

    public interface OnItemClickListener {

        void onItemClick(int position);

    }

}
