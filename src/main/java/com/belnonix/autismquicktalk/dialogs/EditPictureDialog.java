/*
 * Builds the picture-editing dialog from the DialoguePicturePath and DialoguePictureFilename
 * arguments. It loads the picture, takes the name and both check-box states from MainActivity, and
 * gives each control a small listener class that holds a reference back to this fragment. Those
 * listeners read the package-private view fields directly, so onCreateDialog must set them before
 * any listener fires. Results go to the target fragment's onActivityResult under the target
 * request code. The fragment keeps nothing beyond these fields, and onStart sets the window width.
 */
package com.belnonix.autismquicktalk.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.belnonix.autismquicktalk.GlideApp;
import com.belnonix.autismquicktalk.MainActivity;
import com.belnonix.autismquicktalk.R;

@SuppressLint("ValidFragment")
public class EditPictureDialog extends DialogFragment
 {

	/**
	 * The view fields below are shared with the listener classes in this package and stay null
	 * until onCreateDialog has run.
	 */
	EditText imageName;
	CheckBox enableCheckBox;
	CheckBox sayThisCheckBox;
	Button changeByGalleryButton, changeByCameraButton;
	LinearLayout pictureNameLayout, pictureOptionsLayout;

	/**
	 * Both are read again from the arguments on each onCreateDialog. SaveEditListener returns the
	 * filename under extra "7".
	 */
	String picturePath, pictureFilename;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		picturePath = getArguments().getString("DialoguePicturePath");

		pictureFilename = getArguments().getString("DialoguePictureFilename");

		// This is the edit picture dialog

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		// Get the layout inflater
		LayoutInflater inflater = getActivity().getLayoutInflater();

		@SuppressLint("InflateParams")
		View v = inflater.inflate(R.layout.dialog_editpicture, null);

		ImageView imageview = v.findViewById(R.id.ImageView1);
		imageName = v.findViewById(R.id.ImageName);
		enableCheckBox = v.findViewById(R.id.checkBox1);
		sayThisCheckBox = v.findViewById(R.id.CheckBoxSayThis);
		changeByGalleryButton = v
				.findViewById(R.id.changeImageByGallery);
		changeByCameraButton = v
				.findViewById(R.id.changeImageByCamera);

		pictureNameLayout = v.findViewById(R.id.PictureName);
		pictureOptionsLayout = v.findViewById(R.id.picture_options);

		// if imageview is clicked, show either picture change options or picture name depending on current visibility
		imageview.setOnClickListener(new PictureOptionsToggleListener(this));

		changeByGalleryButton.setOnClickListener(new ChangeByGalleryClickListener(this));

		changeByCameraButton.setOnClickListener(new ChangeByCameraClickListener(this));

		if (pictureFilename != null) {
			GlideApp.loadInto(getContext(), pictureFilename, imageview);
		}

		imageName.setText(MainActivity.getPictureName(picturePath));

		boolean enableValBool = MainActivity.isPictureEnabled(picturePath);
		enableCheckBox.setChecked(enableValBool);

		// Say-this can only be changed while the picture is enabled. SayThisCheckListener keeps
		// this link in step after the initial state is set.
		sayThisCheckBox.setEnabled(enableValBool);
		sayThisCheckBox.setChecked(MainActivity.isSayThisEnabled(picturePath));

		// The listener is attached after the stored values are applied, so setting them does not
		// trigger it.
		enableCheckBox.setOnCheckedChangeListener(new SayThisCheckListener(this));

		builder.setView(v);

		// Add action buttons
		builder.setPositiveButton(R.string.ok, new SaveEditListener(this))
				.setNegativeButton(R.string.cancel, new CancelEditListener(this));

		return builder.create();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Set the dialog width from the dialog_width resource
		Dialog dialog = getDialog();
		if (dialog != null) {
			// The integer resource is passed to setLayout as the width in pixels, and the height
			// wraps the content.
			dialog.getWindow().setLayout(getResources().getInteger(R.integer.dialog_width),
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

}
