/*
 * Holds one user's visiting card: contact details, merchant link, QR code, view and share counts,
 * and the title, text, image and link used when the card is shared. No constructor or setter fills
 * the fields apart from shareCount, so the values come from outside these methods and are only
 * read back through the getters.
 */
package com.mv2025.www.model;

/**
 * A user's visiting card.
 */
public class VCardInfoResponse {
    private String avatar;
    private String userName;
    private String userPhone;
    private String duty;
    private String email;
    private String address;
    private String wechatAccount;
    private String merchantID;
    private String merchantName;
    private String qrCode;
    /**
     * Both counts stay 0 when nothing sets them.
     */
    private int checkCount;
    private int shareCount;
    private String shareTitle;
    private String shareContent;
    private String shareImage;
    private String shareUrl;

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getDuty() {
        return duty;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getWechatAccount() {
        return wechatAccount;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getQrCode() {
        return qrCode;
    }

    public int getCheckCount() {
        return checkCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    /**
     * This is the only setter, so shareCount is the one field a caller can change on an existing
     * object.
     */
    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
