/*
 * Dialog behind UpgradeAppDialogFragment that replaces the default back behaviour. Back never
 * closes it directly. For a mandatory update, back shows a toast; otherwise the owner's listener
 * is told, with the mandatory flag, and decides what happens.
 */
package com.belnonix.autismquicktalk.picker;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.belnonix.autismquicktalk.R;

class UpgradeDialog extends Dialog {
    final UpgradeAppDialogFragment owner;

    UpgradeDialog(UpgradeAppDialogFragment upgradeAppDialogFragment, Context context, int themeResId) {
        super(context, themeResId);
        this.owner = upgradeAppDialogFragment;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never dismisses the dialog by itself.
        if (this.owner.isMandatory) {
            Toast.makeText(this.owner.getActivity(), this.owner.getResources().getString(
                    R.string.message_mandatory_update_required), Toast.LENGTH_LONG).show();
        } else {
            this.owner.listener.onDismissed(this.owner.isMandatory);
        }
    }
}
