/*
 * Describes one product row for browsing: a score, a collected flag, a product id and type, and
 * text specs such as provider, model, resolution, frame rate, focal length, line frequency and
 * front image. Every String getter maps null to an empty string, so readers never see null.
 * Setters store whatever they are given, null included.
 */
package com.mv2025.www.model;

public class BrowserBean {
    private float score;
    /**
     * Starts false, and only setCollect changes it.
     */
    private boolean collect = false;
    private String Provider;
    private String Model;
    private String Target_surface_size;
    private String Color;
    private String Resolution;
    private String Frame_rate;
    private String Lens_focal_length;
    private String Type;

    /**
     * Declared here between other members, but it follows the same pattern: the setter stores the
     * value as given and the getter turns null into an empty string.
     */
    private String Line_frequency;
    public void setLine_frequency(String Line_frequency) {
        this.Line_frequency = Line_frequency;
    }
    public String getLine_frequency() {
        return Line_frequency != null? Line_frequency:"";
    }
    private String Positive_image;
    private String product_id;
    private String product_type;

    public String getProduct_id() {
        // Returns an empty string, not null, when no id was set. An explicitly empty id therefore
        // reads the same as an unset one.
        return product_id != null ? product_id:"";
    }

    public String getProduct_type() {
        return product_type != null ? product_type:"";
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public boolean isCollect() {
        return collect;
    }

    public String getLens_focal_length() {
        return Lens_focal_length != null ? Lens_focal_length:"";
    }
    public void setLens_focal_length(String Lens_focal_length) {
        this.Lens_focal_length = Lens_focal_length;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public float getScore() {
        // The field has no initializer, so this returns 0.0 until setScore runs.
        return score;
    }

    /**
     * Takes an int that widens to the float field, so a score set through this method is always a
     * whole number. For example, 7 is stored as 7.0f.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public String getColor() {
        return Color != null ? Color:"";
    }

    public String getFrame_rate() {
        return Frame_rate != null ? Frame_rate:"";
    }

    public String getModel() {
        return Model != null ? Model:"";
    }

    public String getPositive_image() {
        return Positive_image != null ? Positive_image:"";
    }

    public String getProvider() {
        return Provider != null ? Provider:"";
    }

    public String getResolution() {
        return Resolution != null ? Resolution:"";
    }

    public String getTarget_surface_size() {
        return Target_surface_size != null ? Target_surface_size:"";
    }

    public String getType() {
        return Type != null ? Type:"";
    }

    public void setColor(String color) {
        Color = color;
    }

    public void setFrame_rate(String frame_rate) {
        Frame_rate = frame_rate;
    }

    public void setModel(String model) {
        Model = model;
    }

    public void setPositive_image(String positive_image) {
        Positive_image = positive_image;
    }

    public void setProvider(String provider) {
        Provider = provider;
    }

    public void setResolution(String resolution) {
        Resolution = resolution;
    }

    public void setTarget_surface_size(String target_surface_size) {
        Target_surface_size = target_surface_size;
    }

    public void setType(String type) {
        Type = type;
    }
}
