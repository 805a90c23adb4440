/*
 * Represents one education entry of a resume, filled by Gson from JSON and passed between Android
 * components as a Parcelable. writeToParcel flattens the entry into eight strings, and the Parcel
 * constructor, reached through CREATOR, reads them back. Both sides use the same fixed order,
 * which differs from the field declaration order, and the two lists must stay in lockstep.
 */
package com.mv2025.www.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ResumeEducationBean implements Parcelable {
    private String describe;
    private String duration;
    @SerializedName("education_background")
    private String education;
    @SerializedName("record_id")
    private String educationID;
    @SerializedName("professional")
    private String major;
    @SerializedName("over_time")
    private String overTime;
    private String school;
    @SerializedName("start_time")
    private String startTime;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering or adding a field on
     * one side only shifts every later string into the wrong field without any error.
     */
    protected ResumeEducationBean(Parcel in) {
        this.educationID = in.readString();
        this.school = in.readString();
        this.major = in.readString();
        this.education = in.readString();
        this.duration = in.readString();
        this.describe = in.readString();
        this.startTime = in.readString();
        this.overTime = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the flattened data holds no special objects such as file descriptors.
        return 0;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDuration() {
        return duration;
    }

    public String getEducation() {
        return education;
    }

    public String getEducationID() {
        return educationID;
    }

    public String getMajor() {
        return major;
    }

    public String getOverTime() {
        return overTime;
    }

    public String getSchool() {
        return school;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setEducationID(String educationID) {
        this.educationID = educationID;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is educationID, school, major, education, duration, describe, startTime,
        // overTime; writeString accepts null, and the matching readString gives null back.
        dest.writeString(this.educationID);
        dest.writeString(this.school);
        dest.writeString(this.major);
        dest.writeString(this.education);
        dest.writeString(this.duration);
        dest.writeString(this.describe);
        dest.writeString(this.startTime);
        dest.writeString(this.overTime);
    }

    /**
     * Android looks up this static CREATOR to rebuild single instances and arrays from a parcel,
     * so it must keep this name and stay public static final.
     */
    public static final Creator<ResumeEducationBean> CREATOR = new Creator<ResumeEducationBean>() {
        @Override
        public ResumeEducationBean createFromParcel(Parcel in) {
            return new ResumeEducationBean(in);
        }

        @Override
        public ResumeEducationBean[] newArray(int size) {
            return new ResumeEducationBean[size];
        }
    };

}
