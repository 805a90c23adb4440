/*
 * Holds app-wide values: a folder under external storage and a remote path prefix that always
 * evaluates to "video/".
 */
package com.mv2025.www.config;

import android.os.Environment;

public class AppConfig {
    public static final String rootDir = Environment.getExternalStorageDirectory().getPath() + "/ExampleApp";

    /**
     * 远程文件路径前缀
     */
    public static String remotePathPrefix = "https://www.app.example/".equals("http://203.0.113.10/") ? "test/" : "video/";

}
