/*
 * Describes one selectable duration and price option for an advert, plus a select flag set through
 * setSelect. Prices and the duration are kept as strings, so any arithmetic or comparison needs
 * parsing first.
 */
package com.mv2025.www.model;

/*
持续时间*/
public class AdvertDurationBean {
    /*是否 已选择*/
    private boolean select;
    //: 价格编号
    private String banner_price_id;
    //: 持续时间
    private String life_time;
    //: 总价
    private String total_price;
    //: 价格
    private String monthly_price;
    //: 是否折扣
    private int is_discount;
    //: 折扣图片
    private String discount_image;

    public String getBanner_price_id() {
        return banner_price_id;
    }

    public String getDiscount_image() {
        return discount_image;
    }

    /**
     * is_discount is an int, not a boolean; this class defines no meaning for its values.
     */
    public int getIs_discount() {
        return is_discount;
    }

    public String getLife_time() {
        return life_time;
    }

    public String getMonthly_price() {
        return monthly_price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setBanner_price_id(String banner_price_id) {
        this.banner_price_id = banner_price_id;
    }

    public void setDiscount_image(String discount_image) {
        this.discount_image = discount_image;
    }

    public void setIs_discount(int is_discount) {
        this.is_discount = is_discount;
    }

    public void setLife_time(String life_time) {
        this.life_time = life_time;
    }

    public void setMonthly_price(String monthly_price) {
        this.monthly_price = monthly_price;
    }

    /**
     * Only changes this object's flag; keeping a single option selected across a list is up to the
     * caller.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}
