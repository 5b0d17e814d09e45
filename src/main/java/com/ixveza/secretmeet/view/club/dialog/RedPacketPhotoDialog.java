/*
 * Shows a dialog in which the user sets a price in diamonds for a video or photo red packet,
 * previews the chosen local file and then sends it. Confirming checks the price against a
 * configured minimum and pixelates the preview bitmap. It uploads that mosaic first, then uploads
 * the original file, and finally hands both URLs to the presenter. The presenter's reply comes
 * back through onRedpacketPhoto, which passes the result to the caller's callback. Both uploads
 * share the single UpyunUtil instance, so each stage installs its own success listener on it, and
 * onDestroy clears that listener. Arguments must come from one of the newInstance factories.
 */
package com.ixveza.secretmeet.view.club.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpDialogFragment;
import com.ixveza.secretmeet.easemob.domain.EaseRedpacketPhoto;
import com.ixveza.secretmeet.entiy.club.RedpacketPhotoData;
import com.ixveza.secretmeet.presenter.club.RedpacketPhotoContract;
import com.ixveza.secretmeet.presenter.club.RedpacketPhotoPresenter;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.utils.UriUtil;
import com.ixveza.secretmeet.view.main.activity.VideoActivity;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Objects;

/**
 * 小视频 图片红包
 */
public class RedPacketPhotoDialog extends BaseMvpDialogFragment<RedpacketPhotoPresenter> implements RedpacketPhotoContract.View, View.OnClickListener {

    @BindView(R.id.tv_live_type)
    TextView tvLiveType;
    @BindView(R.id.et_diamond)
    EditText etDiamond;
    /**
     * Preview bitmap decoded in onViewCreated; it is also the source the mosaic is built from on
     * confirm, and onDestroy recycles it.
     */
    private Bitmap bitmap;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;
    /**
     * Pixelated copy of bitmap that is uploaded first; it is recycled once that upload succeeds,
     * or in onDestroy if it is still alive.
     */
    private Bitmap mosaicsBitmap;
    private String targetUserId;
    private String path;
    private int relation;
    /**
     * Video length from the arguments, 0 for photos; it reaches the receiver as a string inside
     * EaseRedpacketPhoto.
     */
    private long duration;
    private int type;//0 小视频   1 图片
    /**
     * Receiver of the finished red packet; it must be set before the presenter replies, since
     * onRedpacketPhoto calls it without a null check.
     */
    private RedpacketPhotoCallback redpacketPhotoCallback;

    public void setSendRedpacketCallback(RedpacketPhotoCallback redpacketPhotoCallback) {
        this.redpacketPhotoCallback = redpacketPhotoCallback;
    }

    @Override
    public void onRedpacketPhoto(RedpacketPhotoData data) {
        dismissProgress();
        dismiss();
        EaseRedpacketPhoto redpacketPhoto = new EaseRedpacketPhoto(data.getLiveUrl(),
                data.getLivePhotoId(), data.getDiamond(), data.getMosaicUrl(), data.getExpireTimestamp() + "", duration + "");
        redpacketPhotoCallback.onRedpacketPhotoCallback(redpacketPhoto);
    }

