/*
 * Runs the picture board. onCreate reads the tag-to-picture map, shows the root grid "1", opens a
 * billing connection and starts the remote-config update check. The static pictures TreeMap, keyed
 * by comma-separated tags, is shared with the grids through static lookups such as
 * picturePathForTag and isCategory. An edit writes the map back to settings.ini and rebuilds the
 * shown grid. Category taps stack child grids on the back stack, which the home button pops.
 * showPhrase puts the phrase in the subtitle and restarts a FinishTimer, whose end runs
 * onTimerFinished to clear the phrase.
 */
package com.belnonix.autismquicktalk;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.belnonix.autismquicktalk.dialogs.OtherPersonReminderDialog;
import com.belnonix.autismquicktalk.picker.ImageEditListener;
import com.belnonix.autismquicktalk.picker.ImageSaveListener;
import com.belnonix.autismquicktalk.picker.RequestMenuFragment;
import com.belnonix.autismquicktalk.picker.SetOfImagesFragment;
import com.belnonix.autismquicktalk.picker.UpgradeAppDialogFragment;
import com.belnonix.autismquicktalk.picker.UpgradeListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * The picture board. Tag "1" is the root grid, "1,3" its third slot and "1,3,2" the second slot
 * of the grid opened from "1,3". The pictures load from settings.ini in the files dir, else from
 * the one in the assets.
 */
public class MainActivity extends ActivityTTS implements ImageEditListener, ImageSaveListener, UpgradeListener {

    /**
     * These static fields are shared with grids and dialogs and outlive any one activity, so a new
     * activity sees the values the last one left.
     */
    public static String languageCode = "en";
    public static boolean editMode;
    public static boolean categorySelectionEnabled = true;
    public static String currentPhrase = "";
    public static boolean requestMenuShown;
    public static boolean paidFeatureEnabled;
    public static int buttonVisibility = View.GONE;
    public static int badgeVisibility = View.VISIBLE;
    public static String defaultSetting = "default";
    public static String alternateSetting = "alternate";
    public static String primarySetting = defaultSetting;
    public static String secondarySetting = alternateSetting;

    /**
     * Keys sort as strings, so a tag's children such as "1,2,1" follow the key "1,2," directly;
     * isCategory depends on this order.
     */
    static final TreeMap<String, PictureItem> pictures = new TreeMap<>();
    /**
     * Returned for tags with no entry, so lookups never see null: it has an empty name and file
     * and is not flagged.
     */
    private static final PictureItem NO_PICTURE = new PictureItem("", "", "", false);

