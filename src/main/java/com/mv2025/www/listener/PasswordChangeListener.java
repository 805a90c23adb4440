package com.mv2025.www.listener;

/**
 * Result of the change-password dialog: 1 with the old and new password on confirm.
 */
public interface PasswordChangeListener {
    /**
     * The passwords only matter when result is 1.
     */
    void onPasswordChange(int result, String oldPassword, String newPassword);
}
