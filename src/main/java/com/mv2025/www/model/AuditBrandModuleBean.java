/*
 * Holds one brand's audit entry: names, images, description, status fields, submitter and
 * merchant, plus boolean markers for which parts changed and whether the entry is new. Five string
 * getters fall back to "" through StringUtils.isEmpty, and getUser_id falls back on null alone.
 * The rest, such as the brand names, images, describe and current_time, return the raw stored
 * value, so callers must handle null for those. Setters store values as given, and every boolean
 * starts false.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

public class AuditBrandModuleBean {

    private String agent_image;
    private String audit_status;
    private String auditor_name;

    private String brand_cn_name;
    private String brand_id;
    private String brand_name;
    private String brand_status;
    private String create_time;
    private String current_time;
    /**
     * describe_alter is declared apart from the other change flags below but behaves the same: it
     * reads false until setDescribe_alter(true) is called.
     */
    private boolean describe_alter;

    private String describe;
    private String logo_image;
    private String merchant_name;
    private String reason;
    private String user_id;
    private String user_name;
    /**
     * Six flags share one declaration and each defaults to false, so an unset flag reads as
     * unchanged or not new. The agent image flag is named agent_iamge_alter, and its accessors
     * isAgent_iamge_alter and setAgent_iamge_alter use that same name.
     */
    private boolean agent_iamge_alter, brand_cn_name_alter, brand_name_alter, logo_image_alter, is_alter, is_new;

    public String getAgent_image() {
        return agent_image;
    }

    /**
     * Unlike getBrand_id or getBrand_status, this getter replaces a value that StringUtils.isEmpty
     * flags with ""; the same applies to auditor name, create time, merchant name and reason.
     */
    public String getAudit_status() {
        return StringUtils.isEmpty(audit_status) ? "" : audit_status;
    }

    public String getAuditor_name() {
        return StringUtils.isEmpty(auditor_name) ? "" : auditor_name;
    }

    /**
     * Returns the stored value unchanged, possibly null; no fallback is applied here, nor in the
     * other brand name, image, describe, current_time and user_name getters.
     */
    public String getBrand_cn_name() {
        return brand_cn_name;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_status() {
        return brand_status;
    }

    public String getCreate_time() {
        return StringUtils.isEmpty(create_time) ? "" : create_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public String getDescribe() {
        return describe;
    }

    public String getLogo_image() {
        return logo_image;
    }

    public String getMerchant_name() {
        return StringUtils.isEmpty(merchant_name) ? "" : merchant_name;
    }

    public String getReason() {
        return StringUtils.isEmpty(reason) ? "" : reason;
    }

    /**
     * Only this getter tests for null directly instead of calling StringUtils.isEmpty, so an
     * already-empty string is returned as is and only null becomes "".
     */
    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public boolean isAgent_iamge_alter() {
        return agent_iamge_alter;
    }

    public boolean isBrand_cn_name_alter() {
        return brand_cn_name_alter;
    }


    public boolean isBrand_name_alter() {
        return brand_name_alter;
    }

    public boolean isDescribe_alter() {
        return describe_alter;
    }

    /**
     * The accessors for is_alter and is_new gain a second is prefix (isIs_alter, isIs_new) because
     * the fields themselves begin with is_.
     */
    public boolean isIs_alter() {
        return is_alter;
    }

    public boolean isIs_new() {
        return is_new;
    }

    public boolean isLogo_image_alter() {
        return logo_image_alter;
    }

    public void setAgent_iamge_alter(boolean agent_iamge_alter) {
        this.agent_iamge_alter = agent_iamge_alter;
    }

    public void setAgent_image(String agent_image) {
        this.agent_image = agent_image;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public void setAuditor_name(String auditor_name) {
        this.auditor_name = auditor_name;
    }

    public void setBrand_cn_name(String brand_cn_name) {
        this.brand_cn_name = brand_cn_name;
    }

    public void setBrand_cn_name_alter(boolean brand_cn_name_alter) {
        this.brand_cn_name_alter = brand_cn_name_alter;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }


    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setBrand_name_alter(boolean brand_name_alter) {
        this.brand_name_alter = brand_name_alter;
    }

    public void setBrand_status(String brand_status) {
        this.brand_status = brand_status;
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

    public void setDescribe_alter(boolean describe_alter) {
        this.describe_alter = describe_alter;
    }

    public void setIs_alter(boolean is_alter) {
        this.is_alter = is_alter;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public void setLogo_image(String logo_image) {
        this.logo_image = logo_image;
    }

    public void setLogo_image_alter(boolean logo_image_alter) {
        this.logo_image_alter = logo_image_alter;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
