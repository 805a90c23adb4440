/*
 * Lists AdvertTypeBean positions as selectable rows with a check box and a label, greys out
 * sold-out entries, and passes row taps to a listener by position. RecyclerView's create and bind
 * callbacks hand off to createItemViewHolder and bindItem, which reuse the item_select_module
 * layout. The list is held by reference, so selection and sold-out flags the caller changes show
 * up after the adapter is notified.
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
import com.mv2025.www.model.AdvertTypeBean;

import java.util.List;

// 模块Adapter
public class AdvertTypeSelectAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<AdvertTypeBean> items;

    /**
     * Read inside each row's click handler, so it must be set through setOnItemClickListener
     * before taps arrive.
     */
    public OnTypeClickListener listener;

    public AdvertTypeSelectAdapter(Context context, List<AdvertTypeBean> items) {
        this.context = context;
        this.items = items;
    }

    public interface OnTypeClickListener {
        void onItemClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TypeViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public TypeViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached here; RecyclerView adds it to parent itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_select_module, parent, false);
        return new TypeViewHolder(v);
    }

    public void setOnItemClickListener(OnTypeClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(TypeViewHolder holder, final int position) {
        AdvertTypeBean typeBean = items.get(position);
        holder.checkBox.setChecked(typeBean.isSelect());
        holder.contentText.setText(typeBean.getBanner_position());
        // Sold out wins over selection: a sold-out row gets the hint color whether or not it is
        // selected. Otherwise selected rows use the theme color and unselected ones use black.
        if (typeBean.isSelect()) {
            holder.contentText.setTextColor(typeBean.isIs_sold_out() ?
                    context.getResources().getColor(R.color.text_hint_color) :
                        context.getResources().getColor(R.color.theme_text_color));
        } else {
            holder.contentText.setTextColor(typeBean.isIs_sold_out() ?
                    context.getResources().getColor(R.color.text_hint_color) :
                        context.getResources().getColor(R.color.text_black_color));
        }
        // INVISIBLE rather than GONE keeps the space the box takes, so the row layout does not
        // shift. A sold-out box is still checked according to isSelect, just not shown.
        holder.checkBox.setVisibility(typeBean.isIs_sold_out() ? View.INVISIBLE : View.VISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler is set on sold-out rows too, so the listener receives their taps and
                // must decide what to do with them.
                listener.onItemClick(position);
            }
        });
    }

    public class TypeViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;

        TextView contentText;

        public TypeViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
            contentText = itemView.findViewById(R.id.tv_content);
        }
    }
}
