/*
 * Walks the app's first run under Robolectric. It launches onboarding, taps Next twice and then
 * Done, and answers MainActivity's voice-data check with a pass. It then prints the first eight
 * slots of the root grid and saves screenshots of both screens.
 */
package com.belnonix.autismquicktalk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start (README): launches OnboardingActivity as a launcher would, plays the device's part
 * only (a tap on Next and Done, the voice-data check's answer), prints what the screens show
 * and writes screenshots under target/. It asserts nothing; the test run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws IOException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, launch).setup().get();
        // Runs posted main-looper work so the slide is laid out before its text is read.
        idle();
        System.out.println("Screen: " + onboarding.getClass().getSimpleName());
        System.out.println("Slide: " + text(onboarding.findViewById(R.id.slide_title)) + " / "
                + text(onboarding.findViewById(R.id.slide_description)));
        screenshot(onboarding.getWindow().getDecorView(), "target/onboarding.png");
        // tapButton does nothing if no visible button carries the label, so a missing button does
        // not fail the run.
        for (String label : new String[]{"Next", "Next", "Done"}) {
            tapButton(onboarding.getWindow().getDecorView(), label);
        }

        // The intent onboarding started launches MainActivity, as the system would.
        MainActivity main = startMain(shadowOf(onboarding).getNextStartedActivity(),
                TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        System.out.println("Screen: " + main.getClass().getSimpleName() + ", title: " + main.getTitle());
        // Covers slots "1,1" to "1,8": for each it prints the name, whether a drawable loaded and
        // whether the slot opens a category.
        for (int slot = 1; slot <= 8; slot++) {
            ImageView picture = picture(main, "1," + slot);
            System.out.println("  picture " + picture.getTag() + ": " + MainActivity.getPictureName("1," + slot)
                    + (picture.getDrawable() != null ? " (shows a picture)" : " (empty)")
                    + (MainActivity.isCategory("1," + slot) ? " (category)" : ""));
        }
        screenshot(main.getWindow().getDecorView(), "target/grid.png");
        System.out.println("Screenshots: target/onboarding.png, target/grid.png");
    }

    private static String text(TextView view) {
        return view.getText().toString().replace('\n', ' ');
    }

    private static void screenshot(View root, String path) throws IOException {
        // Uses the laid-out size, so the view must already be measured; NATIVE graphics mode makes
        // draw render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
