/*
 * Dismisses the sentence dialog and then passes the activity's intent to that dialog's target
 * fragment with result code 2.
 */
package com.belnonix.autismquicktalk.dialogs;

import android.content.Intent;
import android.view.View;

class EditIconClickListener implements View.OnClickListener {

    final SpeakSentenceDialog host;
    EditIconClickListener(SpeakSentenceDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Here the dialog is dismissed before the result is sent, and no "key" extra is added,
        // unlike the edit-picture listeners.
        host.dismiss();
        Intent i = host.getActivity().getIntent();
        // result code 2 asks the target fragment to edit the picture
        host.getTargetFragment().onActivityResult(host.getTargetRequestCode(), 2, i);
    }
}
