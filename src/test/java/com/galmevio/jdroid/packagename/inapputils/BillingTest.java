/*
 * Tests IabHelper against StoreBillingService, which owns nothing unless a test marks an item
 * owned, and tests WeatherContract's payload check. Every test starts from setUp, which connects
 * the helper and empties the listener log `heard`. The query helper then starts an inventory query
 * and runs the main looper so its listener fires. After each test, forgetOwned clears the one
 * shared store, so no owned item carries over. The last test shows that a second operation is
 * refused until flagEndAsync ends the first.
 */
package com.galmevio.jdroid.packagename.inapputils;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.android.vending.billing.StoreBillingService;
import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.databse.WeatherContract;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** IabHelper against the stand-in store, which answers unpaid; the app holds no public key. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private Application app;
    private IabHelper helper;
    /**
     * Listener callbacks in arrival order: the result first, then the inventory or purchase. Each
     * test clears it before an operation, so index 0 is always that operation's result.
     */
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        helper = new IabHelper(app, app.getString(R.string.base64EncodedPublicKey));
        helper.startSetup(result -> heard.add(result));
        // Removing the result leaves the log empty, which query's first check relies on. It also
        // shows that startSetup called its listener before returning.
        assertTrue(((IabResult) heard.remove(0)).isSuccess());
    }

    @After
    public void forgetOwned() {
        // The store is one static instance shared by all tests, so an item marked owned here would
        // otherwise be reported to the next test.
        StoreBillingService.reset();
    }

    private Inventory query() {
        helper.queryInventoryAsync((result, inventory) -> {
            heard.add(result);
            heard.add(inventory);
        });
        // The listener must not have run yet: the query posts its answer to the main looper rather
        // than calling back from inside queryInventoryAsync.
        assertTrue("the listener hears from the main looper", heard.isEmpty());
        // Running the looper's queued tasks delivers the result and inventory in that order.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((IabResult) heard.get(0)).isSuccess());
        return (Inventory) heard.get(1);
    }

    @Test
    public void unpaidStoreOwnsNothingAndSellsNothing() {
        assertNull(query().getPurchase("tv_details_item"));

        Activity activity = Robolectric.setupActivity(Activity.class);
        heard.clear();
        helper.launchPurchaseFlow(activity, "app_overlay_item", 10002, (result, purchase) -> {
            heard.add(result);
            heard.add(purchase);
        }, "inapp:" + app.getPackageName() + ":app_overlay_item");
        IabResult result = (IabResult) heard.get(0);
        assertTrue(result.isFailure());
        // 3 is BILLING_UNAVAILABLE, which the store gives for every sku not marked owned. So no
        // purchase is returned and no buy screen is started.
        assertEquals(3, result.getResponse());
        assertNull(heard.get(1));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // the flow is over: its request code is not consumed and another operation may start
        assertFalse(helper.handleActivityResult(10002, Activity.RESULT_OK, null));
        heard.clear();
        assertNull(query().getPurchase("app_overlay_item"));
    }

    @Test
    public void ownedItemWithoutAVerifiableSignatureIsRefused() {
        String payload = "inapp:" + app.getPackageName() + ":tv_details_item";
        StoreBillingService.markOwned(app.getPackageName(), "tv_details_item", payload);
        // The item is reported owned but with an empty signature. With no public key it cannot be
        // verified, and it is left out of the inventory.
        assertNull(query().getPurchase("tv_details_item"));

        heard.clear();
        helper.launchPurchaseFlow(Robolectric.setupActivity(Activity.class), "tv_details_item", 10001,
                (result, purchase) -> heard.add(result), payload);
        // 7 is ITEM_ALREADY_OWNED, which the store answers because markOwned put this sku under
        // this package.
        assertEquals(7, ((IabResult) heard.get(0)).getResponse());
    }

    @Test
    public void purchaseWhosePayloadDoesNotVerifyIsRefused() throws Exception {
        String pkg = app.getPackageName();
        // The payload passes only as "inapp:<package>:<sku>" with the purchase's own sku. A
        // payload naming another sku, or no payload at all, fails.
        assertTrue(WeatherContract.verifyDeveloperPayload(purchase("tv_details_item", "inapp:" + pkg + ":tv_details_item")));
        assertFalse(WeatherContract.verifyDeveloperPayload(purchase("tv_details_item", "inapp:" + pkg + ":app_overlay_item")));
        assertFalse(WeatherContract.verifyDeveloperPayload(purchase("tv_details_item", null)));
    }

    private static Purchase purchase(String sku, String payload) throws Exception {
        JSONObject data = new JSONObject().put("productId", sku);
        if (payload != null) {
            data.put("developerPayload", payload);
        }
        // The purchase JSON gets an empty signature; only productId and, when given,
        // developerPayload are set.
        return new Purchase(data.toString(), "");
    }

    @Test
    public void oneOperationAtATimeUntilFlagEndAsync() {
        // This query is never run to its end, because the looper is not idled, so the helper still
        // counts an operation as in progress.
        helper.queryInventoryAsync((result, inventory) -> { });
        try {
            helper.queryInventoryAsync((result, inventory) -> { });
            fail("a second operation started while one was in progress");
        } catch (IllegalStateException expected) {
        }
        // Ends the pending operation by hand, so the query below may start.
        helper.flagEndAsync();
        heard.clear();
        assertNull(query().getPurchase("tv_details_item"));
    }
}
