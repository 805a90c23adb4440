/*
 * Shows a fixed web sign-in page in a WebView that is built in code and added to the layout's
 * container. onCreate binds the layout and calls initWebView, which sets up settings, storage and
 * both client objects before it loads the page. The back key, pause, resume and destroy callbacks
 * then all forward to that same WebView, and the navigation and chrome clients keep links and
 * script-opened windows inside it.
 */
package com.mv2025.www.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mv2025.www.R;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;

public class AuditComprehensiveActivity extends BaseActivity{
	/**
	 * Stores the new presenter in mPresenter as well as returning it; createPresenter relies on
	 * this.
	 */
	protected CartPresenter newAuditPresenter() {
		mPresenter = new CartPresenter(this);
		return (CartPresenter) mPresenter;
	}

	@Override
	protected BasePresenter createPresenter() {
		return newAuditPresenter();
	}

	private WebView webView;
	private LinearLayout webContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audit_comprehensive);
		ButterKnife.bind(this);
		initWebView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The view is detached from its container before destroy(), and both clients are cleared
		// so the dying WebView no longer calls back into this activity.
		if (webView != null) {
			webView.clearHistory();
			((ViewGroup) webView.getParent()).removeView(webView);
			webView.loadUrl("about:blank");
			webView.stopLoading();
			webView.setWebChromeClient(null);
			webView.setWebViewClient(null);
			webView.destroy();
			webView = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the page history; only when there is none does the key fall through and
		// close the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack(); /**这个是在web中返回*/
			return true;
		} else {
			return super.onKeyDown(keyCode, event); /**这个是退出整个web*/
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
		// pauseTimers acts on every WebView in the process, so it is paired with resumeTimers in
		// onResume.
		webView.pauseTimers();
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
		webView.resumeTimers();
	}

	private void initWebView() {

		webContainer = findViewById(R.id.web_layout);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Built with the application context, so the view holds no reference to this activity; its
		// width wraps content and its height fills the container.
		webView = new WebView(getApplicationContext());
		webView.setLayoutParams(params);
		webContainer.addView(webView);

		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setDefaultTextEncodingName("utf-8");// 设置字符编码
		webSettings.setLoadsImagesAutomatically(true);
		// 设置可以被显示的屏幕控制
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		enableWebStorage(webSettings);
		disableMultiWindow(webSettings);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(navigationClient);
		// The page is loaded only after every setting and both clients are in place, so the first
		// request already uses them.
		String url = "https://203.0.113.10/admin/signin/signin";
		webView.loadUrl(url);
	}
	private void enableWebStorage(WebSettings webSettings) {
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
	}
	/*** 禁用多窗口功能 ***/
	private void disableMultiWindow(WebSettings webSettings) {
		webSettings.setSupportMultipleWindows(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
	}

	/***
	 * 不拦截浏览内容（不让浏览器打开新的Activity）
	 ***/
	WebViewClient navigationClient = new WebViewClient() {
		@Override
		// 接收到的新的url请求并使用当前WebView加载
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	};

	/*** 设置多窗口webChromeClient ***/
	WebChromeClient chromeClient = new WebChromeClient() {

		// 在WebView点击javascript的open()方法时触发该方法
		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
			// Hands the current WebView back as the target of the new window, so content from
			// window.open loads in place; sending the message completes the hand-off.
			WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
			transport.setWebView(view);
			resultMsg.sendToTarget();
			return true;
		}

		@Override
		public void onGeolocationPermissionsHidePrompt() {
			super.onGeolocationPermissionsHidePrompt();
		}

		//去掉地理位置自动提示框
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			// Grants location access to any origin without a prompt; the false argument means the
			// grant is not remembered.
			callback.invoke(origin, true, false);
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}

		@Override
		public void onReceivedIcon(WebView view, Bitmap icon) {
			super.onReceivedIcon(view, icon);
		}
	};

}
