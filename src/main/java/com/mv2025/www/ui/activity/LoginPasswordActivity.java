/*
 * Logs in with phone and password through two chained requests. LOGIN returns a token, which is
 * stored, and UserInfo then fetches the user with that token. Both replies arrive in
 * onDataSuccess, told apart by tag. The saved user decides whether the flow goes to industry
 * selection or to the main screen.
 */
package com.mv2025.www.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mv2025.www.R;
import com.mv2025.www.api.UserApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.LoginResponse;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.TipsToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 密码登录: the phone typed on the code-login screen comes in as "phone". A login stores the
 * token, loads the user and ends like the code login: a new user picks industries, everyone else
 * goes to main.
 */
public class LoginPasswordActivity extends BaseActivity {
    private EditText et_phone;
    private EditText et_password;

    @Override
    protected BasePresenter createPresenter() {
        return new CartPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_password);
        BackButtonListener();
        setTitle("密码登录");
        et_phone = findViewById(R.id.et_phone);
        et_password = findViewById(R.id.et_password);
        String phone = getIntent().getStringExtra("phone");
        // A missing extra leaves the field empty rather than calling setText with null.
        et_phone.setText(phone == null ? "" : phone);
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
    }

    private void login() {
        String phone = et_phone.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        // The phone must be exactly 11 characters after trimming; for example, a 10-digit entry
        // shows the phone tip and no request goes out. Only after that is the password checked,
        // and fewer than 6 characters also stops here.
        if (phone.length() != 11) {
            TipsToast.makeText(this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
        } else if (password.length() < 6) {
            TipsToast.makeText(this, "请输入6-12位登录密码", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("user_phone", phone);
            params.put("password", password);
            mPresenter.requestData(UserApi.login(params), "LOGIN");
        }
    }

    @Override
    public void onDataSuccess(String tag, BaseResponse<Object> response) {
        switch (tag) {
            case "LOGIN":
                // The token is stored before the next request is built, because the UserInfo
                // parameters read it back through getUserToken.
                PreferenceHelper.putPreference(App.getInstance(), "USER_TOKEN", ((LoginResponse) response.getData()).getToken());
                Map<String, Object> params = new HashMap<>();
                params.put("token", App.getInstance().getUserToken());
                mPresenter.requestData(UserApi.userInfo(params), "UserInfo");
                break;
            case "UserInfo":
                UserBean user = (UserBean) response.getData();
                App.getInstance().getSessionManager().saveUser(user);
                // A new user goes to industry selection. Anyone else gets the main screen with
                // NEW_TASK and CLEAR_TASK, which empties the task so back doesn't return to the
                // login screens.
                if (user.isNew_user()) {
                    Router.build("mv2025://select_industry").navigate(App.getInstance());
                } else {
                    Intent mainIntent = new Intent(App.getInstance(), MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mainIntent);
                }
                // Both branches finish this screen. Tags other than the two above fall through the
                // switch and do nothing.
                finish();
                break;
        }
    }
}
