/*
 * Chains the settings screen's billing: after setup succeeds it starts the inventory query with
 * the activity's inventory listener; after a failure it does nothing.
 */
package unnamed;

import com.galmevio.jdroid.packagename.SettingsActivity;
import com.galmevio.jdroid.packagename.inapputils.IabHelper;
import com.galmevio.jdroid.packagename.inapputils.IabResult;

/**
 * Queries the owned items once the settings' billing helper is set up.
 */
public final class BillingSetupListener2 implements IabHelper.OnIabSetupFinishedListener {
    final SettingsActivity activity;

    public BillingSetupListener2(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIabSetupFinished(IabResult result) {
        // The helper is read back from the activity and null-checked, because the activity may
        // have dropped it before setup reported.
        if (result.isSuccess() && SettingsActivity.getBillingHelper(activity) != null)
            SettingsActivity.getBillingHelper(activity).queryInventoryAsync(SettingsActivity.getInventoryListener(activity));
    }
}
