/*
 * Holds an expert's profile data: id, name, identity, average score, profile text, avatar and
 * gender, all set by one constructor, plus a total_score set only through its setter. There is no
 * no-argument constructor, so code that creates this object must supply all seven values.
 */
package com.mv2025.www.model;

public class DiscoveryExpertsBean {
    private String avatar;
    private float average_score;
    private String gender;
    private String identity;
    private String people_id;
    private String profile;
    /**
     * The constructor does not take total_score, so it stays 0 until setTotal_score is called.
     */
    private int total_score;
    private String user_name;

    /**
     * Six of the seven parameters are Strings, with average_score fourth as a float, so
     * misordering the String arguments still compiles but stores values in the wrong fields.
     */
    public DiscoveryExpertsBean(String people_id, String user_name, String identity, float average_score, String profile, String avatar, String gender) {
        this.people_id = people_id;
        this.user_name = user_name;
        this.identity = identity;
        this.average_score = average_score;
        this.profile = profile;
        this.avatar = avatar;
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public float getAverage_score() {
        return average_score;
    }

    public String getGender() {
        return gender;
    }

    public String getIdentity() {
        return identity;
    }

    public String getPeople_id() {
        return people_id;
    }

    public String getProfile() {
        return profile;
    }

    public int getTotal_score() {
        return total_score;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAverage_score(float average_score) {
        this.average_score = average_score;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setPeople_id(String people_id) {
        this.people_id = people_id;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
