/*
 * Builds a scrolling help page from a string-array resource whose name arrives in the fragment's
 * "unit_language_help" argument. The first array entry is shown as an introduction paragraph under
 * a help image; each later entry becomes its own horizontal row of a small star icon and its text.
 * All entries are rendered as HTML and use the typeface held in MyAudio's static field. Every view
 * is created in code and appended in array order to the linearLayout1 container of the inflated
 * layout.
 */
package com.welvodor.epstopik;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

    public class LanguageDescFragment extends Fragment {

        private LinearLayout myLInearLayout,FirstLInearLayout, LanguageHelpLInearLayout;
        private TextView firstValue,secondValue,LanguageDes;
        private ImageView myImage,LanguageImage;
        private TextView MainTitle;
        private TextView MainDes;
        /**
         * Static, so every instance shares it and each onCreateView overwrites it with the id it
         * just resolved.
         */
        static int unit_language_help_resID;
        private Button valueB;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            getArguments().getString("mykey_lay");
            // Names the string-array resource holding the text; it is resolved to an id by name in
            // the next step.
            String unit_language_help = getArguments().getString("unit_language_help");
            getArguments().getString("mykey2");
            getArguments().getString("mykey3");
            getArguments().getString("mykey4");

            // getIdentifier returns 0 when no array of that name exists, and getStringArray below
            // then throws Resources.NotFoundException.
            unit_language_help_resID = getActivity().getApplicationContext().getResources().getIdentifier(unit_language_help, "array", getActivity().getApplicationContext().getPackageName());
            View rootView = inflater.inflate(R.layout.language_desc, null);

            Typeface ZawGyiFont = null;
            try {
                // Read from MyAudio's static field, which holds whatever value was assigned there,
                // possibly null, before this view is built.
                ZawGyiFont = MyAudio.ZawGyiFont;

            }catch (Exception e){
                e.printStackTrace();
            }

            // Must hold at least one entry, since DescList[0] is read unconditionally for the
            // introduction.
            String[] DescList = getActivity().getApplicationContext().getResources().getStringArray(unit_language_help_resID);

            LinearLayout.LayoutParams textRL = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            myLInearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
            FirstLInearLayout = new LinearLayout(getActivity());
            FirstLInearLayout.setId(6);
            FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);

            myLInearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
            myLInearLayout.setOrientation(LinearLayout.VERTICAL);


            LanguageImage = new ImageView(getActivity().getApplicationContext());

            LinearLayout.LayoutParams imageRL = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            LanguageImage.setLayoutParams(imageRL);
            LanguageImage.setId(7);
            LanguageImage.setPadding(15, 0, 15, 15);
            LanguageImage.setLeft(3);
            LanguageImage.setImageResource(R.drawable.language_help);

            LanguageDes = new TextView(getActivity());
            // Entry 0 is the introduction; only entries from index 1 get their own icon row.
            LanguageDes.setText(Html.fromHtml(DescList[0]));
            LanguageDes.setId(5);
            // Shares imageRL with LanguageImage, so both use wrap-content width and height.
            LanguageDes.setLayoutParams(imageRL);
            LanguageDes.setTextSize(18);
            LanguageDes.setPadding(25, 0, 10, 30);
            LanguageDes.setTypeface(ZawGyiFont);


            myLInearLayout.addView(LanguageImage);
            myLInearLayout.addView(LanguageDes);


            // Starts at 1 because entry 0 is already shown; a 4-entry array yields the
            // introduction plus 3 rows, and a 1-entry array yields none.
            for (int i = 1; i < DescList.length; i++) {
                FirstLInearLayout = new LinearLayout(getActivity());
                FirstLInearLayout.setId(6);
                FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);

                myLInearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
                LinearLayout.LayoutParams textRL3 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                myLInearLayout.setOrientation(LinearLayout.VERTICAL);


                myImage = new ImageView(getActivity().getApplicationContext());

                LinearLayout.LayoutParams imageRL1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                myImage.setLayoutParams(imageRL1);
                // Changes the layout params object just assigned, so the icon is sized to 40 by 40
                // raw pixels, not density-scaled units.
                myImage.getLayoutParams().height = 40;
                myImage.getLayoutParams().width = 40;
                myImage.setImageResource(R.drawable.starflower);
                myImage.setId(7);
                // The negative top padding lifts the icon to sit nearer the first line of its
                // text.
                myImage.setPadding(15, -5, 5, 5);

                firstValue = new TextView(getActivity());
                firstValue.setText(Html.fromHtml(DescList[i]));
                firstValue.setId(5);
                firstValue.setLayoutParams(textRL3);
                firstValue.setTextSize(18);
                firstValue.setPadding(5, 0, 5, 30);
                firstValue.setTypeface(ZawGyiFont);

                FirstLInearLayout.addView(myImage);
                FirstLInearLayout.addView(firstValue);

                // Rows are appended after the introduction in array order, so the on-screen order
                // matches the resource.
                myLInearLayout.addView(FirstLInearLayout);
            }

            return rootView;
        }

    }
