package com.mv2025.www.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mv2025.www.ui.activity.WebViewActivity;

/**
 * Keeps http(s) pages in the web view, hands other schemes (tel:, mailto:, app links) to the system,
 * and when a page has loaded shows it and injects the page scripts.
 */
public class CustomWebViewClient extends WebViewClient {

    private final WebViewActivity activity;

    public CustomWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the web view load http(s) pages itself; returning true below means
        // the URL was handled here.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.hideProgress();
        activity.showWebView();
        activity.injectJavascript();
    }
}
