/*
 * Shows a list of ArticleLabelBean entries as checkbox rows in a RecyclerView, each row showing
 * the bean's check flag and its type_content text. onCreateViewHolder inflates the
 * item_select_module row through createHolder, and onBindViewHolder casts the holder to
 * LabelViewHolder and passes it to bindItem. bindItem sets the check state, picks the text colour
 * and wires the click. The adapter never changes the check flag itself: a tap only reports the row
 * position to the ItemClickListener, so the caller must update the bean and refresh the adapter
 * before the change shows.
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
import com.mv2025.www.model.ArticleLabelBean;

import java.util.List;

public class ArticleLabelAdapter extends RecyclerView.Adapter {

    /**
     * Receives the tapped row's position; set it through setListener before rows can be tapped,
     * since bindItem calls it without a check.
     */
    public ItemClickListener listener;
    private Context context;
    /**
     * The caller's list, kept by reference: bindItem reads it by position and getItemCount returns
     * its size, so edits show after a notify call.
     */
    private List<ArticleLabelBean> labels;

    public ArticleLabelAdapter(Context context, List<ArticleLabelBean> labels) {
        this.context = context;
        this.labels = labels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public LabelViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_module, parent, false);
        return new LabelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever builds LabelViewHolder instances.
        bindItem((ArticleLabelAdapter.LabelViewHolder) holder, position);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(LabelViewHolder holder, final int position) {
        ArticleLabelBean bean = labels.get(position);

        holder.checkBox.setChecked(bean.isCheck());
        holder.contentText.setText(bean.getType_content());

        // Both branches set a colour so that a recycled row which was checked before does not keep
        // the theme colour once it is bound to an unchecked bean.
        if (bean.isCheck()) {
            holder.contentText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
        } else {
            holder.contentText.setTextColor(context.getResources().getColor(R.color.text_black_color));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound, not a position looked up
                // at tap time.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public class LabelViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        TextView contentText;

        public LabelViewHolder(View view) {
            super(view);

            checkBox = view.findViewById(R.id.checkbox);
            contentText = view.findViewById(R.id.tv_content);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
