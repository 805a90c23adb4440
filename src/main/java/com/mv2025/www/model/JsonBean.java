/*
 * Models a three-level place list: each JsonBean is a province name holding CityBean entries, and
 * each CityBean holds a list of area names. The class implements IPickerViewData, so a picker can
 * take the province name from getPickerViewText.
 */
package com.mv2025.www.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省份地址列表Json文件
 */
public class JsonBean implements IPickerViewData {

    /**
     * name : 省份
     * city : [{"name":"北京市","area":["东城区","西城区","崇文区","宣武区","朝阳区"]},{"name":"广州市","area":["东山区","荔湾区","越秀区","海珠区"]}]
     */

    private String name;
    /**
     * The field is named city to match the JSON key, while its accessors are named getCityList and
     * setCityList.
     */
    private List<CityBean> city;

    @Override
    public String getPickerViewText() {
        // Returns name unchanged, null included.
        return this.name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public String getName() {
        return name;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    public void setName(String name) {
        this.name = name;
    }


    public static class CityBean {
        /**
         * name : 城市名字
         * area : ["东城区","西城区","朝阳区","海淀区"]
         */

        private String name;
        private List<String> area;

        public List<String> getArea() {
            return area;
        }

        public String getName() {
            return name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
