/*
 * Payload with the title, text, image, link and QR code value of an invite-a-friend share, exposed
 * through getters only.
 */
package com.mv2025.www.model;

/**
 * Invite-a-friend share content.
 */
public class InviteInfoResponse {
    private String title;
    private String content;
    private String image;
    private String url;
    private String qr_code;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getQr_code() {
        return qr_code;
    }
}
