/*
 * Lists FilterChildrenBean entries by children_name, with a divider line under every row except
 * the last, and reports row taps to a single OnSizeClickListener by position. A null children list
 * counts as empty.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.FilterChildrenBean;

import java.util.List;

public class TargetSizeAdapter extends RecyclerView.Adapter<TargetSizeAdapter.SizeViewHolder> {

    private List<FilterChildrenBean> children;
    private Context context;
    private OnSizeClickListener listener;

    public TargetSizeAdapter(Context context,List<FilterChildrenBean> children){
        this.children = children;
        this.context = context;
    }

    @Override
    public SizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_target_size, parent, false);
        return new SizeViewHolder(view);
    }

    public void setOnSizeClickListener(OnSizeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SizeViewHolder holder, final int position) {
        FilterChildrenBean child = children.get(position);
        holder.sizeText.setText(child.getChildren_name());
        // the last item has no divider line
        if (position == children.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        // The whole item view is the tap target, and the position is the one captured at this
        // bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSizeClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means onBindViewHolder is never called, so the list is never
        // read while null.
        return children == null ? 0 : children.size();
    }

    public interface OnSizeClickListener{
        void onSizeClick(int position);
    }

    public class SizeViewHolder extends RecyclerView.ViewHolder{
        TextView sizeText;
        View line;

        public SizeViewHolder(View itemView) {
            super(itemView);
            sizeText = itemView.findViewById(R.id.tv_size);
            line = itemView.findViewById(R.id.line);
        }
    }
}
