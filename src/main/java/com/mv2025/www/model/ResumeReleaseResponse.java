/*
 * Holds the resume id returned in a response, read by Gson from the JSON key resume_id into
 * resumeID.
 */
package com.mv2025.www.model;

import com.google.gson.annotations.SerializedName;

public class ResumeReleaseResponse {

    @SerializedName("resume_id")
    private String resumeID;

    public String getResumeID() {
        return resumeID;
    }

    public void setResumeID(String resumeID) {
        this.resumeID = resumeID;
    }
}
