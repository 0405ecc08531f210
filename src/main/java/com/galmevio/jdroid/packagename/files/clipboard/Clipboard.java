/*
 * Process-wide singleton holding a set of files and one pending action, Copy or Cut. addFiles
 * replaces the set when the action changes. paste snapshots the set and the action under the lock,
 * then copies or moves outside it, so a long paste does not block other calls. Nothing in paste
 * clears the set afterwards.
 */
package com.galmevio.jdroid.packagename.files.clipboard;

import com.galmevio.jdroid.packagename.files.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The files copied or cut in the file explorer, pasted later into a folder.
 */
public class Clipboard {
    public enum FileAction {
        Cut, Copy
    }

    private static final Clipboard instance = new Clipboard();
    /**
     * LinkedHashSet keeps paste order equal to insertion order and drops repeated adds of an equal
     * File.
     */
    private final Set<File> files = new LinkedHashSet<File>();
    private FileAction fileAction = FileAction.Copy;

    public static Clipboard getInstance() {
        return instance;
    }

    public synchronized void addFiles(Collection<File> newFiles, FileAction action) {
        // Switching between Cut and Copy discards the earlier files; repeated adds with the same
        // action accumulate.
        if (action != fileAction)
            files.clear();
        fileAction = action;
        files.addAll(newFiles);
    }

    public synchronized Set<File> getFiles() {
        // Returns a copy, so callers can iterate it while others change the clipboard.
        return new LinkedHashSet<File>(files);
    }

    public synchronized boolean isEmpty() {
        return files.isEmpty();
    }

    public synchronized void clear() {
        files.clear();
    }

    /**
     * Copies or moves every file into destination. A name already there gets a free one
     * ("name (1).ext"), so nothing is overwritten; a cut removes the source.
     */
    public void paste(File destination, FileOperationListener listener) throws IOException {
        if (destination == null)
            throw new IOException("No folder chosen to paste into");
        if (!destination.isDirectory())
            throw new IOException(destination.getName() + " is not a folder");
        FileAction action;
        Set<File> toPaste;
        synchronized (this) {
            action = fileAction;
            // Snapshot taken under the lock; the loop below runs unsynchronized on this copy.
            toPaste = new LinkedHashSet<File>(files);
        }
        for (File file : toPaste) {
            // Refuses a destination that is the file itself or lies below it, comparing canonical
            // paths. The separator suffix keeps "/a/bc" from matching "/a/b". Files earlier in the
            // loop stay pasted when a later one throws.
            if (destination.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)
                    || destination.getCanonicalFile().equals(file.getCanonicalFile()))
                throw new IOException("Cannot paste " + file.getName() + " into itself");
            File target = FileUtils.getFreeFile(destination, file.getName());
            // A cut first tries a rename. When the rename fails, for example across storage
            // volumes, control falls through to copy and then delete.
            if (action == FileAction.Cut && file.renameTo(target)) {
                // After a rename, the listener is called once per moved entry so the progress
                // count matches a copy; every call passes the top-level name.
                int count = FileUtils.countFilesIn(Collections.singleton(target));
                for (int i = 0; i < count; i++)
                    listener.onFileProcessed(target.getName());
                continue;
            }
            FileUtils.copyFile(file, target, listener);
            // The source is deleted only after copyFile returns normally, so a failed or cancelled
            // copy keeps it.
            if (action == FileAction.Cut)
                FileUtils.deleteFiles(Collections.singleton(file));
        }
    }
}
