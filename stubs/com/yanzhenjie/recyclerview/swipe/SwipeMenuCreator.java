// Stand-in for com.yanzhenjie:recyclerview-swipe's SwipeMenuCreator: fills the left and right swipe menus of a row
// of the given view type. A registry serves recyclerview-swipe:1.1.4, but it is built on the pre-AndroidX support
// library, which the app's AndroidX can't take, so this stand-in stays.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
