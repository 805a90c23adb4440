/*
 * Holds one entry of a college listing: ids, author details, text, an image list, int counters and
 * flags for collect, support, share, read and unread state. Fields are filled only through
 * setters, so strings and the list stay null, and counters and flags stay 0 and false, until set.
 * Two getters replace an empty merchant name or people message with the placeholder "暂无". Every
 * other getter returns its field unchanged.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class CollegeBean {

    private String create_time;
    private String college_id;
    private String theme;
    private String avatar;
    /**
     * Counters are plain ints with no bounds checks; the setters accept negative values as given.
     */
    private int collect_count;
    private boolean have_unread;
    private String people_message;
    private String extract_image;
    private int check_count;
    private boolean is_specialist;
    private boolean is_merchant;
    private boolean is_share;
    private boolean is_support;
    private boolean is_collect;
    private boolean is_read;
    private String user_name;
    private String merchant_name;
    /**
     * Both create_time and current_time are kept as Strings; this class never parses or compares
     * them.
     */
    private String current_time;
    /**
     * The image list is stored by reference, so changes a caller makes to it after setImage_list
     * show through getImage_list.
     */
    private List<CaseNeedPhotoBean> image_list;
    private String user_id;
    private int share_count;
    private int support_count;
    private String address;

    public String getAddress() {
        return address;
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

    public String getCollege_id() {
        return college_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public String getExtract_image() {
        return extract_image;
    }

    public List<CaseNeedPhotoBean> getImage_list() {
        return image_list;
    }

    public String getMerchant_name() {
        // When StringUtils.isEmpty reports merchant_name empty, this returns "暂无" instead. Display
        // code then never receives the empty value itself, while the field still keeps it.
        return StringUtils.isEmpty(merchant_name) ? "暂无" : merchant_name;
    }

    public String getPeople_message() {
        // Applies the same substitution as getMerchant_name to people_message; setPeople_message
        // still stores the raw value.
        return StringUtils.isEmpty(people_message) ? "暂无" : people_message;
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

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public boolean isHave_unread() {
        return have_unread;
    }

    /**
     * Getter names such as isIs_collect come from the is_ prefix on the boolean fields. Under
     * JavaBean naming these map back to a property named is_collect, so renaming only the field or
     * only the method breaks that pairing.
     */
    public boolean isIs_collect() {
        return is_collect;
    }

    public boolean isIs_merchant() {
        return is_merchant;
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

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCheck_count(int check_count) {
        this.check_count = check_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public void setCollege_id(String college_id) {
        this.college_id = college_id;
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

    public void setHave_unread(boolean have_unread) {
        this.have_unread = have_unread;
    }

    public void setImage_list(List<CaseNeedPhotoBean> image_list) {
        this.image_list = image_list;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_merchant(boolean is_merchant) {
        this.is_merchant = is_merchant;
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
     * Stores the raw name, including empty values; the placeholder appears only on read.
     */
    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setPeople_message(String people_message) {
        this.people_message = people_message;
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

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
