/*
 * Through the SerializedName annotations, Gson reads the JSON key member_list into staffList and
 * is_publish into publish.
 */
package com.mv2025.www.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeleteMemberResponse {

    /**
     * Changing this annotation value changes which JSON key fills the field; Gson ignores the Java
     * field name here.
     */
    @SerializedName("member_list")
    private ArrayList<StaffBean> staffList;
    @SerializedName("is_publish")
    private boolean publish;

    public ArrayList<StaffBean> getStaffList() {
        return staffList;
    }

    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public void setStaffList(ArrayList<StaffBean> staffList) {
        this.staffList = staffList;
    }
}
