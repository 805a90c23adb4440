// Stand-in for com.gongwen:marqueelibrary's OnItemClickListener (not served by any registry): a click on the shown item.
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V mView, E mData, int mPosition);
}
