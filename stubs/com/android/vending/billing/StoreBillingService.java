/*
 * Keeps one shared instance whose owned-item map is guarded by that instance's lock, both in the
 * static methods and in the synchronized ownedBy. markOwned and reset are the only writers.
 * getPurchases and getBuyIntent read a copy made by ownedBy, so an answer never changes after it
 * is built. getPurchases returns one empty signature for each purchase, so the two lists pair up
 * by index.
 */
package com.android.vending.billing;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the store's billing service (a billing service is not rebuilt here). It answers
 * unpaid: billing is supported, no item is owned, and a purchase does not complete (getBuyIntent
 * answers BILLING_UNAVAILABLE: this store takes no payment; ITEM_ALREADY_OWNED for an owned item).
 * It holds no signing key, so the items it reports carry no signature.
 *
 * Seams:
 * - The app reaches it through connect(context), which IabHelper.startSetup calls where a device
 *   would bind the store's billing service.
 * - Only a test's own call may mark an item owned: markOwned(packageName, sku, developerPayload);
 *   reset() forgets every owned item.
 */
public final class StoreBillingService implements InAppBillingService {
    private static final StoreBillingService STORE = new StoreBillingService();

    /** Owned items: package name to sku to purchase data. */
    private final Map<String, Map<String, String>> owned = new HashMap<>();

    private StoreBillingService() {
    }

    public static InAppBillingService connect(Context context) {
        return STORE;
    }

    public static void markOwned(String packageName, String sku, String developerPayload) {
        try {
            String data = new JSONObject().put("packageName", packageName).put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis()).put("developerPayload", developerPayload).toString();
            synchronized (STORE) {
                if (!STORE.owned.containsKey(packageName)) {
                    STORE.owned.put(packageName, new LinkedHashMap<String, String>());
                }
                STORE.owned.get(packageName).put(sku, data);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void reset() {
        synchronized (STORE) {
            STORE.owned.clear();
        }
    }

    private synchronized Map<String, String> ownedBy(String packageName) {
        Map<String, String> items = owned.get(packageName);
        return items == null ? new HashMap<String, String>() : new LinkedHashMap<>(items);
    }

    @Override
    public int isBillingSupported(String packageName) {
        return OK;
    }

    @Override
    public Bundle getPurchases(String packageName) {
        Map<String, String> items = ownedBy(packageName);
        ArrayList<String> signatures = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            signatures.add("");
        }
        Bundle answer = new Bundle();
        answer.putInt(RESPONSE_CODE, OK);
        answer.putStringArrayList(PURCHASE_DATA_LIST, new ArrayList<>(items.values()));
        answer.putStringArrayList(SIGNATURE_LIST, signatures);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(String packageName, String sku, String developerPayload) {
        Bundle answer = new Bundle();
        answer.putInt(RESPONSE_CODE, ownedBy(packageName).containsKey(sku) ? ITEM_ALREADY_OWNED : BILLING_UNAVAILABLE);
        return answer;
    }
}
