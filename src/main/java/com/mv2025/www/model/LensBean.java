/*
 * Holds one lens record: text specs in Aperture, Lens_focal_length, Lenses_interface and
 * Target_surface_size, three image fields, share fields, two counters, and a float score with
 * collect and contrast flags. Every String getter turns null into an empty string, so a LensBean
 * built with either constructor can be read without null checks. The six-argument constructor
 * fills only an image, the name, score, collect, Target_surface_size and Lens_focal_length. After
 * it, all other text reads as empty and the counters as 0.
 */
package com.mv2025.www.model;

public class LensBean {

    /**
     * lens_id : 1135
     * Accessory_developer : Canon,佳能
     * Aperture : f/2.8
     * Lens_focal_length : 16-35mm
     * Lenses_interface : Nikon_Z卡口
     * Positive_image :
     * Product_name : NIKKOR Z 14-30mm f/4 S
     * Reverse_image :
     * Strakes_image :
     * Target_surface_size : Nikon_全画幅
     * collect_hot : 25
     * total_people : 89
     * describe
     */

    private String lens_id;
    /**
     * Capitalised field names mirror keys in the sample, such as Aperture and Product_name;
     * renaming them would break any binding by field name.
     */
    private String Accessory_developer;
    private String Aperture;
    private String Lens_focal_length;
    private String Lenses_interface;
    private String Positive_image;
    private String Product_name;
    private String Reverse_image;
    private String Strakes_image;
    private String Target_surface_size;
    /**
     * collect_hot and total_people are ints with no link in this class; the sample has 25 and 89.
     */
    private int collect_hot;
    private int total_people;
    private String describe;
    private String share_url;
    private String share_image;
    private String share_title;
    private String share_content;
    /**
     * Defaults to 9 for any LensBean made through the no-arg constructor until setScore or bound
     * data replaces it. The six-argument constructor overwrites it with its own argument.
     */
    private float score = 9f;
    /**
     * collect and contrast start false; the six-argument constructor sets collect but never
     * contrast.
     */
    private boolean collect = false;
    private boolean contrast = false;

    public LensBean() {
    }

    public LensBean(String positive_image, String product_name, float score, boolean collect, String target_surface_size, String lens_focal_length) {
        // Parameters differ from the capitalised fields only in case, and Java is case-sensitive,
        // so these bare names assign the fields. Renaming a parameter to match its field would
        // turn the line into a self-assignment that leaves the field null.
        Positive_image = positive_image;
        Product_name = product_name;
        this.score = score;
        this.collect = collect;
        Target_surface_size = target_surface_size;
        Lens_focal_length = lens_focal_length;
    }

    public String getAccessory_developer() {
        // In the sample, this one string holds several names joined by a comma; the getter returns
        // it unsplit.
        return Accessory_developer != null ? Accessory_developer : "";
    }

    public String getAperture() {
        return Aperture != null ? Aperture : "";
    }

    public int getCollect_hot() {
        return collect_hot;
    }

    public String getDescribe() {
        return describe != null ? describe : "";
    }

    public String getLens_focal_length() {
        // Focal length stays text such as 16-35mm, so a range is not parsed into numbers here.
        return Lens_focal_length != null ? Lens_focal_length : "";
    }

    public String getLens_id() {
        return lens_id != null ? lens_id : "";
    }

    public String getLenses_interface() {
        return Lenses_interface != null ? Lenses_interface : "";
    }

    public String getPositive_image() {
        return Positive_image != null ? Positive_image : "";
    }

    public String getProduct_name() {
        return Product_name != null ? Product_name : "";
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

    public String getStrakes_image() {
        return Strakes_image != null ? Strakes_image : "";
    }

    public String getTarget_surface_size() {
        return Target_surface_size != null ? Target_surface_size : "";
    }

    public int getTotal_people() {
        return total_people;
    }

    /**
     * collect and contrast are independent flags; setting one never changes the other.
     */
    public boolean isCollect() {
        return collect;
    }

    public boolean isContrast() {
        return contrast;
    }

    public void setAccessory_developer(String accessory_developer) {
        Accessory_developer = accessory_developer;
    }

    public void setAperture(String aperture) {
        Aperture = aperture;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setCollect_hot(int collect_hot) {
        this.collect_hot = collect_hot;
    }

    public void setContrast(boolean contrast) {
        this.contrast = contrast;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setLens_focal_length(String lens_focal_length) {
        Lens_focal_length = lens_focal_length;
    }

    public void setLens_id(String lens_id) {
        this.lens_id = lens_id;
    }

    public void setLenses_interface(String lenses_interface) {
        Lenses_interface = lenses_interface;
    }

    public void setPositive_image(String positive_image) {
        Positive_image = positive_image;
    }

    public void setProduct_name(String product_name) {
        Product_name = product_name;
    }

    public void setReverse_image(String reverse_image) {
        Reverse_image = reverse_image;
    }

    /**
     * Any float is accepted, with no range check against the default of 9.
     */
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

    public void setStrakes_image(String strakes_image) {
        Strakes_image = strakes_image;
    }

    public void setTarget_surface_size(String target_surface_size) {
        Target_surface_size = target_surface_size;
    }

    public void setTotal_people(int total_people) {
        this.total_people = total_people;
    }
}
