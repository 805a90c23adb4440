package com.mv2025.www.adapter;

/**
 * Callback carrying four string values and the position of the row that submitted them.
 */
public interface OnSubmitListener {
    void onSubmit(String s1, String s2, String s3, String s4, int position);
}
