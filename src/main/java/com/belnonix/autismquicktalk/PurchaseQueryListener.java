/*
 * Callback that settles MainActivity's purchase state. With code 0 it reads the list from
 * activity.billingClient.a("inapp"), sets isPurchased from purchaseChecker and swaps the static
 * primary and secondary settings to match. Both paths end in applyPurchaseState and updateViews,
 * so a non-zero code reuses whatever isPurchased already held.
 */
package com.belnonix.autismquicktalk;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.r;

import java.util.List;

class PurchaseQueryListener implements com.android.billingclient.api.j {
    final MainActivity activity;

    PurchaseQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // billing is not available
        Toast.makeText(activity, activity.getResources().getString(R.string.googlenotready), Toast.LENGTH_LONG).show();
        activity.updateViews();
    }

    @Override
    public void a(int responseCode) {
        if (responseCode == 0) {

            r purchasesResult = activity.billingClient.a("inapp");
            Log.i("AIL", purchasesResult.toString());
            List purchases = purchasesResult.a();
            if (activity.purchaseChecker.hasPurchase("autismpicturecommunications002", purchases)) { // and we have a confirmed purchase
                activity.isPurchased = true;
            } else {
                activity.isPurchased = false;
            }

            if (activity.isPurchased) {
                // A purchase makes alternateSetting primary; without one, defaultSetting is
                // primary, the paid feature is turned off and saveSettings is called with
                // settings.ini.
                MainActivity.primarySetting = MainActivity.alternateSetting;
                MainActivity.secondarySetting = MainActivity.defaultSetting;
            } else {
                MainActivity.primarySetting = MainActivity.defaultSetting;
                MainActivity.secondarySetting = MainActivity.alternateSetting;
                MainActivity.paidFeatureEnabled = false;
                activity.saveSettings("settings.ini");
            }
        } else { // setup failed
            Toast.makeText(activity, activity.getResources().getString(R.string.googlenotready), Toast.LENGTH_LONG).show();
        }
        activity.applyPurchaseState(activity.isPurchased);
        activity.updateViews();
    }
}
