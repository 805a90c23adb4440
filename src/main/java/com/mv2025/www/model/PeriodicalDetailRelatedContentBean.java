/*
 * Holds one related item of mixed kind: image, video and article identifiers, author details,
 * merchant status and descriptive text, all as plain fields. Accessors read and write fields
 * directly with no defaults, so a string that was never set reads as null, vip_state reads as 0
 * and is_merchant reads as false.
 */
package com.mv2025.www.model;

public class PeriodicalDetailRelatedContentBean {
    private String extract_image;
    /**
     * short_video_id, article_type_id and find_id are separate fields. Nothing here requires
     * exactly one of them to be set or checks them against type.
     */
    private String short_video_id;
    private String article_type_id;
    private String find_id;
    private String type;
    /**
     * duration is held as a string, not a number, so a caller that needs arithmetic must parse it.
     */
    private String duration;
    private String user_name;
    /**
     * vip_state is an int code, and the setter enforces no range.
     */
    private int vip_state;
    private boolean is_merchant;
    /**
     * merchant_name is independent of is_merchant, so setting one does not change the other.
     */
    private String merchant_name;
    private String type_name;
    private String theme;
    private String people_message;

    public String getArticle_type_id() {
        return article_type_id;
    }

    public String getDuration() {
        return duration;
    }

    public String getExtract_image() {
        return extract_image;
    }

    public String getFind_id() {
        return find_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getPeople_message() {
        return people_message;
    }

    public String getShort_video_id() {
        return short_video_id;
    }

    public String getTheme() {
        return theme;
    }

    public String getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getVip_state() {
        return vip_state;
    }

    public boolean isIs_merchant() {
        return is_merchant;
    }

    public void setArticle_type_id(String article_type_id) {
        this.article_type_id = article_type_id;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExtract_image(String extract_image) {
        this.extract_image = extract_image;
    }

    public void setFind_id(String find_id) {
        this.find_id = find_id;
    }

    public void setIs_merchant(boolean is_merchant) {
        this.is_merchant = is_merchant;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setPeople_message(String people_message) {
        this.people_message = people_message;
    }

    public void setShort_video_id(String short_video_id) {
        this.short_video_id = short_video_id;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setVip_state(int vip_state) {
        this.vip_state = vip_state;
    }
}
