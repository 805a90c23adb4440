/*
 * Renders a row of filter titles from FilterBean entries, each with a title, an optional count
 * badge and an arrow whose look depends on whether the filter is checked. onCreateViewHolder
 * inflates item_tools_title into a FilterViewHolder, and onBindViewHolder passes it to bindTitle,
 * which reads the entry at that position. The checked state is kept in the FilterBean list itself,
 * so a change to an entry shows only after that row is bound again. Taps go to the
 * OnFilterClickListener set through setClickListener, together with the title view and the
 * position.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mv2025.www.R;
import com.mv2025.www.model.FilterBean;

import java.util.List;

public class FilterTitleAdapter extends RecyclerView.Adapter {
    private List<FilterBean> filters;
    /**
     * Resolved once in the constructor from second_theme_color and text_black_color, then reused
     * on every bind.
     */
    int selectedColor;
    int unselectedColor;

    private final Drawable arrowUpDrawable;
    private final Drawable arrowDownDrawable;

    public OnFilterClickListener clickListener;

    public FilterTitleAdapter(Context context, List<FilterBean> filters) {
        this.filters = filters;
        selectedColor = context.getResources().getColor(R.color.second_theme_color);
        unselectedColor = context.getResources().getColor(R.color.text_black_color);

        arrowUpDrawable = context.getResources().getDrawable(R.mipmap.common_filter_arrow_up);
        arrowDownDrawable = context.getResources().getDrawable(R.mipmap.common_filter_arrow_down);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTitle((FilterViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateTitleViewHolder(parent, viewType);
    }

    public FilterViewHolder inflateTitleViewHolder(ViewGroup parent, int viewType){
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_tools_title,parent,
                false);
        return new FilterViewHolder(view);
    }

    public void setClickListener(OnFilterClickListener listener) {
        this.clickListener = listener;
    }

    public void bindTitle(final FilterViewHolder holder, final int position) {
        FilterBean filter = filters.get(position);
        // A null or empty children value hides the count badge; otherwise the badge is shown with
        // that text. Both branches set the title and the visibility, so a recycled holder never
        // keeps the previous row's badge state.
        if (filter.getChildren() == null || filter.getChildren().equals("")) {
            holder.titleView.setText(filter.getParent());
            holder.countView.setVisibility(View.GONE);
        } else{
            holder.titleView.setText(filter.getParent());
            holder.countView.setVisibility(View.VISIBLE);
            holder.countView.setText(filter.getChildren());
        }

        // Checked rows get the selected color on the title and badge, a red frame and an up arrow;
        // unchecked rows get the default color, a black frame and a down arrow.
        if (filter.isChecked()){
            holder.titleView.setTextColor(selectedColor);
            holder.countView.setTextColor(selectedColor);
            holder.countView.setBackgroundResource(R.mipmap.red_frame);
            holder.arrowView.setBackgroundResource(R.mipmap.common_filter_arrow_up);
        }else {
            holder.titleView.setTextColor(unselectedColor);
            holder.countView.setTextColor(unselectedColor);
            holder.countView.setBackgroundResource(R.mipmap.black_frame);
            holder.arrowView.setBackgroundResource(R.mipmap.common_filter_arrow_down);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the title view as the clicked view along with the position captured at
                // bind time; clickListener must be set before the first tap.
                clickListener.onFilterClick(holder.titleView,position);
            }
        });
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public TextView countView;
        ImageView arrowView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            titleView = itemView.findViewById(R.id.tv_type);
            countView = itemView.findViewById(R.id.tv_count);
            arrowView = itemView.findViewById(R.id.image);
        }
    }


    public interface OnFilterClickListener {
        void onFilterClick(View view, int position);
    }
}
