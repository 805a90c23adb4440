/*
 * Passes the web view's loading progress to WebViewActivity, swaps the page for a full-screen
 * video view and back, and runs the page's file picker through the activity's
 * startActivityForResult. customView is the shared video state: it is non-null while a video is
 * shown, and onShowCustomView, onHideCustomView and isCustomViewShowing all read it. For uploads,
 * the page's callback is held from the moment the picker starts until a result is passed to
 * handleChooserResult or handleChooserResultAboveL. Each of those answers the callback once and
 * then clears it.
 */
package com.mv2025.www.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mv2025.www.ui.activity.WebViewActivity;

/**
 * Loading progress, full-screen video and the page's file chooser for the in-app web view.
 */
public class WebViewChromeClient extends WebChromeClient {

    /**
     * The activity's result handling must tell these apart: 201 comes from openFileChooser and 202
     * from onShowFileChooser.
     */
    public static final int IMAGE_REQUEST_CODE = 201;
    public static final int FILE_CHOOSER_REQUEST_CODE = 202;

    private final WebViewActivity activity;
    private View customView;
    private CustomViewCallback customViewCallback;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    public WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.onProgressChanged(newProgress);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second video is refused at once by telling its callback that it is hidden, so at most
        // one custom view is attached.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.hideWebView();
        activity.fullViewAddView(view);
        customView = view;
        customViewCallback = callback;
        activity.showFullscreenVideo();
    }

    @Override
    public void onHideCustomView() {
        // There is nothing to undo when no video is shown, so a repeated hide call does nothing.
        if (customView == null) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        customView.setVisibility(View.GONE);
        activity.getVideoFullView().removeView(customView);
        customView = null;
        activity.hideFullscreenVideo();
        // The web view is told the custom view is gone only after it has been removed from the
        // full-screen container.
        customViewCallback.onCustomViewHidden();
        activity.showWebView();
    }

    public boolean isCustomViewShowing() {
        return customView != null;
    }

    /**
     * File chooser of pages before Android 5.0 (called by the web view, not an override).
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The callback is kept until handleChooserResult delivers the picked Uri. Only image
        // content is offered, whatever acceptType asks for.
        uploadMessage = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), IMAGE_REQUEST_CODE);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        uploadMessageAboveL = filePathCallback;
        // Returning true tells the web view that the chooser is handled, so filePathCallback must
        // be answered later through handleChooserResultAboveL.
        activity.startActivityForResult(fileChooserParams.createIntent(), FILE_CHOOSER_REQUEST_CODE);
        return true;
    }

    public void handleChooserResult(Intent data, int resultCode) {
        if (uploadMessage == null) {
            return;
        }
        // A cancelled pick or a missing intent still answers with null, so the page is not left
        // waiting. The field is then cleared, so a later result is ignored.
        uploadMessage.onReceiveValue(data == null || resultCode != Activity.RESULT_OK ? null : data.getData());
        uploadMessage = null;
    }

    public void handleChooserResultAboveL(Intent data, int resultCode) {
        if (uploadMessageAboveL == null) {
            return;
        }
        // parseResult gives null unless resultCode is RESULT_OK and data is present, and the web
        // view takes null as a cancelled choice.
        uploadMessageAboveL.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
        uploadMessageAboveL = null;
    }
}
