package com.mv2025.www.callback;

/**
 * Result of the Alipay binding dialog: 1 with the account holder's name and the Alipay account.
 */
public interface AliBindListener {
    void onAliBind(int result, String name, String account);
}
