/*
 * On OK, puts the edited name, the enabled and say-this states, and the picture filename into the
 * activity's intent as extras "4" to "7". It sets "key" to true and sends result code 3 to the
 * edit dialog's target fragment.
 */
package com.belnonix.autismquicktalk.dialogs;

import android.content.DialogInterface;
import android.content.Intent;

class SaveEditListener implements DialogInterface.OnClickListener {

    final EditPictureDialog host;
    SaveEditListener(EditPictureDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(
            DialogInterface dialog,
            int id) {
        // send back the new name

        Intent i = host.getActivity().getIntent();

        i.putExtra("key", true);
        i.putExtra("4", host.imageName.getText().toString());
        i.putExtra("5", host.enableCheckBox.isChecked());
        i.putExtra(
                "6",
                host.sayThisCheckBox.isChecked());

        // This is null when the dialog had no filename argument.
        i.putExtra("7", host.pictureFilename);

        // result code 3: save the edited picture settings
        host.getTargetFragment().onActivityResult(
                host.getTargetRequestCode(),
                3, i);
    }
}
