/*
 * Lets the image picker load thumbnails through Glide.
 */
package com.ixveza.secretmeet.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixveza.secretmeet.R;
import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 * Draws the image picker's thumbnails (images and video frames) with Glide.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        // Tied to the view's lifecycle; each thumbnail is centre-cropped to fill the view, with a
        // placeholder shown while it loads.
        Glide.with(imageView)
                .load(imagePath)
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.pic_placeholder))
                .into(imageView);
    }
}
