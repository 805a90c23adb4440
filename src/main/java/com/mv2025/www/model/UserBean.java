/*
 * Carries the signed-in user's profile, location, workplace, industry labels, status codes, scores
 * and account flags as one mutable bean. Fastjson maps it both ways through its accessors: getters
 * decide the keys written and setters the keys read. Renaming an accessor therefore changes the
 * stored JSON even if the field keeps its name. Each setter stores its argument as given, with no
 * checks or copies.
 */
package com.mv2025.www.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * The signed-in user as the backend sends it and UserManager stores it (JSON in the "USER"
 * preferences). Field names follow the snake_case keys of that JSON.
 */
public class UserBean {
    private String user_id;
    private String user_name;
    private String user_phone;
    private String merchant_id;
    private String avatar;
    private String address;
    private String province;
    private String city;
    private String district;
    private String birthday;
    private String company_name;
    private String department;
    private String duty;
    private String email;
    private String wechat_number;
    private String workday;
    private String profile;
    /**
     * getLabel returns the stored list instance itself, so changes made through it alter this bean
     * and whatever JSON is later written from it.
     */
    private ArrayList<IndustryBean> label;
    /**
     * An absent JSON key leaves an int field at 0 and a boolean at false. Callers cannot tell that
     * from a 0 or false the backend actually sent.
     */
    private int audit_status;
    private int business_status;
    private int vip_state;
    /**
     * score, recharge_score and total_score are set independently. Nothing here keeps total_score
     * equal to the sum of the other two.
     */
    private int score;
    private int recharge_score;
    private int total_score;
    private boolean is_business_manager;
    private boolean is_product_manager;
    private boolean new_user;
    /**
     * These three openid fields are booleans, not ids. They keep only whether the matching JSON
     * key was true.
     */
    private boolean a_openid;
    private boolean w_openid;
    private boolean t_openid;

    public String getUser_id() {
        return user_id;
    }

    // UserManager reloads the stored JSON through fastjson, which sets fields through setters only.
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWechat_number() {
        return wechat_number;
    }

    public void setWechat_number(String wechat_number) {
        this.wechat_number = wechat_number;
    }

    public String getWorkday() {
        return workday;
    }

    public void setWorkday(String workday) {
        this.workday = workday;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public ArrayList<IndustryBean> getLabel() {
        return label;
    }

    public void setLabel(ArrayList<IndustryBean> label) {
        this.label = label;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public int getBusiness_status() {
        return business_status;
    }

    public void setBusiness_status(int business_status) {
        this.business_status = business_status;
    }

    public int getVip_state() {
        return vip_state;
    }

    public void setVip_state(int vip_state) {
        this.vip_state = vip_state;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getRecharge_score() {
        return recharge_score;
    }

    public void setRecharge_score(int recharge_score) {
        this.recharge_score = recharge_score;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    // fastjson would write these two getters as "business_manager" and "product_manager".
    @JSONField(name = "is_business_manager")
    public boolean is_business_manager() {
        return is_business_manager;
    }

    /**
     * By fastjson's setter naming, this setter and setIs_product_manager take the JSON keys
     * is_business_manager and is_product_manager. Those keys match the names the annotated getters
     * write, so a stored user reads back with both flags intact.
     */
    public void setIs_business_manager(boolean is_business_manager) {
        this.is_business_manager = is_business_manager;
    }

    @JSONField(name = "is_product_manager")
    public boolean is_product_manager() {
        return is_product_manager;
    }

    public void setIs_product_manager(boolean is_product_manager) {
        this.is_product_manager = is_product_manager;
    }

    /**
     * An is-prefixed getter of a boolean maps to the field name without the prefix. Here and for
     * the three openid getters, the written keys are new_user, a_openid, w_openid and t_openid,
     * matching the setters.
     */
    public boolean isNew_user() {
        return new_user;
    }

    public void setNew_user(boolean new_user) {
        this.new_user = new_user;
    }

    public boolean isA_openid() {
        return a_openid;
    }

    public void setA_openid(boolean a_openid) {
        this.a_openid = a_openid;
    }

    public boolean isW_openid() {
        return w_openid;
    }

    public void setW_openid(boolean w_openid) {
        this.w_openid = w_openid;
    }

    public boolean isT_openid() {
        return t_openid;
    }

    public void setT_openid(boolean t_openid) {
        this.t_openid = t_openid;
    }
}
