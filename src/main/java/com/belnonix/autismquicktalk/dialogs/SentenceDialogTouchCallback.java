/*
 * Handles touches reported by OutsideTouchDetector for the sentence dialog. An outside touch tells
 * MainActivity the dialog closed and then dismisses it. Clearing listeners removes the picture
 * editor's click handler.
 */
package com.belnonix.autismquicktalk.dialogs;

import android.util.Log;
import android.view.View;

import com.belnonix.autismquicktalk.MainActivity;
import com.belnonix.autismquicktalk.touch.TouchDismissCallback;

class SentenceDialogTouchCallback implements TouchDismissCallback {

    final SpeakSentenceDialog host;

    SentenceDialogTouchCallback(SpeakSentenceDialog host) {
        this.host = host;
    }

    @Override
    public void onTouchOutside(View v, Object tag) {
        // If this call fails, for example because the activity is not a MainActivity, the failure
        // is logged and the dialog is still dismissed.
        try {
            ((MainActivity) host.getActivity()).onSentenceDialogClosed();
        } catch (Exception e) {
            Log.i("DisplaySentenceDialog", e.getMessage());
        }
        host.dismiss();
    }

    @Override
    public void onClearListeners(Object tag) {
        host.pictureEditor.setOnClickListener(null);
    }

    @Override
    public boolean canHandle(Object tag) {
        // Every tag is accepted.
        return true;
    }
}
