/*
 * The archive path and target path are fixed at construction. Each call to unzip reads the whole
 * archive again and writes into the target folder.
 */
package com.galmevio.jdroid.packagename;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

/**
 * Extracts every entry of a zip archive (an APK is one) under a target folder, entries in
 * sub-folders included.
 */
public class Decompress {
    private final String zipFile;
    private final String location;

    public Decompress(String zipFile, String location) {
        this.zipFile = zipFile;
        this.location = location;
    }

    public void unzip() throws ZipException {
        // zip4j throws ZipException when the file cannot be read as an archive or the extraction
        // fails.
        new ZipFile(zipFile).extractAll(location);
    }
}
