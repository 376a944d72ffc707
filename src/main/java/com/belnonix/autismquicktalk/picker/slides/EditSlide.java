package com.belnonix.autismquicktalk.picker.slides;

public class EditSlide extends PictureSlide {

    public EditSlide(String title, String description) {
        super(title, description);
    }
}
