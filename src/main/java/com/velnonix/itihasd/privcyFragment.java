/*
 * Shows privacy text by loading the R.xml.privcy resource into a LicenseView, the same view type
 * the licences screen uses. The layout is inflated once and kept in _rootView. onViewCreated then
 * finds the LicenseView and hands it the resource. onStart reports this fragment to the host
 * activity so it becomes the current fragment.
 */
package com.velnonix.itihasd;

import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.velnonix.itihasd.License.LicenseView;
import com.velnonix.itihasd.Utils.Utils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class privcyFragment extends Fragment {
    View _rootView;


    /**
     * Missing-resource, XML-parse and I/O exceptions from setLicenses are caught with no action,
     * so the fragment still displays its layout.
     */
    private void setReferenceBridge() {
        LicenseView listView = (LicenseView) getView().findViewById(R.id.lvLiceses);
        try {
            listView.setLicenses(R.xml.privcy);
        } catch (Resources.NotFoundException e) {
        } catch (XmlPullParserException e) {
        } catch (IOException e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setReferenceBridge();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Later onCreateView calls return the same inflated layout instead of inflating again.
        if (_rootView == null) {
            _rootView = inflater.inflate(R.layout.fragment_privcy, container, false);
        }

        return _rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The host must implement OnFragmentBackButtonPressedListener; if it does not, a toast is
        // shown in place of the callback.
        try {
            Utils.OnFragmentBackButtonPressedListener activity = (Utils.OnFragmentBackButtonPressedListener) getActivity();
            activity.FragmentBackButtonPressed(this);
        } catch (ClassCastException ce) {
            Toast.makeText(getActivity(), "OnFragmentBackButtonPressedListener Interface not implemented...", Toast.LENGTH_SHORT).show();
        }
    }

}
