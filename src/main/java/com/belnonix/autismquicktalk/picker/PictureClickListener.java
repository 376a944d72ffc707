/*
 * Routes a tap on any of the fragment's eight picture views to SetOfImagesFragment.onPictureClick
 * with the tapped view.
 */
package com.belnonix.autismquicktalk.picker;

import android.view.View;

class PictureClickListener implements View.OnClickListener {
    final SetOfImagesFragment fragment;

    PictureClickListener(SetOfImagesFragment setOfImagesFragment) {
        this.fragment = setOfImagesFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onPictureClick(view);
    }
}
