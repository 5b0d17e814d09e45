/*
 * Stand-in for EaseIMKit's EaseCompat (EaseIMKit comes with the Hyphenate IM SDK, whose native core
 * the JVM cannot load). Turns a picked uri into a file path.
 */
package com.hyphenate.easeui.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class EaseCompat {

    // Null when the uri does not lead to a file.
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (IllegalArgumentException e) {
            // the provider has no file path column
        }
        return null;
    }
}
