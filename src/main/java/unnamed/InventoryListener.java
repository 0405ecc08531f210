package unnamed;

import com.galmevio.jdroid.packagename.databse.WeatherContract;
import com.galmevio.jdroid.packagename.droidtv.VideoDetailsFragment;
import com.galmevio.jdroid.packagename.inapputils.IabHelper;
import com.galmevio.jdroid.packagename.inapputils.IabResult;
import com.galmevio.jdroid.packagename.inapputils.Inventory;
import com.galmevio.jdroid.packagename.inapputils.Purchase;

/**
 * Query inventory state after finishing billing setup
 */
public final class InventoryListener implements IabHelper.QueryInventoryFinishedListener {
  final VideoDetailsFragment fragment;

  public InventoryListener(VideoDetailsFragment args0) {
    fragment = args0;
  }

  @Override public final void onQueryInventoryFinished(IabResult result, Inventory inventory) {

    // Have we been disposed of in the meantime? If so, quit.
    if (VideoDetailsFragment.iabHelperOf(fragment) == null) {
      return;
    }

    // A failed query leaves the premium state unchanged.
    if (result.isFailure()) {

      StringBuilder sb = new StringBuilder();
      sb.append(result);

      StringBuilder sb1 = new StringBuilder();
      sb1.append(result.getResponse());
    } else {
      /*
       * Check for items we own. Notice that for each purchase, we check
       * the developer payload to see if it's correct! See
       * verifyDeveloperPayload().
       */
      // Do we have the premium upgrade?
      Purchase premiumPurchase = inventory.getPurchase("tv_details_item");
      // Premium is set only when "tv_details_item" is owned and its payload passes
      // verifyDeveloperPayload; otherwise it is set to false.
      VideoDetailsFragment.setPremium(fragment,
          premiumPurchase != null && WeatherContract.verifyDeveloperPayload(premiumPurchase));
      new StringBuilder("User is ").append(VideoDetailsFragment.isPremium(fragment) ? "PREMIUM" : "NOT PREMIUM");
    }
  }
}
