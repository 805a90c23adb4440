/*
 * Wraps one page of NotificationMessageBean entries with a total count. Nothing ties total_size to
 * message_list's size, and a list that was never set stays null.
 */
package com.mv2025.www.model;

import java.util.List;

public class MineMessageResponse {

    private List<NotificationMessageBean> message_list;
    private int total_size;

    public List<NotificationMessageBean> getMessage_list() {
        return message_list;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setMessage_list(List<NotificationMessageBean> message_list) {
        this.message_list = message_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }

}
