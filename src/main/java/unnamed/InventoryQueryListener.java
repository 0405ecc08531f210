/*
 * Handles the result of the in-app billing inventory query for the detail fragment. It sets the
 * fragment's premium flag from whether the "app_details_item" purchase is owned and passes
 * developer-payload verification.
 */
package unnamed;

import com.galmevio.jdroid.packagename.DetailFragment;
import com.galmevio.jdroid.packagename.databse.WeatherContract;
import com.galmevio.jdroid.packagename.inapputils.IabHelper;
import com.galmevio.jdroid.packagename.inapputils.IabResult;
import com.galmevio.jdroid.packagename.inapputils.Inventory;
import com.galmevio.jdroid.packagename.inapputils.Purchase;

public final class InventoryQueryListener implements IabHelper.QueryInventoryFinishedListener {
    final DetailFragment fragment;

    public InventoryQueryListener(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        // The result is ignored once the fragment has no IabHelper.
        if (DetailFragment.getIabHelper(fragment) == null) return;
        // A failed query returns before touching the premium flag, so the flag keeps its earlier
        // value.
        if (result.isFailure()) {
            new StringBuilder().append(result);
            new StringBuilder().append(result.getResponse());
            return;
        }
        Purchase premiumPurchase = inventory.getPurchase("app_details_item");
        // Premium needs both an owned purchase and a passing payload check; a missing purchase
        // gives false.
        DetailFragment.setPremium(fragment, premiumPurchase != null && WeatherContract.verifyDeveloperPayload(premiumPurchase));
        new StringBuilder("User is ").append(DetailFragment.getPremium(fragment) ? "PREMIUM" : "NOT PREMIUM");
        DetailFragment.getPremium(fragment);
    }
}
