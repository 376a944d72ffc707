package com.belnonix.autismquicktalk.picker;

import android.view.View;

import com.belnonix.autismquicktalk.MainActivity;

/**
 * Long press on a picture. In edit mode it opens the editor; otherwise it acts like a tap.
 */
class PictureLongClickListener implements View.OnLongClickListener {
    final SetOfImagesFragment fragment;

    PictureLongClickListener(SetOfImagesFragment setOfImagesFragment) {
        this.fragment = setOfImagesFragment;
    }

    @Override
    public boolean onLongClick(View view) {
        if (MainActivity.editMode) {
            this.fragment.onPictureLongClick(view);
            // True consumes the long press, so no click follows when the finger lifts.
            return true;
        }
        this.fragment.onPictureClick(view);
        return true;
    }
}
