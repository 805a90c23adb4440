/*
 * Drives code login, registration and phone binding on LoginVerificationActivity.
 * requestVerificationCode asks the SMS SDK for a code and, once it is sent, runs a countdown that
 * writes its label back through saveResult. quickLogin, register and bindPhone read the typed
 * values from the activity and send them through requestData, each with its own tag.
 */
package com.mv2025.www.presenter;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.mv2025.www.api.UserApi;
import com.mv2025.www.ui.BaseView;
import com.mv2025.www.ui.activity.LoginVerificationActivity;
import com.mv2025.www.view.MProgressDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码登录、注册与第三方登录后绑定手机号：发送短信验证码并倒计时，提交登录/注册/绑定请求
 */
public class LoginVerifyPresenter extends BasePresenter {

	private final LoginVerificationActivity activity;
	/**
	 * This field hides the base class's progressDialog; the displayProgress and dismissProgress
	 * below replace the base ones, so requestData and the base detachView show and close this
	 * dialog.
	 */
	private final MProgressDialog progressDialog;
	private CountDownTimer countDownTimer;
	/** 正在倒计时的验证码类型：LOGIN、REGISTER 或 BIND_PHONE */
	private String codeType;

	/**
	 * attachView must run first so the base class holds the view; the view must be a
	 * LoginVerificationActivity.
	 */
	public LoginVerifyPresenter(BaseView view) {
		attachView(view);
		activity = (LoginVerificationActivity) view.getContextForPresenter();
		progressDialog = new MProgressDialog(activity, false);
	}

	/**
	 * The countdown is stopped and the SMS handlers are dropped before the base clears the
	 * requests and the view.
	 */
	@Override
	public void detachView() {
		stopCountdown();
		SMSSDK.unregisterAllEventHandler();
		super.detachView();
	}

	public void displayProgress() {
		progressDialog.show();
	}

	public void dismissProgress() {
		progressDialog.dismiss();
	}

	/**
	 * 发送短信验证码，发送成功后按钮倒计时 60 秒
	 */
	public void requestVerificationCode(String country, String phone, final String type) {
		final Handler handler = new Handler(Looper.getMainLooper());
		// Only one handler stays registered, so repeated taps don't start the countdown twice.
		SMSSDK.unregisterAllEventHandler();
		SMSSDK.registerEventHandler(new EventHandler() {
			@Override
			public void afterEvent(final int event, final int result, final Object data) {
				// Posting to the main looper keeps the timer and tips on the UI thread, whatever
				// thread the SDK calls from.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (event != SMSSDK.EVENT_GET_VERIFICATION_CODE) {
							return;
						}
						if (result == SMSSDK.RESULT_COMPLETE) {
							startCountdown(type);
						} else {
							showErrorTip(data instanceof Throwable ? ((Throwable) data).getMessage() : "验证码发送失败");
						}
					}
				});
			}
		});
		SMSSDK.getVerificationCode(country, phone);
	}

	private void startCountdown(final String type) {
		stopCountdown();
		codeType = type;
		// The timer ticks every second for 60 s; a tick at 59400 ms left shows "59秒".
		countDownTimer = new CountDownTimer(60 * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				activity.saveResult(false, millisUntilFinished / 1000 + "秒", "#999999", type);
			}

			@Override
			public void onFinish() {
				stopCountdown();
			}
		}.start();
	}

	/**
	 * 结束倒计时，验证码按钮恢复可用
	 */
	public void stopCountdown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
			// This runs only while a timer exists, so the label resets once, on the button that
			// codeType names.
			activity.saveResult(true, "获取验证码", "#999999", codeType);
		}
	}

	/**
	 * 手机号 + 验证码登录
	 */
	public void quickLogin() {
		Map<String, Object> params = new HashMap<>();
		params.put("user_phone", activity.getCachedValue("LOGIN"));
		params.put("code", activity.getLabelValue("LOGIN"));
		requestData(UserApi.login(params), "QUICK_LOGIN");
	}

	/**
	 * 手机号 + 验证码 + 密码注册
	 */
	public void register() {
		Map<String, Object> params = new HashMap<>();
		params.put("user_phone", activity.getCachedValue("REGISTER"));
		params.put("code", activity.getLabelValue("REGISTER"));
		params.put("password", activity.getEncodedValue("REGISTER"));
		// friend_phone is sent only when the default title is not empty.
		if (!activity.getDefaultTitle().equals("")) {
			params.put("friend_phone", activity.getDefaultTitle());
		}
		requestData(UserApi.register(params), "REGISTER");
	}

	/**
	 * QQ/微信登录后绑定手机号
	 */
	public void bindPhone() {
		Map<String, Object> params = new HashMap<>();
		params.put("user_phone", activity.getCachedValue("BIND_PHONE"));
		params.put("code", activity.getLabelValue("BIND_PHONE"));
		params.put("password", activity.getEncodedValue("BIND_PHONE"));
		params.put("type", activity.getLoginType());
		params.put("openid", activity.getOpenId());
		params.put("nick_name", activity.getNickname());
		params.put("avatar", activity.getAvatarUrl());
		requestData(UserApi.binding(params), "BIND_PHONE");
	}
}
