/*
 * Toast with a custom layout holding a message and an icon. makeText inflates toast_tips, puts the
 * text into its message view and centres the toast vertically.
 */
package com.mv2025.www.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mv2025.www.R;

public class TipsToast extends Toast {

    public TipsToast(Context context) {
        super(context);
    }

    @Override
    public void setText(CharSequence text) {
        // Writes into the layout's tips_msg view. On a toast built with the constructor alone
        // there is no view, so the call does nothing.
        if (getView() != null)
            ((TextView) getView().findViewById(R.id.tips_msg)).setText(text);
    }

    public void setIcon(int resId) {
        if (getView() != null)
            ((ImageView) getView().findViewById(R.id.tips_icon)).setImageResource(resId);
    }

    /**
     * Throws Resources.NotFoundException when resId names no text resource.
     */
    public static TipsToast makeText(Context context, int resId, int duration) throws Resources.NotFoundException {

        return makeText(context, context.getResources().getText(resId), duration);
    }

    public static TipsToast makeText(Context context, CharSequence text, int duration) {

        TipsToast toast = new TipsToast(context);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.toast_tips, null);
        TextView tv = (TextView) v.findViewById(R.id.tips_msg);
        tv.setText(text);
        toast.setView(v);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(duration);
        return toast;
    }
}
