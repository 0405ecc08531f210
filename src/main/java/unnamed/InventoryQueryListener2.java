/*
 * Applies the result of a billing inventory query to the settings screen. A successful query looks
 * up the "app_overlay_item" purchase and stores, as the premium flag, whether that purchase exists
 * and passes payload verification. The overlay preference is enabled when the flag is set.
 */
package unnamed;

import com.galmevio.jdroid.packagename.SettingsActivity;
import com.galmevio.jdroid.packagename.databse.WeatherContract;
import com.galmevio.jdroid.packagename.inapputils.IabHelper;
import com.galmevio.jdroid.packagename.inapputils.IabResult;
import com.galmevio.jdroid.packagename.inapputils.Inventory;
import com.galmevio.jdroid.packagename.inapputils.Purchase;

public final class InventoryQueryListener2 implements IabHelper.QueryInventoryFinishedListener {
    final SettingsActivity activity;

    public InventoryQueryListener2( SettingsActivity activity ) {
        this.activity = activity;
    }


    public final void onQueryInventoryFinished( IabResult iabResult, Inventory inventory ) {
        // The result is dropped when the activity's billing helper is null.
        if ( SettingsActivity.getBillingHelper( activity ) == null ) {
            return;
        }

        // A failed query changes no state, so the premium flag keeps its earlier value.
        if ( iabResult.isFailure() ) {
            final StringBuilder sb = new StringBuilder();
            sb.append( iabResult );
            final StringBuilder sb2 = new StringBuilder();
            sb2.append( iabResult.getResponse() );
        }
        else {
            final Purchase purchase = inventory.getPurchase( "app_overlay_item" );
            // A missing purchase gives false without calling verifyDeveloperPayload.
            SettingsActivity.setPremiumUnlocked( activity, purchase != null && WeatherContract.verifyDeveloperPayload( purchase ) );
            new StringBuilder( "User is " ).append( SettingsActivity.isPremiumUnlocked( activity ) ? "PREMIUM" : "NOT PREMIUM" );
            // The preference is only enabled here and is never disabled when the user is not
            // premium.
            if ( SettingsActivity.isPremiumUnlocked( activity ) ) {
                SettingsActivity.getOverlayPreference( activity ).setEnabled( true );
            }
        }
    }
}
