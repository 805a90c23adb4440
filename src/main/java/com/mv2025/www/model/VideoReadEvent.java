/*
 * Names one video, by list position and id, as read. Both values come from the constructor and can
 * be replaced through setters without checks.
 */
package com.mv2025.www.model;

public class VideoReadEvent {
    private int position;
    private String video_id;

    public VideoReadEvent(int position, String video_id) {
        this.position = position;
        this.video_id = video_id;
    }

    public int getPosition() {
        return position;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
