/*
 * Holds one identity audit result: real name, ID number, merchant, duty, gender, three single
 * photo fields, a general image list and an int audit status. Only getId_number and getReal_name
 * fall back to "" through StringUtils.isEmpty. Every other getter returns the raw field, so those
 * strings and the list may be null.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class AuditInfoResponse {

    private List<String> image_list;
    private String id_number;
    private String merchant_name;
    private String real_name;
    private String duty,gender;
    /**
     * These three single image references are kept apart from image_list; no code here copies
     * values between them.
     */
    private String image_back,image_front,image_hand;
    /**
     * Defaults to 0 when never set, so this class alone cannot tell a stored 0 apart from an unset
     * status.
     */
    private int audit_status;

    public int getAudit_status() {
        return audit_status;
    }

    public String getDuty() {
        return duty;
    }

    public String getGender() {
        return gender;
    }

    public String getId_number() {
        return StringUtils.isEmpty(id_number) ? "" : id_number;
    }

    public String getImage_back() {
        return image_back;
    }

    public String getImage_front() {
        return image_front;
    }

    public String getImage_hand() {
        return image_hand;
    }

    public List<String> getImage_list() {
        return image_list;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getReal_name() {
        return StringUtils.isEmpty(real_name) ? "" : real_name;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public void setImage_back(String image_back) {
        this.image_back = image_back;
    }

    public void setImage_front(String image_front) {
        this.image_front = image_front;
    }

    public void setImage_hand(String image_hand) {
        this.image_hand = image_hand;
    }

    public void setImage_list(List<String> image_list) {
        this.image_list = image_list;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
}
