package com.ixveza.secretmeet.utils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.ixveza.secretmeet.application.MyApplication;

/**
 * The one cache server for voice clips; cached files are named by the last segment of their URL.
 */
public class HttpProxyCacheUtil {
    private static HttpProxyCacheServer audioProxy;

    /**
     * Synchronized lazy creation keeps one proxy server and its local port for the whole app.
     */
    public static synchronized HttpProxyCacheServer getAudioProxy() {
        if (audioProxy == null) {
            audioProxy = new HttpProxyCacheServer.Builder(MyApplication.getInstance())
                    .fileNameGenerator(new CacheFileNameGenerator())
                    .build();
        }
        return audioProxy;
    }
}
