// Stand-in for Play Billing's client (no registry here serves Play Billing and no store can be
// reached). It answers unpaid: the store holds no purchase, and a purchase flow ends without one.
package com.android.billingclient.api;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    /** The product ids that the store holds for this user: none unless test code adds one. */
    public static final List<String> ownedPurchases = new ArrayList<>();

    private final Runnable onPurchasesUpdated;

    public BillingClient(Runnable onPurchasesUpdated) {
        this.onPurchasesUpdated = onPurchasesUpdated;
    }

    public void startConnection(j listener) {
        listener.a(0);
    }

    /** Queries the owned purchases of a product type. */
    public r a(String type) {
        return new r(new ArrayList<>(ownedPurchases));
    }

    /** Launches the purchase flow, which ends at once without a purchase. */
    public void a(Activity activity, m params) {
        Log.i("BillingClient", "no store here: the flow for " + params.sku + " ends without a purchase");
        onPurchasesUpdated.run();
    }

    public void queryPurchaseHistoryAsync(String type, t listener) {
        listener.a(0, new ArrayList<>(ownedPurchases));
    }
}
