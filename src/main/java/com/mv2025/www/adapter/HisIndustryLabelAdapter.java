/*
 * Binds a list of label strings to tag views in a RecyclerView and alternates between two color
 * schemes by row position. Each bind sets only the text and the colors, and the rows have no click
 * handling.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;

import java.util.List;

/**
 * Function: 行业标签适配器
 */
public class HisIndustryLabelAdapter extends RecyclerView.Adapter<HisIndustryLabelAdapter.LabelViewHolder> {

    private Context context;
    /**
     * The list is kept by reference, so the caller's edits show after a notify call.
     */
    private List<String> labels;

    public HisIndustryLabelAdapter(Context context, List<String> labels) {
        this.context = context;
        this.labels = labels;
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_his_industry_label, parent, false);
        return new LabelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LabelViewHolder holder, int position) {
        String content = labels.get(position);
        holder.label.setText(content);
        // Even positions (0, 2, 4…) get #234ABA text on light_blue_color and odd positions get
        // #2DB923 on light_green_color. Both properties are set on every bind, so a recycled view
        // never keeps the other scheme.
        if (position % 2 == 0) {
            holder.label.setTextColor(Color.parseColor("#234ABA"));
            holder.label.setBackgroundColor(context.getResources().getColor(R.color.light_blue_color));
        } else {
            holder.label.setTextColor(Color.parseColor("#2DB923"));
            holder.label.setBackgroundColor(context.getResources().getColor(R.color.light_green_color));
        }
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public class LabelViewHolder extends RecyclerView.ViewHolder {

        TextView label;

        public LabelViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.tv_label);
        }
    }
}
