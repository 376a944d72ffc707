/*
 * Callback that, for response code 0, asks activity.purchaseChecker whether the list holds
 * "autismpicturecommunications002"; on a match it thanks the user, sets isPurchased and refreshes
 * the views. Nothing here ever clears isPurchased.
 */
package com.belnonix.autismquicktalk;

import com.android.billingclient.api.t;

import java.util.List;

class PurchaseHistoryListener implements t {
    final MainActivity activity;

    PurchaseHistoryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int responseCode, List purchases) {
        if (responseCode == 0) {
            // if we have a confirmed purchase then flag it
            if (activity.purchaseChecker.hasPurchase("autismpicturecommunications002", purchases)) {
                activity.showMessage(activity.getResources().getString(R.string.thankyoupurchace));
                activity.isPurchased = true;
                activity.updateViews();
            }
        }

    }
}
