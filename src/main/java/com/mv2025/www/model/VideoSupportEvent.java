/*
 * Carries a support change for one video. The constructor takes position, then the new support
 * flag, then the video id, the same order as VideoCollectEvent, and each field can be replaced
 * later.
 */
package com.mv2025.www.model;

public class VideoSupportEvent {
    private int position;
    private String video_id;
    private boolean support;

    public VideoSupportEvent(int position, boolean support, String video_id) {
        this.position = position;
        this.support = support;
        this.video_id = video_id;
    }

    public int getPosition() {
        return position;
    }

    public String getVideo_id() {
        return video_id;
    }

    public boolean isSupport() {
        return support;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
