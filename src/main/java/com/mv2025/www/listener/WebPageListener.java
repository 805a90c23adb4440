package com.mv2025.www.listener;

/**
 * What the web view's clients ask of the page that hosts the web view.
 */
public interface WebPageListener {
    void hideProgress();

    void onProgressChanged(int progress);

    void showWebView();

    void hideWebView();

    void injectJavascript();

    void showFullscreenVideo();

    void hideFullscreenVideo();
}
