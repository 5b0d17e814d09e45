package com.ixveza.secretmeet.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Local files: the app's own folders, copies and paths of picked media.
 */
public class FileUtils {

    /**
     * The app folder dir (e.g. "/pag" or "voice") under the app's external files folder, created
     * if needed.
     */
    public static String getFilePath(Context context, String dir) {
        File folder = new File(context.getExternalFilesDir(null), dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }

    /**
     * The last path segment of a path or URL without its extension, e.g. "a/b/123.mp3" gives "123".
     */
    public static String getFileName(String path) {
        // With no slash lastIndexOf gives -1, so the whole string is used.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps names such as ".nomedia" whole instead of returning "".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * Overwrites to. Errors are only printed, so callers cannot tell a failed or partial copy.
     */
    public static void copyfile(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The file path behind a picked media Uri: file Uris give their path, content Uris the media
     * store's DATA column (null when it has none).
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        // File Uris need no query; their path is the file path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        String[] projection = {MediaStore.MediaColumns.DATA};
        // Closing is skipped when query returns null, so a null cursor gives a null path.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // A provider without the DATA column makes getColumnIndexOrThrow throw; an empty
                // result gives null.
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        }
        return path;
    }
}
