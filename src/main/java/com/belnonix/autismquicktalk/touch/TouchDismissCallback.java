package com.belnonix.autismquicktalk.touch;

import android.view.View;

/**
 * Told by OutsideTouchDetector when a touch outside or a swipe should close what it watches.
 */
public interface TouchDismissCallback {
    void onTouchOutside(View view, Object tag);

    void onClearListeners(Object tag);

    boolean canHandle(Object tag);
}
