/*
 * Describes one recommended merchant with counters, flags, a score and a staff list of
 * SalesmanBean, each reached through a getter and setter. Two getters guard against null:
 * getMerchant_name gives "" and getStaff_list gives a new empty ArrayList. authentic and score
 * start at true and 9, so a bean whose setters are never called reports those values instead of
 * false and 0.
 */
package com.mv2025.www.model;

import java.util.ArrayList;
import java.util.List;

public class RecommendMerchantBean {
    private boolean authentic = true;
    private boolean check;
    private int check_count;
    private boolean collect;
    private int collect_count;
    private String merchant_id;
    private String merchant_name;
    private float score = 9;
    private boolean share;
    private int share_count;
    /**
     * May be null; read it through getStaff_list to skip null checks.
     */
    private List<SalesmanBean> staff_list;
    private boolean support;
    private int support_count;
    private int vip_state;

    public int getCheck_count() {
        return check_count;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant_name() {
        // Checks only for null, not for empty: an empty name passes through unchanged.
        return merchant_name != null ? merchant_name : "";
    }

    public float getScore() {
        return score;
    }

    public int getShare_count() {
        return share_count;
    }

    public List<SalesmanBean> getStaff_list() {
        // While staff_list is null, each call builds a fresh empty list that is not stored, so
        // items added to it are lost and the next call returns another empty list; once a list is
        // set, that same reference comes back.
        return staff_list != null ? staff_list : new ArrayList<>();
    }

    public int getSupport_count() {
        return support_count;
    }

    public int getVip_state() {
        return vip_state;
    }

    public boolean isAuthentic() {
        return authentic;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isCollect() {
        return collect;
    }

    public boolean isShare() {
        return share;
    }

    public boolean isSupport() {
        return support;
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

    public void setStaff_list(List<SalesmanBean> staff_list) {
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
