package com.belnonix.autismquicktalk.picker.slides;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belnonix.autismquicktalk.R;

/**
 * An onboarding slide of a title and a description.
 */
public class PictureSlide extends Fragment {

    /**
     * Used when the fragment manager re-creates the slide; the arguments come back with it.
     */
    public PictureSlide() {
    }

    public PictureSlide(String title, String description) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("description", description);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.slide, container, false);
        ((TextView) view.findViewById(R.id.slide_title)).setText(getArguments().getString("title"));
        ((TextView) view.findViewById(R.id.slide_description)).setText(getArguments().getString("description"));
        return view;
    }
}
