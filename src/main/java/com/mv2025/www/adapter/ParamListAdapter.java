/*
 * Shows a read-only list of key/value pairs, one row for each ParamBean, with a line view that is
 * hidden on the first row only. RecyclerView's create and bind callbacks pass straight to
 * createItemView and bindItem. The list is used as given, without a copy, so the count and rows
 * follow the caller's list once the adapter is notified.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.ParamBean;

import java.util.List;

public class ParamListAdapter extends RecyclerView.Adapter {

    private List<ParamBean> params;
    private Context context;

    public ParamListAdapter(Context context, List<ParamBean> params) {
        this.context = context;
        this.params = params;
    }

    public ParamViewHolder createItemView(ViewGroup parent, int viewType) {

        View convertView = LayoutInflater.from(context).inflate(R.layout.item_param, parent, false);
        return new ParamViewHolder(convertView);
    }

    /**
     * Each ParamBean's key_value must hold at least one entry, because index 0 is read with no
     * size check.
     */
    public void bindItem(ParamViewHolder holder, final int position) {

        ParamBean bean = params.get(position);
        // Key at index 0 and value at index 1; a key_value holding only a key shows an empty value.
        holder.keyView.setText(bean.getKey_value().get(0));
        holder.valueView.setText(bean.getKey_value().size() > 1 ? bean.getKey_value().get(1) : "");

        // Both branches set the line's visibility, so a recycled holder moved to position 0 hides
        // it, and moved anywhere else shows it again.
        if (position == 0) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public int getItemCount() {

        // The list must not be null, because its size is read directly.
        return params.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((ParamViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        return createItemView(parent, i);
    }

    public class ParamViewHolder extends RecyclerView.ViewHolder {

        private TextView keyView;
        private TextView valueView;
        private View lineView;

        public ParamViewHolder(View itemView) {
            super(itemView);
            keyView = itemView.findViewById(R.id.tv_key);
            valueView = itemView.findViewById(R.id.tv_value);
            lineView = itemView.findViewById(R.id.line);
        }
    }
}
