/*
 * Two-button confirmation dialog that reports which button was tapped through a DialogCallback and
 * then dismisses itself. The constructor inflates the layout and wires both buttons at once. The
 * setters for title, button text and cancel visibility can therefore be called any time after
 * construction, typically before show. setConfirmTitle returns the dialog so calls can be chained.
 */
package com.mv2025.www.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mv2025.www.R;
import com.mv2025.www.callback.DialogButton;

public class ConfirmDialog extends Dialog {

    private TextView sureButton;

    private TextView cancelButton;

    private TextView confirmTitleView;

    private TextView dialogTitleView;

    com.mv2025.www.callback.DialogCallback callback;

    public ConfirmDialog(Context context, com.mv2025.www.callback.DialogCallback callback) {
        super(context, R.style.CommonDialog);
        this.callback = callback;
        this.initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm, null);
        sureButton = (TextView) view.findViewById(R.id.dialog_confirm_sure);
        cancelButton = (TextView) view.findViewById(R.id.dialog_confirm_cancle);
        confirmTitleView = (TextView) view.findViewById(R.id.dialog_confirm_title);
        dialogTitleView = (TextView) view.findViewById(R.id.dialog_title);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sure button reports RIGHT before dismissing, so the callback runs while the
                // dialog is still showing; callback must be non-null.
                callback.callback(DialogButton.RIGHT);
                ConfirmDialog.this.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports LEFT, then dismisses the same way.
                callback.callback(DialogButton.LEFT);

                ConfirmDialog.this.dismiss();
            }
        });
        super.setContentView(view);
    }

    public ConfirmDialog setConfirmTitle(String title) {
        confirmTitleView.setText(title);
        return this;
    }

    /**
     * Takes a View visibility constant such as View.GONE; hiding the cancel button leaves its
     * click listener in place.
     */
    public void setCancelVisibility(int visibility) {
        cancelButton.setVisibility(visibility);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setSureText(String text) {
        sureButton.setText(text);
    }

    public void setDialogTitle(String title) {
        dialogTitleView.setText(title);
    }
}
