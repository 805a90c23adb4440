/*
 * Holds the data for one product's detail view as plain mutable state: the ProductBean itself,
 * several lists paired with int counts, and boolean flags. Four lists hold ConsultWantBuyNewBean
 * entries, split by experts or salesmen and by local or not. Merchants and technical experts have
 * their own lists. Each accessor only reads or writes its field, with no validation, copying or
 * defaults beyond Java's own. Unset lists and the product therefore come back null, and unset
 * flags and counts come back as false and 0. Nothing links a list to its count, so whoever fills
 * the object sets both.
 */
package com.mv2025.www.model;

import java.util.List;

public class ProductDetailResponse {

    /**
     * Both want_buy and consult are plain flags with no link to the question lists below; the code
     * never derives one from the other.
     */
    private boolean want_buy;

    private boolean consult;

    /**
     * Set only through setExperts_question_list_size and never recomputed from
     * experts_question_list, so after setting a list of 3 entries this still reads 0 until its own
     * setter runs.
     */
    private int experts_question_list_size;

    private List<ConsultWantBuyNewBean> experts_question_list;

    /**
     * Paired with local_experts_question_list the same way: an independent count that callers must
     * keep in step with the list themselves.
     */
    private int local_experts_question_list_size;

    private List<ConsultWantBuyNewBean> local_experts_question_list;

    /**
     * Its count lives in merchant_size, declared after the list, unlike the question lists whose
     * counts come first; the two are still separate fields.
     */
    private List<RecommendMerchantBean> merchant_list;

    private int merchant_size;

    /**
     * The only single-object field; getProduct returns null until setProduct is called.
     */
    private ProductBean product;

    private int salesman_question_list_size;

    private List<ConsultWantBuyNewBean> salesman_question_list;

    private int local_salesman_question_list_size;

    private List<ConsultWantBuyNewBean> local_salesman_question_list;

    /**
     * The five related_* flags are independent booleans, each defaulting to false and read through
     * an is-prefixed accessor.
     */
    private boolean related_document;

    private boolean related_short_video;

    private boolean related_college;

    private boolean related_project;

    private boolean related_micro_article;

    /**
     * Counted separately by experts_size, which nothing updates when this list is replaced.
     */
    private List<TechnicalExpertsBean> experts_list;

    private int experts_size;

    public boolean isRelated_project() {
        return related_project;
    }

    public void setRelated_project(boolean related_project) {
        this.related_project = related_project;
    }

    public boolean isRelated_micro_article() {
        return related_micro_article;
    }

    public void setRelated_micro_article(boolean related_micro_article) {
        this.related_micro_article = related_micro_article;
    }

    public boolean isRelated_college() {
        return related_college;
    }

    public void setRelated_college(boolean related_college) {
        this.related_college = related_college;
    }

    public boolean isRelated_document() {
        return related_document;
    }

    public void setRelated_document(boolean related_document) {
        this.related_document = related_document;
    }

    public boolean isRelated_short_video() {
        return related_short_video;
    }

    public void setRelated_short_video(boolean related_short_video) {
        this.related_short_video = related_short_video;
    }

    public int getLocal_salesman_question_list_size() {
        return local_salesman_question_list_size;
    }

    public void setLocal_salesman_question_list_size(int local_salesman_question_list_size) {
        this.local_salesman_question_list_size = local_salesman_question_list_size;
    }

    /**
     * Returns the stored reference itself, so changes made to the returned list also show up in
     * this response.
     */
    public List<ConsultWantBuyNewBean> getLocal_salesman_question_list() {
        return local_salesman_question_list;
    }

    public void setLocal_salesman_question_list(List<ConsultWantBuyNewBean> local_salesman_question_list) {
        this.local_salesman_question_list = local_salesman_question_list;
    }

    public int getExperts_question_list_size() {
        return experts_question_list_size;
    }

    public void setExperts_question_list_size(int experts_question_list_size) {
        this.experts_question_list_size = experts_question_list_size;
    }

    public int getLocal_experts_question_list_size() {
        return local_experts_question_list_size;
    }

    public void setLocal_experts_question_list_size(int local_experts_question_list_size) {
        this.local_experts_question_list_size = local_experts_question_list_size;
    }

    public int getSalesman_question_list_size() {
        return salesman_question_list_size;
    }

    public void setSalesman_question_list_size(int salesman_question_list_size) {
        this.salesman_question_list_size = salesman_question_list_size;
    }

    public List<ConsultWantBuyNewBean> getSalesman_question_list() {
        return salesman_question_list;
    }

    public void setSalesman_question_list(List<ConsultWantBuyNewBean> salesman_question_list) {
        this.salesman_question_list = salesman_question_list;
    }

    public boolean isWant_buy() {
        return want_buy;
    }

    public void setWant_buy(boolean want_buy) {
        this.want_buy = want_buy;
    }

    public boolean isConsult() {
        return consult;
    }

    public void setConsult(boolean consult) {
        this.consult = consult;
    }

    public int getExperts_size() {
        return experts_size;
    }

    public void setExperts_size(int experts_size) {
        this.experts_size = experts_size;
    }

    public List<ConsultWantBuyNewBean> getExperts_question_list() {
        return experts_question_list;
    }

    public void setExperts_question_list(List<ConsultWantBuyNewBean> experts_question_list) {
        this.experts_question_list = experts_question_list;
    }

    public List<ConsultWantBuyNewBean> getLocal_experts_question_list() {
        return local_experts_question_list;
    }

    public void setLocal_experts_question_list(List<ConsultWantBuyNewBean> local_experts_question_list) {
        this.local_experts_question_list = local_experts_question_list;
    }

    public List<RecommendMerchantBean> getMerchant_list() {
        return merchant_list;
    }

    public void setMerchant_list(List<RecommendMerchantBean> merchant_list) {
        this.merchant_list = merchant_list;
    }

    public int getMerchant_size() {
        return merchant_size;
    }

    public void setMerchant_size(int merchant_size) {
        this.merchant_size = merchant_size;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public List<TechnicalExpertsBean> getExperts_list() {
        return experts_list;
    }

    public void setExperts_list(List<TechnicalExpertsBean> experts_list) {
        this.experts_list = experts_list;
    }
}
