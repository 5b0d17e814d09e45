package com.ixveza.secretmeet.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 大图片加载工具类
 *
 */
public class MyBitmapLoadUtil {

    /**
     * 通过分辨率，去加载本地图片
     *
     * @param resId
     *            资源id
     * @param reqWidth
     *            传入控件的宽度
     * @param reqHeight
     *            传入控件的高度
     */
    public static Bitmap decodeFixedSizeForResource(Resources res, int resId,
                                                    int reqWidth, int reqHeight) {
        // 第一次加载，设置获取图片的宽和高
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        // 计算inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // 把inJustDecodeBounds设置为false，再次加载
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * 根据需求的宽和高以及图片实际的宽和高计算SampleSize
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        // 获取原始加载图片的宽和高
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Width is compared with reqHeight and height with reqWidth, so the early return of 1
        // depends on that swapped pairing.
        if (reqWidth >= height && reqHeight >= width) {

            return inSampleSize;
        } else {
            int halfWidth = width / 2;
            int halfHeight = height / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight
                    && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
