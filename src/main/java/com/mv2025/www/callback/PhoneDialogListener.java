package com.mv2025.www.callback;

/**
 * Phone change dialog events: a code request for a phone number, and the result (1 confirmed with
 * phone and code, 0 cancelled).
 */
public interface PhoneDialogListener {
    /**
     * phone and code only matter when result is 1.
     */
    void onResult(int result, String phone, String code);

    void onSendCode(String phone);
}
