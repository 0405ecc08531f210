/*
 * A successful startSetup stores the billing service; flagStartAsync refuses every later operation
 * until then and allows only one named operation at a time. A purchase keeps its request code and
 * listener until handleActivityResult claims them. Every listener receives an IabResult that
 * carries either the store's code or one of the helper's negative codes.
 */
package com.galmevio.jdroid.packagename.inapputils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;
import com.android.vending.billing.StoreBillingService;

import org.json.JSONException;

import unnamed.InventoryResultRunnable;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * In-app billing through the store's billing service (InAppBillingService): startSetup connects,
 * queryInventoryAsync reads the owned items, launchPurchaseFlow starts a purchase whose result
 * comes back through handleActivityResult. Only one of the last two runs at a time; flagEndAsync
 * ends the one in progress. Every purchase the store reports must carry a signature that verifies
 * against the app's base64-encoded RSA public key; one that does not is refused.
 *
 * The store: a device binds the store app's billing service; here startSetup reaches the
 * stand-in store com.android.vending.billing.StoreBillingService (stubs/, it answers unpaid)
 * through StoreBillingService.connect(context).
 */
public class IabHelper {
    /** IabHelper's own result codes. */
    public static final int BAD_RESPONSE = -1002;
    /**
     * Reported when a purchase's signature fails verifyPurchase.
     */
    public static final int VERIFICATION_FAILED = -1003;
    /**
     * Reported when startIntentSenderForResult throws.
     */
    public static final int SEND_INTENT_FAILED = -1004;

    private static final String TAG = "IabHelper";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    private final Context context;
    private final String publicKey;
    /**
     * Bound to the main looper, so query results reach the listener on the UI thread whatever
     * thread started the query.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until startSetup succeeds; while it is null, flagStartAsync throws for every operation.
     */
    private InAppBillingService service;
    private boolean debugLogging;
    /**
     * Name of the running operation, or null when none runs; also used in the error message for a
     * second attempt.
     */
    private String asyncOperation;
    private int purchaseRequestCode;
    /**
     * A non-null listener marks a purchase flow waiting for its activity result.
     */
    private OnIabPurchaseFinishedListener purchaseListener;

    public IabHelper(Context context, String base64PublicKey) {
        // Keeps the application context, so the helper holds no reference to an Activity.
        this.context = context.getApplicationContext();
        this.publicKey = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    private void logDebug(String message) {
        if (debugLogging) {
            Log.d(TAG, message);
        }
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        // Runs synchronously, so the listener is called on the calling thread before startSetup
        // returns.
        InAppBillingService store = StoreBillingService.connect(context);
        int response = store.isBillingSupported(context.getPackageName());
        // On failure service stays null, so later queries and purchases throw
        // IllegalStateException.
        if (response == InAppBillingService.OK) {
            service = store;
            listener.onIabSetupFinished(new IabResult(response, "Setup successful."));
        } else {
            listener.onIabSetupFinished(new IabResult(response, "Billing not supported."));
        }
    }

    private void flagStartAsync(String operation) {
        if (service == null) {
            throw new IllegalStateException("Billing is not set up: can't " + operation);
        }
        // Throws instead of queueing; the caller must wait for the listener or call flagEndAsync
        // before starting another operation.
        if (asyncOperation != null) {
            throw new IllegalStateException("Can't " + operation + " while " + asyncOperation + " is in progress");
        }
        asyncOperation = operation;
        logDebug("Starting " + operation);
    }

    public void flagEndAsync() {
        // Only clears the name; a waiting purchase listener is left in place.
        asyncOperation = null;
    }

    /** Queries the owned items now; the listener hears the result from the main thread. */
    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        flagStartAsync("refresh inventory");
        Inventory inventory = new Inventory();
        // The store is read on the calling thread; only the delivery of the result is posted.
        IabResult result = queryPurchases(inventory);
        handler.post(new InventoryResultRunnable(this, listener, result, inventory));
    }

