/*
 * Wraps one page of PrivateLetterBean entries under chat_list with a separately set total count;
 * the list is null until its setter runs.
 */
package com.mv2025.www.model;

import java.util.List;

public class MinePrivateLetterListResponse {

    private List<PrivateLetterBean> chat_list;
    private int total_size;

    public List<PrivateLetterBean> getChat_list() {
        return chat_list;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setChat_list(List<PrivateLetterBean> chat_list) {
        this.chat_list = chat_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }

}
