/*
 * Handles the cancel button of the edit-picture dialog: it sets the "key" extra to true on the
 * activity's own intent and reports RESULT_CANCELED with that intent to the dialog's target
 * fragment under the dialog's target request code.
 */
package com.belnonix.autismquicktalk.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class CancelEditListener implements DialogInterface.OnClickListener {

    final EditPictureDialog host;
    CancelEditListener(EditPictureDialog host) {
        this.host = host;
    }
    @Override
    public void onClick(
            DialogInterface dialog,
            int id) {
        Intent i = host.getActivity()
                .getIntent();
        i.putExtra("key", true);

        host.getTargetFragment()
                .onActivityResult(
                        host.getTargetRequestCode(),
                        Activity.RESULT_CANCELED, i);
    }
}
