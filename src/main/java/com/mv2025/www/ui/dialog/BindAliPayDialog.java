/*
 * A dialog that collects a name and an account. When confirm is pressed with neither field blank,
 * it hands both to an AliBindListener and closes; otherwise it stays open. Cancel just closes it.
 */
package com.mv2025.www.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mv2025.www.R;
import com.mv2025.www.callback.AliBindListener;

/**
 * Takes the account holder's name and the Alipay account; confirm needs both and reports them
 * with 1, then closes.
 */
public class BindAliPayDialog extends Dialog {
    private TextView title;
    private EditText et_name;
    private EditText et_account;

    public BindAliPayDialog(Activity activity, AliBindListener listener) {
        super(activity, R.style.CommonDialog);
        // The layout is inflated with no parent, so the layout_ attributes on its root are not
        // applied by the inflater.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bind_ali, null);
        title = v.findViewById(R.id.title);
        et_name = v.findViewById(R.id.et_name);
        et_account = v.findViewById(R.id.et_account);
        v.findViewById(R.id.dialog_confirm_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = et_name.getText().toString().trim();
                String account = et_account.getText().toString().trim();
                // Both values are trimmed, so whitespace-only input counts as empty and the tap
                // does nothing, with no message shown.
                if (!name.equals("") && !account.equals("")) {
                    // The first argument is always 1. If listener is null, this line throws a
                    // NullPointerException once both fields are filled.
                    listener.onAliBind(1, name, account);
                    dismiss();
                }
            }
        });
        v.findViewById(R.id.dialog_confirm_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        super.setContentView(v);
    }

    /**
     * This works any time after construction, because title is looked up in the constructor.
     */
    public void setTitleText(String text) {
        title.setText(text);
    }
}
