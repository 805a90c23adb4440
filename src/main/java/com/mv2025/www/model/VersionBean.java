/*
 * Describes the newest app release: its number and name, download link, notes, md5 checksum, size
 * and whether the update is forced. The getters keep the snake_case field names, so is_force is
 * read through isIs_force.
 */
package com.mv2025.www.model;

/**
 * The latest app version.
 */
public class VersionBean {
    private int version_code;
    private String version_name;
    private String version_url;
    private String describe;
    private String md5;
    private long size;
    private boolean is_force;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getVersion_url() {
        return version_url;
    }

    public String getDescribe() {
        return describe;
    }

    public String getMd5() {
        return md5;
    }

    public long getSize() {
        return size;
    }

    public boolean isIs_force() {
        return is_force;
    }
}
