/*
 * Gathers the inputs for saving one college post: label id, title, body, picked videos as
 * com.luck.picture.lib LocalMedia items, case components, a file link and location parts. The
 * no-argument constructor keeps the field defaults. The full constructor overwrites every field,
 * including the empty-string defaults.
 */
package com.mv2025.www.model;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class CollegeSaveJsonBean {

    private String college_label_id;
    private String theme;//校园标题
    private String content;//校园内容
    private java.util.List<LocalMedia> videoList;//视频列表
    private java.util.List<CaseComponentBean> componentList;//案例组件列表
    /**
     * Keeps the "" default only with the no-argument constructor; the full constructor replaces it
     * with whatever is passed, null included.
     */
    private String downloadAddress = "";//文件链接

    /**
     * Has no default, so it is null after the no-argument constructor until setAddress runs.
     */
    private String address;//地址
    /**
     * These three default to "", unlike address; their setters accept null and replace that
     * default.
     */
    private String province = "";

    private String city = "";

    private String district = "";

    public CollegeSaveJsonBean() {
    }

    /**
     * Parameter order puts downloadAddress before componentList, the reverse of the field order,
     * so check argument positions when calling.
     */
    public CollegeSaveJsonBean(String college_label_id, String theme, String content, List<LocalMedia> videoList, String downloadAddress, List<CaseComponentBean> componentList, String address, String province, String city, String district) {
        this.college_label_id = college_label_id;
        this.theme = theme;
        this.content = content;
        this.videoList = videoList;
        this.downloadAddress = downloadAddress;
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

    public String getCollege_label_id() {
        return college_label_id;
    }

    public List<CaseComponentBean> getComponentList() {
        return componentList;
    }

    public String getContent() {
        return content;
    }

    public String getDistrict() {
        return district;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getTheme() {
        return theme;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this bean's list.
     */
    public List<LocalMedia> getVideoList() {
        return videoList;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCollege_label_id(String college_label_id) {
        this.college_label_id = college_label_id;
    }

    public void setComponentList(List<CaseComponentBean> componentList) {
        this.componentList = componentList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDownloadAddress(String downloadAddress) {
        this.downloadAddress = downloadAddress;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setVideoList(List<LocalMedia> videoList) {
        this.videoList = videoList;
    }
}
