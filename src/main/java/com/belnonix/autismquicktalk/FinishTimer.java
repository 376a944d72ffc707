/*
 * Count-down timer that does nothing on each tick and calls MainActivity.onTimerFinished once the
 * whole time has run out.
 */
package com.belnonix.autismquicktalk;

import android.os.CountDownTimer;

class FinishTimer extends CountDownTimer {
    final MainActivity activity;

    FinishTimer(MainActivity activity, long totalTime, long interval) {
        super(totalTime, interval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.onTimerFinished();

    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

}
