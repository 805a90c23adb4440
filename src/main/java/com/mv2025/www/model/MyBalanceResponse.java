/*
 * Holds two int balances, balance and withdraw_balance, both 0 until set. Being ints, they hold
 * whole units only, with no fractional part.
 */
package com.mv2025.www.model;

public class MyBalanceResponse {

    private int balance;
    private int withdraw_balance;

    public int getBalance() {
        return balance;
    }

    public int getWithdraw_balance() {
        return withdraw_balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setWithdraw_balance(int withdraw_balance) {
        this.withdraw_balance = withdraw_balance;
    }

}
