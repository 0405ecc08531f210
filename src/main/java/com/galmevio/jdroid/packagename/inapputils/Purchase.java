/*
 * Parses one store purchase JSON but keeps the original string and signature, which
 * IabHelper.verifyPurchase checks byte for byte.
 */
package com.galmevio.jdroid.packagename.inapputils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store reports it: its purchase data (JSON) and the store's signature of it.
 */
public class Purchase {
    final String originalJson;
    final String signature;
    private final String sku;
    private final String developerPayload;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        // Parsing first means invalid JSON throws before any field is set.
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        // optString gives "" when productId is absent, so all such purchases share the "" key in
        // Inventory.
        this.sku = json.optString("productId");
        // The null fallback keeps an absent payload apart from an empty one.
        this.developerPayload = json.optString("developerPayload", null);
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "Purchase: " + originalJson;
    }
}
