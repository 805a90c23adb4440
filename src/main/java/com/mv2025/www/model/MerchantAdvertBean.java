/*
 * Holds one banner entry: id, image, name, a check_count, an over_time text value and the is_late
 * flag.
 */
package com.mv2025.www.model;

public class MerchantAdvertBean {

    private String banner_id;

    private String banner_image;

    private String banner_name;

    /**
     * A plain int that reads 0 until set.
     */
    private int check_count;

    /**
     * Stored on its own and never computed from over_time here, so whoever fills the object must
     * set both consistently.
     */
    private boolean is_late;

    private String over_time;

    /**
     * The getters return the stored Strings unchanged, so unset text fields come back as null.
     */
    public String getBanner_id() {
        return banner_id;
    }

    public String getBanner_image() {
        return banner_image;
    }

    public String getBanner_name() {
        return banner_name;
    }

    public int getCheck_count() {
        return check_count;
    }

    public String getOver_time() {
        return over_time;
    }

    public boolean isIs_late() {
        return is_late;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public void setBanner_name(String banner_name) {
        this.banner_name = banner_name;
    }

    public void setCheck_count(int check_count) {
        this.check_count = check_count;
    }

    public void setIs_late(boolean is_late) {
        this.is_late = is_late;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }
}
