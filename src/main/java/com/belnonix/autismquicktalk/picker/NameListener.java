/*
 * Callback that hands a chosen name string to its listener.
 */
package com.belnonix.autismquicktalk.picker;

public interface NameListener {
    void onNameChosen(String value);
}
