/*
 * Wraps one page of message entries with a total count. The count is set on its own, so it need
 * not match message_list's size, and a list that was never set stays null.
 */
package com.mv2025.www.model;

import java.util.List;

public class MerchantMessageListResponse {

    private List<MerchantMessageBean> message_list;
    private int total_size;

    public List<MerchantMessageBean> getMessage_list() {
        return message_list;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setMessage_list(List<MerchantMessageBean> message_list) {
        this.message_list = message_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }

}
