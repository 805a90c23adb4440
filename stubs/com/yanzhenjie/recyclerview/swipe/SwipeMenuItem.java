// Stand-in for com.yanzhenjie:recyclerview-swipe's SwipeMenuItem: one button of a swipe menu. A registry serves
// recyclerview-swipe:1.1.4, but it is built on the pre-AndroidX support library, which the app's AndroidX can't
// take, so this stand-in stays.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuItem {
    private final Context context;
    private int backgroundRes, backgroundColor, textColor, width, height;
    private String text;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackground(int resId) {
        backgroundRes = resId;
        return this;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        textColor = color;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    TextView createView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(textColor);
        if (backgroundRes != 0) view.setBackgroundResource(backgroundRes);
        else view.setBackgroundColor(backgroundColor);
        view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return view;
    }
}
