package com.mv2025.www.utils;

import android.graphics.Bitmap;

import com.mv2025.www.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a downloaded picture as a JPEG under the app's folder (AppConfig.rootDir) and returns its
 * path.
 */
public class BitmapSaver {

    public static String saveBitmap(Bitmap bitmap) throws IOException {
        File dir = new File(AppConfig.rootDir);
        // The result of mkdirs is ignored: if the folder is missing, the stream constructor below
        // throws.
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream before the path is returned.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getPath();
    }
}
