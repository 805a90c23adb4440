/*
 * Wraps RecommendMerchantBean entries under merchant_list; the getter returns the reference the
 * setter stored, or null before setMerchant_list is called.
 */
package com.mv2025.www.model;

import java.util.List;

public class RecommendMerchantResponse {
    private List<RecommendMerchantBean> merchant_list;

    public List<RecommendMerchantBean> getMerchant_list() {
        return merchant_list;
    }

    public void setMerchant_list(List<RecommendMerchantBean> merchant_list) {
        this.merchant_list = merchant_list;
    }
}
