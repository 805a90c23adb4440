/*
 * Records a share of one video as its list position and id. Both are set by the constructor and
 * can be replaced through setters with no validation.
 */
package com.mv2025.www.model;

public class VideoShareEvent {
    private int position;
    private String videoID;

    public VideoShareEvent(int position, String videoID) {
        this.position = position;
        this.videoID = videoID;
    }

    public int getPosition() {
        return position;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }
}
