/*
 * Holds one light source item: text details, image and share fields, a float score, the ints
 * collect_hot and total_people, and the collect and contrast flags. Every String getter replaces a
 * stored null with an empty string, so callers never receive null from them. The number fields
 * default to 0 and the flags to false. The fields with capitalized names are assigned in their
 * setters without this., which works only because each setter parameter is spelled in lower case
 * and so does not shadow the field.
 */
package com.mv2025.www.model;

public class LightSourceBean {

    /**
     * The explicit false matches the Java default for boolean, so a new instance starts with both
     * collect and contrast off.
     */
    private boolean collect = false;

    private int collect_hot;

    private boolean contrast = false;

    private String describe;

    private String light_id;

    private String Model;

    private String Positive_image;

    private String Product_series;

    private String Provider;

    private String Reverse_image;

    /**
     * A float that stays 0.0 until setScore is called; nothing here checks its range.
     */
    private float score;

    private String share_content;

    private String share_image;

    private String share_title;

    private String share_url;

    private String size;

    private String Strakes_image;

    private int total_people;

    private String Type;

    private String Voltage;

    private String Color;

    private String Angle;

    /**
     * Example: after setAngle(null), or with no setter call at all, this returns an empty string
     * rather than null.
     */
    public String getAngle() {
        return Angle != null ? Angle : "";
    }

    /**
     * collect_hot and total_people are plain ints with no fallback logic; they read 0 until set.
     */
    public int getCollect_hot() {
        return collect_hot;
    }

    public String getColor() {
        return Color != null ? Color : "";
    }

    public String getDescribe() {
        return describe != null ? describe : "";
    }

    public String getLight_id() {
        return light_id != null ? light_id : "";
    }

    public String getModel() {
        return Model != null ? Model : "";
    }

    public String getPositive_image() {
        return Positive_image != null ? Positive_image : "";
    }

    public String getProduct_series() {
        return Product_series != null ? Product_series : "";
    }

    public String getProvider() {
        return Provider != null ? Provider : "";
    }

    public String getReverse_image() {
        return Reverse_image != null ? Reverse_image : "";
    }

    public float getScore() {
        return score;
    }

    public String getShare_content() {
        return share_content != null ? share_content : "";
    }

    public String getShare_image() {
        return share_image != null ? share_image : "";
    }

    public String getShare_title() {
        return share_title != null ? share_title : "";
    }

    public String getShare_url() {
        return share_url != null ? share_url : "";
    }

    public String getSize() {
        return size != null ? size : "";
    }

    public String getStrakes_image() {
        return Strakes_image != null ? Strakes_image : "";
    }

    public int getTotal_people() {
        return total_people;
    }

    public String getType() {
        return Type != null ? Type : "";
    }

    public String getVoltage() {
        return Voltage != null ? Voltage : "";
    }

    public boolean isCollect() {
        return collect;
    }

    public boolean isContrast() {
        return contrast;
    }

    /**
     * The parameter is lower case and the field Angle is capitalized, so the bare assignment
     * writes the field. If the parameter were renamed to Angle it would shadow the field, and the
     * assignment would no longer reach it without this.Angle.
     */
    public void setAngle(String angle) {
        Angle = angle;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setCollect_hot(int collect_hot) {
        this.collect_hot = collect_hot;
    }

    public void setColor(String color) {
        Color = color;
    }

    public void setContrast(boolean contrast) {
        this.contrast = contrast;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setLight_id(String light_id) {
        this.light_id = light_id;
    }

    public void setModel(String model) {
        Model = model;
    }

    public void setPositive_image(String positive_image) {
        Positive_image = positive_image;
    }

    public void setProduct_series(String product_series) {
        Product_series = product_series;
    }

    public void setProvider(String provider) {
        Provider = provider;
    }

    public void setReverse_image(String reverse_image) {
        Reverse_image = reverse_image;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStrakes_image(String strakes_image) {
        Strakes_image = strakes_image;
    }

    public void setTotal_people(int total_people) {
        this.total_people = total_people;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setVoltage(String voltage) {
        Voltage = voltage;
    }
}
