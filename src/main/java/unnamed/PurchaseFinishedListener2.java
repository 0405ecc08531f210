/*
 * Applies the outcome of the overlay purchase flow to the settings screen. A failure sets the
 * overlay preference's enabled state from the response code and stops. A success must pass
 * verifyDeveloperPayload, and a purchase of "app_overlay_item" then sets the premium flag and
 * thanks the user.
 */
package unnamed;

import com.galmevio.jdroid.packagename.SettingsActivity;
import com.galmevio.jdroid.packagename.databse.WeatherContract;
import com.galmevio.jdroid.packagename.inapputils.IabHelper;
import com.galmevio.jdroid.packagename.inapputils.IabResult;
import com.galmevio.jdroid.packagename.inapputils.Purchase;

public final class PurchaseFinishedListener2 implements IabHelper.OnIabPurchaseFinishedListener {
    final SettingsActivity activity;

    public PurchaseFinishedListener2(SettingsActivity activity) {
        this.activity = activity;
    }


    public final void onIabPurchaseFinished( IabResult iabResult, Purchase purchase ) {
        new StringBuilder( "Purchase finished: " ).append( iabResult ).append( ", purchase: " ).append( purchase );

        // Results that arrive with no billing helper are dropped.
        if ( SettingsActivity.getBillingHelper( activity ) == null ) {
            return;
        }

        if ( iabResult.isFailure() ) {
            new StringBuilder( "******" ).append( iabResult.getResponse() );
            // Responses 7 and 0 still enable the preference although the result counts as a
            // failure. Response 6 disables it and asks the user to retry, and every other code
            // just disables it.
            if ( iabResult.getResponse() == 7 || iabResult.getResponse() == 0 ) {
                SettingsActivity.getOverlayPreference( activity ).setEnabled( true );
            }
            else if ( iabResult.getResponse() == 6 ) {
                SettingsActivity.getOverlayPreference( activity ).setEnabled( false );
                SettingsActivity.showError( activity, "Please try again" );
            }
            else {
                SettingsActivity.getOverlayPreference( activity ).setEnabled( false );
            }
            return;
        }

        // A purchase whose payload fails verification shows an error and leaves the premium flag
        // unchanged.
        if ( !WeatherContract.verifyDeveloperPayload( purchase ) ) {
            SettingsActivity.showError( activity, "Error purchasing. Authenticity verification failed." );
            return;
        }


        // Other SKUs pass verification but change nothing. The preference is not enabled here;
        // only the premium flag is set.
        if ( purchase.getSku().equals( "app_overlay_item" ) ) {
            SettingsActivity.showMessage( activity, "Thank you for upgrading to premium!" );
            SettingsActivity.setPremiumUnlocked( activity, true );
        }
    }
}
