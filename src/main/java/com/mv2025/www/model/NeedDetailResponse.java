/*
 * Holds the detail view of one need record: status flags, share fields, counters, location
 * strings, owner and merchant fields, and four attached lists of contacts, discussions,
 * evaluations and images. Values go in through plain setters and come back out through getters,
 * and the class keeps no state beyond its fields. Three getters (getAddress, getPeople_message and
 * getPrice) return a placeholder when StringUtils.isEmpty reports the stored value empty. In that
 * case callers reading through them get the placeholder, while the field itself still holds
 * whatever the setter stored. A few flags and location strings start with non-default values,
 * which hold until a setter replaces them.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class NeedDetailResponse {

    /**
     * Flags are primitives, so any flag whose setter is never called reads false, except
     * is_evaluate and is_complain below.
     */
    private boolean is_auto_close;
    private boolean is_close;
    private boolean is_collect;
    /**
     * Starts true, unlike the other flags, so isIs_evaluate returns true until
     * setIs_evaluate(false) is called.
     */
    private boolean is_evaluate=true;
    /**
     * Also starts true; isIs_complain reports true on a fresh object until setIs_complain(false)
     * is called.
     */
    private boolean is_complain=true;
    /**
     * complain_status and is_contact are initialised to 0 and false, which equal the language
     * defaults, so these two initialisers change nothing at run time.
     */
    private int complain_status = 0;
    private boolean is_contact = false;
    private boolean is_provide;
    private boolean is_check;
    private boolean is_share;
    private boolean is_specialist;
    private boolean is_merchant;
    /**
     * Like the is_ flags it is a primitive and reads false until set, but its accessors lack the
     * is_ prefix in the field part of their names.
     */
    private boolean no_read_plan;

    /**
     * The four share_* strings have no initialiser and no fallback in their getters, so they read
     * null until set.
     */
    private String share_image;
    private String share_title;
    private String share_content;
    private String share_url;

    private int support_count;

    private String address;

    /**
     * provide_count starts at 0, and province, city and district start as "". The location getters
     * therefore return "" rather than null unless a setter later passes null in.
     */
    private int provide_count = 0;
    private String province = "";
    private String city = "";
    private String district = "";
    /**
     * Times are kept as strings exactly as set; nothing here parses create_time, current_time or
     * over_time, or compares them with each other.
     */
    private String create_time;
    private String demand_content;
    private int collect_count;
    private String current_time;
    private String application_id;
    private int check_count;
    private int contact_count;
    private String over_time;
    private String user_id;

    private String industry_name;
    private String industry_label_id;

    private String merchant_id;
    private String merchant_name;

    private String people_message;
    /**
     * price is a String, not a number. getPrice returns "0" when it is empty, so a caller that
     * does Integer.parseInt(getPrice()) gets 0 for an empty price instead of a
     * NumberFormatException.
     */
    private String price;
    private String theme;
    private String avatar;
    private String user_name;
    private String application_phone;

    private int share_count;
    /**
     * None of the four lists has an initialiser or a null check in its getter, so each list getter
     * returns null until its setter runs. The setters store the caller's list reference, so later
     * changes to that list show up here.
     */
    private List<AvatarBean> contact_list;



    private List<CommentBean> discuss_list;
    private List<EvaluateBean> evaluate_list;
    private List<CaseNeedPhotoBean> image_list;

    /**
     * Returns "暂无" ("none yet") whenever StringUtils.isEmpty reports the stored address empty. The
     * field is not changed, so a later setAddress with real text shows through.
     */
    public String getAddress() {
        return StringUtils.isEmpty(address)?"暂无":address;
    }


    public String getApplication_id() {
        return application_id;
    }

    public String getApplication_phone() {
        return application_phone;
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

    public String getDemand_content() {
        return demand_content;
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

    public String getOver_time() {
        return over_time;
    }

    /**
     * Same fallback as getAddress: "暂无" is returned in place of a people_message that
     * StringUtils.isEmpty reports empty.
     */
    public String getPeople_message() {
        return StringUtils.isEmpty(people_message)?"暂无":people_message;
    }

    /**
     * For example, after setPrice with a value StringUtils.isEmpty counts as empty, getPrice
     * returns "0" while the field still holds the value that was set.
     */
    public String getPrice() {
        return StringUtils.isEmpty(price)?"0":price;
    }

    public int getProvide_count() {
        return provide_count;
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

    /**
     * Boolean accessors keep the is_ prefix of the field names, which gives doubled names such as
     * isIs_auto_close and setIs_auto_close.
     */
    public boolean isIs_auto_close() {
        return is_auto_close;
    }

    public boolean isIs_check() {
        return is_check;
    }

    public boolean isIs_close() {
        return is_close;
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

    public boolean isIs_provide() {
        return is_provide;
    }

    public boolean isIs_share() {
        return is_share;
    }

    public boolean isIs_specialist() {
        return is_specialist;
    }

    /**
     * no_read_plan has no is_ prefix, so its accessors are isNo_read_plan and setNo_read_plan
     * rather than the isIs_ form.
     */
    public boolean isNo_read_plan() {
        return no_read_plan;
    }

    /**
     * Setters store values exactly as given, with no trimming, null checks or range checks.
     * Placeholders are applied only when reading through getAddress, getPeople_message and
     * getPrice.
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

    public void setContact_count(int contact_count) {
        this.contact_count = contact_count;
    }

    public void setContact_list(List<AvatarBean> contact_list) {
        this.contact_list = contact_list;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * current_time is stored independently of create_time; nothing here keeps the two consistent
     * or fills current_time automatically.
     */
    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public void setDemand_content(String demand_content) {
        this.demand_content = demand_content;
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

    public void setIs_provide(boolean is_provide) {
        this.is_provide = is_provide;
    }

    public void setIs_share(boolean is_share) {
        this.is_share = is_share;
    }

    public void setIs_specialist(boolean is_specialist) {
        this.is_specialist = is_specialist;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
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

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProvide_count(int provide_count) {
        this.provide_count = provide_count;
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
