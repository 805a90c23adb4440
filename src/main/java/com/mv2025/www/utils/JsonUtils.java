/*
 * Wraps fastjson serialisation and parsing so that failures are printed rather than thrown. On
 * failure toJson returns an empty string, and parseList and parseObject return null.
 */
package com.mv2025.www.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class JsonUtils {

    public static String toJson(Object obj) {
        String json = "";
        try {
            json = JSON.toJSONString(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static <T> List<T> parseList(String json, Class<T> cls) {
        List<T> list = null;
        try {
            list = JSON.parseArray(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static <T> T parseObject(String json, Class<T> cls) {
        T t = null;
        try {
            t = JSON.parseObject(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

}
