package unnamed;

import com.galmevio.jdroid.packagename.droidtv.VideoDetailsFragment;
import com.galmevio.jdroid.packagename.inapputils.IabHelper;
import com.galmevio.jdroid.packagename.inapputils.IabResult;

/**
 * updating the billing state after initializing billing helper
 */
public final class BillingSetupListener implements IabHelper.OnIabSetupFinishedListener {
  final VideoDetailsFragment fragment;

  public BillingSetupListener(VideoDetailsFragment args0) {
    fragment = args0;
  }

  /**
   * On failure, the error is shown and no inventory query is made. On success, premium state is
   * set only later, once the inventory query finishes.
   */
  @Override public final void onIabSetupFinished(IabResult result) {
    if (!result.isSuccess()) {
      // Oh noes, there was a problem.
      VideoDetailsFragment.showError(fragment, "Problem setting up in-app billing: " + result);
      return;
    }
    // Have we been disposed of in the meantime? If so, quit.
    if (VideoDetailsFragment.iabHelperOf(fragment) != null) {
      // IAB is fully set up. Now, let's get an inventory of stuff we own.
      VideoDetailsFragment.iabHelperOf(fragment)
          .queryInventoryAsync(VideoDetailsFragment.inventoryListenerOf(fragment));
    }
  }
}
