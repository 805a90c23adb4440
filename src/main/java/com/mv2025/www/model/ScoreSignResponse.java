/*
 * Holds a score and sign-in response: the is_sign flag, sign_days, several int score figures, a
 * page of ScoreBean entries with total_size, and share fields for two targets (app_ and invite_)
 * plus qr_code. Most String getters replace null with an empty string, and getScore_list replaces
 * a null list with an empty one, so display code can bind them directly. qr_code has no fallback.
 */
package com.mv2025.www.model;

import java.util.ArrayList;
import java.util.List;

public class ScoreSignResponse {
    private String app_content;
    private String app_image;
    private String app_title;
    private String app_url;
    private boolean is_sign;
    private String invite_content;
    private String invite_image;
    private String invite_title;
    private String invite_url;
    private String qr_code;
    /**
     * The int score fields default to 0 when their keys are missing.
     */
    private int recharge_score;
    private int score;
    private List<ScoreBean> score_list;
    private String sign_days;
    private int total_score;
    /**
     * total_size is a String here, unlike the int total_size of ResumeListResponse, so callers
     * must parse it before comparing sizes; a missing value reads as the empty string.
     */
    private String total_size;

    public String getApp_content() {
        return app_content != null ? app_content : "";
    }

    public String getApp_image() {
        return app_image != null ? app_image :  "";
    }

    public String getApp_title() {
        return app_title != null ? app_title : "";
    }

    public String getApp_url() {
        return app_url != null ? app_url : "";
    }

    public String getInvite_content() {
        return invite_content != null ? invite_content : "";
    }

    public String getInvite_image() {
        return invite_image != null ? invite_image : "";
    }

    public String getInvite_title() {
        return invite_title != null ? invite_title : "";
    }

    public String getInvite_url() {
        return invite_url != null ? invite_url : "";
    }

    /**
     * Returns null when qr_code is missing, unlike the other String getters in this class.
     */
    public String getQr_code() {
        return qr_code;
    }

    public int getRecharge_score() {
        return recharge_score;
    }

    public int getScore() {
        return score;
    }

    public List<ScoreBean> getScore_list() {
        // A null score_list yields a new empty ArrayList that is not stored, so adding to the
        // returned list changes nothing in this bean.
        return score_list != null ? score_list : new ArrayList<>();
    }

    public String getSign_days() {
        return sign_days != null ? sign_days : "";
    }

    public int getTotal_score() {
        return total_score;
    }

    public String getTotal_size() {
        return total_size != null ? total_size : "";
    }

    /**
     * Named is_sign(), not the isIs_x form used by the other beans, so callers must use this exact
     * name.
     */
    public boolean is_sign() {
        return is_sign;
    }

    public void setApp_content(String app_content) {
        this.app_content = app_content;
    }

    public void setApp_image(String app_image) {
        this.app_image = app_image;
    }

    public void setApp_title(String app_title) {
        this.app_title = app_title;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public void setInvite_content(String invite_content) {
        this.invite_content = invite_content;
    }

    public void setInvite_image(String invite_image) {
        this.invite_image = invite_image;
    }

    public void setInvite_title(String invite_title) {
        this.invite_title = invite_title;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public void setIs_sign(boolean is_sign) {
        this.is_sign = is_sign;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public void setRecharge_score(int recharge_score) {
        this.recharge_score = recharge_score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setScore_list(List<ScoreBean> score_list) {
        this.score_list = score_list;
    }

    public void setSign_days(String sign_days) {
        this.sign_days = sign_days;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public void setTotal_size(String total_size) {
        this.total_size = total_size;
    }
}
