/*
 * Each picture tap switches the edit dialog between two views: one shows the name layout and hides
 * the options and name field, the other does the reverse.
 */
package com.belnonix.autismquicktalk.dialogs;

import android.view.View;

class PictureOptionsToggleListener implements View.OnClickListener {

    final EditPictureDialog host;
    PictureOptionsToggleListener(EditPictureDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {

        // A GONE name layout means the options are open, so the tap switches back to the name
        // view.
        if (host.pictureNameLayout.getVisibility() == View.GONE) {

            host.pictureOptionsLayout.setVisibility(View.GONE);

            host.imageName.setVisibility(View.GONE);

            host.pictureNameLayout.setVisibility(View.VISIBLE);

        } else {
            host.pictureNameLayout.setVisibility(View.GONE);
            host.pictureOptionsLayout.setVisibility(View.VISIBLE);

            host.imageName.setVisibility(View.VISIBLE);
        }
    }
}
