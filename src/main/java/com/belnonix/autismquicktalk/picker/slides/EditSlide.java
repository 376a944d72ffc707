/*
 * Same as PictureSlide under its own type; constructors pass through.
 */
package com.belnonix.autismquicktalk.picker.slides;

public class EditSlide extends PictureSlide {

    public EditSlide() {
    }

    public EditSlide(String title, String description) {
        super(title, description);
    }
}
