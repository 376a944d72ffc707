package androidx.core.app;

import android.content.Context;
import android.widget.ImageView;

import com.belnonix.autismquicktalk.PictureRequestManager;
import com.bumptech.glide.Glide;

/**
 * The app's entry to Glide. GeneratedAppGlideModuleImpl makes every request manager a
 * PictureRequestManager.
 */
public final class j {

    public static PictureRequestManager a(Context context) {
        return (PictureRequestManager) Glide.with(context);
    }

    /**
     * Loads a file path or a URI, such as "file://...", into the view.
     */
    public static void a(Context context, String path, ImageView imageView) {
        a(context).load(path).into(imageView);
    }
}
