package com.mv2025.www.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.utils.VideoPlayerUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Video player with a cover picture, which can hand a playing video over to another player
 * (the list row's player to the video detail page).
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    private String videoUrl;
    private boolean cacheWithPlay;
    private String videoTitle;

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.videoUrl = url;
        this.cacheWithPlay = cacheWithPlay;
        this.videoTitle = title;
        return super.setUp(url, cacheWithPlay, title);
    }

    /**
     * Shows the picture at url (a web address or a local file) as the cover, resId until it has loaded.
     */
    public void loadCoverImage(String url, int resId) {
        ImageView coverImage = new ImageView(getContext());
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader2 loader = ImageLoader2.with(coverImage);
        loader.load(url, loader.createOptions(resId, resId));
        setThumbImageView(coverImage);
    }

    /**
     * Opens the video detail page, which takes over this playing video.
     */
    public void gotoDetail(String videoId, int position) {
        VideoPlayerUtils.saveState(this);
        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoId);
        bundle.putInt("position", position);
        bundle.putString("state", "switch");
        bundle.putString("url", videoUrl);
        Router.build("mv2025://video_detail").with(bundle).navigate(App.getInstance());
    }

    public void setSwitchUrl(String url) {
        this.videoUrl = url;
    }

    public void setSwitchCache(boolean cache) {
        this.cacheWithPlay = cache;
    }

    public void setSwitchTitle(String title) {
        this.videoTitle = title;
    }

    /**
     * A copy of what this player plays, and of its state, for another player to take over.
     */
    public SampleCoverVideo saveState() {
        SampleCoverVideo state = new SampleCoverVideo(getContext());
        state.setSwitchUrl(videoUrl);
        state.setSwitchCache(cacheWithPlay);
        state.setSwitchTitle(videoTitle);
        state.mCurrentState = mCurrentState;
        return state;
    }

    public void cloneState(SampleCoverVideo state) {
        setUp(state.videoUrl, state.cacheWithPlay, state.videoTitle);
        mCurrentState = state.mCurrentState;
    }

    /**
     * Goes on playing the taken-over video in this player: the manager's playback is not prepared
     * again, this player becomes its listener and shows its state.
     */
    public void setSurfaceToPlay() {
        getGSYVideoManager().setListener(this);
        checkoutState();
    }
}
