// Stand-in for com.yanzhenjie:recyclerview-swipe's SwipeItemClickListener (not served by any registry).
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;

public interface SwipeItemClickListener {
    void onItemClick(View itemView, int position);
}
