// Stand-in for Play Billing's flow parameters builder (no registry here serves Play Billing).
package com.android.billingclient.api;

public final class l {
    private String sku;

    /** Sets the product id. */
    public void a(String sku) {
        this.sku = sku;
    }

    /** Sets the product type: the stand-in's store does not tell types apart. */
    public void b(String type) {
    }

    public m a() {
        return new m(sku);
    }
}
