/*
 * Shows a list of plain strings as small labels in a RecyclerView, one item_merchant_label_small
 * row per string; onCreateViewHolder and onBindViewHolder call createItemViewHolder and bindItem.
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

public class SmallLabelAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<String> list;

    public SmallLabelAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public class SmallLabelViewHolder extends RecyclerView.ViewHolder{

        TextView labelView;

        public SmallLabelViewHolder(View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(R.id.tv_label);
        }
    }


    /**
     * Inflated against the parent without attaching it, so the RecyclerView attaches the row with
     * the parent's layout params.
     */
    public SmallLabelViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View  view = LayoutInflater.from(context).inflate(R.layout.item_merchant_label_small, parent, false);
        return new SmallLabelViewHolder(view);
    }

    public void bindItem(SmallLabelViewHolder holder, int position) {
        // The string is shown as it is, with no formatting.
        holder.labelView.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SmallLabelViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }
}
