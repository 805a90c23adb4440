/*
 * Shows filter groups, each with a parent title and a grid of child options that toggle on tap.
 * Each bind builds a FilterChildrenAdapter over either all the children or, for groups of more
 * than 12, a shortened list ending in an expand entry. The click handler either swaps that list
 * between its short and full forms or flips a child's checked flag. After each flip,
 * FilterChangeListener.onFilterChanged is called with no arguments, so the listener must read the
 * checked flags from the beans; it must be set before any option is tapped.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.FilterBean;
import com.mv2025.www.model.FilterChildrenBean;
import com.mv2025.www.view.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<FilterBean> filters;

    private FilterChangeListener filterChangeListener;


    public FilterAdapter(Context context, List<FilterBean> filters) {
        this.context = context;
        this.filters = filters;
    }


    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_lens_filter, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFilter((FilterViewHolder) holder, position);
    }

    public void setFilterChangeListener(FilterChangeListener listener) {
        this.filterChangeListener = listener;
    }

    public interface FilterChangeListener {
        void onFilterChanged();
    }

    public void bindFilter(final FilterViewHolder holder, final int position) {
        FilterBean filterBean = filters.get(position);
        holder.parentText.setText(filterBean.getParent());

        // visibleChildren holds the same bean objects as children, so a checked flag changed
        // through either list is seen in both.
        final List<FilterChildrenBean> children = filterBean.getChildrenFilter();
        final List<FilterChildrenBean> visibleChildren = new ArrayList<>();

        // Long lists show the first 11 entries plus an expand/collapse entry
        final FilterChildrenAdapter adapter;
        // Groups with 12 or fewer children show all of them. For example, 15 children give 12
        // entries (children 0 to 10 plus the expand entry), while 12 children give all 12 and no
        // extra entry.
        if (children.size() > (12)) {
            for (int i = 0; i < (11); i++) {
                visibleChildren.add(children.get(i));
            }
            visibleChildren.add(new FilterChildrenBean("更多", false));
            adapter = new FilterChildrenAdapter(context, visibleChildren);
        } else {
            adapter = new FilterChildrenAdapter(context, children);
        }

        holder.filterGrid.setAdapter(adapter);

        adapter.setOnChildClickListener(new FilterChildrenAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(int childPosition) {
                if (children.size() > (12)) {
                    // The expand entry is replaced by the full list plus a collapse entry, so 15
                    // children become 16 entries. The early return means no filter change is
                    // reported.
                    if (visibleChildren.get(childPosition).getChildren_name().contains("更多")) {
                        visibleChildren.clear();
                        visibleChildren.addAll(children);
                        visibleChildren.add(new FilterChildrenBean("收起", false));
                        adapter.notifyDataSetChanged();
                        return;
                    } else if (visibleChildren.get(childPosition).getChildren_name().contains("收起")) {
                        // Rebuilds the short form: the first 11 children plus a new expand entry.
                        visibleChildren.clear();
                        for (int i = 0; i < (11); i++) {
                            visibleChildren.add(children.get(i));
                        }
                        visibleChildren.add(new FilterChildrenBean("更多", false));
                        adapter.notifyDataSetChanged();
                        return;
                    }

                    // Indexes children directly; this works because both forms keep the children
                    // in their original order from index 0, and the extra entry was already
                    // handled above.
                    if (children.get(childPosition).isChecked()) {
                        children.get(childPosition).setChecked(false);
                    } else {
                        children.get(childPosition).setChecked(true);
                    }


                } else {
                    // Short groups show every child in order, so childPosition is the child index.
                    if (!children.get(childPosition).isChecked()) {
                        children.get(childPosition).setChecked(true);
                    } else {
                        children.get(childPosition).setChecked(false);
                    }
                }
                // Redraws the grid so the new checked state shows, then reports the change.
                adapter.notifyDataSetChanged();
                filterChangeListener.onFilterChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        TextView parentText;
        CustomGridView filterGrid;

        public FilterViewHolder(View itemView) {
            super(itemView);

            parentText = (TextView) itemView.findViewById(R.id.tv_filter_parent);

            filterGrid = (CustomGridView) itemView.findViewById(R.id.gv_filters);
        }

    }

}
