/*
 * Sets the host activity's title to "Greetings" and returns no view, so the fragment adds nothing
 * to the layout.
 */
package com.welvodor.epstopik;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SpeakingBurmeseFragment_1 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getActivity is non-null here because onCreateView runs only while the fragment is
        // attached.
        getActivity().setTitle("Greetings");
        try {


            Typeface myfont = MyAudio.ZawGyiFont;


        } catch (Exception e) {
            e.printStackTrace();
        }

        // No view of its own.
        return null;

    }
}
