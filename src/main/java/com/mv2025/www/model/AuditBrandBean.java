/*
 * Holds one brand audit record as seven text fields. Every getter passes its field through
 * StringUtils.isEmpty and returns "" when that check reports empty, otherwise the stored text.
 * Setters store exactly what they receive, so the substitution happens only on read.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

public class AuditBrandBean {

    private String audit_status;
    private String auditor_name;

    private String brand_id;
    private String brand_name;

    private String brand_status;
    private String image;
    private String reason;

    /**
     * Example: before any setter call the field is null, and this returns "" if
     * StringUtils.isEmpty treats null as empty; a stored value such as "1" comes back unchanged.
     */
    public String getAudit_status() {
        return StringUtils.isEmpty(audit_status) ? "" : audit_status;
    }

    public String getAuditor_name() {
        return StringUtils.isEmpty(auditor_name) ? "" : auditor_name;
    }

    public String getBrand_id() {
        return StringUtils.isEmpty(brand_id) ? "" : brand_id;
    }

    public String getBrand_name() {
        return StringUtils.isEmpty(brand_name) ? "" : brand_name;
    }

    public String getBrand_status() {
        return StringUtils.isEmpty(brand_status) ? "" : brand_status;
    }

    public String getImage() {
        return StringUtils.isEmpty(image) ? "" : image;
    }

    public String getReason() {
        return StringUtils.isEmpty(reason) ? "" : reason;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public void setAuditor_name(String auditor_name) {
        this.auditor_name = auditor_name;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setBrand_status(String brand_status) {
        this.brand_status = brand_status;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
