/*
 * Carries one brand entry: identifiers, names, a description, image references, timestamps and an
 * audit status as strings, plus new, agent and proprietary markers and a reason text. Every
 * accessor stores or returns its value unchanged, except the agent image getter. Two extra fields
 * hold view state that starts with fixed defaults instead of coming from the other data.
 */
package com.mv2025.www.model;

public class BrandNewBean {
    private String brand_management_id;
    private String brand_name;
    private String brand_cn_name;
    private String describe;
    private String logo_image;
    private String agent_image;
    private String create_time;
    private String current_time;
    /**
     * Audit status is kept as a free string, and nothing here limits it to particular values.
     */
    private String audit_status;
    private boolean is_new;
    private boolean is_agent;
    private String reason;
    /**
     * Unlike is_new and is_agent, the proprietary marker is a String. Callers compare text rather
     * than a boolean, and it stays null until it is set.
     */
    private String is_proprietary;

    //**************UI专用字段*****************
    private boolean is_expand = false;
    /**
     * Starts true, so every new instance counts as removable until setRemovable(false) is called.
     * is_expand likewise starts at false.
     */
    private boolean removable = true;

    public String getAgent_image() {
        // Maps a null agent image to an empty string so callers can use the result without a null
        // check. An empty string that was set explicitly passes through unchanged.
        return agent_image !=null ?agent_image:"";
    }

    public String getAudit_status() {
        return audit_status;
    }

    public String getBrand_cn_name() {
        return brand_cn_name;
    }

    public String getBrand_management_id() {
        return brand_management_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public String getDescribe() {
        return describe;
    }

    public String getIs_proprietary() {
        // Returns null when unset, as every other String getter in this class does except
        // getAgent_image.
        return is_proprietary;
    }

    public String getLogo_image() {
        return logo_image;
    }

    public String getReason() {
        return reason;
    }

    public boolean isIs_agent() {
        return is_agent;
    }

    public boolean isIs_expand() {
        return is_expand;
    }

    public boolean isIs_new() {
        return is_new;
    }

    public boolean isRemovable() {
        return removable;
    }

    public void setAgent_image(String agent_image) {
        this.agent_image = agent_image;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public void setBrand_cn_name(String brand_cn_name) {
        this.brand_cn_name = brand_cn_name;
    }

    public void setBrand_management_id(String brand_management_id) {
        this.brand_management_id = brand_management_id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setIs_agent(boolean is_agent) {
        this.is_agent = is_agent;
    }

    public void setIs_expand(boolean is_expand) {
        this.is_expand = is_expand;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public void setIs_proprietary(String is_proprietary) {
        this.is_proprietary = is_proprietary;
    }

    public void setLogo_image(String logo_image) {
        this.logo_image = logo_image;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }
}
