/*
 * Holds an article's label id, theme, text, components, address parts and picked media in one
 * mutable object. It can be filled all at once by the full constructor, or piecemeal through
 * setters after the empty constructor. Getters hand back the stored values unchanged, with no
 * checks or defaults applied on read.
 */
package com.mv2025.www.model;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class ArticleSaveJsonBean {
    private  String article_label_id,theme,content;

    private List<CaseComponentBean> componentList;
    /**
     * province, city and district start as "", so an object built with the empty constructor reads
     * "" for them until they are set, while address has no initializer and reads null; the full
     * constructor replaces all four with whatever it is given, null included.
     */
    private  String  address,province="",city="",district="";

   private List<LocalMedia> videoList;

    /**
     * Assigns each argument straight to its field; both lists are kept by reference, not copied,
     * so later changes the caller makes to them show through getComponentList and getVideoList.
     */
    public ArticleSaveJsonBean(String article_label_id, String theme, String content, List<CaseComponentBean> componentList, String address, String province, String city, String district, List<LocalMedia> videoList) {
        this.article_label_id = article_label_id;
        this.theme = theme;
        this.content = content;
        this.componentList = componentList;
        this.address = address;
        this.province = province;
        this.city = city;
        this.district = district;
        this.videoList = videoList;
    }

    public ArticleSaveJsonBean() {
    }

    public String getAddress() {
        return address;
    }

    public String getArticle_label_id() {
        return article_label_id;
    }

    public String getCity() {
        return city;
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

    public String getProvince() {
        return province;
    }

    public String getTheme() {
        return theme;
    }

    public List<LocalMedia> getVideoList() {
        return videoList;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArticle_label_id(String article_label_id) {
        this.article_label_id = article_label_id;
    }

    public void setCity(String city) {
        this.city = city;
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