    private IabResult queryPurchases(Inventory inventory) {
        // The store returns parallel lists of purchase data and signatures that share indexes.
        Bundle owned = service.getPurchases(context.getPackageName());
        int response = owned.getInt(InAppBillingService.RESPONSE_CODE);
        if (response != InAppBillingService.OK) {
            return new IabResult(response, "Error querying owned items.");
        }
        ArrayList<String> data = owned.getStringArrayList(InAppBillingService.PURCHASE_DATA_LIST);
        ArrayList<String> signatures = owned.getStringArrayList(InAppBillingService.SIGNATURE_LIST);
        try {
            // An item that fails verification is only logged and left out, so the query still
            // succeeds with a smaller inventory; one malformed JSON entry fails the whole query.
            for (int i = 0; i < data.size(); i++) {
                Purchase purchase = new Purchase(data.get(i), signatures.get(i));
                if (verifyPurchase(purchase)) {
                    inventory.addPurchase(purchase);
                } else {
                    logDebug("Signature verification failed; not owned: " + purchase.getSku());
                }
            }
        } catch (JSONException e) {
            return new IabResult(BAD_RESPONSE, "Error parsing owned items.");
        }
        return new IabResult(InAppBillingService.OK, "Inventory refresh successful.");
    }

    /**
     * Asks the store to buy sku with extraData as developer payload. When the store gives a buy
     * screen it is started for requestCode and handleActivityResult ends the flow; otherwise the
     * listener hears the store's refusal at once.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        flagStartAsync("launch purchase flow");
        // extraData is sent as the developer payload, which Purchase.getDeveloperPayload later
        // reads from the purchase JSON.
        Bundle answer = service.getBuyIntent(context.getPackageName(), sku, extraData);
        int response = answer.getInt(InAppBillingService.RESPONSE_CODE);
        PendingIntent buyIntent = answer.getParcelable(InAppBillingService.BUY_INTENT);
        // A store OK without a buy intent is still a failure and is reported as BAD_RESPONSE; the
        // flag is cleared first so a new attempt can start.
        if (response != InAppBillingService.OK || buyIntent == null) {
            flagEndAsync();
            listener.onIabPurchaseFinished(new IabResult(response != InAppBillingService.OK ? response : BAD_RESPONSE,
                    "Unable to buy item " + sku), null);
            return;
        }
        // Stored before the intent starts, so handleActivityResult can match the result.
        purchaseRequestCode = requestCode;
        purchaseListener = listener;
        try {
            activity.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            flagEndAsync();
            purchaseListener = null;
            listener.onIabPurchaseFinished(new IabResult(SEND_INTENT_FAILED, "Failed to send intent."), null);
        }
    }

    /** Ends the purchase flow started for requestCode; false when the result is not that flow's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for another request code, or with no flow waiting, return false so the activity
        // handles them itself.
        if (purchaseListener == null || requestCode != purchaseRequestCode) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        // Cleared before any listener call, so a listener may start a new flow from its callback.
        purchaseListener = null;
        flagEndAsync();
        // A null data intent gives BAD_RESPONSE; a missing RESPONSE_CODE extra reads as OK.
        int response = data == null ? BAD_RESPONSE : data.getIntExtra(InAppBillingService.RESPONSE_CODE, InAppBillingService.OK);
        String purchaseData = data == null ? null : data.getStringExtra(InAppBillingService.PURCHASE_DATA);
        // Any activity result other than RESULT_OK is reported as USER_CANCELED, whatever the data
        // says.
        if (resultCode != Activity.RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(InAppBillingService.USER_CANCELED, "Purchase canceled."), null);
        } else if (response != InAppBillingService.OK || purchaseData == null) {
            listener.onIabPurchaseFinished(new IabResult(response != InAppBillingService.OK ? response : BAD_RESPONSE,
                    "Problem purchasing item."), null);
        } else {
            try {
                // The signature extra may be null; verifyPurchase then refuses the purchase.
                Purchase purchase = new Purchase(purchaseData, data.getStringExtra(InAppBillingService.SIGNATURE));
                if (verifyPurchase(purchase)) {
                    listener.onIabPurchaseFinished(new IabResult(InAppBillingService.OK, "Success"), purchase);
                } else {
                    listener.onIabPurchaseFinished(new IabResult(VERIFICATION_FAILED,
                            "Signature verification failed for " + purchase.getSku()), null);
                }
            } catch (JSONException e) {
                listener.onIabPurchaseFinished(new IabResult(BAD_RESPONSE, "Error parsing purchase data."), null);
            }
        }
        return true;
    }

    /** True only when the purchase's signature verifies against the public key (none verifies without a key). */
    private boolean verifyPurchase(Purchase purchase) {
        // With no key or no signature nothing verifies, so the purchase is refused rather than
        // accepted unchecked.
        if (TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(purchase.signature)) {
            return false;
        }
        try {
            // Verifies SHA1withRSA over the exact UTF-8 bytes of the JSON as received; Purchase
            // keeps originalJson because re-serialising would change those bytes.
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            verifier.update(purchase.originalJson.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(purchase.signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }
}
