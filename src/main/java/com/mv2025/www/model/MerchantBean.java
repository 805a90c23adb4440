/*
 * Holds one merchant entry: id, name, logo image and description, four pairs of a boolean flag and
 * an int count (check, collect, share, support), a vip_state number and the is_audit flag. Only
 * getDescribe alters what it returns. Every other getter hands back the stored value, so unset
 * Strings read as null and numbers as 0. Each flag and its count are stored separately, so
 * setCollect(true) leaves collect_count unchanged, and callers must adjust the count themselves.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

public class MerchantBean {

    private int check_count;

    private boolean check;

    private int collect_count;

    private boolean collect;

    private String describe;

    private String logo_image;

    private String merchant_id;

    private String merchant_name;

    private int share_count;

    private boolean share;

    private int support_count;

    private boolean support;

    /**
     * A plain int that reads 0 until setVip_state is called; no values are checked or interpreted
     * here.
     */
    private int vip_state;

    /**
     * Defaults to false and is read through isIs_audit.
     */
    private boolean is_audit;

    public int getCheck_count() {
        return check_count;
    }

    public int getCollect_count() {
        return collect_count;
    }

    /**
     * Falls back to a fixed placeholder text whenever StringUtils.isEmpty reports describe as
     * empty, leaving the stored field untouched. For example, setDescribe("") followed by
     * getDescribe() yields the placeholder, while the field still holds "".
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

    public int getShare_count() {
        return share_count;
    }

    public int getSupport_count() {
        return support_count;
    }

    public int getVip_state() {
        return vip_state;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isCollect() {
        return collect;
    }

    public boolean isIs_audit() {
        return is_audit;
    }

    public boolean isShare() {
        return share;
    }

    public boolean isSupport() {
        return support;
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

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setIs_audit(boolean is_audit) {
        this.is_audit = is_audit;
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

    public void setShare(boolean share) {
        this.share = share;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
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
