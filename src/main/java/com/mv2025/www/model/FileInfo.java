/*
 * Carries a local file's name, path, size and time between Android components as a Parcelable, and
 * rebuilds it on the other side through CREATOR.
 */
package com.mv2025.www.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A local file found on the device: passed back as a Parcelable extra "file" when one is picked.
 */
public class FileInfo implements Parcelable {
    private String name;
    private String path;
    private long size;
    private long time;

    public FileInfo(String name, String path, long size, long time) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.time = time;
    }

    /**
     * This reads the values in the order writeToParcel writes them (name, path, size, time).
     * Changing one order without the other would swap the values silently.
     */
    protected FileInfo(Parcel in) {
        this(in.readString(), in.readString(), in.readLong(), in.readLong());
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public long getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeLong(time);
    }

    /**
     * Android uses this factory to rebuild instances from a parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            return new FileInfo(in);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };
}
