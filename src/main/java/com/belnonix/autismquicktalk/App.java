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
        com.bumptech.glide.b0.l.k.a(R.id.glide_tag);

    }

}
