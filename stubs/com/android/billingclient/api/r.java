// Stand-in for Play Billing's purchases result (no registry here serves Play Billing).
package com.android.billingclient.api;

import java.util.List;

public final class r {
    private final List purchases;

    r(List purchases) {
        this.purchases = purchases;
    }

    /** The purchases, each its product id. */
    public List a() {
        return purchases;
    }

    @Override
    public String toString() {
        return "PurchasesResult" + purchases;
    }
}
