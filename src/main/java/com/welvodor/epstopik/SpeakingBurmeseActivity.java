/*
 * Shows a list of Burmese phrase topics and opens a phrase screen for the one tapped. The activity
 * puts a single ArrayListFragment2 into its container view. That fragment fills its list from the
 * string array speaking_burmese_item through MyArrayAdapter, which builds every row from its own
 * layout. A tap reads the row's label back from the adapter and, by exact string match, starts
 * another activity. The intent carries a title, a layout name and four resource-name strings that
 * pair the topic with _in_burmese, _in_phonetic, _in_english and _in_audio.
 */
package com.welvodor.epstopik;

import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hosts the topic list. All list behaviour lives in the nested fragment, so the activity itself
 * only sets the layout, adds the fragment once and supplies the options menu.
 */
public class SpeakingBurmeseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a configuration change the framework restores the fragment it had added into
        // R.id.container, so this lookup finds it and the add is skipped; without the check a
        // second list fragment would be stacked on the restored one.
        if (getFragmentManager().findFragmentById(R.id.container) == null) {
            // ArrayListFragment2 is a static nested class, so the framework can recreate it
            // through its no-argument constructor without a reference to this activity instance.
            ArrayListFragment2 frag = new ArrayListFragment2();
            // Uses the framework FragmentManager from getFragmentManager, which matches
            // android.app.ListFragment; a fragment of that type cannot be added through the
            // AndroidX support manager.
            getFragmentManager().beginTransaction()
                    .add(R.id.container, frag)
                    .commit();
        }
    }

    /**
     * List fragment whose rows are the topic labels. Its adapter and its click handler both rely
     * on the labels in R.array.speaking_burmese_item being spelled exactly like the strings
     * compared in onListItemClick.
     */
    public static class ArrayListFragment2 extends ListFragment {
        /**
         * Set by MyArrayAdapter's constructor to the activity passed in, and read by getView to
         * obtain the layout inflater; it stays null until onActivityCreated builds the adapter.
         */
        Context myContext;
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Built here rather than in onCreate because getActivity and getResources need the
            // fragment to be attached. The same string array given to the adapter is read again in
            // getView, so a position means the same label in both places.
            setListAdapter(new MyArrayAdapter(
                    getActivity(), R.id.textview1, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.speaking_burmese_item)));
        }

        /**
         * Dispatches on the tapped row's text. Each known label starts an explicit Intent with the
         * same six string extras, and a label with no matching branch does nothing.
         */
        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {
            // The cast holds because the adapter's objects are the String[] passed at
            // construction, so getItem(position) returns the label shown in that row.
            String item = (String) getListAdapter().getItem(position);
            // equals is exact and case-sensitive. A label in the string array that differs from
            // these literals in spelling, case or spacing falls through every branch, and the tap
            // is ignored.
            if (item.equals("Greetings")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                // mykey_title carries the heading text, mykey_lay names a layout as a string
                // rather than an R id, and mykey1 to mykey4 name the Burmese, phonetic, English
                // and audio resources; every branch sets these same six keys.
                intent.putExtra("mykey_title", "Greetings");
                intent.putExtra("mykey_lay", "list_item_layout");
                intent.putExtra("mykey1", "greeting_in_burmese");
                intent.putExtra("mykey2", "greeting_in_phonetic");
                intent.putExtra("mykey3", "greeting_in_english");
                intent.putExtra("mykey4", "greeting_in_audio");
                startActivity(intent);
            }else if (item.equals("Parting")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "Parting");
                intent.putExtra("mykey_lay", "list_item_layout");
                intent.putExtra("mykey1", "parting_in_burmese");
                intent.putExtra("mykey2", "parting_in_phonetic");
                intent.putExtra("mykey3", "parting_in_english");
                intent.putExtra("mykey4", "parting_in_audio");
                startActivity(intent);
            }else if (item.equals("Introducing")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "Introducing");
                intent.putExtra("mykey_lay", "list_item_layout");
                intent.putExtra("mykey1", "introducing_in_burmese");
                intent.putExtra("mykey2", "introducing_in_phonetic");
                intent.putExtra("mykey3", "introducing_in_english");
                intent.putExtra("mykey4", "introducing_in_audio");
                startActivity(intent);
            }else if (item.equals("Enquiry")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "Enquiry");
                intent.putExtra("mykey_lay", "list_item_layout");
                intent.putExtra("mykey1", "enquiry_in_burmese");
                intent.putExtra("mykey2", "enquiry_in_phonetic");
                intent.putExtra("mykey3", "enquiry_in_english");
                intent.putExtra("mykey4", "enquiry_in_audio");
                startActivity(intent);
            }else if (item.equals("Renting car")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "Renting car");
                intent.putExtra("mykey_lay", "list_item_layout");
                intent.putExtra("mykey1", "renting_car_in_burmese");
                intent.putExtra("mykey2", "renting_car_in_phonetic");
                intent.putExtra("mykey3", "renting_car_in_english");
                intent.putExtra("mykey4", "renting_car_in_audio");
                startActivity(intent);
            }else if (item.equals("Making calls")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "Making calls");
                intent.putExtra("mykey_lay", "list_item_layout");
                // Resource names are not always the label lowercased: "Renting car" becomes
                // renting_car_in_*, but "Making calls" becomes making_call_in_* and "Colors"
                // becomes color_in_*, so the names in a branch cannot be derived mechanically from
                // its label.
                intent.putExtra("mykey1", "making_call_in_burmese");
                intent.putExtra("mykey2", "making_call_in_phonetic");
                intent.putExtra("mykey3", "making_call_in_english");
                intent.putExtra("mykey4", "making_call_in_audio");
                startActivity(intent);
            }else if (item.equals("Asking help")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "Asking help");
                intent.putExtra("mykey_lay", "list_item_layout");
                intent.putExtra("mykey1", "asking_help_in_burmese");
                intent.putExtra("mykey2", "asking_help_in_phonetic");
                intent.putExtra("mykey3", "asking_help_in_english");
                intent.putExtra("mykey4", "asking_help_in_audio");
                startActivity(intent);
            }else if (item.equals("Testing")) {
                Intent intent = new Intent();
                // "Testing" is the only branch that targets TestingCustomListViewDynamic and the
                // testing_custom_list_item layout. It passes the Greetings title and the
                // greeting_in_* names together with that other layout name.
                intent.setClass(getActivity(), TestingCustomListViewDynamic.class);
                intent.putExtra("mykey_title", "Greetings");
                intent.putExtra("mykey_lay", "testing_custom_list_item");
                intent.putExtra("mykey1", "greeting_in_burmese");
                intent.putExtra("mykey2", "greeting_in_phonetic");
                intent.putExtra("mykey3", "greeting_in_english");
                intent.putExtra("mykey4", "greeting_in_audio");
                startActivity(intent);
            }else if (item.equals("Shopping")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "Shopping");
                intent.putExtra("mykey_lay", "list_item_layout");
                intent.putExtra("mykey1", "shopping_in_burmese");
                intent.putExtra("mykey2", "shopping_in_phonetic");
                intent.putExtra("mykey3", "shopping_in_english");
                intent.putExtra("mykey4", "shopping_in_audio");
                startActivity(intent);
            }else if (item.equals("Asking permission")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "Asking permission");
                intent.putExtra("mykey_lay", "list_item_layout");
                intent.putExtra("mykey1", "asking_permission_in_burmese");
                intent.putExtra("mykey2", "asking_permission_in_phonetic");
                intent.putExtra("mykey3", "asking_permission_in_english");
                intent.putExtra("mykey4", "asking_permission_in_audio");
                startActivity(intent);
            }else if (item.equals("Body parts")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "Body parts");
                intent.putExtra("mykey_lay", "list_item_layout");
                intent.putExtra("mykey1", "body_part_in_burmese");
                intent.putExtra("mykey2", "body_part_in_phonetic");
                intent.putExtra("mykey3", "body_part_in_english");
                intent.putExtra("mykey4", "body_part_in_audio");
                startActivity(intent);
            }else if (item.equals("Day-Month-Year")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                // The title sent here is "Day Month Year" without hyphens, unlike the matched
                // label "Day-Month-Year", so the heading text differs from the list text for this
                // topic.
                intent.putExtra("mykey_title", "Day Month Year");
                intent.putExtra("mykey_lay", "list_item_layout");
                intent.putExtra("mykey1", "day_month_year_in_burmese");
                intent.putExtra("mykey2", "day_month_year_in_phonetic");
                intent.putExtra("mykey3", "day_month_year_in_english");
                intent.putExtra("mykey4", "day_month_year_in_audio");
                startActivity(intent);
            }else if (item.equals("Relationship")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "Relationship");
                intent.putExtra("mykey_lay", "list_item_layout");
                intent.putExtra("mykey1", "relationship_in_burmese");
                intent.putExtra("mykey2", "relationship_in_phonetic");
                intent.putExtra("mykey3", "relationship_in_english");
                intent.putExtra("mykey4", "relationship_in_audio");
                startActivity(intent);
            }else if (item.equals("Numbers")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "Numbers");
                intent.putExtra("mykey_lay", "list_item_layout");
                intent.putExtra("mykey1", "numbers_in_burmese");
                intent.putExtra("mykey2", "numbers_in_phonetic");
                intent.putExtra("mykey3", "numbers_in_english");
                intent.putExtra("mykey4", "numbers_in_audio");
                startActivity(intent);
            }else if (item.equals("Apology")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "Apology");
                intent.putExtra("mykey_lay", "list_item_layout");
                intent.putExtra("mykey1", "apology_in_burmese");
                intent.putExtra("mykey2", "apology_in_phonetic");
                intent.putExtra("mykey3", "apology_in_english");
                intent.putExtra("mykey4", "apology_in_audio");
                startActivity(intent);
            }else if (item.equals("Colors")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "Colors");
                intent.putExtra("mykey_lay", "list_item_layout");
                intent.putExtra("mykey1", "color_in_burmese");
                intent.putExtra("mykey2", "color_in_phonetic");
                intent.putExtra("mykey3", "color_in_english");
                intent.putExtra("mykey4", "color_in_audio");
                startActivity(intent);
            }else if (item.equals("Health")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "Health");
                intent.putExtra("mykey_lay", "list_item_layout");
                intent.putExtra("mykey1", "health_in_burmese");
                intent.putExtra("mykey2", "health_in_phonetic");
                intent.putExtra("mykey3", "health_in_english");
                intent.putExtra("mykey4", "health_in_audio");
                startActivity(intent);
            }else if (item.equals("Dresswear")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "Dresswear");
                intent.putExtra("mykey_lay", "list_item_layout");
                intent.putExtra("mykey1", "dresswear_in_burmese");
                intent.putExtra("mykey2", "dresswear_in_phonetic");
                intent.putExtra("mykey3", "dresswear_in_english");
                intent.putExtra("mykey4", "dresswear_in_audio");
                startActivity(intent);
            }else if (item.equals("Jewellery")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "Jewellery");
                intent.putExtra("mykey_lay", "list_item_layout");
                intent.putExtra("mykey1", "jewellery_in_burmese");
                intent.putExtra("mykey2", "jewellery_in_phonetic");
                intent.putExtra("mykey3", "jewellery_in_english");
                intent.putExtra("mykey4", "jewellery_in_audio");
                startActivity(intent);
            }else if (item.equals("Fruits")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "Fruits");
                intent.putExtra("mykey_lay", "list_item_layout");
                // Plural labels map to singular prefixes here and below: "Fruits" gives
                // fruit_in_*, and "Holidays" gives holiday_in_*.
                intent.putExtra("mykey1", "fruit_in_burmese");
                intent.putExtra("mykey2", "fruit_in_phonetic");
                intent.putExtra("mykey3", "fruit_in_english");
                intent.putExtra("mykey4", "fruit_in_audio");
                startActivity(intent);
            }else if (item.equals("Vegetable")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "Vegetable");
                intent.putExtra("mykey_lay", "list_item_layout");
                intent.putExtra("mykey1", "vegetable_in_burmese");
                intent.putExtra("mykey2", "vegetable_in_phonetic");
                intent.putExtra("mykey3", "vegetable_in_english");
                intent.putExtra("mykey4", "vegetable_in_audio");
                startActivity(intent);
            }else if (item.equals("Meal")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "Meal");
                intent.putExtra("mykey_lay", "list_item_layout");
                intent.putExtra("mykey1", "meal_in_burmese");
                intent.putExtra("mykey2", "meal_in_phonetic");
                intent.putExtra("mykey3", "meal_in_english");
                intent.putExtra("mykey4", "meal_in_audio");
                startActivity(intent);
            }else if (item.equals("Season")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "Season");
                intent.putExtra("mykey_lay", "list_item_layout");
                intent.putExtra("mykey1", "season_in_burmese");
                intent.putExtra("mykey2", "season_in_phonetic");
                intent.putExtra("mykey3", "season_in_english");
                intent.putExtra("mykey4", "season_in_audio");
                startActivity(intent);
            }else if (item.equals("Holidays")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "Holidays");
                intent.putExtra("mykey_lay", "list_item_layout");
                intent.putExtra("mykey1", "holiday_in_burmese");
                intent.putExtra("mykey2", "holiday_in_phonetic");
                intent.putExtra("mykey3", "holiday_in_english");
                intent.putExtra("mykey4", "holiday_in_audio");
                startActivity(intent);
            }else if (item.equals("At the train station")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "At the train station");
                intent.putExtra("mykey_lay", "list_item_layout");
                // Location topics drop the "At the" prefix: "At the train station" maps to
                // train_station_in_*, and "At the hotel" below maps to hotel_in_*.
                intent.putExtra("mykey1", "train_station_in_burmese");
                intent.putExtra("mykey2", "train_station_in_phonetic");
                intent.putExtra("mykey3", "train_station_in_english");
                intent.putExtra("mykey4", "train_station_in_audio");
                startActivity(intent);
            }else if (item.equals("At the hotel")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "At the hotel");
                intent.putExtra("mykey_lay", "list_item_layout");
                intent.putExtra("mykey1", "hotel_in_burmese");
                intent.putExtra("mykey2", "hotel_in_phonetic");
                intent.putExtra("mykey3", "hotel_in_english");
                intent.putExtra("mykey4", "hotel_in_audio");
                startActivity(intent);
            }else if (item.equals("Talking about time")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "Talking about time");
                intent.putExtra("mykey_lay", "list_item_layout");
                // "Talking about time" and "Making wishes" below shorten to the talk_time and
                // make_wish prefixes.
                intent.putExtra("mykey1", "talk_time_in_burmese");
                intent.putExtra("mykey2", "talk_time_in_phonetic");
                intent.putExtra("mykey3", "talk_time_in_english");
                intent.putExtra("mykey4", "talk_time_in_audio");
                startActivity(intent);
            }else if (item.equals("Making wishes")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SpeakingBurmeseDynamicActivity.class);
                intent.putExtra("mykey_title", "Making wishes");
                intent.putExtra("mykey_lay", "list_item_layout");
                intent.putExtra("mykey1", "make_wish_in_burmese");
                intent.putExtra("mykey2", "make_wish_in_phonetic");
                intent.putExtra("mykey3", "make_wish_in_english");
                intent.putExtra("mykey4", "make_wish_in_audio");
                startActivity(intent);
            }

        }

        /**
         * Non-static inner class so it can write the enclosing fragment's myContext field. It
         * overrides getView, so the superclass's own row inflation is not what produces the rows.
         */
        private class MyArrayAdapter extends ArrayAdapter<String> {

            /**
             * The four arguments are forwarded in ArrayAdapter's order of context, resource, text
             * view id and objects. The objects array drives getCount and getItem, so it fixes the
             * number of rows and the labels read back on click.
             */
            public MyArrayAdapter(Context context, int textViewResourceId, int textViewResourceId1, String[] objects) {
                super(context, textViewResourceId, textViewResourceId1, objects);
                // Assigns the fragment's field, not an adapter field, so myContext becomes the
                // activity handed in from onActivityCreated.
                myContext = context;
            }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A row is inflated on every call and convertView is not consulted, so each
                // visible row is a newly inflated view. Passing false as attachToRoot returns the
                // row itself for the ListView to attach.
                LayoutInflater inflater = (LayoutInflater) myContext.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                View rowView = inflater.inflate(R.layout.speaking_burmese_list_item, parent, false);
                // Rereads the array that was given to the constructor, so myStringArray[position]
                // is the same label that getItem(position) returns in onListItemClick.
                String[] myStringArray = getResources().getStringArray(R.array.speaking_burmese_item);
                ImageView imageView = rowView.findViewById(R.id.imageView1);
                TextView textView = rowView.findViewById(R.id.textView1);
                // Only the label is set per position; the row's ImageView is left as the layout
                // defines it.
                textView.setText(myStringArray[position]);
                return rowView;
            }
        }
    }

    /**
     * Inflates R.menu.main into the activity's options menu; returning true tells the framework to
     * display it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

}
