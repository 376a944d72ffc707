package com.belnonix.autismquicktalk;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The app's entry to Glide. GeneratedAppGlideModuleImpl makes every request manager a
 * PictureRequestManager.
 */
public final class GlideApp {

    public static PictureRequestManager with(Context context) {
        return (PictureRequestManager) Glide.with(context);
    }

    /**
     * Loads a file path or a URI, such as "file://...", into the view.
     */
    public static void loadInto(Context context, String path, ImageView imageView) {
        with(context).load(path).into(imageView);
    }
}
