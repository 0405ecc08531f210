/*
 * Changes to any preference except the overlay switch only notify the widget. The overlay switch
 * depends on premiumUnlocked, which starts false and changes only through setPremiumUnlocked.
 * While the purchase flow runs, onPreferenceChange returns false so the switch stays off, and
 * onActivityResult passes the purchase result back to IabHelper. The static accessors give the
 * listener classes built here access to private state and a simple message dialog.
 */
package com.galmevio.jdroid.packagename;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.galmevio.jdroid.packagename.inapputils.IabHelper;
import com.galmevio.jdroid.packagename.overlay.ChatHeadService;
import com.galmevio.jdroid.packagename.overlay.ChatterService;
import com.galmevio.jdroid.packagename.widget.DetailWidgetProvider;

import unnamed.BillingSetupListener2;
import unnamed.CloseClickListener;
import unnamed.InventoryQueryListener2;
import unnamed.OverlayServiceStarter;
import unnamed.PurchaseFinishedListener2;
import unnamed.ResetPreferenceClickListener;

/**
 * Settings (R.xml.preferences): list display, widget favourites only, reset favourites, and the
 * chat-head overlay switch, which turns on only after the app_overlay_item purchase.
 */
public class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {
    /**
     * Set to null in onDestroy, so every use checks it for null first.
     */
    private IabHelper billingHelper;
    /**
     * While this is false, turning the overlay on starts a purchase instead of the service.
     */
    private boolean premiumUnlocked = false;
    private Preference overlayPreference;
    /**
     * Both listeners are created with the activity, before onCreate runs, so they exist by the
     * time IabHelper needs them.
     */
    private IabHelper.QueryInventoryFinishedListener inventoryListener = new InventoryQueryListener2(this);
    private IabHelper.OnIabPurchaseFinishedListener purchaseListener = new PurchaseFinishedListener2(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        addPreferencesFromResource(R.xml.preferences);
        findViewById(R.id.settings_close).setOnClickListener(new CloseClickListener(this));
        findPreference(getString(R.string.pref_reset_key)).setOnPreferenceClickListener(new ResetPreferenceClickListener(this));
        // Changes to the widget key go to onPreferenceChange, which only sends the widget
        // broadcast.
        findPreference(getString(R.string.App_widget_key)).setOnPreferenceChangeListener(this);
        overlayPreference = findPreference(getString(R.string.chathead));
        overlayPreference.setOnPreferenceChangeListener(this);

        billingHelper = new IabHelper(this, getString(R.string.base64EncodedPublicKey));
        // Setup reports through BillingSetupListener2 when it is finished, not when this method
        // returns.
        billingHelper.startSetup(new BillingSetupListener2(this));
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Any preference other than the overlay switch is accepted, and the widget is told to
        // refresh.
        if (preference != overlayPreference) {
            broadcastUpdate(this);
            return true;
        }
        // Turning the switch off stops the overlay service at once and is accepted; a null value
        // counts as off.
        if (!Boolean.TRUE.equals(newValue)) {
            stopService(new Intent(this, ChatHeadService.class));
            return true;
        }
        // Without the overlay purchase the switch stays off and the purchase flow starts.
        if (!premiumUnlocked) {
            if (billingHelper != null) {
                // flagEndAsync clears the helper's busy flag, so the launch is not refused because
                // of an earlier async call that is still marked as running.
                billingHelper.flagEndAsync();
                // Request code 10002 is the one handleActivityResult matches later; the payload
                // joins this package name and the item id.
                billingHelper.launchPurchaseFlow(this, "app_overlay_item", 10002, purchaseListener,
                        "inapp:" + getPackageName() + ":app_overlay_item");
            }
            // Returning false keeps the stored value off, even if the purchase later succeeds.
            return false;
        }
        // With the purchase owned, the change is accepted and the dialog only offers to start the
        // overlay service.
        new AlertDialog.Builder(this).setMessage(R.string.pref_overlay_start)
                .setPositiveButton(android.R.string.ok, new OverlayServiceStarter(this))
                .setNegativeButton(android.R.string.cancel, null).show();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // IabHelper takes the results that belong to its purchase; every other result, and every
        // result after onDestroy, goes to the default handling.
        if (billingHelper == null || !billingHelper.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        billingHelper = null;
    }

    /**
     * Tells the home-screen widget that the app rows changed.
     */
    public static void broadcastUpdate(Context context) {
        // setPackage limits the broadcast to receivers in this app, such as DetailWidgetProvider.
        context.sendBroadcast(new Intent(DetailWidgetProvider.ACTION_DATA_UPDATED).setPackage(context.getPackageName()));
    }

    public static IabHelper getBillingHelper(SettingsActivity activity) {
        return activity.billingHelper;
    }

    public static IabHelper.QueryInventoryFinishedListener getInventoryListener(SettingsActivity activity) {
        return activity.inventoryListener;
    }

    public static void setPremiumUnlocked(SettingsActivity activity, boolean unlocked) {
        activity.premiumUnlocked = unlocked;
    }

    public static boolean isPremiumUnlocked(SettingsActivity activity) {
        return activity.premiumUnlocked;
    }

    public static Preference getOverlayPreference(SettingsActivity activity) {
        return activity.overlayPreference;
    }

    public static void showError(SettingsActivity activity, String message) {
        // Errors use the same dialog as messages, with "Error: " in front.
        showMessage(activity, "Error: " + message);
    }

    public static void showMessage(SettingsActivity activity, String message) {
        // The null listener means the OK button only dismisses the dialog.
        new AlertDialog.Builder(activity).setMessage(message).setNeutralButton("OK", null).show();
    }

    public static boolean isOverlayServiceRunning(SettingsActivity activity) {
        return activity.isServiceRunning(ChatHeadService.class);
    }

    public static boolean isStartChatterServiceRunning(SettingsActivity activity) {
        return activity.isServiceRunning(ChatterService.class);
    }

    private boolean isServiceRunning(Class<?> service) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE sets no limit on the list; on newer Android versions the call returns
        // only this app's own services, which is all this check needs.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matches by fully qualified class name, so a service with the same simple name in
            // another package does not count.
            if (service.getName().equals(info.service.getClassName())) return true;
        }
        return false;
    }
}
