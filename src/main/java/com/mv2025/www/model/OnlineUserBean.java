package com.mv2025.www.model;

/**
 * The inviting user packed with the install (META-INF/extends.json); only the phone is read.
 */
public class OnlineUserBean {
    /**
     * phone is null when the packed JSON has no phone key.
     */
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
