/*
 * Holds a resume summary parsed by Gson, including the have_resume flag and the nested career,
 * education and project lists. As in ResumeDetailResponse, several getters swap in placeholder
 * text when StringUtils.isEmpty reports a field empty, while setters store raw values.
 */
package com.mv2025.www.model;

import com.google.gson.annotations.SerializedName;
import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class ResumeInfoResponse {
    private String address;
    private String age;
    private String avatar;
    @SerializedName("career_list")
    private List<ResumeCareerBean> careerList;
    @SerializedName("education_list")
    private List<ResumeEducationBean> educationList;
    private String email;
    @SerializedName("userself_assessment")
    private String evaluate;
    private String gender;
    /**
     * haveResume defaults to false when the have_resume key is missing, so a missing key reads the
     * same as false.
     */
    @SerializedName("have_resume")
    private boolean haveResume;
    private String phone;
    @SerializedName("project_experience_list")
    private List<ResumeProjectBean> projectList;
    /**
     * user_name maps onto userName here, whereas ResumeDetailResponse keeps the underscore field
     * name.
     */
    @SerializedName("user_name")
    private String userName;
    private String workday;

    public String getAddress() {
        return StringUtils.isEmpty(address) ? "暂无地址" : address;
    }

    public String getAge() {
        return StringUtils.isEmpty(age) ? "暂无年龄" : age;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * The list getters and setters use raw List, so callers receive untyped elements and must cast
     * them to ResumeCareerBean, ResumeEducationBean or ResumeProjectBean; the setters accept any
     * List without a compile-time element check.
     */
    public List getCareerList() {
        return careerList;
    }

    public List getEducationList() {
        return educationList;
    }

    public String getEmail() {
        return StringUtils.isEmpty(email) ? "暂无" : email;
    }

    /**
     * Unlike ResumeDetailResponse.getEvaluate, an empty evaluate comes back as the empty string,
     * so callers can use the result without a null check.
     */
    public String getEvaluate() {
        return StringUtils.isEmpty(evaluate) ? "" : evaluate;
    }

    /**
     * Same mapping as ResumeDetailResponse: only "man" gives the first title, and gender must be
     * non-null or equals throws NullPointerException.
     */
    public String getGender() {
        return gender.equals("man") ? "先生" : "女士";
    }

    public String getPhone() {
        return phone;
    }

    public List getProjectList() {
        return projectList;
    }

    public String getUserName() {
        return userName;
    }

    public String getWorkday() {
        return StringUtils.isEmpty(workday) ? "暂无经验" : workday;
    }

    public boolean isHaveResume() {
        return haveResume;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCareerList(List careerList) {
        this.careerList = careerList;
    }

    public void setEducationList(List educationList) {
        this.educationList = educationList;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHaveResume(boolean haveResume) {
        this.haveResume = haveResume;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProjectList(List projectList) {
        this.projectList = projectList;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWorkday(String workday) {
        this.workday = workday;
    }
}
