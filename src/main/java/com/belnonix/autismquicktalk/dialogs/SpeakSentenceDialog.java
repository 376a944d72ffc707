/*
 * Shows a sentence with its picture in a dialog. Tapping the picture area speaks the sentence
 * through MainActivity, and the edit icon hands control to the target fragment with result code 2.
 * MainActivity maps the DialoguePictureFilename argument to a path, which is loaded either as a
 * file or as a drawable resource. onResume attaches one OutsideTouchDetector to the window's decor
 * view and to the picture editor, and its callback closes the dialog on outside touches. onStart
 * sets the window width.
 */
package com.belnonix.autismquicktalk.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belnonix.autismquicktalk.GlideApp;
import com.belnonix.autismquicktalk.MainActivity;
import com.belnonix.autismquicktalk.PictureRequestBuilder;
import com.belnonix.autismquicktalk.R;
import com.belnonix.autismquicktalk.touch.OutsideTouchDetector;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

@SuppressLint("ValidFragment")
public class SpeakSentenceDialog extends DialogFragment
		 {

	/**
	 * SentenceDialogTouchCallback also uses this and removes its click listener.
	 */
	LinearLayout pictureEditor;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		final String sentence = getArguments().getString("sentence");

		String dialoguePicFilename = getArguments().getString("DialoguePictureFilename");

		String dialoguePicPath = MainActivity.picturePathForTag(dialoguePicFilename);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Get the layout inflater
		LayoutInflater inflater = getActivity().getLayoutInflater();

		@SuppressLint("InflateParams")
		View v = inflater.inflate(R.layout.dialog_speaksentence, null);

		ImageView imageview = v.findViewById(R.id.ImageView1);
		TextView sentenceTextView = v.findViewById(R.id.sentenceview);
		ImageView editPictureIcon = v.findViewById(R.id.EditPictureIcon);
		pictureEditor = v.findViewById(R.id.PictureEditor);

		// The sentence is captured as a final local, so each tap speaks the text from the
		// arguments.
		pictureEditor.setOnClickListener(view -> ((MainActivity) getActivity()).speakSentence(sentence));

		sentenceTextView.setText(sentence);

		// set edit picture event
		editPictureIcon.setOnClickListener(new EditIconClickListener(this));

		if (dialoguePicPath != null) {
			// a path with a dot is a file, otherwise it names a bundled resource
			if (dialoguePicPath.contains(".")) {
				GlideApp.loadInto(getContext(), dialoguePicPath, imageview);
			} else {
				// With DiskCacheStrategy.ALL, Glide caches both the source data and the
				// transformed image.
				int id = MainActivity.drawableIdFor(dialoguePicPath);
				((PictureRequestBuilder) GlideApp.with(getContext())
						.asDrawable()
						.load(id))
						.applyStrategy(DiskCacheStrategy.ALL)
						.into(imageview);
			}
		} else {
			// If no path was found, the picture is hidden and only the sentence is shown.
			imageview.setVisibility(View.GONE);
		}

		builder.setView(v);

		return builder.create();
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on resume, when the dialog's window exists, and the same detector instance
		// serves both views.
		View decorView = getDialog().getWindow().getDecorView();
		OutsideTouchDetector listener = new OutsideTouchDetector(decorView, null, new SentenceDialogTouchCallback(this));
		decorView.setOnTouchListener(listener);
		pictureEditor.setOnTouchListener(listener);
	}

	@Override
	public void onStart() {
		super.onStart();

		// Set the dialog width from the dialog_width resource
		Dialog dialog = getDialog();
		if (dialog != null) {
			// As in the edit dialog, the integer resource sets the width in pixels and the height
			// wraps the content.
			dialog.getWindow().setLayout(
					getResources().getInteger(R.integer.dialog_width),
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

}
