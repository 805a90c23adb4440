/*
 * Holds the single short video id returned after a release, null until set.
 */
package com.mv2025.www.model;

public class ReleaseVideoResponse {

    private String short_video_id;

    public String getShort_video_id() {
        return short_video_id;
    }

    public void setShort_video_id(String short_video_id) {
        this.short_video_id = short_video_id;
    }
}
