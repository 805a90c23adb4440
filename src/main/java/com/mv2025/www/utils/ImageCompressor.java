package com.mv2025.www.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes compressed copies of picked images into the app's cache folder, and reads and applies
 * the rotation that a photo's EXIF data asks for.
 */
public class ImageCompressor {

    /**
     * Saves bitmap as a JPEG of the given quality (0 to 100) under the cache folder, named after
     * the source image, and returns the new file's path; null if it cannot be written.
     */
    public static String compress(String sourcePath, Bitmap bitmap, int quality) {
        // Files go under cacheDir/compressed, which the system may clear when storage runs low.
        File dir = new File(AppContext.getAppContext().getCacheDir(), "compressed");
        dir.mkdirs();
        String name = new File(sourcePath).getName();
        // dot > 0 keeps a leading-dot name such as ".jpg" whole, so it is not stripped to nothing.
        int dot = name.lastIndexOf('.');
        // The timestamp keeps repeated compressions of one source apart, e.g. photo.png becomes
        // photo_<millis>.jpg.
        File file = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * The clockwise rotation in degrees (0, 90, 180 or 270) stored in the image's EXIF data.
     */
    public static int readRotationDegree(String path) {
        try {
            // A missing tag reads as ORIENTATION_NORMAL, so images without EXIF give 0. Flipped or
            // transposed orientations also give 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // filter true smooths the result. For 90 or 270 degrees, width and height swap in the
        // returned bitmap. With degree 0 the same bitmap object may come back.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
