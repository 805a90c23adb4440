// Stand-in for com.yanzhenjie:recyclerview-swipe's SwipeMenuCreator (not served by any registry): fills the
// left and right swipe menus of a row of the given view type.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
