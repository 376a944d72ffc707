// Stand-in for Play Billing's flow parameters (no registry here serves Play Billing).
package com.android.billingclient.api;

public final class m {
    final String sku;
    final String type;

    m(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    /** A new builder. */
    public static l h() {
        return new l();
    }
}
