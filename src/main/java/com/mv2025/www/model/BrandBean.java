/*
 * Holds one brand with its management id, name, images, result, reason, agent and selection flags
 * and a selection image. Most string getters return "" through StringUtils.isEmpty, the name is
 * null-guarded on both write and read, and images comes back raw.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class BrandBean {

    private String brand_management_id;
    private String brand_name;

    private List<String> images;
    private String result;
    private String reason;
    private boolean is_agent;
    private boolean select;
    private String select_image;

    public String getBrand_management_id() {
        return StringUtils.isEmpty(brand_management_id) ? "" : brand_management_id;
    }

    public String getBrand_name() {
        // The name is null-checked here and in setBrand_name, so this getter never returns null;
        // an empty name stays empty.
        return brand_name != null ? brand_name : "";
    }

    public List<String> getImages() {
        return images;
    }

    public String getReason() {
        return StringUtils.isEmpty(reason) ? "" : reason;
    }

    public String getResult() {
        return StringUtils.isEmpty(result) ? "" : result;
    }

    public String getSelect_image() {
        return StringUtils.isEmpty(select_image) ? "" : select_image;
    }

    public boolean isSelect() {
        // Passes the primitive boolean to a StringUtils.isEmpty overload and returns false
        // whenever that call reports true, otherwise the flag itself; is_agent below uses the same
        // pattern.
        return StringUtils.isEmpty(select) ? false : select;
    }

    /**
     * This getter is named is_agent rather than isIs_agent, while its setter is setIs_agent.
     */
    public boolean is_agent() {
        return StringUtils.isEmpty(is_agent) ? false : is_agent;
    }


    public void setBrand_management_id(String brand_management_id) {
        this.brand_management_id = brand_management_id;
    }

    public void setBrand_name(String brand_name) {
        // Example: setBrand_name(null) stores "", so for values set this way the read-side null
        // check has nothing left to catch.
        this.brand_name = brand_name == null ? "" : brand_name;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIs_agent(boolean is_agent) {
        this.is_agent = is_agent;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSelect_image(String select_image) {
        this.select_image = select_image;
    }
}
