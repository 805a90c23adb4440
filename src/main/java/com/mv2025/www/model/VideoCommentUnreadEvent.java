/*
 * Identifies one video, by list position and id, for an unread-comment notice. The empty
 * constructor leaves position at 0 and the id null until setters fill them.
 */
package com.mv2025.www.model;

public class VideoCommentUnreadEvent {
    private int position;
    private String video_id;

    public VideoCommentUnreadEvent() { }

    public VideoCommentUnreadEvent(int position, String video_id) {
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
