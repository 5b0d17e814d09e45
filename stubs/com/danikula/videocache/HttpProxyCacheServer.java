/*
 * Replacement for AndroidVideoCache's HttpProxyCacheServer (the library is not served by any
 * registry). Instead of a local proxy it downloads each url once in the background into the cache
 * directory; getProxyUrl answers the cached file:// url once the download is complete, else the
 * url itself. The oldest files are removed when the cache grows past its size limit.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {

    private final File mCacheDir;
    private final long mMaxCacheSize;
    private final FileNameGenerator mFileNameGenerator;
    private final Set<String> mLoading = Collections.synchronizedSet(new HashSet<>());
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public HttpProxyCacheServer(Context context) {
        this(new Builder(context));
    }

    private HttpProxyCacheServer(Builder builder) {
        mCacheDir = builder.cacheRoot;
        mMaxCacheSize = builder.maxCacheSize;
        mFileNameGenerator = builder.fileNameGenerator;
        mCacheDir.mkdirs();
    }

    public String getProxyUrl(String url) {
        if (url == null || !url.startsWith("http")) {
            return url;
        }
        File file = new File(mCacheDir, mFileNameGenerator.generate(url));
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        if (mLoading.add(url)) {
            mExecutor.execute(() -> download(url, file));
        }
        return url;
    }

    // Written to a .download sibling and renamed, so a partial file is never served.
    private void download(String url, File file) {
        File tmp = new File(file.getPath() + ".download");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            tmp.delete();
            mLoading.remove(url);
            return;
        }
        tmp.renameTo(file);
        mLoading.remove(url);
        trim();
    }

    private void trim() {
        File[] files = mCacheDir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (int i = 0; i < files.length - 1 && total > mMaxCacheSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    public static final class Builder {

        private File cacheRoot;
        private long maxCacheSize = 512 * 1024 * 1024;
        /**
         * Names are the hexadecimal hash code of the url, unlike the library's default MD5-based
         * names.
         */
        private FileNameGenerator fileNameGenerator = url -> Integer.toHexString(url.hashCode());

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            maxCacheSize = maxSize;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            fileNameGenerator = generator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
