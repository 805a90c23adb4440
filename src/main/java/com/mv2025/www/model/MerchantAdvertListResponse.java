/*
 * Wraps a list of MerchantAdvertBean entries together with an int total_size.
 */
package com.mv2025.www.model;

import java.util.List;

public class MerchantAdvertListResponse {

    private List<MerchantAdvertBean> merchant_banner_list;

    /**
     * Defaults to 0 and is set independently, so it need not equal the number of entries in
     * merchant_banner_list.
     */
    private int total_size;

    public List<MerchantAdvertBean> getMerchant_banner_list() {
        return merchant_banner_list;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setMerchant_banner_list(List<MerchantAdvertBean> merchant_banner_list) {
        this.merchant_banner_list = merchant_banner_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }
}
