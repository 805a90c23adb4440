/*
 * Carries a merchant's business details together with audit and membership flags, a numeric
 * business status and a list of merchant labels. The getters for address, company name, credit
 * code, image and description substitute a default when StringUtils.isEmpty reports the value
 * empty. The rest return the stored value as is, which may be null.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class BusinessAuditInfoResponse {

    /**
     * Both flags start false until their setters run.
     */
    private boolean is_audit;
    private boolean is_open_vip;
    private String company_name;
    private String credit_code;
    private String address;
    private String website;
    private String email;
    private String phone;
    private String image;
    private String describe;
    private String logo_image;
    private String merchant_background;
    /**
     * Stored as a plain int with no range check, and it is 0 until setBusiness_status is called.
     */
    private int business_status;
    /**
     * The label list is kept exactly as given, with no copy or null substitution.
     */
    private List<MerchantLabelBean> merchant_label_list;

    public String getAddress() {
        return StringUtils.isEmpty(address)? "":address;
    }

    public int getBusiness_status() {
        return business_status;
    }

    public String getCompany_name() {
        return StringUtils.isEmpty(company_name)? "":company_name;
    }

    public String getCredit_code() {
        return StringUtils.isEmpty(credit_code)? "":credit_code;
    }

    public String getDescribe() {
        // Falls back to a fixed placeholder text rather than an empty string, so a missing
        // description still shows visible wording.
        return StringUtils.isEmpty(describe)? "暂无":describe;
    }

    public String getEmail() {
        // Returns the stored value untouched, so callers must handle null here. The same holds for
        // phone, website, logo image, background and the label list.
        return email;
    }

    public String getImage() {
        // An empty image collapses to an empty string, like the other defaulted fields.
        return StringUtils.isEmpty(image)? "":image;
    }
    public String getLogo_image() {
        return logo_image;
    }

    public String getMerchant_background() {
        return merchant_background;
    }

    public List<MerchantLabelBean> getMerchant_label_list() {
        return merchant_label_list;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    public boolean isIs_audit() {
        return is_audit;
    }

    public boolean isIs_open_vip() {
        return is_open_vip;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusiness_status(int business_status) {
        this.business_status = business_status;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCredit_code(String credit_code) {
        this.credit_code = credit_code;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_audit(boolean is_audit) {
        this.is_audit = is_audit;
    }

    public void setIs_open_vip(boolean is_open_vip) {
        this.is_open_vip = is_open_vip;
    }

    public void setLogo_image(String logo_image) {
        this.logo_image = logo_image;
    }

    public void setMerchant_background(String merchant_background) {
        this.merchant_background = merchant_background;
    }

    public void setMerchant_label_list(List<MerchantLabelBean> merchant_label_list) {
        this.merchant_label_list = merchant_label_list;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
