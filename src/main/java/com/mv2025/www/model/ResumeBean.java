/*
 * Holds one resume's summary data for display: the job seeker's details, counters, and flags about
 * the viewer's relation to the resume. Three text getters, for address, education background and
 * workday, swap in placeholder text when StringUtils.isEmpty finds the field empty, while every
 * other getter returns the stored value unchanged. Setters store raw values, so a field and what
 * its getter returns can differ, and code that reads the fields directly, as Gson does, sees the
 * raw value.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

public class ResumeBean {

    /**
     * Raw address; read it through getAddress to get the placeholder for empty values.
     */
    private String address;
    private String avatar;
    private int check_count;
    private int collect_count;
    private String create_time;
    private String current_time;
    /**
     * Primitive count, 0 until set; it is not tied to the is_delivery flag.
     */
    private int delivery_count;
    private String education_background;
    private String expected_position;
    private boolean have_unread;
    private boolean is_collect;
    private boolean is_delivery;
    private boolean is_merchant;
    private boolean is_public;
    /**
     * Like the other flags, false when never set; no flag is derived from another field.
     */
    private boolean is_read;
    private boolean is_share;
    private boolean is_specialist;
    private String resume_id;
    private String salary;
    private int share_count;
    /**
     * Free-form string; this class gives it no fixed set of values.
     */
    private String type;
    private String user_id;
    private String user_name;
    private String work_type;
    private String workday;

    /**
     * When StringUtils.isEmpty reports the address empty, returns "暂无地址"; any other value, such as
     * "Beijing", is returned as stored.
     */
    public String getAddress() {
        return StringUtils.isEmpty(address) ? "暂无地址" : address;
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

    public int getDelivery_count() {
        return delivery_count;
    }

    /**
     * Same rule with "暂无学历" as the placeholder; expected_position and salary get no such fallback.
     */
    public String getEducation_background() {
        return StringUtils.isEmpty(education_background) ? "暂无学历" : education_background;
    }

    public String getExpected_position() {
        return expected_position;
    }

    /**
     * Returned as stored; null if never set, since nothing here fills it in.
     */
    public String getResume_id() {
        return resume_id;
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
     * Same rule with "暂无经验"; the placeholder is produced on each call and never written back to
     * workday.
     */
    public String getWorkday() {
        return StringUtils.isEmpty(workday) ? "暂无经验" : workday;
    }

    public boolean isHave_unread() {
        return have_unread;
    }

    public boolean isIs_collect() {
        return is_collect;
    }

    public boolean isIs_delivery() {
        return is_delivery;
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

    /**
     * Stores the raw value, empty text included; the fallback happens only on read, so
     * setAddress("") followed by getAddress() yields "暂无地址".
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

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public void setDelivery_count(int delivery_count) {
        this.delivery_count = delivery_count;
    }

    public void setEducation_background(String education_background) {
        this.education_background = education_background;
    }

    public void setExpected_position(String expected_position) {
        this.expected_position = expected_position;
    }

    public void setHave_unread(boolean have_unread) {
        this.have_unread = have_unread;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_delivery(boolean is_delivery) {
        this.is_delivery = is_delivery;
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

    public void setResume_id(String resume_id) {
        this.resume_id = resume_id;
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

    public void setWorkday(String workday) {
        this.workday = workday;
    }
}
