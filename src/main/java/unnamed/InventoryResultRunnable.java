/*
 * Carries the result of one finished inventory query until it runs. run first ends the helper's
 * async operation and only then calls the listener with the stored result and inventory.
 */
package unnamed;

import com.galmevio.jdroid.packagename.inapputils.IabHelper;
import com.galmevio.jdroid.packagename.inapputils.IabResult;
import com.galmevio.jdroid.packagename.inapputils.Inventory;

/**
 * Ends the helper's inventory query and hands its result to the listener; posted to the main thread.
 */
public final class InventoryResultRunnable implements Runnable {
    final IabHelper helper;
    final IabHelper.QueryInventoryFinishedListener listener;
    final IabResult result;
    final Inventory inventory;

    public InventoryResultRunnable(IabHelper helper, IabHelper.QueryInventoryFinishedListener listener, IabResult result, Inventory inventory) {
        this.helper = helper;
        this.listener = listener;
        this.result = result;
        this.inventory = inventory;
    }

    @Override
    public final void run() {
        // Clearing the helper's async flag first means code inside the listener already sees the
        // query as ended.
        helper.flagEndAsync();
        listener.onQueryInventoryFinished(result, inventory);
    }
}
