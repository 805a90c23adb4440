/*
 * The constructor inflates the layout and wires the commit button; setInputHint and setCommitText
 * only change texts and can be called at any time after construction.
 */
package com.mv2025.www.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mv2025.www.R;
import com.mv2025.www.callback.ReplyCallback;

/**
 * One input line and a commit button; commit hands the trimmed text to the callback and closes,
 * and does nothing while the input is empty.
 */
public class ReplyDialog2 extends Dialog {

    private EditText contentEdit;

    private TextView commitButton;

    private ReplyCallback listener;

    public ReplyDialog2(Context context, ReplyCallback listener) {
        super(context, R.style.CommonDialog);
        this.listener = listener;
        this.initView();
    }

    private void initView() {
        // Inflated without a parent; setContentView at the end attaches it to the dialog window.
        View view = View.inflate(getContext(), R.layout.dialog_reply, null);
        this.contentEdit = (EditText) view.findViewById(R.id.et_content);
        this.commitButton = (TextView) view.findViewById(R.id.commit);
        this.commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentEdit.getText().toString().trim();
                // An input of only spaces trims to empty and is ignored as well, leaving the
                // dialog open.
                if (content.equals("")) {
                    return;
                }
                // The callback runs before the dialog closes.
                listener.onReply(content);
                dismiss();
            }
        });
        super.setContentView(view);
    }

    public void setInputHint(String hint) {
        contentEdit.setHint(hint);
    }

    public void setCommitText(String text) {
        commitButton.setText(text);
    }
}
