package com.belnonix.autismquicktalk.touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A plain tap passes through to the touched view. Once the finger moves past the touch slop the
 * gesture is a swipe: the callback clears its listeners once, and on release it is told of the
 * touch. A touch outside the window is passed on at once.
 */
public class OutsideTouchDetector implements View.OnTouchListener {
    private final View view;
    private final Object tag;
    private final TouchDismissCallback callback;
    private final int touchSlop;
    private float downX, downY;
    private boolean swiping;

    public OutsideTouchDetector(View view, Object tag, TouchDismissCallback callback) {
        this.view = view;
        this.tag = tag;
        this.callback = callback;
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_OUTSIDE:
                callback.onTouchOutside(view, tag);
                return true;
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                swiping = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop) {
                    swiping = true;
                    callback.onClearListeners(tag);
                }
                return swiping;
            case MotionEvent.ACTION_UP:
                if (swiping && callback.canHandle(tag)) {
                    callback.onTouchOutside(view, tag);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
