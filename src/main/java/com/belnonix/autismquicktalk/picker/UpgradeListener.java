/*
 * Host callbacks for the upgrade dialog's update-now and dismiss actions.
 */
package com.belnonix.autismquicktalk.picker;

public interface UpgradeListener {
    void onDismissed(boolean mandatory);

    void onUpdateNow();
}
