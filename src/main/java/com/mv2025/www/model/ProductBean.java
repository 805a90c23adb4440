/*
 * Holds one product: identifiers, model and provider, three image fields, a score, counters,
 * several state flags, share strings and a list of ParamBean parameters. Most accessors read or
 * write a field directly. getParam and the identity and image getters replace null with an empty
 * list or an empty string, so their callers never receive null. The other string getters, such as
 * getDescribe and the share getters, still return null when unset.
 */
package com.mv2025.www.model;

import java.util.ArrayList;
import java.util.List;

public class ProductBean {
    private String product_id;
    private String module_type;
    private String module_name;
    private String banner_id;
    private String product_model;
    private String product_provider;
    /**
     * score is a float with no range check, and it defaults to 0.0 when never set.
     */
    private float score;
    private String positive_image;
    private String side_image;
    private String reverse_image;
    /**
     * The int counters default to 0 and change only through their setters. Nothing here keeps
     * check_count, collect_count or collect_hot in step with the collect or check flags.
     */
    private int total_people;
    /**
     * collect, contrast, check and share use standard boolean accessors such as isCollect, while
     * is_banner follows the isIs_ pattern as isIs_banner.
     */
    private boolean collect;
    private boolean contrast;
    private String describe;
    private int check_count;
    private int collect_hot;
    private int collect_count;
    private boolean is_banner;
    private boolean check;
    private boolean share;
    private String share_title;
    private String share_url;
    private int share_count;
    private String share_image;
    private String share_content;
    /**
     * May stay null; getParam hides that by returning a new list.
     */
    private List<ParamBean> param;

    public String getBanner_id() {
        return banner_id;
    }

    public int getCheck_count() {
        return check_count;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public int getCollect_hot() {
        return collect_hot;
    }

    public String getDescribe() {
        return describe;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    public List<ParamBean> getParam() {
        // When param is null, each call builds a new empty ArrayList that is not stored, so
        // anything added to it is lost. For example, getParam().add(p) followed by getParam()
        // still returns an empty list. Changes to the returned list persist only after setParam
        // has stored a list.
        return param==null?new ArrayList<>():param;
    }

    public String getPositive_image() {
        // Returns "" instead of null, so callers can call string methods on the result without a
        // null check. The side and reverse image getters follow the same rule.
        return positive_image==null?"":positive_image;
    }

    public String getProduct_id() {
        // A null product_id reads as "", so callers cannot tell an unset id from one set to an
        // empty string.
        return product_id==null?"":product_id;
    }

    public String getProduct_model() {
        return product_model==null?"":product_model;
    }

    public String getProduct_provider() {
        return product_provider==null?"":product_provider;
    }

    public String getReverse_image() {
        return reverse_image==null?"":reverse_image;
    }

    public float getScore() {
        return score;
    }

    public String getShare_content() {
        // Unlike the image and identity getters, the share getters return null when unset.
        return share_content;
    }

    public int getShare_count() {
        return share_count;
    }

    public String getShare_image() {
        return share_image;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getSide_image() {
        return side_image==null?"":side_image;
    }

    public int getTotal_people() {
        return total_people;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isCollect() {
        return collect;
    }

    public boolean isContrast() {
        return contrast;
    }

    public boolean isIs_banner() {
        return is_banner;
    }

    public boolean isShare() {
        return share;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setCheck_count(int check_count) {
        this.check_count = check_count;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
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

    public void setIs_banner(boolean is_banner) {
        this.is_banner = is_banner;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public void setParam(List<ParamBean> param) {
        this.param = param;
    }

    public void setPositive_image(String positive_image) {
        this.positive_image = positive_image;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_model(String product_model) {
        this.product_model = product_model;
    }

    public void setProduct_provider(String product_provider) {
        this.product_provider = product_provider;
    }

    public void setReverse_image(String reverse_image) {
        this.reverse_image = reverse_image;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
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

    public void setSide_image(String side_image) {
        this.side_image = side_image;
    }

    public void setTotal_people(int total_people) {
        this.total_people = total_people;
    }
}
