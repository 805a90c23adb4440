// Stand-in for com.gongwen:marqueelibrary's SimpleMF (not served by any registry): makes one TextView for each text
// that a SimpleMarqueeView shows in turn.
package com.gongwen.marqueen;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class SimpleMF<E extends CharSequence> {
    private final Context context;
    final List<E> data = new ArrayList<>();
    final List<TextView> views = new ArrayList<>();

    public SimpleMF(Context context) {
        this.context = context;
    }

    public void setData(List<E> data) {
        this.data.clear();
        views.clear();
        for (E text : data) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setSingleLine();
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER_VERTICAL);
            this.data.add(text);
            views.add(view);
        }
    }
}
