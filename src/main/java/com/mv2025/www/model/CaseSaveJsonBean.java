/*
 * Collects the inputs of a case form as one mutable bean: industry label, theme, description,
 * selected media as picture-library LocalMedia items, phone, component list, an open flag, and an
 * address split into region parts plus a detail line. It can be built empty and filled through
 * setters, or filled all at once by the eleven-argument constructor. Every getter returns its
 * field unchanged, with no placeholder substitution.
 */
package com.mv2025.www.model;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class CaseSaveJsonBean {

    private String industry_label_id;
    private String theme;
    private String describe;
    private List<LocalMedia> selectNeedList;
    private String phone;
    private List<CaseComponentBean> componentList;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public List<CaseComponentBean> getComponentList() {
        return componentList;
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

    public boolean isOpen() {
        return open;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setComponentList(List<CaseComponentBean> componentList) {
        this.componentList = componentList;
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

    public void setOpen(boolean open) {
        this.open = open;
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

    /**
     * Starts false when the no-argument constructor is used.
     */
    private boolean open;

    /**
     * Region parts default to "" only with the no-argument constructor; the full constructor
     * overwrites them with whatever it is given, null included.
     */
    private String province = "";
    private String city = "";
    private String district = "";

    /**
     * Has no default, so getAddress returns null until the address is set, unlike the region
     * parts.
     */
    private String address;

    public CaseSaveJsonBean() {
    }

    /**
     * Argument order differs from field order: address comes before province, city and district.
     * In new CaseSaveJsonBean(label, theme, describe, media, phone, components, true, detail,
     * prov, city, dist), the detail address must be the eighth argument and the province the
     * ninth. Both lists are stored by reference.
     */
    public CaseSaveJsonBean(String industry_label_id, String theme, String describe, List<LocalMedia> selectNeedList, String phone, List<CaseComponentBean> componentList, boolean open, String address, String province, String city, String district) {
        this.industry_label_id = industry_label_id;
        this.theme = theme;
        this.describe = describe;
        this.selectNeedList = selectNeedList;
        this.phone = phone;
        this.componentList = componentList;
        this.open = open;
        this.address = address;
        this.province = province;
        this.city = city;
        this.district = district;
    }

}
