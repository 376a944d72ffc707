package com.belnonix.autismquicktalk;

import android.app.Application;

public class App extends Application {

    /**
     * Runs once per process, before any activity is created.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // give Glide its own view tag id
        com.bumptech.glide.request.target.ViewTarget.setTagId(R.id.glide_tag);

    }

}
