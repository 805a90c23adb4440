/*
 * Groups six lists from one response: industries, occupations, three ArticleLabelBean lists for
 * college, short-video and micro-article types, and a type_list of ArticleLabelNewBean. Each
 * getter returns its stored list unchanged, so any list the response omits reads as null and
 * callers must check before iterating.
 */
package com.mv2025.www.model;

import java.util.List;

public class IndustryListResponse {

    private List<IndustryBean> industry_list;
    private List<OccupationBean> occupation_list;
    /**
     * These three lists share ArticleLabelBean, so their elements have the same type but are kept
     * in separate fields.
     */
    private List<ArticleLabelBean> college_type_list;
    private List<ArticleLabelBean> short_video_type_list;
    private List<ArticleLabelBean> micro_article_type_list;
    /**
     * type_list is the only list using ArticleLabelNewBean, so code expecting ArticleLabelBean
     * cannot take its elements directly.
     */
    private List<ArticleLabelNewBean> type_list;

    public List<ArticleLabelBean> getCollege_type_list() {
        return college_type_list;
    }

    public List<IndustryBean> getIndustry_list() {
        return industry_list;
    }

    public List<ArticleLabelBean> getMicro_article_type_list() {
        return micro_article_type_list;
    }

    public List<OccupationBean> getOccupation_list() {
        return occupation_list;
    }

    public List<ArticleLabelBean> getShort_video_type_list() {
        return short_video_type_list;
    }

    public List<ArticleLabelNewBean> getType_list() {
        return type_list;
    }

    public void setCollege_type_list(List<ArticleLabelBean> college_type_list) {
        this.college_type_list = college_type_list;
    }

    public void setIndustry_list(List<IndustryBean> industry_list) {
        this.industry_list = industry_list;
    }

    public void setMicro_article_type_list(List<ArticleLabelBean> micro_article_type_list) {
        this.micro_article_type_list = micro_article_type_list;
    }

    public void setOccupation_list(List<OccupationBean> occupation_list) {
        this.occupation_list = occupation_list;
    }

    public void setShort_video_type_list(List<ArticleLabelBean> short_video_type_list) {
        this.short_video_type_list = short_video_type_list;
    }

    public void setType_list(List<ArticleLabelNewBean> type_list) {
        this.type_list = type_list;
    }
}
