// Stand-in for Play Billing's flow parameters (no registry here serves Play Billing).
package com.android.billingclient.api;

public final class m {
    final String sku;

    m(String sku) {
        this.sku = sku;
    }

    /** A new builder. */
    public static l h() {
        return new l();
    }
}
