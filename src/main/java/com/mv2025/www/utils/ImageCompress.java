/*
 * Shrinks an image file to fit a bounding box in stages. A bounds-only decode reads the source
 * size, and computeTargetSize derives an aspect-preserving target width and height.
 * calculateInSampleSize then picks a power-of-two subsampling so the real decode uses less memory.
 * The decoded bitmap is scaled to the exact target, rotated when the file reports a rotation, and
 * written to options.file if one is set. compressImage may overwrite the maxWidth and maxHeight of
 * the CompressOptions passed in.
 */
package com.mv2025.www.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * 图片压缩：先按采样比例解码，再缩放到目标尺寸，必要时旋转并保存到文件
 */
public class ImageCompress{
    /**
     * 计算采样比例（2的幂）
     */
    private static int calculateInSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight){
        final double widthRatio = (double)srcWidth/dstWidth;
        final double heightRatio = (double)srcHeight/dstHeight;
        // Returns the largest power of two not above the smaller ratio, so the decode never drops
        // below the target. Ratios 4.69 and 4.69 give 4; a source smaller than the target gives 1.
        final double minRatio = Math.min(widthRatio, heightRatio);

        float n = 1.0f;
        while (n * 2 <= minRatio) {
            n *= 2;
        }
        return (int)n;
    }

    private void saveBitmap(CompressOptions options,Bitmap bitmap){
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(options.file);
        } catch (FileNotFoundException e) {
            Log.e("ImageCompress", e.getMessage());
            return;
        }
        // The bitmap is encoded with options.format and options.quality. If the file cannot be
        // opened, the error is logged and nothing is written.
        bitmap.compress(options.format, options.quality, outputStream);
    }

    /**
     * size and other are the box limits on this axis and the other axis, and dstSize and dstOther
     * are the source dimensions on the same axes. A zero limit on this axis is derived from the
     * other limit using the source aspect. When both limits are set, the value shrinks until the
     * source aspect fits inside the box.
     */
    private static int computeTargetSize(int size, int other, int dstSize, int dstOther)
    {
        if (other == 0 && size == 0)
        {
            return dstSize;
        }
        // 如果宽度为0
        if (size == 0)
        {
            size = (int) (dstSize * ((double) other / dstOther));
        } else if (other == 0)
        {
            // 如果高度为0
            return size;
        } else
        {
            // 如果宽度高度都不为0
            // 宽度和高度都需要计算
            final double dstScale = (double) dstOther / dstSize;
            final double sx = size;
            if (sx * dstScale > other)
            {
                size = (int) (other / dstScale);
            }
        }
        return size;
    }


    public Bitmap compressImage(Context context, CompressOptions options) {
        String filePath = options.sourcePath;
        if (null == filePath){
            return null;
        }
        int degree = ImageCompressor.readRotationDegree(filePath);
        if (degree != 0){
            // Any nonzero rotation replaces the caller's limits with 1136 by 640, the default box
            // turned on its side.
            options.maxWidth = 1136;
            options.maxHeight = 640;
        }
        BitmapFactory.Options theOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight, so the size
        // is known without allocating pixels.
        theOptions.inJustDecodeBounds = true;
        //此时返回的bitmap为null
        BitmapFactory.decodeFile(filePath, theOptions);
        int srcWidth = theOptions.outWidth;
        int srcHeight = theOptions.outHeight;


        // Example: box 640x1136 and source 3000x4000. Width: 640*(4000/3000)=853, which is at most
        // 1136, so the width stays 640. Height: 1136*0.75=852, which exceeds 640, so the height
        // becomes 640/0.75=853. Target is 640x853.
        int dstWidth = computeTargetSize(options.maxWidth,options.maxHeight,srcWidth,srcHeight);
        int dstHeight = computeTargetSize(options.maxHeight,options.maxWidth,srcHeight,srcWidth);
        theOptions.inJustDecodeBounds = false;


        // For the 3000x4000 example the ratios are 4.69, so inSampleSize is 4 and the decode
        // yields about 750x1000 pixels.
        theOptions.inSampleSize = calculateInSampleSize(srcWidth, srcHeight, dstWidth, dstHeight);
        Bitmap src = BitmapFactory.decodeFile(filePath, theOptions);
        if (null == src){
            return null;
        }
        Bitmap dst;
        // A decoded bitmap larger than the target on either axis is scaled down to exactly
        // dstWidth by dstHeight.
        if (src.getWidth() > dstWidth || src.getHeight() > dstHeight){
            dst = Bitmap.createScaledBitmap(src,dstWidth,dstHeight,true);
            src.recycle();
        } else {
            dst = src;
        }
        // A decoded bitmap smaller than the target on both axes is scaled up to the target
        // instead. This condition excludes the one above, so at most one scaling happens.
        if (src.getWidth() <dstWidth && src.getHeight()<dstHeight){
            dst = Bitmap.createScaledBitmap(src,dstWidth,dstHeight,true);
            src.recycle();
        }

        if (degree != 0){
            dst = ImageCompressor.rotateBitmap(dst,degree);
        }

        if (options.file !=null){
           saveBitmap(options,dst);
        }
        return dst;
    }

    /**
     * Defaults are a 640x1136 box and JPEG output at quality 80. Leaving file null returns the
     * bitmap without saving it.
     */
    public static class CompressOptions {
        public String sourcePath;
        public File   file;
        public int maxWidth = 640;
        public int maxHeight = 1136;
        public Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        public int quality = 80;
    }

}
