/*
 * Holds a line calculation result: seven text values, a StockList parameter list, a ProductBean
 * list and an int total_size, each written by a setter and read by the matching getter. Unlike
 * LensCalculatorResponse, whose String getters map null to an empty string, every getter here
 * returns the stored value unchanged. Any String or list not yet set therefore comes back as null,
 * and callers must check for it.
 */
package com.mv2025.www.model;

import java.util.List;

public class LensLineCalculatorResponse {

    private String camera_horizontal_resolution;

    private String focal_length;

    private String horizontal_angle;

    private String horizontal_resolution;

    private String object_distance;

    private List<StockList> parameterList;

    private String pixel_size;

    private List<ProductBean> products;

    /**
     * Defaults to 0 and is not computed from products, so it may differ from the number of entries
     * in that list.
     */
    private int total_size;

    /**
     * Returns null when no value was set, because there is no empty-string fallback in this class.
     */
    public String getCamera_horizontal_resolution() {
        return camera_horizontal_resolution;
    }

    public String getFocal_length() {
        return focal_length;
    }

    public String getHorizontal_angle() {
        return horizontal_angle;
    }

    public String getHorizontal_resolution() {
        return horizontal_resolution;
    }

    public String getObject_distance() {
        return object_distance;
    }

    public List<StockList> getParameterList() {
        return parameterList;
    }

    public String getPixel_size() {
        return pixel_size;
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setCamera_horizontal_resolution(String camera_horizontal_resolution) {
        this.camera_horizontal_resolution = camera_horizontal_resolution;
    }

    public void setFocal_length(String focal_length) {
        this.focal_length = focal_length;
    }

    public void setHorizontal_angle(String horizontal_angle) {
        this.horizontal_angle = horizontal_angle;
    }

    public void setHorizontal_resolution(String horizontal_resolution) {
        this.horizontal_resolution = horizontal_resolution;
    }

    public void setObject_distance(String object_distance) {
        this.object_distance = object_distance;
    }

    public void setParameterList(List<StockList> parameterList) {
        this.parameterList = parameterList;
    }

    public void setPixel_size(String pixel_size) {
        this.pixel_size = pixel_size;
    }

    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }
}
