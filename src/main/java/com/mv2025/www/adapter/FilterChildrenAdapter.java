/*
 * Fills a grid of filter options from FilterChildrenBean items for an AdapterView, reusing convert
 * views through a ChildViewHolder kept in the view's tag. Each label has three looks: checked,
 * unavailable (isNothing, disabled and greyed) and normal. A tap first shows the full name in a
 * TipsToast when the label is ellipsized and not checked, then reports the position to the
 * registered OnChildClickListener.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.mv2025.www.R;
import com.mv2025.www.model.FilterChildrenBean;
import com.mv2025.www.view.TipsToast;

import java.util.List;

public class FilterChildrenAdapter extends BaseAdapter {

    private OnChildClickListener childClickListener;

    private Context context;
    private List<FilterChildrenBean> children;

    public FilterChildrenAdapter(Context context, List<FilterChildrenBean> children) {
        this.context = context;
        this.children = children;
    }

    public void setOnChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    @Override
    public int getCount() {
        return children.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        // The first use of a cell inflates it and stores its TextView in the tag; later calls
        // reuse the recycled view and its holder without looking up views again.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_children, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_children_filter);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final FilterChildrenBean child = children.get(position);
        holder.nameText.setText(child.getChildren_name());
        // Checked takes precedence over isNothing: a checked item stays enabled and black even if
        // it is also flagged as having nothing.
        if (child.isChecked()) {
            holder.nameText.setBackgroundResource(R.drawable.filter_text_check_bg);
            holder.nameText.setEnabled(true);
            holder.nameText.setClickable(true);
            holder.nameText.setFocusable(true);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.text_black_color));
        } else {
            if (child.isNothing()) {
                holder.nameText.setBackgroundResource(R.drawable.filter_text_uncheck_bg);
                // A disabled label does not act on taps, so an unavailable option cannot be picked
                // while it stays greyed.
                holder.nameText.setEnabled(false);
                holder.nameText.setClickable(false);
                holder.nameText.setFocusable(false);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.text_light_hint_color));
            } else {
                // Each state sets all four properties, because a recycled view may still carry the
                // disabled state of another option.
                holder.nameText.setBackgroundResource(R.drawable.filter_text_uncheck_bg);
                holder.nameText.setEnabled(true);
                holder.nameText.setClickable(true);
                holder.nameText.setFocusable(true);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.text_black_color));
            }
        }
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Show the full name when the label is truncated
                if (holder.nameText.getLayout().getEllipsisCount(holder.nameText.getLineCount() - 1) > 0) {
                    int ellipsisCount = holder.nameText.getLayout().getEllipsisCount(holder.nameText.getLineCount() - 1);
                    if (!child.isChecked()) {
                        if (ellipsisCount > 0) {
                            TipsToast.makeText(context, child.getChildren_name(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                // The listener is told on every tap, whether or not a toast was shown.
                childClickListener.onChildClick(position);

            }
        });
        return convertView;
    }

    public interface OnChildClickListener {
        void onChildClick(int position);
    }

    class ChildViewHolder {
        TextView nameText;
    }
}
