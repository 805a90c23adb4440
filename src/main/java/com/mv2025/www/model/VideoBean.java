/*
 * Holds one short-video entry as plain mutable state: each private field has a getter and a setter
 * that read or replace it directly, with no checks, copying or derived values. Count fields are
 * ints that start at 0, text fields are Strings that start null, and flags are booleans that start
 * false. The exceptions are type, which starts as "short_video", and is_recorded, which is written
 * out as false. The class also implements RecordableVideo, and the accessors for is_recorded are
 * part of the same plain field-and-accessor pattern.
 */
package com.mv2025.www.model;

public class VideoBean implements RecordableVideo {
    private String address;
    private String avatar;
    /**
     * Counts are plain ints with no lower bound. A negative value passed to a setter is stored as
     * is.
     */
    private int check_count;
    private int collect_count;
    private String create_time;
    /**
     * create_time and current_time are kept as unparsed Strings, so any comparison or formatting
     * of them is left to callers.
     */
    private String current_time;
    private int discuss_count;
    /**
     * duration is a String rather than a number, so no unit or format is fixed here.
     */
    private String duration;
    private String extract_image;
    /**
     * Each flag is independent of the matching count. For example, is_support can be true while
     * support_count is 0, because nothing here ties them together.
     */
    private boolean have_unread;
    private boolean is_collect;
    private boolean is_merchant;
    private boolean is_read;
    private boolean is_share;
    private boolean is_specialist;
    private boolean is_support;
    private String merchant_name;
    private String people_message;
    private int share_count;
    private String short_video_id;
    private int support_count;
    private String theme;
    /**
     * type is the only listing field with a starting value. A new instance reports "short_video"
     * from getType until setType replaces it.
     */
    private String type = "short_video";
    private String user_id;
    private String user_name;
    private String video_url;
    private int vip_state;

    /**
     * Explicit false matches the boolean default. The value changes only through setIs_recorded.
     */
    private boolean is_recorded = false;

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

    public String getCreate_time() {
        return create_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public int getDiscuss_count() {
        return discuss_count;
    }

    public String getDuration() {
        return duration;
    }

    public String getExtract_image() {
        return extract_image;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getPeople_message() {
        return people_message;
    }

    public int getShare_count() {
        return share_count;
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

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getVip_state() {
        return vip_state;
    }

    /**
     * Boolean getters put "is" in front of the field name, giving names such as isIs_collect.
     * Renaming a field therefore changes its accessor names too.
     */
    public boolean isHave_unread() {
        return have_unread;
    }

    public boolean isIs_collect() {
        return is_collect;
    }

    public boolean isIs_merchant() {
        return is_merchant;
    }

    public boolean isIs_read() {
        return is_read;
    }

    /**
     * The flag is read back exactly as the last setIs_recorded call left it, or false if it was
     * never called.
     */
    public boolean isIs_recorded() {
        return is_recorded;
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

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public void setDiscuss_count(int discuss_count) {
        this.discuss_count = discuss_count;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExtract_image(String extract_image) {
        this.extract_image = extract_image;
    }

    public void setHave_unread(boolean have_unread) {
        this.have_unread = have_unread;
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

    public void setIs_recorded(boolean is_recorded) {
        this.is_recorded = is_recorded;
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

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setPeople_message(String people_message) {
        this.people_message = people_message;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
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

    /**
     * Any string is accepted, including null, and it overwrites the "short_video" default for
     * good.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    /**
     * vip_state is an int with no range enforced, so any value the caller passes is kept.
     */
    public void setVip_state(int vip_state) {
        this.vip_state = vip_state;
    }
}
