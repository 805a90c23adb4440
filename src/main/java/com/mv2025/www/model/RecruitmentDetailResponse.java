/*
 * Holds the detail data of one recruitment post as plain fields with getters and setters: the
 * post's content and requirements, the publishing company and user, counters, share data, and
 * flags about the viewer's relation to the post. Getters return exactly what was stored, with no
 * placeholder for empty text, so callers must cope with null strings. No field carries
 * @SerializedName, so if Gson fills this class it matches each JSON key to the field name as
 * written, and renaming a field leaves it unset without any error.
 */
package com.mv2025.www.model;

// 招聘详情
public class RecruitmentDetailResponse {

    /**
     * Address text, stored and returned as given; null until set.
     */
    private String address;
    /**
     * Avatar value, stored as given; no default is applied when it is missing.
     */
    private String avatar;
    // 查看人数
    private int check_count;
    // 收藏数
    private int collect_count;
    // 招聘时间
    private String create_time;
    /**
     * Kept as a string like create_time; nothing here parses or compares the two.
     */
    private String current_time;
    // 描述
    private String describe;
    // 职责
    private String duty;
    // 是否有未读
    private boolean have_unread;
    /**
     * Plain flag, false until set; it is read through isIs_check.
     */
    private boolean is_check;
    // 是否收藏
    private boolean is_collect;
    // 是否已报名
    private boolean is_join;
    // 入驻用户
    private boolean is_merchant;
    // 是否公开
    private boolean is_public;
    /**
     * Flag kept beside share_count and the share_* fields; nothing here ties its value to theirs.
     */
    private boolean is_share;
    // 专家用户
    private boolean is_specialist;
    // 已报名人数
    private int join_people_count;
    // 企业图片
    private String logo_image;
    // 企业描述
    private String merchant_describe;
    // 企业id
    private String merchant_id;
    // 企业名称
    private String merchant_name;
    // 用户自己发布的简历id
    private String my_resume_id;
    // 学历要求
    private String require_education;
    // 职位所属行业
    private String require_industry;
    // 招聘岗位
    private String require_position;
    // 经验要求
    private String require_workday;
    // 薪资
    private String salary;
    // 分享内容
    private String share_content;
    // 分享量
    private int share_count;
    // 封面
    private String share_image;
    // 标题
    private String share_title;
    // 链接
    private String share_url;
    // 用户id
    private String user_id;
    // 用户名
    private String user_name;
    // vip类型
    private int vip_state;
    // 工作类型
    private String work_type;

    /**
     * Returns the stored reference unchanged; unlike ResumeBean.getAddress, no placeholder
     * replaces null or empty text.
     */
    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Counts are primitive ints, so a count that was never set reads as 0 rather than null, and no
     * range check rejects negative values.
     */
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

    public String getDescribe() {
        return describe;
    }

    public String getDuty() {
        return duty;
    }

    /**
     * Kept apart from the is_join flag; setting one does not update the other.
     */
    public int getJoin_people_count() {
        return join_people_count;
    }

    public String getLogo_image() {
        return logo_image;
    }

    public String getMerchant_describe() {
        return merchant_describe;
    }

    /**
     * The merchant id and is_merchant are set separately; nothing here checks that an id is
     * present when the flag is true.
     */
    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    /**
     * Null when not set; the class does not derive it from user_id or any other field.
     */
    public String getMy_resume_id() {
        return my_resume_id;
    }

    public String getRequire_education() {
        return require_education;
    }

    public String getRequire_industry() {
        return require_industry;
    }

    public String getRequire_position() {
        return require_position;
    }

    public String getRequire_workday() {
        return require_workday;
    }

    /**
     * Salary is text, not a number, so it is shown as received and cannot be summed or compared
     * here.
     */
    public String getSalary() {
        return salary;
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

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    /**
     * Returns the raw int; this class gives no meaning to particular values.
     */
    public int getVip_state() {
        return vip_state;
    }

    /**
     * Returned as stored with no fallback for empty text, unlike ResumeBean.getWorkday.
     */
    public String getWork_type() {
        return work_type;
    }

    /**
     * Boolean getters read primitive fields, so any flag that was never set returns false.
     */
    public boolean isHave_unread() {
        return have_unread;
    }

    public boolean isIs_check() {
        return is_check;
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

    public boolean isIs_share() {
        return is_share;
    }

    public boolean isIs_specialist() {
        return is_specialist;
    }

    /**
     * Setters only assign the field; they accept null, empty text or any number without
     * validation.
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

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public void setHave_unread(boolean have_unread) {
        this.have_unread = have_unread;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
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

    public void setIs_share(boolean is_share) {
        this.is_share = is_share;
    }

    public void setIs_specialist(boolean is_specialist) {
        this.is_specialist = is_specialist;
    }

    public void setJoin_people_count(int join_people_count) {
        this.join_people_count = join_people_count;
    }

    public void setLogo_image(String logo_image) {
        this.logo_image = logo_image;
    }

    public void setMerchant_describe(String merchant_describe) {
        this.merchant_describe = merchant_describe;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setMy_resume_id(String my_resume_id) {
        this.my_resume_id = my_resume_id;
    }

    public void setRequire_education(String require_education) {
        this.require_education = require_education;
    }

    public void setRequire_industry(String require_industry) {
        this.require_industry = require_industry;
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

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Any int is accepted; no range of vip types is enforced here.
     */
    public void setVip_state(int vip_state) {
        this.vip_state = vip_state;
    }

    public void setWork_type(String work_type) {
        this.work_type = work_type;
    }
}
