/*
 * Holds one product awaiting audit: brand, model, module naming, parameters in two forms, images,
 * submitter, merchant, timestamps and audit result, with is_product as a boolean that defaults to
 * false. Getters for audit status, auditor, create time, merchant, module type, product brand, id,
 * model and module, reason and user id return "" for values StringUtils.isEmpty flags.
 * current_time, module_id, module_name, parameters, user_name and both lists come back raw.
 * Setters store values untouched.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class AuditProductBean {

    private String audit_status;
    private String auditor_name;
    private String create_time;
    private String current_time;
    private List<String> image_list;
    private boolean is_product;
    private String merchant_name;
    private String module_id;

    private String module_name;
    private String module_type;

    /**
     * Parameters are kept twice: as a list of AuditProductParameterBean in param and as the single
     * string parameters. Neither setter updates the other, so the two can disagree if only one is
     * set.
     */
    private List<AuditProductParameterBean> param;
    private String parameters;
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

    public String getCreate_time() {
        return StringUtils.isEmpty(create_time) ? "" : create_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public List<String> getImage_list() {
        return image_list;
    }

    public String getMerchant_name() {
        return StringUtils.isEmpty(merchant_name) ? "" : merchant_name;
    }

    /**
     * module_id and module_name return whatever was stored, null included, while getModule_type
     * next to them applies the "" fallback.
     */
    public String getModule_id() {
        return module_id;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_type() {
        return StringUtils.isEmpty(module_type) ? "" : module_type;
    }

    public List<AuditProductParameterBean> getParam() {
        return param;
    }

    public String getParameters() {
        return parameters;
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

    public String getUser_name() {
        return user_name;
    }

    /**
     * is_product gets an isIs_product accessor because the field name already starts with is_;
     * when unset it reads false.
     */
    public boolean isIs_product() {
        return is_product;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public void setAuditor_name(String auditor_name) {
        this.auditor_name = auditor_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public void setImage_list(List<String> image_list) {
        this.image_list = image_list;
    }

    public void setIs_product(boolean is_product) {
        this.is_product = is_product;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public void setParam(List<AuditProductParameterBean> param) {
        this.param = param;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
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
