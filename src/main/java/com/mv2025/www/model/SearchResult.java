/*
 * Holds one search hit, whose type separates product hits, described by the product_* fields, from
 * merchant hits, described by the merchant_* fields.
 */
package com.mv2025.www.model;

/**
 * One search hit (product or merchant).
 */
public class SearchResult {
    private String type;
    private String product_id;
    private String product_name;
    private String product_type;
    private String merchant_id;
    private String merchant_name;

    public String getType() {
        return type;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    /**
     * product_name is the only field with a setter, so the shown name can be replaced after the
     * hit is parsed.
     */
    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }
}
