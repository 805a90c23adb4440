/*
 * Holds one work-experience entry of a resume and can be passed between Android components as a
 * Parcelable. Gson's @SerializedName maps snake_case JSON keys such as career_id and is_block onto
 * camel-case fields. The Parcel constructor and writeToParcel handle the same ten fields in the
 * same order, which a Parcel needs because values are read back by position, not by name.
 */
package com.mv2025.www.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mv2025.www.utils.StringUtils;

public class ResumeCareerBean implements Parcelable {

    @SerializedName("career_id")
    private String careerID;
    @SerializedName("merchant_name")
    private String merchantName;
    private String department;
    private String duty;
    private String duration;
    private String describe;
    private String industry;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("over_time")
    private String overTime;
    @SerializedName("is_block")
    private boolean block;

    /**
     * Reads fields in exactly the order writeToParcel wrote them; changing the order in one place
     * without the other shifts each later value into the wrong field.
     */
    protected ResumeCareerBean(Parcel in) {
        careerID = in.readString();
        merchantName = in.readString();
        department = in.readString();
        duty = in.readString();
        duration = in.readString();
        describe = in.readString();
        industry = in.readString();
        startTime = in.readString();
        overTime = in.readString();
        // The flag travels as one byte: any nonzero byte reads back as true, matching the 1 or 0
        // written for it.
        block = in.readByte() != 0;
    }

    /**
     * Returns 0 because only strings and a byte are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCareerID() {
        return careerID;
    }

    /**
     * The only getter with a fallback: when StringUtils.isEmpty reports the department empty, it
     * returns "" instead of the stored value.
     */
    public String getDepartment() {
        return StringUtils.isEmpty(department) ? "" : department;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDuration() {
        return duration;
    }

    public String getDuty() {
        return duty;
    }

    public String getIndustry() {
        return industry;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getOverTime() {
        return overTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isBlock() {
        return block;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }

    public void setCareerID(String careerID) {
        this.careerID = careerID;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Writes the nine strings first and the flag last; keep this order in step with the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(careerID);
        dest.writeString(merchantName);
        dest.writeString(department);
        dest.writeString(duty);
        dest.writeString(duration);
        dest.writeString(describe);
        dest.writeString(industry);
        dest.writeString(startTime);
        dest.writeString(overTime);
        dest.writeByte((byte) (block ? 1 : 0));
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel, so its
     * name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<ResumeCareerBean> CREATOR = new Parcelable.Creator<ResumeCareerBean>() {
        @Override
        public ResumeCareerBean createFromParcel(Parcel in) {
            return new ResumeCareerBean(in);
        }

        @Override
        public ResumeCareerBean[] newArray(int size) {
            return new ResumeCareerBean[size];
        }
    };
}
