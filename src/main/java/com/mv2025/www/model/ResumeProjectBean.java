/*
 * Represents one project experience entry of a resume, parsed from JSON by Gson and carried
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel move seven
 * strings in the same order, starting with projectID. CREATOR links the framework to that
 * constructor.
 */
package com.mv2025.www.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ResumeProjectBean implements Parcelable{
    /**
     * experience_id, project_name, user_role, start_time and over_time are the JSON keys for the
     * renamed fields; duration and describe use their own names as keys.
     */
    @SerializedName("experience_id")
    private String projectID;
    @SerializedName("project_name")
    private String projectName;
    @SerializedName("user_role")
    private String role;
    private String duration;
    private String describe;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("over_time")
    private String overTime;

    /**
     * Must read in exactly the order writeToParcel writes: projectID, projectName, role, duration,
     * describe, startTime, overTime; a mismatch moves values into the wrong fields without any
     * error.
     */
    protected ResumeProjectBean(Parcel in) {
        this.projectID = in.readString();
        this.projectName = in.readString();
        this.role = in.readString();
        this.duration = in.readString();
        this.describe = in.readString();
        this.startTime = in.readString();
        this.overTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDuration() {
        return duration;
    }

    public String getOverTime() {
        return overTime;
    }

    public String getProjectID() {
        return projectID;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getRole() {
        return role;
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

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Any field added to the class must be written here and read in the constructor at the same
     * position, or its value is lost when the object crosses a parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.projectID);
        dest.writeString(this.projectName);
        dest.writeString(this.role);
        dest.writeString(this.duration);
        dest.writeString(this.describe);
        dest.writeString(this.startTime);
        dest.writeString(this.overTime);
    }

    /**
     * The static CREATOR lets Android construct single instances and arrays from a parcel.
     */
    public static final Creator<ResumeProjectBean> CREATOR = new Creator<ResumeProjectBean>() {
        @Override
        public ResumeProjectBean createFromParcel(Parcel in) {
            return new ResumeProjectBean(in);
        }

        @Override
        public ResumeProjectBean[] newArray(int size) {
            return new ResumeProjectBean[size];
        }
    };

}
