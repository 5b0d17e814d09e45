/*
 * Shows an avatar frame either as a looping PAG animation or as a small image loaded by Glide.
 * load resets both views and then picks one of them. The PAG path plays a cached file named by the
 * MD5 of the URL, or downloads the file on a background thread, renames it into place and posts
 * playback to the main thread. The view's tag holds the URL being fetched, and a finished download
 * plays only if the tag still matches, so a later load or release keeps a stale result from
 * showing.
 */
package com.ixveza.secretmeet.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.libpag.PAGImageView;

/**
 * 头像框加载：
 * - usePag=true：Glide.clear(头像)、隐藏头像，读取缓存或下载 PAG 后循环播放；只在 tag 仍为该 URL 时播放。
 * - 下载失败：删除临时文件，传入 fallbackDrawable 时隐藏 PAG。
 * - usePag=false：不播 PAG，用 Glide 加载小图。
 */
public class AvatarFrameLoader {

    /**
     * Shared by every download rather than built per call.
     */
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient();
    /**
     * Download threads post view changes here because views must only be touched on the main
     * thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private AvatarFrameLoader() {
    }

    /**
     * @param fallbackDrawable 不会被加载，仅在失败时决定是否隐藏 PAG
     */
    public static void load(String avatar, boolean usePag, ImageView ivAvatar, PAGImageView pagImageView,
                            Context context, Drawable fallbackDrawable) {
        // Clearing the tag first stops any download still running for an earlier URL from playing
        // into this view.
        pagImageView.pause();
        pagImageView.setTag(null);
        ivAvatar.setVisibility(View.GONE);
        pagImageView.setVisibility(View.GONE);

        // With an empty URL both views stay hidden.
        if (TextUtils.isEmpty(avatar)) {
            return;
        }

        if (usePag) {
            Glide.with(context).clear(ivAvatar);
            ivAvatar.setVisibility(View.GONE);
            pagImageView.setVisibility(View.VISIBLE);
            loadPagFromUrl(avatar, pagImageView, context, fallbackDrawable);
        } else {
            pagImageView.setVisibility(View.GONE);
            ivAvatar.setVisibility(View.VISIBLE);
            GlideUtils.showSmallImage(ivAvatar, avatar);
        }
    }

    private static void loadPagFromUrl(String url, PAGImageView pagImageView, Context context, Drawable fallbackDrawable) {
        File cacheFile = getPagCacheFile(context, url);
        // A zero-length file does not count as cached and is downloaded again.
        if (cacheFile.exists() && cacheFile.length() > 0) {
            playLocalPag(cacheFile.getAbsolutePath(), pagImageView);
            return;
        }

        // Set only on the download path. The cached path plays at once and leaves the tag null.
        pagImageView.setTag(url);
        new Thread(() -> {
            File tmpFile = null;
            try {
                Request request = new Request.Builder().url(url).build();
                Response response = HTTP_CLIENT.newCall(request).execute();
                if (!response.isSuccessful() || response.body() == null) {
                    throw new Exception("http error: " + response.code());
                }
                // Writing to a .tmp file and renaming it only after the whole body is copied keeps
                // partial files away from the cache name checked above.
                tmpFile = new File(cacheFile.getAbsolutePath() + ".tmp");
                InputStream in = response.body().byteStream();
                FileOutputStream out = new FileOutputStream(tmpFile);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.flush();
                out.close();
                in.close();
                if (!tmpFile.renameTo(cacheFile)) {
                    throw new Exception("rename failed");
                }
                MAIN_HANDLER.post(() -> {
                    // Skips playback if the view was reset or reused for another URL during the
                    // download. The file stays cached either way.
                    if (url.equals(pagImageView.getTag())) {
                        playLocalPag(cacheFile.getAbsolutePath(), pagImageView);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (tmpFile != null && tmpFile.exists()) {
                    tmpFile.delete();
                }
                MAIN_HANDLER.post(() -> {
                    // Without a fallback drawable, the PAG view stays visible but empty after a
                    // failure.
                    if (url.equals(pagImageView.getTag()) && fallbackDrawable != null) {
                        pagImageView.setVisibility(View.GONE);
                    }
                });
            }
        }).start();
    }

    private static void playLocalPag(String path, PAGImageView pagImageView) {
        pagImageView.setPath(path);
        // A negative repeat count makes the animation loop without end.
        pagImageView.setRepeatCount(-1);
        pagImageView.play();
    }

    /**
     * PAG 本地缓存文件：FileUtils.getFilePath(context, "/pag") 目录下的 {md5(url)}.pag。
     */
    private static File getPagCacheFile(Context context, String url) {
        String keyHash = md5(url);
        String fileName = keyHash + ".pag";
        String dirPath = FileUtils.getFilePath(context, "/pag");
        String filePath = dirPath + "/" + fileName;
        return new File(filePath);
    }

    /**
     * Each digest byte is masked to 0–255 and written as two hex digits, so 10 becomes "0a",
     * giving a 32-character name. If hashing throws, the decimal hashCode is used instead.
     */
    private static String md5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(s.hashCode());
        }
    }

    /**
     * 释放播放器与 Glide 加载。
     */
    public static void release(PAGImageView pagImageView, ImageView ivAvatar, Context context) {
        // Either view may be null. Clearing the tag also keeps a pending download from starting
        // playback later.
        if (pagImageView != null) {
            pagImageView.pause();
            pagImageView.setTag(null);
        }
        if (ivAvatar != null && context != null) {
            Glide.with(context).clear(ivAvatar);
        }
    }
}
