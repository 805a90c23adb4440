/*
 * Holds option lists for parameter filters across four groups (lens, light source, capture card
 * and line-scan camera), with one list of strings per attribute. Every getter returns the stored
 * list when it is non-null, and otherwise a new empty ArrayList, so callers can loop over any
 * getter without a null check. That empty list is created fresh on each call and is not stored
 * back. Adding to it therefore leaves the field null, and the next call returns another empty
 * list. When the field is set, the getter returns the exact list object the setter received.
 */
package com.mv2025.www.model;

import java.util.ArrayList;
import java.util.List;

public class ParamListResponse {

    /**
     * Each list stands alone; nothing here links, for example, a brand entry to an interface entry
     * by position, and lists may differ in length.
     */
    private List<String> len_interface;//镜头接口类型
    private List<String> len_brand;//镜头品牌
    private List<String> len_target_size;//镜头靶面尺寸

    private List<String> light_type;//光源类型
    private List<String> light_brand;//光源品牌
    private List<String> light_color;//光源颜色

    private List<String> ace_interface;//采集卡接口
    private List<String> ace_chip_type;//采集卡芯片类型
    private List<String> ace_brand;//采集卡品牌
    private List<String> ace_camera_interface;//采集卡相机接口

    private List<String> ace_target_size;//采集卡靶面尺寸
    private List<String> ace_color;//采集卡色彩type
    private List<String> ace_pixel_depth;//采集卡像素深度
    private List<String> ace_shutter;//采集卡快门方式

    /**
     * The line-scan group mirrors the capture-card attributes except target size: there is an
     * ace_target_size list but no line_target_size.
     */
    private List<String> line_interface;//线扫相机接口
    private List<String> line_chip_type;//线扫相机芯片类型
    private List<String> line_brand;//线扫相机品牌
    private List<String> line_camera_interface;//线扫相机相机接口

    private List<String> line_color;//线扫相机色彩type
    private List<String> line_pixel_depth;//线扫相机像素深度
    private List<String> line_shutter;//线扫相机快门方式


    /**
     * Example: before setAce_brand is called, getAce_brand().isEmpty() is true and getAce_brand()
     * == getAce_brand() is false, because each call builds a new list.
     */
    public List<String> getAce_brand() {
        return ace_brand!=null?ace_brand:new ArrayList<>();
    }

    public List<String> getAce_camera_interface() {
        return ace_camera_interface!=null?ace_camera_interface:new ArrayList<>();
    }

    public List<String> getAce_chip_type() {
        return ace_chip_type!=null?ace_chip_type:new ArrayList<>();
    }

    public List<String> getAce_color() {
        return ace_color!=null?ace_color:new ArrayList<>();
    }

    public List<String> getAce_interface() {
        return ace_interface!=null?ace_interface:new ArrayList<>();
    }

    public List<String> getAce_pixel_depth() {
        return ace_pixel_depth!=null?ace_pixel_depth:new ArrayList<>();
    }

    public List<String> getAce_shutter() {
        return ace_shutter!=null?ace_shutter:new ArrayList<>();
    }

    public List<String> getAce_target_size() {
        return ace_target_size!=null?ace_target_size:new ArrayList<>();
    }

    public List<String> getLen_brand() {
        return len_brand!=null?len_brand:new ArrayList<>();
    }

    public List<String> getLen_interface() {
        return len_interface!=null?len_interface:new ArrayList<>();
    }

    public List<String> getLen_target_size() {
        return len_target_size!=null?len_target_size:new ArrayList<>();
    }

    public List<String> getLight_brand() {
        return light_brand!=null?light_brand:new ArrayList<>();
    }

    public List<String> getLight_color() {
        return light_color!=null?light_color:new ArrayList<>();
    }

    public List<String> getLight_type() {
        return light_type!=null?light_type:new ArrayList<>();
    }

    public List<String> getLine_brand() {
        return line_brand!=null?line_brand:new ArrayList<>();
    }

    public List<String> getLine_camera_interface() {
        return line_camera_interface!=null?line_camera_interface:new ArrayList<>();
    }

    public List<String> getLine_chip_type() {
        return line_chip_type!=null?line_chip_type:new ArrayList<>();
    }

    public List<String> getLine_color() {
        return line_color!=null?line_color:new ArrayList<>();
    }

    public List<String> getLine_interface() {
        return line_interface!=null?line_interface:new ArrayList<>();
    }

    public List<String> getLine_pixel_depth() {
        return line_pixel_depth!=null?line_pixel_depth:new ArrayList<>();
    }

    public List<String> getLine_shutter() {
        return line_shutter!=null?line_shutter:new ArrayList<>();
    }

    /**
     * Setters accept null, which the matching getter later turns back into an empty list. They
     * store the given reference without copying, so outside changes to that list are seen here.
     */
    public void setAce_brand(List<String> ace_brand) {
        this.ace_brand = ace_brand;
    }

    public void setAce_camera_interface(List<String> ace_camera_interface) {
        this.ace_camera_interface = ace_camera_interface;
    }

    public void setAce_chip_type(List<String> ace_chip_type) {
        this.ace_chip_type = ace_chip_type;
    }

    public void setAce_color(List<String> ace_color) {
        this.ace_color = ace_color;
    }

    public void setAce_interface(List<String> ace_interface) {
        this.ace_interface = ace_interface;
    }

    public void setAce_pixel_depth(List<String> ace_pixel_depth) {
        this.ace_pixel_depth = ace_pixel_depth;
    }

    public void setAce_shutter(List<String> ace_shutter) {
        this.ace_shutter = ace_shutter;
    }

    public void setAce_target_size(List<String> ace_target_size) {
        this.ace_target_size = ace_target_size;
    }

    public void setLen_brand(List<String> len_brand) {
        this.len_brand = len_brand;
    }

    public void setLen_interface(List<String> len_interface) {
        this.len_interface = len_interface;
    }

    public void setLen_target_size(List<String> len_target_size) {
        this.len_target_size = len_target_size;
    }

    public void setLight_brand(List<String> light_brand) {
        this.light_brand = light_brand;
    }

    public void setLight_color(List<String> light_color) {
        this.light_color = light_color;
    }

    public void setLight_type(List<String> light_type) {
        this.light_type = light_type;
    }

    public void setLine_brand(List<String> line_brand) {
        this.line_brand = line_brand;
    }

    public void setLine_camera_interface(List<String> line_camera_interface) {
        this.line_camera_interface = line_camera_interface;
    }

    public void setLine_chip_type(List<String> line_chip_type) {
        this.line_chip_type = line_chip_type;
    }

    public void setLine_color(List<String> line_color) {
        this.line_color = line_color;
    }

    public void setLine_interface(List<String> line_interface) {
        this.line_interface = line_interface;
    }

    public void setLine_pixel_depth(List<String> line_pixel_depth) {
        this.line_pixel_depth = line_pixel_depth;
    }

    /**
     * Like every setter here, it does not replace null with an empty list, so the field stays null
     * and only the getter supplies the empty list.
     */
    public void setLine_shutter(List<String> line_shutter) {
        this.line_shutter = line_shutter;
    }
}
