/*
 * Holds one article entry as a flat record of strings, ints, booleans and a list of
 * CaseNeedPhotoBean, with one getter and one setter per field. Every setter stores its argument
 * unchanged. Every getter returns its field unchanged, except getMerchant_name and
 * getPeople_message. Those two return the fixed text "暂无" instead when StringUtils.isEmpty judges
 * the stored value empty. So reading those two back does not always give what was set, and code
 * that must tell "no value" apart from that text has to keep track of it itself. Fields keep Java
 * defaults (null, 0, false) until a setter runs.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class ArticleBean {
    private String address;
    private String article_type_id;
    private String avatar;
    /**
     * The count fields are plain ints with no bounds check in their setters: they start at 0, and
     * any value, negative included, is kept as given.
     */
    private int check_count;
    private int collect_count;
    /**
     * Both time fields are kept as raw strings; nothing here parses them, checks their format or
     * compares create_time with current_time.
     */
    private String create_time;
    private String current_time;
    private String extract_image;
    private String find_id;
    private boolean have_unread;
    /**
     * The list reference is stored and returned as given, so later changes to the caller's list
     * show through this bean, and changes made through the getter reach the caller's list.
     */
    private List<CaseNeedPhotoBean> image_list;
    private boolean is_close;
    private boolean is_collect;
    private boolean is_merchant;
    private boolean is_provide;
    private boolean is_read;
    private boolean is_share;
    private boolean is_specialist;
    private boolean is_support;
    private String merchant_name;
    private String micro_article_id;
    private String people_message;
    private String price;
    private int provide_count;
    private int share_count;
    private int support_count;
    private String theme;
    private String type;
    private String user_id;
    private String user_name;
    /**
     * vip_state is an int with no range check, so any value passes through the setter and getter
     * unchanged.
     */
    private int vip_state;

    public String getAddress() {
        return this.address;
    }

    public String getArticle_type_id() {
        return this.article_type_id;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public int getCheck_count() {
        return this.check_count;
    }

    public int getCollect_count() {
        return this.collect_count;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public String getCurrent_time() {
        return this.current_time;
    }

    public String getExtract_image() {
        return this.extract_image;
    }

    public String getFind_id() {
        return this.find_id;
    }

    public List<CaseNeedPhotoBean> getImage_list() {
        return this.image_list;
    }

    public String getMerchant_name() {
        // Substitutes "暂无" only on read: when StringUtils.isEmpty judges merchant_name empty the
        // placeholder comes back, otherwise the stored text, so a value set to "Shop A" reads back
        // as "Shop A".
        return StringUtils.isEmpty(this.merchant_name) ? "暂无" : this.merchant_name;
    }

    public String getMicro_article_id() {
        return this.micro_article_id;
    }

    public String getPeople_message() {
        // Same read-time substitution as getMerchant_name: "暂无" when StringUtils.isEmpty judges
        // people_message empty, the stored text otherwise.
        return StringUtils.isEmpty(this.people_message) ? "暂无" : this.people_message;
    }

    public String getPrice() {
        return this.price;
    }

    public int getProvide_count() {
        return this.provide_count;
    }

    public int getShare_count() {
        return this.share_count;
    }

    public int getSupport_count() {
        return this.support_count;
    }

    public String getTheme() {
        return this.theme;
    }

    public String getType() {
        return this.type;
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

    public boolean isHave_unread() {
        return this.have_unread;
    }

    /**
     * Boolean getters for the is_ fields are named isIs_ because the field names already start
     * with is_; each returns false until its setter runs.
     */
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

    public boolean isIs_read() {
        return this.is_read;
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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArticle_type_id(String article_type_id) {
        this.article_type_id = article_type_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCheck_count(int check_count) {
        this.check_count = check_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public void setExtract_image(String extract_image) {
        this.extract_image = extract_image;
    }

    public void setFind_id(String find_id) {
        this.find_id = find_id;
    }

    public void setHave_unread(boolean have_unread) {
        this.have_unread = have_unread;
    }

    /**
     * Stores the caller's list reference, not a copy, and accepts null.
     */
    public void setImage_list(List<CaseNeedPhotoBean> image_list) {
        this.image_list = image_list;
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

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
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

    /**
     * Stores the raw value; the placeholder is applied only in getMerchant_name, so the field
     * itself still holds whatever was passed.
     */
    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setMicro_article_id(String micro_article_id) {
        this.micro_article_id = micro_article_id;
    }

    /**
     * Stores the raw value; getPeople_message applies the "暂无" placeholder later, at read time.
     */
    public void setPeople_message(String people_message) {
        this.people_message = people_message;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProvide_count(int provide_count) {
        this.provide_count = provide_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public void setSupport_count(int support_count) {
        this.support_count = support_count;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setType(String type) {
        this.type = type;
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
