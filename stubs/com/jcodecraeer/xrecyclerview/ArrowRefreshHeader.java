// Stand-in for com.jcodecraeer:xrecyclerview's ArrowRefreshHeader (not served by any registry): the pull-to-refresh
// header row of XRecyclerView, an arrow and a status text whose visible height follows the pull.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ArrowRefreshHeader extends LinearLayout {
    static final int STATE_REFRESHING = 2;
    private static final int STATE_NORMAL = 0, STATE_RELEASE_TO_REFRESH = 1, STATE_DONE = 3;
    private final ImageView arrow;
    private final TextView status, time;
    private int state = STATE_NORMAL;
    private final int measuredHeight;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        arrow = new ImageView(context);
        status = new TextView(context);
        time = new TextView(context);
        time.setVisibility(GONE);
        addView(arrow);
        addView(status);
        addView(time);
        status.setText("下拉刷新");
        measuredHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
    }

    public void setArrowImageView(int resid) {
        arrow.setImageResource(resid);
    }

    /** The progress style (an indicator animation of the real library) is not drawn here. */
    public void setProgressStyle(int style) {
    }

    public void setRefreshTimeVisible(boolean show) {
        time.setVisibility(show ? VISIBLE : GONE);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        if (state == this.state) return;
        if (state == STATE_REFRESHING) setVisibleHeight(measuredHeight);
        // While refreshing, this stub only hides the arrow and shows no progress indicator,
        // whereas the library's header replaces the arrow with one.
        arrow.setVisibility(state == STATE_REFRESHING || state == STATE_DONE ? INVISIBLE : VISIBLE);
        arrow.setRotation(state == STATE_RELEASE_TO_REFRESH ? 180 : 0);
        status.setText(state == STATE_NORMAL ? "下拉刷新" : state == STATE_RELEASE_TO_REFRESH ? "释放立即刷新"
                : state == STATE_REFRESHING ? "正在刷新..." : "刷新完成");
        this.state = state;
    }

    public void refreshComplete() {
        time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        setState(STATE_DONE);
        // The header collapses and returns to the normal state at once, whereas the library shows
        // the done state briefly and then scrolls the header shut with an animation.
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }

    int getVisibleHeight() {
        return getLayoutParams().height;
    }

    void setVisibleHeight(int height) {
        getLayoutParams().height = Math.max(0, height);
        requestLayout();
    }

    /** Follows a pull of delta pixels while not refreshing. */
    void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            if (state <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > measuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** On release: true when the pull went far enough to refresh. */
    boolean releaseAction() {
        boolean refresh = state == STATE_RELEASE_TO_REFRESH;
        if (refresh) setState(STATE_REFRESHING);
        else if (state != STATE_REFRESHING) setVisibleHeight(0);
        return refresh;
    }
}
