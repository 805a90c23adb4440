/*
 * Builds the dialog from the dialog_score_rule layout in the CommonDialog style and wires its one
 * button to dismiss it.
 */
package com.mv2025.www.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mv2025.www.R;

/**
 * Dialog that shows the score rules and closes on its confirm button; it has no callback.
 */
public class ScoreRuleDialog extends Dialog {

    private TextView dialog_confirm_sure;

    public ScoreRuleDialog(Context context) {
        super(context, R.style.CommonDialog);
        // Inflated with no parent, so the root's layout width and height attributes are not
        // applied as layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_score_rule, null);
        dialog_confirm_sure = (TextView) view.findViewById(R.id.dialog_confirm_sure);
        dialog_confirm_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        super.setContentView(view);
    }
}
