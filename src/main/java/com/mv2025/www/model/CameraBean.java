/*
 * Describes one camera product in full: share texts and link, a description, a score, two separate
 * camera ids, and many specification and image fields held as strings. It also holds popularity
 * counts and collect and compare flags. Each String getter turns null into an empty string so
 * display code never receives null, while setters store their argument as given. Numeric and
 * boolean fields carry their own defaults instead: score starts at 9, the counts at 0 and both
 * flags at false. No method depends on another, so fields can be set in any order.
 */
package com.mv2025.www.model;

public class CameraBean {
    private String share_title;
    private String share_image;
    private String share_url;
    private String share_content;
    private String describe;
    /**
     * Starts at 9 rather than 0, so an instance that never had setScore called still reports 9.0.
     * setScore replaces it with any float, including negatives, because no range is checked.
     */
    private float score = 9;
    /**
     * Two separate id fields exist. Each getter returns an empty string when its id is unset, so a
     * caller cannot tell null from an explicitly empty id.
     */
    private String ace_camera_id;
    private String line_camera_id;
    private String Provider;
    private String Interface;
    private String Model;
    private String Camera_interface;
    private String Pixel_depth;
    private String Resolution;
    private String Color;
    private String Frame_rate;
    private String Line_frequency;
    private String Photosensitive_chip_supplier;
    private String Photosensitive_chip_height;
    private String Power;
    private String Shell_size;
    private String Min_exposure_time;
    private String Positive_image;
    private String Reverse_image;
    private String Strakes_image;
    private String Light_sensitive_chips;
    private String Product_series;
    private String Shutter;//快门
    private String Vertical_resolution;
    private String Horizontal_resolution;
    private String Weight_typical;
    private String Photosensitive_chip_width;
    private String Photosensitive_chip_type;
    private String Target_surface_size;


    /**
     * Both counts default to 0 and change only through their setters. Nothing here increments them
     * or keeps them consistent with each other.
     */
    private int collect_hot;
    private int total_people;
    /**
     * The collect and contrast flags both start false and change only through setCollect and
     * setContrast.
     */
    private boolean collect = false;
    private boolean contrast = false;

    public String getAce_camera_id() {
        // Null becomes an empty string. Any non-null value, even whitespace, is returned as is,
        // since only a null check is made.
        return ace_camera_id != null ? ace_camera_id:"";
    }

    public String getCamera_interface() {
        return Camera_interface != null ? Camera_interface : "";
    }

    public int getCollect_hot() {
        return collect_hot;
    }

    public String getColor() {
        return Color != null ? Color:"";
    }

    public String getDescribe() {
        // The description follows the same null-to-empty rule as the spec fields, unlike
        // BusinessAuditInfoResponse, which substitutes placeholder text.
        return describe != null ? describe:"";
    }

    public String getFrame_rate() {
        return Frame_rate != null ? Frame_rate:"";
    }

    public String getHorizontal_resolution() {
        return Horizontal_resolution != null ? Horizontal_resolution:"";
    }

    public String getInterface() {
        // Reads the Interface field, which is separate from Camera_interface. Either one can be
        // set without the other, so the two getters may return different values.
        return Interface  != null ? Interface:"";
    }

    public String getLight_sensitive_chips() {
        return Light_sensitive_chips != null ? Light_sensitive_chips:"";
    }

    public String getLine_camera_id() {
        return line_camera_id != null ? line_camera_id:"";
    }

    public String getLine_frequency() {
        return Line_frequency != null ? Line_frequency : "";
    }

    public String getMin_exposure_time() {
        return Min_exposure_time != null ? Min_exposure_time : "";
    }

    public String getModel() {
        return Model != null ? Model : "";
    }

    public String getPhotosensitive_chip_height() {
        return Photosensitive_chip_height != null ? Photosensitive_chip_height:"";
    }

    public String getPhotosensitive_chip_supplier() {
        return Photosensitive_chip_supplier != null ? Photosensitive_chip_supplier:"";
    }

    public String getPhotosensitive_chip_type() {
        return Photosensitive_chip_type != null ? Photosensitive_chip_type:"";
    }

    public String getPhotosensitive_chip_width() {
        return Photosensitive_chip_width != null ? Photosensitive_chip_width:"";
    }

    public String getPixel_depth() {
        return Pixel_depth != null ? Pixel_depth:"";
    }

    public String getPositive_image() {
        return Positive_image != null ? Positive_image:"";
    }

    public String getPower() {
        return Power != null ? Power:"";
    }

    public String getProduct_series() {
        return Product_series != null ? Product_series:"";
    }

    public String getProvider() {
        return Provider != null ? Provider:"";
    }

    public String getResolution() {
        return Resolution != null ? Resolution:"";
    }

