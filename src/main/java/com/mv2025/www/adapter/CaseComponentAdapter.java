/*
 * Turns a list of case components into RecyclerView rows, each showing one line of text and
 * reporting taps by position. The RecyclerView calls onCreateViewHolder and onBindViewHolder,
 * which hand off to inflateItem and bindItem; every row uses the same layout, so viewType plays no
 * part. Rows are only told apart by colour, depending on whether the component carries a product
 * id. The click callback comes from setListener, and it must be set before any row is tapped.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.CaseComponentBean;

import java.util.List;

public class CaseComponentAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CaseComponentBean> children;
    public CaseComponentAdapter.OnItemClickListener listener;

    public CaseComponentAdapter(Context context, List<CaseComponentBean> children) {
        this.context = context;
        this.children = children;
    }


    @Override
    public int getItemCount() {
        return children.size();
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItem(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ChildViewHolder) holder,position);
    }

    /**
     * Every row is inflated from the same layout, whatever viewType is. Passing false for
     * attachToRoot lets the RecyclerView attach the view itself.
     */
    public ChildViewHolder inflateItem(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(context).inflate(R.layout.layout_component_show_child,parent,false);

        return new ChildViewHolder(view);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(ChildViewHolder holder,final int position) {

        CaseComponentBean child = children.get(position);
        // The title joins three fields with hyphens, so module "A", brand "B" and model "C" give
        // "A-B-C". A null field shows as the text "null" through string concatenation.
        holder.titleText.setText(child.getModule_name()+"-"+child.getBrand_name()+"-"+child.getModel());

        // components linked to a product are highlighted
        if (child.getProduct_id() != null && !child.getProduct_id().equals("")) {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.orange_text_color));
        }else {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.text_default_color));
        }

        // The position is captured at bind time. It is passed unchanged to the listener, which
        // must already be set when the tap happens.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);
            }
        });
    }

    /**
     * Looks up the title text and the clickable container once, so that later binds only change
     * their content.
     */
    public class ChildViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        LinearLayout container;

        public ChildViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.text);
            container = itemView.findViewById(R.id.container);
        }

    }

    public interface OnItemClickListener {

        void onItemClick(int position);

    }

}
