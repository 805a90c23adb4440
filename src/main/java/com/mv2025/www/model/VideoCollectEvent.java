/*
 * Carries a collect or uncollect change for one video. The constructor takes position, then the
 * new collect flag, then the video id, and each field can later be replaced through its setter.
 */
package com.mv2025.www.model;

public class VideoCollectEvent {
    private int position;
    private String video_id;
    private boolean collect;

    public VideoCollectEvent(int position, boolean collect, String video_id) {
        this.position = position;
        this.collect = collect;
        this.video_id = video_id;
    }

    public int getPosition() {
        return position;
    }

    public String getVideo_id() {
        return video_id;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
