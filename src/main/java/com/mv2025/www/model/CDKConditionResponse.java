/*
 * Groups share content (title, text, image and link), an image with its height, and a list of
 * version entries for one response. Every value is stored and returned unchanged. The strings and
 * the list stay null, and the height stays 0, until their setters run.
 */
package com.mv2025.www.model;

import java.util.List;

public class CDKConditionResponse {

    /**
     * Height is an int with no unit or range enforced here, and 0 means it was never set.
     */
    private int image_height;
    private String ksjvbai_image;
    private String share_content;
    private String share_image;
    private String share_title;
    private String share_url;
    private List<KSJVBAIVersionBean> version_list;

    public int getImage_height() {
        return image_height;
    }

    public String getKsjvbai_image() {
        return ksjvbai_image;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_image() {
        return share_image;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    /**
     * Returns the stored list reference directly, so changes the caller makes to it affect this
     * object.
     */
    public List<KSJVBAIVersionBean> getVersion_list() {
        return version_list;
    }

    public void setImage_height(int image_height) {
        this.image_height = image_height;
    }

    public void setKsjvbai_image(String ksjvbai_image) {
        this.ksjvbai_image = ksjvbai_image;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setVersion_list(List<KSJVBAIVersionBean> version_list) {
        this.version_list = version_list;
    }
}
