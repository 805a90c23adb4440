/*
 * Asks for a link and its display title. When the sure button is tapped, it passes both to an
 * InsertLinkListener, untrimmed and possibly empty, then dismisses. Cancel dismisses without
 * calling the listener.
 */
package com.mv2025.www.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mv2025.www.R;

public class InsertLinkDialog extends Dialog {

    private TextView sureButton;

    private TextView cancelButton;

    com.mv2025.www.callback.InsertLinkListener listener;

    private EditText linkEdit;

    private EditText titleEdit;

    private Context context;

    public InsertLinkDialog(Context context, com.mv2025.www.callback.InsertLinkListener listener) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.listener = listener;
        this.initView();
    }

    public void initView() {
        // Inflating with a null parent and attachToRoot false returns the layout root itself,
        // which becomes the dialog content.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_insert_link, null, false);
        sureButton = (TextView) view.findViewById(R.id.dialog_confirm_sure);
        cancelButton = (TextView) view.findViewById(R.id.dialog_confirm_cancle);
        linkEdit = (EditText) view.findViewById(R.id.et_link);
        titleEdit = (EditText) view.findViewById(R.id.et_title);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is validated here; an empty link reaches the listener as an empty
                // string.
                listener.onInsert(linkEdit.getText().toString(),titleEdit.getText().toString());
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        super.setContentView(view);
    }
}
