/*
 * Holds two float totals, cost and income, read from the matching JSON keys; a missing key leaves
 * 0.0.
 */
package com.mv2025.www.model;

public class ScoreCostIncomeResponse {
    private float cost;
    private float income;

    public float getCost() {
        return cost;
    }

    public float getIncome() {
        return income;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public void setIncome(float income) {
        this.income = income;
    }
}
