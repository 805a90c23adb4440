/*
 * Holds the content, image, title and url strings of one sign entry; each getter returns "" in
 * place of any value that StringUtils.isEmpty flags, and otherwise returns the stored string.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

public class SignResponse {
    private String sign_content;
    private String sign_image;
    private String sign_title;
    private String sign_url;

    public String getSign_content() {
        // The setters store values unchanged, and the substitution happens only on read, so the
        // raw fields can still hold null or empty text while callers see "".
        return StringUtils.isEmpty(sign_content) ? "" : sign_content;
    }

    public String getSign_image() {
        return StringUtils.isEmpty(sign_image) ? "" : sign_image;
    }

    public String getSign_title() {
        return StringUtils.isEmpty(sign_title) ? "" : sign_title;
    }

    public String getSign_url() {
        return StringUtils.isEmpty(sign_url) ? "" : sign_url;
    }

    public void setSign_content(String sign_content) {
        this.sign_content = sign_content;
    }

    public void setSign_image(String sign_image) {
        this.sign_image = sign_image;
    }

    public void setSign_title(String sign_title) {
        this.sign_title = sign_title;
    }

    public void setSign_url(String sign_url) {
        this.sign_url = sign_url;
    }
}
