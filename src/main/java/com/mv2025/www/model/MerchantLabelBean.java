/*
 * Holds one label with an int id, a name and a check flag, and can be written to and rebuilt from
 * an Android Parcel. Through Gson's SerializedName, the keys label_id and label_name map to
 * labelID and labelName, while check keeps its field name. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, int then String then byte. A different
 * order would shift every value on reading.
 */
package com.mv2025.www.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MerchantLabelBean implements Parcelable {

    /**
     * Android uses this creator to rebuild single instances from a Parcel and to allocate typed
     * arrays of the bean.
     */
    public static final Parcelable.Creator<MerchantLabelBean> CREATOR = new Parcelable.Creator<MerchantLabelBean>() {
        @Override
        public MerchantLabelBean createFromParcel(Parcel parcel) {
            return new MerchantLabelBean(parcel);
        }

        @Override
        public MerchantLabelBean[] newArray(int size) {
            return new MerchantLabelBean[size];
        }
    };

    @SerializedName("label_id")
    private int labelID;

    @SerializedName("label_name")
    private String labelName;

    private boolean check;

    /**
     * Gives an empty instance with labelID 0, labelName null and check false.
     */
    public MerchantLabelBean() {
    }

    protected MerchantLabelBean(Parcel parcel) {
        labelID = parcel.readInt();
        labelName = parcel.readString();
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        check = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    public int getLabelID() {
        return labelID;
    }

    public String getLabelName() {
        return labelName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setLabelID(int labelID) {
        this.labelID = labelID;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(labelID);
        parcel.writeString(labelName);
        parcel.writeByte((byte) (check ? 1 : 0));
    }
}
