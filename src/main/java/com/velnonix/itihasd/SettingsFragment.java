/*
 * Loads the preference screen from R.xml.preferences. Each time the fragment starts, it reports
 * itself to the activity through Utils.OnFragmentBackButtonPressedListener.
 */
package com.velnonix.itihasd;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.widget.Toast;

import com.velnonix.itihasd.Utils.Utils;

/**
 * The app's settings: the theme preference that BaseActivity reads.
 */
public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // This runs in onStart, so the activity is told again every time the fragment becomes
            // visible, including after recreation. A host without the interface gets a toast
            // instead.
            Utils.OnFragmentBackButtonPressedListener activity = (Utils.OnFragmentBackButtonPressedListener) getActivity();
            activity.FragmentBackButtonPressed(this);
        } catch (ClassCastException ce) {
            Toast.makeText(getActivity(), "OnFragmentBackButtonPressedListener Interface not implemented...", Toast.LENGTH_SHORT).show();
        }
    }
}
