/*
 * Receives media scanner completion callbacks and does nothing with them; the fragment passed to
 * the constructor is not kept.
 */
package com.belnonix.autismquicktalk.picker;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    MediaScanListener(SetOfImagesFragment setOfImagesFragment) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