    BillingClient billingClient;
    final PurchaseChecker purchaseChecker = new PurchaseChecker();
    boolean isPurchased;
    private FinishTimer finishTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before the root grid is added, so the grid's views find the map already filled.
        loadSettings("settings.ini");
        setContentView(R.layout.activity_main);
        // This runs only on a fresh start. After re-creation the fragment manager restores the
        // grid stack itself, and a replace here would drop the open categories.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.grid, gridFor("1")).commit();
        }
        // A finished purchase flow is confirmed through the purchase history.
        billingClient = new BillingClient(
                () -> billingClient.queryPurchaseHistoryAsync("inapp", new PurchaseHistoryListener(this)));
        billingClient.startConnection(new PurchaseQueryListener(this));
        checkForUpdate();
    }

    private void loadSettings(String name) {
        // Cleared first because the map is static and still holds what an earlier activity loaded.
        pictures.clear();
        File saved = new File(getFilesDir(), name);
        // A saved copy in the files dir takes precedence, so the bundled asset is used only until
        // the first save.
        try (InputStream in = saved.exists() ? openFileInput(name) : getAssets().open(name);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line is split at its first '=': "1,1=Drink~;drink~T" gives key "1,1" and
                // item text "Drink~;drink~T".
                int split = line.indexOf('=');
                pictures.put(line.substring(0, split), new PictureItem(line.substring(split + 1)));
            }
        } catch (IOException e) {
            // On a read error, the lines read before it stay in the map.
            Log.e("MainActivity", "cannot read " + name, e);
        }
    }

    public void saveSettings(String name) {
        StringBuilder text = new StringBuilder();
        // Entries are written in key order, in the same tag=text form that loadSettings splits.
        for (Map.Entry<String, PictureItem> entry : pictures.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue().toSaveString()).append('\n');
        }
        // MODE_PRIVATE overwrites the whole file on each save.
        try (OutputStream out = openFileOutput(name, MODE_PRIVATE)) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("MainActivity", "cannot save " + name, e);
        }
    }

    /**
     * Shows the update prompt when the remote config names a newer version than this one.
     */
    private void checkForUpdate() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // With fetch(60), cached values up to 60 seconds old are used instead of a new server
        // request.
        remoteConfig.fetch(60).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // getLong only returns the fetched values after they are activated.
                remoteConfig.activateFetched();
                try {
                    int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    // Example: with latest 12, min 10 and installed 11, the prompt shows and is
                    // optional; with installed 9 it is mandatory.
                    if (remoteConfig.getLong("latest_version_code") > versionCode) {
                        Bundle arguments = new Bundle();
                        arguments.putBoolean("isMandatory", remoteConfig.getLong("min_version_code") > versionCode);
                        UpgradeAppDialogFragment dialog = new UpgradeAppDialogFragment();
                        dialog.setArguments(arguments);
                        dialog.show(getSupportFragmentManager(), UpgradeAppDialogFragment.FRAGMENT_TAG);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("MainActivity", "no package info", e);
                }
            }
        });
    }

    /**
     * The grid reads its tag path from the "mSentencePath" argument, and fragment arguments
     * survive re-creation.
     */
    private static SetOfImagesFragment gridFor(String path) {
        Bundle arguments = new Bundle();
        arguments.putString("mSentencePath", path);
        SetOfImagesFragment grid = new SetOfImagesFragment();
        grid.setArguments(arguments);
        return grid;
    }

    /**
     * Builds the shown grid's views again, so they follow the pictures and the edit mode.
     */
    private void rebuildGrid() {
        // Detach followed by attach destroys and re-creates the fragment's views but keeps the
        // same fragment, its arguments and its back-stack place.
        Fragment grid = getSupportFragmentManager().findFragmentById(R.id.grid);
        getSupportFragmentManager().beginTransaction().detach(grid).attach(grid).commit();
    }

    private static PictureItem pictureFor(String tag) {
        PictureItem item = pictures.get(tag);
        return item == null ? NO_PICTURE : item;
    }

    /**
     * A bundled drawable's name when the picture has no folder, else the file's path.
     */
    public static String picturePathForTag(String tag) {
        // Examples: file "cat" with no folder gives "cat", a drawable name for drawableIdFor;
        // folder "/sdcard" with "me.jpg" gives "/sdcard/me.jpg"; an empty file gives null.
        PictureItem item = pictureFor(tag);
        if (item.file.isEmpty()) {
            return null;
        }
        return item.folder.isEmpty() ? item.file : item.folder + "/" + item.file;
    }

    public static boolean needsPicture(String tag) {
        // True when the entry is not flagged, which includes unknown tags through NO_PICTURE.
        return !pictureFor(tag).flagged;
    }

    public static boolean isCategory(String tag) {
        // ceilingKey returns the least key at or after "tag,"; the tag is a category if that key
        // starts with "tag,". For "1,2" the key "1,2,1" matches. For "1,1" the next key "1,2" does
        // not. The trailing comma stops "1,1" from matching "1,10".
        String next = pictures.ceilingKey(tag + ",");
        return next != null && next.startsWith(tag + ",");
    }

    public static int drawableIdFor(String name) {
        try {
            // Reflection looks the name up as a static field of the generated R.drawable class;
            // any unknown name returns 0.
            return R.drawable.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public static String getPictureName(String tag) {
        return pictureFor(tag).name;
    }

    public static boolean isPictureEnabled(String tag) {
        return pictureFor(tag).flagged;
    }

    public static boolean isSayThisEnabled(String tag) {
        return pictureFor(tag).isThisPropertyEnabled;
    }

    public String wordForTag(String tag) {
        return getPictureName(tag);
    }

    public String sentenceForTag(String tag) {
        // currentPhrase already ends with its joiner, so "Dog and " + "Cat" gives "Dog and Cat".
        return currentPhrase + getPictureName(tag);
    }

    /**
     * The clicked view's tag is the category's tag path; its grid goes on the back stack so home
     * or back returns to this one.
     */
    public void onCatagoryMenuclicked(View view) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.grid, gridFor(view.getTag().toString()))
                .addToBackStack(null)
                .commit();
    }

    public void selectCategory(String tag) {
        setTitle(getPictureName(tag));
    }

    public void showPhrase(String phrase) {
        getSupportActionBar().setSubtitle(phrase);
        // A new word restarts the time left to finish the phrase.
        if (finishTimer != null) {
            finishTimer.cancel();
        }
        // A new timer replaces any running one, so only the latest word starts the countdown.
        finishTimer = new FinishTimer(this, 10000, 1000);
        finishTimer.start();
    }

    void onTimerFinished() {
        // Clearing the static phrase makes the next sentence start fresh.
        currentPhrase = "";
        getSupportActionBar().setSubtitle(null);
    }

    public void speakSentence(String sentence) {
        speak(sentence);
    }

    public void onSentenceDialogClosed() {
        stopSpeaking();
    }

    /**
     * Not registered: utterance ends reach onUtteranceDone through TtsProgressListener.
     */
    @Override
    public void onUtteranceCompleted(String utteranceId) {
    }

    /**
     * The request menu's toggle button (android:onClick in request_menu).
     */
    public void toggleEditMode(View button) {
        // The flag is static, and the grid reads it when its views are rebuilt.
        editMode = !editMode;
        button.setSelected(editMode);
        rebuildGrid();
    }

    @Override
    public void onImageEdited(String imagePath, String text, String tag, boolean firstFlag, boolean secondFlag) {
        String path = imagePath == null ? "" : imagePath.replace("file://", "");
        int slash = path.lastIndexOf('/');
        pictures.put(tag, new PictureItem(text, path.substring(0, Math.max(slash, 0)), path.substring(slash + 1),
                firstFlag, secondFlag));
        // Saved before the rebuild so the file and the shown grid match.
        saveSettings("settings.ini");
        rebuildGrid();
    }

    @Override
    public void onEditCancelled() {
        showMessage(getString(R.string.edit_needs_upgrade));
    }

    @Override
    public void onImageSaved(String path) {
        Log.i("MainActivity", "image saved: " + path);
    }

    public boolean isFeatureEnabled() {
        return paidFeatureEnabled;
    }

    public void applyPurchaseState(boolean purchased) {
        // These static values are read by views. Paid shows the buttons and hides the badge;
        // unpaid does the reverse.
        paidFeatureEnabled = purchased;
        buttonVisibility = purchased ? View.VISIBLE : View.GONE;
        badgeVisibility = purchased ? View.GONE : View.VISIBLE;
    }

    /**
     * Brings the request menu and the options menu in step with isPurchased.
     */
    public void updateViews() {
        applyPurchaseState(isPurchased);
        // The request menu fragment is looked up only while requestMenuShown says it is on screen.
        if (requestMenuShown) {
            ((RequestMenuFragment) getSupportFragmentManager().findFragmentById(R.id.request_menu)).updateVisibility();
        }
        // The options menu is rebuilt so its items can follow the purchase state.
        invalidateOptionsMenu();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home (up) pops one grid level off the back stack.
                getSupportFragmentManager().popBackStack();
                return true;
            case R.id.menu_upgrade:
                // Each upgrade tap opens a billing connection whose listener starts the purchase
                // flow.
                billingClient.startConnection(new PurchaseFlowStarter(this));
                return true;
            case R.id.menu_note:
                new OtherPersonReminderDialog(false).show(getSupportFragmentManager(), OtherPersonReminderDialog.TAG);
                return true;
            case R.id.menu_change_note:
                new OtherPersonReminderDialog(true).show(getSupportFragmentManager(), OtherPersonReminderDialog.TAG);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onUpdateNow() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    @Override
    public void onDismissed(boolean mandatory) {
        ((DialogFragment) getSupportFragmentManager().findFragmentByTag(UpgradeAppDialogFragment.FRAGMENT_TAG)).dismiss();
    }
}
