/*
 * Holds one user entry of the lists carried by FansListResponse and FollowListResponse, with
 * identity strings, follow and fans counts, labels and three boolean flags. The string getters and
 * getLabels return an empty string or empty list in place of null, while counts and flags come
 * back as stored.
 */
package com.mv2025.www.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The class is Serializable without a declared serialVersionUID, so Java derives one from the
 * class structure, and changing fields or methods changes it. The labels list is serialised along
 * with the bean, so its implementation must be serializable too.
 */
public class FollowBean implements Serializable {

    private String user_id;
    private String user_name;
    private String avatar;
    private String friend_ship;
    private String identity;
    private String address;
    private int follow_count;
    private int fans_count;
    private List<String> labels;
    private boolean is_specialist;
    private boolean is_merchant;

    private boolean is_audit;

    public String getUser_id() {
        // Returns "" for null; the same pattern covers user_name, avatar, friend_ship, identity
        // and address.
        return user_id != null ? user_id : "";
    }

    public String getUser_name() {
        return user_name != null ? user_name : "";
    }

    public String getAvatar() {
        return avatar != null ? avatar : "";
    }

    public String getFriend_ship() {
        return friend_ship != null ? friend_ship : "";
    }

    public String getIdentity() {
        return identity != null ? identity : "";
    }

    public String getAddress() {
        return address != null ? address : "";
    }

    public int getFollow_count() {
        return follow_count;
    }

    public int getFans_count() {
        return fans_count;
    }

    public List<String> getLabels() {
        // When labels is null, a new empty ArrayList is returned on each call and not stored.
        // Items added to it are lost, and the next call sees an empty list again.
        return labels != null ? labels : new ArrayList<>();
    }

    public boolean isIs_specialist() {
        return is_specialist;
    }

    public boolean isIs_merchant() {
        return is_merchant;
    }

    public boolean isIs_audit() {
        return is_audit;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFriend_ship(String friend_ship) {
        this.friend_ship = friend_ship;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setIs_specialist(boolean is_specialist) {
        this.is_specialist = is_specialist;
    }

    public void setIs_merchant(boolean is_merchant) {
        this.is_merchant = is_merchant;
    }

    public void setIs_audit(boolean is_audit) {
        this.is_audit = is_audit;
    }
}
