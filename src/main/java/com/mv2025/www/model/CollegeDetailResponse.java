/*
 * Holds the full detail of one college post: content, author and merchant data, counters, flags,
 * two sets of share texts, a money amount, type and location fields, and image, component and
 * comment lists. Values arrive only through setters, and most getters return fields unchanged.
 * getAddress and getPeople_message return "暂无" when StringUtils.isEmpty reports the field empty.
 * Province, city and district start as "" rather than null.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class CollegeDetailResponse {

    private boolean is_merchant;
    /**
     * share_url, share_title, share_content and share_image form one set of share texts. The four
     * download_address_share_ fields form a second, separate set, and nothing here links the two.
     */
    private String share_url;
    private String address;
    /**
     * Filled independently of download_address; setting one never changes the other.
     */
    private String download_address_share_url;
    private String download_address_share_image;
    private String share_title;
    private boolean is_share;
    private int check_count;
    private String theme;
    private boolean is_specialist;
    private String share_image;
    private String avatar;
    /**
     * money is an int with no unit or range enforced here; whatever the setter receives, negatives
     * included, is returned as is.
     */
    private int money;
    private String content;
    private String download_address_share_title;
    private boolean is_collect;
    private String current_time;
    private String download_address_share_content;
    private String share_content;
    /**
     * type_id and type_name are stored separately, so nothing keeps them consistent with each
     * other.
     */
    private String type_id;
    private String type_name;
    private String merchant_id;
    private String user_id;
    private String merchant_name;
    /**
     * download_address is a plain String with no format check on set or get.
     */
    private String download_address;
    /**
     * share_count, collect_count and support_count are independent ints. Setting is_share,
     * is_collect or is_support never adjusts them.
     */
    private int share_count;
    private int collect_count;
    private int support_count;
    private boolean is_support;
    /**
     * is_check is a flag distinct from the check_count counter; neither setter updates the other.
     */
    private boolean is_check;
    private String college_id;
    private String user_name;
    private String people_message;
    private String create_time;
    /**
     * The three lists are stored and returned by reference and stay null until set, so callers
     * must check for null before iterating.
     */
    private List<CaseNeedPhotoBean> image_list;
    private List<CaseComponentBean> component_list;
    private List<CommentBean> discuss_list;

    /**
     * Location parts default to "" so getProvince, getCity and getDistrict return a String before
     * their setters run, as long as no setter passes null.
     */
    private String province = "";

    private String city = "";

    private String district = "";

    public String getAddress() {
        // Returns "暂无" when StringUtils.isEmpty reports address empty. setAddress still stores the
        // raw value, so the field and the getter can differ.
        return StringUtils.isEmpty(address) ? "暂无" : address;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCheck_count() {
        return check_count;
    }

    public String getCity() {
        return city;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public String getCollege_id() {
        return college_id;
    }

    public List<CaseComponentBean> getComponent_list() {
        return component_list;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public List<CommentBean> getDiscuss_list() {
        return discuss_list;
    }

    public String getDistrict() {
        return district;
    }

    public String getDownload_address() {
        return download_address;
    }

    public String getDownload_address_share_content() {
        return download_address_share_content;
    }

    public String getDownload_address_share_image() {
        return download_address_share_image;
    }

    public String getDownload_address_share_title() {
        return download_address_share_title;
    }

    public String getDownload_address_share_url() {
        return download_address_share_url;
    }

    public List<CaseNeedPhotoBean> getImage_list() {
        return image_list;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant_name() {
        // Returns merchant_name as stored, without the placeholder substitution that getAddress
        // and getPeople_message apply. This differs from CollegeBean, whose getter does
        // substitute.
        return merchant_name;
    }

    public int getMoney() {
        return money;
    }

    public String getPeople_message() {
        // Applies the same "暂无" substitution as getAddress, here to people_message.
        return StringUtils.isEmpty(people_message) ? "暂无" : people_message;
    }

    public String getProvince() {
        return province;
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

    public int getSupport_count() {
        return support_count;
    }

    public String getTheme() {
        return theme;
    }

    public String getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public boolean isIs_check() {
        return is_check;
    }

    public boolean isIs_collect() {
        return is_collect;
    }

    public boolean isIs_merchant() {
        return is_merchant;
    }

    public boolean isIs_share() {
        return is_share;
    }

    public boolean isIs_specialist() {
        return is_specialist;
    }

    public boolean isIs_support() {
        return is_support;
    }

    /**
     * Stores the raw address, including empty values; only getAddress applies the placeholder.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCheck_count(int check_count) {
        this.check_count = check_count;
    }

    /**
     * Accepts null, which replaces the "" default and makes getCity return null afterwards.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public void setCollege_id(String college_id) {
        this.college_id = college_id;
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
     * Stores the comment list by reference; later changes to that list appear in getDiscuss_list.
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

    public void setImage_list(List<CaseNeedPhotoBean> image_list) {
        this.image_list = image_list;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_merchant(boolean is_merchant) {
        this.is_merchant = is_merchant;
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

    /**
     * No check on the amount; getMoney returns the passed value unchanged.
     */
    public void setMoney(int money) {
        this.money = money;
    }

    public void setPeople_message(String people_message) {
        this.people_message = people_message;
    }

    /**
     * As with setCity, passing null here removes the "" default for province, and the same holds
     * for setDistrict.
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
}
