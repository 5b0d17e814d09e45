/*
 * Builds the pages of a swipeable media preview from a list of DynamicMediaData, one page per
 * item. instantiateItem picks the page view: a placeholder image for hidden items, a video player
 * with a thumbnail for videos, or a zoomable PinchImageView for pictures. Each view is added to
 * the container and returned as the page key. destroyItem removes the view and queues
 * PinchImageViews, which instantiateItem takes first, so picture pages reuse views instead of
 * allocating new ones.
 */
package com.ixveza.secretmeet.view.club.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.lcw.library.imagepicker.view.PinchImageView;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.dynamic.DynamicMediaData;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.widget.DetailControlVideo;

import java.util.LinkedList;
import java.util.List;

public class DynamicPreViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private  List<DynamicMediaData> mediaFiles;
    /**
     * First-in, first-out pool of picture views released by destroyItem; only PinchImageView pages
     * ever enter it.
     */
    private LinkedList<PinchImageView> viewCache = new LinkedList<>();//图片缓存


    public DynamicPreViewPagerAdapter(Context mContext,  List<DynamicMediaData> data) {
        this.mContext = mContext;
        this.mediaFiles = data;

    }

    @Override
    public int getCount() {
        return mediaFiles == null ? 0 : mediaFiles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes notifyDataSetChanged destroy and rebuild all
        // pages, so edits to the list replace stale views on screen.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DynamicMediaData mediaFile = mediaFiles.get(position);
        // Items whose isHide is 1 get a fixed placeholder and skip the URL, video and picture
        // handling below.
        if(mediaFile.getIsHide() == 1){
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(R.mipmap.ic_illegal_pic);
            container.addView(imageView);
            return imageView;
        }
        String url = mediaFile.getUrl();
        //判断是视频还是图片显示
        if (mediaFile.isVideo()) {
            DetailControlVideo videoView = new DetailControlVideo(mContext);
            // Holds the cover frame Glide loads from the video URL; the player shows it as its
            // thumbnail before playback.
            ImageView imageView = new ImageView(mContext);

            GlideUtils.showOssVideo(imageView,url);
            videoView.setThumbImageView(imageView);
            videoView.setUp(
                    url, true, "");
            videoView.setShowPauseCover(true);
            videoView.setIsTouchWiget(true);
            container.addView(videoView);
            return videoView;
        } else {
            PinchImageView imageView;
            if(viewCache.size() > 0){
                imageView = viewCache.remove();
                // A reused view may still carry the zoom and pan of the page it showed before, so
                // it is reset before the new picture loads.
                imageView.reset();
            }else{
                imageView = new PinchImageView(mContext);
            }

            GlideUtils.showPhotoView(imageView, url);

            container.addView(imageView);
            return imageView;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        if(object instanceof PinchImageView){
            PinchImageView view = (PinchImageView)object;
            viewCache.add(view);
        }
    }
}
