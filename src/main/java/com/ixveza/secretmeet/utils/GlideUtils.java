/*
 * Wraps Glide loads into ImageViews with a shared disk-cache option, sometimes rewriting the URL
 * first. Several image loaders append a size suffix to matching URLs, and one video loader appends
 * a snapshot query. Video frames come either from Glide's frame option or directly from
 * MediaMetadataRetriever. showPhotoView loads a full-size bitmap; when its height exceeds the
 * texture limit from getOpenglRenderLimitValue, it scales the bitmap down through mixCompress and
 * getRatioSize, which query that limit again on each call. loadGifWithCallback plays a GIF once
 * and reports load, failure and end of animation through GifCallback.
 */
package com.ixveza.secretmeet.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.opengl.GLES10;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideUtils {
    /**
     * Matched as a plain substring, so any URL containing these letters anywhere, not only in its
     * host, passes the suffix rule in the showImage overloads; showImageBlur checks
     * Constants.domain instead.
     */
    private static String domain = "com";
    public static void showImage(@NonNull Context context, @NonNull ImageView iv, String str) {
        // The suffix is appended only when the URL is non-null, lacks the excluded host, lacks any
        // "mp4", and contains domain. A URL holding "com" and ending in ".jpg" becomes that URL
        // plus "!small_375"; a null URL reaches Glide unchanged.
        if (str != null && !str.contains("thirdwx.qlogo.cn") && !str.contains("mp4") && str.contains(domain)) {
            str = str + "!small_375";
        }
        // AUTOMATIC lets Glide choose, per data source, whether to keep the raw data or the
        // decoded resource in the disk cache.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        // Glide.with(iv) ties the request to the lifecycle of the view's host, and into(iv)
        // cancels any earlier request on the same view before this one starts.
        Glide.with(iv).load(str).apply(requestOptions).into(iv);
    }
    /**
     * Loads the URL exactly as given, with no suffix rule and no placeholder or error image.
     */
    public static void showSmallImage(@NonNull ImageView iv, String str) {
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(iv).load(str).apply(requestOptions).into(iv);
    }
    /**
     * Returns quietly for a null view, unlike the annotated overloads; the default image is shown
     * both while loading and on failure.
     */
    public static void showImage(ImageView iv, String str) {
        if (iv == null) {
            return;
        }
        if (str != null && !str.contains("thirdwx.qlogo.cn") && !str.contains("mp4") && str.contains(domain)) {
            str = str + "!small_375";
        }
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(iv).load(str).placeholder(R.mipmap.icon_image_default).error(R.mipmap.icon_image_default).apply(requestOptions).into(iv);
    }
    public static void showImage(@NonNull ImageView iv, String str, int n) {
        if (str != null && !str.contains("thirdwx.qlogo.cn") && !str.contains("mp4") && str.contains(domain)) {
            str = str + "!small_375";
        }
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(iv).load(str).placeholder(R.mipmap.icon_image_default).error(R.mipmap.icon_image_default).apply(requestOptions).into(iv);
    }
    /**
     * The caller supplies separate resource ids for the loading and failure states, after the same
     * suffix rule.
     */
    public static void showImage(@NonNull ImageView iv, String str, int default_img,int error_img) {
        if (str != null && !str.contains("thirdwx.qlogo.cn") && !str.contains("mp4") && str.contains(domain)) {
            str = str + "!small_375";
        }
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(iv).load(str).placeholder(default_img).error(error_img).apply(requestOptions).into(iv);
    }
    /**
     * 加载大图
     **/
    public static void showBigImage(@NonNull ImageView iv, String str) {
        // Loads the URL exactly as given, without the size suffix that the showImage overloads
        // add.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(iv).load(str).placeholder(R.mipmap.icon_image_default).error(R.mipmap.icon_image_default).apply(requestOptions).into(iv);
    }
    /**
     * 加载大图
     **/
    public static void showBigImage(@NonNull ImageView iv, String str,int mipmap_id) {
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // The same resource id serves as both the placeholder and the error image.
        Glide.with(iv).load(str).placeholder(mipmap_id).error(mipmap_id).apply(requestOptions).into(iv);
    }
    /**
     * 支付页面的
     **/
    public static void showPayImage(@NonNull ImageView iv, String str) {
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(iv).load(str).placeholder(R.mipmap.icon_image_default).error(R.mipmap.icon_image_default).apply(requestOptions).into(iv);
    }
    /**
     * The drawable is set only if the view's tag still holds the same
     * object, by reference. A reused view that has since been given another tag keeps its current
     * image.
     */
    public static void showImage(ImageView imageView, String url, final Object tag, int placeholder, int error){

        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // Only the loaded drawable passes the tag check in setResource; ImageViewTarget applies
        // the placeholder and error images itself.
        Glide.with(imageView).load(url).placeholder(placeholder).error(error).apply(requestOptions).into(new ImageViewTarget<Drawable>(imageView) {
            @Override
            protected void setResource(@Nullable Drawable resource) {
                ImageView iv = getView();
                // The comparison is by reference, so an equal but distinct tag object does not
                // match, and a null tag matches only a view whose tag is also null.
                if (iv.getTag() == tag) {
                    iv.setImageDrawable(resource);
                }
            }
        });
    }

    public static void showImageBlur(@NonNull ImageView iv, String str) {
        // Uses Constants.domain rather than this class's domain field for the suffix rule.
        if (str != null && !str.contains("thirdwx.qlogo.cn") && !str.contains("mp4") && str.contains(Constants.domain)) {
            str = str + "!small_375";
        }
        // asBitmap decodes a still image, so an animated source shows a single frame, and the blur
        // runs on that bitmap before display.
        Glide.with(iv).asBitmap().load(str).placeholder(R.mipmap.icon_image_default).error(R.mipmap.icon_image_default).transform(new BlurTransformation(100, 2)).into(iv);
    }

    public static void showImageBlur(@NonNull ImageView iv, int res) {
        // Applies the same blur to a local resource id; no URL rewrite applies.
        Glide.with(iv).asBitmap().load(res).placeholder(R.mipmap.icon_image_default).error(R.mipmap.icon_image_default).transform(new BlurTransformation(100, 2)).into(iv);
    }

    public static void showVideoToImage(@NonNull ImageView iv, String url) {
        RequestOptions requestOptions = new RequestOptions();
        // frame takes microseconds, so 1000000 picks the frame near one second.
        // setDefaultRequestOptions changes the defaults of the RequestManager that Glide.with(iv)
        // returns, which the view's host shares. Later loads through that manager therefore also
        // get center-crop, this frame time and the default images.
        Glide.with(iv).setDefaultRequestOptions(requestOptions.frame(1000000).centerCrop().error(R.mipmap.icon_image_default).placeholder(R.mipmap.icon_image_default)).load(url).into(iv);
    }

    public static void showOssVideo(@NonNull ImageView iv, String url) {
        // Any URL containing "mp4" anywhere gets the snapshot processing query appended and is
        // then loaded as an ordinary image request; other URLs load as given.
        if (url != null && url.contains("mp4")) {
            url = url + "?x-oss-process=video/snapshot,t_0,f_jpg,w_375,h_0,ar_auto,m_fast";
        }
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(iv).load(url).placeholder(R.mipmap.icon_image_default).error(R.mipmap.icon_image_default).apply(requestOptions).into(iv);
    }

    public static void showVideoToImageBlur(@NonNull ImageView iv, String url) {
        RequestOptions requestOptions = new RequestOptions();
        // Makes the same defaults change as showVideoToImage, plus a blur applied to the extracted
        // frame.
        Glide.with(iv).setDefaultRequestOptions(requestOptions.frame(1000000).centerCrop().error(R.mipmap.icon_image_default).placeholder(R.mipmap.icon_image_default)).load(url).transform(new BlurTransformation(100, 2)).into(iv);
    }

    /**
     * The frame it fetches is shown in the view, and a setDataSource failure throws with the retriever
     * never released.
     */
    public static void showVideoToImageUseMedia(@NonNull ImageView iv, String url) {
        // Runs on the calling thread and blocks while the source is opened and a frame is decoded,
        // so a call from the UI thread waits for that I/O.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // The empty map adds no request headers.
        retriever.setDataSource(url, new HashMap());
        // 1000000 microseconds is one second, and OPTION_CLOSEST_SYNC returns the sync frame
        // nearest that time. A null result clears the view when it is set below.
        Bitmap frame = retriever.getFrameAtTime(1000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        // Errors from release are ignored so that the frame is still shown.
        try { retriever.release(); } catch (IOException e) { }
        iv.setImageBitmap(frame);
    }

    /**
     * Returns the frame the retriever picks for the file, or null when opening or decoding throws
     * a RuntimeException.
     */
    public static Bitmap createVideoThumbnail(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath, new HashMap());
            // With no argument, getFrameAtTime picks a representative frame; it may itself return
            // null.
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            // Runs on both paths, and release failures are swallowed so the return value stands.
            try {
                retriever.release();
            } catch (IOException | RuntimeException e2) {
            }
        }
    }


    /**
     * Blocks: submit().get() waits for the load to finish, and Glide rejects a pending get() on
     * the main thread, so call this from a background thread. Returns the circle-cropped drawable,
     * or null if the load fails or the thread is interrupted.
     */
    @Nullable
    public static Drawable getDrawableGlide(@NonNull Context ctx, String s) {
        Drawable drawable = null;
        try {
            return Glide.with(ctx)
                    .load(s)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .submit().get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    public static void showPhotoView(ImageView iv, String url) {

        // A CustomTarget with no size requests the original dimensions, so the bitmap is not
        // downsampled to the view and can exceed the limit checked below.
        Glide.with(iv).asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        //获取原图的宽，高
                        int mWidth = resource.getWidth();
                        int mHeight = resource.getHeight();

                        //判断原图高度是否超过OpenGL最大渲染值，超过进行压缩
                        if (mHeight > getOpenglRenderLimitValue()) {
                            // Keeps the aspect ratio with the height pinned to the limit: a 1000 x
                            // 10000 bitmap with a 4096 limit gives w = 1000 * 4096 / 10000 = 409
                            // and h = 4096.
                            int w = mWidth * getOpenglRenderLimitValue() / mHeight;
                            int h = getOpenglRenderLimitValue();
                            // The arguments follow mixCompress's height-then-width order. With the
                            // numbers above, getRatioSize sees a height equal to the limit and
                            // returns 1, so the bitmap is redrawn at 409 x 4096.
                            resource = mixCompress(iv.getContext(), resource, null, h, w);
                            if (resource != null) {
                                iv.setImageBitmap(resource);
                            }
                        } else {
                            // Only height is compared against the limit; width alone never
                            // triggers scaling here.
                            iv.setImageBitmap(resource);//不压缩直接显示图片
                        }

                    }

                    // Left empty, so when the request is cleared the view keeps the last bitmap
                    // set on it.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }
    /**
     * Draws the drawable at its intrinsic size into a new bitmap. An opaque drawable gets RGB_565
     * (2 bytes per pixel); any other gets ARGB_8888 (4 bytes) to keep alpha. A drawable with no
     * intrinsic size reports -1, which createBitmap rejects.
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE
                        ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw; otherwise the drawable draws into its existing bounds,
        // which start empty.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Scales the bitmap to desWidth x desHeight divided by getRatioSize. For example, desWidth
     * 10000 and desHeight 3000 with a 4096 limit give ratio 2 and a 5000 x 1500 bitmap.
     */
    public static Bitmap mixCompress(Context context, @NonNull Bitmap bitmap, String imagePathName, int desHeight, int desWidth) {
        int ratioSize = getRatioSize(context, desWidth, desHeight);     //获取压缩倍数
        int width = desWidth / ratioSize;
        int height = desHeight / ratioSize;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        //把原位图缩放绘制到目标尺寸，如果图片过大会抛OOM
        Canvas mCanvas = new Canvas(result);
        Rect rect = new Rect(0, 0, width, height);
        // A null source rect means the whole bitmap, which is stretched to fill rect whatever its
        // aspect ratio.
        mCanvas.drawBitmap(bitmap, null, rect, null);

        //循环压缩图片
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int quality = 100;
        result.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        //大于1000K 重新压缩
        while (outputStream.toByteArray().length / 1024 > 1000) {
            //重置outputStream，即清空outputStream
            outputStream.reset();
            //质量每次降低10，把压缩后的数据存放到outputStream中
            quality -= 10;
            result.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        }
        return result;
    }

    /**
     * 获取压缩倍数
     */
    public static int getRatioSize(Context context, int mWidth, int mHeight) {

        // Queries the GPU on every call; the value is not cached.
        int openglRenderLimit = getOpenglRenderLimitValue() ;//OpenGL 最大渲染值
        int sampleSize = 1;
        // Uses strict comparisons, so a square image of any size keeps 1. Integer division
        // truncates: 6000 over a 4096 limit yields 1, and 9000 yields 2.
        if (mWidth > mHeight && mWidth > openglRenderLimit) {//宽大于高且超过最大渲染值则按宽压缩；否则，高超过最大渲染值则按高压缩
            sampleSize = mWidth / openglRenderLimit;
        } else if (mWidth < mHeight && mHeight > openglRenderLimit) {
            sampleSize = mHeight / openglRenderLimit;
        }
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        return sampleSize;
    }

    /**
     * 获取 OpenGL 最大渲染值
     *
     * @return OpenGL 最大渲染值
     */
    public static int getOpenglRenderLimitValue() {
        int value;
        // On Lollipop and later a context is created just for the query; earlier releases read the
        // value from whatever GL context is current on the calling thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            value = getOpenglRenderLimitEqualAboveLollipop();
        } else {
            value = getOpenglRenderLimitBelowLollipop();
        }
        // 0 is the array's initial value when the query wrote nothing; 4096 is used in that case.
        if (value == 0) {
            value = 4096;//如果最大值为0，就采用一个默认值 4096
        }
        return value;
    }

    private static int getOpenglRenderLimitBelowLollipop() {
        final int[] maxTextureSize = new int[1];
        // Needs a current GL context on this thread; without one, the array keeps its initial 0.
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        return maxTextureSize[0];
    }

    private static int getOpenglRenderLimitEqualAboveLollipop() {
        // Sets up an EGL display, a 64 x 64 pbuffer and a context only so that glGetIntegerv has a
        // current context, then tears them down below.
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, new int[2]);

        // Asks for an RGB config usable as an off-screen pbuffer; one matching config is enough.
        int[] configAttributes = {
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        egl.eglChooseConfig(display, configAttributes, configs, 1, numConfigs);
        int configsCount = numConfigs[0];
        EGLConfig config = configs[0];

        int[] surfaceAttributes = {EGL10.EGL_WIDTH, 64, EGL10.EGL_HEIGHT, 64, EGL10.EGL_NONE};
        EGLSurface window = egl.eglCreatePbufferSurface(display, config, surfaceAttributes);
        final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;  // missing in EGL10
        int[] contextAttributes = {
                EGL_CONTEXT_CLIENT_VERSION, 1,
                EGL10.EGL_NONE
        };
        // The attribute requests client version 1, matching the GLES10 query below.
        EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttributes);

        // Makes the context current on this thread, which the query below depends on.
        egl.eglMakeCurrent(display, window, window, context);

        final int[] maxTextureSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);

        // Unbinds first so that the surface and context can be destroyed, then terminates the
        // display.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, window);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);

        return maxTextureSize[0];
    }
    /**
     * A CustomTarget with no size receives the GIF at its original dimensions and sets it on the
     * view itself.
     */
    public static void loadGifWithCallback(final Context context, String url, final ImageView imageView, final GifCallback callback) {
        Glide.with(imageView).asGif().load(url).into(new CustomTarget<GifDrawable>() {
            @Override
            public void onResourceReady(@NonNull GifDrawable drawable, @Nullable Transition<? super GifDrawable> transition) {
                imageView.setImageDrawable(drawable);
                if (callback != null) {
                    // onLoaded runs before setLoopCount and start, so a callback that changes the
                    // loop count is overridden by the 1 set next.
                    callback.onLoaded(drawable);
                }
                // 只播放一次GIF，循环次数设为1
                drawable.setLoopCount(1);
                // Registered before start so that the end of the single pass is reported through
                // onAnimationEnd.
                drawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        if (callback != null) {
                            callback.onAnimationEnd();
                        }
                    }
                });
                drawable.start();
            }
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The view is not changed on failure; only the callback is told.
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onLoadFailed();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }
    /**
     * Receives the outcome of loadGifWithCallback: onLoaded or onLoadFailed for the load, then
     * onAnimationEnd after the single pass.
     */
    public interface GifCallback {
        void onLoaded(GifDrawable drawable);
        void onLoadFailed();
        void onAnimationEnd();
    }
}
