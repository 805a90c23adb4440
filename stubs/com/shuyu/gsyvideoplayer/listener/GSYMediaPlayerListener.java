// Stand-in for GSYVideoPlayer's GSYMediaPlayerListener (not served by any registry): what the manager tells the
// player that is playing.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onAutoCompletion();

    void onCompletion();

    void onVideoPause();

    void onVideoResume();
}
