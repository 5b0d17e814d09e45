/*
 * Replacement for AndroidVideoCache's cache file naming (the library is not served by any
 * registry): maps a url to the name of its cache file.
 */
package com.danikula.videocache.file;

public interface FileNameGenerator {

    String generate(String url);
}
