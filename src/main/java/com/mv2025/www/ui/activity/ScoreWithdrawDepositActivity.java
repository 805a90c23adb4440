/*
 * Lets a user withdraw M coins to a bound WeChat or Alipay account. On resume it reads which
 * accounts the session user has bound, preselects one, fetches the withdrawable balance through
 * the CartPresenter, and enables the commit button only when an amount is entered and a method is
 * checked. Responses come back through onDataSuccess and are keyed by "MY_BALANCE" or "COMMIT". A
 * successful commit clears the input and fetches the balance again. The commit click checks the
 * amount against balance, so nothing is sent before the first MY_BALANCE response arrives.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.api.UserApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.MyBalanceResponse;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.TipsToast;

import java.util.HashMap;
import java.util.Map;

public class ScoreWithdrawDepositActivity extends BaseActivity {
    @BindView(R.id.et_score)
    EditText et_score;
    @BindView(R.id.tv_all_score)
    TextView tv_all_score;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.ll_wechat_pay)
    LinearLayout ll_wechat_pay;
    @BindView(R.id.wechat_checkbox)
    CheckBox wechat_checkbox;
    @BindView(R.id.ll_ali_pay)
    LinearLayout ll_ali_pay;
    @BindView(R.id.ali_checkbox)
    CheckBox ali_checkbox;
    @BindView(R.id.tv_wechat_unbind)
    TextView tv_wechat_unbind;
    @BindView(R.id.tv_ali_unbind)
    TextView tv_ali_unbind;
    /**
     * Holds "wechat" or "ali" and is sent as the withdrawal type. It keeps its previous value when
     * neither account is bound.
     */
    private String payType;
    private UserBean user;
    /**
     * Stays null until the first MY_BALANCE response. The all-score and commit clicks check it
     * before use.
     */
    private MyBalanceResponse balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_withdraw_deposit);
        ButterKnife.bind(this);
        BackButtonListener();
        setTitle(getResources().getString(R.string.withdraw));
        // The presenter, the resource lookups and the user all depend on ButterKnife.bind having
        // run first.
        refreshPayState();
        tv_money.setText("¥0");
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPayState();
        loadBalance();
        // This runs after refreshPayState, so the enabled state matches the checkboxes that were
        // just preselected.
        updateCommitButton();
    }

    public void handleResponse(String key, BaseResponse<Object> data) {
        super.onDataSuccess(key, data);
        switch (key) {
            case "MY_BALANCE":
                // For example, a withdraw balance of 999 gives the zero hint. Any balance from
                // 1000 upward is shown as the maximum.
                balance = (MyBalanceResponse) data.getData();
                et_score.setHint(balance.getWithdraw_balance() >= 1000 ? "最多可提现" + balance.getWithdraw_balance() + "M币" : "最多可提现0M币");
                break;
            case "COMMIT":
                ((CartPresenter) mPresenter).showSuccessTip(data.getMessage());
                // Clearing the text fires afterTextChanged, which disables commit and resets the
                // money label to ¥0 before the fresh balance arrives.
                et_score.setText("");
                loadBalance();
                break;
            default:
                break;
        }
    }

    private void loadBalance() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(UserApi.checkRechargeScore(map), "MY_BALANCE");
    }

    /**
     * Reads the session user again on each call, so an account bound on the personal info screen
     * shows up when the user returns here.
     */
    private void refreshPayState() {
        user = App.getInstance().getSessionManager().getUser();
        if (user.isW_openid()) {
            wechat_checkbox.setVisibility(View.VISIBLE);
            tv_wechat_unbind.setVisibility(View.GONE);
        } else {
            wechat_checkbox.setVisibility(View.GONE);
            tv_wechat_unbind.setVisibility(View.VISIBLE);
        }
        if (user.isA_openid()) {
            ali_checkbox.setVisibility(View.VISIBLE);
            tv_ali_unbind.setVisibility(View.GONE);
        } else {
            ali_checkbox.setVisibility(View.GONE);
            tv_ali_unbind.setVisibility(View.VISIBLE);
        }
        // The condition reduces to "WeChat is bound". WeChat wins when both accounts are bound,
        // Alipay is used only when it alone is bound, and neither is checked otherwise.
        if ((user.isA_openid() && user.isW_openid()) || (user.isW_openid() && !user.isA_openid())) {
            wechat_checkbox.setChecked(true);
            payType = "wechat";
            ali_checkbox.setChecked(false);
        } else if (!user.isW_openid() && user.isA_openid()) {
            wechat_checkbox.setChecked(false);
            ali_checkbox.setChecked(true);
            payType = "ali";
        } else {
            wechat_checkbox.setChecked(false);
            ali_checkbox.setChecked(false);
        }

        // Every edit of the amount recomputes both the commit button state and the money preview.
        et_score.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCommitButton();
                if (et_score.getText().toString().trim().equals("")) {
                    tv_money.setText("¥0");
                } else {
                    // 10 M coins are shown as 1 yuan (integer division)
                    float money = Long.parseLong(et_score.getText().toString().trim()) / 10;
                    tv_money.setText("¥" + money);
                }
            }
        });
    }

    private void updateCommitButton() {
        // Disabled while the amount is blank or no method is checked. This also keeps the parse in
        // the commit branch from seeing an empty string.
        if (et_score.getText().toString().trim().equals("") || (!wechat_checkbox.isChecked() && !ali_checkbox.isChecked())) {
            commit.setClickable(false);
            commit.setEnabled(false);
            commit.setFocusable(false);
            commit.setBackgroundColor(getResources().getColor(R.color.line_color));
            commit.setTextColor(getResources().getColor(R.color.text_hint_color));
        } else {
            commit.setClickable(true);
            commit.setEnabled(true);
            commit.setFocusable(true);
            commit.setBackgroundColor(getResources().getColor(R.color.theme_color));
            commit.setTextColor(getResources().getColor(R.color.white_color));
        }
    }

    @Override
    public void onDataSuccess(String key, Object object) {
        // Every presenter result is expected to be a BaseResponse, which handleResponse then
        // dispatches by key.
        handleResponse(key, (BaseResponse) object);
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * Stores the presenter in mPresenter, which the later casts to CartPresenter depend on.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @OnClick({R.id.ll_wechat_pay, R.id.ll_ali_pay, R.id.tv_all_score, R.id.commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wechat_pay:
                // Tapping an unbound method opens the personal info screen instead of selecting
                // it.
                if (!user.isW_openid()) {
                    Router.build("mv2025://personal_info")
                            .navigate(App.getInstance());
                } else {
                    // Tapping the row that is already selected changes nothing. Otherwise the two
                    // checkboxes are kept mutually exclusive.
                    if (wechat_checkbox.isChecked()) {
                        return;
                    }
                    wechat_checkbox.setChecked(true);
                    ali_checkbox.setChecked(false);
                    payType = "wechat";
                }
                break;
            case R.id.ll_ali_pay:
                if (!user.isA_openid()) {
                    Router.build("mv2025://personal_info")
                            .navigate(App.getInstance());
                } else {
                    if (ali_checkbox.isChecked()) {
                        return;
                    }
                    ali_checkbox.setChecked(true);
                    wechat_checkbox.setChecked(false);
                    payType = "ali";
                }


                break;
            case R.id.tv_all_score:
                // Does nothing until MY_BALANCE has arrived. The filled value is the withdrawable
                // balance truncated to whole coins.
                if (balance != null && balance.getWithdraw_balance() >= 1000) {
                    // The long cast drops any fraction, so a balance of 1500.7 fills "1500", and
                    // the cursor is then moved to the end.
                    et_score.setText((long) balance.getWithdraw_balance() + "");
                    et_score.setSelection(et_score.getText().toString().length());
                }
                break;
            case R.id.commit:
                if (balance == null) {
                    break;
                }
                // The upper limit is checked first. With a balance of 1200, an entry of 1500 gets
                // the over-limit tip and the field takes focus again.
                if (Long.parseLong(et_score.getText().toString().trim()) > balance.getWithdraw_balance()) {
                    TipsToast.makeText(this, "超出提现额度", Toast.LENGTH_SHORT).show();
                    et_score.requestFocus();
                } else if (Long.parseLong(et_score.getText().toString().trim()) < 1000) {
                    TipsToast.makeText(this, "提现额度不得少于1000M币", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", App.getInstance().getUserToken());
                    map.put("type", payType);
                    // The amount goes to the server as the trimmed text, not as the parsed number.
                    map.put("recharge_score", et_score.getText().toString().trim());
                    ((CartPresenter) mPresenter).requestData(UserApi.withdrawal(map), "COMMIT");
                }
        }
    }
}
