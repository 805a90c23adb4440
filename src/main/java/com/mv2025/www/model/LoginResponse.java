/*
 * Holds a token, avatar, user name and phone as text, plus the is_new flag, each set and read
 * through plain accessors.
 */
package com.mv2025.www.model;

public class LoginResponse {

    /**
     * Defaults to false; its getter is named isIs_new because the field name already starts with
     * is_.
     */
    private boolean is_new;

    private String token;

    private String avatar;

    private String user_name;

    private String user_phone;

    /**
     * The String getters return the stored value unchanged, so each is null until its setter is
     * called.
     */
    public String getAvatar() {
        return avatar;
    }

    public String getToken() {
        return token;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public boolean isIs_new() {
        return is_new;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }
}
