/*
 * Shows one page of eight pictures whose tags are the page's sentence path plus ",1" to ",8", and
 * reacts to taps and long presses on them. A tap opens the edit dialog for a tag that needs a
 * picture, navigates into a category, or shows a sentence dialog for a word. The edit dialog
 * reports back through onActivityResult, which starts the camera or gallery and, when an edit is
 * applied, loads the image and tells the host. selectedImage and imageFile carry state between
 * those round trips: showEditDialog sets the view being edited, and the camera or gallery step
 * sets the file. The page's path is saved in onPause and restored in onResume.
 */
package com.belnonix.autismquicktalk.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.belnonix.autismquicktalk.GlideApp;
import com.belnonix.autismquicktalk.MainActivity;
import com.belnonix.autismquicktalk.R;
import com.belnonix.autismquicktalk.dialogs.EditPictureDialog;
import com.belnonix.autismquicktalk.dialogs.SpeakSentenceDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SetOfImagesFragment extends Fragment {
    /**
     * Static, so it is shared with TagLongClickListener, which also writes the word of the last
     * long-pressed picture here.
     */
    static String lastWord = "";
    private FirebaseAnalytics analytics;
    /**
     * Read once in onCreate; when false, an applied edit is reported as cancelled instead of
     * shown.
     */
    private boolean featureEnabled;
    /**
     * Set before the camera is launched or after a gallery pick, and read again when the camera
     * result arrives.
     */
    File imageFile;
    ImageEditListener imageListener;
    private View lastTappedView;
    private ImageView picture1;
    private ImageView picture2;
    private ImageView picture3;
    private ImageView picture4;
    private ImageView picture5;
    private ImageView picture6;
    private ImageView picture7;
    private ImageView picture8;
    String sentencePath = "";
    ImageSaveListener saveListener;
    private ImageView selectedImage;
    private View rootView;


    /**
     * A tag needing a picture goes straight to the edit dialog, a category tag navigates, and any
     * other tag is treated as a word.
     */
    final void onPictureClick(View view) {
        if (MainActivity.needsPicture(view.getTag().toString())) {
            onPictureLongClick(view);
        } else if (MainActivity.isCategory(view.getTag().toString())) {
            if (MainActivity.categorySelectionEnabled) {
                ((MainActivity) getActivity()).selectCategory(view.getTag().toString());
            }
            ((MainActivity) getActivity()).onCatagoryMenuclicked(view);
        } else {
            String tag = view.getTag().toString();
            String sentence = ((MainActivity) getActivity()).sentenceForTag(tag);
            if (sentence != "") {
                Bundle bundle = new Bundle();
                bundle.putString("sentence", sentence);
                bundle.putString("DialoguePictureFilename", tag);
                SpeakSentenceDialog speakSentenceDialog = new SpeakSentenceDialog();
                // Request code 1676 sends this dialog's result to onActivityResult, which reopens
                // the edit dialog for lastTappedView.
                speakSentenceDialog.setTargetFragment(this, 1676);
                speakSentenceDialog.setArguments(bundle);
                speakSentenceDialog.show(getFragmentManager(), "DisplaySentenceDialog");
            }
            // Kept so the 1676 result can reopen the editor for this same picture.
            this.lastTappedView = view;
            lastWord = ((MainActivity) getActivity()).wordForTag(view.getTag().toString());
            // Clears any phrase built up by long presses, so a tap always starts over.
            MainActivity.currentPhrase = "";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Gallery pick.
        if (requestCode == 1888 && resultCode == Activity.RESULT_OK && intent != null) {
            try {
                Uri data = intent.getData();
                String[] projection = {"_data"};
                Cursor cursor = getActivity().getContentResolver().query(data, projection, null, null, null);
                cursor.moveToFirst();
                String filePath;
                try {
                    filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                } finally {
                    // Closed in finally so the cursor is released even when the column lookup
                    // throws.
                    cursor.close();
                }
                this.imageFile = new File(filePath);
                String fileUri = "file://" + this.imageFile.getAbsolutePath();
                // Reopens the edit dialog on the same picture, now with the picked file, so the
                // user can still confirm or change the edit.
                showEditDialog(this.selectedImage, fileUri);
                Bundle bundle = new Bundle();
                bundle.putString("grabbed_from", "device_external_storage");
                this.analytics.logEvent("used_image", bundle);
                this.saveListener.onImageSaved(imageFile.getAbsolutePath());
            } catch (Exception e) {
                // Any failure, such as a null cursor or missing column, is only printed, and no
                // dialog is shown.
                e.printStackTrace();
            }
        } else if (requestCode == 1989 && resultCode == Activity.RESULT_OK) {
            try {
                String fileUri = "file://" + this.imageFile.getAbsolutePath();
                // Registers the new photo with the media scanner so it becomes visible to other
                // apps.
                MediaScannerConnection.scanFile(getActivity(), new String[]{imageFile.toString()}, null, new MediaScanListener(this));
                showEditDialog(this.selectedImage, fileUri);
                Bundle bundle = new Bundle();
                bundle.putString("grabbed_from", "phone_camera_snapshot");
                this.analytics.logEvent("used_image", bundle);
                saveListener.onImageSaved(imageFile.getAbsolutePath());
            } catch (Exception e2) {
                // If imageFile is null here, for example when the fragment was recreated while the
                // camera ran, the exception lands here and the camera error toast is shown.
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.camera_error), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 1788) {
            // Result of the edit picture dialog: 1 takes a photo, 2 picks from the gallery, 3 applies the edit
            if (resultCode != 1) {
                if (resultCode != 2) {
                    if (resultCode == 3) {
                        // The extras arrive under the keys "4" to "7"; if "5" is missing,
                        // firstFlag is false, and if "6" is missing, secondFlag is true.
                        String textExtra = intent.getStringExtra("4");
                        String imagePath = intent.getStringExtra("7");
                        boolean firstFlag = intent.getBooleanExtra("5", false);
                        boolean secondFlag = intent.getBooleanExtra("6", true);
                        ImageView imageView = this.selectedImage;
                        if (this.featureEnabled) {
                            GlideApp.loadInto(getContext(), imagePath, imageView);
                            // The tag of the view that showEditDialog stored tells the host which
                            // picture slot to update.
                            this.imageListener.onImageEdited(imagePath, textExtra, imageView.getTag().toString(), firstFlag, secondFlag);
                        } else {
                            this.imageListener.onEditCancelled();
                        }
                    }
                } else {
                    // A gallery pick returns under 1888.
                    startActivityForResult(new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1888);
                }
            } else {
                Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The photo goes in an AutismQuickTalkApp folder under the shared Pictures
                // directory, named IMG_yyyyMMdd_HHmmss.jpg from the current time.
                File directory = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), "AutismQuickTalkApp");
                File photoFile = null;
                if (directory.exists() || directory.mkdirs()) {
                    photoFile = new File(directory.getPath() + File.separator + "IMG_" +
                            new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
                } else {
                    Log.d("MyCameraApp", "failed to create directory");
                }
                // Assigned even when null, so a failed folder creation also clears any earlier
                // file.
                this.imageFile = photoFile;
                if (photoFile == null) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.camera_error), Toast.LENGTH_LONG).show();
                } else {
                    // The "output" extra makes the camera write the full image to this file, which
                    // the 1989 branch then reads.
                    captureIntent.putExtra("output", Uri.fromFile(this.imageFile));
                    startActivityForResult(captureIntent, 1989);
                }
            }
        } else if (requestCode == 1676) {
            try {
                // lastTappedView may still be null, in which case the resulting exception is
                // swallowed and nothing opens.
                onPictureLongClick(this.lastTappedView);
            } catch (Exception ignored) {
            }
        }
        // Runs for every request code, including ones not handled above.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Shows the category arrow with the given id only for category tags, then loads the slot's
     * image; if there is no picture path, the view keeps its current image.
     */
    private void bindPictureView(ImageView imageView, String tag, int id) {
        String picturePath = MainActivity.picturePathForTag(tag);
        try {
            rootView.findViewById(id).setVisibility(
                    MainActivity.isCategory(tag) ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            Log.i("AIL", e.getMessage());
        }
        if (picturePath != null) {
            // A path with a dot is treated as a file, for example "cat.jpg", and loaded with
            // Glide; one without a dot, for example "cat", is resolved to a bundled drawable.
            if (picturePath.contains(".")) {
                try {
                    GlideApp.loadInto(getContext(), picturePath, imageView);
                } catch (Exception e2) {
                    Log.i("AIL", e2.getMessage());
                }
            } else {
                imageView.setImageResource(MainActivity.drawableIdFor(picturePath));
            }
        }
    }

    final void onPictureLongClick(View view) {
        showEditDialog(view, MainActivity.picturePathForTag(view.getTag().toString()));
    }

    private void showEditDialog(View view, String path) {
        // The cast requires an ImageView; the view is remembered so the dialog's later result is
        // applied to it.
        this.selectedImage = (ImageView) view;
        Bundle bundle = new Bundle();
        // The tag goes under "DialoguePicturePath" and the picture path under
        // "DialoguePictureFilename".
        bundle.putString("DialoguePicturePath", view.getTag().toString());
        bundle.putString("DialoguePictureFilename", path);
        EditPictureDialog editPictureDialogFragment = new EditPictureDialog();
        // With request code 1788, the dialog's choice comes back to onActivityResult.
        editPictureDialogFragment.setTargetFragment(this, 1788);
        editPictureDialogFragment.setArguments(bundle);
        editPictureDialogFragment.show(getFragmentManager(), "EditPictureDialogFragment");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement both ImageEditListener and ImageSaveListener; a
        // ClassCastException is thrown with a message otherwise.
        try {
            this.imageListener = (ImageEditListener) activity;
            this.saveListener = (ImageSaveListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + 
                    " must implement onDataUpdatedListener");
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        // getActivity is already set because onAttach runs before onCreate, so the host can be
        // cast here.
        this.featureEnabled = ((MainActivity) getActivity()).isFeatureEnabled();
        this.analytics = FirebaseAnalytics.getInstance(getActivity());
        super.onCreate(bundle);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing first keeps menu items from other fragments from piling up with this one's.
        menu.clear();
        menuInflater.inflate(R.menu.set_of_images, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The arguments must include "mSentencePath", otherwise contentEquals fails on null.
        this.sentencePath = getArguments().getString("mSentencePath");
        // A path of exactly "1" hides the Up arrow; any other path, such as "1,3", shows it.
        if (this.sentencePath.contentEquals("1")) {
           ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } else {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        rootView = inflater.inflate(R.layout.fragment_camera, container, false);
        this.picture1 = (ImageView) rootView.findViewById(R.id.ImageView01);
        this.picture2 = (ImageView) rootView.findViewById(R.id.ImageView02);
        this.picture3 = (ImageView) rootView.findViewById(R.id.ImageView03);
        this.picture4 = (ImageView) rootView.findViewById(R.id.ImageView04);
        this.picture5 = (ImageView) rootView.findViewById(R.id.ImageView05);
        this.picture6 = (ImageView) rootView.findViewById(R.id.ImageView06);
        this.picture7 = (ImageView) rootView.findViewById(R.id.ImageView07);
        this.picture8 = (ImageView) rootView.findViewById(R.id.ImageView08);
        // With sentencePath "1,3", the views are tagged "1,3,1" through "1,3,8", which is how
        // every MainActivity lookup identifies a slot.
        this.picture1.setTag(this.sentencePath + ",1");
        this.picture2.setTag(this.sentencePath + ",2");
        this.picture3.setTag(this.sentencePath + ",3");
        this.picture4.setTag(this.sentencePath + ",4");
        this.picture5.setTag(this.sentencePath + ",5");
        this.picture6.setTag(this.sentencePath + ",6");
        this.picture7.setTag(this.sentencePath + ",7");
        this.picture8.setTag(this.sentencePath + ",8");
        // Long press and tap share one listener instance each across all eight pictures. Out of
        // edit mode a long press extends the phrase; MainActivity rebuilds the grid when the mode flips.
        View.OnLongClickListener pictureLongClickListener = MainActivity.editMode
                ? new PictureLongClickListener(this) : new TagLongClickListener(this);
        PictureClickListener pictureClickListener = new PictureClickListener(this);
        this.picture1.setOnClickListener(pictureClickListener);
        this.picture2.setOnClickListener(pictureClickListener);
        this.picture3.setOnClickListener(pictureClickListener);
        this.picture4.setOnClickListener(pictureClickListener);
        this.picture5.setOnClickListener(pictureClickListener);
        this.picture6.setOnClickListener(pictureClickListener);
        this.picture7.setOnClickListener(pictureClickListener);
        this.picture8.setOnClickListener(pictureClickListener);
        this.picture1.setOnLongClickListener(pictureLongClickListener);
        this.picture2.setOnLongClickListener(pictureLongClickListener);
        this.picture3.setOnLongClickListener(pictureLongClickListener);
        this.picture4.setOnLongClickListener(pictureLongClickListener);
        this.picture5.setOnLongClickListener(pictureLongClickListener);
        this.picture6.setOnLongClickListener(pictureLongClickListener);
        this.picture7.setOnLongClickListener(pictureLongClickListener);
        this.picture8.setOnLongClickListener(pictureLongClickListener);
        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        // commit() writes synchronously so the path is saved before the
        // fragment pauses.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("SetOfImagesFragment", Context.MODE_PRIVATE).edit();
        editor.putString("mSentencePath", this.sentencePath);
        editor.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SetOfImagesFragment", Context.MODE_PRIVATE);
        // When sentencePath is still the empty literal it started with, the path saved in onPause
        // is used instead.
        if (this.sentencePath == "") {
            this.sentencePath = sharedPreferences.getString("mSentencePath", "");
        }
        // Any phrase built by long presses is cleared each time the page comes back.
        MainActivity.currentPhrase = "";
        try {
            // Images are bound here rather than in onCreateView, so edits made elsewhere show when
            // the page resumes.
            bindPictureView(picture1, sentencePath + ",1", R.id.ImageView_arrow_01);
            bindPictureView(picture2, sentencePath + ",2", R.id.ImageView_arrow_02);
            bindPictureView(picture3, sentencePath + ",3", R.id.ImageView_arrow_03);
            bindPictureView(picture4, sentencePath + ",4", R.id.ImageView_arrow_04);
            bindPictureView(picture5, sentencePath + ",5", R.id.ImageView_arrow_05);
            bindPictureView(picture6, sentencePath + ",6", R.id.ImageView_arrow_06);
            bindPictureView(picture7, sentencePath + ",7", R.id.ImageView_arrow_07);
            bindPictureView(picture8, sentencePath + ",8", R.id.ImageView_arrow_08);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        super.onResume();
    }
}
