/*
 * Hosts a WebView page whose address comes from the launching intent, with a title bar, a load
 * progress bar, a full-screen video layer, a share popup and a VIP application button. onCreate
 * binds the views first. readIntentExtras then fills the share, event, merchant and type fields
 * and may record a banner visit, setupTitleBar wires the back button, and configureWebView
 * installs the chrome client, the page client and a JavaScript bridge object; only after all of
 * this is the page loaded. Both clients are given this activity, which implements
 * WebPageListener's progress, visibility, full-screen and script-injection methods. Server replies
 * reach onDataSuccess and are dispatched by request tag, and share choices return through
 * pickValue. launchFlags decides whether leaving the screen first routes to the main screen.
 */
package com.mv2025.www.ui.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mv2025.www.R;
import com.mv2025.www.api.MerchantApi;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.callback.ReplyCallback;
import com.mv2025.www.listener.WebPageListener;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.CustomWebViewClient;
import com.mv2025.www.ui.FullscreenHolder;
import com.mv2025.www.ui.MyJavascriptInterface;
import com.mv2025.www.ui.WebViewChromeClient;
import com.mv2025.www.ui.dialog.MerchantVipPhoneDialog;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.SharePopupWindow;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity implements WebPageListener,
		SharePopupWindow.SharePikerListener {
	@BindView(R.id.pb_progress)
	ProgressBar mProgressBar;
	@BindView(R.id.webview_detail)
	WebView webView;
	@BindView(R.id.video_fullView)
	FrameLayout videoFullView;
	@BindView(R.id.title)
	TextView tvGunTitle;
	@BindView(R.id.rl_blur)
	RelativeLayout rl_blur;
	@BindView(R.id.tv_vip)
	TextView tv_vip;

	/**
	 * Kept so back handling, picker results and leaving full-screen video reach the same chrome
	 * client that configureWebView installed; it is null until configureWebView runs.
	 */
	private WebViewChromeClient webChromeClient;
	/**
	 * Page address from the url extra; for the vip type with a merchant id it gains an id query
	 * parameter before onCreate loads it.
	 */
	private String url;
	private String title;
	/**
	 * Raw flags of the launching intent; only an exact match with NEW_TASK | CLEAR_TOP makes
	 * leaving this screen navigate to the main route first.
	 */
	private int launchFlags;
	/**
	 * The share fields are filled from extras; the share button and popup are built only when
	 * title, content, url and image are all non-empty.
	 */
	private String shareTitle;
	private String shareContent;
	private String shareImage;
	private String shareUrl;
	/**
	 * Banner id: sent to record a visit when the screen opens, and sent as event_id when a share
	 * completes.
	 */
	private String eventId;
	private String merchantId;
	/**
	 * Only the value vip changes behaviour: it adds the merchant id to the url and decides whether
	 * the VIP button is shown.
	 */
	private String type;

	/**
	 * Stays null when any of the four share extras is empty.
	 */
	private SharePopupWindow sharePopupWindow;


	private void handleIntent(Intent intent) {
		Uri uri = intent.getData();
		if (uri != null) {
			try {
				String scheme = uri.getScheme();
				String host = uri.getHost();
				String path = uri.getPath();
				Log.e("data", "Scheme: " + scheme + "\n" + "host: " + host + "\n" + "path: " + path);
				String url = scheme + "://" + host + path;
				// onCreate calls this after loading the url extra, so a data uri replaces that
				// page.
				webView.loadUrl(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sends a completed share to the server through requestDataQuietly with the token, the banner
	 * id and a short platform code; the reply returns to handleResult under the SHARE_SUCCESS tag,
	 * which shows the success toast.
	 */
	private void reportShare(String shareType) {
		Map<String, Object> params = new HashMap<>();
		params.put("token", App.getInstance().getUserToken());
		params.put("event_id", eventId);
		// type and event_type are fixed values, so every share is recorded as an advertisement
		// banner share whatever page is shown.
		params.put("type", "advertisement");
		params.put("event_type", "banner");
		params.put("share_type", shareType);

		((CartPresenter) mPresenter).requestDataQuietly(
				MainApi.shareToGetScore(params), "SHARE_SUCCESS", "");
	}

	/**
	 * 打开分享
	 */
	private void showShareDialog(String platfrom) {

		// Builds a one-key share session; a non-null name restricts it to that platform, and
		// pickValue never passes null because unknown keys return early.
		OnekeyShare oks = new OnekeyShare();
		//指定分享平台
		if (platfrom != null) {
			oks.setPlatform(platfrom);
		}

		// When a share completes, the platform name is mapped to the code that reportShare sends;
		// for example a Wechat completion reports wechat, and an unlisted name reports nothing.
		// Errors and cancels only show a toast.
		oks.setCallback(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
				if ("Wechat".equals(platform.getName())) {
					reportShare("wechat");
				} else if ("WechatMoments".equals(platform.getName())) {
					reportShare("moments");
				} else if ("QZone".equals(platform.getName())) {
					reportShare("zone");
				} else if ("QQ".equals(platform.getName())) {
					reportShare("qq");
				} else if ("SinaWeibo".equals(platform.getName())) {
					reportShare("sina");
				} else if ("Dingding".equals(platform.getName())) {
					reportShare("ding");
				}
			}

			@Override
			public void onError(Platform platform, int i, Throwable throwable) {
				TipsToast.makeText(WebViewActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancel(Platform platform, int i) {
				TipsToast.makeText(WebViewActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
			}
		});

		// Fills the share parameters for the chosen platform just before sending; each if matches
		// one platform name, so only one branch runs.
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				// The Wechat, WechatMoments and Dingding branches all share as a web page with
				// title, text, image url and link.
				if ("Wechat".equals(platform.getName())) {
					paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
					paramsToShare.setTitle(shareTitle);
					paramsToShare.setText(shareContent);
					paramsToShare.setImageUrl(shareImage);
					paramsToShare.setUrl(shareUrl);

				}
				if ("WechatMoments".equals(platform.getName())) {
					//设置分享的内容类型为网页
					paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
					paramsToShare.setTitle(shareTitle);
					paramsToShare.setText(shareContent);
					paramsToShare.setImageUrl(shareImage);
					paramsToShare.setUrl(shareUrl);

				}
				// QZone links the title to the share url and passes shareImage as an image path,
				// not an image url; the site name and site url are fixed values.
				if ("QZone".equals(platform.getName())) {
					paramsToShare.setTitle(shareTitle);
					paramsToShare.setTitleUrl(shareUrl);
					paramsToShare.setText(shareContent);
					paramsToShare.setImagePath(shareImage);
					paramsToShare.setSite("Showcase");
					paramsToShare.setSiteUrl("www.showcase.example");
				}
				// QQ sets no share type; only title, title link, text and image url are filled.
				if ("QQ".equals(platform.getName())) {
					paramsToShare.setTitle(shareTitle);
					paramsToShare.setTitleUrl(shareUrl);
					paramsToShare.setText(shareContent);
					paramsToShare.setImageUrl(shareImage);
				}
				// Without a valid client, the content and the url are joined into the url
				// parameter; with one, they form the text and the image is added. Example: content
				// A and url B give AB, with no separator.
				if ("SinaWeibo".equals(platform.getName())) {
					if (!platform.isClientValid()) {
						paramsToShare.setUrl(shareContent + shareUrl);
					} else {
						paramsToShare.setText(shareContent + shareUrl);
						paramsToShare.setImageUrl(shareImage);
					}
				}
				if ("Dingding".equals(platform.getName())) {
					paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
					paramsToShare.setTitle(shareTitle);
					paramsToShare.setText(shareContent);
					paramsToShare.setImageUrl(shareImage);
					paramsToShare.setUrl(shareUrl);
				}
			}
		});
		// 启动分享菜单
		oks.show(this);
	}

	/**
	 * Reads all page, share and tracking extras, then sets up what depends on them: the vip url
	 * suffix, the share icon and popup, the banner visit record and the VIP button. It must run
	 * after ButterKnife.bind because it touches tv_vip and rl_blur, and before the page loads so
	 * that url is final.
	 */
	private void readIntentExtras() {
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		//分享
		shareTitle = getIntent().getStringExtra("share_title");
		shareContent = getIntent().getStringExtra("share_content");
		shareImage = getIntent().getStringExtra("share_image");
		shareUrl = getIntent().getStringExtra("share_url");
		eventId = getIntent().getStringExtra("event_id");
		merchantId = getIntent().getStringExtra("merchant_id");
		type = getIntent().getStringExtra("type");

		if (!StringUtils.isEmpty(type)) {
			if (type.equals("vip")) {
				if (!StringUtils.isEmpty(merchantId)) {
					// Example: url u with merchant 7 becomes u?id=7.
					url = url + "?id=" + merchantId;
				}
			}
		}

		if (!StringUtils.isEmpty(shareTitle) && !StringUtils.isEmpty(shareContent) && !StringUtils.isEmpty(shareUrl) && !StringUtils.isEmpty(shareImage)) {
			// The share icon replaces the title bar's right-hand background only in this
			// complete-share case.
			setTitleRightBackground(R.mipmap.param_share);
			LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
			LinearLayout menuView = (LinearLayout) inflater.inflate(R.layout.popwindow_card_share, null);
			sharePopupWindow = new SharePopupWindow(this, menuView);
			sharePopupWindow.setAnimationStyle(R.style.BottomPopupAnimation);
			// The blur overlay shown when the popup opens is hidden again whenever the popup is
			// dismissed.
			sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					rl_blur.setVisibility(View.GONE);
				}
			});
		}

		// Saved for the title back button and closeActivity, which both compare it to NEW_TASK |
		// CLEAR_TOP.
		launchFlags = getIntent().getFlags();
		// Records a banner visit without waiting for a result; its empty tag matches no case in
		// handleResult.
		if (!StringUtils.isEmpty(eventId)) {
			Map<String, Object> params = new HashMap<>();
			params.put("token", App.getInstance().getUserToken());
			params.put("banner_id", eventId);
			((CartPresenter) mPresenter).requestDataQuietly(
					MainApi.recordBannerVisit(params), "", "");
		}
		if (!StringUtils.isEmpty(type)) {
			if (type.equals("vip")) {
				// The VIP state picks the button: 0 offers opening, 2 offers renewal, and 1 and -1
				// hide it; any other value leaves the button as the layout defines it.
				switch (App.getInstance().getSessionManager().getUser().getVip_state()) {
					case 0:
						tv_vip.setVisibility(View.VISIBLE);
						tv_vip.setText("开通VIP会员企业");
						break;
					case 1:
						tv_vip.setVisibility(View.GONE);
						break;
					case 2:
						tv_vip.setVisibility(View.VISIBLE);
						tv_vip.setText("续费VIP会员企业");
						break;
					case -1:
						tv_vip.setVisibility(View.GONE);
						break;
				}
			}
		}
	}


	/**
	 * Starts the title marquee and makes the back button hide the keyboard and finish. When the
	 * screen was launched with exactly NEW_TASK | CLEAR_TOP, the button first routes to the main
	 * screen, passing on the launchBundle extra when present.
	 */
	private void setupTitleBar() {
		tvGunTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setupTitleMarquee();
		findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideKeyboard();
				// The equality needs an exact match: NEW_TASK | CLEAR_TOP routes to main, but
				// those two plus any other flag skip the route.
				if (launchFlags != 0 && launchFlags == (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)) {
					if (getIntent().getBundleExtra("launchBundle") != null) {
						Router.build("mv2025://main")
								.with(getIntent().getBundleExtra("launchBundle")).navigate(App.getInstance());
					} else {
						Router.build("mv2025://main").navigate(App.getInstance());
					}
				}

				finish();
			}
		});
	}

	/**
	 * A marquee TextView only scrolls while it is selected, so the title starts scrolling 1.9
	 * seconds after this call; the text itself is set at once.
	 */
	private void setupTitleMarquee() {
		tvGunTitle.postDelayed(new Runnable() {
			@Override
			public void run() {
				tvGunTitle.setSelected(true);
			}
		}, 1900L);
		setTitle(title);
	}


	/**
	 * Prepares the page view before the first load: zoom without on-screen controls, a wide
	 * viewport at 100 percent initial scale and text zoom, JavaScript and DOM storage on, and
	 * mixed content allowed from Lollipop on. It then installs the chrome client, the page client,
	 * the injectedObject bridge that the injected scripts call, and a long-press handler.
	 */
	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	private void configureWebView() {
		// The bar is shown before loading starts; onProgressChanged and hideProgress hide it
		// again.
		mProgressBar.setVisibility(View.VISIBLE);

		WebSettings settings = webView.getSettings();

		settings.setLoadWithOverviewMode(false);
		settings.setSaveFormData(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		settings.setAppCacheEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setUseWideViewPort(true);
		webView.setInitialScale(100);
		settings.setJavaScriptEnabled(true);


		settings.setBlockNetworkImage(false);
		settings.setDomStorageEnabled(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// 允许https和http内容混用
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}

		settings.setTextZoom(100);
		webChromeClient = new WebViewChromeClient(this);
		webView.setWebChromeClient(webChromeClient);
		// The name injectedObject must match window.injectedObject in the scripts built by
		// injectImageClickScript and injectTextClickScript.
		webView.addJavascriptInterface(new MyJavascriptInterface(this), "injectedObject");
		webView.setWebViewClient(new CustomWebViewClient(this));
		// The long press is consumed only when showImageMenu finds an image under it.
		webView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return showImageMenu();
			}
		});

	}

	/**
	 * Sets the onclick of each img element to pass its src attribute to injectedObject.imageClick;
	 * only images already in the page when this runs are covered.
	 */
	private void injectImageClickScript() {
		String jsonpClick = "javascript:(function(){" +
				"var objs = document.getElementsByTagName(\"img\");" +
				"for(var i=0;i<objs.length;i++){" +
				"objs[i].onclick=function(){" +
				"window.injectedObject.imageClick(this.getAttribute(\"src\"));" +
				"}}" +
				"})()";
		webView.loadUrl(jsonpClick);
	}

	/**
	 * 注入文本点击事件
	 */
	private void injectTextClickScript() {
		// Uses the same pattern for li elements, passing their type and item_pk attributes to
		// injectedObject.textClick.
		String jsonpClick = "javascript:(function(){" +
				"var objs =document.getElementsByTagName(\"li\");" +
				"for(var i=0;i<objs.length;i++){" +
				"objs[i].onclick=function(){" +
				"window.injectedObject.textClick(this.getAttribute(\"type\"),this.getAttribute(\"item_pk\"));" +
				"}}" +
				"})()";
		webView.loadUrl(jsonpClick);
	}

	/**
	 * 调用 js中的函数
	 */
	private void callJavascriptFunctions() {
		// 调用JS中无参的方法
		webView.loadUrl("javascript:javacalljs()");
		// 调用JS中有参的方法 Android传入到网页里的数据
		webView.loadUrl("javascript:javacalljswithargs('android传入到网页里的数据，有参')");
	}

	/**
	 * Shows a two-item dialog when the long-pressed spot is an image or an image inside a link,
	 * and returns true to consume the press; any other spot returns false, so default handling
	 * continues.
	 */
	private boolean showImageMenu() {
		final WebView.HitTestResult result = webView.getHitTestResult();
		if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
				result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
			new AlertDialog.Builder(WebViewActivity.this)
					.setItems(new String[]{"查看大图", "保存图片到相册"}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The image address comes from the hit test's extra value, captured
							// when the press happened.
							Log.e("picUrl", result.getExtra());
							switch (which) {
								case 0:
									break;
								case 1:
									break;
							}
						}
					}).show();
			return true;
		}
		return false;
	}

	@Override
	public void hideProgress() {
		mProgressBar.setVisibility(View.GONE);
	}

	@Override
	public void onProgressChanged(int progress) {
		mProgressBar.setVisibility(View.VISIBLE);
		mProgressBar.setProgress(progress);
		if (progress == 100) {
			mProgressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Casts every reply to BaseResponse and routes it through handleResult.
	 */
	@Override
	public void onDataSuccess(String requestTag, Object data) {
		handleResult(requestTag, (BaseResponse) data);
	}

	/**
	 * Lets the base class handle the reply first, then acts by tag: MERCHANT_VIP_APPLY shows the
	 * submitted tip and SHARE_SUCCESS shows the share toast. Other tags, including the empty
	 * banner-visit tag, do nothing here.
	 */
	public void handleResult(String requestTag,
							 BaseResponse<Object> response) {
		super.onDataSuccess(requestTag, response);

		switch (requestTag) {
			case "MERCHANT_VIP_APPLY":
				((CartPresenter) mPresenter).showSuccessTip("提交成功，请耐心等待平台联系");
				break;
			case "SHARE_SUCCESS":
				TipsToast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
				break;
		}
	}

	@Override
	public void showWebView() {
		webView.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideWebView() {
		// INVISIBLE rather than GONE keeps the view's layout space while it is hidden.
		webView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Copies shareUrl, not the page address, to the clipboard as plain text, then shows a success
	 * tip.
	 */
	@Override
	public void copyLink() {
		ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setPrimaryClip(ClipData.newPlainText("Label", shareUrl));
		((CartPresenter) mPresenter).showSuccessTip("链接复制成功");
	}

	/**
	 * The casts of mPresenter to CartPresenter throughout this class rely on initPresenter
	 * assigning it here.
	 */
	@Override
	protected BasePresenter createPresenter() {
		return initPresenter();
	}

	/**
	 * Runs the img hook, then the li hook, then the two page JavaScript calls, in that order.
	 */
	@Override
	public void injectJavascript() {
		injectImageClickScript();
		injectTextClickScript();
		callJavascriptFunctions();
	}

	@Override
	public void showFullscreenVideo() {
		videoFullView.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideFullscreenVideo() {
		videoFullView.setVisibility(View.GONE);
	}

	/**
	 * Replaces videoFullView with a new FullscreenHolder that holds the given view, and adds the
	 * holder on top of the window's decor view. From then on, showFullscreenVideo,
	 * hideFullscreenVideo and onDestroy act on this holder instead of the bound layout view.
	 */
	public void fullViewAddView(View view) {
		FrameLayout decor = (FrameLayout) this.getWindow().getDecorView();
		videoFullView = new FullscreenHolder(this);
		videoFullView.addView(view);
		decor.addView(videoFullView);
	}

	protected CartPresenter initPresenter() {
		mPresenter = new CartPresenter(this);
		return (CartPresenter) mPresenter;
	}

	// 监听返回键，执行网页的返回操作
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first leaves full-screen video, then steps back in page history, and closes the
		// screen only when there is no history; in the close case false is still returned, so the
		// key is not marked handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webChromeClient.isCustomViewShowing()) {
				exitFullscreenVideo();
				return true;
			} else if (webView.canGoBack()) {
				webView.goBack();
				return true;
			} else {
				closeActivity();
			}
		}
		return false;
	}

	/**
	 * Returns the current container, which is the holder once fullViewAddView has run.
	 */
	public FrameLayout getVideoFullView() {
		return videoFullView;
	}

	/**
	 * Hides the custom video view through the chrome client and forces portrait again.
	 */
	public void exitFullscreenVideo() {
		webChromeClient.onHideCustomView();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Applies the same route-to-main rule as the title back button. From Lollipop on it ends with
	 * finishAfterTransition so an exit transition can run; otherwise it calls plain finish.
	 */
	public void closeActivity() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (launchFlags != 0 && launchFlags == (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)) {
				if (getIntent().getBundleExtra("launchBundle") != null) {
					Router.build("mv2025://main")
							.with(getIntent().getBundleExtra("launchBundle")).navigate(App.getInstance());
				} else {
					Router.build("mv2025://main").navigate(App.getInstance());
				}
			}

			finishAfterTransition();

		} else {
			if (launchFlags != 0 && launchFlags == (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)) {
				if (getIntent().getBundleExtra("launchBundle") != null) {
					Router.build("mv2025://main")
							.with(getIntent().getBundleExtra("launchBundle")).navigate(App.getInstance());
				} else {
					Router.build("mv2025://main").navigate(App.getInstance());
				}
			}
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// IMAGE_REQUEST_CODE results go to handleChooserResult and FILE_CHOOSER_REQUEST_CODE
		// results to handleChooserResultAboveL; any other code is dropped and super is not called.
		if (requestCode == WebViewChromeClient.IMAGE_REQUEST_CODE) {
			webChromeClient.handleChooserResult(data, resultCode);
		} else if (requestCode == WebViewChromeClient.FILE_CHOOSER_REQUEST_CODE) {
			webChromeClient.handleChooserResultAboveL(data, resultCode);
		}
	}

	/**
	 * Handles the two clicks that WebViewActivity_ViewBinding routes here.
	 */
	@OnClick({R.id.tv_vip, R.id.rl_title_right})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_vip:
				// The dialog hands back the phone number entered, which is sent with the token
				// and, when known, the merchant id; the reply returns to handleResult under
				// MERCHANT_VIP_APPLY.
				MerchantVipPhoneDialog merchantVipPhoneDialog = new MerchantVipPhoneDialog(this, new ReplyCallback() {
					@Override
					public void onReply(String s) {
						Map<String, Object> params = new HashMap<>();
						params.put("token", App.getInstance().getUserToken());
						if (!StringUtils.isEmpty(merchantId)) {
							params.put("merchant_id", merchantId);
						}
						params.put("contact_phone", s);
						((CartPresenter) mPresenter).requestData(
								MerchantApi.renewVip(params), "MERCHANT_VIP_APPLY");
					}
				});
				merchantVipPhoneDialog.setCanceledOnTouchOutside(true);
				// The prompt follows the VIP state: 0 asks to apply and 2 asks to renew; other
				// states keep the dialog's default text.
				if (App.getInstance().getSessionManager().getUser().getVip_state() == 0) {
					merchantVipPhoneDialog.setContentText("确认提交开通VIP会员企业的申请?\n这是联系您的手机号:");
				} else if (App.getInstance().getSessionManager().getUser().getVip_state() == 2) {
					merchantVipPhoneDialog.setContentText("确认提交开通VIP会员企业的续费申请?\n这是联系您的手机号:");
				}
				merchantVipPhoneDialog.show();
				break;
			case R.id.rl_title_right:
				// Shows the blur overlay beneath the popup; the popup's dismiss listener hides it
				// again.
				rl_blur.setVisibility(View.VISIBLE);
				sharePopupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				// The listener is attached on each opening, so pickValue receives the platform
				// chosen.
				sharePopupWindow.setPikerListener(this);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: views are bound before readIntentExtras uses them, url is read and
		// possibly suffixed before loadUrl, and the WebView is configured before the load so its
		// clients and JavaScript settings apply.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		ButterKnife.bind(this);
		readIntentExtras();
		setupTitleBar();
		configureWebView();

		webView.loadUrl(url);

		// 获取Intent中的Uri数据
		handleIntent(getIntent());
	}

	@Override
	protected void onDestroy() {
		// remove video views
		videoFullView.removeAllViews();

		// destroy webview
		if (webView != null) {
			// Detaches the WebView from its parent, clears its children, loads an empty page,
			// stops loading, removes both clients and destroys it, all before super.onDestroy; the
			// field is then set to null.
			ViewGroup parent = (ViewGroup) webView.getParent();
			if (parent != null) {
				parent.removeView(webView);
			}

			webView.removeAllViews();
			webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			webView.stopLoading();
			webView.setWebChromeClient(null);
			webView.setWebViewClient(null);
			webView.destroy();
			webView = null;
		}

		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// For a reused instance, only the new data uri is loaded; url and the share fields are not
		// read again.
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView together with the activity.
		webView.onPause();
	}

	@Override
	public void onResume() {
		// resumeTimers restarts JavaScript timers for every WebView in the process; after that,
		// portrait is forced unless landscape was requested.
		super.onResume();
		webView.onResume();
		webView.resumeTimers();
		// 设置为竖屏
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * Shows the text in the bound title view instead of the window title.
	 */
	@Override
	public void setTitle(String title) {
		tvGunTitle.setText(title);
	}

	/**
	 * Maps the popup's key to the share SDK platform name and opens sharing for it; an unknown key
	 * returns without sharing. Example: Moments selects WechatMoments.NAME.
	 */
	@Override
	public void pickValue(String position) {
		String platformName = null;
		switch (position) {
			case "WeChat":
				platformName = Wechat.NAME;
				break;
			case "Moments":
				platformName = WechatMoments.NAME;
				break;
			case "QQ":
				platformName = QQ.NAME;
				break;
			case "Zone":
				platformName = QZone.NAME;
				break;
			case "Sina":
				platformName = SinaWeibo.NAME;
				break;
			case "Ding":
				platformName = Dingding.NAME;
				break;
			default:
				return;
		}
		showShareDialog(platformName);
	}
}
