/*
 * When the camera button is tapped, sets "key" to true on the activity's intent, sends result code
 * 1 to the edit dialog's target fragment, and then dismisses the dialog.
 */
package com.belnonix.autismquicktalk.dialogs;

import android.content.Intent;
import android.view.View;

class ChangeByCameraClickListener implements View.OnClickListener {

    final EditPictureDialog host;
    ChangeByCameraClickListener(EditPictureDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent i = host.getActivity().getIntent();
        i.putExtra("key", true);

        // result code 1: change the picture with the camera
        host.getTargetFragment().onActivityResult(host.getTargetRequestCode(),
                1, i);
        host.dismiss();
    }
}
