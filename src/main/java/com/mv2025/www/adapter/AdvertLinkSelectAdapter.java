/*
 * Shows a list of AdvertLinkBean entries as selectable rows, each with a check box and a name, and
 * passes row taps to a listener by position. RecyclerView's create and bind callbacks hand off to
 * createItemViewHolder and bindItem. The list passed in is kept by reference, so the caller
 * changes the selection flags in it and then notifies the adapter to redraw.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.AdvertLinkBean;

import java.util.List;

// 链接Adapter
public class AdvertLinkSelectAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<AdvertLinkBean> items;
    /**
     * Set through setOnItemClickListener before any row is tapped, because each row's click
     * handler reads it when the tap happens.
     */
    public OnLinkClickListener listener;

    public AdvertLinkSelectAdapter(Context context, List<AdvertLinkBean> items) {
        this.context = context;
        this.items = items;
    }

    public interface OnLinkClickListener {
        void onItemClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only place holders are made.
        bindItem((LinkViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public LinkViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false takes the parent's layout params without attaching the row,
        // since RecyclerView attaches it itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_select_module, parent, false);
        return new LinkViewHolder(v);
    }

    public void setOnItemClickListener(OnLinkClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(LinkViewHolder holder, final int position) {
        AdvertLinkBean advertLinkBean = items.get(position);
        holder.checkBox.setChecked(advertLinkBean.isSelect());
        holder.contentText.setText(advertLinkBean.getBanner_url_name());
        // Selected rows use the theme text color and the rest use black, so the label follows the
        // check box state.
        if (advertLinkBean.isSelect()) {
            holder.contentText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
        } else {
            holder.contentText.setTextColor(context.getResources().getColor(R.color.text_black_color));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound, not one looked up at tap
                // time.
                listener.onItemClick(position);
            }
        });
    }

    public class LinkViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;

        TextView contentText;

        public LinkViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
            contentText = itemView.findViewById(R.id.tv_content);
        }
    }
}
