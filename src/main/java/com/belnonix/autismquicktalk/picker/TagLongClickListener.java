/*
 * Handles long presses outside edit mode. A tag needing a picture opens the fragment's edit
 * dialog, and a category tag selects and opens the category, the same as a tap. A word tag is
 * appended to MainActivity.currentPhrase followed by the "and" string, and the running phrase is
 * shown. Successive long presses therefore chain words into one phrase until a tap or onResume
 * clears it.
 */
package com.belnonix.autismquicktalk.picker;

import android.view.View;

import com.belnonix.autismquicktalk.MainActivity;
import com.belnonix.autismquicktalk.R;

class TagLongClickListener implements View.OnLongClickListener {
    final SetOfImagesFragment fragment;

    TagLongClickListener(SetOfImagesFragment setOfImagesFragment) {
        this.fragment = setOfImagesFragment;
    }

    @Override
    public boolean onLongClick(View view) {
        if (MainActivity.needsPicture(view.getTag().toString())) {
            this.fragment.onPictureLongClick(view);
        } else if (MainActivity.isCategory(view.getTag().toString())) {
            if (MainActivity.categorySelectionEnabled) {
                ((MainActivity) this.fragment.getActivity()).selectCategory(view.getTag().toString());
            }
            ((MainActivity) this.fragment.getActivity()).onCatagoryMenuclicked(view);
        } else {
            SetOfImagesFragment.lastWord = ((MainActivity) this.fragment.getActivity()).wordForTag(view.getTag().toString());
            // With lastWord "juice" and the "and" string being "and", currentPhrase grows by
            // "juice and ", and showPhrase displays "juice, and".
            String phrase = SetOfImagesFragment.lastWord + " " + this.fragment.getResources().getString(R.string.and) + " ";
            MainActivity.currentPhrase = MainActivity.currentPhrase + phrase;
            ((MainActivity) this.fragment.getActivity()).showPhrase(SetOfImagesFragment.lastWord + ", " + this.fragment.getResources().getString(R.string.and));
        }
        // Every case consumes the long press, so no tap follows.
        return true;
    }
}
