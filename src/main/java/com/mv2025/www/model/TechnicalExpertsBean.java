/*
 * Describes one merchant with its expert staff list, a score, a VIP state, and four pairs of a
 * boolean flag and an int count for check, collect, share and support. Every getter returns its
 * field directly except getMerchant_name, which gives "" for null. Each flag and its count are set
 * independently, so nothing here keeps a count in step with its flag.
 */
package com.mv2025.www.model;

import java.util.List;

public class TechnicalExpertsBean {
    /**
     * authentic starts true, so an object whose setAuthentic is never called still reads as
     * authentic.
     */
    private boolean authentic = true;
    private boolean check;
    private int check_count;
    private boolean collect;
    private int collect_count;
    private String merchant_id;
    private String merchant_name;
    /**
     * score defaults to 9.0f rather than 0, so an unset score reads as 9.0; setScore accepts any
     * float without a range check.
     */
    private float score = 9.0f;
    private boolean share;
    private int share_count;
    private List<ExpertsBean> staff_list;
    private boolean support;
    private int support_count;
    /**
     * vip_state is a plain int with no range check, and its values are not interpreted here.
     */
    private int vip_state;

    public int getCheck_count() {
        return this.check_count;
    }

    public int getCollect_count() {
        return this.collect_count;
    }

    public String getMerchant_id() {
        return this.merchant_id;
    }

    public String getMerchant_name() {
        return this.merchant_name != null ? this.merchant_name : "";
    }

    public float getScore() {
        return this.score;
    }

    public int getShare_count() {
        return this.share_count;
    }

    /**
     * Unlike the merchant name, staff_list and merchant_id come back null when unset, so callers
     * must check before iterating or comparing.
     */
    public List<ExpertsBean> getStaff_list() {
        return this.staff_list;
    }

    public int getSupport_count() {
        return this.support_count;
    }

    public int getVip_state() {
        return this.vip_state;
    }

    public boolean isAuthentic() {
        return this.authentic;
    }

    public boolean isCheck() {
        return this.check;
    }

    public boolean isCollect() {
        return this.collect;
    }

    public boolean isShare() {
        return this.share;
    }

    public boolean isSupport() {
        return this.support;
    }

    public void setAuthentic(boolean authentic) {
        this.authentic = authentic;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setCheck_count(int check_count) {
        this.check_count = check_count;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public void setStaff_list(List<ExpertsBean> staff_list) {
        this.staff_list = staff_list;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public void setSupport_count(int support_count) {
        this.support_count = support_count;
    }

    public void setVip_state(int vip_state) {
        this.vip_state = vip_state;
    }
}
