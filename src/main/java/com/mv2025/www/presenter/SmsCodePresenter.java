/*
 * Verifies a phone number by SMS code and then submits it. sendCode registers an SMSSDK callback
 * whose results are posted to a Handler, so they are handled on the thread that built this
 * presenter; a sent code starts a 60-second countdown that a Timer ticks once a second through a
 * second Handler, updating the label via the ContentBridge. A verified code stops the countdown
 * and sends token, phone and code with UserApi.modifyUserInfo, while detachView cancels the timer,
 * pending messages and SDK callbacks.
 */
package com.mv2025.www.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.utils.SMSLog;

import com.mv2025.www.api.UserApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.ui.BaseView;
import com.mv2025.www.ui.activity.ContentBridge;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class SmsCodePresenter extends BasePresenter {

	/**
	 * Seconds left; startCountdown sets 60 and each tick on the handler lowers it by one.
	 */
	private int                countdown;

	private final int          countdownSeconds = 60;
	private Timer              timer;
	private TimerTask          countdownTask;

	private SmsResultHandler   eventHandler     = new SmsResultHandler();
	private CountdownHandler   countdownHandler = new CountdownHandler();

	private ContentBridge bridge;

	public SmsCodePresenter(BaseView view) {
        attachView(view);
        // The view must also implement ContentBridge, or this cast throws ClassCastException.
        this.bridge = (ContentBridge) view;

        // 初始化 Timer 定时器
        timer = new Timer();
	}

	@Override
	public void detachView() {
		super.detachView();

        if (countdownTask != null) countdownTask.cancel();
        // A cancelled Timer takes no new task, so the next startCountdown makes a new one.
        if (timer != null) timer.cancel();
        timer = null;
        // Removing queued messages keeps a tick or SDK result that was already posted from
        // touching the detached view.
        countdownHandler.removeCallbacksAndMessages(null);
        eventHandler.removeCallbacksAndMessages(null);

        // 结束短信验证服务
        SMSSDK.unregisterAllEventHandler();
    }

	/**
	 * 发送短信验证码
	 */
	public void sendCode(String country, String phone, String deviceId) {

        // 注册一个事件回调，用于处理发送验证码操作的结果
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // 解析返回数据
				Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.what = 1;
                msg.obj = data;
                // 放入handler
                eventHandler.sendMessage(msg);
            }
        });

        // 触发操作
        SMSSDK.getVerificationCode(country, phone);
	}

	/**
	 * 开始 倒计时
	 */
	public void startCountdown() {
        countdown = countdownSeconds;


        // Cancelling the old task first keeps a restart from leaving two tasks ticking at once.
        if (countdownTask != null) countdownTask.cancel();
		countdownTask = new TimerTask() {
			@Override
			public void run() {
                countdownHandler.sendEmptyMessage(25);
			}
		};

		// 计时器 间隔1s
		if (timer == null) timer = new Timer();
		// Delay 0 and period 1000 ms: the first tick comes at once, the label reaches "0秒" after
		// 60 ticks, and the 61st tick, about 60 s in, finishes the countdown.
		timer.schedule(countdownTask, 0, 1000);
	}

	/**
	 * 倒计时到时后 调用
	 */
	public void onCountdownFinished() {
        if (countdownTask != null) countdownTask.cancel();

		// Resets the label to the get-code text and drops the SDK callbacks, so a later sendCode
		// has to register again, as it does.
		bridge.saveResult(true, "获取验证码", "#999999", "");
		SMSSDK.unregisterAllEventHandler();
    }

    /**
     * 修改手机号
     */
	public void updatePhone() {
		Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", App.getInstance().getUserToken());
        params.put("phone", bridge.getCachedValue(""));
        params.put("code", bridge.getLabelValue(""));

        requestData(UserApi.modifyUserInfo(params), "UPDATE_PHONE");
	}


	private class CountdownHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
            if (msg.what == 25) {
				if (countdown <= 0) {
                    onCountdownFinished();
				}
				else {
                    countdown--;
                    bridge.saveResult(false, countdown + "秒", "#999999", "");
				}
			}
		}

    }

	// 使用Handler来分发Message对象到主线程中， 处理事件回调结果
	private class SmsResultHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            int event = msg.arg1;
            int result = msg.arg2;
            int what = msg.what;
            Object data = msg.obj;

            // 根据result来判断操作是否成功
            if (result == SMSSDK.RESULT_COMPLETE) {
                // 根据event来判断是哪种操作的返回
                // 提交验证码成功
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    /* 重置Presenter 中用到的参数变量 */
                    onCountdownFinished();
					// onCountdownFinished runs first, stopping the timer and SDK callbacks before
					// the update request goes out.
					updatePhone();

                }
                else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    // 验证码已发送
                    /* 进行 验证码倒计时 */
                    startCountdown();
                    // startCountdown has just set 60, so "60秒" shows until the first queued tick
                    // turns it to 59.
                    bridge.saveResult(false, countdown + "秒", "#999999", "");
                }
            }
            else {
                ((Throwable) data).printStackTrace();
				((Throwable) data).printStackTrace();
                ((Throwable) data).toString();
                try {
                    ((Throwable) data).printStackTrace();
                    Throwable throwable = (Throwable) data;

                    // A failure's message is parsed as JSON; a non-empty detail is shown and
                    // returns early, leaving any countdown running, while an empty detail or a
                    // parse error falls through to reset the countdown.
                    JSONObject object = new JSONObject(throwable.getMessage());
                    String message = object.optString("detail"); // 错误描述
                    int status = object.optInt("status"); // 错误代码
                    if (!TextUtils.isEmpty(message)) {

                        showErrorTip(message);
						return;
                    }

                 } catch (Exception e) {
                    SMSLog.getInstance().w(e);
                }
				onCountdownFinished();
			}
		}

	}
}
