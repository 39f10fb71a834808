/*
 * Stand-in for the Google Play in-app billing helper, which can't be had here.
 * It answers unpaid: the inventory holds no purchase unless a test put one there.
 */
package com.selnovel.billingUtils;

import java.util.HashMap;
import java.util.Map;

/** The purchases owned when the inventory was queried, by sku. */
public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    /**
     * No SkuDetails here, unlike the Play helper's Inventory.
     */
    Inventory(Iterable<Purchase> owned) {
        for (Purchase p : owned) {
            purchases.put(p.getSku(), p);
        }
    }

    /** The owned purchase of this sku, or null. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
