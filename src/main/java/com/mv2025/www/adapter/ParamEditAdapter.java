/*
 * Shows editable product parameters, each row with a name and two edit boxes: one for numbers and
 * one for words. Only the box that matches the parameter's type is visible. An optional footer
 * view sits after the last parameter. When the list is in a GridLayoutManager, updateSpanSize
 * makes that footer fill the whole row, and it runs both from addFooterView and from
 * onAttachedToRecyclerView, so the order of those two calls does not matter. Each edit is reported
 * to the OnParamChangeListener as the row position plus the full current text of the box that
 * changed.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.ProductParameterBean;

import java.util.List;

public class ParamEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<ProductParameterBean> params;
    private Context context;
    /**
     * Must be set before the user edits any row, because the text watchers call it with no null
     * check.
     */
    public OnParamChangeListener listener;

    public ParamEditAdapter(Context context, List<ProductParameterBean> params) {
        this.context = context;
        this.params = params;
    }

    /**
     * Null until addFooterView runs. It is set at most once, and while it is set getItemCount adds
     * one slot at the end.
     */
    private View footerView;

    /**
     * These view-type codes let getItemViewType and onCreateViewHolder agree on which kind of
     * holder to build.
     */
    private int typeParam = 1000;
    private int typeHeader = 1001;
    private int typeFooter = 1002;


    /**
     * The footer is always the last index. For example, with 4 parameters and a footer the count
     * is 5, so position 4 is the footer.
     */
    private boolean isFooterPosition(int position) {

        return hasFooter() && position == getItemCount() - 1;

    }

    /**
     * Stored by onAttachedToRecyclerView. It stays null until then, and updateSpanSize does
     * nothing while it is null.
     */
    private RecyclerView recyclerView;

    private void updateSpanSize() {
        if (recyclerView == null) {
            return;
        }
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.getSpanSizeLookup();
            // Gives the footer the full span count and every parameter cell a span of 1. With 2
            // columns, the parameters fill two per row and the footer gets a row of its own.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFooterPosition(position) ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Throws if a footer is already present. The footer is assigned before notifyItemInserted, so
     * getItemCount already includes it and getItemCount() - 1 is the footer's own index.
     */
    public void addFooterView(View footerView) {
        if (hasFooter()) {
            throw new IllegalStateException("footerView has already exists!");
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(params);
        this.footerView = footerView;
        updateSpanSize();
        this.notifyItemInserted(getItemCount() - 1);
    }

    public void setListener(OnParamChangeListener listener) {
        this.listener = listener;
    }

    public boolean hasFooter() {


        return footerView != null;
    }

    @Override
    public int getItemCount() {

        // A null parameter list counts as empty, so only the footer, if there is one, is shown.
        int count = params == null ? 0 : params.size();
        if (footerView != null) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {

        if (isFooterPosition(position)) {
            return typeFooter;
        }
        return typeParam;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recycler) {
        try {
            // Only the first RecyclerView this adapter attaches to is kept. Later attachments
            // still re-run updateSpanSize against the stored one, and any exception here is
            // printed rather than thrown.
            if (recyclerView == null && recyclerView != recycler) {
                recyclerView = recycler;
            }
            updateSpanSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The footer view is used as given, so there is nothing to bind for it.
        if (isFooterPosition(position)) {

        } else {
            if (holder instanceof ParamEditViewHolder) {

                // Every position that is not the footer maps straight to the same index in params,
                // since this adapter never inserts a header.
                final ProductParameterBean bean = params.get(position);
                final ParamEditViewHolder viewHolder = (ParamEditViewHolder) holder;

                //beforehand,we should   remove the textchanged listener ,or maybe  it will have some mistakes
                if (viewHolder.wordEdit.getTag() != null && viewHolder.wordEdit.getTag() instanceof TextWatcher) {
                    viewHolder.wordEdit.removeTextChangedListener((TextWatcher) viewHolder.wordEdit.getTag());
                }
                if (viewHolder.numberEdit.getTag() != null && viewHolder.numberEdit.getTag() instanceof TextWatcher) {
                    viewHolder.numberEdit.removeTextChangedListener((TextWatcher) viewHolder.numberEdit.getTag());
                }

                viewHolder.nameView.setText(bean.getParameter_name());

                // Both boxes get the same value and the cursor is placed at its end. The value
                // must not be null, because its length is read.
                viewHolder.wordEdit.setText(bean.getParameter_value());
                viewHolder.wordEdit.setSelection(bean.getParameter_value().length());
                viewHolder.numberEdit.setText(bean.getParameter_value());
                viewHolder.numberEdit.setSelection(bean.getParameter_value().length());
                // Only one box is visible at a time. A number parameter shows numberEdit, and any
                // other shows wordEdit.
                if (bean.isIs_number()) {
                    viewHolder.numberEdit.setVisibility(View.VISIBLE);
                    viewHolder.wordEdit.setVisibility(View.GONE);
                } else {
                    viewHolder.numberEdit.setVisibility(View.GONE);
                    viewHolder.wordEdit.setVisibility(View.VISIBLE);
                }
                // A locked parameter disables both boxes and uses the default text colour. The
                // unlocked branch restores every one of these settings and also makes the boxes
                // focusable, so a recycled holder does not keep the state of its last row.
                if (bean.isLock()) {
                    viewHolder.wordEdit.setEnabled(false);
                    viewHolder.wordEdit.setClickable(false);
                    viewHolder.wordEdit.setTextColor(context.getResources().getColor(R.color.text_default_color));
                    viewHolder.numberEdit.setEnabled(false);
                    viewHolder.numberEdit.setClickable(false);
                    viewHolder.numberEdit.setTextColor(context.getResources().getColor(R.color.text_default_color));
                    viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.text_default_color));

                } else {
                    viewHolder.wordEdit.setEnabled(true);
                    viewHolder.wordEdit.setClickable(true);
                    viewHolder.wordEdit.setFocusable(true);
                    viewHolder.wordEdit.setTextColor(context.getResources().getColor(R.color.text_black_color));
                    viewHolder.numberEdit.setEnabled(true);
                    viewHolder.numberEdit.setClickable(true);
                    viewHolder.numberEdit.setFocusable(true);
                    viewHolder.numberEdit.setTextColor(context.getResources().getColor(R.color.text_black_color));
                    viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.text_black_color));

                }

                // Each watcher captures this bind's position and is added only after setText, so
                // it reports edits made by the user, not the value bound here.
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        listener.onParamChanged(position, viewHolder.wordEdit.getText().toString());

                    }
                };
                viewHolder.wordEdit.addTextChangedListener(textWatcher);
                // The watcher is kept in the view's tag so that the next bind of this holder can
                // find it and remove it.
                viewHolder.wordEdit.setTag(textWatcher);


                TextWatcher textWatcher2 = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        listener.onParamChanged(position, viewHolder.numberEdit.getText().toString());

                    }
                };

                viewHolder.numberEdit.addTextChangedListener(textWatcher2);
                viewHolder.numberEdit.setTag(textWatcher2);

            }

        }
    }


    public interface OnParamChangeListener {
        void onParamChanged(int position, String value);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the parameter and footer codes returns null.
        if (viewType == typeParam) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_all_param_char, parent, false);
            return new ParamEditViewHolder(convertView);
        } else if (viewType == typeFooter) {
            // Wraps the single stored footer view rather than inflating a new one.
            return new FooterViewHolder(footerView);
        } else {
            return null;
        }

    }

    public class ParamEditViewHolder extends RecyclerView.ViewHolder {


        TextView nameView;
        EditText wordEdit;
        EditText numberEdit;

        public ParamEditViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_param_word);
            wordEdit = itemView.findViewById(R.id.et_param_word);
            numberEdit = itemView.findViewById(R.id.et_param_number);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
