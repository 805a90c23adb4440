/*
 * Groups two score totals with a list of score entries and a total count for one balance page.
 */
package com.mv2025.www.model;

import java.util.List;

public class MineBalanceDataResponse {

    private float income_score;
    private float recharge_score;
    private List<ScoreBean> score_list;
    /**
     * Unlike the int total_size in the other list responses, this one is a String, so paging code
     * must parse it and handle null or non-numeric text.
     */
    private String total_size;

    public float getIncome_score() {
        return income_score;
    }

    public float getRecharge_score() {
        return recharge_score;
    }

    public List<ScoreBean> getScore_list() {
        return score_list;
    }

    public String getTotal_size() {
        return total_size;
    }

    public void setIncome_score(float income_score) {
        this.income_score = income_score;
    }

    public void setRecharge_score(float recharge_score) {
        this.recharge_score = recharge_score;
    }

    public void setScore_list(List<ScoreBean> score_list) {
        this.score_list = score_list;
    }

    public void setTotal_size(String total_size) {
        this.total_size = total_size;
    }

}
