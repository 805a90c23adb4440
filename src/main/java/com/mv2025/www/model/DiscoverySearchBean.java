/*
 * Holds one discovery search entry as a plain mutable object: each private field has a getter and
 * a setter, and every setter stores its argument unchanged. Fields that are never written keep
 * Java's defaults: null for strings and the image list, false for booleans and 0 for ints. Nothing
 * in the class checks which fields belong together or which are filled. Five string getters
 * (describe, address, workday, education_background, people_message) return a fixed Chinese
 * placeholder instead of a value that StringUtils.isEmpty reports as empty, so what is read can
 * differ from what was set. Several flags look alike but are independent fields.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

import java.util.List;

/**
 * RecordableVideo is declared here, so any methods that interface requires must be met by the
 * public accessors below; renaming or removing an accessor can stop the class from compiling.
 */
public class DiscoverySearchBean implements RecordableVideo {

    private String short_video_id;
    private String user_id;
    private String avatar;
    private String user_name;
    /**
     * is_audit and is_specialist, like every flag here, are primitive booleans with no unset
     * state, so false cannot be told apart from a value that was never received.
     */
    private boolean is_audit;
    private boolean is_specialist;
    private boolean is_merchant;
    /**
     * This is an int state, not a flag: setVip_state accepts any value, negative values included,
     * and an instance that is never given one reports 0.
     */
    private int vip_state;
    private String video_url;
    private String extract_image;
    private String type;
    /**
     * This field may hold null or empty text; getDescribe, not the field, supplies the "暂无"
     * placeholder, so code inside this class that reads describe directly still sees the raw
     * value.
     */
    private String describe;
    private String create_time;
    private boolean check;
    private boolean is_read;
    private boolean have_unread;
    /**
     * Counters here are plain ints with no bounds or overflow handling. For example,
     * setSupport_count(getSupport_count() + 1) at Integer.MAX_VALUE stores Integer.MIN_VALUE, and
     * a negative count is stored as given.
     */
    private int discuss_count;
    private int contact_count;
    private int collect_count;
    /**
     * This is independent of is_collect: setCollect and setIs_collect each write only their own
     * field. So isCollect() and isIs_collect() can disagree, and a caller must read the flag that
     * its writer sets.
     */
    private boolean collect;
    private int check_count;
    private int share_count;
    private int support_count;
    /**
     * This is the same split as collect: support and is_support are separate fields with separate
     * accessors, and updating support_count changes neither of them.
     */
    private boolean support;
    private boolean is_single;
    private boolean is_join;
    private int join_people_count;
    private boolean is_close;
    /**
     * share, is_share and share_count are three separate fields; setting one leaves the others as
     * they were.
     */
    private boolean share;
    private boolean is_collect;
    /**
     * This is kept as text, like create_time; the class neither parses nor compares the two, so
     * any time arithmetic happens in callers.
     */
    private String current_time;
    private boolean is_answer;
    private boolean is_provide;
    private int provide_count;
    private String find_id;
    private boolean is_delivery;
    private int delivery_count;
    private String merchant_id;
    private String merchant_name;
    /**
     * This holds the raw address; getAddress maps an empty value to "暂无".
     */
    private String address;
    private String article_type_id;
    private String recruitment_id;
    private String require_position;
    private String require_workday;
    private String require_education;
    /**
     * Salary, like price and duration below, is text rather than a number, so no parsing, unit or
     * range check happens here.
     */
    private String salary;
    private String expected_position;
    private String resume_id;
    private String workday;
    /**
     * Unlike the placeholder strings, this list has no fallback: it reads as null until
     * setImage_list is called.
     */
    private List<CaseNeedPhotoBean> image_list;

    private String logo_image;
    /**
     * bonus is an int, so a fractional value cannot be held here.
     */
    private int bonus;
    private String education_background;
    private String price;

    private boolean is_public;
    private boolean is_pay;
    private String application_id;
    private int people_count;
    private String duration;
    private boolean is_contact;

    private String people_name;
    private boolean is_support;
    /**
     * The explicit false matches Java's default, so a fresh instance reports false from
     * isIs_recorded until setIs_recorded changes it.
     */
    private boolean is_recorded = false;
    private boolean is_share;
    private String theme;

    private String question_id;
    private String micro_article_id;

    private String college_id;
    private String work_type;

    private String people_id;
    private String people_message;

