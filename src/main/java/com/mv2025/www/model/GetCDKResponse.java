/*
 * Carries five strings that are read together: ksjvbai_code and the share image, url, title and
 * content. No getter substitutes a default, so an unset field reads as null.
 */
package com.mv2025.www.model;

public class GetCDKResponse {

    /**
     * This is returned exactly as stored; the class checks neither its format nor its presence.
     */
    private String ksjvbai_code;
    private String share_image;
    /**
     * share_url is kept as plain text; no URL parsing or validation happens here.
     */
    private String share_url;
    private String share_title;
    private String share_content;

    public String getKsjvbai_code() {
        return ksjvbai_code;
    }

    public String getShare_image() {
        return share_image;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setKsjvbai_code(String ksjvbai_code) {
        this.ksjvbai_code = ksjvbai_code;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }
}
