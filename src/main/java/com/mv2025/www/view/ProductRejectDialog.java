/*
 * Builds a reject dialog that collects a reason and a checkbox state and passes them to a
 * RejectCallback. The constructor inflates the layout, decides which of two checkboxes to show
 * from the host context and the type string, and attaches the button listeners. Confirm reports
 * code 1 with the trimmed reason; cancel reports code 0 with an empty reason.
 */
package com.mv2025.www.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mv2025.www.R;
import com.mv2025.www.callback.RejectCallback;
import com.mv2025.www.ui.activity.AuditBrandActivity;
import com.mv2025.www.ui.activity.AuditCorrectionActivity;

public class ProductRejectDialog extends Dialog {
    private TextView title,
            dialog_confirm_sure,
            dialog_confirm_cancle;
    private Context context;
    private EditText editText;
    RejectCallback callback;
    CheckBox checkBox, default_cb;
    /**
     * Only read by setDialog, which runs inside the constructor.
     */
    private String type = "";

    public ProductRejectDialog(Context context, RejectCallback callback, String type) {
        super(context, R.style.CommonDialog);
        this.callback = callback;
        this.context = context;
        // Must be assigned before setDialog runs, because setDialog reads type to choose the
        // checkbox.
        this.type = type;
        setDialog();
    }

    public void initListener() {
        dialog_confirm_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field keeps the dialog open and reports nothing. Text made only of
                // spaces passes this check and is sent as an empty string after trim.
                if (editText.getText().toString().equals("")) {
                    return;
                } else {
                    // The reported state always comes from checkBox, even when default_cb is the
                    // one shown.
                    callback.onReject(1, editText.getText().toString().trim(), checkBox.isChecked());

                    ProductRejectDialog.this.dismiss();

                }
            }
        });
        dialog_confirm_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel reports code 0 and an empty reason, then closes the dialog.
                callback.onReject(0, "", checkBox.isChecked());
                ProductRejectDialog.this.cancel();
            }
        });
    }

    public void setDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_product_reject, null);
        title = (TextView) view.findViewById(R.id.title);
        editText = (EditText) view.findViewById(R.id.editText);
        dialog_confirm_sure = (TextView) view.findViewById(R.id.dialog_confirm_sure);
        dialog_confirm_cancle = (TextView) view.findViewById(R.id.dialog_confirm_cancle);
        checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        default_cb = (CheckBox) view.findViewById(R.id.default_cb);

        // Only the two audit activities honour type: "CHECKBOX" shows checkBox, any other value
        // shows default_cb. Every other host shows checkBox.
        if (
                context instanceof AuditCorrectionActivity ||
                        context instanceof AuditBrandActivity
        ) {
            if (type.equals("CHECKBOX")) {
                checkBox.setVisibility(View.VISIBLE);
                default_cb.setVisibility(View.GONE);
            } else {
                checkBox.setVisibility(View.GONE);
                default_cb.setVisibility(View.VISIBLE);
            }

        } else {
            checkBox.setVisibility(View.VISIBLE);
            default_cb.setVisibility(View.GONE);
        }

        initListener();
        super.setContentView(view);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setType(String type) {
        // Stores the value only; the checkbox visibility chosen in setDialog is not recomputed.
        this.type = type;
    }

}
