/*
 * Runs a three-slide intro and then hands over to MainActivity. onCreate reads a done flag from
 * private shared preferences, and pressing Done or Skip sets that flag before the same hand-over.
 * onStart sets an empty default for the onboarding_message remote config value, then fetches
 * remote values and activates them only when the fetch succeeds.
 */
package com.belnonix.autismquicktalk;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belnonix.autismquicktalk.picker.slides.DismissSlide;
import com.belnonix.autismquicktalk.picker.slides.EditSlide;
import com.belnonix.autismquicktalk.picker.slides.PictureSlide;
import com.github.paolorotolo.appintro.AppIntro;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

public class OnboardingActivity extends AppIntro {

    private String prefsName = "autism_quick_talk";
    private String doneKey = "pref_onboarding_is_done_key";
    private SharedPreferences prefs;

    /**
     * Saves the done flag, opens MainActivity and closes this activity, so later launches skip
     * onboarding.
     */
    private void finishOnboarding() {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(doneKey, true);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a later read of doneKey already sees true.
        edit.apply();

        Intent i = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
        // activities above it are removed, instead of another copy being stacked.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(i);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        {
            final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

            Map<String, Object> defaultConfigMap = new HashMap<>();
            defaultConfigMap.put("onboarding_message", "");
            mFirebaseRemoteConfig.setDefaults(defaultConfigMap);
            // Remote values younger than 60 seconds are served from the cache without a network
            // fetch.
            long cacheExpiration = 60; //seconds
            mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // Fetched values become visible to getters only after activation; until then
                    // the empty default applies.
                    mFirebaseRemoteConfig.activateFetched();
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        // finishOnboarding does not return from onCreate, so the slides below are still added
        // while this activity is finishing.
        if (prefs.getBoolean(doneKey, false)) {
            finishOnboarding();
        }

        // text, description
        addSlide(new PictureSlide(
                "Tap images \nand your phone \nwill talk for you", " "));

        addSlide(new DismissSlide(
                "Swipe to dismiss", "Tap the dialog to repeat\nSwipe to dismiss"));

        addSlide(new EditSlide(
                "Edit any picture", "Tap the small pen icon\nin any dialog\nto edit that picture or text"));

        setBarColor(getResources().getColor(R.color.orange6));
        setSeparatorColor(getResources().getColor(R.color.orange6));

        // Show and hide the skip button
        showSkipButton(true);
        setProgressButtonEnabled(true);

        // Turn vibration off and set intensity
        setVibrate(false);
        setVibrateIntensity(30);
    }



    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        finishOnboarding();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        finishOnboarding();
    }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }
}
