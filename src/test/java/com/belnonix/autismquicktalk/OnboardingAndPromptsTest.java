/*
 * Checks four flows of the app through Robolectric. The onboarding slides appear only on the first
 * run. The reminder note opens from the menu and its text can be changed only to non-empty text.
 * An update prompt follows the version codes in the Remote Config stub's server map. Images picked
 * from a gallery or taken by the camera reach the edit dialog and are logged. PickedImages stands
 * in for the gallery, and the analytics stub's events list is read back to check what was logged.
 */
package com.belnonix.autismquicktalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnonix.autismquicktalk.dialogs.EditPictureDialog;
import com.belnonix.autismquicktalk.dialogs.OtherPersonReminderDialog;
import com.belnonix.autismquicktalk.picker.UpgradeAppDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class OnboardingAndPromptsTest extends AppTestBase {

    @Test
    public void onboardingShowsSlidesOnceThenGoesStraightOn() {
        // Recreating before any tap checks that the slides outlive a re-creation. Next then moves
        // to the second slide, whose title is "Swipe to dismiss", and Skip starts MainActivity and
        // finishes onboarding.
        OnboardingActivity first = Robolectric.buildActivity(OnboardingActivity.class).setup().recreate().get();
        tapButton(first.getWindow().getDecorView(), "Next");
        assertEquals("Swipe to dismiss", ((TextView) first.findViewById(R.id.slide_title)).getText().toString());
        tapButton(first.getWindow().getDecorView(), "Skip");
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // A second launch, built without recreate, goes straight to MainActivity, so the first run
        // is remembered beyond its own activity.
        OnboardingActivity second = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void noteShowsAndChangesOnlyToANonEmptyText() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.menu_note);
        idle();
        // The note is looked up only after the activity is recreated, so the dialog must be
        // restored with it.
        main = mainController.recreate().get();
        OtherPersonReminderDialog note = shown(main, OtherPersonReminderDialog.TAG);
        assertEquals(main.getString(R.string.tv_note_using_app), noteText(note));
        tap(note.getDialog().findViewById(R.id.btn_i_understand));
        assertNull(shown(main, OtherPersonReminderDialog.TAG));

        shadowOf(main).clickMenuItem(R.id.menu_change_note);
        idle();
        AlertDialog change = ShadowAlertDialog.getLatestAlertDialog();
        // The change dialog's input is found as the first EditText among its touchable views
        // rather than by id.
        EditText input = findEditText(change.getWindow().getDecorView());
        // OK on an empty input sets the error msg_reminder_text_required and must keep the dialog
        // open.
        tap(change.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(main.getString(R.string.msg_reminder_text_required), input.getError().toString());
        assertTrue(change.isShowing());

        input.setText("Please wait for me");
        tap(change.getButton(DialogInterface.BUTTON_POSITIVE));
        // Non-empty text closes the change dialog and the note that is shown again carries the new
        // text.
        assertFalse(change.isShowing());
        assertEquals("Please wait for me", noteText(shown(main, OtherPersonReminderDialog.TAG)));
    }

    private static String noteText(OtherPersonReminderDialog note) {
        return ((TextView) note.getDialog().findViewById(R.id.tv_note)).getText().toString();
    }

    /**
     * Walks the touchables in the order getTouchables gives and returns the first EditText. It
     * returns null when there is none, and the caller's getError call then throws.
     */
    private static EditText findEditText(View view) {
        java.util.ArrayList<View> all = view.getTouchables();
        for (View touchable : all) {
            if (touchable instanceof EditText) {
                return (EditText) touchable;
            }
        }
        return null;
    }

    @Test
    public void updatePromptFollowsTheRemoteVersionCodes() {
        // With the stub's server map empty, no prompt appears.
        assertNull(shown(startMain(), UpgradeAppDialogFragment.FRAGMENT_TAG));

        // The server map is static, so this value stays for every later start in this test,
        // including the mandatory case below.
        FirebaseRemoteConfig.server.put("latest_version_code", 2);
        MainActivity main = startMain();
        UpgradeAppDialogFragment prompt = shown(main, UpgradeAppDialogFragment.FRAGMENT_TAG);
        tap(prompt.getView().findViewById(R.id.btn_update_now));
        // Update now opens the store page for this package through a market: URI.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.belnonix.autismquicktalk", store.getDataString());
        tap(prompt.getView().findViewById(R.id.tv_not_now));
        assertNull(shown(main, UpgradeAppDialogFragment.FRAGMENT_TAG));

        // latest_version_code is still 2 here. With min_version_code also at 2 the update becomes
        // mandatory: Not now is gone, and Back only shows message_mandatory_update_required while
        // the dialog stays open.
        FirebaseRemoteConfig.server.put("min_version_code", 2);
        main = startMain();
        prompt = shown(main, UpgradeAppDialogFragment.FRAGMENT_TAG);
        assertEquals(View.GONE, prompt.getView().findViewById(R.id.tv_not_now).getVisibility());
        prompt.getDialog().onBackPressed();
        assertEquals(main.getString(R.string.message_mandatory_update_required), ShadowToast.getTextOfLatestToast());
        assertTrue(prompt.getDialog().isShowing());
    }

    /** The gallery's answer: one picked image and its file path. */
    public static class PickedImages extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the uri and selection and answers with one row holding one path. A null
            // projection, or one with other than one column, makes MatrixCursor fail.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/pictures/cat.jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedAndCapturedImagesReturnToTheEditorAndAreLogged() throws IOException {
        Robolectric.setupContentProvider(PickedImages.class, "picked");
        MainActivity main = startMain();
        tap(picture(main, "1,8"));
        tap(((EditPictureDialog) shown(main, "EditPictureDialogFragment")).getDialog().findViewById(R.id.changeImageByGallery));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked/1")));
        idle();
        assertEquals("file:///pictures/cat.jpg", editedPath(main));

        // No pictures folder can be made where its name leads into a plain file.
        Path folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toPath().resolve("AutismQuickTalkApp");
        // The link points to a path under a temp file, so making the folder has to go through a
        // plain file. The camera tap then shows camera_error and starts no activity.
        Files.createSymbolicLink(folder, File.createTempFile("plain", null).toPath().resolve("pictures"));
        tap(((EditPictureDialog) shown(main, "EditPictureDialogFragment")).getDialog().findViewById(R.id.changeImageByCamera));
        assertEquals(main.getString(R.string.camera_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        // Removing the link lets the next camera tap create the folder.
        Files.delete(folder);
        tap(picture(main, "1,8"));

        tap(((EditPictureDialog) shown(main, "EditPictureDialogFragment")).getDialog().findViewById(R.id.changeImageByCamera));
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        // The capture result carries no data, so the path checked next comes from the file the app
        // named before starting the camera. Its name is IMG_, eight digits, an underscore, six
        // digits, then .jpg.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        idle();
        assertTrue(editedPath(main).matches("file://.*/AutismQuickTalkApp/IMG_\\d{8}_\\d{6}\\.jpg"));

        // The analytics stub keeps one shared instance, so its events list holds exactly the
        // gallery event and then the camera event; the failed camera try logged nothing.
        assertEquals("[used_image Bundle[{grabbed_from=device_external_storage}], "
                        + "used_image Bundle[{grabbed_from=phone_camera_snapshot}]]",
                FirebaseAnalytics.getInstance(main).events.toString());
    }

    /**
     * Reads the picture file name that the currently shown editor fragment holds in its arguments
     * under DialoguePictureFilename.
     */
    private static String editedPath(MainActivity main) {
        EditPictureDialog editor = shown(main, "EditPictureDialogFragment");
        return editor.getArguments().getString("DialoguePictureFilename");
    }
}
