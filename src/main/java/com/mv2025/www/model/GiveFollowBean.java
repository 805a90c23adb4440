/*
 * Pairs a phone string with a user_name for one entry, plus a check flag that starts false and
 * changes only through setCheck. The constructor requires both strings, and the getters return
 * them as stored, null included.
 */
package com.mv2025.www.model;

public class GiveFollowBean {
    private String phone;
    private String user_name;
    private boolean check;

    public GiveFollowBean(String phone, String user_name) {
        this.phone = phone;
        this.user_name = user_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getUser_name() {
        return user_name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
