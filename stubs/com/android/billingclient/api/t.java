// Stand-in for Play Billing's purchase history listener (no registry here serves Play Billing).
package com.android.billingclient.api;

import java.util.List;

public interface t {
    void a(int responseCode, List purchases);
}
