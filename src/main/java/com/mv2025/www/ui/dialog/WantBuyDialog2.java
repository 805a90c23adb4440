/*
 * Shows a dialog with a theme field and a content field and hands both, trimmed, to a
 * ConsultCallback when the commit view is tapped. The constructor inflates and wires the layout at
 * once. updateCommitState enables the commit view only while the trimmed theme is non-empty, and a
 * text watcher on the theme field re-runs it after every edit. A tap re-checks the theme, calls
 * onSubmit and dismisses; content may be empty. hideWarning hides the warning row.
 */
package com.mv2025.www.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mv2025.www.R;
import com.mv2025.www.callback.ConsultCallback;
import com.mv2025.www.view.TipsToast;

public class WantBuyDialog2 extends Dialog {

    private Context context;
    private EditText contentEdit;
    private EditText themeEdit;
    private TextView commitView;
    private ConsultCallback callback;
    private LinearLayout warningLayout;

    /**
     * Uses the CommonDialog style and runs initView here, so every view field is set as soon as
     * the dialog is constructed.
     */
    public WantBuyDialog2(Context context, ConsultCallback callback) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.callback = callback;
        initView();
    }

    private void initView() {
        View rootView = View.inflate(context, R.layout.dialog_want_buy, null);
       // The views must be looked up before updateCommitState, which reads themeEdit and
       // commitView; with a freshly inflated empty theme field the commit view starts disabled.
       contentEdit = rootView.findViewById(R.id.et_content);
        themeEdit = rootView.findViewById(R.id.et_theme);
        commitView = rootView.findViewById(R.id.commit);
        warningLayout = rootView.findViewById(R.id.ll_waring);
        //更新按钮状态
        updateCommitState();
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same trim-and-compare test as updateCommitState, so a theme of only
                // spaces counts as empty here too and the toast is shown instead of submitting.
                if (themeEdit.getText().toString().trim().equals("")) {
                    TipsToast.makeText(context, "请输入关联主题", Toast.LENGTH_SHORT).show();
                    return;
                }
                callback.onSubmit(themeEdit.getText().toString().trim(),
                        contentEdit.getText().toString().trim());
                dismiss();
            }
        });
        themeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit; for example, typing one space into an empty theme still
                // leaves the trimmed text empty, so the view stays disabled.
                updateCommitState();
            }
        });
        super.setContentView(rootView);
    }

    private void updateCommitState() {
        //更新按钮状态
        if (!themeEdit.getText().toString().trim().equals("")) {
            commitView.setBackgroundResource(R.color.theme_color);
            commitView.setTextColor(context.getResources().getColor(R.color.white_color));
            commitView.setFocusable(true);
            commitView.setEnabled(true);
            commitView.setClickable(true);
        } else {
            commitView.setBackgroundResource(R.color.line_color);
            commitView.setTextColor(context.getResources().getColor(R.color.text_hint_color));
            commitView.setFocusable(false);
            commitView.setEnabled(false);
            commitView.setClickable(false);
        }
    }

    //隐藏提示栏
    public void hideWarning() {
        warningLayout.setVisibility(View.GONE);
    }
}
