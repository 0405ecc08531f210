/*
 * Static helpers for the file explorer: a hidden-entry filter, a case-insensitive name order,
 * extension tests, size and count text, recursive size, count, delete and copy, and a free-name
 * search. All recursive walks treat a null listFiles result as an empty folder, so an unreadable
 * folder adds nothing instead of failing. Clipboard.paste combines getFreeFile, copyFile,
 * countFilesIn and deleteFiles. copyFile reports progress and checks for cancellation through a
 * FileOperationListener that may be null. formatFileSize and getNumFileText build the text that
 * showFileInfo puts in its dialog.
 */
package com.galmevio.jdroid.packagename.files;

import android.app.AlertDialog;
import android.content.Context;

import com.galmevio.jdroid.packagename.files.clipboard.FileOperationListener;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers of the file explorer: listing filter and order, sizes, counts, delete, copy.
 */
public class FileUtils {
    /** Extensions the image search looks for. */
    public static final String[] imageExtensions = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
    /** Extensions the video search looks for. */
    public static final String[] videoExtensions = {"mp4", "3gp", "mkv", "webm", "avi", "mov"};
    /**
     * Only checkAudio reads this list; unlike the image and video lists it is private.
     */
    private static final String[] audioExtensions = {"mp3", "wav", "ogg", "m4a", "aac", "flac", "amr", "mid"};

    /** Hides hidden entries (names starting with a dot). */
    public static final FileFilter DEFAULT_FILE_FILTER = new VisibleFileFilter();

    /** Accepts entries that are not hidden. */
    public static class VisibleFileFilter implements FileFilter {
        @Override
        public boolean accept(File file) {
            // An entry is dropped when either test says hidden, so a name starting with a dot is
            // hidden even where isHidden would not report it.
            return !file.isHidden() && !file.getName().startsWith(".");
        }
    }

    /** Orders files by name, ignoring case. */
    public static class FileNameComparator implements Comparator<File> {
        @Override
        public int compare(File lhs, File rhs) {
            // Names that differ only in case compare as 0, so their relative order is left to the
            // sorting algorithm.
            return lhs.getName().compareToIgnoreCase(rhs.getName());
        }
    }

    /**
     * The text after the last dot of a file name, or "" when it has none ("a.tar.gz" gives "gz").
     */
    public static String getFileExtension(String fileName) {
        if (fileName == null)
            return "";
        // Only the last path segment is examined, so a dot in a parent folder ("a.b/c") never
        // counts as an extension.
        String name = new File(fileName).getName();
        int dot = name.lastIndexOf('.');
        // The test is dot > 0, not >= 0, so a name like ".bashrc" has no extension and gives "". A
        // trailing dot ("a.") also gives "", because substring starts past the end.
        return dot > 0 ? name.substring(dot + 1) : "";
    }

    /**
     * Expects the bare extension without its dot, as getFileExtension returns it.
     */
    public static boolean checkImage(String extension) {
        return contains(imageExtensions, extension);
    }

    public static boolean checkAudio(String extension) {
        return contains(audioExtensions, extension);
    }

    /**
     * Linear scan with equalsIgnoreCase, so "JPG" matches "jpg"; a null extension matches nothing,
     * since equalsIgnoreCase(null) is false.
     */
    private static boolean contains(String[] extensions, String extension) {
        for (String ext : extensions) {
            if (ext.equalsIgnoreCase(extension))
                return true;
        }
        return false;
    }

