/*
 * Runs the sign-in screen, which has a phone-and-SMS-code login tab, a registration tab (phone,
 * code, password and agreement checkbox), a visitor entry, and QQ or WeChat authorization through
 * ShareSDK. Clicks and text watchers only toggle views and hand the work to a
 * LoginVerifyPresenter, whose results come back by action name to handleDataSuccess or
 * onDataFailed. The ContentBridge methods give out the current phone, code and password for each
 * flow key ("LOGIN", "REGISTER", "BIND_PHONE"), the same keys passed to requestVerificationCode,
 * and they take back the state of each send-code button. Every path that obtains a token stores it
 * under USER_TOKEN and then requests "UserInfo", whose reply saves the user and finishes this
 * screen. A code request needs READ_SMS and RECEIVE_SMS; if they are missing, it resumes in
 * onPermissionsGranted under request code 101, 102 or 103.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.MobSDK;
import com.mv2025.www.R;
import com.mv2025.www.api.UserApi;
import com.mv2025.www.callback.BindPhoneListener;
import com.mv2025.www.callback.InputConfirmListener;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.LoginVerifyPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.LoginResponse;
import com.mv2025.www.model.OnlineUserBean;
import com.mv2025.www.model.TencentUserBean;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.BindPhoneDialog;
import com.mv2025.www.ui.dialog.PasswordSettingDialog;
import com.mv2025.www.utils.FileUtils;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.StatusBarUtils;
import com.mv2025.www.view.XEditText;
import com.xiaomi.mipush.sdk.MiPushClient;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing EasyPermissions.PermissionCallbacks lets a permission grant re-enter the code
 * request that asked for it.
 */
public class LoginVerificationActivity extends BaseActivity implements ContentBridge, EasyPermissions.PermissionCallbacks {

