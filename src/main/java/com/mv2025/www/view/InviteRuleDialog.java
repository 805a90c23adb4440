/*
 * Shows the invite-rule layout as a CommonDialog-styled dialog whose single confirm button only
 * closes it; nothing is reported back to a caller.
 */
package com.mv2025.www.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mv2025.www.R;

public class InviteRuleDialog extends Dialog {

    private TextView dialog_confirm_sure;

    public InviteRuleDialog(Context context){
        super(context, R.style.CommonDialog);
        setDialog();
    }

    private void setDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_invite_rule, null);

        dialog_confirm_sure = (TextView) view.findViewById(R.id.dialog_confirm_sure);

        // Closing goes through dismiss rather than cancel, so an OnCancelListener set on this
        // dialog does not fire for this button.
        dialog_confirm_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        
        super.setContentView(view);
    }
}
