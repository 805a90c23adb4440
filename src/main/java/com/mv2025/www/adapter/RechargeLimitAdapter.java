/*
 * Fills a list-style AdapterView with recharge limit options, each drawn as a label showing the
 * bean's recharge score. getView reuses row views through a tagged holder. Its background shows
 * whether the bean is checked. A tap reports the row position to the listener, which is expected
 * to update the beans' check state and refresh the adapter.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mv2025.www.R;
import com.mv2025.www.model.RechargeLimitBean;

import java.util.List;

/**
 * 充值限最低值适配器
 */

public class RechargeLimitAdapter extends BaseAdapter {
    private List<RechargeLimitBean> limits;
    private Context context;

    /**
     * The listener is called on every label tap, so it must be set before the list can be touched.
     */
    public void setListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    private OnItemCheckListener listener;


    public RechargeLimitAdapter(Context context, List<RechargeLimitBean> limits) {
        this.context = context;
        this.limits = limits;

    }

    @Override
    public int getCount() {
        return limits.size();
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final RechargeLimitViewHolder holder;
        // A new row is inflated only when no recycled view is offered. Otherwise the holder stored
        // in the view's tag is reused, which avoids repeated findViewById calls.
        if (convertView == null) {
            holder = new RechargeLimitViewHolder();
            convertView = View.inflate(context, R.layout.item_recharge_limit, null);
            holder.labelText = (TextView) convertView.findViewById(R.id.tv_children_filter);
            convertView.setTag(holder);
        } else {
            holder = (RechargeLimitViewHolder) convertView.getTag();
        }
        RechargeLimitBean limitBean = limits.get(position);
        // Concatenating with an empty string turns the score into text before it is set.
        holder.labelText.setText("" + limitBean.getRecharge_score());

        // The check drawable is picked on each bind, so flipping isCheck on a bean and notifying
        // the adapter updates the highlight.
        holder.labelText.setBackgroundResource(limitBean.isCheck() ? R.drawable.filter_text_check_bg : R.drawable.filter_text_uncheck_bg);
        holder.labelText.setTextColor(context.getResources().getColor(R.color.text_black_color));


        holder.labelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is reported; this adapter never changes any bean's check state
                // itself.
                listener.onItemCheck(position);
            }
        });
        return convertView;
    }


    class RechargeLimitViewHolder {

        TextView labelText;
    }

    public interface OnItemCheckListener {
        void onItemCheck(int position);
    }
}
