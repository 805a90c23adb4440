/*
 * Trims administrative suffixes from Chinese province and prefecture names by cutting the matched
 * ending's length off the string. A name with no listed ending comes back unchanged, and a null
 * name throws at the first endsWith.
 */
package com.mv2025.www.utils;

public class RegionSuffixUtils {

    /**
     * Remove admin suffix regions
     */
    public static String stripAdminSuffix(String province) {
        int offset = 0;
        int last;

        // Each offset equals its suffix length in characters. The ethnic endings are tested before
        // plain 自治区 so the ethnic word goes too: "广西壮族自治区" (7 chars) minus 5 gives "广西". "内蒙古自治区"
        // falls to the 3-character case and gives "内蒙古".
        if(province.endsWith("市") ||
                province.endsWith("省")) {
            offset = 1;
        } else if(province.endsWith("壮族自治区") ||
                province.endsWith("回族自治区")) {
            offset = 5;
        } else if(province.endsWith("维吾尔自治区")) {
            offset = 6;
        } else if(province.endsWith("自治区")) {
            offset = 3;
        } else if(province.endsWith("特别行政区")) {
            offset = 5;
        }

        last = province.length() - offset;
        return province.substring(0, last);
    }

    /**
     * Remove prefecture suffix regions
     * @param city prefecture
     * @return name of the region
     */
    public static String stripPrefectureSuffix(String city) {
        int offset = 0;
        int last;

        // This uses the same scheme for prefectures: "凉山彝族自治州" (7 chars) minus 5 gives "凉山", and
        // "阿里地区" minus 2 gives "阿里".
        if(city.endsWith("市")) {
            offset = 1;
        } else if(city.endsWith("地区")) {
            offset = 2;
        } else if(city.endsWith("苗族自治州") ||
                city.endsWith("羌族自治州") ||
                city.endsWith("藏族自治州") ||
                city.endsWith("彝族自治州") ||
                city.endsWith("朝鲜自治州") ||
                city.endsWith("侗族自治州") ||
                city.endsWith("傣族自治州") ||
                city.endsWith("白族自治州") ||
                city.endsWith("僳族自治州") ||
                city.endsWith("回族自治州")) {
            offset = 5;
        } else if(city.endsWith("蒙古族自治州")) {
            offset = 6;
        } else if(city.endsWith("自治州")) {
            offset = 3;
        }

        last = city.length() - offset;
        return city.substring(0, last);
    }

}
