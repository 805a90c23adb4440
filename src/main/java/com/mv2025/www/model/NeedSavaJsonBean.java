/*
 * Holds the fields of a need being entered: an industry label id, theme, description, selected
 * LocalMedia items, money, over time, phone, and an address with province, city and district. It
 * can be created empty and filled by setters, or filled at once through the eleven-argument
 * constructor. Getters return fields exactly as stored, with no fallbacks.
 */
package com.mv2025.www.model;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class NeedSavaJsonBean {
    private String industry_label_id ;
    private String theme ;
    private String describe ;
    /**
     * Holds LocalMedia objects rather than paths or ids, so the stored list is whatever media
     * objects the caller passed.
     */
    private List<LocalMedia> selectNeedList;
    private String money;
    private String overTime;
    private String phone;
    private String address;
    /**
     * The "" defaults apply only to the no-argument constructor. The full constructor overwrites
     * them, so passing null there leaves province, city or district null.
     */
    private String province = "";
    private String city = "";
    private String district = "";

    /**
     * Leaves every field except the three location strings null until the matching setter runs.
     */
    public NeedSavaJsonBean() {
    }

    /**
     * Arguments follow the field order. money and overTime are stored as strings without parsing,
     * and selectNeedList is kept by reference rather than copied.
     */
    public NeedSavaJsonBean(String industry_label_id, String theme, String describe, List<LocalMedia> selectNeedList, String money, String overTime, String phone, String address, String province, String city, String district) {
        this.industry_label_id = industry_label_id;
        this.theme = theme;
        this.describe = describe;
        this.selectNeedList = selectNeedList;
        this.money = money;
        this.overTime = overTime;
        this.phone = phone;
        this.address = address;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDistrict() {
        return district;
    }

    public String getIndustry_label_id() {
        return industry_label_id;
    }

    public String getMoney() {
        return money;
    }

    public String getOverTime() {
        return overTime;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public List<LocalMedia> getSelectNeedList() {
        return selectNeedList;
    }

    public String getTheme() {
        return theme;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setIndustry_label_id(String industry_label_id) {
        this.industry_label_id = industry_label_id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSelectNeedList(List<LocalMedia> selectNeedList) {
        this.selectNeedList = selectNeedList;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
