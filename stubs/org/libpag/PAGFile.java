/*
 * Stand-in for libpag's PAGFile: libpag decodes and renders PAG files in a native library.
 * Plain: a loaded file only records that there was data.
 */
package org.libpag;

public class PAGFile {

    private PAGFile() {
    }

    // Like libpag, answers null when there is nothing to load.
    public static PAGFile Load(byte[] bytes) {
        // Any nonempty bytes load here.
        return bytes == null || bytes.length == 0 ? null : new PAGFile();
    }
}
