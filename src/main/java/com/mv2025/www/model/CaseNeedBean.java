/*
 * Holds one case-need entry as a plain mutable bean, set field by field and read back through
 * matching getters. Most accessors pass the stored value straight through. getAddress and
 * getPeople_message replace a value that StringUtils.isEmpty judges empty with the placeholder
 * "暂无". Counts and flags start at 0 and false, and the image list and the strings start null until
 * their setters run. price is kept as a String, so this class does no numeric parsing or
 * formatting of it.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class CaseNeedBean {

    private String application_id;
    private String type;
    private String theme;
    /**
     * Stored and returned as text exactly as set; no number conversion or rounding takes place.
     */
    private String price;
    /**
     * The counters are plain ints with no bounds checks, so a negative value, or any other value
     * passed to a setter, is returned unchanged.
     */
    private int provide_count;
    private int check_count;
    private int share_count;
    private int contact_count;
    private int collect_count;
    private int join_people_count;
    private String people_message;
    private String create_time;
    private String user_id;
    private String user_name;
    private String avatar;
    private boolean is_merchant;
    private String merchant_name;
    private boolean is_specialist;
    private boolean is_collect;
    private boolean is_close;
    private boolean is_contact;
    private boolean is_provide;
    private boolean is_read;
    private int support_count;
    private boolean is_support;
    private boolean have_unread;
    private boolean is_share;
    private String current_time;
    /**
     * Starts null and getImage_list returns it as is, so an entry with no images reads null rather
     * than an empty list unless an empty list was set.
     */
    private List<CaseNeedPhotoBean> image_list;

    /**
     * Reads the address field declared just below, which Java allows for a field declared later in
     * the class; an empty value yields "暂无".
     */
    public String getAddress() {
        return StringUtils.isEmpty(address) ? "暂无" : address;
    }

    /**
     * Holds the raw value given to setAddress. The placeholder swap lives only in getAddress, so
     * the field itself never stores "暂无".
     */
    private String address;

    public String getApplication_id() {
        return application_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCheck_count() {
        return check_count;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public int getContact_count() {
        return contact_count;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public List<CaseNeedPhotoBean> getImage_list() {
        return image_list;
    }

    public int getJoin_people_count() {
        return join_people_count;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    /**
     * Applies the same empty-to-"暂无" swap as getAddress, here to people_message.
     */
    public String getPeople_message() {
        return StringUtils.isEmpty(people_message) ? "暂无" : people_message;
    }

    public String getPrice() {
        return price;
    }

    public int getProvide_count() {
        return provide_count;
    }

    public int getShare_count() {
        return share_count;
    }

    public int getSupport_count() {
        return support_count;
    }

    public String getTheme() {
        return theme;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public boolean isHave_unread() {
        return have_unread;
    }

    public boolean isIs_close() {
        return is_close;
    }

    public boolean isIs_collect() {
        return is_collect;
    }

    public boolean isIs_contact() {
        return is_contact;
    }

    public boolean isIs_merchant() {
        return is_merchant;
    }

    public boolean isIs_provide() {
        return is_provide;
    }

    public boolean isIs_read() {
        return is_read;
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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplication_id(String application_id) {
        this.application_id = application_id;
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

    public void setContact_count(int contact_count) {
        this.contact_count = contact_count;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public void setHave_unread(boolean have_unread) {
        this.have_unread = have_unread;
    }

    /**
     * Keeps the caller's list instance rather than a copy, so adding to that list later also
     * changes what getImage_list returns.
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

    public void setIs_contact(boolean is_contact) {
        this.is_contact = is_contact;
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

    public void setJoin_people_count(int join_people_count) {
        this.join_people_count = join_people_count;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setPeople_message(String people_message) {
        this.people_message = people_message;
    }

    /**
     * Stores any text, including empty text, and getPrice gives it back unchanged with no
     * placeholder.
     */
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
}
