/*
 * Binds the six views WebViewActivity reads by id into its fields, and routes clicks on tv_vip and
 * rl_title_right to its onClick through debounced listeners. The constructor must run against the
 * inflated content view before any of those fields are used. unbind clears the fields and the
 * listeners once, and a second call throws IllegalStateException.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class WebViewActivity_ViewBinding implements Unbinder {
	private WebViewActivity target;

	/**
	 * These are kept so that unbind can remove the click listeners set here.
	 */
	private View tvVipView;
	private View titleRightView;

	public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
		this.target = target;

		target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgressBar'", ProgressBar.class);
		target.webView = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'webView'", WebView.class);
		target.videoFullView = Utils.findRequiredViewAsType(source, R.id.video_fullView, "field 'videoFullView'", FrameLayout.class);
		target.tvGunTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvGunTitle'", TextView.class);
		target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
		// A required lookup throws when the id is missing from the layout, so every id bound here
		// must exist in the content view.
		View view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tv_vip' and method 'onClick'");
		target.tv_vip = Utils.castView(view, R.id.tv_vip, "field 'tv_vip'", TextView.class);
		tvVipView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// rl_title_right has no field; only its click is bound.
		view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
		titleRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		WebViewActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mProgressBar = null;
		target.webView = null;
		target.videoFullView = null;
		target.tvGunTitle = null;
		target.rl_blur = null;
		target.tv_vip = null;

		tvVipView.setOnClickListener(null);
		tvVipView = null;
		titleRightView.setOnClickListener(null);
		titleRightView = null;
	}
}
