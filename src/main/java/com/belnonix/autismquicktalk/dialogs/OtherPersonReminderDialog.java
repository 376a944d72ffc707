/*
 * Shows a reminder note that cannot be cancelled. Its text comes from the "pref_reminder_text"
 * preference in the "autism_quick_talk" file and falls back to a string resource. If the
 * "show_change_text_dialog" argument is true, onStart also opens a second dialog with a text
 * field. Saving a non-empty text there stores it, refreshes the note, clears the flag in both the
 * field and the arguments, and closes that second dialog. Either the close view or the understand
 * button dismisses the reminder.
 */
package com.belnonix.autismquicktalk.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belnonix.autismquicktalk.R;

public class OtherPersonReminderDialog extends DialogFragment {

    public static final String TAG = OtherPersonReminderDialog.class.getName();
    /**
     * Despite its name, this holds the change-text dialog built in onCreateDialog, not the
     * reminder itself.
     */
    Dialog reminderDialog;
    /**
     * Copied from the arguments in onCreateDialog, this decides whether onStart opens the
     * change-text dialog.
     */
    boolean showChangeTextDialog = false;

    /**
     * Used when the fragment manager re-creates the dialog, for example after a rotation; the
     * arguments come back with it.
     */
    public OtherPersonReminderDialog() {
    }

    /**
     * The flag is stored only in the arguments. onCreateDialog later copies it into the field.
     */
    public OtherPersonReminderDialog(boolean showChangeTextDialog) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("show_change_text_dialog", showChangeTextDialog);
        setArguments(arguments);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_other_person_reminder, null);
        view.findViewById(R.id.btn_i_understand).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        TextView tv = view.findViewById(R.id.tv_note);
        tv.setText(getReminderText());

        builder.setView(view);

        // Back presses and outside taps do not close the reminder; only its two views do.
        builder.setCancelable(false);


        // The change-text dialog is built on every onCreateDialog but is shown only when the flag
        // is true.
        EditText input = new EditText(getContext());
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(50,20,50,60);
        container.addView(input);
        AlertDialog reminderChangeDialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.title_change_note)
                .setView(container)
                .setCancelable(false)
                .setPositiveButton(R.string.btn_save, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // the save button is wired after showing so an empty text keeps the dialog open
        reminderChangeDialog.setOnShowListener(dialog -> {

            Button saveButton = (reminderChangeDialog).getButton(Dialog.BUTTON_POSITIVE);
            saveButton.setOnClickListener(v -> {
                String text = input.getText().toString();
                Log.i(TAG, text);
                // Only an exactly empty string is rejected; text made of spaces is saved.
                if ("".equalsIgnoreCase(text)) {
                    input.setError(getContext().getResources().getString(R.string.msg_reminder_text_required));
                } else {
                    SharedPreferences mPrefs = getContext().getSharedPreferences("autism_quick_talk", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mPrefs.edit();
                    editor.putString("pref_reminder_text", text);
                    // The text is committed before the note is refreshed from the same preference.
                    editor.commit();
                    ((TextView)getDialog().findViewById(R.id.tv_note)).setText(getReminderText());
                    // The change is done, so a later onStart does not ask for it again.
                    getArguments().putBoolean("show_change_text_dialog", false);
                    showChangeTextDialog = false;
                    reminderChangeDialog.dismiss();
                }
            });
        });
        reminderDialog = reminderChangeDialog;
        // A missing key leaves the flag false.
        showChangeTextDialog = getArguments().containsKey("show_change_text_dialog") ? getArguments().getBoolean("show_change_text_dialog", false) : false;

        return builder.create();
    }

    private String getReminderText() {
        String defaultText = getString(R.string.tv_note_using_app);
        SharedPreferences mPrefs = getContext().getSharedPreferences("autism_quick_talk", Context.MODE_PRIVATE);
        // Until a text has been saved, this returns the string resource.
        String reminderText = mPrefs.getString("pref_reminder_text", defaultText);
        return reminderText;
    }

    @Override
    public void onStart() {
        super.onStart();

        // This runs on every start, so the change-text dialog keeps being shown until a save
        // clears the flag.
        if (reminderDialog != null && showChangeTextDialog) {
            reminderDialog.show();

        }
    }
}
