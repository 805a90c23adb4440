/*
 * Holds a company's id, name, logo and description, and substitutes a placeholder only for an
 * empty description when it is read.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

public class RecruitmentInfoResponse {
    // 企业信息描述
    private String describe;
    // 企业logo
    private String logo_image;
    // 企业id
    private String merchant_id;
    // 企业名称
    private String merchant_name;

    /**
     * When StringUtils.isEmpty reports the field empty, returns "暂无"; after setDescribe("") this
     * returns "暂无" while the field itself still holds "".
     */
    public String getDescribe() {
        return StringUtils.isEmpty(describe) ? "暂无" : describe;
    }

    public String getLogo_image() {
        return logo_image;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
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
}
