package com.belnonix.autismquicktalk;

import com.bumptech.glide.z.a_2;

// Glide module of the app
public class MyGlideApp extends a_2 {
}
