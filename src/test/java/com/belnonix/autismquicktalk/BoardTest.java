/*
 * Drives MainActivity through the test base. It covers speech setup from the voice-data answer,
 * grid pictures from the bundled and a saved settings.ini, speaking and dismissing the sentence
 * dialog, and opening the editor. It also covers category navigation, phrase building with its
 * timer, the PictureItem save format and the tag lookups. Static state such as pictures and
 * currentPhrase is shared by every activity a test starts, and each start reloads the map.
 */
package com.belnonix.autismquicktalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.belnonix.autismquicktalk.dialogs.EditPictureDialog;
import com.belnonix.autismquicktalk.dialogs.SpeakSentenceDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Locale;

public class BoardTest extends AppTestBase {

    private static ShadowTextToSpeech speech() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void voiceDataAnswerSetsUpSpeech() {
        startMain(TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        // A pass sets the speech language to MainActivity's language code "en".
        assertEquals(new Locale("en"), speech().getCurrentLanguage());

        startMain(TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA);
        // Missing voice data leaves no language set.
        assertNull(speech().getCurrentLanguage());

        startMain(TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL);
        // The fail answer shows a toast; by this point two toasts have been shown across the three
        // starts.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("'SpeechSynthesis Data Installer' is not available"));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void gridShowsBundledAndSavedPicturesWithCategoryArrows() throws Exception {
        MainActivity first = startMain();
        // An 8x8 PNG in the files dir serves as the saved photo.
        File photo = new File(first.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This saved file takes precedence over the asset on the next start. "1,2" points at the
        // photo's folder and is the only entry with a child, "1,2,1".
        try (FileOutputStream out = first.openFileOutput("settings.ini", 0)) {
            out.write(("1,1=Drink~;drink~T\n1,2=Me~" + photo.getParent() + ";photo.png~T\n1,2,1=Hi~;help~T\n")
                    .getBytes(StandardCharsets.UTF_8));
        }

        // The second start reloads the map, because loadSettings clears it first.
        MainActivity main = startMain();
        assertNotNull(picture(main, "1,1").getDrawable());
        // Glide decodes the saved photo on its own threads, so the test waits for it; the bundled
        // drawable at "1,1" is set at once.
        assertNotNull(waitForPicture(picture(main, "1,2")).getDrawable());
        // "1,3" is not in the saved file, so its slot is empty.
        assertNull(picture(main, "1,3").getDrawable());
        View grid = main.findViewById(R.id.grid);
        // Only category slots show the arrow: "1,1" has no children, while "1,2" has "1,2,1".
        assertEquals(View.GONE, grid.findViewById(R.id.ImageView_arrow_01).getVisibility());
        assertEquals(View.VISIBLE, grid.findViewById(R.id.ImageView_arrow_02).getVisibility());
        // The root grid shows no up arrow.
        assertEquals(0, main.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Test
    public void tapSpeaksAndSwipeOrOutsideTouchDismisses() throws Exception {
        MainActivity main = startMain();
        tap(picture(main, "1,1"));
        SpeakSentenceDialog dialog = shown(main, "DisplaySentenceDialog");
        assertEquals("Drink", ((TextView) dialog.getDialog().findViewById(R.id.sentenceview)).getText().toString());
        assertNotNull(waitForPicture(dialog.getDialog().findViewById(R.id.ImageView1)).getDrawable());

        View pictureArea = dialog.getDialog().findViewById(R.id.PictureEditor);
        // Down and up at the same x stay within the touch slop, so this is a plain tap, which
        // speaks the sentence.
        touch(pictureArea, MotionEvent.ACTION_DOWN, 10);
        touch(pictureArea, MotionEvent.ACTION_UP, 10);
        assertEquals("Drink", speech().getLastSpokenText());

        touch(pictureArea, MotionEvent.ACTION_DOWN, 10);
        // A 190-pixel move passes the touch slop and counts as a swipe; the release closes the
        // dialog and stops speech.
        touch(pictureArea, MotionEvent.ACTION_MOVE, 200);
        touch(pictureArea, MotionEvent.ACTION_UP, 200);
        idle();
        assertNull(shown(main, "DisplaySentenceDialog"));
        assertTrue(speech().isStopped());

        tap(picture(main, "1,2"));
        dialog = shown(main, "DisplaySentenceDialog");
        // ACTION_OUTSIDE on the dialog window closes it at once.
        touch(dialog.getDialog().getWindow().getDecorView(), MotionEvent.ACTION_OUTSIDE, 0);
        idle();
        assertNull(shown(main, "DisplaySentenceDialog"));
    }

    @Test
    public void penIconAndEmptySlotOpenTheEditor() {
        MainActivity main = startMain();
        tap(picture(main, "1,1"));
        SpeakSentenceDialog dialog = shown(main, "DisplaySentenceDialog");
        tap(dialog.getDialog().findViewById(R.id.EditPictureIcon));
        EditPictureDialog editor = shown(main, "EditPictureDialogFragment");
        assertEquals("Drink", ((EditText) editor.getDialog().findViewById(R.id.ImageName)).getText().toString());
        editor.dismiss();
        idle();

        // A tap on slot "1,8" skips the sentence dialog and opens the editor directly.
        tap(picture(main, "1,8"));
        assertNull(shown(main, "DisplaySentenceDialog"));
        assertNotNull(shown(main, "EditPictureDialogFragment"));
    }

    @Test
    public void categoryOpensItsGridAndUpGoesBack() {
        MainActivity main = startMain();
        // The bundled "1,3" is a category named Food, so tapping it opens its grid and sets the
        // title.
        tap(picture(main, "1,3"));
        assertNotNull(picture(main, "1,3,1").getDrawable());
        assertEquals("Food", main.getTitle());
        assertTrue((main.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // Home pops the back stack to the root grid, which drops the up arrow again.
        shadowOf(main).clickMenuItem(android.R.id.home);
        idle();
        assertNotNull(picture(main, "1,1"));
        assertEquals(0, main.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Test
    public void longPressesBuildAPhraseUntilTheTimerRunsOut() {
        MainActivity main = startMain();
        // A long press adds the name plus " and " to the phrase; the subtitle shows it as "Drink,
        // and".
        picture(main, "1,1").performLongClick();
        assertEquals("Drink and ", MainActivity.currentPhrase);
        assertEquals("Drink, and", main.getSupportActionBar().getSubtitle());
        // A tap completes the phrase: the dialog shows the whole sentence and the phrase resets to
        // empty.
        tap(picture(main, "1,2"));
        SpeakSentenceDialog dialog = shown(main, "DisplaySentenceDialog");
        assertEquals("Drink and Eat", ((TextView) dialog.getDialog().findViewById(R.id.sentenceview)).getText().toString());
        assertEquals("", MainActivity.currentPhrase);

        picture(main, "1,4").performLongClick();
        // Eleven idle seconds pass the ten-second timer, which clears both the phrase and the
        // subtitle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("", MainActivity.currentPhrase);
        assertNull(main.getSupportActionBar().getSubtitle());
    }

    @Test
    public void pictureItemSaveStringReadsAndWrites() {
        // The save form is name~folder;file~flag: "Cat~pics;cat.png~T" reads as name Cat, folder
        // pics, file cat.png, flagged, and writes back unchanged.
        PictureItem item = new PictureItem("Cat~pics;cat.png~T");
        assertEquals("Cat", item.name);
        assertEquals("pics", item.folder);
        assertEquals("cat.png", item.file);
        assertTrue(item.flagged);
        assertEquals("Cat~pics;cat.png~T", item.toSaveString());
        assertEquals("Dog~;dog~F", new PictureItem("Dog", "", "dog", false).toSaveString());

        // Text without the ";" and flag parts gives an empty folder, file "nofile" and not
        // flagged.
        PictureItem partial = new PictureItem("Cat~pics");
        assertEquals("", partial.folder);
        assertEquals("nofile", partial.file);
        assertFalse(partial.flagged);
        assertFalse(new PictureItem("Cat~pics;cat.png~F").flagged);
    }

    @Test
    public void tagRules() {
        // Fills the static map directly; no activity is needed until the sentence check.
        MainActivity.pictures.clear();
        MainActivity.pictures.put("1,1", new PictureItem("Cat", "", "cat", true));
        MainActivity.pictures.put("1,2", new PictureItem("Me", "/sdcard", "me.jpg", true));
        MainActivity.pictures.put("1,2,1", new PictureItem("Off", "", "off", false));
        MainActivity.pictures.put("1,3", new PictureItem("Blank", "", "", true));

        assertEquals("cat", MainActivity.picturePathForTag("1,1"));
        assertEquals("/sdcard/me.jpg", MainActivity.picturePathForTag("1,2"));
        assertNull(MainActivity.picturePathForTag("1,3"));
        assertNull(MainActivity.picturePathForTag("1,4"));

        // needsPicture is the inverse of the flag, and the unknown "1,4" counts as unflagged.
        assertFalse(MainActivity.needsPicture("1,1"));
        assertTrue(MainActivity.needsPicture("1,2,1"));
        assertTrue(MainActivity.needsPicture("1,4"));

        // Only "1,2" has a child key, so it is the only category.
        assertTrue(MainActivity.isCategory("1,2"));
        assertFalse(MainActivity.isCategory("1,1"));
        assertFalse(MainActivity.isCategory("1,2,1"));

        // Starting the activity reloads settings into the map, so "1,1" is put back before it is
        // used.
        MainActivity main = startMain();
        MainActivity.pictures.put("1,1", new PictureItem("Cat", "", "cat", true));
        assertEquals("Cat", main.sentenceForTag("1,1"));
        // currentPhrase is a prefix that already includes its joiner.
        MainActivity.currentPhrase = "Dog and ";
        assertEquals("Dog and Cat", main.sentenceForTag("1,1"));
    }
}