    public String getShort_video_id() {
        return short_video_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public boolean isIs_audit() {
        return is_audit;
    }

    public boolean isIs_specialist() {
        return is_specialist;
    }

    public boolean isIs_merchant() {
        return is_merchant;
    }

    public int getVip_state() {
        return vip_state;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getExtract_image() {
        return extract_image;
    }

    public String getType() {
        return type;
    }

    public String getDescribe() {
        // Returns "暂无" whenever StringUtils.isEmpty(describe) is true, and the stored text
        // otherwise; for example, with describe set to "abc" the result is "abc".
        return StringUtils.isEmpty(describe) ? "暂无" : describe;
    }

    public String getCreate_time() {
        return create_time;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isIs_read() {
        return is_read;
    }

    public boolean isHave_unread() {
        return have_unread;
    }

    public int getDiscuss_count() {
        return discuss_count;
    }

    public int getContact_count() {
        return contact_count;
    }

    public boolean isCollect() {
        return collect;
    }

    public int getCheck_count() {
        return check_count;
    }

    public boolean isSupport() {
        return support;
    }

    public boolean isIs_join() {
        return is_join;
    }

    public int getJoin_people_count() {
        return join_people_count;
    }

    public boolean isIs_close() {
        return is_close;
    }

    public boolean isShare() {
        return share;
    }

    public boolean isIs_collect() {
        return is_collect;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public boolean isIs_answer() {
        return is_answer;
    }

    public boolean isIs_provide() {
        return is_provide;
    }

    public int getProvide_count() {
        return provide_count;
    }

    public String getFind_id() {
        return find_id;
    }

    public boolean isIs_delivery() {
        return is_delivery;
    }

    public int getDelivery_count() {
        return delivery_count;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getAddress() {
        // This follows the same rule as getDescribe: an empty address reads as "暂无". Because of
        // this, setAddress(getAddress()) on a bean with an empty address writes the placeholder
        // into the field, which then no longer counts as empty.
        return StringUtils.isEmpty(address) ? "暂无" : address;
    }

    public String getArticle_type_id() {
        return article_type_id;
    }

    public String getRecruitment_id() {
        return recruitment_id;
    }

    public String getRequire_position() {
        return require_position;
    }

    public String getRequire_workday() {
        return require_workday;
    }

    public String getRequire_education() {
        return require_education;
    }

    public String getSalary() {
        return salary;
    }

    public String getExpected_position() {
        return expected_position;
    }

    public String getResume_id() {
        return resume_id;
    }

    public String getWorkday() {
        // Uses its own placeholder, "暂无经验", not "暂无", so a caller that tests the result against
        // "暂无" to detect a missing value will miss this case.
        return StringUtils.isEmpty(workday) ? "暂无经验" : workday;
    }

    public List<CaseNeedPhotoBean> getImage_list() {
        // Returns the stored list object itself, or null when it is unset; callers that iterate it
        // need their own null check.
        return image_list;
    }

    public String getLogo_image() {
        return logo_image;
    }

    public int getBonus() {
        return bonus;
    }

    public String getEducation_background() {
        // Falls back to a third placeholder, "暂无学历", when StringUtils.isEmpty reports
        // education_background as empty.
        return StringUtils.isEmpty(education_background) ? "暂无学历" : education_background;
    }

    public String getPrice() {
        return price;
    }

    public boolean isIs_public() {
        return is_public;
    }

    public int getShare_count() {
        return share_count;
    }

    public boolean isIs_pay() {
        return is_pay;
    }

    public String getApplication_id() {
        return application_id;
    }

    public int getPeople_count() {
        return people_count;
    }

    public String getDuration() {
        return duration;
    }

    public boolean isIs_single() {
        return is_single;
    }

    public boolean isIs_contact() {
        return is_contact;
    }

    public String getPeople_name() {
        return people_name;
    }

    public int getSupport_count() {
        return support_count;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public boolean isIs_support() {
        return is_support;
    }

    public boolean isIs_recorded() {
        return is_recorded;
    }

    public String getMicro_article_id() {
        return micro_article_id;
    }

    public boolean isIs_share() {
        return is_share;
    }

    public String getTheme() {
        return theme;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getCollege_id() {
        return college_id;
    }

    public String getWork_type() {
        return work_type;
    }


    public void setIs_audit(boolean is_audit) {
        this.is_audit = is_audit;
    }

    /**
     * Stores any int without a range check.
     */
    public void setVip_state(int vip_state) {
        this.vip_state = vip_state;
    }

    public String getPeople_id() {
        return people_id;
    }

    public String getPeople_message() {
        // Applies the same "暂无" fallback as getDescribe and getAddress, here to people_message.
        return StringUtils.isEmpty(people_message) ? "暂无" : people_message;
    }

    public void setPeople_id(String people_id) {
        this.people_id = people_id;
    }

    /**
     * Stores the raw message, null included; the placeholder is applied only by getPeople_message
     * on read.
     */
    public void setPeople_message(String people_message) {
        this.people_message = people_message;
    }

    /**
     * Writes collect only; is_collect keeps its earlier value.
     */
    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setJoin_people_count(int join_people_count) {
        this.join_people_count = join_people_count;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Writes is_collect only; collect is not touched.
     */
    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public void setContact_count(int contact_count) {
        this.contact_count = contact_count;
    }

    public void setCheck_count(int check_count) {
        this.check_count = check_count;
    }

    public void setProvide_count(int provide_count) {
        this.provide_count = provide_count;
    }

    public void setSupport_count(int support_count) {
        this.support_count = support_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplication_id(String application_id) {
        this.application_id = application_id;
    }

    public void setArticle_type_id(String article_type_id) {
        this.article_type_id = article_type_id;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setCheck(boolean check) {
        this.check = check;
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

    public void setDelivery_count(int delivery_count) {
        this.delivery_count = delivery_count;
    }

    /**
     * Stores the value unchanged, including null or empty text. The "暂无" substitution lives only
     * in getDescribe and never flows back into describe unless a caller sets the getter's result.
     */
    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDiscuss_count(int discuss_count) {
        this.discuss_count = discuss_count;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Stores the value raw; the "暂无学历" fallback applies only in getEducation_background.
     */
    public void setEducation_background(String education_background) {
        this.education_background = education_background;
    }

    public void setExpected_position(String expected_position) {
        this.expected_position = expected_position;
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
     * Keeps the caller's list object rather than a copy, so later changes to that list show
     * through getImage_list.
     */
    public void setImage_list(List<CaseNeedPhotoBean> image_list) {
        this.image_list = image_list;
    }

    public void setIs_answer(boolean is_answer) {
        this.is_answer = is_answer;
    }

    public void setIs_close(boolean is_close) {
        this.is_close = is_close;
    }

    public void setIs_contact(boolean is_contact) {
        this.is_contact = is_contact;
    }

    public void setIs_delivery(boolean is_delivery) {
        this.is_delivery = is_delivery;
    }

    public void setIs_join(boolean is_join) {
        this.is_join = is_join;
    }

    public void setIs_merchant(boolean is_merchant) {
        this.is_merchant = is_merchant;
    }

    public void setIs_pay(boolean is_pay) {
        this.is_pay = is_pay;
    }

    public void setIs_provide(boolean is_provide) {
        this.is_provide = is_provide;
    }

    public void setIs_public(boolean is_public) {
        this.is_public = is_public;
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

    public void setIs_single(boolean is_single) {
        this.is_single = is_single;
    }

    public void setIs_specialist(boolean is_specialist) {
        this.is_specialist = is_specialist;
    }

    /**
     * Writes is_support only; support is unaffected.
     */
    public void setIs_support(boolean is_support) {
        this.is_support = is_support;
    }

    public void setLogo_image(String logo_image) {
        this.logo_image = logo_image;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setMicro_article_id(String micro_article_id) {
        this.micro_article_id = micro_article_id;
    }

    public void setPeople_count(int people_count) {
        this.people_count = people_count;
    }

    public void setPeople_name(String people_name) {
        this.people_name = people_name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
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

    public void setResume_id(String resume_id) {
        this.resume_id = resume_id;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    /**
     * Writes share only; is_share and share_count stay as they were.
     */
    public void setShare(boolean share) {
        this.share = share;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public void setShort_video_id(String short_video_id) {
        this.short_video_id = short_video_id;
    }

    /**
     * Writes support only; is_support and support_count are unaffected.
     */
    public void setSupport(boolean support) {
        this.support = support;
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

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setWork_type(String work_type) {
        this.work_type = work_type;
    }

    /**
     * Stores workday raw; getWorkday substitutes "暂无经验" on read when this value is empty.
     */
    public void setWorkday(String workday) {
        this.workday = workday;
    }

}
