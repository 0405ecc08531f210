/*
 * Handles the end of an in-app purchase flow for the detail fragment, setting its premium flag and
 * showing a message or an error. The checks run in a fixed order: the helper check, then failure,
 * then payload verification, then the SKU check.
 */
package unnamed;

import com.galmevio.jdroid.packagename.DetailFragment;
import com.galmevio.jdroid.packagename.databse.WeatherContract;
import com.galmevio.jdroid.packagename.inapputils.IabHelper;
import com.galmevio.jdroid.packagename.inapputils.IabResult;
import com.galmevio.jdroid.packagename.inapputils.Purchase;

public final class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
    final DetailFragment fragment;

    public PurchaseFinishedListener(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        new StringBuilder("Purchase finished: ").append(result).append(", purchase: ").append(purchase);
        // Results that arrive after the fragment has no IabHelper are ignored.
        if (DetailFragment.getIabHelper(fragment) == null) return;
        if (result.isFailure()) {
            new StringBuilder("******").append(result.getResponse());
            // Any failure response other than 7 clears premium; with response 7 the flag keeps its
            // value.
            if (result.getResponse() != 7) {
                DetailFragment.setPremium(fragment, false);
            }
            return;
        }
        // A purchase that fails payload verification shows an error and leaves the premium flag
        // unchanged.
        if (!WeatherContract.verifyDeveloperPayload(purchase)) {
            DetailFragment.showError(fragment, "Error purchasing. Authenticity verification failed.");
            return;
        }
        // Only the "app_details_item" SKU grants premium; other verified purchases change nothing
        // here.
        if (purchase.getSku().equals("app_details_item")) {
            DetailFragment.showMessage(fragment, "Thank you for upgrading to premium!");
            DetailFragment.setPremium(fragment, true);
        }
    }
}
