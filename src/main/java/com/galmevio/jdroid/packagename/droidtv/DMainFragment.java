/*
 * Builds a single-row browse screen whose header is the package name held in
 * tvNewDetailsActivity.PK_NAME and whose six tiles name kinds of package data. A loading task
 * started by startLoading fills the shared details field through one of the static show methods.
 * showInfoDialog then puts whatever that field holds into a dialog. Each show method asks the
 * package manager only for the flags it needs. packageInfo turns a missing package into a text
 * line plus a null, so every method still produces a header and a message.
 */
package com.galmevio.jdroid.packagename.droidtv;

import android.app.AlertDialog;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.support.v17.leanback.app.BrowseFragment;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.HeaderItem;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.ListRowPresenter;

import java.util.Date;

import unnamed.MainCategoryTask;
import unnamed.MainItemClickListener;
import unnamed.MainItemSelectListener;
import unnamed.SearchClickListener;
import unnamed.TextPresenter;

/**
 * Package details of tvNewDetailsActivity.PK_NAME: one tile per part of the package (info,
 * activities, receivers, providers, permissions, services); a tile shows that part in a dialog.
 */
public class DMainFragment extends BrowseFragment {
    /**
     * The text of the part loaded last; MainCategoryTask fills it off the main thread and then
     * shows it.
     */
    private String details = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(getString(R.string.app_name));
        setHeadersState(BrowseFragment.HEADERS_ENABLED);
        setBrandColor(getResources().getColor(R.color.brand_color));
        setSearchAffordanceColor(getResources().getColor(R.color.search_opaque));

        ArrayObjectAdapter tiles = new ArrayObjectAdapter(new TextPresenter(this, (byte) 0));
        tiles.add(getString(R.string.settings_pks));
        tiles.add(getString(R.string.pk_activities));
        tiles.add(getString(R.string.pk_receivers));
        tiles.add(getString(R.string.pk_providers));
        tiles.add(getString(R.string.pk_permissions));
        tiles.add(getString(R.string.pk_services));
        ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        // The header id is 0, and its text is PK_NAME turned into a string by concatenation, so a
        // null name reads as "null".
        rowsAdapter.add(new ListRow(new HeaderItem(0, "" + tvNewDetailsActivity.PK_NAME), tiles));
        setAdapter(rowsAdapter);

        // Search, click and selection each go to a separate listener object that holds this
        // fragment.
        setOnSearchClickedListener(new SearchClickListener(this));
        setOnItemViewClickedListener(new MainItemClickListener(this, (byte) 0));
        setOnItemViewSelectedListener(new MainItemSelectListener(this, (byte) 0));
    }

    /**
     * Loads part 1 (package info) to 6 (services) and shows it when done.
     */
    public static void startLoading(DMainFragment fragment, int part) {
        // Each call makes a new task. The part travels as that task's single String argument; for
        // example, part 3 becomes "3".
        new MainCategoryTask(fragment, (byte) 0).execute(new String[]{String.valueOf(part)});
    }

    /**
     * Flags 0 is enough here, because versions, install times and the APK path all come with the
     * basic PackageInfo.
     */
    public static void showPackageInfo(DMainFragment fragment, String packageName) {
        StringBuilder sb = new StringBuilder(fragment.getString(R.string.settings_pks) + " : \n\n");
        PackageInfo info = fragment.packageInfo(packageName, 0, sb);
        if (info != null) {
            sb.append("Package : ").append(info.packageName).append("\n\n");
            // For example, versionName "1.2" and versionCode 12 give "Version : 1.2 (12)".
            sb.append("Version : ").append(info.versionName).append(" (").append(info.versionCode).append(")\n\n");
            sb.append("Target SDK : ").append(info.applicationInfo.targetSdkVersion).append("\n\n");
            // The times are milliseconds since the epoch, which Date prints in the device's
            // default time zone.
            sb.append("Installed : ").append(new Date(info.firstInstallTime)).append("\n\n");
            sb.append("Updated : ").append(new Date(info.lastUpdateTime)).append("\n\n");
            sb.append("APK : ").append(info.applicationInfo.sourceDir).append("\n");
        }
        // Overwrites the text of whichever part was loaded before.
        fragment.details = sb.toString();
    }

    /**
     * These four methods share components(); only the header string and the PackageManager flag
     * differ between them.
     */
    public static void showActivities(DMainFragment fragment, String packageName) {
        fragment.details = fragment.components(R.string.pk_activities, packageName, PackageManager.GET_ACTIVITIES);
    }

    public static void showReceivers(DMainFragment fragment, String packageName) {
        fragment.details = fragment.components(R.string.pk_receivers, packageName, PackageManager.GET_RECEIVERS);
    }

    public static void showProviders(DMainFragment fragment, String packageName) {
        fragment.details = fragment.components(R.string.pk_providers, packageName, PackageManager.GET_PROVIDERS);
    }

    public static void showServices(DMainFragment fragment, String packageName) {
        fragment.details = fragment.components(R.string.pk_services, packageName, PackageManager.GET_SERVICES);
    }

    public static void showPermissions(DMainFragment fragment, String packageName) {
        StringBuilder sb = new StringBuilder(fragment.getString(R.string.pk_permissions) + " : \n\n");
        PackageInfo info = fragment.packageInfo(packageName, PackageManager.GET_PERMISSIONS, sb);
        // requestedPermissions is null when the package asks for no permissions, hence the check.
        // Each permission name gets its own paragraph.
        if (info != null && info.requestedPermissions != null) {
            for (String permission : info.requestedPermissions) {
                sb.append(permission).append("\n\n");
            }
        }
        fragment.details = sb.toString();
    }

    /**
     * Shows whatever details holds at the moment of the call, so a show method has to run first;
     * before any load the dialog message is empty. The fragment must be attached, because
     * getActivity() gives the dialog its context.
     */
    public static void showInfoDialog(DMainFragment fragment, String title) {
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(title)
                .setMessage(fragment.details)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Null, with a line in sb, when the package is not installed.
     */
    private PackageInfo packageInfo(String packageName, int flags, StringBuilder sb) {
        try {
            // Any exception, not only NameNotFoundException, becomes the not-found line, for
            // example "Package not found : com.x" followed by a newline.
            return getActivity().getPackageManager().getPackageInfo(packageName, flags);
        } catch (Exception e) {
            sb.append("Package not found : ").append(packageName).append("\n");
            return null;
        }
    }

    /**
     * One line per component of the kind flag asks for; providers also show their authority.
     */
    private String components(int header, String packageName, int flag) {
        StringBuilder sb = new StringBuilder(getString(header) + " : \n\n");
        PackageInfo info = packageInfo(packageName, flag, sb);
        if (info != null) {
            // The flag picks the array: activities for GET_ACTIVITIES, receivers for
            // GET_RECEIVERS, providers for GET_PROVIDERS. Any other flag falls through to
            // services, which is how GET_SERVICES is served.
            ComponentInfo[] items = flag == PackageManager.GET_ACTIVITIES ? info.activities
                    : flag == PackageManager.GET_RECEIVERS ? info.receivers
                    : flag == PackageManager.GET_PROVIDERS ? info.providers : info.services;
            // An array is null when the package declares no component of that kind, which leaves
            // just the header.
            if (items != null) {
                for (ComponentInfo item : items) {
                    sb.append(item.name);
                    // Only providers add their authority, for example "com.x.Provider
                    // (com.x.files)".
                    if (item instanceof ProviderInfo) {
                        sb.append(" (").append(((ProviderInfo) item).authority).append(")");
                    }
                    sb.append("\n\n");
                }
            }
        }
        return sb.toString();
    }
}
