package unnamed;

import com.galmevio.jdroid.packagename.databse.WeatherContract;
import com.galmevio.jdroid.packagename.droidtv.VideoDetailsFragment;
import com.galmevio.jdroid.packagename.inapputils.IabHelper;
import com.galmevio.jdroid.packagename.inapputils.IabResult;
import com.galmevio.jdroid.packagename.inapputils.Purchase;

/**
 * Handles the result of the premium purchase flow
 */
public final class PurchaseListener implements IabHelper.OnIabPurchaseFinishedListener {
  final VideoDetailsFragment fragment;

  public PurchaseListener(VideoDetailsFragment args0) {
    fragment = args0;
  }

  /**
   * Only a purchase of "tv_details_item" with a verified payload sets premium to true.
   */
  @Override public final void onIabPurchaseFinished(IabResult result, Purchase purchase) {
    StringBuilder sb = new StringBuilder("Purchase finished: ");
    sb.append(result);
    sb.append(", purchase: ");
    sb.append(purchase);

    // if we were disposed of in the meantime, quit.
    if (VideoDetailsFragment.iabHelperOf(fragment) == null) {
      return;
    }

    // Any failure other than response 7 sets premium to false.
    if (result.isFailure()) {
      StringBuilder sb1 = new StringBuilder("******");
      sb1.append(result.getResponse());

      // response 7 means the item is already owned; the owned purchase is
      // read back from the inventory, which checks its developer payload
      if (result.getResponse() == 7) {
        VideoDetailsFragment.iabHelperOf(fragment)
            .queryInventoryAsync(VideoDetailsFragment.inventoryListenerOf(fragment));
      } else {
        VideoDetailsFragment.setPremium(fragment, false);
      }
      return;
    } else if (!WeatherContract.verifyDeveloperPayload(purchase)) {
      // A failed payload check shows an error and leaves premium unchanged.
      VideoDetailsFragment.showError(fragment, "Error purchasing. Authenticity verification failed.");
    } else if (purchase.getSku().equals("tv_details_item")) {
      VideoDetailsFragment.showMessage(fragment, "Thank you for upgrading to premium!");

      VideoDetailsFragment.setPremium(fragment, true);
    }
  }
}
