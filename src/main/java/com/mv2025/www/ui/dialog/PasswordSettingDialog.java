/*
 * The confirm button checks the trimmed length and either shows a toast or hands the password to
 * the listener; with cancel turned off and no dismiss in this class, the dialog stays up until the
 * caller closes it.
 */
package com.mv2025.www.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mv2025.www.R;
import com.mv2025.www.callback.InputConfirmListener;
import com.mv2025.www.view.TipsToast;

/**
 * Asks a new account for its login password (6 to 12 characters) and reports it with 1; the
 * caller closes the dialog once the password is stored.
 */
public class PasswordSettingDialog extends Dialog {
    private TextView title;
    private EditText et_password;

    public PasswordSettingDialog(Activity activity, InputConfirmListener listener) {
        super(activity, R.style.CommonDialog);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_password_setting, null);
        title = v.findViewById(R.id.title);
        et_password = v.findViewById(R.id.et_password);
        v.findViewById(R.id.dialog_confirm_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed first, so spaces at either end don't count toward the length.
                String password = et_password.getText().toString().trim();
                // Bounds are inclusive: 6 and 12 characters pass, while 5 or 13 bring up the
                // toast.
                if (password.length() < 6 || password.length() > 12) {
                    TipsToast.makeText(getContext(), "请输入6-12位登录密码", Toast.LENGTH_SHORT).show();
                } else {
                    listener.onConfirm(1, password);
                }
            }
        });
        // The back key and outside taps no longer close it.
        setCancelable(false);
        super.setContentView(v);
    }

    public void setDialogTitle(String text) {
        title.setText(text);
    }
}
