/*
 * Wraps two lists, HomeBannerBean banners and FilterBean entries under parameterList, both
 * returned as stored and null when unset; unlike FilterBean's children list, there is no
 * empty-list fallback.
 */
package com.mv2025.www.model;

import java.util.List;

public class FilterResponse {

    private List<HomeBannerBean> banner_list;
    private List<FilterBean> parameterList;

    public List<HomeBannerBean> getBanner_list() {
        return banner_list;
    }

    public List<FilterBean> getParameterList() {
        return parameterList;
    }

    public void setBanner_list(List<HomeBannerBean> banner_list) {
        this.banner_list = banner_list;
    }

    public void setParameterList(List<FilterBean> parameterList) {
        this.parameterList = parameterList;
    }
}
