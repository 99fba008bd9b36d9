/*
 * Shows the app's licenses, loaded from the XML resource licenses into a LicenseView once the view
 * exists. The root view is inflated once and reused. On start, the fragment registers itself with
 * the activity's back-button listener.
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

public class LicensesFragment extends Fragment {

    View _rootView;
    private void setReferenceBridge(){
        LicenseView licensesView = (LicenseView) getView().findViewById(R.id.lvLiceses);
        try {
            // Parse or lookup failures are swallowed, leaving the view without licenses.
            licensesView.setLicenses(R.xml.licenses);
        } catch (Resources.NotFoundException | XmlPullParserException | IOException e ) {
                //pull error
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
        // Reuses the first inflated view on later onCreateView calls.
        if(_rootView == null)
            _rootView = inflater.inflate(R.layout.fragment_licences, container, false);
        return _rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        //Set Back Button Pressed Listener
        try{
            // Hands this fragment to the activity; a host without the interface throws
            // ClassCastException, shown as a toast.
            Utils.OnFragmentBackButtonPressedListener backPressedListener = (Utils.OnFragmentBackButtonPressedListener)getActivity();
            backPressedListener.FragmentBackButtonPressed(this);
        }catch(ClassCastException ex){
            Toast.makeText(getActivity(),"OnFragmentBackButtonPressedListener Interface not implemented...",Toast.LENGTH_SHORT).show();
        }
    }
}
