/*
 * Reads a video's width, height and duration from a path or URL and hands them to a callback,
 * caching each result by URL. A call first checks the shared LRU cache under its lock. A hit
 * answers at once on the calling thread. A miss queues the read on a three-thread pool, so the
 * callback then runs on a pool thread. Reads that fail fall back to fixed defaults.
 */
package com.ixveza.secretmeet.utils;

import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.util.LruCache;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoUtil {

    /**
     * Holds at most 100 URLs, because LruCache counts each entry as size one by default. Each
     * value is {width, height, duration}, and every access is synchronized on this object.
     */
    private static final LruCache<String, float[]> videoSizeCache = new LruCache<>(100);
    // 创建线程池
    private static ExecutorService executorService = Executors.newFixedThreadPool(3);

    public interface IDecodeVideoInfoCallBack {

        void dealWithVideoInformation(float width, float high, float duration);
    }

    public static void getVideoWidthAndHeightAndVideoTimes(String videoURL, final IDecodeVideoInfoCallBack iheightAndWidthCallBack) {
        // 先查缓存
        synchronized (videoSizeCache) {
            float[] cached = videoSizeCache.get(videoURL);
            if (cached != null) {
                iheightAndWidthCallBack.dealWithVideoInformation(cached[0], cached[1], cached[2]);
                return;
            }
        }

        executorService.execute(() -> {
            float width = 357;
            float height = 357;
            float duration = 10;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoURL, new HashMap());
                // Duration comes back as a string in milliseconds. A missing key gives null, which
                // Float.parseFloat rejects with an exception, sending control to the catch block.
                duration = Float.parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                //获得视频的宽与高
                width = Float.parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));//获得视频宽度
                height = Float.parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));//获得视频高度
            } catch (Exception e) {
                // 解析失败时全部使用默认值
                width = 357;
                height = 357;
                duration = 10;
            } finally {

                Log.i("zzm", "视频的宽：  " + width);
                Log.i("zzm", "视频的高：  " + height);
                Log.i("zzm", "视频的长度：  " + duration);
                try { retriever.release(); } catch (IOException e) { }
                // Zero dimensions are never cached, so such a URL is read again on its next call.
                // The defaults are non-zero, so a failed read is cached like a good one.
                if (height !=0 &&width != 0) {
                    // 异步写入缓存
                    synchronized (videoSizeCache) {
                        videoSizeCache.put(videoURL, new float[]{width, height, duration});
                    }
                }
                iheightAndWidthCallBack.dealWithVideoInformation(width, height, duration);
            }
        });

    }
}
