// Replacement for the ImagePicker library's ImageLoader (not served by any registry):
// the app supplies it (utils.GlideLoader) to draw the picker's thumbnails.
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {

    /** Loads the image or video frame at imagePath into imageView. */
    void loadImage(ImageView imageView, String imagePath);
}
