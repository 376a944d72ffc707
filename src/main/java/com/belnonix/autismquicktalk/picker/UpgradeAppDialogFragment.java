/*
 * Full-screen dialog asking the user to update the app. isMandatory comes from the arguments, and
 * the host, which must implement UpgradeListener, is told when the user picks update or not now.
 * When the update is mandatory, the not-now link is hidden, and UpgradeDialog turns a back press
 * into a toast instead of a dismissal. The fragment itself never closes the dialog; that is left
 * to the listener.
 */
package com.belnonix.autismquicktalk.picker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belnonix.autismquicktalk.R;

public class UpgradeAppDialogFragment extends DialogFragment {
    public static final String FRAGMENT_TAG = UpgradeAppDialogFragment.class.getName();
    /**
     * Stays false when no arguments are given.
     */
    boolean isMandatory;
    UpgradeListener listener;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // A custom Dialog is used so the back press can be intercepted according to isMandatory.
        return new UpgradeDialog(this, getActivity(), getTheme());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that doesn't implement UpgradeListener is rejected with a RuntimeException.
        if (context instanceof UpgradeListener) {
            this.listener = (UpgradeListener) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.isMandatory = getArguments().getBoolean("isMandatory");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the window size is set in onStart instead.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.fragment_upgrade_app_version, null);
        layout.findViewById(R.id.btn_update_now)
                .setOnClickListener(v -> listener.onUpdateNow());
        TextView textView = (TextView) layout.findViewById(R.id.tv_not_now);
        textView.setOnClickListener(v -> listener.onDismissed(isMandatory));
        // A mandatory update leaves only the update button as a way forward.
        if (this.isMandatory) {
            textView.setVisibility(View.GONE);
        }
        return layout;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference once the fragment leaves it.
        this.listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Fills the screen, and the null background lets the layout draw its
        // own.
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(null);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
