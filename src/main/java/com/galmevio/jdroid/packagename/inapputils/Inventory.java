/*
 * Maps each sku to its verified purchase; IabHelper.queryPurchases fills it, and callers read it
 * after an inventory query.
 */
package com.galmevio.jdroid.packagename.inapputils;

import java.util.HashMap;
import java.util.Map;

/**
 * The owned items an inventory query found, by sku.
 */
public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    /** The owned purchase of this sku, or null if it is not owned. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    void addPurchase(Purchase purchase) {
        // A second purchase with the same sku replaces the first; being package-private, only the
        // helper adds entries.
        purchases.put(purchase.getSku(), purchase);
    }
}
