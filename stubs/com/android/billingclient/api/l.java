// Stand-in for Play Billing's flow parameters builder (no registry here serves Play Billing).
package com.android.billingclient.api;

public final class l {
    private String sku;
    private String type;

    /** Sets the product id. */
    public void a(String sku) {
        this.sku = sku;
    }

    /** Sets the product type. */
    public void b(String type) {
        this.type = type;
    }

    public m a() {
        return new m(sku, type);
    }
}
