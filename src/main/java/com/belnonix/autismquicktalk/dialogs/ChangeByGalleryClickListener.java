/*
 * When the gallery button is tapped, sets "key" to true on the activity's intent, sends result
 * code 2 to the edit dialog's target fragment, and then dismisses the dialog.
 */
package com.belnonix.autismquicktalk.dialogs;

import android.content.Intent;
import android.view.View;

class ChangeByGalleryClickListener implements View.OnClickListener {

    final EditPictureDialog host;
    ChangeByGalleryClickListener(EditPictureDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent i = host.getActivity().getIntent();
        i.putExtra("key", true);

        // result code 2: change the picture from the gallery
        host.getTargetFragment().onActivityResult(host.getTargetRequestCode(),
                2, i);
        host.dismiss();
    }
}
