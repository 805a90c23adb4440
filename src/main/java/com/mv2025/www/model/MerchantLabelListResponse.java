/*
 * Wraps a list of MerchantLabelBean entries.
 */
package com.mv2025.www.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MerchantLabelListResponse {

    /**
     * Gson reads and writes this list under the key merchant_label_list, while Java code uses the
     * camel-case field name.
     */
    @SerializedName("merchant_label_list")
    private List<MerchantLabelBean> merchantLabelList;

    public List<MerchantLabelBean> getMerchantLabelList() {
        return merchantLabelList;
    }

    public void setMerchantLabelList(List<MerchantLabelBean> merchantLabelList) {
        this.merchantLabelList = merchantLabelList;
    }
}
