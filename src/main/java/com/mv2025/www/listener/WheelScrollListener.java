package com.mv2025.www.listener;

import com.mv2025.www.view.WheelView;

/**
 * Hears when a WheelView starts scrolling and when it comes to rest on an item.
 */
public interface WheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
