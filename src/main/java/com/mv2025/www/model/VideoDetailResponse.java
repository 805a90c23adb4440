/*
 * Holds the full detail of one short video as mutable fields with direct getters and setters. The
 * fields cover counters, flags, author and merchant data, sharing text and links, location parts,
 * and three lists for components, comments and images. Nothing is derived or validated, and each
 * setter stores exactly what it is given. Only the constructor does work: it sets province, city
 * and district to empty strings so those three never start as null. Every other reference field
 * starts null, every int 0 and every boolean false.
 */
package com.mv2025.www.model;

import java.util.List;

public class VideoDetailResponse {
    private String address;
    private String avatar;
    private int check_count;
    private String city;
    private int collect_count;
    /**
     * component_list, discuss_list and image_list are stored by reference. Getters return the same
     * List object that was set, so changes made through a returned list show up here. A list that
     * is never set stays null.
     */
    private List<CaseComponentBean> component_list;
    private String create_time;
    private String current_time;
    private List<CommentBean> discuss_list;
    private String district;
    private List<CaseNeedPhotoBean> image_list;
    /**
     * is_check is not tied to check_count; each is set on its own, so a true flag with a count of
     * 0 can be held.
     */
    private boolean is_check;
    private boolean is_collect;
    private boolean is_merchant;
    private boolean is_share;
    private boolean is_specialist;
    private boolean is_support;
    /**
     * merchant_id and merchant_name stay null unless set, whatever is_merchant holds.
     */
    private String merchant_id;
    private String merchant_name;
    private String people_message;
    private String province;
    private String share_content;
    private int share_count;
    private String share_image;
    /**
     * share_permission is stored apart from is_share and from the share_* texts, and none of them
     * is checked against another here.
     */
    private boolean share_permission;
    private String share_title;
    private String share_url;
    private String short_video_id;
    private int support_count;
    private String theme;
    private String type_id;
    private String type_name;
    private String user_id;
    private String user_name;
    private String video_cover_url;
    private int vip_state;

    /**
     * With "" in the three location parts, callers can join or display them without null checks,
     * until a setter stores null. address gets no such default and starts null.
     */
    public VideoDetailResponse() {
        province = "";
        city = "";
        district = "";
    }

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCheck_count() {
        return check_count;
    }

    /**
     * Returns "" on a fresh instance because of the constructor, whereas most other String getters
     * here return null until set.
     */
    public String getCity() {
        return city;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public List<CaseComponentBean> getComponent_list() {
        return component_list;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    /**
     * Returns the comment list exactly as it was set, possibly null. The class never builds,
     * filters or sorts it.
     */
    public List<CommentBean> getDiscuss_list() {
        return discuss_list;
    }

    public String getDistrict() {
        return district;
    }

    public List<CaseNeedPhotoBean> getImage_list() {
        return image_list;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getPeople_message() {
        return people_message;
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

    public String getShort_video_id() {
        return short_video_id;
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

    public String getVideo_cover_url() {
        return video_cover_url;
    }

    public int getVip_state() {
        return vip_state;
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
     * This getter keeps the field name as is, unlike the doubled isIs_ form used for the is_*
     * fields.
     */
    public boolean isShare_permission() {
        return share_permission;
    }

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
     * Accepts null, which undoes the constructor's "" default for city. setProvince and
     * setDistrict behave the same way.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public void setComponent_list(List<CaseComponentBean> component_list) {
        this.component_list = component_list;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public void setDiscuss_list(List<CommentBean> discuss_list) {
        this.discuss_list = discuss_list;
    }

    public void setDistrict(String district) {
        this.district = district;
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

    public void setPeople_message(String people_message) {
        this.people_message = people_message;
    }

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

    public void setShare_permission(boolean share_permission) {
        this.share_permission = share_permission;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShort_video_id(String short_video_id) {
        this.short_video_id = short_video_id;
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

    public void setVideo_cover_url(String video_cover_url) {
        this.video_cover_url = video_cover_url;
    }

    public void setVip_state(int vip_state) {
        this.vip_state = vip_state;
    }
}
