/*
 * Bridge that page scripts call. imageClick wraps the tapped image's source in a one-item list and
 * opens GalleryActivity on that list at index 0. The gallery is started from the web view activity
 * passed to the constructor.
 */
package com.mv2025.www.ui;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.mv2025.www.ui.activity.GalleryActivity;
import com.mv2025.www.ui.activity.WebViewActivity;

import java.util.ArrayList;

/**
 * Object the page scripts call as window.injectedObject: a tapped image opens in the gallery.
 */
public class MyJavascriptInterface {

    private final WebViewActivity activity;

    public MyJavascriptInterface(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Only methods with this annotation can be reached from scripts. It runs on a web view thread,
     * not on the main thread.
     */
    @JavascriptInterface
    public void imageClick(String src) {
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(src);
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", 0);
        activity.startActivity(intent);
    }
}
