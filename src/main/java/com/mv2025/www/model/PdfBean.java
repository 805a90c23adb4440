/*
 * Holds one PDF entry's data as plain fields with getters and setters, and no method checks or
 * transforms a value. Gson's SerializedName annotation ties the JSON key check_count to the
 * camel-case field, while the other fields keep their key-style names.
 */
package com.mv2025.www.model;

import com.google.gson.annotations.SerializedName;

public class PdfBean {
    private String pdf_id;
    private String pdf_name;
    private String pdf_url;
    private String create_time;
    /**
     * The boolean flags get accessors named isIs_related and isIs_downloaded, which add an is
     * prefix to the field name, so callers must use those exact names.
     */
    private boolean is_related;
    private boolean is_downloaded;
    private String share_title;
    private String share_image;
    private String share_url;
    private String share_content;

    /**
     * Stored as a string next to create_time; nothing here parses or compares the two.
     */
    private String current_time;
    /**
     * Under Gson's default naming, without this annotation the field would match the key
     * checkCount, and a check_count value in the input would leave the field at 0.
     */
    @SerializedName("check_count")
    private int checkCount;

    /**
     * Returns 0 when the key was absent, which is the default for an int field.
     */
    public int getCheckCount() {
        return checkCount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public String getPdf_id() {
        return pdf_id;
    }

    public String getPdf_name() {
        return pdf_name;
    }

    public String getPdf_url() {
        return pdf_url;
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

    public boolean isIs_downloaded() {
        return is_downloaded;
    }

    public boolean isIs_related() {
        return is_related;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public void setIs_downloaded(boolean is_downloaded) {
        this.is_downloaded = is_downloaded;
    }

    public void setIs_related(boolean is_related) {
        this.is_related = is_related;
    }

    public void setPdf_id(String pdf_id) {
        this.pdf_id = pdf_id;
    }

    public void setPdf_name(String pdf_name) {
        this.pdf_name = pdf_name;
    }

    public void setPdf_url(String pdf_url) {
        this.pdf_url = pdf_url;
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
}
