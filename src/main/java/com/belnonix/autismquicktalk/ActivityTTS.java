/*
 * Base activity that sets up Android text to speech and gives subclasses speak, stopSpeaking and
 * utterance hooks to override. onCreate starts the engine's voice data check with request code
 * 101. onActivityResult creates the TextToSpeech engine only when that check passes or reports
 * missing data; otherwise it sends the user towards the data installer. onInit then attaches a
 * TtsProgressListener that routes utterance events back to the onUtterance hooks. The shared tts
 * field stays null until that result arrives.
 */
package com.belnonix.autismquicktalk;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Locale;

public abstract class ActivityTTS extends AppCompatActivity implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {

    // noTtsDataMessage and noTtsInstallerMessage are shown when the text to speech data or its installer is missing

    private TextToSpeech tts;
    /**
     * Shown for any check result other than pass or missing data, just before the installer action
     * is looked up.
     */
    private String noTtsDataMessage = "'SpeechSynthesis Data Installer' is not installed on your system, you are being redirected to the installer package. You may also be able to install it my going to the 'Home Screen' then (Menu -> Settings -> Voice Input & output -> Text-to-speech settings)";
    /**
     * Shown when no activity resolves the install action, or when starting the data check in
     * onCreate throws.
     */
    private String noTtsInstallerMessage = "'SpeechSynthesis Data Installer' is not available on your system, you may have to install it manually yourself. You may also be able to install it my going to the 'Home Screen' then (Menu -> Settings -> Voice Input & output -> Text-to-speech settings)";

    @Override
    public void onInit(int status) {
        // Runs whatever the init status is; a non-SUCCESS return from attaching the listener is
        // only logged.
        if (tts.setOnUtteranceProgressListener(new TtsProgressListener(this, this)) != TextToSpeech.SUCCESS) {
            Log.e("ActivityTTS", "failed to add utterance progress listener");
        }
    }

    public void setSpeechLocale(Locale language) {
        try {
            tts.setLanguage(language);
        } catch (Exception e) {
        }
    }

    public void onUtteranceDone() {
    }

    protected void speak(String caption) {
        try {
            // stop, plus QUEUE_FLUSH below, makes a new caption cut off the one being spoken
            // instead of waiting behind it. The caption is also the utterance id, so identical
            // captions share an id.
            tts.stop();
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, caption);
            tts.speak(caption, TextToSpeech.QUEUE_FLUSH, params);
        } catch (Exception e) {
        }
    }

    public void onUtteranceError() {
    }

    public void onUtteranceStart() {
    }

    public void stopSpeaking() {
        // There is no catch here, so this needs tts to have been created by onActivityResult
        // first.
        tts.stop();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 is the request code of the tts data check started in onCreate
        if (requestCode == 101) {
            try {
                // A pass also applies MainActivity.languageCode as the locale; missing data
                // creates the engine without setting one.
                if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                    tts = new TextToSpeech(this, this);
                    this.setSpeechLocale(new Locale(MainActivity.languageCode));
                } else if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA) {
                    tts = new TextToSpeech(this, this);
                } else {
                    Toast.makeText(this, noTtsDataMessage, Toast.LENGTH_LONG).show();

                    // check that the tts data installer is available
                    Intent installIntent = new Intent();
                    PackageManager pm = this.getPackageManager();
                    installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    if (pm.resolveActivity(installIntent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                        Toast.makeText(this, noTtsInstallerMessage, Toast.LENGTH_LONG).show();
                    } else {
                        this.startActivity(installIntent);
                    }
                }
            } catch (Exception e) {
                // Any exception while handling the result, from creating the engine or starting
                // the installer, closes the activity.
                this.finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            Intent checkTTSIntent = new Intent();
            checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            // The result comes back to onActivityResult under this same 101, so both literals must
            // change together.
            this.startActivityForResult(checkTTSIntent, 101);
        } catch (Exception e) {
            Toast.makeText(this, noTtsInstallerMessage, Toast.LENGTH_LONG).show();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // No check result may ever have created the engine, so tts can still be null here.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }
}
