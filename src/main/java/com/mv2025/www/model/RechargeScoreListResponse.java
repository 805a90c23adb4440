/*
 * Wraps RechargeLimitBean options under money_list; the getter returns the reference setMoney_list
 * stored, or null before then.
 */
package com.mv2025.www.model;

import java.util.List;

public class RechargeScoreListResponse {
    private List<RechargeLimitBean> money_list;

    public List<RechargeLimitBean> getMoney_list() {
        return money_list;
    }

    public void setMoney_list(List<RechargeLimitBean> money_list) {
        this.money_list = money_list;
    }
}
