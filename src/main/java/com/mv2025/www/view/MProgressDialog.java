/*
 * Dialog showing only a ProgressBar on a transparent, untitled window; the cancelable flag
 * controls both back-key and outside-touch dismissal.
 */
package com.mv2025.www.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Borderless loading spinner shown while a picture is saved.
 */
public class MProgressDialog extends Dialog {

    public MProgressDialog(Activity activity, boolean cancelable) {
        super(activity);
        // The window feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(activity));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
