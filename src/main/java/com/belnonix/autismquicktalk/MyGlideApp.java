package com.belnonix.autismquicktalk;

import com.bumptech.glide.module.AppGlideModule;

// Glide module of the app
public class MyGlideApp extends AppGlideModule {
}
