/*
 * Start-up screen that records in isStart which screen should follow and runs AppLoadTask in the
 * background with this activity. filterLaunchable sorts apps by display name and keeps those that
 * have a launch intent. getPermissionDetails formats a package's requested permissions.
 * launchNextScreen opens the chosen screen and finishes this one. Static wrappers expose the
 * private helpers and the first-run flag outside the class.
 */
package com.galmevio.jdroid.packagename.droidtv;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.galmevio.jdroid.packagename.droidtv.files.CardExampleActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppLoadTask;

public class PrepareActivity extends Activity {
    private boolean firstRun = true;
    /**
     * 1 is the default and opens AppChooserActivity. An "isFrom" extra of "FE" sets 2
     * (CardExampleActivity) and "PE" sets 3 (TvActivity), both compared ignoring case.
     */
    public int isStart = 1;
    /**
     * Because it is static, one value is shared across instances and outlives a recreated activity
     * for as long as the process lives.
     */
    public static boolean isRefreshApps = false;

    public static String permissionDetailsOf(PrepareActivity activity, String packageName) {
        return activity.getPermissionDetails(packageName);
    }

    public static List filterLaunchableOf(PrepareActivity activity, List applications) {
        return activity.filterLaunchable(applications);
    }

    public static boolean clearFirstRun(PrepareActivity activity) {
        activity.firstRun = false;
        // Always returns false, the flag's new value.
        return false;
    }

    public static boolean isFirstRun(PrepareActivity activity) {
        return activity.firstRun;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_layout);
        if (getIntent().getExtras() != null) {
            // Any other "isFrom" value leaves isStart at 1.
            if (getIntent().getStringExtra("isFrom").equalsIgnoreCase("FE")) {
                isStart = 2;
            } else if (getIntent().getStringExtra("isFrom").equalsIgnoreCase("PE")) {
                isStart = 3;
            }
        }
        // Obtains the shared analytics instance; the returned object is not kept.
        FirebaseAnalytics.getInstance(this);
        new AppLoadTask(this, (byte) 0).execute();
    }

    private List<ApplicationInfo> filterLaunchable(List<ApplicationInfo> applications) {
        List<ApplicationInfo> result = new ArrayList<ApplicationInfo>();
        // Sorts the caller's list in place by display name, so the passed list is reordered as a
        // side effect and the result keeps that order.
        Collections.sort(applications, new ApplicationInfo.DisplayNameComparator(getPackageManager()));
        for (ApplicationInfo appData : applications) {
            try {
                if (getPackageManager().getLaunchIntentForPackage(appData.packageName) != null) {
                    result.add(appData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    // Opens the screen selected by isStart and closes this one
    public static void launchNextScreen(PrepareActivity activity) {
        // A value outside 1 to 3 starts nothing, but the activity still finishes.
        if (activity.isStart == 1) {
            activity.startActivity(new Intent(activity, AppChooserActivity.class));
        }
        if (activity.isStart == 2) {
            activity.startActivity(new Intent(activity, CardExampleActivity.class));
        }
        if (activity.isStart == 3) {
            activity.startActivity(new Intent(activity, TvActivity.class));
        }
        activity.finish();
    }

    private String getPermissionDetails(String packageName) {
        StringBuffer sb = new StringBuffer();
        sb.append("Permissions Details : \n\n");
        try {
            PackageInfo info = getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            sb.append(info.packageName + "*:\n");
            String[] requestedPermissions = info.requestedPermissions;
            if (requestedPermissions != null) {
                // Each permission is followed by a blank line. For package p with permissions A
                // and B, the header is followed by "p*:\n", "A\n\n", "B\n\n" and one more newline.
                for (int i = 0; i < requestedPermissions.length; i++) {
                    sb.append(requestedPermissions[i] + "\n\n");
                }
                sb.append("\n");
            }
        } catch (Exception e) {
            // Any failure, such as an unknown package, is logged, and the text built so far is
            // returned, which is at least the header.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
