/*
 * Reads a text asset through the context's AssetManager line by line and returns its contents as
 * one string.
 */
package com.mv2025.www.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取assets中的文本文件
 */
public class AssetTextReader {
    public String readAsset(Context context, String path) {
        String result = "";
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();

        try {
             /*取得资源对象*/
            AssetManager am = context.getAssets();

            /*建立一个BufferedReader, 每次读取一行字符串*/
            reader = new BufferedReader(new InputStreamReader(am.open(path)));

            /*保存读取资讯的字串缓存区*/
            String readLine = null;

            /*逐行循序读取, 并写入缓存区*/
            while ((readLine = reader.readLine()) != null) {
                // Line breaks are dropped, so an asset holding "a" and "b" on two lines yields
                // "ab".
                sb.append(readLine);
            }
        } catch (IOException e) {
            // On an IOException, such as a missing asset, the text read so far is returned; that
            // is an empty string if opening failed.
            e.printStackTrace();
        }

        result = sb.toString();
        return result;
    }

}
