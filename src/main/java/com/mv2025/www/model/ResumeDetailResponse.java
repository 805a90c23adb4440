/*
 * Holds the full detail of one resume as Gson fills it from a JSON response. It covers the nested
 * career, education and project lists, several int counters, the is_ flags and the share fields.
 * Fields without @SerializedName take their JSON key from the field name itself, which is why many
 * keep underscores. Several getters substitute fixed Chinese placeholder text when
 * StringUtils.isEmpty reports the field empty, and getGender maps the raw code to a display title.
 * Setters store values untouched, so all substitution happens on read.
 */
package com.mv2025.www.model;

import com.google.gson.annotations.SerializedName;
import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class ResumeDetailResponse {
    private String address;
    private String age;
    private String avatar;
    /**
     * The JSON key career_list maps onto careerList; the field can be renamed freely, but changing
     * the annotation value stops that list from being parsed.
     */
    @SerializedName("career_list")
    private List<ResumeCareerBean> careerList;
    /**
     * Plain int counters; a key absent from the JSON leaves them at the Java default 0, so zero
     * cannot tell a missing count from a real one.
     */
    private int check_count;
    private int collect_count;
    /**
     * create_time and current_time are kept as the raw strings from the response; no parsing or
     * formatting happens here.
     */
    private String create_time;
    private String current_time;
    private int delivery_count;
    @SerializedName("education_list")
    private List<ResumeEducationBean> educationList;
    private String education_background;
    private String email;
    /**
     * The JSON key userself_assessment is read into evaluate; unlike ResumeInfoResponse,
     * getEvaluate here has no fallback and returns null when the key is missing.
     */
    @SerializedName("userself_assessment")
    private String evaluate;
    private String expected_position;
    private String gender;
    private String industry;
    /**
     * These booleans default to false when the JSON omits them.
     */
    private boolean is_check;
    private boolean is_collect;
    private boolean is_delivery;
    private boolean is_public;
    private boolean is_share;
    private String location;
    private String phone;
    /**
     * The JSON key project_experience_list maps onto projectList.
     */
    @SerializedName("project_experience_list")
    private List<ResumeProjectBean> projectList;
    private String resume_id;
    private String resume_status;
    private String salary;
    private String share_content;
    private int share_count;
    private String share_image;
    private String share_title;
    private String share_url;
    private String user_id;
    private String user_name;
    private String work_type;
    private String workday;

    /**
     * Returns a fixed placeholder text instead of the stored value when StringUtils.isEmpty
     * reports address empty; the field itself is not changed, so setAddress("") followed by
     * getAddress returns the placeholder, not what was set.
     */
    public String getAddress() {
        return StringUtils.isEmpty(address) ? "暂无地址" : address;
    }

    /**
     * An empty age is replaced by its own placeholder text, while any non-empty value such as "28"
     * is returned as is.
     */
    public String getAge() {
        return StringUtils.isEmpty(age) ? "暂无年龄" : age;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<ResumeCareerBean> getCareerList() {
        return careerList;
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

    public List<ResumeEducationBean> getEducationList() {
        return educationList;
    }

    public String getEducation_background() {
        return education_background;
    }

    /**
     * The email placeholder is a different text from the address and age placeholders.
     */
    public String getEmail() {
        return StringUtils.isEmpty(email) ? "暂无" : email;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public String getExpected_position() {
        return expected_position;
    }

    /**
     * Maps the raw gender code to a display title: only the exact string "man" yields the first
     * title, and every other value, including "woman", "" or "Man", yields the second. The field
     * must be non-null, because equals is called on it and a null gender throws
     * NullPointerException.
     */
    public String getGender() {
        return gender.equals("man") ? "先生" : "女士";
    }

    public String getIndustry() {
        return industry;
    }

    /**
     * location falls back to the same placeholder as getAddress, so the returned text does not
     * show which of the two fields was empty.
     */
    public String getLocation() {
        return StringUtils.isEmpty(location) ? "暂无地址" : location;
    }

    public String getPhone() {
        return phone;
    }

    public List<ResumeProjectBean> getProjectList() {
        return projectList;
    }

    public String getResume_id() {
        return resume_id;
    }

    public String getResume_status() {
        return resume_status;
    }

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

    public String getWork_type() {
        return work_type;
    }

    /**
     * workday gets its own placeholder; for example an empty workday returns the placeholder while
     * "3" comes back unchanged.
     */
    public String getWorkday() {
        return StringUtils.isEmpty(workday) ? "暂无经验" : workday;
    }

    /**
     * Getters for boolean fields named is_x take the form isIs_x, because the bean prefix "is" is
     * applied to the whole field name.
     */
    public boolean isIs_check() {
        return is_check;
    }

    public boolean isIs_collect() {
        return is_collect;
    }

    public boolean isIs_delivery() {
        return is_delivery;
    }

    public boolean isIs_public() {
        return is_public;
    }

    public boolean isIs_share() {
        return is_share;
    }

    /**
     * Setters store the value as given with no checks or fallback.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCareerList(List<ResumeCareerBean> careerList) {
        this.careerList = careerList;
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

    public void setEducationList(List<ResumeEducationBean> educationList) {
        this.educationList = educationList;
    }

    public void setEducation_background(String education_background) {
        this.education_background = education_background;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public void setExpected_position(String expected_position) {
        this.expected_position = expected_position;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_delivery(boolean is_delivery) {
        this.is_delivery = is_delivery;
    }

    public void setIs_public(boolean is_public) {
        this.is_public = is_public;
    }

    public void setIs_share(boolean is_share) {
        this.is_share = is_share;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProjectList(List<ResumeProjectBean> projectList) {
        this.projectList = projectList;
    }

    public void setResume_id(String resume_id) {
        this.resume_id = resume_id;
    }

    public void setResume_status(String resume_status) {
        this.resume_status = resume_status;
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

    public void setWork_type(String work_type) {
        this.work_type = work_type;
    }

    public void setWorkday(String workday) {
        this.workday = workday;
    }
}
