/*
 * Holds one engineer's row in the technical support ranking: avatar, name, rank position and total
 * score, read-only and named after the JSON keys.
 */
package com.mv2025.www.model;

/**
 * An engineer in the technical support ranking.
 */
public class TechnicalSupportRankBean {
    private String avatar;
    private String user_name;
    private int ranking;
    private int total_score;

    public String getAvatar() {
        return avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getRanking() {
        return ranking;
    }

    public int getTotal_score() {
        return total_score;
    }
}
