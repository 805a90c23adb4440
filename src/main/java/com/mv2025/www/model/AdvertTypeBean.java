/*
 * One advert type choice: the type and its position as strings, plus a sold-out flag and a select
 * flag.
 */
package com.mv2025.www.model;

/*
广告类型 */
public class AdvertTypeBean  {
    //当前是否选中
    private boolean select;
    //: 广告类型
    private String banner_type;
    //: 广告位置
    private String banner_position;

    //是否已售罄
    private boolean is_sold_out;

    public String getBanner_position() {
        return banner_position;
    }

    public String getBanner_type() {
        return banner_type;
    }

    public boolean isIs_sold_out() {
        return is_sold_out;
    }

    public boolean isSelect() {
        return select;
    }

    public void setBanner_position(String banner_position) {
        this.banner_position = banner_position;
    }

    public void setBanner_type(String banner_type) {
        this.banner_type = banner_type;
    }

    public void setIs_sold_out(boolean is_sold_out) {
        this.is_sold_out = is_sold_out;
    }

    /**
     * Does not look at is_sold_out, so a sold-out type can still be marked selected unless the
     * caller checks first.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
