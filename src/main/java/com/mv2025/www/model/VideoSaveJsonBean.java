/*
 * Gathers what is needed to save one video entry: label id, theme, selected LocalMedia items,
 * component list, address, and province, city and district. The no-argument constructor defaults
 * the three location parts to "", while the full constructor stores every argument as given, nulls
 * included. Accessors read or replace fields directly, and toString renders all eight values.
 */
package com.mv2025.www.model;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class VideoSaveJsonBean {
    private String address;
    private String city;
    private List<CaseComponentBean> componentList;
    private String district;
    private String label_id;
    private String province;
    private List<LocalMedia> selectNeedList;
    private String theme;

    /**
     * address and theme still start null here, because only the three location parts get a ""
     * default.
     */
    public VideoSaveJsonBean() {
        province = "";
        city = "";
        district = "";
    }

    /**
     * Parameter order differs from field order: label id and theme come first and the location
     * parts come last, so positional String arguments must follow this list. Both List arguments
     * are kept as the same objects.
     */
    public VideoSaveJsonBean(String label_id, String theme, List<LocalMedia> selectNeedList, List<CaseComponentBean> componentList, String address, String province, String city, String district) {
        this.label_id = label_id;
        this.theme = theme;
        this.selectNeedList = selectNeedList;
        this.componentList = componentList;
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

    public List<CaseComponentBean> getComponentList() {
        return componentList;
    }

    public String getDistrict() {
        return district;
    }

    public String getLabel_id() {
        return label_id;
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

    public void setComponentList(List<CaseComponentBean> componentList) {
        this.componentList = componentList;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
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

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and lists use their own toString. For example,
        // theme "Spring" prints as theme='Spring', a null theme as theme='null', and an empty list
        // as [].
        return "VideoSaveJsonBean{" +
                "label_id='" + label_id + '\'' +
                ", theme='" + theme + '\'' +
                ", selectNeedList=" + selectNeedList +
                ", componentList=" + componentList +
                ", address='" + address + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                '}';
    }
}
