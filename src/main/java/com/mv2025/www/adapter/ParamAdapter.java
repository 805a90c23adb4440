/*
 * Shows product parameters as editable rows, with an optional header view before them and an
 * optional footer view after them, and writes each edit straight back into the shared
 * ProductParameterBean list. Each bean's is_number and is_select_parameter flags choose one of
 * three layouts for its row: a numeric input, a select row or a free-text input. A locked bean
 * greys out its control and disables it. Focusing a numeric or non-Model text row, or clicking a
 * select row, can fire onParamQuery with the Model value when every other value is empty. Edits to
 * the Model text either report onParamClick (mode 0) or unlock every row (mode 1). A select row
 * opens a CommonPopupWindow whose content getChildView builds from the bean at selectedPosition.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.ProductParameterBean;
import com.mv2025.www.ui.activity.ProductAddActivity;
import com.mv2025.www.utils.LogUtils;
import com.mv2025.www.view.CommonPopupWindow;

import java.util.List;

/*
 *@Type 产品参数
 */
public class ParamAdapter extends RecyclerView.Adapter implements CommonPopupWindow.ViewInterface {

    /**
     * The three listeners are called without null checks, so each must be set before the user can
     * focus or click a row. valueListener gets the Model value from onParamQuery, selectListener
     * is told of each select-row click, and paramEditListener gets Model text edits in mode 0.
     */
    public ParamAdapter.OnParamQueryListener valueListener;
    public ParamAdapter.OnParamEditListener selectListener;
    public ParamAdapter.OnParamClickListener paramEditListener;
    /**
     * Holds the first RecyclerView this adapter is attached to; configureSpanLookup needs it to
     * reach the layout manager.
     */
    private RecyclerView recyclerView;
    /**
     * Kept by reference as passed in, so every bean edit made here is seen by the code that
     * supplied the list.
     */
    private List<ProductParameterBean> parameters;
    private Context context;
    private View footerView; //脚
    private View headerView; //头
    private CommonPopupWindow popupWindow;
    /**
     * An index into parameters, not an adapter position. It is set on each select-row click,
     * before the popup is built, and getChildView and the popup callbacks read it. It stays -1
     * until the first such click.
     */
    private int selectedPosition = -1;
    private int pendingPosition = RecyclerView.NO_POSITION;

    /**
     * mode returns to 0 by itself after the first Model text change in mode 1, so unlocking
     * happens at most once per setMode(1).
     */
    private int mode = 0; //0手动输入，1型号改变时解锁全部参数


    /**
     * The three view-type ids only need to differ from each other; getItemViewType returns them
     * and createHolder branches on them.
     */
    private int normalViewType = 1000;
    private int headerViewType = 1001;
    private int footerViewType = 1002;

    public ParamAdapter(Context context, List<ProductParameterBean> parameters) {
        super();
        this.context = context;
        this.parameters = parameters;
    }

