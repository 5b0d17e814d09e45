/*
 * Downloads an image to a file through Glide, decodes it, and sets it as a view's background only
 * when the bitmap carries nine-patch chunk data. The paddings come from what
 * NinePatchChunk.deserialize returns for that chunk. loadDian9Tu stops for a null context or a
 * destroyed Activity before starting the request; decoding and the background change happen in the
 * target callback.
 */
package com.ixveza.secretmeet.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class LoadDian9TuUtil {

    /**
     * @param imageView 加载图片
     * @param path      加载路径
     */
    public static void loadDian9Tu(final Context context, final View imageView, String path) {
        if (context == null) return;

        // Glide.with throws for a destroyed Activity, so the load is skipped then; isDestroyed
        // exists only from API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        // asFile yields the downloaded file, which is decoded below with BitmapFactory.
        Glide.with(context).asFile()
                .load(path)
                .into(new CustomTarget<File>() {

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {

                        try {
                            FileInputStream inputStream = new FileInputStream(resource);
                            // Returns null if the file is not a decodable image, and
                            // setNinePathImage then returns at once.
                            Bitmap newbmp = BitmapFactory.decodeStream(inputStream);
                            setNinePathImage(context, imageView, newbmp);
                            inputStream.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置9图片
     */
    public static void setNinePathImage(Context context, View imageView, Bitmap bitmap) {
        if (bitmap == null) return;
        // Only a compiled nine-patch image carries this chunk. For other bitmaps the check fails
        // and the background is left unchanged.
        byte[] chunk = bitmap.getNinePatchChunk();
        boolean result = NinePatch.isNinePatchChunk(chunk);
        if (result) {
            imageView.setBackground(new NinePatchDrawable(context.getResources(), bitmap, chunk, NinePatchChunk.deserialize(chunk).mPaddings, null));
        }
    }

}
