/*
 * Dialog for changing a phone number: the user types a number, asks for a verification code and
 * confirms, and each step is reported through PhoneDialogListener. The constructor stores the
 * callback, then setDialog inflates the layout, looks up the views and wires the listeners before
 * setting the content view. The code button stays disabled until the number reaches 11 characters,
 * and setTime lets the caller relabel it and switch it on or off.
 */
package com.mv2025.www.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mv2025.www.R;
import com.mv2025.www.callback.PhoneDialogListener;

public class UpdatePhoneDialog extends Dialog {
    private TextView title;
    private XEditText et_phone;
    private TextView tv_code;
    private EditText et_code;
    private TextView dialog_confirm_cancle, dialog_confirm_sure;
    PhoneDialogListener callback;

    public UpdatePhoneDialog(Context context, PhoneDialogListener callback) {
        super(context, R.style.CommonDialog);
        this.callback = callback;
        setDialog();
    }

    public void initListener() {
        // Starting state: no cursor in the phone field until it is tapped, and the code button is
        // inert.
        et_phone.setCursorVisible(false);
        tv_code.setFocusable(false);
        tv_code.setEnabled(false);
        tv_code.setClickable(false);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // the code button is only active once a full 11-digit number is entered
                if (et_phone.getNonSeparatorText().length() < 11) {
                    tv_code.setBackgroundResource(R.drawable.corner_stroke_gray_bg);
                    tv_code.setTextColor(getContext().getResources().getColor(R.color.text_hint_color));
                    tv_code.setFocusable(false);
                    tv_code.setEnabled(false);
                    tv_code.setClickable(false);
                } else {
                    tv_code.setBackgroundResource(R.drawable.corner_stroke_green_bg);
                    tv_code.setTextColor(getContext().getResources().getColor(R.color.theme_text_color));
                    tv_code.setFocusable(true);
                    tv_code.setEnabled(true);
                    tv_code.setClickable(true);
                }
            }
        });

        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus moves to the code field before the request is made, and onSendCode
                // receives the getNonSeparatorText value checked above.
                et_code.requestFocus();
                callback.onSendCode(et_phone.getNonSeparatorText());
            }
        });

        dialog_confirm_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-blank after trimming, otherwise the click does nothing.
                // The dialog stays open after onResult(1, ...), so closing it is left to the
                // caller.
                if (!et_phone.getText().toString().trim().equals("") && !et_code.getText().toString().trim().equals("")) {
                    callback.onResult(1, et_phone.getNonSeparatorText(), et_code.getText().toString().trim());
                }
            }
        });
        dialog_confirm_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel reports result 0 with empty strings, then dismisses.
                callback.onResult(0, "", "");
                dismiss();
            }
        });
        et_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_phone.setCursorVisible(true);
            }
        });

    }

    public void changeFocus() {
        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        et_code.requestFocus();
        et_code.setEnabled(true);
        et_code.setCursorVisible(true);

    }

    public void setDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View v = layoutInflater.inflate(R.layout.dialog_update_phone, null);
        title = v.findViewById(R.id.title);
        et_phone = v.findViewById(R.id.et_phone);
        tv_code = v.findViewById(R.id.tv_code);
        et_code = v.findViewById(R.id.et_code);

        dialog_confirm_sure = v.findViewById(R.id.dialog_confirm_sure);
        dialog_confirm_cancle = v.findViewById(R.id.dialog_confirm_cancle);
        // initListener must follow the lookups above, because it calls methods on every view found
        // there.
        initListener();
        super.setContentView(v);
    }

    /**
     * Because it takes a String, calls with a String argument resolve here and set the layout's
     * title view, not Dialog's window title.
     */
    public void setTitle(String titleStr) {
        title.setText(titleStr);
    }

    /**
     * Sets the code button's label, such as a countdown, and enables the button when isForget is
     * true or disables it otherwise. The next edit to the phone field reapplies the 11-character
     * rule and can override this state.
     */
    public void setTime(boolean isForget, String time, String phoneNo) {
        if (isForget) {
            tv_code.setBackgroundResource(R.drawable.corner_stroke_green_bg);
            tv_code.setTextColor(getContext().getResources().getColor(R.color.theme_text_color));
            tv_code.setFocusable(true);
            tv_code.setEnabled(true);
            tv_code.setClickable(true);
        } else {
            tv_code.setBackgroundResource(R.drawable.corner_stroke_gray_bg);
            tv_code.setTextColor(getContext().getResources().getColor(R.color.text_hint_color));
            tv_code.setFocusable(false);
            tv_code.setEnabled(false);
            tv_code.setClickable(false);

        }
        tv_code.setText(time);

    }
}
