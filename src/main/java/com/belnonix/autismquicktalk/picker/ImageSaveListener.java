/*
 * Callback a host gets with the absolute path of a newly chosen or captured image.
 */
package com.belnonix.autismquicktalk.picker;

public interface ImageSaveListener {
    void onImageSaved(String path);
}
