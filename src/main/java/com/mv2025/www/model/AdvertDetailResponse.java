/*
 * Carries the details of one advert. It holds the same five choice lists as
 * AdvertSelectInfoResponse (modules, banner types, price durations, merchants and link options).
 * It also holds the chosen link and module type strings, the banner image, a web link and one
 * content list per kind of linked item. Every field is a plain reference with a getter and setter,
 * and any field never set stays null, so callers must check lists before iterating. Nothing here
 * ties module_type or banner_url_type to which content list is filled.
 */
package com.mv2025.www.model;

import java.util.List;

public class AdvertDetailResponse {

    //模块列表
    private List<ModuleBean> module_list;
    //广告类型列表
    private List<AdvertTypeBean> banner_type_list;
    //持续时间
    private List<AdvertDurationBean> banner_price_list;
    //商家列表
    private List<MerchantBean> merchant_list;
    //可选择链接
    private List<AdvertLinkBean> banner_url_list;
    /**
     * Held as a String, like AdvertLinkBean.banner_url_type, so a chosen link can be found by
     * comparing the two with equals.
     */
    private String banner_url_type;
    /**
     * Plain String; this class defines no set of module types.
     */
    private String module_type;
    private List<RecruitmentBean> recruitment_list;
    private List<VideoBean> short_video_list;
    /**
     * demand_list and project_list share the CaseNeedBean element type, so only the field tells
     * the two lists apart.
     */
    private List<CaseNeedBean> demand_list;
    private List<CaseNeedBean> project_list;
    private List<ProductBean> product_list;
    /**
     * consult_list and want_buy_list likewise share ConsultWantBuyNewBean, so mixing them up would
     * not be caught by the compiler.
     */
    private List<ConsultWantBuyNewBean> consult_list;
    private List<ConsultWantBuyNewBean> want_buy_list;
    private List<ArticleBean> micro_article_list;
  /*
  高校列表*/
    private List<CollegeBean> college_list;
  /*
  网页链接*/
    private String html_url;

    //广告图片
    private String banner_image;


    /**
     * Getters return the stored references directly, so edits to a returned list change this
     * object's list.
     */
    public String getBanner_image() {
        return banner_image;
    }

    public List<AdvertDurationBean> getBanner_price_list() {
        return banner_price_list;
    }

    public List<AdvertTypeBean> getBanner_type_list() {
        return banner_type_list;
    }

    public List<AdvertLinkBean> getBanner_url_list() {
        return banner_url_list;
    }

    public String getBanner_url_type() {
        return banner_url_type;
    }

    public List<CollegeBean> getCollege_list() {
        return college_list;
    }

    public List<ConsultWantBuyNewBean> getConsult_list() {
        return consult_list;
    }

    public List<CaseNeedBean> getDemand_list() {
        return demand_list;
    }

    public String getHtml_url() {
        return html_url;
    }

    public List<MerchantBean> getMerchant_list() {
        return merchant_list;
    }

    public List<ArticleBean> getMicro_article_list() {
        return micro_article_list;
    }

    public List<ModuleBean> getModule_list() {
        return module_list;
    }

    public String getModule_type() {
        return module_type;
    }

    public List<ProductBean> getProduct_list() {
        return product_list;
    }

    public List<CaseNeedBean> getProject_list() {
        return project_list;
    }

    public List<RecruitmentBean> getRecruitment_list() {
        return recruitment_list;
    }

    public List<VideoBean> getShort_video_list() {
        return short_video_list;
    }

    public List<ConsultWantBuyNewBean> getWant_buy_list() {
        return want_buy_list;
    }

    /**
     * Setters keep the caller's reference rather than a copy, so later changes the caller makes to
     * a passed list show up here.
     */
    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public void setBanner_price_list(List<AdvertDurationBean> banner_price_list) {
        this.banner_price_list = banner_price_list;
    }

    public void setBanner_type_list(List<AdvertTypeBean> banner_type_list) {
        this.banner_type_list = banner_type_list;
    }

    public void setBanner_url_list(List<AdvertLinkBean> banner_url_list) {
        this.banner_url_list = banner_url_list;
    }

    public void setBanner_url_type(String banner_url_type) {
        this.banner_url_type = banner_url_type;
    }

    public void setCollege_list(List<CollegeBean> college_list) {
        this.college_list = college_list;
    }

    public void setConsult_list(List<ConsultWantBuyNewBean> consult_list) {
        this.consult_list = consult_list;
    }

    public void setDemand_list(List<CaseNeedBean> demand_list) {
        this.demand_list = demand_list;
    }

    public void setHtml_url(String html_url) {
        this.html_url = html_url;
    }

    public void setMerchant_list(List<MerchantBean> merchant_list) {
        this.merchant_list = merchant_list;
    }

    public void setMicro_article_list(List<ArticleBean> micro_article_list) {
        this.micro_article_list = micro_article_list;
    }

    public void setModule_list(List<ModuleBean> module_list) {
        this.module_list = module_list;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public void setProduct_list(List<ProductBean> product_list) {
        this.product_list = product_list;
    }

    public void setProject_list(List<CaseNeedBean> project_list) {
        this.project_list = project_list;
    }

    public void setRecruitment_list(List<RecruitmentBean> recruitment_list) {
        this.recruitment_list = recruitment_list;
    }

    public void setShort_video_list(List<VideoBean> short_video_list) {
        this.short_video_list = short_video_list;
    }

    public void setWant_buy_list(List<ConsultWantBuyNewBean> want_buy_list) {
        this.want_buy_list = want_buy_list;
    }
}
