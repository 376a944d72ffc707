// Stand-in for Play Billing's state listener (no registry here serves Play Billing).
package com.android.billingclient.api;

public interface j {
    /** The billing service is not available. */
    void a();

    /** Setup finished with this response code; 0 is OK. */
    void a(int responseCode);
}
