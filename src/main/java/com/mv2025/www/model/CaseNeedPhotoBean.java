/*
 * Describes one media item by several URLs, a type, a duration and a video URL, each stored and
 * returned as text. Only getDuration alters what it returns. The fields duration and video_url are
 * declared after the accessors that use them.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

public class CaseNeedPhotoBean {

    private String original_url;
    private String thumbnail_url;
    private String compress_url;
    private String type;

    public String getCompress_url() {
        return compress_url;
    }

    /**
     * When StringUtils.isEmpty judges the stored duration empty, this returns the text "0", so an
     * empty duration reads back as zero instead of as empty text.
     */
    public String getDuration() {
        return StringUtils.isEmpty(duration) ? "0" : duration;
    }

    public String getOriginal_url() {
        return original_url;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public String getType() {
        return type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setCompress_url(String compress_url) {
        this.compress_url = compress_url;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setOriginal_url(String original_url) {
        this.original_url = original_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    private String duration;
    private String video_url;

}
