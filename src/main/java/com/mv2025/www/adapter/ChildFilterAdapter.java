/*
 * Shows each FilterChildrenBean as a grid cell whose background follows its checked flag. A tap
 * flips the flag on the bean itself, redraws the whole list and then tells the optional listener.
 * The owner reads the new selection from the same list it passed in, because the adapter keeps
 * that list rather than a copy.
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

/**
 * The options of one open filter title; a tap ticks or unticks an option and reports the change.
 */
public class ChildFilterAdapter extends RecyclerView.Adapter<ChildFilterAdapter.ChildViewHolder> {

    private Context context;
    /**
     * Shared with the caller, so a tick made here shows up in the caller's list, and a change the
     * caller makes shows here once the adapter is notified.
     */
    private List<FilterChildrenBean> children;
    private ChildFilterListener childFilterListener;

    public ChildFilterAdapter(Context context, List<FilterChildrenBean> children) {
        this.context = context;
        this.children = children;
    }

    public void setChildFilterListener(ChildFilterListener childFilterListener) {
        this.childFilterListener = childFilterListener;
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_children, parent, false));
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {
        final FilterChildrenBean child = children.get(position);
        holder.nameText.setText(child.getChildren_name());
        // Set on every bind, so a recycled holder never keeps another row's checked look.
        holder.nameText.setBackgroundResource(child.isChecked() ? R.drawable.filter_text_check_bg : R.drawable.filter_text_uncheck_bg);
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the bean captured at bind time; an unchecked option becomes checked, and
                // a second tap clears it again.
                child.setChecked(!child.isChecked());
                // Rebinds every row, so each background matches its bean's new state.
                notifyDataSetChanged();
                // Without a listener the toggle and redraw still happen; only the report is
                // skipped.
                if (childFilterListener != null) {
                    childFilterListener.onChildFilterChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    public interface ChildFilterListener {
        void onChildFilterChanged();
    }

    static class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        ChildViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_children_filter);
        }
    }
}
