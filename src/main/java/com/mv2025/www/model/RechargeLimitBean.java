/*
 * Holds one recharge option as an int money amount, an int recharge_score and a check flag that
 * starts false, each with a getter and setter; RechargeScoreListResponse groups these in
 * money_list.
 */
package com.mv2025.www.model;

public class RechargeLimitBean {
    private boolean check = false;
    private int money;
    private int recharge_score;

    public int getMoney() {
        return money;
    }

    public int getRecharge_score() {
        return recharge_score;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setRecharge_score(int recharge_score) {
        this.recharge_score = recharge_score;
    }
}
