/*
 * Holds the full detail of one article: identity and type ids, author and merchant data, counters,
 * interaction flags, content, location, sharing and download-share strings, and lists of
 * components, comments and images. Every setter stores its argument unchanged. Every getter
 * returns the field unchanged, except getAddress and getPeople_message, which return "暂无" when
 * StringUtils.isEmpty judges the value empty. province, city and district start as "" rather than
 * null. All other reference fields start null, including the three lists, which are stored and
 * returned by reference.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class ArticleDetailResponse {
    /**
     * Read through getAddress, which may replace the stored value with the placeholder; inside
     * this class the field itself still holds what setAddress was given.
     */
    private String address;
    private String article_type_id;
    private String article_type_name;
    private String avatar;
    private int check_count;
    private int collect_count;
    /**
     * Component, comment and image lists have no null fallback here, unlike
     * ArticleListResponse.getType_detail_list, so callers must handle null when the list was never
     * set.
     */
    private List<CaseComponentBean> component_list;
    private String content;
    private String create_time;
    private String current_time;
    private List<CommentBean> discuss_list;
    /**
     * download_address and the four download_address_share_ strings form a group separate from the
     * share_ fields below; nothing here links the two groups or fills one from the other.
     */
    private String download_address;
    private String download_address_share_content;
    private String download_address_share_image;
    private String download_address_share_title;
    private String download_address_share_url;
    /**
     * find_id and provide_find_id are independent strings; the class never derives one from the
     * other.
     */
    private String find_id;
    private List<CaseNeedPhotoBean> image_list;
    private boolean is_auto_close;
    private boolean is_check;
    private boolean is_close;
    private boolean is_collect;
    private boolean is_merchant;
    private boolean is_provide;
    private boolean is_share;
    private boolean is_specialist;
    private boolean is_support;
    private String merchant_id;
    private String merchant_name;
    private String micro_article_id;
    /**
     * money is an int while price is a String; neither is converted to or checked against the
     * other, so the two can disagree.
     */
    private int money;
    /**
     * Exposed through isNo_read_plan; it starts false like the other boolean flags.
     */
    private boolean no_read_plan;
    private String over_time;
    private String people_message;
    private String phone;
    private String price;
    /**
     * The provide_ fields are stored independently of article_type_id, find_id and is_provide; no
     * logic here keeps them consistent.
     */
    private String provide_article_type_id;
    private int provide_count;
    private String provide_find_id;
    private String provide_type;
    /**
     * The share_ strings are plain values with no defaults, so each stays null until its setter
     * runs.
     */
    private String share_content;
    private int share_count;
    private String share_image;
    private String share_title;
    private String share_url;
    private int support_count;
    private String theme;
    private String type_detail_id;
    private String type_detail_name;
    private String type_id;
    private String type_name;
    private String user_id;
    private String user_name;
    private int vip_state;
    /**
     * These three start as "" instead of null, so their getters return "" on a fresh instance; a
     * setter given null still replaces that default with null.
     */
    private String province = "";
    private String city = "";
    private String district = "";

    /**
     * Returns "暂无" when StringUtils.isEmpty judges the address empty, and the stored text
     * otherwise; for example, a value set to "Room 2" reads back unchanged.
     */
    public String getAddress() {
        return StringUtils.isEmpty(this.address) ? "暂无" : this.address;
    }

    public String getArticle_type_id() {
        return this.article_type_id;
    }

    public String getArticle_type_name() {
        return this.article_type_name;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public int getCheck_count() {
        return this.check_count;
    }

    /**
     * No placeholder here: returns the stored value, which is "" until setCity runs.
     */
    public String getCity() {
        return this.city;
    }

    public int getCollect_count() {
        return this.collect_count;
    }

    /**
     * Returns the stored reference, so edits to the returned list change this response's own list.
     */
    public List<CaseComponentBean> getComponent_list() {
        return this.component_list;
    }

    public String getContent() {
        return this.content;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public String getCurrent_time() {
        return this.current_time;
    }

    public List<CommentBean> getDiscuss_list() {
        return this.discuss_list;
    }

    public String getDistrict() {
        return this.district;
    }

    public String getDownload_address() {
        return this.download_address;
    }

    public String getDownload_address_share_content() {
        return this.download_address_share_content;
    }

    public String getDownload_address_share_image() {
        return this.download_address_share_image;
    }

    public String getDownload_address_share_title() {
        return this.download_address_share_title;
    }

    public String getDownload_address_share_url() {
        return this.download_address_share_url;
    }

    public String getFind_id() {
        return this.find_id;
    }

    public List<CaseNeedPhotoBean> getImage_list() {
        return this.image_list;
    }

    public String getMerchant_id() {
        return this.merchant_id;
    }

    /**
     * Unlike ArticleBean.getMerchant_name, this getter returns the raw value with no placeholder
     * substitution, so an unset merchant name reads as null.
     */
    public String getMerchant_name() {
        return this.merchant_name;
    }

    public String getMicro_article_id() {
        return this.micro_article_id;
    }

    public int getMoney() {
        return this.money;
    }

    public String getOver_time() {
        return this.over_time;
    }

    /**
     * Same rule as getAddress: "暂无" when StringUtils.isEmpty judges people_message empty, the
     * stored text otherwise.
     */
    public String getPeople_message() {
        return StringUtils.isEmpty(this.people_message) ? "暂无" : this.people_message;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPrice() {
        return this.price;
    }

    public String getProvide_article_type_id() {
        return this.provide_article_type_id;
    }

    public int getProvide_count() {
        return this.provide_count;
    }

    public String getProvide_find_id() {
        return this.provide_find_id;
    }

    public String getProvide_type() {
        return this.provide_type;
    }

    /**
     * Returns "" on a fresh instance because of the field initializer, not because of any fallback
     * in the getter.
     */
    public String getProvince() {
        return this.province;
    }

    public String getShare_content() {
        return this.share_content;
    }

    public int getShare_count() {
        return this.share_count;
    }

    public String getShare_image() {
        return this.share_image;
    }

    public String getShare_title() {
        return this.share_title;
    }

    public String getShare_url() {
        return this.share_url;
    }

    public int getSupport_count() {
        return this.support_count;
    }

    public String getTheme() {
        return this.theme;
    }

    public String getType_detail_id() {
        return this.type_detail_id;
    }

    public String getType_detail_name() {
        return this.type_detail_name;
    }

    public String getType_id() {
        return this.type_id;
    }

    public String getType_name() {
        return this.type_name;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public String getUser_name() {
        return this.user_name;
    }

    public int getVip_state() {
        return this.vip_state;
    }

    /**
     * Boolean getters for the is_ fields are named isIs_ because each field name already begins
     * with is_.
     */
    public boolean isIs_auto_close() {
        return this.is_auto_close;
    }

    public boolean isIs_check() {
        return this.is_check;
    }

    public boolean isIs_close() {
        return this.is_close;
    }

    public boolean isIs_collect() {
        return this.is_collect;
    }

    public boolean isIs_merchant() {
        return this.is_merchant;
    }

    public boolean isIs_provide() {
        return this.is_provide;
    }

    public boolean isIs_share() {
        return this.is_share;
    }

    public boolean isIs_specialist() {
        return this.is_specialist;
    }

    public boolean isIs_support() {
        return this.is_support;
    }

    public boolean isNo_read_plan() {
        return this.no_read_plan;
    }

    /**
     * Stores the raw value; the placeholder exists only in getAddress, so later calls see whatever
     * was stored here.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setArticle_type_id(String article_type_id) {
        this.article_type_id = article_type_id;
    }

    public void setArticle_type_name(String article_type_name) {
        this.article_type_name = article_type_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCheck_count(int check_count) {
        this.check_count = check_count;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public void setComponent_list(List<CaseComponentBean> component_list) {
        this.component_list = component_list;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    /**
     * Stores the caller's list reference without copying, and accepts null.
     */
    public void setDiscuss_list(List<CommentBean> discuss_list) {
        this.discuss_list = discuss_list;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDownload_address(String download_address) {
        this.download_address = download_address;
    }

    public void setDownload_address_share_content(String download_address_share_content) {
        this.download_address_share_content = download_address_share_content;
    }

    public void setDownload_address_share_image(String download_address_share_image) {
        this.download_address_share_image = download_address_share_image;
    }

    public void setDownload_address_share_title(String download_address_share_title) {
        this.download_address_share_title = download_address_share_title;
    }

    public void setDownload_address_share_url(String download_address_share_url) {
        this.download_address_share_url = download_address_share_url;
    }

    public void setFind_id(String find_id) {
        this.find_id = find_id;
    }

    public void setImage_list(List<CaseNeedPhotoBean> image_list) {
        this.image_list = image_list;
    }

    public void setIs_auto_close(boolean is_auto_close) {
        this.is_auto_close = is_auto_close;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public void setIs_close(boolean is_close) {
        this.is_close = is_close;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_merchant(boolean is_merchant) {
        this.is_merchant = is_merchant;
    }

    public void setIs_provide(boolean is_provide) {
        this.is_provide = is_provide;
    }

    public void setIs_share(boolean is_share) {
        this.is_share = is_share;
    }

    public void setIs_specialist(boolean is_specialist) {
        this.is_specialist = is_specialist;
    }

    public void setIs_support(boolean is_support) {
        this.is_support = is_support;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setMicro_article_id(String micro_article_id) {
        this.micro_article_id = micro_article_id;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setNo_read_plan(boolean no_read_plan) {
        this.no_read_plan = no_read_plan;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public void setPeople_message(String people_message) {
        this.people_message = people_message;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProvide_article_type_id(String provide_article_type_id) {
        this.provide_article_type_id = provide_article_type_id;
    }

    public void setProvide_count(int provide_count) {
        this.provide_count = provide_count;
    }

    public void setProvide_find_id(String provide_find_id) {
        this.provide_find_id = provide_find_id;
    }

    public void setProvide_type(String provide_type) {
        this.provide_type = provide_type;
    }

    /**
     * Replaces the "" default; passing null makes getProvince return null afterwards.
     */
    public void setProvince(String province) {
        this.province = province;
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

    public void setSupport_count(int support_count) {
        this.support_count = support_count;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setType_detail_id(String type_detail_id) {
        this.type_detail_id = type_detail_id;
    }

    public void setType_detail_name(String type_detail_name) {
        this.type_detail_name = type_detail_name;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setVip_state(int vip_state) {
        this.vip_state = vip_state;
    }
}