    @Override
    public void onFail(final String msg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                showToast(msg);
            }
        });
    }

    /**
     * Implemented by the host screen to receive the red packet once the server has accepted it.
     */
    public interface RedpacketPhotoCallback {
        void onRedpacketPhotoCallback(EaseRedpacketPhoto redpacketPhoto);
    }

    /**
     * Video factory: it stores no "type", so onViewCreated reads the default 0 and treats the file
     * as a video.
     */
    public static RedPacketPhotoDialog newInstance(String targetUserId, String path, int relation, long duration) {
        Bundle bundle = new Bundle();
        RedPacketPhotoDialog dialog = new RedPacketPhotoDialog();
        bundle.putString("targetUserId", targetUserId);
        bundle.putString("path", path);
        bundle.putInt("relation", relation);
        bundle.putLong("duration", duration);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * 图片红包
     */
    public static RedPacketPhotoDialog newInstance(String targetUserId, String path, int relation) {
        // Photo factory: duration is fixed to 0 and type to 1, which selects the image branch in
        // onViewCreated and the image upload folder.
        Bundle bundle = new Bundle();
        RedPacketPhotoDialog dialog = new RedPacketPhotoDialog();
        bundle.putString("targetUserId", targetUserId);
        bundle.putString("path", path);
        bundle.putInt("relation", relation);
        bundle.putLong("duration", 0);
        bundle.putInt("type", 1);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_red_packet_photo, container, false);
    }

    @Override
    protected RedpacketPhotoPresenter getPresenter() {
        return new RedpacketPhotoPresenter();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is dereferenced without a check, so the dialog must be created through a
        // newInstance factory.
        targetUserId = getArguments().getString("targetUserId");
        path = getArguments().getString("path");
        duration = getArguments().getLong("duration", 0);
        type = getArguments().getInt("type", 0);
        // Without a path there is nothing to show or upload, so the dialog closes at once.
        if (path == null) {
            dismiss();
            return;
        }
        File file = new File(path);
        // If the file is missing nothing is decoded and bitmap stays null; the click listener
        // below is still installed.
        if (file.exists()) {
            if (type == 0) {
                // MINI_KIND keeps the first key frame at full size and scales it down only if its
                // longer side exceeds 2048 px.
                bitmap = createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                if (bitmap != null) {
                    ivPhoto.setImageBitmap(bitmap);
                } else {
                    showToast("加载失败，请重试");
                    dismiss();
                }
                ivVideoPlay.setVisibility(View.VISIBLE);
                tvLiveType.setText("Live·瞬间");
            } else {
                // showThumbnail puts a quick low-resolution decode on screen. The next call
                // decodes a larger copy bounded by dimen_720 and replaces it, and only that copy
                // is kept in bitmap for the mosaic.
                showThumbnail();
                Bitmap mBitmap = getBitmapFromFile(path,
                        getResources().getDimensionPixelOffset(R.dimen.dimen_720),
                        getResources().getDimensionPixelOffset(R.dimen.dimen_720));
                bitmap = mBitmap;
                if (bitmap != null) {
                    ivPhoto.setImageBitmap(bitmap);
                } else {
                    showToast("加载失败，请重试");
                    dismiss();
                }
                ivVideoPlay.setVisibility(View.GONE);
                tvLiveType.setText("Live·照片");
            }
        }
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VideoActivity gets 1 for a video (type 0) and 0 for a photo (type 1), the
                // reverse of this dialog's own type values.
                VideoActivity.enterVideoActivity(mActivity, path, type == 0 ? 1 : 0);
            }
        });

    }

    @OnClick({R.id.tv_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (etDiamond.getText().toString().trim().length() < 1) {
                    showToast("请输入钻石个数");
                    return;
                }
                long diamond = Long.parseLong(etDiamond.getText().toString());
                if (type == 0) {
                    // The minimum price comes from app configuration, looked up with key 5 for
                    // videos and 6 for photos. When it is absent the fallback is 198 diamonds for
                    // videos and 50 for photos; e.g. entering 100 for a video with no configured
                    // value is refused because 100 < 198.
                    String redPacketDiamond = MyApplication.getInstance().getTargetContentByType(5);
                    redPacketDiamond = redPacketDiamond == null ? "198" : redPacketDiamond;
                    if (diamond < Integer.parseInt(redPacketDiamond)) {
                        showToast(String.format("Live瞬间最低价格不能低于%s钻石噢~", redPacketDiamond));
                        return;
                    }
                } else {
                    String redPacketDiamond = MyApplication.getInstance().getTargetContentByType(6);
                    redPacketDiamond = redPacketDiamond == null ? "50" : redPacketDiamond;
                    if (diamond < Integer.parseInt(redPacketDiamond)) {
                        showToast("Live照片最低价格不能低于" + redPacketDiamond + "钻石噢~");
                        return;
                    }
                }

                try {
                    // Scale 0.02 makes each block one fiftieth of the width, so a 1000 px wide
                    // preview becomes 50 px squares. The mosaic is saved as mosaics_image.jpg and
                    // uploaded first to "pm/images", because its URL is needed when the presenter
                    // sends the packet.
                    mosaicsBitmap = getMosaicsBitmaps(bitmap, 0.02);
                    String filePath = UriUtil.saveCameraBitmap(getActivity(), mosaicsBitmap, "mosaics_image.jpg", 50);
                    showProgress("上传中");
                    UpyunUtil.getInstance().formUpload("pm/images", filePath, false);
                    // This listener handles only the mosaic upload; on success uploadImage
                    // replaces it on the shared UpyunUtil with the listener for the original file.
                    UpyunUtil.getInstance().setUploadSuccessfulListener(new UpyunUtil.UploadSuccessful() {
                        @Override
                        public void onUploadSuccessful(String url) {
                            uploadImage(url);
                            mosaicsBitmap.recycle();
                            mosaicsBitmap = null;
                        }

                        @Override
                        public void onUploadFail(String msg) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress();
                                    showToast("请重试");
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull throws if the fragment has no dialog at this point.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.AnimFade);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // The window is centred and its width is fixed to dimen_240; the transparent drawable
        // replaces the default window background.
        layoutParams.width = (int) getResources().getDimension(R.dimen.dimen_240);
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDestroy() {
        // Clearing the shared listener keeps late upload results from reaching this destroyed
        // dialog and its presenter.
        UpyunUtil.getInstance().setUploadSuccessfulListener(null);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
            System.gc();
        }
        // mosaicsBitmap is usually already null here after a successful first upload; the checks
        // skip bitmaps that are null or already recycled.
        if (mosaicsBitmap != null && !mosaicsBitmap.isRecycled()) {
            mosaicsBitmap.recycle();
            mosaicsBitmap = null;
            System.gc();
        }
        super.onDestroy();
    }

    /**
     * @param scale 马赛克边长方块所占的百分比，数值越小，像素就越大
     */
    public Bitmap getMosaicsBitmaps(Bitmap bitmap, double scale) {
        // Overwrites each radius × radius block with the colour of its top-left pixel; x walks
        // rows and y walks columns. radius is width / (int)(width × scale), so for width 1000 and
        // scale 0.02 it is 1000 / 20 = 50. When width × scale truncates to 0 (width below 50 at
        // 0.02), radius becomes the full width and each block spans the whole row band.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int area = width * height;
        int pixels[] = new int[area];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int mosaicsArea = (int) (width * scale);
        int radius = 0;
        // Guards the division below, which would throw ArithmeticException on zero.
        if (mosaicsArea == 0) {
            radius = width;
        } else {
            radius = width / mosaicsArea;
        }
        for (int x = 0; x < height; x += radius) {
            for (int y = 0; y < width; y += radius) {
                int offset = x * width + y;
                for (int dx = 0; dx < radius; dx++) {
                    for (int dy = 0; dy < radius; dy++) {
                        // dos is the flat index of the pixel at row x + dx, column y + dy.
                        int dos = (x + dx) * width + (y + dy);
                        // Both the end of the array and the right edge are checked, so blocks at
                        // the right edge stay within their own row.
                        if (dos < area && y + dy < width) {
                            pixels[dos] = pixels[offset];
                        }
                    }
                }
            }
        }
        // The result is a new RGB_565 bitmap, so alpha is dropped and the source bitmap is left
        // untouched.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565);
    }

    /**
     * Second upload stage, called with the mosaic URL. It installs progress and success listeners
     * on the shared UpyunUtil, then uploads the original file: videos go to "pm/video" and photos
     * to "pm/images". On success the presenter gets the target user, the typed diamond text, kind
     * 2 when the URL contains "mp4" and 1 otherwise, the original URL and the mosaic URL.
     */
    public void uploadImage(final String mosaicsUrl) {
        UpyunUtil.getInstance().setUploadProgress(new UpyunUtil.UploadProgress() {
            @Override
            public void onUploadProgress(final long currentSize, final long totalSize) {
                // Progress is posted to the UI thread before it touches the progress view.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setProgress(currentSize, totalSize);
                    }
                });

            }
        });
        UpyunUtil.getInstance().setUploadSuccessfulListener(new UpyunUtil.UploadSuccessful() {

            @Override
            public void onUploadSuccessful(String url) {
                mPresenter.sendRedpacketPhoto(targetUserId, etDiamond.getText().toString(), url.contains("mp4") ? 2 : 1, url, mosaicsUrl);
            }

            @Override
            public void onUploadFail(String msg) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        showToast("请重试");
                    }
                });
            }
        });
        if (type == 0) {
            UpyunUtil.getInstance().formUpload("pm/video", path, true);
        } else {
            UpyunUtil.getInstance().formUpload("pm/images", path, false);
        }
    }

    public static Bitmap createVideoThumbnail(String filePath, int kind) {
        // Grabs the key frame nearest the start of the file. It uses the header-map overload of
        // setDataSource for http, https and widevine paths and the plain path overload otherwise.
        // Retrieval errors are logged and yield null, and the retriever is released in every case.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //首先判断是否是网络文件
            if (filePath.startsWith("http://")
                    || filePath.startsWith("https://")
                    || filePath.startsWith("widevine://")) {
                retriever.setDataSource(filePath, new Hashtable<String, String>());
                //截取开头附近的关键帧图片
                bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } else {
                retriever.setDataSource(filePath);
                //截取开头附近的关键帧图片
                bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ex) {
                ex.printStackTrace();
            }
        }

        if (bitmap == null) return null;

        // MINI_KIND caps the longer side at 2048 px and keeps the aspect ratio, so a 4000 × 3000
        // frame scales by 0.512 to 2048 × 1536. MICRO_KIND centre-crops to 96 × 96 and recycles
        // the full frame; any other kind returns the frame unchanged.
        if (kind == MediaStore.Images.Thumbnails.MINI_KIND) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int max = Math.max(width, height);
            if (max > 2048) {
                float scale = 2048f / max;
                int w = Math.round(scale * width);
                int h = Math.round(scale * height);
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
        } else if (kind == MediaStore.Images.Thumbnails.MICRO_KIND) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap,
                    96,
                    96,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    /**
     * Decodes the bounds first, then decodes a subsampled copy straight into ivPhoto; that bitmap
     * is not kept in a field. The sample size is the larger integer ratio of image size to the
     * dimen_240 bound, at least 1. If that bound is 480 px, a 1920 × 1080 image gives ratios 4 and
     * 2, so inSampleSize is 4.
     */
    private void showThumbnail() {
        int maxWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_240);
        int maxHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_240);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;

        //计算出实际宽高和目标宽高的比率
        int widthRatio = width / maxWidth;
        int heightRatio = height / maxHeight;
        //选择宽和高中较大的比率作为inSampleSize的值，且不小于1
        int inSampleSize = Math.max(1, Math.max(widthRatio, heightRatio));
        // Must be reset, or the second decode would again return only the bounds.
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        ivPhoto.setImageBitmap(bitmap);
    }

    /**
     * 根据图片的宽高来设置图片的压缩比
     *
     * @param maxShowImgWidth  图片显示的最大宽度
     * @param maxShowImgHeight 图片显示的最大高度
     */
    public Bitmap getBitmapFromFile(String filePath, int maxShowImgWidth, int maxShowImgHeight) {
        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight and returns
        // no pixels; bitmap is reassigned below.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);

        // 获得图片的实际高和宽
        int imgWidth = opts.outWidth;
        int imgHeight = opts.outHeight;

        // 计算实际缩放比例
        int scale = 1;
        // The sample size doubles while half of each side, divided by the current scale, still
        // meets its bound. Example: 4000 × 3000 against 720 × 720 gives halves 2000 and 1500, and
        // scale goes 1 → 2 → 4; then 500 < 720 stops the loop, so about 1000 × 750 is decoded. A
        // 1000 × 500 image gives a half width of 500 < 720, so it stays at scale 1.
        if (imgWidth > maxShowImgWidth || imgHeight > maxShowImgHeight) {
            int widthScale = imgWidth / 2;
            int heightScale = imgHeight / 2;
            while (widthScale / scale >= maxShowImgWidth && heightScale / scale >= maxShowImgHeight) {
                scale *= 2;
            }
        }

        opts.inSampleSize = scale;
        opts.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(filePath, opts);
        return bitmap;
    }

}
