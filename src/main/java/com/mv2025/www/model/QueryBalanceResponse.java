/*
 * Holds an int balance and an is_pay flag; both are primitives, defaulting to 0 and false until
 * set.
 */
package com.mv2025.www.model;

public class QueryBalanceResponse {

    private int balance;

    private boolean is_pay;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public boolean isIs_pay() {
        return is_pay;
    }

    public void setIs_pay(boolean is_pay) {
        this.is_pay = is_pay;
    }
}
