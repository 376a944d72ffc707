/*
 * Keeps say-this enabled only while the picture's enable box is checked. Unchecking the enable box
 * also forces say-this back to checked.
 */
package com.belnonix.autismquicktalk.dialogs;

import android.widget.CompoundButton;

class SayThisCheckListener implements CompoundButton.OnCheckedChangeListener {

    final EditPictureDialog host;
    SayThisCheckListener(EditPictureDialog host) {
        this.host = host;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        host.sayThisCheckBox.setEnabled(isChecked);
        if (!isChecked) {
            host.sayThisCheckBox.setChecked(true);
        }
    }
}
