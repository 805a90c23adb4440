/*
 * Holds a list of WantBuySessionBean entries under chat_list plus an is_block flag. The list is
 * returned as stored and may be null, and the flag defaults to false.
 */
package com.mv2025.www.model;

import java.util.List;

public class PrivateLetterDetailResponse {
    private List<WantBuySessionBean> chat_list;
    private boolean is_block;

    public List<WantBuySessionBean> getChat_list() {
        return chat_list;
    }

    public boolean isIs_block() {
        return is_block;
    }

    public void setChat_list(List<WantBuySessionBean> chat_list) {
        this.chat_list = chat_list;
    }

    public void setIs_block(boolean is_block) {
        this.is_block = is_block;
    }
}
