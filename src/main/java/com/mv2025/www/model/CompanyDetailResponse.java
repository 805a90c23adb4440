/*
 * Carries everything a company detail page reads in one object: identity and images, the share,
 * collect, check and support flags with their counts, sharing text, VIP state, score, contact
 * details, manager flags, per-section counts, twenty lists of beans for the page's sections and a
 * list of label strings. Gson's @SerializedName ties one field to a JSON key that differs from its
 * name, and the other fields carry no annotation. Getters return stored values and references
 * unchanged apart from one text fallback, and setters assign without checks or updates to related
 * fields.
 */
package com.mv2025.www.model;

import com.google.gson.annotations.SerializedName;
import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class CompanyDetailResponse {

    private String merchant_image;
    private String merchant_background;
    private String logo_image;
    private String merchant_name;
    /**
     * Gson maps the JSON key "is_audit" onto this field instead of its own name, so the key stays
     * "is_audit" if the field is renamed, while isAudit and setAudit use the shorter name; without
     * the annotation Gson would use the key "audit".
     */
    @SerializedName(value = "is_audit")
    private boolean audit;
    private List<String> merchant_label_list;
    /**
     * Read through isBanner_permission; like every boolean here it is false on a new instance
     * until it is set.
     */
    private boolean banner_permission;
    /**
     * share : true/false
     * collect : true/false
     * check : true/false
     * support : true/false
     */

    private boolean share;
    private boolean collect;
    private boolean check;
    private boolean support;
    /**
     * The four counts are separate from the share, collect, check and support flags: setCollect
     * leaves collect_count alone, so code that flips a flag must change its count itself, e.g.
     * setting collect to true with collect_count at 12 leaves the count at 12.
     */
    private int share_count;
    private int collect_count;
    private int check_count;
    private int support_count;
    /**
     * These four sharing strings are kept apart from merchant_url, merchant_title and
     * merchant_content below, and the getters return each one as stored, null included.
     */
    private String share_url;
    private String share_title;
    private String share_content;
    private String share_image;
    /**
     * Read and set as a bare int that is zero until set; vip_content is a separate field and is
     * not derived from it.
     */
    private int vip_state;
    private String vip_content;
    /**
     * Zero until set; unlike the salesman and technical-support detail responses in this package,
     * this class gives score no 9.0 default.
     */
    private float score;
    private String merchant_url;
    private String merchant_title;
    private String merchant_content;
    private String merchant_monthly_url;
    private String address;
    private String website;
    private String email;
    private String phone;
    /**
     * The contact fields address, website, email and phone are returned exactly as stored, null
     * included; describe alone gets a read-side fallback in getDescribe.
     */
    private String describe;
    /**
     * These role flags are read through isIs_business_manager and isIs_product_manager; the
     * doubled "Is" follows from the field names beginning with is_.
     */
    private boolean is_business_manager;
    private boolean is_product_manager;
    /**
     * Each count from here to micro_article_count is its own int and is not computed from the
     * matching list, so product_count can read 40 while product_list holds 6 entries; the setters
     * change one without the other.
     */
    private int message_count;
    private int brand_count;
    private int product_count;
    private int pdf_count;
    private int staff_count;
    private int micro_article_count;
    private List<MerchantAdvertBean> merchant_banner_list;
    /**
     * The demand, consult, want-buy, recruitment, resume, college, micro-article, project and
     * short-video lists all hold DiscoverySearchBean, so any of them can be passed to the same
     * List<DiscoverySearchBean> code.
     */
    private List<DiscoverySearchBean> demand_list;
    private List<DiscoverySearchBean> consult_list;
    private List<DiscoverySearchBean> want_buy_list;
    private List<MerchantMessageBean> message_list;
    private List<DiscoverySearchBean> recruitment_list;
    private List<DiscoverySearchBean> resume_list;
    private List<DiscoverySearchBean> college_list;
    private List<DiscoverySearchBean> micro_article_list;
    /**
     * Brands here are HomeRecommendMerchantBean entries, a different type from
     * CompanyBrandProductBean, which reaches this class only inside module_list.
     */
    private List<HomeRecommendMerchantBean> brand_list;
    private List<ProductBean> product_list;
    /**
     * Each CompanyModuleBrandProductBean holds its own brand list and each brand its own
     * ProductBean list, giving a nested module, brand and product tree that is kept apart from the
     * flat product_list above.
     */
    private List<CompanyModuleBrandProductBean> module_list;
    private List<PdfBean> pdf_list;
    /**
     * staff_list and salesman_list share the SalesmanBean type but are separate fields, so filling
     * one leaves the other null; expert_list holds ExpertsBean instead.
     */
    private List<SalesmanBean> staff_list;
    private List<DiscoverySearchBean> project_list;
    private List<DiscoverySearchBean> short_video_list;
    /**
     * This list is separate from micro_article_list although both have the same type; each has its
     * own getter and setter, and neither falls back to the other when null.
     */
    private List<DiscoverySearchBean> micro_article_list_new;
    private List<ExpertsBean> expert_list;
    private List<SalesmanBean> salesman_list;
    private List<TopicTypeBean> theme_type_list;

    public String getAddress() {
        return address;
    }

    public int getBrand_count() {
        return brand_count;
    }

    public List<HomeRecommendMerchantBean> getBrand_list() {
        return brand_list;
    }

    public int getCheck_count() {
        return check_count;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public List<DiscoverySearchBean> getCollege_list() {
        return college_list;
    }

    public List<DiscoverySearchBean> getConsult_list() {
        return consult_list;
    }

    public List<DiscoverySearchBean> getDemand_list() {
        return demand_list;
    }

    /**
     * Returns "暂无" whenever StringUtils.isEmpty reports describe empty, so an empty description
     * reads back as that placeholder while the field itself keeps the stored value.
     */
    public String getDescribe() {
        return StringUtils.isEmpty(describe) ? "暂无" : describe;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the stored list itself rather than a copy, as every list getter here does, so a
     * caller that adds to it changes this response.
     */
    public List<ExpertsBean> getExpert_list() {

        return expert_list;
    }

    public String getLogo_image() {
        return logo_image;
    }

    public String getMerchant_background() {
        return merchant_background;
    }

    public List<MerchantAdvertBean> getMerchant_banner_list() {
        return merchant_banner_list;
    }

    public String getMerchant_content() {
        return merchant_content;
    }

    public String getMerchant_image() {
        return merchant_image;
    }

    public List<String> getMerchant_label_list() {
        return merchant_label_list;
    }

    public String getMerchant_monthly_url() {
        return merchant_monthly_url;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getMerchant_title() {
        return merchant_title;
    }

    public String getMerchant_url() {
        return merchant_url;
    }

    public int getMessage_count() {
        return message_count;
    }

    public List<MerchantMessageBean> getMessage_list() {
        return message_list;
    }

    public int getMicro_article_count() {
        return micro_article_count;
    }

    public List<DiscoverySearchBean> getMicro_article_list() {
        return micro_article_list;
    }

    public List<DiscoverySearchBean> getMicro_article_list_new() {
        return micro_article_list_new;
    }

    public List<CompanyModuleBrandProductBean> getModule_list() {
        return module_list;
    }

    public int getPdf_count() {
        return pdf_count;
    }

    public List<PdfBean> getPdf_list() {
        return pdf_list;
    }

    public String getPhone() {
        return phone;
    }

    public int getProduct_count() {
        return product_count;
    }

    public List<ProductBean> getProduct_list() {
        return product_list;
    }

    public List<DiscoverySearchBean> getProject_list() {
        return project_list;
    }

    public List<DiscoverySearchBean> getRecruitment_list() {
        return recruitment_list;
    }

    public List<DiscoverySearchBean> getResume_list() {
        return resume_list;
    }

    public List<SalesmanBean> getSalesman_list() {
        return salesman_list;
    }

    public float getScore() {
        return score;
    }

    public String getShare_content() {
        return share_content;
    }

    public int getShare_count() {
        return share_count;
    }

    public String getShare_image() {
        return share_image;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public List<DiscoverySearchBean> getShort_video_list() {
        return short_video_list;
    }

    public int getStaff_count() {
        return staff_count;
    }

    public List<SalesmanBean> getStaff_list() {
        return staff_list;
    }

    public int getSupport_count() {
        return support_count;
    }

    public List<TopicTypeBean> getTheme_type_list() {
        return theme_type_list;
    }

    public String getVip_content() {
        return vip_content;
    }

    public int getVip_state() {
        return vip_state;
    }

    public List<DiscoverySearchBean> getWant_buy_list() {
        return want_buy_list;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * Reads the field Gson fills from "is_audit"; the getter name follows the field, not the JSON
     * key.
     */
    public boolean isAudit() {
        return audit;
    }

    public boolean isBanner_permission() {
        return banner_permission;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isCollect() {
        return collect;
    }

    public boolean isIs_business_manager() {
        return is_business_manager;
    }

    public boolean isIs_product_manager() {
        return is_product_manager;
    }

    public boolean isShare() {
        return share;
    }

    public boolean isSupport() {
        return support;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAudit(boolean audit) {
        this.audit = audit;
    }

    public void setBanner_permission(boolean banner_permission) {
        this.banner_permission = banner_permission;
    }

    public void setBrand_count(int brand_count) {
        this.brand_count = brand_count;
    }

    public void setBrand_list(List<HomeRecommendMerchantBean> brand_list) {
        this.brand_list = brand_list;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setCheck_count(int check_count) {
        this.check_count = check_count;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public void setCollege_list(List<DiscoverySearchBean> college_list) {
        this.college_list = college_list;
    }

    public void setConsult_list(List<DiscoverySearchBean> consult_list) {
        this.consult_list = consult_list;
    }

    public void setDemand_list(List<DiscoverySearchBean> demand_list) {
        this.demand_list = demand_list;
    }

    /**
     * Stores the raw value, empty or null included; the "暂无" substitution happens only when the
     * value is read through getDescribe.
     */
    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpert_list(List<ExpertsBean> expert_list) {
        this.expert_list = expert_list;
    }

    public void setIs_business_manager(boolean is_business_manager) {
        this.is_business_manager = is_business_manager;
    }

    public void setIs_product_manager(boolean is_product_manager) {
        this.is_product_manager = is_product_manager;
    }

    public void setLogo_image(String logo_image) {
        this.logo_image = logo_image;
    }

    public void setMerchant_background(String merchant_background) {
        this.merchant_background = merchant_background;
    }

    public void setMerchant_banner_list(List<MerchantAdvertBean> merchant_banner_list) {
        this.merchant_banner_list = merchant_banner_list;
    }

    public void setMerchant_content(String merchant_content) {
        this.merchant_content = merchant_content;
    }

    public void setMerchant_image(String merchant_image) {
        this.merchant_image = merchant_image;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up through
     * getMerchant_label_list.
     */
    public void setMerchant_label_list(List<String> merchant_label_list) {
        this.merchant_label_list = merchant_label_list;
    }

    public void setMerchant_monthly_url(String merchant_monthly_url) {
        this.merchant_monthly_url = merchant_monthly_url;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setMerchant_title(String merchant_title) {
        this.merchant_title = merchant_title;
    }

    public void setMerchant_url(String merchant_url) {
        this.merchant_url = merchant_url;
    }

    public void setMessage_count(int message_count) {
        this.message_count = message_count;
    }

    public void setMessage_list(List<MerchantMessageBean> message_list) {
        this.message_list = message_list;
    }

    public void setMicro_article_count(int micro_article_count) {
        this.micro_article_count = micro_article_count;
    }

    public void setMicro_article_list(List<DiscoverySearchBean> micro_article_list) {
        this.micro_article_list = micro_article_list;
    }

    public void setMicro_article_list_new(List<DiscoverySearchBean> micro_article_list_new) {
        this.micro_article_list_new = micro_article_list_new;
    }

    public void setModule_list(List<CompanyModuleBrandProductBean> module_list) {
        this.module_list = module_list;
    }

    public void setPdf_count(int pdf_count) {
        this.pdf_count = pdf_count;
    }

    public void setPdf_list(List<PdfBean> pdf_list) {
        this.pdf_list = pdf_list;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProduct_count(int product_count) {
        this.product_count = product_count;
    }

    public void setProduct_list(List<ProductBean> product_list) {
        this.product_list = product_list;
    }

    public void setProject_list(List<DiscoverySearchBean> project_list) {
        this.project_list = project_list;
    }

    public void setRecruitment_list(List<DiscoverySearchBean> recruitment_list) {
        this.recruitment_list = recruitment_list;
    }

    public void setResume_list(List<DiscoverySearchBean> resume_list) {
        this.resume_list = resume_list;
    }

    public void setSalesman_list(List<SalesmanBean> salesman_list) {
        this.salesman_list = salesman_list;
    }

    /**
     * Accepts any float, negatives included; no range is enforced here.
     */
    public void setScore(float score) {
        this.score = score;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShort_video_list(List<DiscoverySearchBean> short_video_list) {
        this.short_video_list = short_video_list;
    }

    public void setStaff_count(int staff_count) {
        this.staff_count = staff_count;
    }

    public void setStaff_list(List<SalesmanBean> staff_list) {
        this.staff_list = staff_list;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public void setSupport_count(int support_count) {
        this.support_count = support_count;
    }

    /**
     * Replaces the theme type list; like every setter here it assigns without validation and does
     * not touch related fields.
     */
    public void setTheme_type_list(List<TopicTypeBean> theme_type_list) {
        this.theme_type_list = theme_type_list;
    }


    public void setVip_content(String vip_content) {
        this.vip_content = vip_content;
    }

    public void setVip_state(int vip_state) {
        this.vip_state = vip_state;
    }

    public void setWant_buy_list(List<DiscoverySearchBean> want_buy_list) {
        this.want_buy_list = want_buy_list;
    }

    /**
     * Stores the website string as given; nothing here checks that it is a well-formed address.
     */
    public void setWebsite(String website) {
        this.website = website;
    }

}
