/*
 * Keeps one video player's state in static fields so it can move between player views. saveState
 * captures the state and remembers the player, restoreState clones that state into another player,
 * and release notifies the remembered player of completion and drops both. configureSwitch
 * prepares a player for inline use with a given URL, cache flag and title.
 */
package com.mv2025.www.utils;

import android.view.View;

import com.mv2025.www.view.SampleCoverVideo;

public class VideoPlayerUtils {
    private static SampleCoverVideo savedState;
    private static com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener completionListener;

    public static void release() {
        if (null != completionListener) {
            completionListener.onAutoCompletion();
        }
        savedState = null;
        completionListener = null;
    }

    public static void saveState(SampleCoverVideo player) {
        savedState = player.saveState();
        // This static reference keeps the player reachable until release() runs.
        completionListener = player;
    }

    public static void configureSwitch(final SampleCoverVideo player,
                                       String videoUrl,
                                       boolean cache,
                                       String videoTitle) {
        //隐藏title
        player.getTitleTextView().setVisibility(View.GONE);

        //隐藏返回键
        player.getBackButton().setVisibility(View.GONE);

        //设置全屏按键功能
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.startWindowFullscreen(player.getContext(), false, true);
            }
        });

        //是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏
        player.setAutoFullWithSize(true);
        //音频焦点冲突时是否释放
        player.setReleaseWhenLossAudio(true);
        //全屏动画
        player.setShowFullAnimation(false);
        //小屏时不触摸滑动
        player.setIsTouchWiget(false);
        //设置播放地址
        player.setSwitchUrl(videoUrl);
        //是否开启缓存
        player.setSwitchCache(cache);
        //设置标题
        player.setSwitchTitle(videoTitle);
    }

    public static void restoreState(SampleCoverVideo player) {
        // Before any saveState, or after release, savedState is null, and that null is what
        // cloneState receives.
        player.cloneState(savedState);
    }
}
