/*
 * Holds one product's parameter values as strings, one field per attribute such as resolution,
 * frame rate, focal length or chip size. It also keeps an exist flag, a product_id and a list of
 * ProductParameterBean entries. Every string getter except getProduct_id returns "" in place of
 * null, so a blank display field never needs a null check. The setters store whatever they are
 * given, null included. Values stay as raw strings, so numbers such as resolution or voltage are
 * never parsed or validated here.
 */
package com.mv2025.www.model;

import java.util.List;

public class ProductParamBean {
    /**
     * Each of the string fields below is read through a getter that maps null to "", so setting
     * one to null reads back as an empty string.
     */
    private String product_series;
    private String type;
    private String model;
    private String color;
    private String shell_size;
    private String weight_typical;
    private String horizontal_resolution;
    private String vertical_resolution;
    /**
     * Capitalized because interface is a reserved word in Java and cannot name a field; the
     * accessors are still getInterface and setInterface.
     */
    private String Interface;
    private String power;
    private String angle;
    private String size;
    private String photosensitive_chip_width;
    private String photosensitive_chip_height;
    private String camera_interface;
    private String pixel_depth;
    private String resolution;
    private String frame_rate;
    private String line_frequency;
    private String target_size;
    private String provider;
    private String aperture;
    private String min_exposure_time;
    private String light_color;
    private String voltage;
    private String shutter;
    private String photosensitive_chip_supplier;
    private String photosensitive_chip_type;
    private String light_sensitive_chips;
    private String focal_length;
    /**
     * A primitive, so it has no null state and reads false until setExist(true) runs.
     */
    private boolean exist;
    /**
     * Unlike the other strings, product_id keeps its null: getProduct_id returns the field as
     * stored.
     */
    private String product_id;

    /**
     * Like product_id, this has no fallback; getParameter_list returns null until
     * setParameter_list is called, and otherwise the same list reference that was stored.
     */
    private List<ProductParameterBean> parameter_list;

    /**
     * Example of the shared pattern: after setAngle(null) this returns "", and after
     * setAngle("90") it returns "90"; an empty string passes through as is.
     */
    public String getAngle() {
        return angle != null ? angle : "";
    }

    public String getAperture() {
        return aperture != null ? aperture : "";
    }

    /**
     * camera_interface is a separate field from Interface; each has its own getter and setter, and
     * neither is ever copied into the other.
     */
    public String getCamera_interface() {
        return camera_interface != null ? camera_interface : "";
    }

    public String getColor() {
        return color != null ? color : "";
    }

    public String getFocal_length() {
        return focal_length != null ? focal_length : "";
    }

    public String getFrame_rate() {
        return frame_rate != null ? frame_rate : "";
    }

    public String getHorizontal_resolution() {
        return horizontal_resolution != null ? horizontal_resolution : "";
    }

    /**
     * Reads the capitalized Interface field; an unset or null value comes back as "".
     */
    public String getInterface() {
        return Interface != null ? Interface : "";
    }

    public String getLight_color() {
        return light_color != null ? light_color : "";
    }

    public String getLight_sensitive_chips() {
        return light_sensitive_chips != null ? light_sensitive_chips : "";
    }

    public String getLine_frequency() {
        return line_frequency != null ? line_frequency : "";
    }

    public String getMin_exposure_time() {
        return min_exposure_time != null ? min_exposure_time : "";
    }

    public String getModel() {
        return model != null ? model : "";
    }

    /**
     * Returns the stored list itself, so callers that add or remove entries change this bean's
     * list.
     */
    public List<ProductParameterBean> getParameter_list() {
        return parameter_list;
    }

    public String getPhotosensitive_chip_height() {
        return photosensitive_chip_height != null ? photosensitive_chip_height : "";
    }

    public String getPhotosensitive_chip_supplier() {
        return photosensitive_chip_supplier != null ? photosensitive_chip_supplier : "";
    }

    public String getPhotosensitive_chip_type() {
        return photosensitive_chip_type != null ? photosensitive_chip_type : "";
    }

