/*
 * Declares the three calls IabHelper makes on the store, with the Bundle keys and response codes
 * their answers use.
 */
package com.android.vending.billing;

import android.os.Bundle;

/**
 * Stand-in (own design, written from what IabHelper needs) for the interface of the store's
 * in-app billing service, which can't be had here. Each answer is a Bundle holding RESPONSE_CODE
 * and the keys named below; the response codes are the store's (0 OK, 1 canceled, 3 billing
 * unavailable, 6 error, 7 already owned).
 */
public interface InAppBillingService {
    String RESPONSE_CODE = "RESPONSE_CODE";
    /** getPurchases: the owned items' purchase data (JSON: packageName, productId, purchaseTime, developerPayload) and their signatures. */
    String PURCHASE_DATA_LIST = "PURCHASE_DATA_LIST";
    String SIGNATURE_LIST = "SIGNATURE_LIST";
    /** getBuyIntent: a PendingIntent of the store's buy screen, whose result carries the keys below. */
    String BUY_INTENT = "BUY_INTENT";
    String PURCHASE_DATA = "PURCHASE_DATA";
    String SIGNATURE = "SIGNATURE";

    int OK = 0;
    int USER_CANCELED = 1;
    int BILLING_UNAVAILABLE = 3;
    int ITEM_ALREADY_OWNED = 7;

    int isBillingSupported(String packageName);

    Bundle getPurchases(String packageName);

    Bundle getBuyIntent(String packageName, String sku, String developerPayload);
}
