package com.galmevio.jdroid.packagename.files;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * Intents of the file explorer.
 */
public class IntentUtils {
    /**
     * A view intent for the file, typed by its extension (any type when unknown).
     */
    public static Intent createFileOpenIntent(File file) {
        // Lowercased before lookup, so "PHOTO.JPG" is looked up as "jpg".
        String extension = FileUtils.getFileExtension(file.getName()).toLowerCase(Locale.US);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mimeType == null ? "*/*" : mimeType);
        return intent;
    }
}