    public String getPhotosensitive_chip_width() {
        return photosensitive_chip_width != null ? photosensitive_chip_width : "";
    }

    public String getPixel_depth() {
        return pixel_depth != null ? pixel_depth : "";
    }

    public String getPower() {
        return power != null ? power : "";
    }

    /**
     * The only string getter here without a null check, so it can return null.
     */
    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_series() {
        return product_series != null ? product_series : "";
    }

    public String getProvider() {
        return provider != null ? provider : "";
    }

    /**
     * resolution is stored apart from horizontal_resolution and vertical_resolution; nothing here
     * combines those two into it or splits it back.
     */
    public String getResolution() {
        return resolution != null ? resolution : "";
    }

    public String getShell_size() {
        return shell_size != null ? shell_size : "";
    }

    public String getShutter() {
        return shutter != null ? shutter : "";
    }

    public String getSize() {
        return size != null ? size : "";
    }

    public String getTarget_size() {
        return target_size != null ? target_size : "";
    }

    public String getType() {
        return type != null ? type : "";
    }

    public String getVertical_resolution() {
        return vertical_resolution != null ? vertical_resolution : "";
    }

    public String getVoltage() {
        return voltage != null ? voltage : "";
    }

    public String getWeight_typical() {
        return weight_typical != null ? weight_typical : "";
    }

    /**
     * Boolean accessor uses the is prefix; there is no getExist.
     */
    public boolean isExist() {
        return exist;
    }

    public void setAngle(String angle) {
        this.angle = angle;
    }

    public void setAperture(String aperture) {
        this.aperture = aperture;
    }

    public void setCamera_interface(String camera_interface) {
        this.camera_interface = camera_interface;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setFocal_length(String focal_length) {
        this.focal_length = focal_length;
    }

    public void setFrame_rate(String frame_rate) {
        this.frame_rate = frame_rate;
    }

    public void setHorizontal_resolution(String horizontal_resolution) {
        this.horizontal_resolution = horizontal_resolution;
    }

    /**
     * The parameter is named anInterface, so the plain assignment already targets the field
     * without this.
     */
    public void setInterface(String anInterface) {
        Interface = anInterface;
    }

    public void setLight_color(String light_color) {
        this.light_color = light_color;
    }

    public void setLight_sensitive_chips(String light_sensitive_chips) {
        this.light_sensitive_chips = light_sensitive_chips;
    }

    public void setLine_frequency(String line_frequency) {
        this.line_frequency = line_frequency;
    }

    public void setMin_exposure_time(String min_exposure_time) {
        this.min_exposure_time = min_exposure_time;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Stores the reference, not a copy; later changes to the caller's list are visible through
     * getParameter_list.
     */
    public void setParameter_list(List<ProductParameterBean> parameter_list) {
        this.parameter_list = parameter_list;
    }

    public void setPhotosensitive_chip_height(String photosensitive_chip_height) {
        this.photosensitive_chip_height = photosensitive_chip_height;
    }

    public void setPhotosensitive_chip_supplier(String photosensitive_chip_supplier) {
        this.photosensitive_chip_supplier = photosensitive_chip_supplier;
    }

    public void setPhotosensitive_chip_type(String photosensitive_chip_type) {
        this.photosensitive_chip_type = photosensitive_chip_type;
    }

    public void setPhotosensitive_chip_width(String photosensitive_chip_width) {
        this.photosensitive_chip_width = photosensitive_chip_width;
    }

    public void setPixel_depth(String pixel_depth) {
        this.pixel_depth = pixel_depth;
    }

    public void setPower(String power) {
        this.power = power;
    }

    /**
     * Accepts null, and getProduct_id will then return null rather than "".
     */
    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_series(String product_series) {
        this.product_series = product_series;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setShell_size(String shell_size) {
        this.shell_size = shell_size;
    }

    public void setShutter(String shutter) {
        this.shutter = shutter;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTarget_size(String target_size) {
        this.target_size = target_size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVertical_resolution(String vertical_resolution) {
        this.vertical_resolution = vertical_resolution;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public void setWeight_typical(String weight_typical) {
        this.weight_typical = weight_typical;
    }
}
