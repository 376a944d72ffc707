/*
 * Forwards each utterance start, finish and error to the matching hook on the ActivityTTS given as
 * activity, ignoring the utterance id.
 */
package com.belnonix.autismquicktalk;

import android.speech.tts.UtteranceProgressListener;

class TtsProgressListener extends UtteranceProgressListener {
    final ActivityTTS activity;

    TtsProgressListener(ActivityTTS owner, ActivityTTS activity) {
        this.activity = activity;
    }

    @Override
    public void onDone(String utteranceId) { activity.onUtteranceDone(); }

    @Override
    public void onError(String utteranceId) { activity.onUtteranceError(); }

    @Override
    public void onStart(String utteranceId) { activity.onUtteranceStart(); }
}
