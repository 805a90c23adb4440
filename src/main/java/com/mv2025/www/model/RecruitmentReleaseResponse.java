/*
 * Receives the id returned after a recruitment is released; Gson's @SerializedName maps the JSON
 * key recruitment_id onto the camel-case field recruitmentID.
 */
package com.mv2025.www.model;

import com.google.gson.annotations.SerializedName;

public class RecruitmentReleaseResponse {

    // 发布招聘成功返回
    @SerializedName("recruitment_id")
    private String recruitmentID;

    public String getRecruitmentID() {
        return recruitmentID;
    }

    public void setRecruitmentID(String recruitmentID) {
        this.recruitmentID = recruitmentID;
    }
}
