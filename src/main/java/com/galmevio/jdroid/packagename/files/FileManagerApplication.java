/*
 * Sets up process-wide state when the app starts: it relaxes the VM policy and loads the file
 * explorer's preferences once for all screens to share.
 */
package com.galmevio.jdroid.packagename.files;

import android.app.Application;
import android.os.StrictMode;

/**
 * The application class named in the manifest. It holds the file explorer's preferences, which
 * the TV screens reach through getApplication().
 */
public class FileManagerApplication extends Application {
    private AppPreferences appPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        // The explorer opens files through file:// Uris (IntentUtils), which targets from 24 on
        // refuse to hand to other apps under the default VM policy.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        appPreferences = AppPreferences.loadPreferences(this);
    }

    public AppPreferences getAppPreferences() {
        // Loads the preferences on demand if this is called before onCreate has set the field.
        if (appPreferences == null)
            appPreferences = AppPreferences.loadPreferences(this);
        return appPreferences;
    }
}
