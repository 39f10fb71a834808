/*
 * Stand-in for the Google Play in-app billing helper, which can't be had here.
 * It answers unpaid: setup succeeds, the inventory holds no purchase, and every
 * purchase flow fails as on a device that cannot pay. The public key is ignored.
 * Only a test may give it a purchase, through setOwnedPurchases.
 */
package com.selnovel.billingUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class IabHelper {
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    private static final String TAG = "IabHelper";

    /** Purchases owned on this "device"; empty unless a test sets them. */
    private static final List<Purchase> owned = new ArrayList<>();

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /** Listeners run later on the main thread, never inside the call that started them. */
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean setUp = false;
    private boolean disposed = false;
    private boolean debug = false;

    /** The key is ignored: nothing here checks a licence. */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /**
     * For tests only: replaces the purchases that every helper's inventory holds.
     * Call with no argument to own nothing again. The app never calls this.
     */
    public static void setOwnedPurchases(Purchase... purchases) {
        synchronized (owned) {
            owned.clear();
            for (Purchase p : purchases) {
                if (p != null) owned.add(p);
            }
        }
    }

    public void enableDebugLogging(boolean enable) {
        debug = enable;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        final IabResult result = disposed
                ? fail("Billing helper was disposed")
                : new IabResult(IabResult.OK, "Setup successful (stand-in billing, nothing paid)");
        if (!disposed) setUp = true;
        post(new Runnable() {
            public void run() {
                if (listener != null) listener.onIabSetupFinished(result);
            }
        });
    }

    public boolean subscriptionsSupported() {
        return setUp && !disposed;
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        final IabResult result = ready() ? new IabResult(IabResult.OK, "Inventory refresh successful") : notReady();
        final Inventory inventory;
        synchronized (owned) {
            inventory = new Inventory(result.isSuccess() ? new ArrayList<>(owned) : new ArrayList<Purchase>());
        }
        post(new Runnable() {
            public void run() {
                if (listener != null) listener.onQueryInventoryFinished(result, inventory);
            }
        });
    }

    /** In-app ("inapp") purchase. It fails: nobody can pay here. */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        launchPurchaseFlow(activity, sku, ITEM_TYPE_INAPP, null, requestCode, listener, extraData);
    }

    /** Purchase of an item or subscription. It fails: nobody can pay here. */
    public void launchPurchaseFlow(Activity activity, String sku, String itemType, List<String> oldSkus,
                                   int requestCode, final OnIabPurchaseFinishedListener listener,
                                   String extraData) {
        // The Play helper opens the purchase screen; here the listener always gets code 3 or an
        // error, and a null purchase.
        final IabResult result = ready()
                ? new IabResult(IabResult.BILLING_UNAVAILABLE,
                        "Billing unavailable: this device cannot pay for " + sku)
                : notReady();
        log("purchase of " + sku + ": " + result);
        post(new Runnable() {
            public void run() {
                if (listener != null) listener.onIabPurchaseFinished(result, null);
            }
        });
    }

    /** Consumes an owned purchase; anything else (null included) fails. */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        IabResult r;
        if (!ready()) {
            r = notReady();
        } else if (purchase == null) {
            r = fail("No purchase to consume");
        } else {
            synchronized (owned) {
                // Only the same Purchase object matches, since Purchase has no equals; the Play
                // helper consumes by purchase token.
                r = owned.remove(purchase)
                        ? new IabResult(IabResult.OK, "Consumed " + purchase.getSku())
                        : fail("Item not owned: " + purchase.getSku());
            }
        }
        final IabResult result = r;
        post(new Runnable() {
            public void run() {
                if (listener != null) listener.onConsumeFinished(purchase, result);
            }
        });
    }

    /** No purchase screen is ever started, so no activity result is ever this helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Drops listeners not yet called; later calls get a failure result. */
    public void dispose() {
        disposed = true;
        setUp = false;
        main.removeCallbacksAndMessages(null);
    }

    private boolean ready() {
        return setUp && !disposed;
    }

    /**
     * Where the Play helper throws IllegalStateException before setup or after dispose, this stub
     * hands the listener an error result instead.
     */
    private IabResult notReady() {
        return fail(disposed ? "Billing helper was disposed" : "Billing helper is not set up");
    }

    private static IabResult fail(String message) {
        return new IabResult(IabResult.ERROR, message);
    }

    private void post(Runnable r) {
        main.post(r);
    }

    private void log(String message) {
        if (debug) Log.d(TAG, message);
    }
}
