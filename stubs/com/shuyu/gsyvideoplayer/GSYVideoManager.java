// Stand-in for GSYVideoPlayer's GSYVideoManager (not served by any registry): keeps which player plays (its tag,
// its list position and its listener), passes pause, resume and release to it, and leaves a fullscreen player.
// There is no media engine: options and mute are not used.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import java.util.List;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private GSYMediaPlayerListener listener, lastListener;
    private String playTag = "";
    private int playPosition = -22;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Leaves the fullscreen player of the context's activity; false when there is none. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer full = fullPlayer(context);
        if (full == null) return false;
        full.quitFullscreen();
        return true;
    }

    public static boolean isFullState(Activity activity) {
        return fullPlayer(activity) != null;
    }

    private static StandardGSYVideoPlayer fullPlayer(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) return null;
        View full = ((Activity) context).findViewById(StandardGSYVideoPlayer.FULLSCREEN_ID);
        return full instanceof StandardGSYVideoPlayer ? (StandardGSYVideoPlayer) full : null;
    }

    public static void releaseAllVideos() {
        if (INSTANCE.listener != null) INSTANCE.listener.onCompletion();
        INSTANCE.listener = null;
        INSTANCE.playTag = "";
        INSTANCE.playPosition = -22;
    }

    public static void onPause() {
        if (INSTANCE.listener != null) INSTANCE.listener.onVideoPause();
    }

    public static void onResume() {
        if (INSTANCE.listener != null) INSTANCE.listener.onVideoResume();
    }

    public void setNeedMute(boolean needMute) {
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener;
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener;
    }
}
