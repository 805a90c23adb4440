package com.mv2025.www.model;

/**
 * A QQ or WeChat account as the sign-in platform's stored data exports it (JSON).
 */
public class TencentUserBean {
    /**
     * Field names, userID included, must match the exported JSON keys for the values to be filled.
     */
    private String nickname;
    private String icon;
    private String userID;

    public String getNickname() {
        return nickname;
    }

    public String getIcon() {
        return icon;
    }

    public String getUserID() {
        return userID;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
