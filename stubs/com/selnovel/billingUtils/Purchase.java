/*
 * Stand-in for the Google Play in-app billing helper, which can't be had here.
 * It answers unpaid: no Purchase is ever made by the app's code path; only a test
 * builds one and hands it to IabHelper.setOwnedPurchases.
 */
package com.selnovel.billingUtils;

/** An owned item: its product id (sku) and whether its subscription renews. */
public class Purchase {
    private final String sku;
    private final boolean autoRenewing;

    /**
     * The Play helper's Purchase is parsed from signed JSON instead.
     */
    public Purchase(String sku, boolean autoRenewing) {
        this.sku = sku;
        this.autoRenewing = autoRenewing;
    }

    public String getSku() {
        return sku;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    @Override
    public String toString() {
        return "Purchase " + sku + (autoRenewing ? " (auto-renewing)" : "");
    }
}
