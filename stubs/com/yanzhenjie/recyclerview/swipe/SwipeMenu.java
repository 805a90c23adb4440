// Stand-in for com.yanzhenjie:recyclerview-swipe's SwipeMenu: the items of one side's menu. A registry serves
// recyclerview-swipe:1.1.4, but it is built on the pre-AndroidX support library, which the app's AndroidX can't
// take, so this stand-in stays.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
