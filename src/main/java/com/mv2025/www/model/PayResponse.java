/*
 * Holds one payment order answer as read-only strings named after its snake_case JSON keys, with
 * fields for two payment channels in one type.
 */
package com.mv2025.www.model;

/**
 * Payment order: WeChat pay request fields and the Alipay order string.
 */
public class PayResponse {
    /**
     * appid through app_sign make up the WeChat pay request, and order_info alone is the Alipay
     * input.
     */
    private String appid;
    private String partner_id;
    private String prepay_id;
    private String nonce_str;
    private String timestamp;
    private String app_sign;
    private String order_info;

    public String getAppid() {
        return appid;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getApp_sign() {
        return app_sign;
    }

    public String getOrder_info() {
        return order_info;
    }
}
