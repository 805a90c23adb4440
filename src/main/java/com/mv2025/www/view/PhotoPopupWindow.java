/*
 * Wraps a caller-supplied layout that must contain views with the ids tv_camera, tv_gallery and
 * tv_cancel. All three clicks go to one handler, which dismisses the popup and calls the
 * listener's camera or gallery callback.
 */
package com.mv2025.www.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mv2025.www.R;

/**
 * Bottom menu "take a photo / choose from the album / cancel"; the choice goes to SelectPhotoListener.
 */
public class PhotoPopupWindow extends PopupWindow implements View.OnClickListener {

    private SelectPhotoListener listener;

    public PhotoPopupWindow(Activity activity, LinearLayout contentView) {
        // The last argument makes the popup focusable, so it takes touches and the back key while
        // shown.
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        contentView.findViewById(R.id.tv_camera).setOnClickListener(this);
        contentView.findViewById(R.id.tv_gallery).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void setOnSelectPhotoListener(SelectPhotoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Every click dismisses first, so cancel needs no branch of its own, and the popup closes
        // even with no listener.
        dismiss();
        if (listener == null) {
            return;
        }
        // Views are told apart by id; a cancel click matches neither branch and only dismisses.
        if (v.getId() == R.id.tv_camera) {
            listener.onCamera(v);
        } else if (v.getId() == R.id.tv_gallery) {
            listener.onGallery(v);
        }
    }

    public interface SelectPhotoListener {
        void onCamera(View view);

        void onGallery(View view);
    }
}