    /** A file's length; a folder's is the sum of what it holds. */
    public static long getFileSize(File file) {
        // A plain file returns its length; a path that does not exist gives 0 from File.length.
        if (!file.isDirectory())
            return file.length();
        long size = 0;
        // Hidden entries count toward the size here, unlike getNumFileText.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children)
                size += getFileSize(child);
        }
        return size;
    }

    public static String formatFileSize(long size) {
        // Below 1024 the exact byte count is shown, without decimals.
        if (size < 1024)
            return size + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // Divides at least once and keeps dividing while the value is 1024 or more, stopping at
        // TB. For example, 1536 becomes 1.5 after one step ("1.5 KB"), and 5,000,000 becomes
        // 4882.8 and then 4.77 ("4.8 MB").
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        // Locale.US keeps a dot as the decimal separator on every device; values past 1024 TB stay
        // in TB, e.g. "2048.0 TB".
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    /** A folder's visible entries as text, e.g. "3 objects". */
    public static String getNumFileText(File folder) {
        // Uses DEFAULT_FILE_FILTER, so dot-named entries are not counted; a folder that cannot be
        // listed reads "0 objects".
        File[] children = folder.listFiles(DEFAULT_FILE_FILTER);
        int count = children == null ? 0 : children.length;
        return count == 1 ? "1 object" : count + " objects";
    }

    /** Counts the files and folders that a paste of these files handles. */
    public static int countFilesIn(Collection<File> files) {
        int count = 0;
        // Each entry counts itself, and a folder also adds everything below it, hidden entries
        // included. A folder holding two files gives 3, the same number of onFileProcessed calls
        // copyFile makes for it.
        for (File file : files) {
            count++;
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children != null)
                    count += countFilesIn(Arrays.asList(children));
            }
        }
        return count;
    }

    /**
     * Deletes the files and folders with all they hold.
     *
     * @return how many files and folders were deleted
     */
    public static int deleteFiles(Collection<File> files) {
        int count = 0;
        for (File file : files) {
            // Children go first because File.delete fails on a folder that is not empty.
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children != null)
                    count += deleteFiles(Arrays.asList(children));
            }
            // A failed delete is neither counted nor fatal, so the loop continues and the result
            // can be lower than countFilesIn for the same input.
            if (file.delete())
                count++;
        }
        return count;
    }

    /**
     * Copies a file or a folder with all it holds to target, reporting each copied entry.
     */
    public static void copyFile(File source, File target, FileOperationListener listener) throws IOException {
        // Cancellation is checked before each entry, so it takes effect at the next file; entries
        // already written stay in target.
        if (listener != null && listener.isOperationCancelled())
            throw new IOException("Operation cancelled");
        if (source.isDirectory()) {
            // An existing target folder is reused, so the copy merges into whatever it already
            // holds.
            if (!target.isDirectory() && !target.mkdirs())
                throw new IOException("Could not create " + target.getPath());
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children)
                    copyFile(child, new File(target, child.getName()), listener);
            }
        } else {
            // The nested try/finally closes out before in, and still closes in when opening out
            // throws.
            InputStream in = new FileInputStream(source);
            try {
                OutputStream out = new FileOutputStream(target);
                try {
                    // Copies in 8 KiB chunks; FileOutputStream replaces any existing target file's
                    // contents.
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0)
                        out.write(buffer, 0, read);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        }
        // Reported after the entry and, for a folder, after all its children, giving exactly one
        // call per entry.
        if (listener != null)
            listener.onFileProcessed(source.getName());
    }

    /**
     * A name in folder that no entry holds yet: the given one, else "name (1).ext", "name (2).ext"...
     */
    public static File getFreeFile(File folder, String name) {
        File file = new File(folder, name);
        String ext = getFileExtension(name);
        // base drops ".ext" from the name. With "a.txt" and "a (1).txt" already present, the
        // result is "a (2).txt"; "README" becomes "README (1)".
        String base = ext.isEmpty() ? name : name.substring(0, name.length() - ext.length() - 1);
        // The loop ends only at an unused name, so a name that is not taken is returned unchanged.
        for (int i = 1; file.exists(); i++)
            file = new File(folder, base + " (" + i + ")" + (ext.isEmpty() ? "" : "." + ext));
        return file;
    }

    /** Shows name, place, size and date of the files in a dialog. */
    public static void showFileInfo(Collection<File> files, Context context) {
        StringBuilder text = new StringBuilder();
        DateFormat format = DateFormat.getDateTimeInstance();
        for (File file : files) {
            if (text.length() > 0)
                text.append("\n\n");
            // Size walks the folder recursively, hidden entries included, while the Type line
            // counts only visible entries.
            text.append("Name: ").append(file.getName())
                    .append("\nPath: ").append(file.getParent())
                    .append("\nType: ").append(file.isDirectory() ? "Folder, " + getNumFileText(file) : "File")
                    .append("\nSize: ").append(formatFileSize(getFileSize(file)))
                    .append("\nModified: ").append(format.format(new Date(file.lastModified())));
        }
        // The title is the file's name for one file and a count otherwise; the OK button has no
        // listener, so it only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(files.size() == 1 ? files.iterator().next().getName() : files.size() + " objects")
                .setMessage(text.toString())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
