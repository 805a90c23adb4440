/*
 * Builds a dialog from the invite-member layout with a title, an XEditText and confirm and cancel
 * buttons, and reports the outcome to the InputConfirmListener given to the constructor. The
 * constructor runs setDialog at once, so the view fields exist before setHint or setTitle can be
 * called.
 */
package com.mv2025.www.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mv2025.www.R;
import com.mv2025.www.callback.InputConfirmListener;

/**
 * Input dialog that reports the result through InputConfirmListener with code 1 for confirm and 0 for
 * cancel.
 */
public class InviteMemberDialog extends Dialog {

    private TextView title;
    private XEditText editText;
    private TextView dialog_confirm_sure;
    private TextView dialog_confirm_cancle;

    InputConfirmListener callback;

    public InviteMemberDialog(Context context, InputConfirmListener callback) {
        super(context, R.style.CommonDialog);
        this.callback = callback;
        setDialog();
    }

    public void setDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_invite_member, null);

        title = (TextView) view.findViewById(R.id.title);
        editText = (XEditText) view.findViewById(R.id.editText);
        dialog_confirm_sure = (TextView) view.findViewById(R.id.dialog_confirm_sure);
        dialog_confirm_cancle = (TextView) view.findViewById(R.id.dialog_confirm_cancle);

        int[] ints = {16};
        editText.setPattern(ints);

        dialog_confirm_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is empty or only whitespace is ignored: no callback fires and the
                // dialog stays open.
                if (editText.getText().toString().trim().equals("")) {
                    return;
                }
                // The value sent comes from getNonSeparatorText, not the getText value tested
                // above, and is trimmed again.
                callback.onConfirm(1, editText.getNonSeparatorText().toString().trim());
                dismiss();
            }
        });

        dialog_confirm_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button reports code 0; closing the dialog any other way, such as with
                // the back key, sends nothing to callback.
                callback.onConfirm(0, "");
                cancel();
            }
        });

        super.setContentView(view);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * Taking a String makes this an overload of Dialog.setTitle(CharSequence), so String calls set
     * the layout's title view rather than the window title.
     */
    public void setTitle(String text) {
        title.setText(text);
    }
}
