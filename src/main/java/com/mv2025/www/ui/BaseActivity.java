package com.mv2025.www.ui;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.presenter.BasePresenter;

/**
 * Base of every screen: creates the screen's presenter, receives its answers (BaseView), and
 * drives the shared title bar of the layouts (title_back, title, title_right, rl_title_right).
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    protected BasePresenter mPresenter;

    private boolean swipeBackEnable = true;

    protected abstract BasePresenter createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter may return null; onDestroy then skips detaching, and the default failure
        // tip shows nothing.
        mPresenter = createPresenter();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Detached before super.onDestroy, so requests are cancelled and the dialog dismissed
            // while the window still exists.
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public Activity getContextForPresenter() {
        return this;
    }

    /**
     * Hands a BaseResponse on to the typed overload, which the screens that read the envelope
     * override.
     */
    @Override
    public void onDataSuccess(String tag, Object data) {
        if (data instanceof BaseResponse) {
            // The cast is unchecked because generics are erased; data that is not a BaseResponse
            // is dropped.
            onDataSuccess(tag, (BaseResponse<Object>) data);
        }
    }

    public void onDataSuccess(String tag, BaseResponse<Object> response) {
    }

    /**
     * Shows the failure's message; screens that handle a tag themselves override this.
     */
    @Override
    public void onDataFailed(String tag, String msg, int code) {
        // Also reached for network errors, where msg is the exception's message; a null or empty
        // msg shows nothing.
        if (mPresenter != null) {
            mPresenter.showErrorTip(msg);
        }
    }

    /**
     * The title bar's back button hides the keyboard and closes the screen.
     */
    public void BackButtonListener() {
        // Layouts without title_back are left alone.
        View back = findViewById(R.id.title_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hidden before finish so the keyboard does not stay up over the previous
                    // screen.
                    hideKeyboard();
                    finish();
                }
            });
        }
    }

    public void setTitle(String title) {
        TextView titleView = findViewById(R.id.title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * An empty text hides the title bar's right button.
     */
    public void setTitleRight(String text) {
        TextView right = findViewById(R.id.title_right);
        if (right != null) {
            right.setText(text);
        }
        View rightButton = findViewById(R.id.rl_title_right);
        if (rightButton != null) {
            // A null text counts as empty.
            rightButton.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    public void setTitleRightBackground(int resId) {
        View right = findViewById(R.id.title_right);
        if (right != null) {
            right.setBackgroundResource(resId);
        }
        View rightButton = findViewById(R.id.rl_title_right);
        if (rightButton != null) {
            // A background alone makes the button visible, even when its text is empty.
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This host has no swipe-back gesture, so the setting is only kept.
     */
    public void setSwipeBackEnable(boolean enable) {
        this.swipeBackEnable = enable;
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        // When nothing has focus, the decor view's token is used; it still belongs to this window.
        hideKeyboard(focus != null ? focus : getWindow().getDecorView());
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyboard(View view) {
        // showSoftInput acts on the focused view, so focus is requested first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Downloads the video at url into the public Movies folder through the system download manager.
     */
    public void saveVideo(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The file is named after the URL's last path segment; for example, .../clips/a.mp4 saves
        // as Movies/a.mp4.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, Uri.parse(url).getLastPathSegment());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
        // Shown once the download is queued, not when it finishes; completion shows in the system
        // notification.
        Toast.makeText(this, "视频已开始保存", Toast.LENGTH_SHORT).show();
    }

    /**
     * vip_state: -1 not a merchant, 0 not a member, 1 member, 2 membership ran out.
     */
    public boolean isMerchantVip() {
        UserBean user = App.getInstance().getSessionManager().getUser();
        // Only state 1 counts; no user, or an expired membership (2), returns false.
        return user != null && user.getVip_state() == 1;
    }
}
