/*
 * Bundles a company name, a score, an authentic flag and the company's staff as SalesmanBean
 * entries, with plain getters and setters.
 */
package com.mv2025.www.model;

import java.util.List;

public class CompanySalesmanDetailResponse {

    private String merchant_name;
    /**
     * Score starts at 9.0 and authentic at true on any new instance, so both read those values
     * until their setters change them.
     */
    private float score = 9.0F;
    private boolean authentic = true;
    private List<SalesmanBean> staff_list;

    public String getMerchant_name() {
        return merchant_name;
    }

    public float getScore() {
        return score;
    }

    public List<SalesmanBean> getStaff_list() {
        return staff_list;
    }

    public boolean isAuthentic() {
        return authentic;
    }

    public void setAuthentic(boolean authentic) {
        this.authentic = authentic;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setStaff_list(List<SalesmanBean> staff_list) {
        this.staff_list = staff_list;
    }
}