    /**
     * All views below are bound by ButterKnife.bind in onCreate, so none of them can be touched
     * before that call.
     */
    @BindView(R.id.username_et)
    XEditText username_et;
    //当前页面是否登录
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.login_line)
    View login_line;
    //当前页面是否注册
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.register_line)
    View register_line;
    //登录界面
    @BindView(R.id.rl_login)
    RelativeLayout rl_login;
    @BindView(R.id.ll_login_info)
    LinearLayout ll_login_info;
    @BindView(R.id.tv_login)
    TextView tv_login;

    //注册界面
    @BindView(R.id.rl_register)
    RelativeLayout rl_register;
    @BindView(R.id.ll_register_info)
    LinearLayout ll_register_info;
    @BindView(R.id.tv_register)
    TextView tv_register;

    //用户协议
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;

    //获取验证码
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.et_code)
    EditText et_code;

    //访客登录
    @BindView(R.id.tv_visitor)
    TextView tv_visitor;

    //第三方登录图标
    @BindView(R.id.QQ_login)
    ImageView QQ_login;
    @BindView(R.id.weChat_login)
    ImageView weChat_login;

    //切换登录类型
    @BindView(R.id.ll_login)
    RelativeLayout ll_login;
    @BindView(R.id.ll_register)
    RelativeLayout ll_register;

    //密码登录
    @BindView(R.id.tv_password_login)
    TextView tv_password_login;

    @BindView(R.id.relative)
    RelativeLayout relative;

    //注册手机号
    @BindView(R.id.et_register_phone)
    XEditText et_register_phone;
    //获取验证码
    @BindView(R.id.tv_register_get_code)
    TextView tv_register_get_code;

    @BindView(R.id.et_register_code)
    EditText et_register_code;
    @BindView(R.id.et_register_password)
    XEditText et_register_password;

    @BindView(R.id.register_password)
    ToggleButton register_password;

    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * These values match the literal request codes used by the permission requests and by
     * onPermissionsGranted.
     */
    private final int REQUEST_CODE_LOGIN = 101;
    private final int REQUEST_CODE_REGISTER = 102;
    private final int REQUEST_CODE_BIND_PHONE = 103;
    /**
     * Read from the FIRST_ENTER preference in onCreate, defaulting to true when the key is absent.
     */
    private boolean firstEnter = false;
    /**
     * Created only for a new user after a quick login, and dismissed when "SETTING_PASSWORD"
     * succeeds.
     */
    private PasswordSettingDialog passwordDialog;
    /**
     * Created whenever a QQ or WeChat login returns an empty token; bind-code sends and
     * send-button updates go through it.
     */
    private BindPhoneDialog bindPhoneDialog;
    /**
     * Assigned in onCreate, so getInstance returns null until the first instance has been created.
     */
    public static LoginVerificationActivity instance;

    public static LoginVerificationActivity getInstance() {
        return instance;
    }

    /**
     * Filled from the third-party profile in the ShareDSK completion callbacks; until an
     * authorization succeeds they stay null.
     */
    private String nickname, avatarUrl, openId;

    public String getLoginType() {
        return loginType;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Builds the presenter through newLoginPresenter, which also assigns mPresenter, so the casts
     * elsewhere see the same object.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newLoginPresenter();
    }

    /**
     * The view is detached after the base teardown, so presenter callbacks arriving later are not
     * delivered to a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((LoginVerifyPresenter) mPresenter).detachView();
    }

    protected LoginVerifyPresenter newLoginPresenter() {
        mPresenter = new LoginVerifyPresenter(this);
        return (LoginVerifyPresenter) mPresenter;
    }

    @OnClick({R.id.rl_register, R.id.weChat_login, R.id.QQ_login, R.id.rl_login, R.id.tv_password_login, R.id.tv_get_code, R.id.tv_visitor, R.id.ll_login, R.id.ll_register, R.id.tv_agreement, R.id.tv_register_get_code, R.id.username_et,
            R.id.et_register_phone})
    public void next_btn(View view){
        // One handler serves every bound click target and branches on the view id; an id with no
        // case is ignored.
        switch (view.getId()){
            case R.id.rl_register:
                ((LoginVerifyPresenter) mPresenter).register();
                break;
            case R.id.weChat_login:
                ((LoginVerifyPresenter) mPresenter).displayProgress();
                authorizeWeChat();
                break;
            case R.id.QQ_login:
                ((LoginVerifyPresenter) mPresenter).displayProgress();
                authorizeQq();
                break;
            case R.id.rl_login:
                ((LoginVerifyPresenter) mPresenter).quickLogin();
                break;
            // Opens the password-login route and carries the typed phone without separators under
            // "phone".
            case R.id.tv_password_login:
                Bundle bundle = new Bundle();
                bundle.putString("phone", username_et.getNonSeparatorText().toString());
                Router.build("mv2025://login_password").with(bundle).navigate(App.getInstance());
                break;
            case R.id.tv_get_code:
                // Focus moves to the code field before the request, so the user can type the SMS
                // code straight away.
                et_code.requestFocus();
                sendLoginCode();
                break;
            // Cursors start hidden in initViews and are shown only once the user taps a phone
            // field.
            case R.id.username_et:
                username_et.setCursorVisible(true);
                break;
            case R.id.et_register_phone:
                et_register_phone.setCursorVisible(true);
                break;
            // Guest entry stores FIRST_ENTER as false, opens the main route and finishes this
            // screen without any token.
            case R.id.tv_visitor:
                PreferenceHelper.putPreference(this, "FIRST_ENTER", false);
                Router.build("mv2025://main").navigate(App.getInstance());
                finish();
                break;
            // Login tab: shows the login inputs, the login button and the password-login link,
            // hides the registration panel, and moves the highlight colour and underline to the
            // login tab.
            case R.id.ll_login:
                tv_password_login.setVisibility(View.VISIBLE);
                ll_login_info.setVisibility(View.VISIBLE);
                ll_register_info.setVisibility(View.GONE);
                rl_login.setVisibility(View.VISIBLE);
                relative.setVisibility(View.GONE);

                login.setTextColor(getResources().getColor(R.color.second_theme_color));
                login_line.setVisibility(View.VISIBLE);
                register.setTextColor(getResources().getColor(R.color.text_default_color));
                register_line.setVisibility(View.INVISIBLE);
                break;
            // Registration tab: this mirrors the login case exactly, so the two sets of views are
            // never visible together.
            case R.id.ll_register:
                tv_password_login.setVisibility(View.GONE);
                ll_login_info.setVisibility(View.GONE);
                ll_register_info.setVisibility(View.VISIBLE);
                rl_login.setVisibility(View.GONE);
                relative.setVisibility(View.VISIBLE);

                login.setTextColor(getResources().getColor(R.color.text_default_color));
                login_line.setVisibility(View.INVISIBLE);
                register.setTextColor(getResources().getColor(R.color.second_theme_color));
                register_line.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_agreement:
                Router.build("mv2025://user_agreement").navigate(App.getInstance());
                break;
            // Same pattern as the login code request, but it targets the registration code field
            // and the "REGISTER" flow.
            case R.id.tv_register_get_code:
                et_register_code.requestFocus();
                sendRegisterCode();
                break;
        }
    }
    /**
     * Set to "tencent" or "wechat" when the matching third-party login reply arrives; it stays ""
     * for phone login.
     */
    private String loginType = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_verification);
        // setContentView must run before ButterKnife.bind so that the bound ids exist when the
        // fields are filled.
        StatusBarUtils.setTranslucent(this, 112);
        instance = this;

        ButterKnife.bind(this);
        firstEnter = (boolean) PreferenceHelper.getPreference(LoginVerificationActivity.this, "FIRST_ENTER", true);
        // ShareSDK needs MobSDK initialised before authorizeQq or authorizeWeChat reaches
        // ShareSDK.getPlatform.
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        initViews();
        // The array is handed to XEditText.setPattern for the registration password field.
        int[] stockArr = {16};
        et_register_password.setPattern(stockArr);

        // Html.fromHtml renders the agreement link part of the label in the red font colour.
        tv_agreement.setText(Html.fromHtml("我已阅读并同意MV2025<font color='#F73123'>用户协议</font>"));

        // Extra user data stored earlier on disk; when it is present, its phone becomes
        // friendPhone and is sent as friend_phone when a new user sets a password.
        savedUserInfo = FileUtils.readExtendsJson(LoginVerificationActivity.this);
        if (null != savedUserInfo && !savedUserInfo.equals("")) {
            friendPhone = JsonUtils.parseObject(savedUserInfo, OnlineUserBean.class).getPhone();
        }
    }

    /**
     * Returns the phone number for a flow key: the login field or the registration field without
     * separators and trimmed, or the phone last given to the bind dialog. Any other key gives "",
     * and a null key throws.
     */
    @Override
    public String getCachedValue(String key) {
        return key.equals("LOGIN") ?
                username_et.getNonSeparatorText().toString().trim() :
                key.equals("REGISTER") ? et_register_phone.getNonSeparatorText().toString().trim() : key.equals("BIND_PHONE") ? bindPhone : "";
    }

    /**
     * Applies a send-code button state: green, enabled and clickable when enabled is true, grey
     * and inert otherwise. key becomes the button text. For "BIND_PHONE" the update is forwarded
     * to the dialog and the method returns early; if the dialog is not showing, no branch matches
     * and nothing changes.
     */
    @Override
    public void saveResult(boolean enabled, String key, String arg, String type) {
        if (type.equals("LOGIN")) {
            if (enabled) {
                tv_get_code.setBackgroundResource(R.drawable.corner_stroke_green_bg);
                tv_get_code.setTextColor(getResources().getColor(R.color.theme_text_color));
                tv_get_code.setFocusable(true);
                tv_get_code.setEnabled(true);
                tv_get_code.setClickable(true);
            } else {
                tv_get_code.setBackgroundResource(R.drawable.corner_stroke_gray_bg);
                tv_get_code.setTextColor(getResources().getColor(R.color.text_hint_color));
                tv_get_code.setFocusable(false);
                tv_get_code.setEnabled(false);
                tv_get_code.setClickable(false);
            }
        } else if (type.equals("REGISTER")) {
            if (enabled) {
                tv_register_get_code.setBackgroundResource(R.drawable.corner_stroke_green_bg);
                tv_register_get_code.setTextColor(getResources().getColor(R.color.theme_text_color));
                tv_register_get_code.setFocusable(true);
                tv_register_get_code.setEnabled(true);
                tv_register_get_code.setClickable(true);
            } else {
                tv_register_get_code.setBackgroundResource(R.drawable.corner_stroke_gray_bg);
                tv_register_get_code.setTextColor(getResources().getColor(R.color.text_hint_color));
                tv_register_get_code.setFocusable(false);
                tv_register_get_code.setEnabled(false);
                tv_register_get_code.setClickable(false);
            }
        } else if (type.equals("BIND_PHONE")) {
            // The showing check keeps the update from reaching a dialog that was never created or
            // has already been dismissed.
            if (bindPhoneDialog != null && bindPhoneDialog.isShowing()) {
                bindPhoneDialog.updateSendCode(enabled, key, arg);
                return;
            }
        }
        // This runs for LOGIN and REGISTER after the styling above, so the label text and the
        // enabled look always change together.
        if ("LOGIN".equals(type)) {
            tv_get_code.setText(key);
        } else if ("REGISTER".equals(type)) {
            tv_register_get_code.setText(key);
        }
    }

    /**
     * For "BIND_PHONE" this returns the plain password the bind dialog handed over; for any other
     * type it returns the registration password without separators and trimmed.
     */
    @Override
    public String getEncodedValue(String type) {
        return type.equals("BIND_PHONE") ? bindPassword : et_register_password.getNonSeparatorText().toString().trim();
    }

    /**
     * Returns the SMS code typed for a flow key; an unknown key gives "".
     */
    @Override
    public String getLabelValue(String key) {
        return (key.equals("LOGIN") ?
                et_code.getText().toString().trim() :
                key.equals("REGISTER") ? et_register_code.getText().toString().trim() : key.equals("BIND_PHONE") ? bindCode : "");
    }

    /**
     * Returns friendPhone, which is "" when no saved user data was found in onCreate.
     */
    @Override
    public String getDefaultTitle() {
        return friendPhone;
    }

    private String savedUserInfo;
    /**
     * Starts as "" so that getDefaultTitle().equals("") in the password dialog is safe when no
     * saved data exists.
     */
    private String friendPhone = "";
    /**
     * Filled by the bind dialog callbacks: bindPhone when a code is sent, and the password and
     * code just before presenter.bindPhone(), so the getters above see them.
     */
    private String bindPhone = "", bindPassword = "", bindCode = "";

    /**
     * Sets the starting state: swipe-back off, the back-button listener installed, phone cursors
     * hidden, and both send-code buttons and both submit buttons disabled until the watchers below
     * enable them.
     */
    public void initViews() {
        setSwipeBackEnable(false);
        BackButtonListener();

        //设置editText的光标不显示
        username_et.setCursorVisible(false);
        // A cursor is shown again only through the tap cases in next_btn.
        et_register_phone.setCursorVisible(false);

        //设置按钮的状态
        tv_get_code.setFocusable(false);
        // These three calls keep the button inert; saveResult and the watchers flip the same three
        // flags together.
        tv_get_code.setEnabled(false);
        tv_get_code.setClickable(false);
        tv_register_get_code.setFocusable(false);
        tv_register_get_code.setEnabled(false);
        tv_register_get_code.setClickable(false);

        rl_login.setFocusable(false);
        rl_login.setEnabled(false);
        rl_login.setClickable(false);

        rl_register.setFocusable(false);
        rl_register.setEnabled(false);
        rl_register.setClickable(false);

        // XEditText's own listener is used for the phone fields, and the checks read
        // getNonSeparatorText, so separators inserted by the field do not count toward the length.
        et_register_phone.setOnTextChangeListener(new XEditText.OnTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fewer than 11 digits disables the registration send-code button; for example,
                // "138 0013 800" has 10 digits and keeps it grey.
                if (et_register_phone.getNonSeparatorText().toString().length() < 11) {
                    tv_register_get_code.setBackgroundResource(R.drawable.corner_stroke_gray_bg);
                    tv_register_get_code.setTextColor(getResources().getColor(R.color.text_hint_color));
                    tv_register_get_code.setFocusable(false);
                    tv_register_get_code.setEnabled(false);
                    tv_register_get_code.setClickable(false);
                } else {
                    tv_register_get_code.setBackgroundResource(R.drawable.corner_stroke_green_bg);
                    tv_register_get_code.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_register_get_code.setFocusable(true);
                    tv_register_get_code.setEnabled(true);
                    tv_register_get_code.setClickable(true);

                    // Once 11 or more digits are present, every further edit moves focus on to the
                    // password field.
                    et_register_password.requestFocus();
                }
            }
        });

        //手机号
        username_et.setOnTextChangeListener(new XEditText.OnTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same 11-digit rule for the login phone, without the focus jump.
                if (username_et.getNonSeparatorText().toString().length() < 11) {
                    tv_get_code.setBackgroundResource(R.drawable.corner_stroke_gray_bg);
                    tv_get_code.setTextColor(getResources().getColor(R.color.text_hint_color));
                    tv_get_code.setFocusable(false);
                    tv_get_code.setEnabled(false);
                    tv_get_code.setClickable(false);
                } else {
                    tv_get_code.setBackgroundResource(R.drawable.corner_stroke_green_bg);
                    tv_get_code.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_get_code.setFocusable(true);
                    tv_get_code.setEnabled(true);
                    tv_get_code.setClickable(true);
                }
            }
        });

        //验证码
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The login button is enabled by code length alone: "123" keeps it grey and a
                // fourth character enables it.
                if (et_code.getText().toString().length() < 4) {
                    rl_login.setBackgroundResource(R.drawable.corner_bottom_unfocuse_bg);
                    tv_login.setTextColor(getResources().getColor(R.color.text_hint_color));
                    rl_login.setFocusable(false);
                    rl_login.setEnabled(false);
                    rl_login.setClickable(false);
                } else {
                    rl_login.setBackgroundResource(R.drawable.corner_bottom_focuse_bg);
                    rl_login.setFocusable(true);
                    rl_login.setEnabled(true);
                    rl_login.setClickable(true);

                    tv_login.setTextColor(getResources().getColor(R.color.white_color));
                }
            }
        });

        //注册验证码
        et_register_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Registration needs a code of at least 4 characters, a password of at least 6 and
                // the agreement checked. The same test runs in the password watcher and the
                // checkbox listener, so whichever input changes last decides the state. For
                // example, code "1234", password "abc12" and the box checked stays disabled until
                // a sixth password character is typed.
                if (et_register_code.getText().toString().length() < 4 || et_register_password.getText().toString().length() < 6 || !checkbox.isChecked()) {
                    rl_register.setBackgroundResource(R.drawable.corner_bottom_unfocuse_bg);
                    tv_register.setTextColor(getResources().getColor(R.color.text_hint_color));
                    rl_register.setFocusable(false);
                    rl_register.setEnabled(false);
                    rl_register.setClickable(false);
                } else {
                    rl_register.setBackgroundResource(R.drawable.corner_bottom_focuse_bg);
                    rl_register.setFocusable(true);
                    rl_register.setEnabled(true);
                    rl_register.setClickable(true);

                    tv_register.setTextColor(getResources().getColor(R.color.white_color));
                }
            }
        });

        //注册密码
        et_register_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This repeats the registration test because the code watcher does not fire on
                // password edits.
                if (et_register_code.getText().toString().length() < 4 || et_register_password.getText().toString().length() < 6 || !checkbox.isChecked()) {
                    rl_register.setBackgroundResource(R.drawable.corner_bottom_unfocuse_bg);
                    tv_register.setTextColor(getResources().getColor(R.color.text_hint_color));
                    rl_register.setFocusable(false);
                    rl_register.setEnabled(false);
                    rl_register.setClickable(false);
                } else {
                    rl_register.setBackgroundResource(R.drawable.corner_bottom_focuse_bg);
                    rl_register.setFocusable(true);
                    rl_register.setEnabled(true);
                    rl_register.setClickable(true);

                    tv_register.setTextColor(getResources().getColor(R.color.white_color));
                }
            }
        });

        //密码
        register_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (b) {
                    et_register_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_register_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Swapping the transformation method can move the cursor, so it is put back at the
                // end of the text.
                et_register_password.setSelection(et_register_password.getText().toString().length());
            }
        });

        // The same three conditions are written in positive form here, because ticking the box
        // alone can complete the form.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b && et_register_code.getText().toString().length() >= 4 && et_register_password.getText().toString().length() >= 6) {
                    rl_register.setBackgroundResource(R.drawable.corner_bottom_focuse_bg);
                    rl_register.setFocusable(true);
                    rl_register.setEnabled(true);
                    rl_register.setClickable(true);

                    tv_register.setTextColor(getResources().getColor(R.color.white_color));
                } else {
                    rl_register.setBackgroundResource(R.drawable.corner_bottom_unfocuse_bg);
                    tv_register.setTextColor(getResources().getColor(R.color.text_hint_color));
                    rl_register.setFocusable(false);
                    rl_register.setEnabled(false);
                    rl_register.setClickable(false);
                }
            }
        });
    }

    /**
     * Requests a login code only when both SMS permissions are already held. Otherwise it asks for
     * them with request code 101, and the request is made again in onPermissionsGranted.
     */
    private void sendLoginCode() {
        String[] perms = {Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};
        // hasPermissions needs every permission in the array, so holding only one of the two still
        // leads to the permission request.
        if (EasyPermissions.hasPermissions(this, perms)) {
            ((LoginVerifyPresenter) mPresenter).requestVerificationCode("86", username_et.getNonSeparatorText().toString(), "LOGIN");
        } else {
            // 没有申请过权限，现在去申请
            EasyPermissions.requestPermissions(this, "允许MV2025接收短信", 101, perms);
        }
    }

    /**
     * Registration version of sendLoginCode; it uses the registration phone and request code 102.
     */
    private void sendRegisterCode() {
        String[] perms = {Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};
        if (EasyPermissions.hasPermissions(this, perms)) {
            ((LoginVerifyPresenter) mPresenter).requestVerificationCode("86", et_register_phone.getNonSeparatorText().toString(), "REGISTER");
        } else {
            // 没有申请过权限，现在去申请
            EasyPermissions.requestPermissions(this, "允许MV2025接收短信", 102, perms);
        }
    }

    /**
     * Reached through EasyPermissions.onRequestPermissionsResult. The phone is read again from the
     * field (or from bindPhone) at grant time, so edits made while the prompt was open are sent.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 101:
                ((LoginVerifyPresenter) mPresenter).requestVerificationCode("86", username_et.getNonSeparatorText().toString(), "LOGIN");
                break;
            case 102:
                ((LoginVerifyPresenter) mPresenter).requestVerificationCode("86", et_register_phone.getNonSeparatorText().toString(), "REGISTER");
                break;
            case 103:
                ((LoginVerifyPresenter) mPresenter).requestVerificationCode("86", bindPhone, "BIND_PHONE");
                // In the 103 case the bind dialog exists already, because onSendCode on that
                // dialog is the only caller of sendBindPhoneCode.
                bindPhoneDialog.focusCodeInput();
                break;
        }
    }

    /**
     * A denial leaves the send-code button as it was; no code is requested.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    /**
     * The result is cast to BaseResponse before it is dispatched by action name in
     * handleDataSuccess.
     */
    @Override
    public void onDataSuccess(String action, Object result) {
        handleDataSuccess(action, (BaseResponse) result);
    }

    /**
     * Dispatches presenter replies by action name. Each branch either opens a follow-up dialog or
     * stores a token and chains into "UserInfo", which finishes the screen.
     */
    public void handleDataSuccess(String action, BaseResponse<Object> result) {
        // The base handling runs first, before any branch here reads result.getData().
        super.onDataSuccess(action, result);
        Map<String, Object> params = new HashMap<>();
        // Every branch here except UserInfo adds the token under "token" in this shared map; the
        // set-password branch builds its own map inside the dialog callback.
        switch (action) {
            case "QUICK_LOGIN":
                LoginResponse loginResponse = (LoginResponse) result.getData();
                // A new user must set a password first. The countdown is stopped and the token is
                // not stored yet, because it arrives later in the "SETTING_PASSWORD" reply.
                if (loginResponse.isIs_new()) {
                    ((LoginVerifyPresenter) mPresenter).stopCountdown();
                    passwordDialog = new PasswordSettingDialog(this, new InputConfirmListener() {
                        @Override
                        public void onConfirm(int index, String data) {
                            // Only index 1 sends the password; any other index just leaves the
                            // dialog to its own handling.
                            if (index == 1) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("user_phone", loginResponse.getUser_phone());
                                params.put("password", data);

                                // friend_phone is added only when saved user data supplied a phone
                                // in onCreate.
                                if (!getDefaultTitle().equals("")) {
                                    params.put("friend_phone", getDefaultTitle());
                                }

                                ((LoginVerifyPresenter) mPresenter).requestData(UserApi.setPassword(params), "SETTING_PASSWORD");
                            }
                        }
                    });
                    passwordDialog.setDialogTitle("设置密码");
                    passwordDialog.show();
                } else {
                    String token = loginResponse.getToken();
                    // The token is written to USER_TOKEN before getUserToken() is read for the
                    // user-info request.
                    PreferenceHelper.putPreference(App.getInstance(), "USER_TOKEN", token);
                    params.put("token", App.getInstance().getUserToken());
                    ((LoginVerifyPresenter) mPresenter).requestData(UserApi.userInfo(params), "UserInfo");
                }
                break;
            // After a successful registration the countdown stops and the flow joins the same
            // token-then-UserInfo chain.
            case "REGISTER":
                ((LoginVerifyPresenter) mPresenter).stopCountdown();
                String token = ((LoginResponse) result.getData()).getToken();
                PreferenceHelper.putPreference(App.getInstance(), "USER_TOKEN", token);
                params.put("token", App.getInstance().getUserToken());
                ((LoginVerifyPresenter) mPresenter).requestData(UserApi.userInfo(params), "UserInfo");
                break;
            // Reply to the password set for a new quick-login user: the token is stored, the
            // password dialog closes, and user info is requested.
            case "SETTING_PASSWORD":
                token = ((LoginResponse) result.getData()).getToken();
                PreferenceHelper.putPreference(App.getInstance(), "USER_TOKEN", token);
                passwordDialog.dismiss();
                params.put("token", App.getInstance().getUserToken());
                ((LoginVerifyPresenter) mPresenter).requestData(UserApi.userInfo(params), "UserInfo");
                break;
            // An empty token means this QQ account still needs a phone. The bind dialog collects
            // one, with its own send-code step, before presenter.bindPhone() runs the "BIND_PHONE"
            // action.
            case "QQ_LOGIN":
                LoginResponse response = (LoginResponse) result.getData();
                loginType = "tencent";
                token = response.getToken();
                // The empty string is the only value that opens the bind dialog; any other token
                // is treated as a finished login.
                if (token.equals("")) {
                    bindPhoneDialog = new BindPhoneDialog(this, new BindPhoneListener() {
                        @Override
                        public void onConfirm(int index, String encodedPwd, String originPwd, String code) {
                            switch (index) {
                                case 1:
                                    // bindPassword and bindCode must be set before bindPhone(),
                                    // because getEncodedValue and getLabelValue return these
                                    // fields for "BIND_PHONE".
                                    bindPassword = originPwd;
                                    bindCode = code;
                                    ((LoginVerifyPresenter) mPresenter).bindPhone();
                                    break;
                            }
                        }

                        // bindPhone is recorded before the code is sent, so
                        // getCachedValue("BIND_PHONE") and the 103 permission path both see the
                        // number.
                        @Override
                        public void onSendCode(String phone) {
                            bindPhone = phone;
                            sendBindPhoneCode(phone);
                        }
                    });
                    bindPhoneDialog.setTitleText("绑定手机号");
                    bindPhoneDialog.show();
                } else {
                    PreferenceHelper.putPreference(App.getInstance(), "USER_TOKEN", token);
                    params.put("token", App.getInstance().getUserToken());
                    ((LoginVerifyPresenter) mPresenter).requestData(UserApi.userInfo(params), "UserInfo");
                }
                break;
            // WeChat reply handling is the same as the QQ branch, with "wechat" as the login type.
            case "WECHAT_LOGIN":
                response = (LoginResponse) result.getData();
                loginType = "wechat";
                token = response.getToken();
                if (token.equals("")) {
                    bindPhoneDialog = new BindPhoneDialog(this, new BindPhoneListener() {
                        @Override
                        public void onConfirm(int index, String encodedPwd, String originPwd, String code) {
                            switch (index) {
                                case 1:
                                    bindPassword = originPwd;
                                    bindCode = code;
                                    ((LoginVerifyPresenter) mPresenter).bindPhone();
                                    break;
                            }
                        }

                        @Override
                        public void onSendCode(String phone) {
                            bindPhone = phone;
                            sendBindPhoneCode(phone);
                        }
                    });
                    bindPhoneDialog.setTitleText("绑定手机号");
                    bindPhoneDialog.show();
                } else {
                    PreferenceHelper.putPreference(App.getInstance(), "USER_TOKEN", token);
                    params.put("token", App.getInstance().getUserToken());
                    ((LoginVerifyPresenter) mPresenter).requestData(UserApi.userInfo(params), "UserInfo");
                }
                break;
            // Binding succeeded: the dialog closes, its countdown stops, and the returned token
            // joins the usual UserInfo chain.
            case "BIND_PHONE":
                bindPhoneDialog.dismiss();
                ((LoginVerifyPresenter) mPresenter).stopCountdown();
                response = (LoginResponse) result.getData();
                token = response.getToken();
                PreferenceHelper.putPreference(App.getInstance(), "USER_TOKEN", token);
                params.put("token", App.getInstance().getUserToken());
                ((LoginVerifyPresenter) mPresenter).requestData(UserApi.userInfo(params), "UserInfo");
                break;
            // Final step of every login path: push registration, saving the user to the session
            // manager, routing on, then finishing this screen.
            case "UserInfo":
                MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
                UserBean data = (UserBean) result.getData();
                App.getInstance().getSessionManager().saveUser(data);
                // A new user goes to the industry-selection route first; an existing user goes
                // straight to MainActivity.
                if (data.isNew_user()) {
                    Router.build("mv2025://select_industry").navigate(App.getInstance());
                } else {
                    Intent mainIntent = new Intent(App.getInstance(), MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task and
                    // clears the activities beneath it, so back does not return to login.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mainIntent);
                }
                // finish() runs on both branches, so this screen never stays after user info
                // loads.
                finish();
                break;
        }
    }

    /**
     * The error tip is always shown; the cases below undo the state each flow had started, and any
     * other action gets only the tip.
     */
    @Override
    public void onDataFailed(String action, String message, int errorCode) {
        ((LoginVerifyPresenter) mPresenter).showErrorTip(message);
        switch (action) {
            // Both code-based flows stop their countdown so the send-code button can be used
            // again.
            case "QUICK_LOGIN":
            case "REGISTER":
                ((LoginVerifyPresenter) mPresenter).stopCountdown();
                break;
            // A failed QQ login clears the progress indicator shown when the QQ icon was tapped.
            case "QQ_LOGIN":
                ((LoginVerifyPresenter) mPresenter).dismissProgress();
                break;
            case "BIND_PHONE":
                ((LoginVerifyPresenter) mPresenter).stopCountdown();
                break;
        }

    }

    /**
     * Starts QQ authorization. On completion it stores the profile fields and sends them as
     * nickname, avatar and openid in a quiet "QQ_LOGIN" request; an error shows the message, and
     * both error and cancel clear the progress indicator.
     */
    private void authorizeQq() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // Removing the stored account first makes every tap go through QQ authorization again
        // instead of reusing the previous login.
        qq.removeAccount(true);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ((LoginVerifyPresenter) mPresenter).dismissProgress();
                // The profile comes from the platform database export, parsed into
                // TencentUserBean, rather than from the callback's HashMap.
                TencentUserBean userBean = JsonUtils.parseObject(platform.getDb().exportData(), TencentUserBean.class);
                nickname = userBean.getNickname();
                avatarUrl = userBean.getIcon();
                openId = userBean.getUserID();
                Map<String, Object> params = new HashMap<>();
                params.put("nickname", userBean.getNickname());
                params.put("avatar", userBean.getIcon());
                params.put("openid", userBean.getUserID());
                ((LoginVerifyPresenter) mPresenter).requestDataQuietly(UserApi.tencentLogin(params), "QQ_LOGIN", "");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ((LoginVerifyPresenter) mPresenter).dismissProgress();
                ((LoginVerifyPresenter) mPresenter).showErrorTip(throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ((LoginVerifyPresenter) mPresenter).dismissProgress();
            }
        });
        // showUser(null) starts the authorization and profile fetch that the listener above
        // receives.
        qq.showUser(null);
    }

    /**
     * WeChat version of authorizeQq. It parses the same TencentUserBean fields and sends them in a
     * quiet "WECHAT_LOGIN" request.
     */
    private void authorizeWeChat() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // As for QQ, the cached authorization is cleared so the user authorizes again on each tap.
        wechat.removeAccount(true);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ((LoginVerifyPresenter) mPresenter).dismissProgress();
                // The WeChat profile export is read through the same bean type as QQ, so both
                // share the nickname, icon and user-id getters.
                TencentUserBean userBean = JsonUtils.parseObject(platform.getDb().exportData(), TencentUserBean.class);
                nickname = userBean.getNickname();
                avatarUrl = userBean.getIcon();
                openId = userBean.getUserID();
                Map<String, Object> params = new HashMap<>();
                params.put("nickname", userBean.getNickname());
                params.put("avatar", userBean.getIcon());
                params.put("openid", userBean.getUserID());
                ((LoginVerifyPresenter) mPresenter).requestDataQuietly(UserApi.wechatLogin(params), "WECHAT_LOGIN", "");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ((LoginVerifyPresenter) mPresenter).dismissProgress();
                ((LoginVerifyPresenter) mPresenter).showErrorTip(throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ((LoginVerifyPresenter) mPresenter).dismissProgress();
            }
        });
        wechat.showUser(null);
    }

    /**
     * The result is forwarded to EasyPermissions; without this, onPermissionsGranted and
     * onPermissionsDenied would never be called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将申请结果回调到EasyPermissions处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Sends a bind code for the phone typed in the bind dialog, after the same SMS permission
     * check, using request code 103.
     */
    private void sendBindPhoneCode(String phone) {
        String[] perms = {Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};
        if (EasyPermissions.hasPermissions(this, perms)) {
            ((LoginVerifyPresenter) mPresenter).requestVerificationCode("86", phone, "BIND_PHONE");
            // Moves the dialog's focus to its code input right after the request, as the login and
            // registration paths do for their code fields.
            bindPhoneDialog.focusCodeInput();
        } else {
            // 没有申请过权限，现在去申请
            EasyPermissions.requestPermissions(this, "允许MV2025接收短信", 103, perms);
        }
    }

}
