/*
 * Holds a page of CommentBean items under discuss_list with a total_size count. A missing list is
 * returned as null, not as an empty list.
 */
package com.mv2025.www.model;

import java.util.List;

public class PeriodicalCommentListResponse {
    private List<CommentBean> discuss_list;
    private int total_size;

    public List<CommentBean> getDiscuss_list() {
        return discuss_list;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setDiscuss_list(List<CommentBean> discuss_list) {
        this.discuss_list = discuss_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }
}
