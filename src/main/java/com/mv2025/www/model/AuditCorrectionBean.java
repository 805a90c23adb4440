/*
 * Holds one correction submission for a product: the text and images sent, the parameter names and
 * values with their corrections, product identity, submitter, merchant and audit outcome. Every
 * string getter except getUser_name substitutes "" when StringUtils.isEmpty flags the field. The
 * five list getters and getUser_name return the stored reference, which stays null until its
 * setter runs. Setters keep exactly what they are given.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class AuditCorrectionBean {

    private String audit_status;
    private String auditor_name;

    private String content;

    private List<String> correction_list;
    private String create_time;

    private String feedback_id;
    private List<String> image_list;
    private String merchant_name;

    private String module_type;

    /**
     * parameter_field_list, parameter_value_list and parameter_value_correction are three separate
     * lists. Nothing in this class keeps their lengths equal or lines their entries up by index,
     * so code that reads them side by side must check their sizes itself.
     */
    private List<String> parameter_field_list;

    private List<String> parameter_value_correction;
    private List<String> parameter_value_list;

    private String product_brand;
    private String product_id;

    private String product_model;

    private String product_module;
    private String reason;

    private String user_id;
    private String user_name;

    public String getAudit_status() {
        return StringUtils.isEmpty(audit_status) ? "" : audit_status;
    }

    public String getAuditor_name() {
        return StringUtils.isEmpty(auditor_name) ? "" : auditor_name;
    }

    /**
     * Example: a stored content that StringUtils.isEmpty flags reads back as "", while any other
     * text, such as "screen too dim", reads back unchanged.
     */
    public String getContent() {
        return StringUtils.isEmpty(content) ? "" : content;
    }

    /**
     * Returns the list reference itself, not a copy, so edits made through it change this object;
     * the result is null if setCorrection_list was never called.
     */
    public List<String> getCorrection_list() {
        return correction_list;
    }

    public String getCreate_time() {
        return StringUtils.isEmpty(create_time) ? "" : create_time;
    }

    public String getFeedback_id() {
        return StringUtils.isEmpty(feedback_id) ? "" : feedback_id;
    }

    public List<String> getImage_list() {
        return image_list;
    }

    public String getMerchant_name() {
        return StringUtils.isEmpty(merchant_name) ? "" : merchant_name;
    }

    public String getModule_type() {
        return StringUtils.isEmpty(module_type) ? "" : module_type;
    }

    public List<String> getParameter_field_list() {
        return parameter_field_list;
    }

    public List<String> getParameter_value_correction() {
        return parameter_value_correction;
    }

    public List<String> getParameter_value_list() {
        return parameter_value_list;
    }

    public String getProduct_brand() {
        return StringUtils.isEmpty(product_brand) ? "" : product_brand;
    }

    public String getProduct_id() {
        return StringUtils.isEmpty(product_id) ? "" : product_id;
    }

    public String getProduct_model() {
        return StringUtils.isEmpty(product_model) ? "" : product_model;
    }

    public String getProduct_module() {
        return StringUtils.isEmpty(product_module) ? "" : product_module;
    }

    public String getReason() {
        return StringUtils.isEmpty(reason) ? "" : reason;
    }

    public String getUser_id() {
        return StringUtils.isEmpty(user_id) ? "" : user_id;
    }

    /**
     * This is the only string getter here without a fallback: an unset or null user_name comes
     * back as null, unlike getUser_id above.
     */
    public String getUser_name() {
        return user_name;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public void setAuditor_name(String auditor_name) {
        this.auditor_name = auditor_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCorrection_list(List<String> correction_list) {
        this.correction_list = correction_list;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFeedback_id(String feedback_id) {
        this.feedback_id = feedback_id;
    }

    public void setImage_list(List<String> image_list) {
        this.image_list = image_list;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public void setParameter_field_list(List<String> parameter_field_list) {
        this.parameter_field_list = parameter_field_list;
    }

    public void setParameter_value_correction(List<String> parameter_value_correction) {
        this.parameter_value_correction = parameter_value_correction;
    }

    public void setParameter_value_list(List<String> parameter_value_list) {
        this.parameter_value_list = parameter_value_list;
    }

    public void setProduct_brand(String product_brand) {
        this.product_brand = product_brand;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_model(String product_model) {
        this.product_model = product_model;
    }

    public void setProduct_module(String product_module) {
        this.product_module = product_module;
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
