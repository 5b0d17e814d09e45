/*
 * Stand-in for the Hyphenate IM SDK's PathUtil (comes with the SDK's native core, which the JVM
 * cannot load). The image folder is under the app's files folder.
 */
package com.hyphenate.util;

import com.hyphenate.chat.EMClient;

import java.io.File;

public class PathUtil {

    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public File getImagePath() {
        File dir = new File(EMClient.getInstance().getContext().getFilesDir(), "image");
        dir.mkdirs();
        return dir;
    }
}
