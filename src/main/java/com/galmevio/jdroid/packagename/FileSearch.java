/*
 * Results pile up in one list across calls, so a second search on the same instance adds to the
 * first. getResult returns that same list, not a copy.
 */
package com.galmevio.jdroid.packagename;

import com.galmevio.jdroid.packagename.files.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds the files under a folder whose names end with an extension.
 */
public class FileSearch {
    private final List<String> result = new ArrayList<String>();

    public List<String> getResult() {
        return result;
    }

    /**
     * Adds the path of every visible file under directory with that extension, ignoring case.
     */
    public void searchDirectory(File directory, String extension) {
        // listFiles returns null for a path that is not a readable folder, which also ends the
        // recursion there.
        File[] files = directory.listFiles(FileUtils.DEFAULT_FILE_FILTER);
        if (files == null)
            return;
        // Locale.US keeps case folding stable whatever the device language is; for example,
        // "APP.APK" still ends with ".apk" when the extension is given as "APK".
        String suffix = "." + extension.toLowerCase(Locale.US);
        for (File file : files) {
            if (file.isDirectory()) {
                // The extension is passed on unchanged, so the recursion goes as deep as the
                // folder tree.
                searchDirectory(file, extension);
            } else if (file.getName().toLowerCase(Locale.US).endsWith(suffix)) {
                result.add(file.getAbsolutePath());
            }
        }
    }
}
