/*
 * Callback pair that copyFile calls once per finished entry and polls before each entry, letting
 * the paste stop early.
 */
package com.galmevio.jdroid.packagename.files.clipboard;

/**
 * Follows a paste: told of each file or folder done, and asked whether to stop.
 */
public interface FileOperationListener {
    void onFileProcessed(String fileName);

    boolean isOperationCancelled();
}
