/*
 * Callbacks a host gets when a picture edit is either applied with its text, tag and two flags, or
 * cancelled.
 */
package com.belnonix.autismquicktalk.picker;

public interface ImageEditListener {
    void onEditCancelled();

    void onImageEdited(String imagePath, String text, String tag, boolean firstFlag, boolean secondFlag);
}
