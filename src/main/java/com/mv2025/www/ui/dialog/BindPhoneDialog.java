/*
 * The constructor wires all behaviour: typing in the phone field re-evaluates the code button, a
 * tap on it asks the listener to send a code, and confirm validates the three inputs before
 * handing them to the listener. The listener drives the rest through updateSendCode and
 * focusCodeInput, so the code button's label and enabled state are in the caller's hands once a
 * send starts.
 */
package com.mv2025.www.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mv2025.www.R;
import com.mv2025.www.callback.BindPhoneListener;
import com.mv2025.www.view.XEditText;

/**
 * Binds a phone to a QQ or WeChat sign-in: phone, SMS code and a password. The code button turns
 * on at 11 digits; confirm needs all three fields and a password of at least 6 characters. The
 * caller closes the dialog once the binding succeeded.
 */
public class BindPhoneDialog extends Dialog {
    private TextView title;
    private XEditText et_phone;
    private TextView tv_code;
    private EditText et_code;
    private EditText et_password;
    private BindPhoneListener listener;

    public BindPhoneDialog(Activity activity, BindPhoneListener listener) {
        super(activity, R.style.CommonDialog);
        this.listener = listener;
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bind_phone, null);
        title = v.findViewById(R.id.title);
        et_phone = v.findViewById(R.id.et_phone);
        tv_code = v.findViewById(R.id.tv_code);
        et_code = v.findViewById(R.id.et_code);
        et_password = v.findViewById(R.id.et_password);
        // Starts disabled, since the phone field is empty when the dialog opens.
        updateSendCode(false, "获取验证码", "");
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit and keeps whatever label is showing, so a countdown text
                // is not reset; with 10 digits the button greys out, and with 11 or more it turns
                // on.
                updateSendCode(et_phone.getNonSeparatorText().length() >= 11, tv_code.getText().toString(), "");
            }
        });
        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only passes the phone number on; the dialog starts no countdown itself, so the
                // listener must call updateSendCode to show one.
                BindPhoneDialog.this.listener.onSendCode(et_phone.getNonSeparatorText());
            }
        });
        v.findViewById(R.id.dialog_confirm_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String password = et_password.getText().toString().trim();
                String code = et_code.getText().toString().trim();
                // When any rule fails nothing happens and no message is shown; for example, a
                // 5-character password leaves the dialog as it is.
                if (et_phone.getNonSeparatorText().length() >= 11 && !code.equals("") && password.length() >= 6) {
                    // The dialog stays open here; closing it is left to the listener.
                    BindPhoneDialog.this.listener.onConfirm(1, password, password, code);
                }
            }
        });
        v.findViewById(R.id.dialog_confirm_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without telling the listener.
                dismiss();
            }
        });
        super.setContentView(v);
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void focusCodeInput() {
        et_code.requestFocus();
    }

    /**
     * Shows the code button's label (a countdown while a code is on its way); enabled false greys
     * it out.
     */
    public void updateSendCode(boolean enabled, String label, String color) {
        tv_code.setBackgroundResource(enabled ? R.drawable.corner_stroke_green_bg : R.drawable.corner_stroke_gray_bg);
        tv_code.setTextColor(getContext().getResources().getColor(enabled ? R.color.theme_text_color : R.color.text_hint_color));
        tv_code.setEnabled(enabled);
        tv_code.setText(label);
    }
}
