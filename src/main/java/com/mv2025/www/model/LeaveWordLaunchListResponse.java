/*
 * Holds two WantBuyInfo lists from one response, kept apart rather than merged. Each is returned
 * as stored, so either reads null when the response omitted it and callers must check before
 * iterating.
 */
package com.mv2025.www.model;

import java.util.List;

public class LeaveWordLaunchListResponse {
    private List<WantBuyInfo> session_multi_list; // 我发起的多人会话列表
    private List<WantBuyInfo> session_single_list; // 我发起的一对一会话列表

    public List<WantBuyInfo> getSession_multi_list() {
        return session_multi_list;
    }

    public List<WantBuyInfo> getSession_single_list() {
        return session_single_list;
    }

    public void setSession_multi_list(List<WantBuyInfo> session_multi_list) {
        this.session_multi_list = session_multi_list;
    }

    public void setSession_single_list(List<WantBuyInfo> session_single_list) {
        this.session_single_list = session_single_list;
    }
}
