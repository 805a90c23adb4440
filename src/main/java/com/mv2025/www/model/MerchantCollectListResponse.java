/*
 * Wraps a list of MerchantBean entries and an int total_size.
 */
package com.mv2025.www.model;

import java.util.List;

public class MerchantCollectListResponse {

    private List<MerchantBean> merchant_list;

    /**
     * Defaults to 0 and is not derived from merchant_list, so the two may differ.
     */
    private int total_size;

    public List<MerchantBean> getMerchant_list() {
        return merchant_list;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setMerchant_list(List<MerchantBean> merchant_list) {
        this.merchant_list = merchant_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }
}
