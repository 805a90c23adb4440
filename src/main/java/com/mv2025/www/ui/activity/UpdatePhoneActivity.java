/*
 * Shows the user's bound phone number and changes it through UpdatePhoneDialog. The dialog's
 * send-code callback stores the new number in phone and asks SmsCodePresenter to send a code with
 * country code "86". Its mode-1 result stores the entered code and calls updatePhone. The
 * ContentBridge methods return phone and code whatever key is passed. An "UPDATE_PHONE" success
 * shows and saves the new number and closes the dialog, and any failed request ends the countdown.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.callback.PhoneDialogListener;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.SmsCodePresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.UpdatePhoneDialog;

/**
 * 个人信息修改-更改手机号
 */
public class UpdatePhoneActivity extends BaseActivity implements ContentBridge {
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * Both start empty and are filled only by the dialog callbacks: the number in onSendCode and
     * the code in onResult.
     */
    private String phone = "";
    private String code = "";
    /**
     * Created fresh on each ll_phone tap. saveResult and the success path call it, so both assume
     * the dialog has been opened.
     */
    private UpdatePhoneDialog phoneDialog;
    private UserBean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone);
        ButterKnife.bind(this);
        // The user comes from the session manager, and the success path writes it back there after
        // changing its phone.
        user = App.getInstance().getSessionManager().getUser();
        initView();
    }

    private void initView() {
        super.BackButtonListener();
        setTitle(getResources().getString(R.string.bind_phone));
        tv_phone.setText(user.getUser_phone());
    }

    protected SmsCodePresenter initPresenter() {
        mPresenter = new SmsCodePresenter(this);
        return (SmsCodePresenter) mPresenter;
    }

    @Override
    public String getDefaultTitle() {
        return "";
    }

    /**
     * Ignores the key and always returns the number last entered in the dialog.
     */
    @Override
    public String getCachedValue(String key) {
        return phone;
    }

    @Override
    public String getEncodedValue(String key) {
        return null;
    }

    /**
     * Passes the send-code outcome to the dialog's setTime.
     */
    @Override
    public void saveResult(boolean r, String key, String value, String encodedValue) {
        phoneDialog.setTime(r, key, value);
    }

    /**
     * Ignores the key and returns the code from the last mode-1 dialog result.
     */
    @Override
    public String getLabelValue(String key) {
        return code;
    }

    public void onUpdatePhoneResult(String flag, BaseResponse response) {
        super.onDataSuccess(flag, response);
        switch (flag) {
            case "UPDATE_PHONE":
                ((SmsCodePresenter) mPresenter).onCountdownFinished();
                ((SmsCodePresenter) mPresenter).showSuccessTip(response.getMessage());
                // Updates the screen, then the in-memory user, then saves that user, so all three
                // hold the new number.
                tv_phone.setText(phone);
                user.setUser_phone(phone);
                App.getInstance().getSessionManager().saveUser(user);
                phoneDialog.dismiss();
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @OnClick(R.id.ll_phone)
    public void onClick(View v) {
        if (v.getId() == R.id.ll_phone) {
            // A new dialog replaces any earlier reference each time the row is tapped.
            phoneDialog = new UpdatePhoneDialog(this, new PhoneDialogListener() {
                @Override
                public void onResult(int mode, String para1, String para2) {
                    // Only mode 1 is handled; other modes do nothing.
                    switch (mode) {
                        case 1:
                            code = para2;
                            ((SmsCodePresenter) mPresenter).updatePhone();
                            break;
                    }
                }

                @Override
                public void onSendCode(String cell) {
                    phone = cell;
                    ((SmsCodePresenter) mPresenter).sendCode("86", phone, "");
                    // Moves focus within the dialog right after the code is requested.
                    phoneDialog.changeFocus();
                }
            });
            phoneDialog.setTitle("更改绑定手机号");
            phoneDialog.show();

        }
    }

    /**
     * Runs the base class failure handling, then stops the countdown for any failed request.
     */
    @Override
    public void onDataFailed(String flag, String where, int resultCode) {
        super.onDataFailed(flag, where, resultCode);
        ((SmsCodePresenter) mPresenter).onCountdownFinished();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((SmsCodePresenter) mPresenter).detachView();
    }

    @Override
    public void onDataSuccess(String flag, Object data) {
        this.onUpdatePhoneResult(flag, (BaseResponse) data);
    }
}
