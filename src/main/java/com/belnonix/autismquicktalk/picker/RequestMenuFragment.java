/*
 * Inflates the request menu layout, keeps its badge and toggle button, and sets their visibility
 * from flags held statically in MainActivity.
 */
package com.belnonix.autismquicktalk.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.belnonix.autismquicktalk.MainActivity;
import com.belnonix.autismquicktalk.R;

public class RequestMenuFragment extends Fragment {
    ImageView saveSettingsBadge;
    Button toggleButton;

    /**
     * Both views are only assigned in onCreateView, so this must not be called before the view
     * exists.
     */
    public void updateVisibility() {
        this.toggleButton.setVisibility(MainActivity.buttonVisibility);
        this.saveSettingsBadge.setVisibility(MainActivity.badgeVisibility);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.request_menu, viewGroup, false);
        this.saveSettingsBadge = (ImageView) view.findViewById(R.id.badge_savesettings);
        this.saveSettingsBadge.setVisibility(MainActivity.badgeVisibility);
        this.toggleButton = (Button) view.findViewById(R.id.toggle_button);
        // Marks in MainActivity that the menu view now exists; the toggle button keeps its layout
        // visibility until updateVisibility runs.
        MainActivity.requestMenuShown = true;
        return view;
    }
}
