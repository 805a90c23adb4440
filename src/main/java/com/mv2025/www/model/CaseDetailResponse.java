/*
 * Holds one case detail record as a plain mutable bean: fields are filled through setters and read
 * back through getters, and no field's value depends on another. Most getters return the stored
 * value unchanged. getAddress and getPeople_message swap an empty value for the placeholder "暂无",
 * and getApplication_phone swaps it for an empty string. A few fields start from non-default
 * values, so a record whose setters never ran still reports empty region strings, is_evaluate and
 * is_complain as true, and complain_status as 0. List getters hand back the same list instance
 * that was passed to their setter.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class CaseDetailResponse {

    private String application_id;
    private String theme;
    private String user_id;
    private String avatar;
    private String user_name;
    /**
     * Plain boolean and int fields start at false and 0 until a setter runs, so an unset count
     * reads as zero rather than as missing.
     */
    private boolean is_merchant;
    private String merchant_id;
    private String merchant_name;
    private boolean is_specialist;
    private boolean is_check;
    private int check_count;
    private int share_count;
    private int contact_count;
    private int support_count;
    private String create_time;
    private String application_phone;
    private boolean is_contact;
    private String industry_name;
    private String industry_label_id;
    private String people_message;
    private String plan_id;
    private String plan_content;

    /**
     * Region parts start as empty strings instead of null, so a bean whose setters were never
     * called still returns "" from getProvince, getCity and getDistrict; a setter can still
     * replace them with null.
     */
    private String province = "";
    private String city = "";
    private String district = "";

    /**
     * Unlike the region parts, address has no initial value; getAddress handles the empty case
     * when it is read.
     */
    private String address;

    private boolean is_collect;
    private int collect_count;
    private String current_time;
    /**
     * The lists start null and no getter substitutes an empty list, so callers that iterate must
     * allow for a list that was never set.
     */
    private List<AvatarBean> contact_list;
    private List<CaseNeedPhotoBean> image_list;
    private List<CaseComponentBean> component_list;

    /**
     * These are the only booleans here that start true, so they stay true unless setIs_evaluate or
     * setIs_complain is called with false.
     */
    private boolean is_evaluate = true;
    private boolean is_complain = true;
    // 是否支持
    private boolean is_support;
    /**
     * Explicitly 0, the same as the int default, so getComplain_status reports 0 until a status is
     * set.
     */
    private int complain_status = 0;
    // 分享标题, 分享内容, 分享图标, 分享链接
    private String share_title;
    private String share_content;
    private String share_image;
    private String share_url;
    private boolean is_share;

    private List<EvaluateBean> evaluate_list;

    private List<CommentBean> discuss_list;

    /**
     * Returns the placeholder "暂无" whenever StringUtils.isEmpty judges the stored address empty,
     * so display code always gets text to show; the field itself keeps the raw value.
     */
    public String getAddress() {
        return StringUtils.isEmpty(address) ? "暂无" : address;
    }

    public String getApplication_id() {
        return application_id;
    }

    /**
     * Substitutes "" rather than the placeholder used by getAddress, so an unset or empty phone
     * reads back as empty text.
     */
    public String getApplication_phone() {
        return StringUtils.isEmpty(application_phone) ? "" : application_phone;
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

    public int getComplain_status() {
        return complain_status;
    }

    public List<CaseComponentBean> getComponent_list() {
        return component_list;
    }

    public int getContact_count() {
        return contact_count;
    }

    public List<AvatarBean> getContact_list() {
        return contact_list;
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

    public List<EvaluateBean> getEvaluate_list() {
        return evaluate_list;
    }

    public List<CaseNeedPhotoBean> getImage_list() {
        return image_list;
    }

    public String getIndustry_label_id() {
        return industry_label_id;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    /**
     * Applies the same substitution as getAddress: an empty people_message reads back as "暂无".
     */
    public String getPeople_message() {
        return StringUtils.isEmpty(people_message) ? "暂无" : people_message;
    }

    public String getPlan_content() {
        return plan_content;
    }

    public String getPlan_id() {
        return plan_id;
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

    public boolean isIs_complain() {
        return is_complain;
    }

    public boolean isIs_contact() {
        return is_contact;
    }

    public boolean isIs_evaluate() {
        return is_evaluate;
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
     * Stores the value exactly as given, including empty text; the placeholder swap happens only
     * on read, in getAddress.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplication_id(String application_id) {
        this.application_id = application_id;
    }

    public void setApplication_phone(String application_phone) {
        this.application_phone = application_phone;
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

    public void setComplain_status(int complain_status) {
        this.complain_status = complain_status;
    }

    public void setComponent_list(List<CaseComponentBean> component_list) {
        this.component_list = component_list;
    }

    public void setContact_count(int contact_count) {
        this.contact_count = contact_count;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list also show up through
     * getContact_list.
     */
    public void setContact_list(List<AvatarBean> contact_list) {
        this.contact_list = contact_list;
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

    public void setEvaluate_list(List<EvaluateBean> evaluate_list) {
        this.evaluate_list = evaluate_list;
    }

    public void setImage_list(List<CaseNeedPhotoBean> image_list) {
        this.image_list = image_list;
    }

    public void setIndustry_label_id(String industry_label_id) {
        this.industry_label_id = industry_label_id;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_complain(boolean is_complain) {
        this.is_complain = is_complain;
    }

    public void setIs_contact(boolean is_contact) {
        this.is_contact = is_contact;
    }

    public void setIs_evaluate(boolean is_evaluate) {
        this.is_evaluate = is_evaluate;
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

    public void setPlan_content(String plan_content) {
        this.plan_content = plan_content;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    /**
     * Overwrites the "" default, so passing null here makes getProvince return null; the same
     * holds for setCity and setDistrict.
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

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
