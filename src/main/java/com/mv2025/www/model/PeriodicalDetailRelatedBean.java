/*
 * Groups related content under one type code and a display name, holding the items as a list of
 * PeriodicalDetailRelatedContentBean.
 */
package com.mv2025.www.model;

import java.util.List;

public class PeriodicalDetailRelatedBean {
    private String type;
    private String type_name;
    /**
     * The setter stores the list reference and the getter returns it, so changes made through the
     * getter show up in this object.
     */
    private List<PeriodicalDetailRelatedContentBean> content_list;

    public List<PeriodicalDetailRelatedContentBean> getContent_list() {
        return content_list;
    }

    public String getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setContent_list(List<PeriodicalDetailRelatedContentBean> content_list) {
        this.content_list = content_list;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
