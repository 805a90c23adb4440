/*
 * The constructor wires the three buttons in a loop, and the setters only change texts and
 * visibility, so which layout shows (two buttons or the single confirm) is up to the caller
 * through setButtonLayoutVisibility and setConfirmVisibility.
 */
package com.mv2025.www.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mv2025.www.R;
import com.mv2025.www.callback.DialogSelectCallback;

/**
 * Offers a new version: left (0) and right (1) buttons, or a single confirm (2) for a forced
 * update. Each button reports its position and closes the dialog.
 */
public class UpdateDialog extends Dialog {
    private TextView title;
    private TextView content;
    private TextView left;
    private TextView right;
    private TextView confirm;
    private View buttonLayout;

    public UpdateDialog(Activity activity, DialogSelectCallback callback) {
        super(activity, R.style.CommonDialog);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update, null);
        title = v.findViewById(R.id.title);
        content = v.findViewById(R.id.tv_content);
        left = v.findViewById(R.id.tv_left);
        right = v.findViewById(R.id.tv_right);
        confirm = v.findViewById(R.id.tv_confirm);
        buttonLayout = v.findViewById(R.id.ll_button);
        // Array order gives each button its reported position: left 0, right 1, confirm 2.
        TextView[] buttons = {left, right, confirm};
        for (int i = 0; i < buttons.length; i++) {
            // Needed because the listener can only capture a final variable, and i keeps changing;
            // each click therefore reports its own index.
            final int position = i;
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is reported before the dialog closes, whichever button it is.
                    callback.onSelect(position);
                    dismiss();
                }
            });
        }
        super.setContentView(v);
    }

    public void setDialogTitle(String text) {
        title.setText(text);
    }

    public void setContentText(String text) {
        content.setText(text);
    }

    public void setLeftText(String text) {
        left.setText(text);
    }

    public void setRightText(String text) {
        right.setText(text);
    }

    public void setConfirmText(String text) {
        confirm.setText(text);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE;
     * setButtonLayoutVisibility takes the same values.
     */
    public void setConfirmVisibility(int visibility) {
        confirm.setVisibility(visibility);
    }

    public void setButtonLayoutVisibility(int visibility) {
        buttonLayout.setVisibility(visibility);
    }
}
