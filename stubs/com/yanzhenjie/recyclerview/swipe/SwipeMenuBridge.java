// Stand-in for com.yanzhenjie:recyclerview-swipe's SwipeMenuBridge: tells a menu click which side, which row and
// which menu item it came from, and closes the menu. A registry serves recyclerview-swipe:1.1.4, but it is built on
// the pre-AndroidX support library, which the app's AndroidX can't take, so this stand-in stays.
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {
    private final SwipeMenuRecyclerView.SwipeMenuLayout layout;
    private final int direction, position, adapterPosition;

    SwipeMenuBridge(SwipeMenuRecyclerView.SwipeMenuLayout layout, int direction, int position, int adapterPosition) {
        this.layout = layout;
        this.direction = direction;
        this.position = position;
        this.adapterPosition = adapterPosition;
    }

    public int getDirection() {
        return direction;
    }

    public int getPosition() {
        return position;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void closeMenu() {
        layout.smoothClose();
    }
}
