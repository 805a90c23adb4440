package com.mv2025.www.callback;

/**
 * Phone binding dialog events: a code request for the typed phone, and the confirm (1) with the
 * password (as sent and as typed) and the SMS code.
 */
public interface BindPhoneListener {
    /**
     * encodedPassword is the form to send; password is the text as typed.
     */
    void onConfirm(int result, String encodedPassword, String password, String code);

    void onSendCode(String phone);
}
