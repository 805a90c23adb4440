/*
 * Holds one question record with many flags and counters, exposed through plain getters and
 * setters. Two String getters substitute the placeholder "暂无" when the stored text is empty:
 * address and people_message. Every other String getter, the time strings included, returns the
 * stored value as is. refund_status starts at -1 rather than 0, so an object whose status is never
 * set reports -1, while the other counters start at 0 and the boolean flags start false.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

public class ConsultWantBuyNewBean {

    private String address;
    private String avatar;
    private int bonus;
    private int check_count;
    private int collect_count;
    private String create_time;
    private String current_time;
    private boolean have_unread;
    private boolean is_answer;
    private boolean is_close;
    private boolean is_collect;                 // 是否收藏
    private boolean is_merchant;
    private boolean is_read;                    // 是否已读：已读、未读
    private boolean is_share;
    private boolean is_single;
    private boolean is_specialist;
    private String merchant_name;
    private int people_count;
    private String people_id;
    private String people_message;
    private String people_name;
    private String question_id;
    /**
     * With -1 as the initial value, a refund status of 0 appears only after setRefund_status is
     * called with 0.
     */
    private int refund_status = -1;
    private int share_count;
    private String theme;
    private String type;
    private String user_id;
    private String user_name;

    /**
     * This follows the same rule as getPeople_message: an address that StringUtils.isEmpty judges
     * empty reads back as "暂无".
     */
    public String getAddress() {
        return StringUtils.isEmpty(address) ? "暂无" : address;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBonus() {
        return bonus;
    }

    public int getCheck_count() {
        return check_count;
    }

    /**
     * collect_count and share_count are plain counters with no floor, so any int passed to their
     * setters is returned unchanged.
     */
    public int getCollect_count() { return collect_count; }

    /**
     * Unlike the time getters in ConsultWantBuyBean, create_time and current_time are returned raw
     * here, with no empty-string fallback.
     */
    public String getCreate_time() {
        return create_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public int getPeople_count() {
        return people_count;
    }

    public String getPeople_id() {
        return people_id;
    }

    /**
     * Returns "暂无" when StringUtils.isEmpty reports people_message empty, for example after
     * setPeople_message(""); otherwise it returns the stored message.
     */
    public String getPeople_message() {
        return StringUtils.isEmpty(people_message) ? "暂无" : people_message;
    }

    public String getPeople_name() {
        return people_name;
    }

    public String getQuestion_id() {
        return question_id;
    }

    /**
     * The stored int is boxed with Integer.valueOf and handed to StringUtils.isEmpty; when that
     * check is true the getter returns -1, otherwise the stored value, so with the initial -1 the
     * result is -1 on either branch.
     */
    public int getRefund_status() { return StringUtils.isEmpty(Integer.valueOf(refund_status)) ? -1 : refund_status; }

    public int getShare_count() { return share_count; }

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

    /**
     * have_unread and is_read are separate fields, and nothing here keeps them consistent with
     * each other.
     */
    public boolean isHave_unread() {
        return have_unread;
    }

    public boolean isIs_answer() {
        return is_answer;
    }

    public boolean isIs_close() {
        return is_close;
    }

    public boolean isIs_collect() { return is_collect; }

    public boolean isIs_merchant() {
        return is_merchant;
    }

    public boolean isIs_read() { return is_read; }

    public boolean isIs_share() { return is_share; }

    public boolean isIs_single() {
        return is_single;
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

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setCheck_count(int check_count) {
        this.check_count = check_count;
    }

    public void setCollect_count(int collect_count) { this.collect_count = collect_count; }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public void setHave_unread(boolean have_unread) {
        this.have_unread = have_unread;
    }

    public void setIs_answer(boolean is_answer) {
        this.is_answer = is_answer;
    }

    public void setIs_close(boolean is_close) {
        this.is_close = is_close;
    }

    public void setIs_collect(boolean is_collect) { this.is_collect = is_collect; }

    public void setIs_merchant(boolean is_merchant) {
        this.is_merchant = is_merchant;
    }

    public void setIs_read(boolean is_read) { this.is_read = is_read; }

    public void setIs_share(boolean is_share) { this.is_share = is_share; }

    public void setIs_single(boolean is_single) {
        this.is_single = is_single;
    }

    public void setIs_specialist(boolean is_specialist) {
        this.is_specialist = is_specialist;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setPeople_count(int people_count) {
        this.people_count = people_count;
    }

    public void setPeople_id(String people_id) {
        this.people_id = people_id;
    }

    public void setPeople_message(String people_message) {
        this.people_message = people_message;
    }

    public void setPeople_name(String people_name) {
        this.people_name = people_name;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    /**
     * There is no range check, so any int is stored, and the -1 initial value is lost once this is
     * called.
     */
    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public void setShare_count(int share_count) { this.share_count = share_count; }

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
