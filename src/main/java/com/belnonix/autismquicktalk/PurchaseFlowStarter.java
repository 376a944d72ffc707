/*
 * Callback object for MainActivity. a() shows the googlenotready message. a(int) with code 0 fills
 * a parameter object with the string "autismpicturecommunications002" and "inapp", then hands it,
 * with the activity, to activity.billingClient.a.
 */
package com.belnonix.autismquicktalk;

import android.util.Log;
import android.widget.Toast;

class PurchaseFlowStarter implements com.android.billingclient.api.j {
    final MainActivity activity;

    PurchaseFlowStarter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // billing is not available
        Toast.makeText(activity, activity.getResources().getString(R.string.googlenotready), Toast.LENGTH_LONG).show();

    }
    @Override
    public void a(int responseCode) {
        // Only exactly 0 leads on; every other code, positive or negative, takes the toast branch.
        if (responseCode == 0) {
            Log.i("AIL", "Billing setup finished. Lunching purchase flow.");

            // start the purchase process
            com.android.billingclient.api.l paramsBuilder = com.android.billingclient.api.m.h();
            paramsBuilder.a("autismpicturecommunications002");
            paramsBuilder.b("inapp");
            com.android.billingclient.api.m params = paramsBuilder.a();
            activity.billingClient.a(activity, params);

        } else { // setup failed
            Toast.makeText(activity, activity.getResources().getString(R.string.googlenotready), Toast.LENGTH_LONG).show();
        }
    }
}
