package com.mv2025.www.ui;

import android.app.Activity;

/**
 * What a presenter knows of its screen: the activity it runs in and the two callbacks that
 * carry a request's answer back, under the tag the request was started with.
 */
public interface BaseView {

    Activity getContextForPresenter();

    /**
     * data arrives as Object; each screen casts it to the type its tag expects.
     */
    void onDataSuccess(String tag, Object data);

    void onDataFailed(String tag, String msg, int code);
}
