package com.mv2025.www.callback;

/**
 * Hands on the theme and content that the user typed into a consult or want-to-buy dialog.
 */
public interface ConsultCallback {
    void onSubmit(String theme, String content);
}
