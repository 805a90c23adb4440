/*
 * Confirms the phone number to use, prefilled from the current session's user phone, and reports
 * the result through a ReplyCallback. Sure replies with the digits only when exactly 11 remain
 * after separators are removed. Cancel replies with an empty string. Both paths dismiss the dialog
 * after replying.
 */
package com.mv2025.www.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mv2025.www.R;
import com.mv2025.www.callback.ReplyCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.view.XEditText;

public class MerchantVipPhoneDialog extends Dialog {

    private TextView titleView;
    private XEditText phoneEdit;
    private TextView contentView;
    private TextView sureButton;
    private TextView cancelButton;
    ReplyCallback listener;

    public MerchantVipPhoneDialog(Context context, ReplyCallback listener) {
        super(context, R.style.CommonDialog);
        this.listener = listener;
        this.initView();
    }

    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_merchant_vip_phone, null);
        titleView = (TextView) view.findViewById(R.id.title);
        phoneEdit = (XEditText) view.findViewById(R.id.et_phone);
        contentView = (TextView) view.findViewById(R.id.content);
        sureButton = (TextView) view.findViewById(R.id.dialog_confirm_sure);
        cancelButton = (TextView) view.findViewById(R.id.dialog_confirm_cancle);
        bindContent();
        super.setContentView(view);
    }

    /**
     * Replaces the explanatory text shown with the phone field; it can be called any time after
     * construction.
     */
    public void setContentText(String text){
        contentView.setText(text);
    }

    public void bindContent(){
        phoneEdit.setText(App.getInstance().getSessionManager().getUserPhone());
        // Places the cursor after the prefilled number; the session phone must be non-null because
        // its length is read.
        phoneEdit.setSelection(App.getInstance().getSessionManager().getUserPhone().length());
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 手机号不满11位时不提交
                if (phoneEdit.getNonSeparatorText().length() != 11){
                    return;
                }
                // The check and the reply both use the text without separators, so the callback
                // gets the bare number rather than the displayed form.
                listener.onReply(phoneEdit.getNonSeparatorText());
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReply("");
                dismiss();
            }
        });
    }
}
