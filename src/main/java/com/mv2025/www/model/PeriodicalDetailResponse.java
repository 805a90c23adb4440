/*
 * Carries the full detail of one periodical: the counters and per-user flags that also appear on
 * PeriodicalBean, a list of banner images, groups of related content, and four share strings. Each
 * accessor reads or writes a single field, so the object holds whatever was last set. It computes
 * no derived values and checks no consistency between counts and flags.
 */
package com.mv2025.www.model;

import java.util.List;

public class PeriodicalDetailResponse {
    private String periodical_id;
    private String periodical_name;
    /**
     * Counters default to 0 and flags to false when never set; for example, a response with no
     * support_count leaves getSupport_count() returning 0.
     */
    private int discuss_count;
    private int share_count;
    private int support_count;
    private int check_count;
    private boolean is_support;
    private boolean is_share;
    private boolean is_read;
    /**
     * image_list holds PeriodicalBannerBean items. periodical_related_list nests one level deeper,
     * because each PeriodicalDetailRelatedBean holds its own content_list.
     */
    private List<PeriodicalBannerBean> image_list;
    private List<PeriodicalDetailRelatedBean> periodical_related_list;
    /**
     * The share fields stay null when never set. Unlike some ProductBean getters, these getters do
     * not replace null with an empty string.
     */
    private String share_title;
    private String share_image;
    private String share_url;
    private String share_content;

    public int getCheck_count() {
        return check_count;
    }

    public int getDiscuss_count() {
        return discuss_count;
    }

    /**
     * Returns the stored list itself, or null when none was set, so a caller that iterates it must
     * check for null first.
     */
    public List<PeriodicalBannerBean> getImage_list() {
        return image_list;
    }

    public String getPeriodical_id() {
        return periodical_id;
    }

    public String getPeriodical_name() {
        return periodical_name;
    }

    /**
     * Returns null when never set, so an empty group list and a missing one can be told apart.
     */
    public List<PeriodicalDetailRelatedBean> getPeriodical_related_list() {
        return periodical_related_list;
    }

    public String getShare_content() {
        return share_content;
    }

    public int getShare_count() {
        return share_count;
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

    public int getSupport_count() {
        return support_count;
    }

    public boolean isIs_read() {
        return is_read;
    }

    public boolean isIs_share() {
        return is_share;
    }

    public boolean isIs_support() {
        return is_support;
    }

    public void setCheck_count(int check_count) {
        this.check_count = check_count;
    }

    public void setDiscuss_count(int discuss_count) {
        this.discuss_count = discuss_count;
    }

    public void setImage_list(List<PeriodicalBannerBean> image_list) {
        this.image_list = image_list;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    public void setIs_share(boolean is_share) {
        this.is_share = is_share;
    }

    public void setIs_support(boolean is_support) {
        this.is_support = is_support;
    }

    public void setPeriodical_id(String periodical_id) {
        this.periodical_id = periodical_id;
    }

    public void setPeriodical_name(String periodical_name) {
        this.periodical_name = periodical_name;
    }

    public void setPeriodical_related_list(List<PeriodicalDetailRelatedBean> periodical_related_list) {
        this.periodical_related_list = periodical_related_list;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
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

    public void setSupport_count(int support_count) {
        this.support_count = support_count;
    }
}
