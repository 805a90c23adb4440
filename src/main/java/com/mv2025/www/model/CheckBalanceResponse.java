/*
 * Holds a single can_pay flag, which is false until setCan_pay runs.
 */
package com.mv2025.www.model;

public class CheckBalanceResponse {

    private boolean can_pay;

    public boolean isCan_pay() {
        return can_pay;
    }

    public void setCan_pay(boolean can_pay) {
        this.can_pay = can_pay;
    }
}