    /**
     * Applies only to a GridLayoutManager. Header and footer rows get the span size returned by
     * getSpanCount(), and each parameter row gets 1. Does nothing until a RecyclerView has been attached.
     */
    private void configureSpanLookup() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            manager.getSpanSizeLookup();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, the header and footer each fill a whole grid row and
                    // parameters sit three to a row.
                    return isHeaderPosition(position) || isFooterPosition(position) ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
                }
            });
        }
    }

    private boolean isHeaderPosition(int position) {
        // When present, the header is always adapter position 0, which shifts every parameter down
        // by one.
        return hasHeader() && position == 0;
    }

    private boolean hasHeader() {
        return headerView != null;
    }

    private boolean isFooterPosition(int position) {
        // The footer is always the last position, and getItemCount already counts it. With a
        // header, 5 parameters and a footer the count is 7, so the footer is at position 6.
        return hasFooter() && position == getItemCount() - 1;
    }

    /**
     * Header and footer holders wrap the views passed to addHeaderView/addFooterView. Their lookup
     * fields are never read, because bindParamHolder returns before touching them.
     */
    public ParamViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == footerViewType) {
            return new ParamViewHolder(footerView);
        }
        if (viewType == headerViewType) {
            return new ParamViewHolder(headerView);
        }
        View v = LayoutInflater.from(context).inflate(R.layout.item_product_parameter, parent, false);
        return new ParamViewHolder(v);
    }

    /**
     * Expects 0 or 1. Any other value makes the Model text watcher skip both branches, but it
     * still stores the typed value.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 设置头
     */
    public void addHeaderView(View headerView) {
        // Only one header is allowed. Fixed WRAP_CONTENT params are set on the view, replacing any
        // it had, and the grid spans are redone before position 0 is announced as inserted.
        if (hasHeader()) {
            throw new IllegalStateException("hearview has already exists!");
        } else {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            this.headerView = headerView;
            configureSpanLookup();
            notifyItemInserted(0);
        }
    }

    public void setOnParamQueryListener(ParamAdapter.OnParamQueryListener valueListener) {
        this.valueListener = valueListener;
    }

    public void setOnParamClickListener(ParamAdapter.OnParamClickListener paramEditListener) {
        this.paramEditListener = paramEditListener;
    }

    public void setOnParamEditListener(ParamAdapter.OnParamEditListener selectListener) {
        this.selectListener = selectListener;
    }

    public void bindParamHolder(ParamViewHolder holder, int position) {
        // Stops RecyclerView from putting this holder in its recycle pool, so the listeners and
        // captured bean/param_pos added below stay with the row they were built for.
        holder.setIsRecyclable(false);
        if (isHeaderPosition(position)) {
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }
        // Turns an adapter position into a list index. With a header, adapter position 3 is
        // parameters index 2.
        int param_pos = hasHeader() ? position - 1 : position;

        // Only the last parameter row swaps the normal divider for matchLine.
        if (param_pos == parameters.size() - 1) {
            holder.line.setVisibility(View.GONE);
            holder.matchLine.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
            holder.matchLine.setVisibility(View.GONE);
        }

        ProductParameterBean bean = parameters.get(param_pos);

        // is_number without select gives the numeric layout, and select without is_number gives
        // the select layout. Both flags set, or neither, falls to the free-text layout in the
        // final else.
        if (bean.isIs_number() && !bean.isIs_select_parameter()) {
            holder.inputNumberLayout.setVisibility(View.VISIBLE);
            holder.inputWordLayout.setVisibility(View.GONE);
            holder.selectLayout.setVisibility(View.GONE);
            holder.numberLabel.setText(bean.getParameter_name());
            holder.numberInput.setText(bean.getParameter_value());

            holder.numberInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every keystroke is stored in the bean as raw text, with no check that it is
                    // numeric.
                    bean.setParameter_value(holder.numberInput.getText().toString());
                }
            });
            // A locked numeric row is disabled, drawn in the default grey colour and given the
            // title_color background. Unlocked rows get black text and a transparent background.
            if (bean.isLock()) {
                holder.numberInput.setEnabled(false);
                holder.numberInput.setClickable(false);
                holder.numberInput.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.numberLabel.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.inputNumberLayout.setBackgroundResource(R.drawable.title_color);
            } else {
                holder.numberInput.setEnabled(true);
                holder.numberInput.setClickable(true);
                holder.numberInput.setFocusable(true);
                holder.numberInput.setTextColor(context.getResources().getColor(R.color.text_black_color));
                holder.numberLabel.setTextColor(context.getResources().getColor(R.color.text_black_color));
                holder.inputNumberLayout.setBackgroundResource(R.color.transparent);
            }
            holder.numberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Only gaining focus triggers the check. Losing focus does nothing.
                    if (hasFocus) {
                        int model_position = -1;
                        // If several beans have field "Model", the last one wins.
                        for (int i = 0; i < parameters.size(); i++) {
                            if (parameters.get(i).getParameter_field().equals("Model")) {
                                model_position = i;
                            }
                        }
                        boolean other_isEmpty = true;
                        for (int i = 0; i < parameters.size(); i++) {
                            // Other values must be exactly "" to count as empty, so a value of a
                            // single space counts as filled. The Model value, by contrast, is
                            // trimmed below.
                            if (i != model_position && !parameters.get(i).getParameter_value().equals("")) {
                                other_isEmpty = false;
                            }
                        }

                        // Example: Model "X1" with every other value "" calls onParamQuery("X1").
                        // The value is passed untrimmed, so " X1 " passes the trimmed check and is
                        // sent with its spaces.
                        if (!parameters.get(model_position).getParameter_value().trim().equals("") && other_isEmpty) {
                            valueListener.onParamQuery(parameters.get(model_position).getParameter_value());
                        }
                    }
                }
            });
        } else if (!bean.isIs_number() && bean.isIs_select_parameter()) {

            // Select rows show the current value as plain text; the value only changes through the
            // popup.
            holder.selectLayout.setVisibility(View.VISIBLE);
            holder.inputWordLayout.setVisibility(View.GONE);
            holder.inputNumberLayout.setVisibility(View.GONE);

            holder.selectLabel.setText(bean.getParameter_name());
            holder.selectValue.setText(bean.getParameter_value());
            if (bean.isLock()) {
                holder.selectLayout.setEnabled(false);
                holder.selectLayout.setClickable(false);
                holder.selectValue.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.selectLabel.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.selectLayout.setBackgroundResource(R.drawable.title_color);
            } else {
                holder.selectLayout.setEnabled(true);
                holder.selectLayout.setClickable(true);
                holder.selectLayout.setFocusable(true);
                holder.selectValue.setTextColor(context.getResources().getColor(R.color.text_black_color));
                holder.selectLabel.setTextColor(context.getResources().getColor(R.color.text_black_color));
                holder.selectLayout.setBackgroundResource(R.color.transparent);
            }
            holder.selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onParamEdit is notified before the query check and before the popup is built.
                    selectListener.onParamEdit();

                    int model_position = -1;
                    for (int i = 0; i < parameters.size(); i++) {
                        if (parameters.get(i).getParameter_field().equals("Model")) {
                            model_position = i;
                        }
                    }
                    boolean other_isEmpty = true;
                    for (int i = 0; i < parameters.size(); i++) {
                        if (i != model_position && !parameters.get(i).getParameter_value().equals("")) {
                            other_isEmpty = false;
                        }
                    }

                    if (!parameters.get(model_position).getParameter_value().trim().equals("") && other_isEmpty) {
                        valueListener.onParamQuery(parameters.get(model_position).getParameter_value());
                    }

                    // Recorded before the popup is built, because getChildView picks the options
                    // from parameters.get(selectedPosition).
                    selectedPosition = param_pos;
                    popupWindow = new CommonPopupWindow.Builder(context)
                            .setView(R.layout.product_param_layout)
                            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setViewOnclickListener(ParamAdapter.this)
                            .setOutsideTouchable(true)
                            .create();
                    // INPUT_METHOD_NEEDED lets the footer EditText inside the popup bring up the
                    // soft keyboard, and ADJUST_RESIZE resizes the popup around it.
                    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    // Centred in the window. The popup's own content view serves only as the token
                    // for finding the window.
                    popupWindow.showAtLocation(popupWindow.getContentView(), Gravity.CENTER, 0, 0);
                    // The blur is shown only when the context is ProductAddActivity. The dismiss
                    // listener below hides it on the same condition, so the two stay paired.
                    if (context instanceof ProductAddActivity) {
                        ((ProductAddActivity) context).showBlur();
                    }
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if (context instanceof ProductAddActivity) {
                                ((ProductAddActivity) context).hideBlur();
                            }
                        }
                    });
                }
            });
        } else {
            holder.inputWordLayout.setVisibility(View.VISIBLE);
            holder.inputNumberLayout.setVisibility(View.GONE);
            holder.selectLayout.setVisibility(View.GONE);

            holder.wordLabel.setText(bean.getParameter_name());
            holder.wordInput.setText(bean.getParameter_value());
            // Only the Model row gets the upload hint, and its cursor is placed after the existing
            // value. Every other text row has its hint cleared.
            if (bean.getParameter_field().equals("Model")) {
                holder.wordInput.setHint(context.getResources().getString(R.string.upload_product_hint));
                holder.wordInput.setSelection(bean.getParameter_value().length());
            } else {
                holder.wordInput.setHint("");
            }

            holder.wordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Focusing the Model row itself never fires the query. Only other text
                        // rows do.
                        if (bean.getParameter_field().equals("Model")) {
                            //不做任何处理
                        } else {
                            int model_position = -1;
                            for (int i = 0; i < parameters.size(); i++) {
                                if (parameters.get(i).getParameter_field().equals("Model")) {
                                    model_position = i;
                                }
                            }
                            boolean other_isEmpty = true;
                            for (int i = 0; i < parameters.size(); i++) {
                                if (i != model_position && !parameters.get(i).getParameter_value().equals("")) {
                                    other_isEmpty = false;
                                }
                            }
                            if (!parameters.get(model_position).getParameter_value().trim().equals("") && other_isEmpty) {
                                valueListener.onParamQuery(parameters.get(model_position).getParameter_value());
                            }
                        }
                    }
                }
            });
            holder.wordInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (bean.getParameter_field().equals("Model")) {
                        // In mode 0, onParamClick receives the row index and the new text only when the
                        // text differs from the stored value. Setting the same text again reports
                        // no edit.
                        if (mode == 0) {
                            LogUtils.error("手动输入");
                            LogUtils.error("holder.et_param_word.getText().toString():" + holder.wordInput.getText().toString());
                            LogUtils.error("bean.getParameter_value():" + bean.getParameter_value());
                            if (!holder.wordInput.getText().toString().equals(bean.getParameter_value())) {
                                paramEditListener.onParamClick(param_pos, holder.wordInput.getText().toString());
                            }
                        } else if (mode == 1) {
                            // In mode 1 a real change to Model drops back to mode 0 and unlocks
                            // every bean. notifyDataSetChanged then rebinds the rows in their
                            // unlocked style.
                            if (!bean.getParameter_value().equals(holder.wordInput.getText().toString())) { //当型号发生改变
                                mode = 0;
                                for (int i = 0; i < parameters.size(); i++) {
                                    parameters.get(i).setLock(false);
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    // Stored after the mode checks on purpose: those checks compare the new text
                    // with the old stored value, and storing first would make them always equal.
                    bean.setParameter_value(holder.wordInput.getText().toString());
                }
            });
            // Lock styling matches the numeric row: disabled, grey, title_color background.
            if (bean.isLock()) {
                holder.wordInput.setEnabled(false);
                holder.wordInput.setClickable(false);
                holder.wordInput.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.wordLabel.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.inputWordLayout.setBackgroundResource(R.drawable.title_color);
            } else {
                holder.wordInput.setEnabled(true);
                holder.wordInput.setClickable(true);
                holder.wordInput.setFocusable(true);
                holder.wordInput.setTextColor(context.getResources().getColor(R.color.text_black_color));
                holder.wordLabel.setTextColor(context.getResources().getColor(R.color.text_black_color));
                holder.inputWordLayout.setBackgroundResource(R.color.transparent);
            }
        }
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    /**
     * Only one footer is allowed. The footer is assigned before notifying, so getItemCount() - 1
     * is its new position. With 5 parameters and no header, the item is inserted at 5.
     */
    public void addFooterView(View footerView) {
        if (hasFooter()) {
            throw new IllegalStateException("footerView has already exists!");
        } else {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
            this.footerView = footerView;
            configureSpanLookup();
            notifyItemInserted(getItemCount() - 1);
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {

        // Only the product_param_layout popup is filled in. Any other layout id is left untouched.
        switch (layoutResId) {
            case R.layout.product_param_layout:
                RecyclerView rv_param = view.findViewById(R.id.rv_param);
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_param.setLayoutManager(manager);
                // The option list comes from the select_range of the bean whose select row opened
                // the popup.
                FooterAdapter footerAdapter = new FooterAdapter(context, parameters.get(selectedPosition).getSelect_range());

                // A footer holding an EditText and confirm button lets the user type a value
                // instead of picking an option.
                View footerView = View.inflate(context, R.layout.footer_input_param, null);

                EditText et_param = footerView.findViewById(R.id.et_param);
                TextView tv_confirm = footerView.findViewById(R.id.tv_confirm);

                et_param.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Confirm is disabled only while the text is exactly "". A single space
                        // enables it.
                        if (et_param.getText().toString().equals("")) {
                            tv_confirm.setBackgroundResource(R.color.line_color);
                            tv_confirm.setTextColor(context.getResources().getColor(R.color.text_hint_color));
                            tv_confirm.setFocusable(false);
                            tv_confirm.setEnabled(false);
                            tv_confirm.setClickable(false);
                        } else {
                            tv_confirm.setBackgroundResource(R.color.theme_color);
                            tv_confirm.setTextColor(context.getResources().getColor(R.color.white_color));
                            tv_confirm.setFocusable(true);
                            tv_confirm.setEnabled(true);
                            tv_confirm.setClickable(true);
                        }
                    }
                });
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // Stores the typed text in the selected bean and rebinds the list, so the
                        // select row shows the new value.
                        parameters.get(selectedPosition).setParameter_value(et_param.getText().toString());
                        notifyDataSetChanged();
                        popupWindow.dismiss();
                    }
                });

                footerAdapter.addFooterView(footerView);

                rv_param.setAdapter(footerAdapter);

                footerAdapter.setOnItemClickListener(new FooterAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        // pos is used as an index into select_range. The picked string becomes the
                        // bean's value, and the popup closes.
                        String select_value = parameters.get(selectedPosition).getSelect_range().get(pos);
                        parameters.get(selectedPosition).setParameter_value(select_value);
                        notifyDataSetChanged();
                        popupWindow.dismiss();
                    }
                });

                ViewGroup.LayoutParams paramsParam = null;
                // Sizing uses parameters.size(), not the number of options. The scrollbar only
                // appears above four.
                rv_param.setScrollBarSize(parameters.size() > 4 ? context.getResources().getDimensionPixelSize(R.dimen.x2) : 0);

                paramsParam = rv_param.getLayoutParams();
                if (parameters.size() > 4) {
                    // Height is one y80 per row plus one pixel per gap between rows. Six
                    // parameters give 4 × y80 + 3, and three give 3 × y80 + 2.
                    paramsParam.height = context.getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3;
                } else {
                    paramsParam.height = context.getResources().getDimensionPixelOffset(R.dimen.y80) * parameters.size() + parameters.size() - 1;
                }

                rv_param.setLayoutParams(paramsParam);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero parameters, so a header plus a footer alone gives a count of
        // 2.
        int count = parameters == null ? 0 : parameters.size();
        if (footerView != null) {
            count++;
        }
        if (headerView != null) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return headerViewType;
        } else if (isFooterPosition(position)) {
            return footerViewType;
        }
        return normalViewType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            // Only the first attachment is kept. Later attachments leave the field unchanged but
            // still rerun configureSpanLookup. Any exception is printed and swallowed.
            if (this.recyclerView == null && this.recyclerView != recyclerView) {
                this.recyclerView = recyclerView;
            }
            configureSpanLookup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast always succeeds, because createHolder only ever returns ParamViewHolder.
        bindParamHolder((ParamAdapter.ParamViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * These fields are looked up in item_product_parameter and are read only when parameter rows
     * are bound.
     */
    public class ParamViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout inputWordLayout;
        RelativeLayout inputNumberLayout;
        RelativeLayout selectLayout;
        TextView wordLabel;
        TextView numberLabel;
        TextView selectLabel;
        TextView selectValue;
        EditText wordInput;
        EditText numberInput;
        View line;
        View matchLine;

        public ParamViewHolder(View view) {
            super(view);
            inputWordLayout = view.findViewById(R.id.ll_input_word);
            inputNumberLayout = view.findViewById(R.id.ll_input_number);
            selectLayout = view.findViewById(R.id.ll_param_select);
            wordLabel = view.findViewById(R.id.tv_param_word);
            numberLabel = view.findViewById(R.id.tv_param_number);
            selectLabel = view.findViewById(R.id.tv_param_select);
            selectValue = view.findViewById(R.id.tv_param_select_value);
            wordInput = view.findViewById(R.id.et_param_word);
            numberInput = view.findViewById(R.id.et_param_number);
            line = view.findViewById(R.id.line);
            matchLine = view.findViewById(R.id.match_line);
        }
    }

    public interface OnParamEditListener {
        /**
         * Fired on every select-row click, whether the row is locked or not.
         */
        void onParamEdit();
    }

    public interface OnParamQueryListener {
        /**
         * Receives the Model bean's value, untrimmed.
         */
        void onParamQuery(String value);
    }

    public interface OnParamClickListener {
        /**
         * position is the parameters index of the Model row, not an adapter position. content is
         * the new text.
         */
        void onParamClick(int position, String content);
    }
}
