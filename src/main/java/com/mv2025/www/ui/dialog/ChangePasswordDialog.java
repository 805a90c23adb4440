/*
 * Collects an old and a new login password and lets each be shown or masked. Once both reach six
 * trimmed characters, it forwards them to PasswordChangeListener. The dialog does not dismiss
 * itself on confirm, so the listener's owner decides when to close it. setTitleText can relabel
 * the dialog after construction.
 */
package com.mv2025.www.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.mv2025.www.R;
import com.mv2025.www.listener.PasswordChangeListener;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.XEditText;

public class ChangePasswordDialog extends Dialog {

    private Context context;
    private TextView titleText;
    private XEditText oldPasswordInput;
    private XEditText newPasswordInput;
    private ToggleButton oldPasswordToggle;
    private ToggleButton newPasswordToggle;
    private TextView confirmButton;

    private PasswordChangeListener passwordListener;


    public ChangePasswordDialog(Context context, PasswordChangeListener passwordListener) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.passwordListener = passwordListener;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_change_password, null);

        titleText = view.findViewById(R.id.title);
        oldPasswordInput = view.findViewById(R.id.et_old_password);
        newPasswordInput = view.findViewById(R.id.et_new_password);
        oldPasswordToggle = view.findViewById(R.id.tb_old_password);
        newPasswordToggle = view.findViewById(R.id.tb_new_password);
        confirmButton = view.findViewById(R.id.dialog_confirm_sure);

        int[] pattern = new int[]{12};
        oldPasswordInput.setPattern(pattern);
        newPasswordInput.setPattern(pattern);

        initListeners();

        super.setContentView(view);
    }

    private void initListeners() {

        oldPasswordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checked shows plain text and unchecked masks it. The cursor is then placed at
                // the trimmed length, so typing continues at the end.
                if (isChecked) {
                    oldPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    oldPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                oldPasswordInput.setSelection(oldPasswordInput.getText().toString().trim().length());
            }
        });

        newPasswordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                newPasswordInput.setSelection(newPasswordInput.getText().toString().trim().length());
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both checks use the trimmed length, and the first field that fails shows its own
                // toast. Nothing is sent until both fields have at least six characters. Example:
                // an old password of five characters stops at the first check even when the new
                // one is valid.
                if (oldPasswordInput.getText().toString().trim().length() < 6) {
                    TipsToast.makeText(context, "请输入旧的6-12位登录密码", Toast.LENGTH_SHORT).show();
                } else if (newPasswordInput.getText().toString().trim().length() < 6) {
                    TipsToast.makeText(context, "请输入新的6-12登录密码", Toast.LENGTH_SHORT).show();
                } else {
                    // The values sent come from getNonSeparatorText rather than the text that was
                    // length-checked, and 1 is passed as the first argument.
                    passwordListener.onPasswordChange(1, oldPasswordInput.getNonSeparatorText(), newPasswordInput.getNonSeparatorText());
                }
            }
        });

    }

    /**
     * Works any time after construction, because the views are bound in the constructor.
     */
    public void setTitleText(String title) {
        titleText.setText(title);
    }
}
