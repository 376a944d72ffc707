package com.belnonix.autismquicktalk;

import java.util.List;

/**
 * Looks for a purchase of one product among the purchases that billing reports.
 */
class PurchaseChecker {

    boolean hasPurchase(String sku, List purchases) {
        return purchases.contains(sku);
    }
}
