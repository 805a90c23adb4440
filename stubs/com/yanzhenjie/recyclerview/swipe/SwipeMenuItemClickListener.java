// Stand-in for com.yanzhenjie:recyclerview-swipe's SwipeMenuItemClickListener (not served by any registry).
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
