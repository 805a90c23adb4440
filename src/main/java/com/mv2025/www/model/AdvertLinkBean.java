/*
 * One link choice for an advert: a display name, a type string and a select flag that callers set.
 */
package com.mv2025.www.model;

/*
超链接 */
public class AdvertLinkBean {
    //是否已经选择
    private boolean select;
    //: 链接名称
    private String banner_url_name;
    //: 链接类型
    private String banner_url_type;

    public String getBanner_url_name() {
        return banner_url_name;
    }

    public String getBanner_url_type() {
        return banner_url_type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setBanner_url_name(String banner_url_name) {
        this.banner_url_name = banner_url_name;
    }

    /**
     * Same String type as AdvertDetailResponse.banner_url_type, so the two can be compared
     * directly.
     */
    public void setBanner_url_type(String banner_url_type) {
        this.banner_url_type = banner_url_type;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
