// Stand-in for com.yanzhenjie:recyclerview-swipe's SwipeMenuItemClickListener. A registry serves
// recyclerview-swipe:1.1.4, but it is built on the pre-AndroidX support library, which the app's AndroidX can't
// take, so this stand-in stays.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
