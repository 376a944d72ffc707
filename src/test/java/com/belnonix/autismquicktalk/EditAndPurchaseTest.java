/*
 * Drives MainActivity through Robolectric to check picture editing and the paid upgrade. A named
 * edit is saved to settings.ini only for a paid user. The Say-this box follows the enabled box.
 * The toggle button turns on edit mode, where a long press opens the editor. The toggle button,
 * save badge and feature state follow what the billing stub's ownedPurchases holds. The asserts
 * read MainActivity's static fields as well as its views.
 */
package com.belnonix.autismquicktalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.billingclient.api.BillingClient;
import com.belnonix.autismquicktalk.dialogs.EditPictureDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class EditAndPurchaseTest extends AppTestBase {

    /**
     * Taps the picture with this tag and returns the editor's AlertDialog. shown gives null for a
     * fragment that is not showing, as the asserts below rely on, so a tap that opens no editor
     * throws here.
     */
    private static AlertDialog editorFor(MainActivity main, String tag) {
        tap(picture(main, tag));
        return (AlertDialog) ((EditPictureDialog) shown(main, "EditPictureDialogFragment")).getDialog();
    }

    /**
     * The name is typed before OK is tapped because OK's handler is what reads and applies it.
     */
    private static void pressOk(AlertDialog editor, String name) {
        ((EditText) editor.findViewById(R.id.ImageName)).setText(name);
        tap(editor.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void paidEditIsSavedAndSurvivesARestart() throws Exception {
        MainActivity main = startPaid();
        AlertDialog editor = editorFor(main, "1,8");
        // Ticking checkBox1 before OK is what the later asserts tie to: afterwards needsPicture
        // gives false and the saved record ends in T.
        tap(editor.findViewById(R.id.checkBox1));
        pressOk(editor, "Water");

        assertEquals("Water", MainActivity.getPictureName("1,8"));
        assertFalse(MainActivity.needsPicture("1,8"));
        // The raw file is read to check the record format tag=name~;~flag with a newline, here
        // "1,8=Water~;~T\n".
        String saved = new String(Files.readAllBytes(new File(main.getFilesDir(), "settings.ini").toPath()));
        assertTrue(saved.contains("1,8=Water~;~T\n"));

        startMain();
        assertEquals("Water", MainActivity.getPictureName("1,8"));
    }

    @Test
    public void unpaidEditIsCancelledAndTheUserIsTold() {
        MainActivity main = startMain();
        // With no purchase in the billing stub, OK is refused: the user gets edit_needs_upgrade
        // and pictures holds no entry for 1,8.
        pressOk(editorFor(main, "1,8"), "Water");
        assertEquals(main.getString(R.string.edit_needs_upgrade), ShadowToast.getTextOfLatestToast());
        assertNull(MainActivity.pictures.get("1,8"));
    }

    @Test
    public void sayThisFollowsTheEnabledBox() {
        AlertDialog editor = editorFor(startMain(), "1,8");
        CheckBox enabled = editor.findViewById(R.id.checkBox1);
        CheckBox sayThis = editor.findViewById(R.id.CheckBoxSayThis);
        // Say-this is enabled only while checkBox1 is ticked, yet it ends checked, so unticking
        // the enabled box greys it out without clearing its tick.
        assertFalse(sayThis.isEnabled());
        enabled.performClick();
        assertTrue(sayThis.isEnabled());
        enabled.performClick();
        assertFalse(sayThis.isEnabled());
        assertTrue(sayThis.isChecked());
    }

    @Test
    public void toggleButtonSwitchesEditModeAndTheLongPress() {
        MainActivity main = startPaid();
        tap(main.findViewById(R.id.toggle_button));
        assertTrue(MainActivity.editMode);
        View drink = picture(main, "1,1");
        touch(drink, MotionEvent.ACTION_DOWN, 10);
        // The looper is advanced by the long-press timeout between down and up so the pending
        // long-press callback runs before the up arrives. In edit mode that press opens the
        // editor, shows no sentence dialog and adds nothing to currentPhrase.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        touch(drink, MotionEvent.ACTION_UP, 10);
        assertNotNull(shown(main, "EditPictureDialogFragment"));
        assertNull(shown(main, "DisplaySentenceDialog"));
        assertEquals("", MainActivity.currentPhrase);

        tap(main.findViewById(R.id.toggle_button));
        assertFalse(MainActivity.editMode);
    }

    @Test
    public void requestMenuAndPurchaseQueryFollowTheStore() {
        MainActivity unpaid = startMain();
        // Unpaid, the toggle button is gone and the save badge shows, yet settings.ini is still
        // written.
        assertEquals(View.GONE, unpaid.findViewById(R.id.toggle_button).getVisibility());
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.badge_savesettings).getVisibility());
        assertFalse(unpaid.isFeatureEnabled());
        assertTrue(new File(unpaid.getFilesDir(), "settings.ini").exists());

        MainActivity paid = startPaid();
        assertEquals(View.VISIBLE, paid.findViewById(R.id.toggle_button).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.badge_savesettings).getVisibility());
        assertTrue(paid.isFeatureEnabled());
        assertEquals(MainActivity.alternateSetting, MainActivity.primarySetting);

        // A non-zero response code (0 is OK in the billing stub) gives googlenotready but leaves
        // features already enabled on.
        new PurchaseQueryListener(paid).a(3);
        assertEquals(paid.getString(R.string.googlenotready), ShadowToast.getTextOfLatestToast());
        assertTrue(paid.isFeatureEnabled());
    }

    @Test
    public void upgradeFlowConfirmsAPurchaseThroughTheHistory() {
        MainActivity main = startMain();
        // With the store empty, the stub's purchase flow ends without a purchase, so this first
        // click buys nothing and shows no toast.
        shadowOf(main).clickMenuItem(R.id.menu_upgrade);
        assertFalse(main.isPurchased);
        assertNull(ShadowToast.getTextOfLatestToast());

        // Once the product id is in the store, the history query returns it and the second click
        // confirms the purchase.
        BillingClient.ownedPurchases.add("autismpicturecommunications002");
        shadowOf(main).clickMenuItem(R.id.menu_upgrade);
        assertEquals(main.getString(R.string.thankyoupurchace), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isPurchased);
        assertTrue(main.isFeatureEnabled());
        assertEquals(View.VISIBLE, main.findViewById(R.id.toggle_button).getVisibility());

        new PurchaseFlowStarter(main).a(6);
        assertEquals(main.getString(R.string.googlenotready), ShadowToast.getTextOfLatestToast());
    }
}
