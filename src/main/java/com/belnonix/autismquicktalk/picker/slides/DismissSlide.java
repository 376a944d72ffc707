/*
 * Adds nothing to PictureSlide; both constructors pass straight to it.
 */
package com.belnonix.autismquicktalk.picker.slides;

public class DismissSlide extends PictureSlide {

    public DismissSlide() {
    }

    public DismissSlide(String title, String description) {
        super(title, description);
    }
}