    public String getReverse_image() {
        return Reverse_image != null ? Reverse_image:"";
    }

    public float getScore() {
        // Returns 9.0 unless setScore has changed it, because of the field's initializer.
        return score;
    }

    public String getShare_content() {
        // The share fields map null to an empty string, so a caller assembling a share message
        // gets blank parts rather than null text.
        return share_content != null ? share_content:"";
    }

    public String getShare_image() {
        return share_image != null ? share_image:"";
    }

    public String getShare_title() {
        return share_title != null ? share_title:"";
    }

    public String getShare_url() {
        return share_url != null ? share_url:"";
    }

    public String getShell_size() {
        return Shell_size != null ? Shell_size:"";
    }

    public String getShutter() {
        return Shutter != null ? Shutter:"";
    }

    public String getStrakes_image() {
        return Strakes_image != null ? Strakes_image:"";
    }

    public String getTarget_surface_size() {
        return Target_surface_size != null ? Target_surface_size:"";
    }

    public int getTotal_people() {
        return total_people;
    }

    public String getVertical_resolution() {
        return Vertical_resolution != null ? Vertical_resolution:"";
    }

    public String getWeight_typical() {
        return Weight_typical != null ? Weight_typical:"";
    }

    public boolean isCollect() {
        return collect;
    }

    public boolean isContrast() {
        return contrast;
    }

    public void setAce_camera_id(String ace_camera_id) {
        this.ace_camera_id = ace_camera_id;
    }

    public void setCamera_interface(String camera_interface) {
        // Assigns the capitalized field without this, which works only because the parameter name
        // differs in case. Renaming the parameter to match the field would turn the assignment
        // into a self-assignment that leaves the field unchanged.
        Camera_interface = camera_interface;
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

    public void setFrame_rate(String frame_rate) {
        Frame_rate = frame_rate;
    }

    public void setHorizontal_resolution(String horizontal_resolution) {
        Horizontal_resolution = horizontal_resolution;
    }

    /**
     * The parameter cannot be named interface because that is a reserved word in Java. The value
     * is stored in the Interface field.
     */
    public void setInterface(String anInterface) {
        Interface = anInterface;
    }

    public void setLight_sensitive_chips(String light_sensitive_chips) {
        Light_sensitive_chips = light_sensitive_chips;
    }

    public void setLine_camera_id(String line_camera_id) {
        this.line_camera_id = line_camera_id;
    }

    public void setLine_frequency(String line_frequency) {
        Line_frequency = line_frequency;
    }

    public void setMin_exposure_time(String min_exposure_time) {
        Min_exposure_time = min_exposure_time;
    }

    public void setModel(String model) {
        Model = model;
    }

    public void setPhotosensitive_chip_height(String photosensitive_chip_height) {
        Photosensitive_chip_height = photosensitive_chip_height;
    }

    public void setPhotosensitive_chip_supplier(String photosensitive_chip_supplier) {
        Photosensitive_chip_supplier = photosensitive_chip_supplier;
    }

    public void setPhotosensitive_chip_type(String photosensitive_chip_type) {
        Photosensitive_chip_type = photosensitive_chip_type;
    }

    public void setPhotosensitive_chip_width(String photosensitive_chip_width) {
        Photosensitive_chip_width = photosensitive_chip_width;
    }

    public void setPixel_depth(String pixel_depth) {
        Pixel_depth = pixel_depth;
    }

    public void setPositive_image(String positive_image) {
        Positive_image = positive_image;
    }

    public void setPower(String power) {
        Power = power;
    }

    public void setProduct_series(String product_series) {
        Product_series = product_series;
    }

    public void setProvider(String provider) {
        Provider = provider;
    }

    public void setResolution(String resolution) {
        Resolution = resolution;
    }

    public void setReverse_image(String reverse_image) {
        Reverse_image = reverse_image;
    }

    public void setScore(float score) {
        // Accepts any float, unlike BrowserBean.setScore, which takes an int.
        this.score = score;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_image(String share_image) {
        // Storing null here is allowed, because getShare_image turns it back into an empty string
        // on read.
        this.share_image = share_image;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShell_size(String shell_size) {
        Shell_size = shell_size;
    }

    public void setShutter(String shutter) {
        Shutter = shutter;
    }

    public void setStrakes_image(String strakes_image) {
        Strakes_image = strakes_image;
    }

    public void setTarget_surface_size(String target_surface_size) {
        Target_surface_size = target_surface_size;
    }

    public void setTotal_people(int total_people) {
        // Stores the count as given, and negative values are not rejected.
        this.total_people = total_people;
    }

    public void setVertical_resolution(String vertical_resolution) {
        Vertical_resolution = vertical_resolution;
    }

    public void setWeight_typical(String weight_typical) {
        Weight_typical = weight_typical;
    }
}
