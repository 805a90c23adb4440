/*
 * Lets the user pick a recharge amount from a server-supplied grid and pay through WeChat or
 * Alipay. onCreate registers for EventBus events and requests "RECHARGE_LIST". The response
 * preselects the first item, shows its price, and attaches an adapter whose check listener keeps a
 * single item checked. The commit button reads the checked amount and the chosen payment method
 * and sends "WECHAT_RECHARGE" or "ALI_RECHARGE". The Alipay response runs payV2 on a worker thread
 * and posts the result to payHandler, while the WeChat response builds a PayReq and sends it
 * through the shared API. A RechargeEvent received on the main thread shows the same success tip.
 */
package com.mv2025.www.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.mv2025.www.R;
import com.mv2025.www.adapter.RechargeLimitAdapter;
import com.mv2025.www.api.RechargeApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.PayResponse;
import com.mv2025.www.model.PayResult;
import com.mv2025.www.model.RechargeEvent;
import com.mv2025.www.model.RechargeLimitBean;
import com.mv2025.www.model.RechargeScoreListResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值积分
 */

public class ScoreRechargeActivity extends BaseActivity {


    @BindView(R.id.grid_view)
    GridView grid_view;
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
    @BindView(R.id.commit)
    TextView commit;
    /**
     * Stays null until the "RECHARGE_LIST" response arrives; the commit handler reads it.
     */
    private List<RechargeLimitBean> rechargeItems;
    private RechargeLimitAdapter rechargeAdapter;

    private void initView() {
        setTitle(getResources().getString(R.string.recharge_score));
        BackButtonListener();
    }

    private void initListeners() {
    }

    private void loadRechargeList() {
        ((CartPresenter) mPresenter).requestDataQuietly(RechargeApi.getMoneyList(), "RECHARGE_LIST", "");
    }

    /**
     * Delivered on the main thread, so it can update the UI directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RechargeEvent event) {
        ((CartPresenter) mPresenter).showSuccessTip("充值成功");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_recharge);
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initListeners();
        loadRechargeList();
    }

    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onDataSuccess(String requestCode, Object result) {
        handleResponse(requestCode, (BaseResponse) result);
    }

    public void handleResponse(String requestCode, BaseResponse<Object> response) {
        super.onDataSuccess(requestCode, response);
        switch (requestCode) {
            case "RECHARGE_LIST":
                rechargeItems = ((RechargeScoreListResponse) response.getData()).getMoney_list();
                // Assumes a non-empty list. The first item is forced checked; if the server also
                // marked later items, the loop shows the price of the last checked one.
                rechargeItems.get(0).setCheck(true);
                for (int i = 0; i < rechargeItems.size(); i++) {
                    if (rechargeItems.get(i).isCheck()) {
                        tv_money.setText("¥" + rechargeItems.get(i).getMoney());
                    }
                }
                rechargeAdapter = new RechargeLimitAdapter(this, rechargeItems);
                grid_view.setAdapter(rechargeAdapter);
                rechargeAdapter.setListener(new RechargeLimitAdapter.OnItemCheckListener() {
                    @Override
                    public void onItemCheck(int position) {
                        tv_money.setText("¥" + rechargeItems.get(position).getMoney());
                        // Checks only the tapped position and unchecks all others, so a single
                        // amount is ever selected.
                        for (int j = 0; j < rechargeItems.size(); j++) {
                            if (j == position) {
                                rechargeItems.get(j).setCheck(true);
                            } else {
                                rechargeItems.get(j).setCheck(false);
                            }
                        }
                        rechargeAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case "ALI_RECHARGE":
                // The order string from the server is passed unchanged to payV2.
                final String json = ((PayResponse) response.getData()).getOrder_info();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(ScoreRechargeActivity.this);
                        // payV2 blocks until payment ends, which is why it runs on its own thread;
                        // true asks the SDK to show its loading view.
                        Map<String, String> result = alipay.payV2(json,true);
                        Message msg = new Message();
                        // what = 1 matches the case in handleMessage and the removeMessages call
                        // in onDestroy.
                        msg.what = 1;
                        msg.obj = result;
                        payHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
            case "WECHAT_RECHARGE":
                // The WeChat API is created lazily and kept in a static field on App, so later
                // recharges reuse it.
                if (App.wxApi == null) {
                    App.wxApi = WXAPIFactory.createWXAPI(this,
                            "YOUR_WECHAT_APP_ID", false);
                    App.wxApi.registerApp("YOUR_WECHAT_APP_ID");
                }
                // Returns before any request is built when the WeChat app is missing.
                if (!App.wxApi.isWXAppInstalled()) {
                    Toast.makeText(this, "没有安装微信,请先安装微信!", Toast.LENGTH_SHORT).show();
                    return;
                }
                PayResponse data = ((PayResponse) response.getData());
                PayReq req = new PayReq();
                req.appId = data.getAppid();
                req.partnerId = data.getPartner_id();
                req.prepayId = data.getPrepay_id();
                // "Sign=WXPay" is the fixed package value that WeChat app payments expect.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = data.getNonce_str();
                req.timeStamp = data.getTimestamp();
                req.sign = data.getApp_sign();
                App.wxApi.sendReq(req);
                break;
        }
    }

    /**
     * Created while the activity is being constructed on the main thread, so its messages are
     * handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Wraps the result map from payV2 so its status and info can be read.
                    @SuppressWarnings("unchecked") PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ((CartPresenter) mPresenter).showSuccessTip("充值成功");
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        Toast.makeText(ScoreRechargeActivity.this, "充值失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.ll_wechat_pay, R.id.ll_ali_pay, R.id.commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wechat_pay:
                // Tapping the method that is already selected does nothing; otherwise the two
                // checkboxes are flipped together, so they behave like a radio pair.
                if(wechat_checkbox.isChecked()){
                    return;
                }
                wechat_checkbox.setChecked(true);
                ali_checkbox.setChecked(false);
                break;
            case R.id.ll_ali_pay:
                if(ali_checkbox.isChecked()){
                    return;
                }
                ali_checkbox.setChecked(true);
                wechat_checkbox.setChecked(false);
                break;
            case R.id.commit:
                Map<String, Object> params = new HashMap<>();
                // Stays 0 if no item is checked; if several are checked, the last one wins.
                int money = 0;
                for (int i = 0; i < rechargeItems.size(); i++) {
                    if (rechargeItems.get(i).isCheck()) {
                        money = rechargeItems.get(i).getMoney();
                    }
                }
                // Any state other than WeChat checked, including neither box checked, takes the
                // Alipay branch.
                if(wechat_checkbox.isChecked()){
                    params.put("token", App.getInstance().getUserToken());
                    params.put("pay_type", "wechat");
                    params.put("recharge_money", money);
                    ((CartPresenter) mPresenter).requestData(RechargeApi.recharge(params), "WECHAT_RECHARGE");
                }else {
                    params.put("token", App.getInstance().getUserToken());
                    params.put("pay_type", "ali");
                    params.put("recharge_money", money);
                    ((CartPresenter) mPresenter).requestData(RechargeApi.submitRecharge(params), "ALI_RECHARGE");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((CartPresenter) mPresenter).detachView();
        EventBus.getDefault().unregister(this);
        // Drops any queued payment result so that it is not handled after the activity is
        // destroyed.
        payHandler.removeMessages(1);
    }
}
