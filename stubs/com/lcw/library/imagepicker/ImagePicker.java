// Replacement for the ImagePicker library's entry point (not served by any registry): holds the
// picker settings the app chains and starts ImagePickerActivity for a result.
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.utils.ImageLoader;

public class ImagePicker {

    /** Result extra: ArrayList<String> of the chosen paths. */
    public static final String EXTRA_SELECT_IMAGES = "selectItems";
    /** Result extra: ArrayList<MediaFile> of the chosen files. */
    public static final String EXTRA_SELECT_MEDIAS = "selectMedias";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private String title;
    private boolean showImage = true;
    private boolean showVideo = true;
    private boolean filterGif;
    private boolean singleType;
    private int maxCount = 1;
    private long miniVideoDuration;
    private long maxVideoDuration;
    private ImageLoader imageLoader;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    /** Kept for the chain; this picker has no camera tile. */
    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    public ImagePicker filterGif(boolean filterGif) {
        this.filterGif = filterGif;
        return this;
    }

    /** true: images and videos cannot be chosen together. */
    public ImagePicker setSingleType(boolean singleType) {
        this.singleType = singleType;
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** Shortest video offered, in ms. */
    public ImagePicker setMiniVideoDuration(int miniVideoDuration) {
        this.miniVideoDuration = miniVideoDuration;
        return this;
    }

    /** Longest video offered, in ms; 0 for no limit. */
    public ImagePicker setMaxVideoDuration(int maxVideoDuration) {
        this.maxVideoDuration = maxVideoDuration;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ImagePickerActivity.class), requestCode);
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public boolean isFilterGif() {
        return filterGif;
    }

    public boolean isSingleType() {
        return singleType;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public long getMiniVideoDuration() {
        return miniVideoDuration;
    }

    public long getMaxVideoDuration() {
        return maxVideoDuration;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
