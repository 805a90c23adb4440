/*
 * Lists IndustryBean entries as checkbox rows in a RecyclerView, each row showing the bean's check
 * flag and its industry_name. Rows are built from the shared item_select_module layout in
 * createHolder, and bindItem copies one bean into them, choosing the text colour from the same
 * flag. Selection is owned by the caller: a tap only forwards the bound position to
 * ItemClickListener, and the caller must flip the bean's flag and notify the adapter for the row
 * to repaint. The listener must be set before the first tap.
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
import com.mv2025.www.model.IndustryBean;

import java.util.List;

public class IndustryAdapter extends RecyclerView.Adapter {

    /**
     * Callback for taps. bindItem calls it with no null check, so it has to be set before the list
     * becomes clickable.
     */
    public ItemClickListener listener;
    private Context context;
    /**
     * Source list, used by reference; getItemCount returns its size and bindItem indexes into it.
     */
    private List<IndustryBean> industries;

    public IndustryAdapter(Context context, List<IndustryBean> industries) {
        this.context = context;
        this.industries = industries;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public IndustryViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_module, parent, false);
        return new IndustryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // createHolder returns only IndustryViewHolder, so this cast always matches.
        bindItem((IndustryAdapter.IndustryViewHolder) holder, position);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(IndustryViewHolder holder, final int position) {
        IndustryBean bean = industries.get(position);

        holder.checkBox.setChecked(bean.isCheck());
        holder.contentText.setText(bean.getIndustry_name());

        // A colour is set on both paths because holders are recycled; skipping the else branch
        // would leave the theme colour on rows that are no longer checked.
        if (bean.isCheck()) {
            holder.contentText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
        } else {
            holder.contentText.setTextColor(context.getResources().getColor(R.color.text_black_color));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position fixed at bind time; items added or removed without a rebind
                // would report a stale index.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return industries.size();
    }

    public class IndustryViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        TextView contentText;

        public IndustryViewHolder(View view) {
            super(view);

            checkBox = view.findViewById(R.id.checkbox);
            contentText = view.findViewById(R.id.tv_content);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
