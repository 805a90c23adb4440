/*
 * Fills a RecyclerView with popup menu rows, each a text label with an icon on its left, and
 * passes row taps to a listener as positions. RecyclerView's create and bind callbacks hand off to
 * createItemViewHolder and bindItem. The item list is held by reference, so changes to it show
 * once the adapter is notified.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.ArrowPopupWindowBean;

import java.util.List;

public class ArrowPopupAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<ArrowPopupWindowBean> items;

    /**
     * Must be set through setOnItemClickListener before a row is tapped, because each click
     * handler reads it at tap time.
     */
    public OnPopupItemClickListener listener;

    public ArrowPopupAdapter(Context context, List<ArrowPopupWindowBean> items) {
        this.context = context;
        this.items = items;
    }

    public interface OnPopupItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PopupViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public PopupViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The parent only supplies layout params here; RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_arrwo_popup_window, parent, false);
        return new PopupViewHolder(v);
    }

    public void setOnItemClickListener(OnPopupItemClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(PopupViewHolder holder, final int position) {
        ArrowPopupWindowBean popupWindowBean = items.get(position);
        holder.text.setText(popupWindowBean.getText());
        // Only the left slot is used, and intrinsic bounds size the icon by its own width and
        // height.
        holder.text.setCompoundDrawablesWithIntrinsicBounds(popupWindowBean.getDrawable(), null, null, null);
        // Taps are taken on the container view found in the row, and each one reports the position
        // captured at bind time.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    public class PopupViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;

        TextView text;

        public PopupViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            text = itemView.findViewById(R.id.text);
        }
    }
}
