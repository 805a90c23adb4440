/*
 * Pairs a list position and a video id with a comment count. The constructor order is position,
 * id, count, and each value can be read or replaced afterwards with no validation, so a negative
 * count is kept as given.
 */
package com.mv2025.www.model;

public class VideoCommentEvent {
    private int position;
    private String videoID;
    private int commentCount;

    public VideoCommentEvent(int position, String videoID, int commentCount) {
        this.position = position;
        this.videoID = videoID;
        this.commentCount = commentCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getPosition() {
        return position;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }
}
