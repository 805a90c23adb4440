/*
 * Holds one recruitment entry as a flat, mutable bean: text fields for location, salary,
 * requirements, work type and poster, int counters, and eight boolean flags. Each field has one
 * getter and one setter that store and return the value as is, with no defaults, null guards or
 * checks between fields. A flag never set reads false, a counter reads 0 and a string reads null.
 * Times stay strings and are neither parsed nor compared.
 */
package com.mv2025.www.model;

public class RecruitmentBean {
    private String address;
    private String avatar;
    /**
     * The counters are plain ints written only by their setters; nothing here increments them, so
     * changing is_collect or is_share leaves collect_count and share_count as they were.
     */
    private int check_count;
    private int collect_count;
    private String create_time;
    private String current_time;
    /**
     * have_unread and is_read are separate fields with no code linking them, so both can be true
     * at once; whoever fills the bean must keep them consistent.
     */
    private boolean have_unread;
    private boolean is_collect;
    private boolean is_join;
    /**
     * is_merchant and is_specialist are independent booleans, so an entry may have both or neither
     * set; merchant_name stays null unless setMerchant_name is called, whatever is_merchant holds.
     */
    private boolean is_merchant;
    private boolean is_public;
    private boolean is_read;
    private boolean is_share;
    private boolean is_specialist;
    /**
     * Not tied to is_join: setting is_join to true leaves this count unchanged.
     */
    private int join_people_count;
    private String merchant_name;
    private String recruitment_id;
    private String require_education;
    private String require_position;
    private String require_workday;
    /**
     * salary and require_workday are strings rather than numbers, so they are kept exactly as
     * supplied and never used in arithmetic.
     */
    private String salary;
    private int share_count;
    /**
     * type and work_type are two separate strings with no check between them.
     */
    private String type;
    private String user_id;
    private String user_name;
    private String work_type;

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

    public int getJoin_people_count() {
        return join_people_count;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getRecruitment_id() {
        return recruitment_id;
    }

    public String getRequire_education() {
        return require_education;
    }

    public String getRequire_position() {
        return require_position;
    }

    public String getRequire_workday() {
        return require_workday;
    }

    public String getSalary() {
        return salary;
    }

    public int getShare_count() {
        return share_count;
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

    public String getWork_type() {
        return work_type;
    }

    /**
     * Boolean getters add the is prefix to names that already start with is_, giving isIs_collect
     * and the like; have_unread alone avoids the doubled prefix.
     */
    public boolean isHave_unread() {
        return have_unread;
    }

    public boolean isIs_collect() {
        return is_collect;
    }

    public boolean isIs_join() {
        return is_join;
    }

    public boolean isIs_merchant() {
        return is_merchant;
    }

    public boolean isIs_public() {
        return is_public;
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

    public void setHave_unread(boolean have_unread) {
        this.have_unread = have_unread;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_join(boolean is_join) {
        this.is_join = is_join;
    }

    public void setIs_merchant(boolean is_merchant) {
        this.is_merchant = is_merchant;
    }

    public void setIs_public(boolean is_public) {
        this.is_public = is_public;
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

    public void setJoin_people_count(int join_people_count) {
        this.join_people_count = join_people_count;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setRecruitment_id(String recruitment_id) {
        this.recruitment_id = recruitment_id;
    }

    public void setRequire_education(String require_education) {
        this.require_education = require_education;
    }

    public void setRequire_position(String require_position) {
        this.require_position = require_position;
    }

    public void setRequire_workday(String require_workday) {
        this.require_workday = require_workday;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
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

    public void setWork_type(String work_type) {
        this.work_type = work_type;
    }
}
