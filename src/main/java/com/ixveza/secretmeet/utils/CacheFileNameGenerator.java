/*
 * Names video cache files after the last path segment of the source URL, or after the whole URL
 * when the path is empty.
 */
package com.ixveza.secretmeet.utils;

import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.util.List;

public class CacheFileNameGenerator implements FileNameGenerator {
    private static final String TAG = "CacheFileNameGenerator";

    @Override
    public String generate(String url) {
        // 以 URL 路径的最后一段作为缓存文件名
        List<String> pathSegments = Uri.parse(url).getPathSegments();
        if (pathSegments != null && pathSegments.size() > 0) {
            return pathSegments.get(pathSegments.size() - 1);
        } else {
            return url;
        }
    }
}
