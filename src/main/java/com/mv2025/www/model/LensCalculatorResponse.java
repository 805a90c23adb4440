/*
 * Holds one calculation result: six text measurements, a list of StockList parameters, a list of
 * ProductBean entries and an int total. Each value is set through its setter and read back through
 * its getter. The six String getters turn a stored null into an empty string, so callers never
 * receive null from them. The two list getters return the stored list object itself, which is null
 * until set. Nothing here relates the fields to each other; total_size is not derived from the
 * size of products.
 */
package com.mv2025.www.model;

import java.util.List;

public class LensCalculatorResponse {

    private String focal_length;

    private String horizontal_angle;

    private String horizontal_resolution;

    private String object_distance;

    private List<StockList> parameterList;

    private List<ProductBean> products;

    /**
     * Starts at 0 until setTotal_size is called and is stored on its own, so three products with
     * total_size 12 is a valid state here.
     */
    private int total_size;

    private String vertical_angle;

    private String vertical_resolution;

    public String getFocal_length() {
        return focal_length != null ? focal_length : "";
    }

    public String getHorizontal_angle() {
        return horizontal_angle != null ? horizontal_angle : "";
    }

    public String getHorizontal_resolution() {
        return horizontal_resolution != null ? horizontal_resolution : "";
    }

    public String getObject_distance() {
        return object_distance != null ? object_distance : "";
    }

    public List<StockList> getParameterList() {
        return parameterList;
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    public int getTotal_size() {
        return total_size;
    }

    public String getVertical_angle() {
        return vertical_angle != null ? vertical_angle : "";
    }

    public String getVertical_resolution() {
        return vertical_resolution != null ? vertical_resolution : "";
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

    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }

    public void setVertical_angle(String vertical_angle) {
        this.vertical_angle = vertical_angle;
    }

    public void setVertical_resolution(String vertical_resolution) {
        this.vertical_resolution = vertical_resolution;
    }
}
