/*
 * Represents one staff member with id, name, part, manager and check flags and a permission list,
 * and can be passed between Android components as a Parcelable. writeToParcel and the protected
 * Parcel constructor must handle the same fields in the same order. permission_list is not written
 * to the parcel, so a copy rebuilt from one has a null permission list.
 */
package com.mv2025.www.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StaffBean implements Parcelable {

    /**
     * Android looks up this static CREATOR to rebuild StaffBean objects and arrays from a parcel;
     * createFromParcel hands off to the protected constructor.
     */
    public static final Creator<StaffBean> CREATOR = new Creator<StaffBean>() {
        @Override
        public StaffBean createFromParcel(Parcel parcel) {
            return new StaffBean(parcel);
        }

        @Override
        public StaffBean[] newArray(int size) {
            return new StaffBean[size];
        }
    };
    private boolean check;
    private boolean is_manager;
    private String name;
    private String part;
    private List<StaffPermissionBean> permission_list;
    private String user_id;

    /**
     * Reads user_id, name, check, is_manager and part in exactly the order writeToParcel writes
     * them; each boolean arrives as one byte, and any nonzero byte reads back as true.
     */
    protected StaffBean(Parcel parcel) {
        this.user_id = parcel.readString();
        this.name = parcel.readString();
        this.check = parcel.readByte() != 0;
        this.is_manager = parcel.readByte() != 0;
        this.part = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        // getName and getUser_id turn null into "", but getPart and getPermission_list can still
        // return null.
        return this.name != null ? this.name : "";
    }

    public String getPart() {
        return this.part;
    }

    public List<StaffPermissionBean> getPermission_list() {
        return this.permission_list;
    }

    public String getUser_id() {
        return this.user_id != null ? this.user_id : "";
    }

    public boolean isCheck() {
        return this.check;
    }

    public boolean isIs_manager() {
        return this.is_manager;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setIs_manager(boolean is_manager) {
        this.is_manager = is_manager;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public void setPermission_list(List<StaffPermissionBean> permission_list) {
        this.permission_list = permission_list;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Any field added here must be read back at the same position in the Parcel constructor, or
     * every later field would be read from the wrong data.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.user_id);
        parcel.writeString(this.name);
        parcel.writeByte(this.check ? (byte) 1 : 0);
        parcel.writeByte(this.is_manager ? (byte) 1 : 0);
        parcel.writeString(this.part);
    }
}
