package com.belnonix.autismquicktalk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Starts the app's activities as a user would and plays the device's part. Static state that
 * outlives an activity (Glide's, MainActivity's, the stand-ins') is reset after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The last started MainActivity's controller, to re-create it as a rotation does. */
    static ActivityController<MainActivity> mainController;

    /** MainActivity started by this intent (null: as OnboardingActivity starts it), with the voice-data check answered. */
    static MainActivity startMain(Intent launch, int voiceDataAnswer) {
        mainController = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity main = mainController.get();
        ShadowActivity.IntentForResult check = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(check.intent, voiceDataAnswer, new Intent());
        idle();
        return main;
    }

    static MainActivity startMain(int voiceDataAnswer) {
        return startMain(null, voiceDataAnswer);
    }

    static MainActivity startMain() {
        return startMain(TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
    }

    /** The test, not the app, hands the billing stand-in a purchase. */
    static MainActivity startPaid() {
        BillingClient.ownedPurchases.add("autismpicturecommunications002");
        return startMain();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ImageView picture(MainActivity main, String tag) {
        return main.findViewById(R.id.grid).findViewWithTag(tag);
    }

    /** Glide decodes on its own threads: idle the main looper until the view shows a picture. */
    static ImageView waitForPicture(ImageView view) throws InterruptedException {
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            idle();
            Thread.sleep(10);
        }
        return view;
    }

    static <T> T shown(MainActivity main, String tag) {
        return (T) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
        idle();
    }

    /** Taps the shown button with this label. */
    static void tapButton(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && view.getVisibility() == View.VISIBLE) {
                tap(view);
                return;
            }
        }
    }

    @After
    public void resetStaticState() throws ReflectiveOperationException {
        Glide.tearDown();
        Field tagUsed = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        tagUsed.setAccessible(true);
        tagUsed.setBoolean(null, false);
        MainActivity.editMode = false;
        BillingClient.ownedPurchases.clear();
        FirebaseRemoteConfig.server.clear();
        FirebaseAnalytics.getInstance(null).events.clear();
    }
}
