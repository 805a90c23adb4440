/*
 * Carries the data for one item's detail view: the poster's text and profile fields, counters,
 * flags for the current viewer, share fields, merchant, product and module fields, plus nested
 * lists of answers, sessions and participants. Each field is written by its setter and read by its
 * getter, and no field is derived from another. Four getters (address, content, people_message and
 * new_reply_people_id) replace a value that StringUtils.isEmpty reports as empty with a fallback
 * string. Every other getter returns the stored value unchanged, so it may be null. Boolean
 * getters take the form isIs_..., built from the is_ field names.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class WantBuyDetailResponse {

    /**
     * These text fields, down to people_message, are stored as given with no validation. Only
     * address, content and people_message get a fallback when read, so the rest can come back
     * null.
     */
    private String question_id;
    private String avatar;
    private String name;
    private String create_time;
    private String over_time;
    private String content;
    private String theme;
    private String gender;
    private String address;
    private String people_message;

    /**
     * Counters start at 0 when never set. Their setters accept any int, negatives included,
     * because no range is checked here.
     */
    private int support_count;
    private int share_count;
    //收藏数量
    private int collect_count;
    private int people_count;
    private int check_count;

    /**
     * current_time is kept as text beside create_time and over_time. This class never parses or
     * compares any of them, so their format is whatever the setter received.
     */
    private String current_time;
    private String type;

    //用户名
    private String other_people_name;
    private String other_people_id;
    private String other_people_gender;

    //分享
    private String share_title;
    private String share_content;
    private String share_image;
    private String share_url;

    /**
     * Each WantBuyMessageBean here carries its own session_list of WantBuySessionBean, so replies
     * nest two levels deep. The getter and setter pass the same list reference without copying it,
     * so a caller's later changes to the list show up here.
     */
    private List<WantBuyMessageBean> answer_list;

    /**
     * Holds WantBuySessionBean entries directly, separate from the ones nested under answer_list.
     * Nothing here keeps the two lists in step.
     */
    private List<WantBuySessionBean> session_list;

    //内容审核
    private boolean is_audit = true;

    //用户是否回答过
    private boolean is_answer;

    /**
     * Like the other lists, this is stored and returned by reference and is null until set.
     */
    private List<ParticipantBean> answer_people_list;

    private String user_id;

    //聊天评价
    private boolean is_close;
    private boolean is_evaluate;

    private boolean is_check;

    private boolean is_specialist;

    private boolean is_collect;

    private boolean is_support;

    //是否已经分享过这条意向单
    private boolean is_share;

    //最新回复的用户ID
    private String new_reply_people_id;

    /**
     * merchant_id, merchant_name and is_merchant are independent fields. Setting is_merchant
     * neither requires nor fills the other two.
     */
    private String merchant_id;
    private String merchant_name;
    private boolean is_merchant;

    private String product_id;
    private String product_model;

    //专业模块
    private String module_type;
    private String module_name;

    public String getAddress() {
        // Returns the placeholder 暂无 whenever StringUtils.isEmpty reports address as empty, and
        // otherwise the stored value, so callers get display text instead of an empty value.
        return StringUtils.isEmpty(address) ? "暂无" : address;
    }

    public List<WantBuyMessageBean> getAnswer_list() {
        return answer_list;
    }

    public List<ParticipantBean> getAnswer_people_list() {
        return answer_people_list;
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

    public String getContent() {
        // Returns "" when StringUtils.isEmpty reports content as empty and content otherwise.
        // Unlike getAddress, it uses no placeholder text.
        return StringUtils.isEmpty(content) ?"":content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public String getGender() {
        return gender;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    public String getName() {
        return name;
    }

    public String getNew_reply_people_id() {
        // Uses the same empty-to-"" substitution as getContent, so an empty latest-reply id reads
        // back as "" instead of the stored value.
        return StringUtils.isEmpty(new_reply_people_id) ? "" : new_reply_people_id;
    }

    public String getOther_people_gender() {
        return other_people_gender;
    }

    public String getOther_people_id() {
        return other_people_id;
    }

    public String getOther_people_name() {
        return other_people_name;
    }

    public String getOver_time() {
        return over_time;
    }

    public int getPeople_count() {
        return people_count;
    }

    public String getPeople_message() {
        // Applies the same 暂无 placeholder as getAddress, here to people_message.
        return StringUtils.isEmpty(people_message) ? "暂无" : people_message;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_model() {
        return product_model;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public List<WantBuySessionBean> getSession_list() {
        return session_list;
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

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isIs_answer() {
        return is_answer;
    }

    /**
     * Reads true on a fresh instance because of the field initializer, even though no setter has
     * run.
     */
    public boolean isIs_audit() {
        return is_audit;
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
     * Stores the raw value, because the 暂无 fallback is applied only on read. A value that
     * StringUtils.isEmpty treats as empty is therefore kept as is, but reads back through
     * getAddress as 暂无.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Keeps the caller's list reference, not a copy. Passing null makes getAnswer_list return
     * null.
     */
    public void setAnswer_list(List<WantBuyMessageBean> answer_list) {
        this.answer_list = answer_list;
    }

    public void setAnswer_people_list(List<ParticipantBean> answer_people_list) {
        this.answer_people_list = answer_people_list;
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIs_answer(boolean is_answer) {
        this.is_answer = is_answer;
    }

    /**
     * Passing false overrides the true default set on the field, and it stays false until set
     * again.
     */
    public void setIs_audit(boolean is_audit) {
        this.is_audit = is_audit;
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

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew_reply_people_id(String new_reply_people_id) {
        this.new_reply_people_id = new_reply_people_id;
    }

    public void setOther_people_gender(String other_people_gender) {
        this.other_people_gender = other_people_gender;
    }

    public void setOther_people_id(String other_people_id) {
        this.other_people_id = other_people_id;
    }

    public void setOther_people_name(String other_people_name) {
        this.other_people_name = other_people_name;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public void setPeople_count(int people_count) {
        this.people_count = people_count;
    }

    public void setPeople_message(String people_message) {
        this.people_message = people_message;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_model(String product_model) {
        this.product_model = product_model;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setSession_list(List<WantBuySessionBean> session_list) {
        this.session_list = session_list;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
